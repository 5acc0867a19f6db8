/*
 * A TextView used as a button that counts down once started. start() disables it and runs the
 * mTick runnable at once. mTick shows the seconds left through the format string, subtracts one
 * second and posts itself again every second. When the time runs out it clears the text, enables
 * the button and tells the EndListener.
 */
package com.dalvodor.m.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A button that counts down after start(): it is disabled and shows the seconds left through the
 * countdown text (e.g. "重新获取(%sS)"), then clears its text (so the hint shows again), enables
 * itself and tells its EndListener.
 */
public class CountDownButton extends TextView {

    private long mTotalTime = 60000;
    private long mLeftTime;
    /**
     * Formatted with a whole number of seconds, so it needs exactly one %s placeholder.
     */
    private String mCountDownText = "%ss";
    private EndListener mEndListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Reached one tick after the last second is shown; a total of 0 or less ends on the
            // very first tick.
            if (mLeftTime <= 0) {
                setText(null);
                setEnabled(true);
                if (mEndListener != null) {
                    mEndListener.onEnd();
                }
                return;
            }
            // Example with 60000 ms: the ticks show 60, 59 … 1, and the next tick ends the
            // countdown, about 60 seconds after start.
            setText(String.format(mCountDownText, mLeftTime / 1000));
            // Seconds are taken by integer division, so a total such as 2500 shows 2 and then 1.
            mLeftTime -= 1000;
            postDelayed(this, 1000);
        }
    };

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCountDownText(String countDownText) {
        mCountDownText = countDownText;
    }

    /**
     * In milliseconds.
     */
    public void setTotalTime(long totalTime) {
        mTotalTime = totalTime;
    }

    public void setEndListener(EndListener listener) {
        mEndListener = listener;
    }

    public void start() {
        // Cancels a countdown that is still running, so calling start() again restarts from the
        // full time instead of running two countdowns.
        removeCallbacks(mTick);
        setEnabled(false);
        mLeftTime = mTotalTime;
        // The first tick runs synchronously, so the first number appears before start() returns.
        mTick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the tick chain when the view leaves the window. The button then stays disabled,
        // and the listener is not called.
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }

    public interface EndListener {
        void onEnd();
    }
}
