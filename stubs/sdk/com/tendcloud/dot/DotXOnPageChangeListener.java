package com.tendcloud.dot;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for TalkingData's page-change tracking wrapper. Nothing is recorded: the listener is
 * handed back as it is, so every page event reaches it.
 */
public class DotXOnPageChangeListener {

    public static ViewPager.OnPageChangeListener getDotOnPageChangeListener(ViewPager viewPager, ViewPager.OnPageChangeListener listener) {
        return listener;
    }
}
