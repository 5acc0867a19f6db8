/*
 * Shows a deadline countdown inside an inflated layout. setValue reads a DeadlineInfo and either
 * shows the overdue state at once or loads the remaining seconds into totalTime and starts
 * ticking. Each tick is a handler message that subtracts step from time and notifies the listener.
 * It then either redraws and schedules the next tick, or switches to the finished state through
 * reset. refreshText formats the remaining time with countDownText, and hl puts a rounded coloured
 * span on each run of digits. The child views are looked up in onFinishInflate, and setValue and
 * the tick path use mTvValue without a null check.
 */
package com.dalvodor.m.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvodor.m.R;
import com.dalvodor.m.model.house.DeadlineInfo;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.DateUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeadlineCountDownLayout extends LinearLayout {

    /**
     * Digits with an optional dot; the pattern also matches the empty string, which is why hl
     * skips zero-length matches.
     */
    public static Pattern pNum = Pattern.compile("\\d*\\.?\\d*");

    /**
     * Milliseconds; setValue overwrites it with the deadline's remaining seconds times 1000.
     */
    public long totalTime = 60 * 1000; // 总时间
    /**
     * Remaining milliseconds, lowered by step on each tick and read by refreshText and
     * getRemainingTime.
     */
    public long time;
    public String label = "秒后重发";
    /**
     * Format handed to DateUtils.formatDuration in refreshText; each run of digits in the result
     * becomes a highlighted span in hl.
     */
    public String countDownText = " %02d : %02d : %02d : %02d";
    /**
     * Milliseconds subtracted per tick and also the delay between ticks; setStep ignores values of
     * zero or less.
     */
    public long step = 1 * 1000;
    /**
     * Divisor in refreshText: time is floored to whole intervals before formatting, so with the
     * default 1000 a remaining 59,500 ms is shown as 59,000 ms.
     */
    public int interval = 1000;
    public TextView mTvValue;
    public TextView mTvTag;
    public View mIvOrder;
    public ImageView mIvOver;

    public int bg;
    public int fg;
    public int radius;
    public int padding;
    public CountDownListener countDownListener;
    /**
     * Tick loop with at most one pending message 0 while counting, e.g. time 2000 and step 1000:
     * the first tick leaves 1000, redraws and reschedules; the second leaves 0 and reset shows the
     * finished tags. The listener gets every value, which can go below 0 when step does not divide
     * time.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            time -= step;
            if (countDownListener != null) {
                countDownListener.onCountDown(time);
            }
            if (time <= 0) {
                reset();
            } else {
                refreshText();
                mHandler.sendEmptyMessageDelayed(0, step);
            }
        }
    };
    /**
     * When true, the finished state hides the value text and the tag.
     */
    public boolean overhide = false;
    /**
     * Number of leading digit runs that hl leaves unstyled; with 1 the first field stays plain.
     */
    public int hloffset = 0;

    public DeadlineCountDownLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public DeadlineCountDownLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public DeadlineCountDownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DeadlineCountDownLayout(Context context) {
        this(context, null);
    }

    public void init(Context context, AttributeSet attrs) {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTvValue = (TextView) findViewById(R.id.tv_value);
        mTvTag = (TextView) findViewById(R.id.tv_tag);
        mIvOver = (ImageView)findViewById(R.id.iv_over);
        mIvOrder = findViewById(R.id.iv_order);
        fg = 0xFFFFFFFF;
        bg = AppUtils.getColor(getContext(), R.color.black_alpha_50);
        radius = AppUtils.dp2px(getContext(), 4);
        padding = AppUtils.dp2px(getContext(), 2);
    }

    public void setBg(int _bg) {
        bg = _bg;
    }

    public void setFg(int _fg) {
        fg = _fg;
    }

    /**
     * Takes dp and stores pixels, while setBg and setFg store raw colours.
     */
    public void setRadius(int radius) {
        this.radius = AppUtils.dp2px(getContext(), radius);
    }

    public void setOverhide(boolean overhide) {
        this.overhide = overhide;
    }

    public void setHloffset(int hloffset) {
        this.hloffset = hloffset;
    }

    public void setLabel(CharSequence valueTag) {

    }

    public TextView getFinishWidget() {
        return mTvTag;
    }

    /**
     * over shows the tag text, setting shows the order view, dot shows the over image; views not
     * in the layout are skipped.
     */
    public void setIvTag (boolean over, boolean setting, boolean dot) {
        if (mTvTag != null) {
            mTvTag.setVisibility(over ? VISIBLE : GONE);
        }
        if (mIvOrder != null) {
            mIvOrder.setVisibility(setting ? VISIBLE : GONE);
        }
        if (mIvOver != null) {
            mIvOver.setVisibility(dot ? VISIBLE : GONE);
        }
    }

    /**
     * INVISIBLE keeps the value's space in the layout, while the tag is removed with GONE.
     */
    public void checkHide(){
        if (overhide){
            mTvValue.setVisibility(INVISIBLE);
            if(mTvTag != null) {
                mTvTag.setVisibility(GONE);
            }
        }
    }

    /**
     * Removing message 0 first stops a tick loop from an earlier value, so two loops never run
     * together. Null info only clears the tags.
     */
    public void setValue(DeadlineInfo info) {
        mHandler.obtainMessage(0);
        mHandler.removeMessages(0);
        if (info == null) {
            setIvTag(false, false, false);
            return;
        }
        mTvValue.setVisibility(VISIBLE);
        setIvTag(false, false, false);
        // Overdue shows zero and the finished tags and reports 0 once, without starting the
        // handler.
        if (info.is_overdue) {
            totalTime = 0;
            time = 0;
            refreshText();
            setIvTag(true, false, true);
            checkHide();
            if (countDownListener != null) {
                countDownListener.onCountDown(0);
            }
        } else {
            // total_seconds is a string of whole seconds, e.g. "90" gives 90,000 ms; a non-numeric
            // string throws NumberFormatException here.
            totalTime = Long.parseLong(info.remain.total_seconds) * 1000;
            time = totalTime;
            // A positive total draws now and schedules the first tick; zero or less goes straight
            // to the finished state.
            if (totalTime > 0) {
                start();
                setIvTag(false, true, false);
                setVisibility(VISIBLE);
            } else {
                setIvTag(true, false, true);
                checkHide();
            }
            if (countDownListener != null) {
                countDownListener.onCountDown(totalTime);
            }
        }
    }

    /**
     * Counts non-empty matches in mi so the first hloffset runs are skipped, then shows the
     * spanned text in mTvValue.
     */
    public void hl(String text) {
        SpannableStringBuilder builer = new SpannableStringBuilder(text);
        Matcher m = pNum.matcher(text);
        int mi = 0;
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            if (start != end) {
                if (mi >= hloffset) {
                    RoundedColorSpan span = new RoundedColorSpan(bg, fg, radius);
                    span.setPadding(padding);
                    builer.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                mi++;
            } else {
                String result = m.group();
                System.out.println(result);
            }
        }
        mTvValue.setText(builer);
    }

    /**
     * Restarts from the full totalTime even mid-count; setValue removes pending ticks before
     * calling this.
     */
    public void start(boolean enabled) {
        setEnabled(enabled);
        time = totalTime;
        refreshText();
        mHandler.sendEmptyMessageDelayed(0, step);
    }

    public void start() {
        start(false);
    }

    public TextView getTvValue() {
        return mTvValue;
    }

    public void refreshText() {
        String text = DateUtils.formatDuration((time / interval) * 1000, countDownText);
        hl(text);
    }

    /**
     * Finished state; re-enables the view that start() disabled.
     */
    public void reset() {
        setIvTag(true, false, true);
        setEnabled(true);
        setVisibility(overhide ? INVISIBLE : VISIBLE);
    }

    public DeadlineCountDownLayout setTotalTime(long totalTime) {
        this.totalTime = totalTime;
        return this;
    }

    public DeadlineCountDownLayout setStep(long step) {
        if (step > 0) {
            this.step = step;
        }
        return this;
    }

    public DeadlineCountDownLayout setInterval(int interval) {
        if (interval > 0) {
            this.interval = interval;
        }
        return this;
    }

    public void setCountDownText(String countDownText) {
        this.countDownText = countDownText;
    }

    public void setCountDownListener(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    public long getRemainingTime() {
        return time;
    }

    public long getStep() {
        return step;
    }

    public interface CountDownListener {
        void onCountDown(long remaining);
    }
}
