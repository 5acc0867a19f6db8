/*
 * Builds a fixed row of title, summary and image in code, then fills them from three framework
 * attributes read from the layout. The title takes all spare width, which pushes the summary and
 * image to the right edge. Getters expose the widgets so callers can change texts and image after
 * inflation.
 */
package com.dalvodor.m.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvodor.m.utilities.AppUtils;

/**
 * A settings row: title on the left, then summary and arrow image on the right. The texts and
 * the image come from android:title, android:summary and android:src in the layout.
 */
public class Preference extends FrameLayout {

    // Attribute ids must stay in ascending order for obtainStyledAttributes.
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.title, android.R.attr.summary};

    public TextView mTvTitle;
    private TextView mTvSummary;
    private ImageView mIvArrow;

    public Preference(Context context) {
        this(context, null);
    }

    public Preference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Preference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // Horizontal padding of 15dp and vertical padding of 12dp, converted to pixels for this
        // screen.
        int h = AppUtils.dp2px(context, 15);
        int v = AppUtils.dp2px(context, 12);
        row.setPadding(h, v, h, v);
        mTvTitle = new TextView(context);
        mTvTitle.setGravity(Gravity.CENTER_VERTICAL);
        mTvSummary = new TextView(context);
        mIvArrow = new ImageView(context);
        // Width 0 with weight 1 lets the title fill whatever the summary and image leave over.
        row.addView(mTvTitle, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        row.addView(mTvSummary);
        row.addView(mIvArrow);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Indexes into the result follow the ATTRS order: 0 is src, 1 is title, 2 is summary.
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        mIvArrow.setImageDrawable(a.getDrawable(0));
        mTvTitle.setText(a.getText(1));
        mTvSummary.setText(a.getText(2));
        // The TypedArray is pooled and must be recycled once it has been read.
        a.recycle();
    }

    public TextView getTitleWidget() {
        return mTvTitle;
    }

    public TextView getSummaryWidget() {
        return mTvSummary;
    }

    public ImageView getArrowWidget() {
        return mIvArrow;
    }
}
