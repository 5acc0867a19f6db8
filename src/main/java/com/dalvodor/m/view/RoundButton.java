/*
 * Replaces the button's background with a rounded colour drawable after the superclass has applied
 * the layout's attributes. It keeps that one drawable, so later colour and border changes land on
 * it.
 */
package com.dalvodor.m.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalvodor.m.graphics.RoundedColorDrawable;

/**
 * A text button with round ends. Its background is always a RoundedColorDrawable, filled with the
 * colour given as android:background (transparent when there is none).
 */
public class RoundButton extends TextView {

    private RoundedColorDrawable mRoundBackground;

    public RoundButton(Context context) {
        this(context, null);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only a plain colour background survives; any other drawable given in the layout is
        // dropped, and the fill is then transparent.
        int color = getBackground() instanceof ColorDrawable
                ? ((ColorDrawable) getBackground()).getColor() : Color.TRANSPARENT;
        // The radius is clamped to half the height when drawn, which rounds the ends fully.
        mRoundBackground = new RoundedColorDrawable(Integer.MAX_VALUE, color);
        mRoundBackground.applyTo(this);
    }

    /**
     * Colour changes should go through here rather than the inherited background setters, so that
     * the rounded drawable stays in place.
     */
    public void setRoundBackgroundColor(int color) {
        mRoundBackground.setColor(color);
    }

    public void setBorder(int color, int width) {
        mRoundBackground.setBorder(color, width);
    }
}
