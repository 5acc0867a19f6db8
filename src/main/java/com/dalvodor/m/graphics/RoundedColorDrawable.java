/*
 * Used as a view background through applyTo, it draws one rounded rect filled with the colour for
 * the current state and, when set, stroked with the border. State colours are checked in the order
 * they were added, and the first state the view has decides the fill.
 */
package com.dalvodor.m.graphics;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.StateSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A solid colour with rounded corners and an optional border. addStateColor gives another fill
 * colour for a view state (e.g. checked); otherwise the base colour is drawn.
 */
public class RoundedColorDrawable extends Drawable {

    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Parallel lists: entry i of mStateSets pairs with colour i of mStateColors.
     */
    private final List<int[]> mStateSets = new ArrayList<>();
    private final List<Integer> mStateColors = new ArrayList<>();
    private int mColor;
    private int mRadius;
    private int mBorderColor;
    private float mBorderWidth;

    public RoundedColorDrawable(int color) {
        this(0, color);
    }

    public RoundedColorDrawable(int radius, int color) {
        mRadius = radius;
        mColor = color;
        mFillPaint.setStyle(Paint.Style.FILL);
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setColor(int color) {
        mColor = color;
        invalidateSelf();
    }

    public void setRadius(int radius) {
        mRadius = radius;
        invalidateSelf();
    }

    public RoundedColorDrawable setBorder(int color, float width) {
        mBorderColor = color;
        mBorderWidth = width;
        invalidateSelf();
        return this;
    }

    public RoundedColorDrawable addStateColor(int state, int color) {
        // Each entry is a one-item state set, so it matches when the view's state includes that
        // attribute.
        mStateSets.add(new int[]{state});
        mStateColors.add(color);
        return this;
    }

    public void applyTo(View view) {
        view.setBackground(this);
    }

    private int currentColor() {
        int[] state = getState();
        for (int i = 0; i < mStateSets.size(); i++) {
            // The first match wins: with pressed added before checked, a view that is both is
            // drawn in the pressed colour.
            if (StateSet.stateSetMatches(mStateSets.get(i), state)) {
                return mStateColors.get(i);
            }
        }
        return mColor;
    }

    @Override
    public void draw(Canvas canvas) {
        // The stroke is centred on the path, so insetting by half its width keeps the border
        // inside the bounds.
        float inset = mBorderWidth / 2;
        mRect.set(getBounds());
        mRect.inset(inset, inset);
        // The radius is capped at half the shorter side: bounds of 100x40 with a 2px border give a
        // 98x38 rect, so a radius of 50 becomes 19.
        float radius = Math.min(mRadius, Math.min(mRect.width(), mRect.height()) / 2);
        mFillPaint.setColor(currentColor());
        canvas.drawRoundRect(mRect, radius, radius, mFillPaint);
        // A width of 0 or a border colour of 0 draws no border.
        if (mBorderWidth > 0 && mBorderColor != 0) {
            mBorderPaint.setColor(mBorderColor);
            mBorderPaint.setStrokeWidth(mBorderWidth);
            canvas.drawRoundRect(mRect, radius, radius, mBorderPaint);
        }
    }

    @Override
    public boolean isStateful() {
        // The drawable is stateful only once a state colour has been added, so the view passes it
        // state changes only then.
        return !mStateSets.isEmpty();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        invalidateSelf();
        // Redraws on any state change, and reports a change only when state colours exist.
        return !mStateSets.isEmpty();
    }

    @Override
    public void setAlpha(int alpha) {
        mFillPaint.setAlpha(alpha);
        mBorderPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mFillPaint.setColorFilter(colorFilter);
        mBorderPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
