/*
 * Keeps LinearLayoutManager's layout but reports that it cannot scroll vertically, so a
 * RecyclerView using it never scrolls its items vertically.
 */
package com.dalvodor.m.view.strategy;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class MyLayoutManager extends LinearLayoutManager {
    public MyLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        //返回false：RecyclerView不支持垂直滑动
        //返回true：支持垂直滑动
        return false;
    }
}
