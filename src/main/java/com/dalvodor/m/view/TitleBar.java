/*
 * Builds three horizontal slot layouts inside the bar at construction and gives callers methods to
 * fill them. The inner Config changes the bar's minimum height and the side slots' layout params.
 * The bottom line is painted after the children in dispatchDraw, so it lies over anything that
 * reaches the bottom edge.
 */
package com.dalvodor.m.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.dalvodor.m.R;
import com.dalvodor.m.utilities.AppUtils;

/**
 * A screen's title bar: a left, a middle and a right slot in one row, with a line drawn along the
 * bottom. The side slots share the width with the middle one by their weights (1 each, middle 2);
 * a side weight of 0 makes that slot wrap its content and gives the middle slot the rest.
 */
public class TitleBar extends LinearLayout {

    private final LinearLayout mLeft;
    private final LinearLayout mMiddle;
    private final LinearLayout mRight;
    private final Config mConfig = new Config();
    private Drawable mBottomDrawable;

    public TitleBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // A 48dp default, which Config.setMinHeight replaces.
        setMinimumHeight(AppUtils.dp2px(context, 48));
        // Clears the flag that lets the bar skip its own drawing.
        setWillNotDraw(false);
        mBottomDrawable = new ColorDrawable(AppUtils.getColor(context, R.color.divider));

        // Slots are added left, middle, right, and that child order is the on-screen order.
        mLeft = slot(Gravity.LEFT | Gravity.CENTER_VERTICAL, 1);
        mMiddle = slot(Gravity.CENTER, 2);
        mRight = slot(Gravity.RIGHT | Gravity.CENTER_VERTICAL, 1);
    }

    private LinearLayout slot(int gravity, float weight) {
        LinearLayout slot = new LinearLayout(getContext());
        slot.setOrientation(HORIZONTAL);
        slot.setGravity(gravity);
        addView(slot, new LayoutParams(0, LayoutParams.MATCH_PARENT, weight));
        return slot;
    }

    public Config getConfig() {
        return mConfig;
    }

    public void setLeft(View view) {
        // Left and middle hold one view at a time, while the right slot keeps appending.
        mLeft.removeAllViews();
        mLeft.addView(view);
    }

    public void setMiddle(View view) {
        mMiddle.removeAllViews();
        mMiddle.addView(view);
    }

    public void addRight(View view) {
        mRight.addView(view);
    }

    /**
     * The drawable drawn along the bottom edge, at its intrinsic height or 1px; null draws none.
     */
    public void setBottomDrawable(Drawable drawable) {
        mBottomDrawable = drawable;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mBottomDrawable != null) {
            // A ColorDrawable reports no intrinsic height (-1), so the default line is 1px; on a
            // 144px bar the line runs from y 143 to 144.
            int h = Math.max(mBottomDrawable.getIntrinsicHeight(), 1);
            mBottomDrawable.setBounds(0, getHeight() - h, getWidth(), getHeight());
            mBottomDrawable.draw(canvas);
        }
    }

    /**
     * Size settings of the bar.
     */
    public class Config {

        public void setMinHeight(int minHeight) {
            setMinimumHeight(minHeight);
        }

        public void setLeftWeight(float weight) {
            setWeight(mLeft, weight);
        }

        public void setRightWeight(float weight) {
            setWeight(mRight, weight);
        }

        private void setWeight(View slot, float weight) {
            LayoutParams lp = (LayoutParams) slot.getLayoutParams();
            // A positive weight needs width 0 so that LinearLayout shares the free width by
            // weight, and with weight 0 the slot wraps its content. Example: left 0, right 1 and
            // middle 2 leave the left slot at its content width and split the rest 2 to 1 between
            // middle and right.
            lp.width = weight > 0 ? 0 : LayoutParams.WRAP_CONTENT;
            lp.weight = weight;
            slot.setLayoutParams(lp);
        }
    }
}
