/*
 * Binds a NewItem's content, time and title into a row and controls how much of the content shows.
 * With a host Callback set through setHost, the whole row forwards clicks to it and the content is
 * clamped to DESC_MAX_LINE lines with an ellipsis. Without a callback, and only in layouts lacking
 * a title view, setInfo waits on a background thread for the content to be laid out.
 * applyLineCount then runs on the UI thread and decides whether to clamp it and show an
 * expand/collapse label that onClick flips. setHost must be called before setInfo for setInfo to
 * see the callback.
 */
package com.dalvodor.m.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.HouseAbsDetailActivity;
import com.dalvodor.m.model.NewItem;
import com.tendcloud.dot.DotOnclickListener;

public class DetailNewsVH extends AfViewHolder {

    @BindView(R.id.tv_more)TextView mDescMoreTv;
    ImageView mDescMoreView;
    @BindView(R.id.tv_content)TextView mDescTv;
    @BindView(R.id.tv_news_date)
    TextView tvNewsDate;
    @BindView(R.id.tv_news_title)
    TextView tv_news_title;

    /**
     * Line limit for the collapsed content, used by both the clamp in setHost and the comparison
     * in applyLineCount; with 2, a five-line text is cut to two lines.
     */
    int DESC_MAX_LINE = 2;//可以修改的

    public DetailNewsVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    public void setInfo(NewItem newItem){
        mDescTv.setText(newItem.content);
        if(tvNewsDate!=null){
            tvNewsDate.setText(newItem.time);
        }
        if(tv_news_title!=null){
            tv_news_title.setText(newItem.title);
        }
        // The toggle path runs only with no callback and no title view, and in every no-callback
        // case the label starts hidden until applyLineCount may reveal it. With a callback,
        // setHost has already hidden it.
        if(callback==null){
            if(tv_news_title==null){
                mDescMoreTv.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
                detectLineCount();
            }
            mDescMoreTv.setVisibility(View.GONE);
        }
    }


    Callback callback;
    /**
     * The click listener checks the parameter rather than the field, so passing null makes row
     * clicks do nothing.
     */
    public void setHost(final Callback callback){
        mDescMoreTv.setVisibility(View.GONE);
        itemView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback!=null){
                    callback.onClick();
                }
            }
        }));
        this.callback = callback;
        // Clamping happens here because setInfo skips line detection once a callback is set.
        if(callback!=null){
            mDescTv.setMaxLines(DESC_MAX_LINE);
            mDescTv.setEllipsize(TextUtils.TruncateAt.END);
        }

    }

    public interface Callback{
        public void onClick();
    }

    public void detectLineCount() {
        new Thread(){
            @Override
            public void run() {
                int count = 0;
                // Polls every 40 ms while the text is non-empty and not yet laid out
                // (getLineCount() is 0), giving up after 101 tries, about 4 seconds; empty text
                // skips the wait.
                while (!TextUtils.isEmpty(mDescTv.getText()) && mDescTv.getLineCount()==0 && count<=100){
                    try {
                        Thread.sleep(40);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    count++;
                }
                mDescTv.post(new Runnable() {
                    @Override
                    public void run() {
                        applyLineCount();
                    }
                });
            }
        }.start();
    }

    public void applyLineCount() {
        // A tag of arrow_text_down marks the collapsed state, whose next click expands, and
        // arrow_text_up marks the expanded state. With DESC_MAX_LINE 2, a three-line text gets the
        // expand label tagged down, while a two-line text hides the label.
        if(mDescTv.getLineCount()>DESC_MAX_LINE){
            mDescTv.setEllipsize(TextUtils.TruncateAt.END);
            mDescTv.setMaxLines(DESC_MAX_LINE);
            if(mDescMoreView!=null){
                mDescMoreView.setVisibility(View.VISIBLE);
                mDescMoreView.setImageResource(R.mipmap.arrow_text_down);
                mDescMoreView.setTag(R.mipmap.arrow_text_down);
            }
            if(mDescMoreTv!=null){
                mDescMoreTv.setVisibility(View.VISIBLE);
                mDescMoreTv.setText("展开");
                mDescMoreTv.setTag(R.mipmap.arrow_text_down);
            }
            itemView.requestLayout();
        }else {
            if(mDescMoreView!=null){
                mDescMoreView.setVisibility(View.GONE);
                mDescMoreView.setImageResource(R.mipmap.arrow_text_up);
                mDescMoreView.setTag(R.mipmap.arrow_text_up);
            }
            if(mDescMoreTv!=null){
                mDescMoreTv.setVisibility(View.GONE);
                mDescMoreTv.setText("收起");
                mDescMoreTv.setTag(R.mipmap.arrow_text_up);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Integer arrowUp = R.mipmap.arrow_text_up;
        Integer arrowDown = R.mipmap.arrow_text_down;
        // Both branches run the same two-state toggle on their own view's tag, and a click on a
        // hidden or untagged view does nothing. Expanding lifts the limit to Integer.MAX_VALUE;
        // collapsing restores DESC_MAX_LINE with an ellipsis.
        if(v == mDescMoreView){
            if(mDescMoreView.getVisibility() == View.VISIBLE
                    &&  mDescMoreView.getTag()!=null){//点击查看更多
                int tag = (int) mDescMoreView.getTag();
                if(tag == R.mipmap.arrow_text_down){
                    mDescTv.setMaxLines(Integer.MAX_VALUE);
                    mDescTv.postInvalidate();
                    mDescMoreView.setImageResource(R.mipmap.arrow_text_up);
                    mDescMoreView.setTag(arrowUp);
                    if(getContext() instanceof HouseAbsDetailActivity){
                        ((HouseAbsDetailActivity)getContext()).getTCEventId();
                    }
                }else if(tag == R.mipmap.arrow_text_up){
                    mDescTv.setMaxLines(DESC_MAX_LINE);
                    mDescTv.setEllipsize(TextUtils.TruncateAt.END);
                    mDescMoreView.setImageResource(R.mipmap.arrow_text_down);
                    mDescMoreView.setTag(arrowDown);
                }
            }
        }else if(v == mDescMoreTv){//展开
            if(mDescMoreTv.getVisibility() == View.VISIBLE
                    &&  mDescMoreTv.getTag()!=null){//点击查看更多
                int tag = (int) mDescMoreTv.getTag();
                if(tag == R.mipmap.arrow_text_down){
                    mDescTv.setMaxLines(Integer.MAX_VALUE);
                    mDescTv.postInvalidate();
                    mDescMoreTv.setText("收起");
                    mDescMoreTv.setTag(arrowUp);
                    if(getContext() instanceof HouseAbsDetailActivity){
                        ((HouseAbsDetailActivity)getContext()).getTCEventId();
                    }
                }else if(tag == R.mipmap.arrow_text_up){
                    mDescTv.setMaxLines(DESC_MAX_LINE);
                    mDescTv.setEllipsize(TextUtils.TruncateAt.END);
                    mDescMoreTv.setText("展开");
                    mDescMoreTv.setTag(arrowDown);
                }
            }

        }
    }

    public void setPosition(int position) {
    }
}
