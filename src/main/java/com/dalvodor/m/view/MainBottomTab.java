/*
 * Ties a row of TextView tabs to a ViewPager in both directions: a tap moves the pager, and the
 * pager's page-change events repaint the tabs, so the highlight always follows the pager. Tab i
 * maps to page i by child index. setViewPager must run before any tap, since onClick uses the
 * pager without a check.
 */
package com.dalvodor.m.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalvodor.m.R;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.Utils;
import com.trello.rxlifecycle4.components.RxActivity;

/**
 * The home screen's bottom tabs (home, houses, my; the children of layout common_bottom_tab), one
 * per page of the ViewPager. A tap records the page visit and switches the pager; the tab of the
 * shown page is highlighted.
 */
public class MainBottomTab extends LinearLayout implements View.OnClickListener {

    private ViewPager mViewPager;
    private RxActivity mRxActivity;

    public MainBottomTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(this);
        }
        // Highlights the first tab until a pager is attached.
        select(0);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Syncs the highlight to the pager's current page, which may not be 0.
        select(mViewPager.getCurrentItem());
    }

    public void setRxActivity(RxActivity rxActivity) {
        mRxActivity = rxActivity;
    }

    @Override
    public void onClick(View v) {
        int index = indexOfChild(v);
        Utils.addPointIndex(index, mRxActivity);
        // Jumps without a smooth scroll; the highlight changes through onPageSelected, not here.
        mViewPager.setCurrentItem(index, false);
    }

    private void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child must be a TextView or this cast throws; setSelected also drives any
            // selected-state drawables of the tab.
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == index);
            tab.setTextColor(AppUtils.getColor(getContext(), i == index ? R.color.colorPrimary : R.color.black_999999));
        }
    }
}
