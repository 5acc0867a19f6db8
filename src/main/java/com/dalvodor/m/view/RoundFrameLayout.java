/*
 * Clips everything the frame draws, children included, to the outline given by RoundViewProvider
 * with a 4dp radius in pixels.
 */
package com.dalvodor.m.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.view.home.RoundViewProvider;

/**
 * A card frame whose content is clipped to corners rounded by 4dp.
 */
public class RoundFrameLayout extends FrameLayout {

    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // Every constructor ends in the four-argument one, so the outline is set however the view
        // is built.
        this(context, attrs, defStyleAttr, 0);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOutlineProvider(new RoundViewProvider(AppUtils.dp2px(context, 4)));
        // Without this flag the outline would only shape shadows, not the drawn content.
        setClipToOutline(true);
    }
}
