/*
 * Pager adapter over a list held by reference. Each page is a freshly inflated view that doubles
 * as the page key. Because getItemPosition returns POSITION_NONE, notifyDataSetChanged destroys
 * and rebuilds every live page instead of moving it.
 */
package com.dalvodor.m.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a data list: each page is inflated from getLayout() and filled by
 * onUpdateView with its pager position. Pages are rebuilt on notifyDataSetChanged.
 */
public abstract class AfPagerAdapter<T> extends PagerAdapter {

    /**
     * Protected so subclasses can read the items while binding.
     */
    protected List<T> mDataList = new ArrayList<>();

    public void setDataList(List<T> list) {
        mDataList = list == null ? new ArrayList<T>() : list;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    public T getItem(int position) {
        // Throws IndexOutOfBoundsException outside 0..getCount()-1.
        return mDataList.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated unattached and added by hand, so the exact view can be returned as the page
        // object.
        View view = LayoutInflater.from(container.getContext()).inflate(getLayout(), container, false);
        onUpdateView(view, position);
        container.addView(view);
        // This view is the key that isViewFromObject matches and that destroyItem removes.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as gone after a data change, so edits always show, at the cost of
        // re-inflating the pages on screen.
        return POSITION_NONE;
    }

    public abstract int getLayout();

    public abstract void onUpdateView(View view, int position);
}
