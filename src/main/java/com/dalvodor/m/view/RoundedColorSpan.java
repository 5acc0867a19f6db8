/*
 * Replaces a text range with a pill. getSize reserves the text width plus padding on both sides,
 * and draw fills exactly that width, so the two must use the same measure.
 */
package com.dalvodor.m.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text in textColor on a rounded rectangle of bgColor, padded left and right.
 */
public class RoundedColorSpan extends ReplacementSpan {

    private final int mBgColor;
    private final int mTextColor;
    private final int mRadius;
    /**
     * Zero unless set; set it before the text is laid out, because the reserved width is taken
     * from getSize at that time.
     */
    private int mPadding;

    public RoundedColorSpan(int bgColor, int textColor, int radius) {
        mBgColor = bgColor;
        mTextColor = textColor;
        mRadius = radius;
    }

    public void setPadding(int padding) {
        mPadding = padding;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Example: text measuring 40.4px with padding 6 reserves 40 + 12 = 52px. The font metrics
        // are left unchanged, so line height is not affected.
        return Math.round(paint.measureText(text, start, end)) + 2 * mPadding;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The paint is shared with the rest of the text, so its colour is saved here and restored
        // at the end.
        int color = paint.getColor();
        paint.setColor(mBgColor);
        canvas.drawRoundRect(new RectF(x, top, x + getSize(paint, text, start, end, null), bottom), mRadius, mRadius, paint);
        paint.setColor(mTextColor);
        canvas.drawText(text, start, end, x + mPadding, y, paint);
        paint.setColor(color);
    }
}
