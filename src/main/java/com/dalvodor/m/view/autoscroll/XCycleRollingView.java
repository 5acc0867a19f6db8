/*
 * Sets a 3-second flip interval and two half-second slide animations, then leaves starting and
 * stopping to callers through start and stop. Items show in the order they were added.
 */
package com.dalvodor.m.view.autoscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * Shows its items one at a time, rolling the next one up from below every few seconds.
 */
public class XCycleRollingView extends ViewFlipper {

    public XCycleRollingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        // Y offsets are in multiples of the view's own height: the new item enters from one height
        // below, and the old one leaves one height upward.
        setInAnimation(roll(1f, 0f));
        setOutAnimation(roll(0f, -1f));
    }

    private static Animation roll(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void addItemView(View view) {
        addView(view);
    }

    public void start() {
        startFlipping();
    }

    public void stop() {
        stopFlipping();
    }
}
