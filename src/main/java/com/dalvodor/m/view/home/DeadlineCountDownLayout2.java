/*
 * Counts down a deadline and shows it as highlighted digit groups, switching the order button
 * between an active and an ended look. setValue converts the server's remaining seconds into
 * totalTime. start copies totalTime into time, draws the first frame and posts message 0 to
 * mHandler. Each handled message subtracts step, notifies the listener, and either redraws and
 * reposts or calls reset once time reaches zero. refreshText formats the time through DateUtils,
 * and hl wraps every digit run in a RoundedColorSpan using the shared bg, fg and radius fields.
 * checkOver also rewrites bg, so the ended or active state changes the digit highlight colour.
 */
package com.dalvodor.m.view.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvodor.m.R;
import com.dalvodor.m.model.house.DeadlineInfo;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.DateUtils;
import com.dalvodor.m.view.RoundButton;
import com.dalvodor.m.view.RoundedColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeadlineCountDownLayout2 extends LinearLayout {
    public interface CountDownListener{
        public void onCountDown(long millis);
    }
    /**
     * totalTime is the starting length in milliseconds. time is the live remaining value that the
     * handler counts down from it.
     */
    public long totalTime = 1000*60;//默认时间1分钟
    public long time;
    public String label = "秒后重发";
    public TextView mTvLabel;
    public TextView mTvValue;
    public TextView mTvTag;
    public ImageView mIvOver;
    private RoundButton mIvOrder;

    private int fg;
    private int bg ;
    private int radius;
    /**
     * Matches optional digits, an optional dot and optional digits. Because every part is
     * optional, it also matches empty strings between characters, and hl must skip those.
     */
    private static Pattern pNum = Pattern.compile("\\d*\\.?\\d*");
    public String countDownText=" %02d : %02d : %02d : %02d";
    public CountDownListener countDownListener;
    /**
     * step is both how many milliseconds each tick subtracts and the delay before the next tick.
     * interval only divides time for display in refreshText.
     */
    public long step = 1000;
    public int interval = 1000;
    public DeadlineCountDownLayout2(Context context) {
        this(context, null);
    }

    public DeadlineCountDownLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DeadlineCountDownLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public DeadlineCountDownLayout2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs){

    }
    /**
     * Looks up the child views and sets default digit colours: white text on a half-transparent
     * black with a 2dp corner radius. checkOver uses mIvOrder without a null check, so the
     * inflated layout must contain iv_order.
     */
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTvLabel = (TextView) findViewById(R.id.tv_label);
        mTvValue = (TextView) findViewById(R.id.tv_value);
        mTvTag = (TextView) findViewById(R.id.tv_tag);
        mIvOver = (ImageView) findViewById(R.id.iv_over);
        mIvOrder = (RoundButton) findViewById(R.id.iv_order);

        fg=Color.WHITE;
        bg =AppUtils.getColor(getContext(),R.color.black_alpha_50);
        radius= AppUtils.dp2px(getContext(),2);
    }
    public void setLabel(CharSequence str){
        if(null!=mTvLabel)
        mTvLabel.setText(str);
    }
    public void setBg(int bg) {
        this.bg = bg;
    }

    public void setFg(int fg) {
        this.fg = fg;
    }

    private boolean overhide=false;
    public void setOverhide(boolean overhide) {
        this.overhide = overhide;
         }

    public TextView getLabelWidget(){
        return mTvLabel;
    }
    public TextView getFinishWidget(){
        return mTvTag;
    }
    /**
     * Only the over flag has any effect. It shows the finish tag when true and hides it otherwise.
     */
    private void setIvTag(boolean over,boolean hot,boolean live) {
            if(mTvTag!=null)
                mTvTag.setVisibility(over?VISIBLE:GONE);
        }
    private void checkHide(){
        if(overhide){
            mTvLabel.setVisibility(GONE);
            mTvValue.setVisibility(INVISIBLE);
            if(mTvTag!=null)
                mTvTag.setVisibility(GONE);
         }
    }
    /**
     * Ended: a pale translucent background with the button reading 已结束. Active: an orange accent
     * with white-backed orange text reading 立即抢购. Either way bg is overwritten, which replaces any
     * value given to setBg for later digit highlights.
     */
    private void checkOver(boolean over) {
        if (over){
            bg = 0xb3fff5e9;
            mIvOrder.setTextColor(0xffffffff);
            mIvOrder.setRoundBackgroundColor(
                    bg);
            mIvOrder.setText("已结束");
        }else {
            bg=0xffff7800;
            mIvOrder.setTextColor(0xffff7800);
            mIvOrder.setRoundBackgroundColor(0xffffffff);
            mIvOrder.setText("立即抢购");
        }
    }
    /**
     * A null value only hides the finish tag. An overdue deadline cancels pending ticks, redraws
     * from the current time and shows the finish tag. Otherwise total_seconds is parsed into
     * milliseconds, so "90" becomes 90000. Non-numeric text throws NumberFormatException. A
     * positive result restarts the countdown, and zero or less shows the ended state.
     */
    public void setValue(DeadlineInfo  deadlineInfo  ){
        if(deadlineInfo==null) {
            setIvTag(false,false,false);
            return;
        }
        mTvValue.setVisibility(VISIBLE);
        if(deadlineInfo.is_overdue){//过期
            mHandler.removeMessages(0);
            totalTime = 0;
            checkOver(true);
            refreshText();
            mTvValue.setVisibility(GONE);
            mTvTag.setVisibility(VISIBLE);
            if(null!=countDownListener)
                countDownListener.onCountDown(0);
         }else {
             totalTime=Long.parseLong(deadlineInfo.remain.total_seconds)*1000;
                 if(totalTime>0) {
                     checkOver(false);
                     // Drops any pending tick before start posts a new one, so two tick chains
                     // never run at once and double the speed.
                     mHandler.removeMessages(0);
                     start();
                     mTvValue.setVisibility(VISIBLE);
                     mTvTag.setVisibility(GONE);
                     setVisibility(VISIBLE);
                 }else {
                     checkOver(true);
                     mTvValue.setVisibility(GONE);
                     mTvTag.setVisibility(VISIBLE);
                 }

             if(null!=countDownListener)
                countDownListener.onCountDown(totalTime);
        }
       }
    /**
     * Each non-empty numeric run gets its own rounded span. For example, " 01 : 02 : 03 : 04"
     * yields four highlighted pairs, while the empty matches between characters are printed and
     * skipped.
     */
    public void hl(String text){
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        Matcher matcher = pNum.matcher(text);
        while (matcher.find()) {
            if (matcher.start() == matcher.end()) {
                // 当前捕获的数字为空
                String group = matcher.group();
                System.out.println(group);
            } else {
                int start = matcher.start();
                int end = matcher.end();
                style.setSpan(new RoundedColorSpan(bg,fg,radius), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        mTvValue.setText(style);
    }
    /**
     * Draws the full starting time at once and schedules the first decrement one step later, so
     * the first visible change comes after step milliseconds.
     */
    public void start(boolean showBottom){
        setEnabled(showBottom);
        time = totalTime;
        refreshText();
        mHandler.sendEmptyMessageDelayed(0,step);
    }
    public void start(){
        start(false);
    }

    private void refreshText() {
        // Integer division by interval. With time 59500 and interval 1000, showValue is 59, so
        // 59000 ms is formatted. A value of zero or less marks the view for hiding.
        long showValue = time/interval;
       setOverhide(showValue<=0);//时间到了，标记为隐藏
        String format = DateUtils.formatDuration(showValue * 1000, countDownText);
        hl(format);
    }
    /**
     * Reached when the countdown hits zero. It re-enables the view, switches to the ended state
     * and redraws.
     */
    public void reset(){
        setEnabled(true);
        checkOver(true);
        refreshText();
    }

    /**
     * 总时长（毫秒）。默认60*1000
     * @param totalTime
     * @return
     */
    public DeadlineCountDownLayout2 setTotalTime(long totalTime){
        this.totalTime=totalTime;
        return this;
    }

    /**
     * 大于0的值，默认1000；
     * @param step
     * @return
     */
    public DeadlineCountDownLayout2 setStep(long step){
        // Non-positive steps are ignored because they would stop the countdown from ever reaching
        // zero.
        if(step>0){
            this.step=step;
        }
        return this;
    }

    /**
     *   大于0的值。默认1000；
     * @param interval
     * @return
     */
    public DeadlineCountDownLayout2 setInterval(int interval){
        if(interval>0)
            this.interval=interval;
        return this;
    }
    public   void setCountDownText(String countDownText){
        this.countDownText=countDownText;
    }
    public  void setCountDownListener( CountDownListener countDownListener){
        this.countDownListener=countDownListener;
    }


    public long getRemainingTime(){
        return time;
    }

    public long getStep() {
        return step;
    }

   /**
    * Bound to the looper of the thread that built the view. The listener receives time after
    * subtraction, which can go negative. For example, 1500 with step 1000 gives 500 and then -500,
    * and the -500 triggers reset.
    */
   public Handler mHandler = new Handler(){
       public void handleMessage(Message msg) {
           time-=step;
           if(null!=countDownListener){
               countDownListener.onCountDown(time);
           }
           if(time<=0){
               reset();
           }else {
               refreshText();
               mHandler.sendEmptyMessageDelayed(0,step);
           }
       }
   };
}
