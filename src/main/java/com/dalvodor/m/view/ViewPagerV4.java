/*
 * Adds nothing to ViewPager except the two-argument constructor that layout inflation uses.
 */
package com.dalvodor.m.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The ViewPager used inside layouts (the home channel grid).
 */
public class ViewPagerV4 extends ViewPager {

    public ViewPagerV4(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
