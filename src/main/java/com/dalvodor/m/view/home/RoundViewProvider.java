/*
 * Gives a view an outline that is a rounded rectangle covering the whole view, with a fixed radius
 * in pixels. getOutline reads the current width and height each time it runs, so the outline
 * follows size changes. The rounding clips content only if the view is set to clip to its outline,
 * which this class does not do.
 */
package com.dalvodor.m.view.home;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Outline with rounded corners of the given radius in pixels, over the whole view.
 */
public class RoundViewProvider extends ViewOutlineProvider {

    private final int mRadius;

    public RoundViewProvider(int radius) {
        mRadius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mRadius);
    }
}
