/*
 * Gives each grid item a right gap of space and a bottom gap of bottom, and a left gap of left
 * only at odd adapter positions. In a two-column grid, this makes the first column sit flush left.
 */
package com.dalvodor.m.adapter.home;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 *
 * 自定义RecyclerView GridLayoutManager ItemDecoration
 * 适用于所有的间距相同的情况
 * 不同的间距情况，自由实现
 *
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    public int space;
    public int left;
    public int bottom;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    public SpacesItemDecoration(int space, int left, int bottom) {
        this.space = space;
        this.left = left;
        this.bottom = bottom;
    }

    public SpacesItemDecoration() {

    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {

        outRect.left = left;
        outRect.right = space;
        outRect.bottom = bottom;
        // Items in even adapter positions get no left offset
        if (parent.getChildAdapterPosition(view) % 2 == 0) {
            outRect.left = 0;
        } else {
            // A view with no adapter position yields -1, and -1 % 2 is -1 in Java, so it falls
            // here and gets the left gap.
            outRect.left = left;
        }
        outRect.top=0;
        outRect.bottom = bottom;
    }
}
