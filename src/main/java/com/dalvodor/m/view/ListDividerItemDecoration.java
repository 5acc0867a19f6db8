/*
 * Reserves space after each item in getItemOffsets and paints the divider into that space in
 * onDraw, so both methods must agree on side and size. The orientation fixed at construction picks
 * the right edge or the bottom edge. Colour and thickness come from the setters and apply to later
 * layout and draw passes. The last adapter item gets neither space nor divider.
 */
package com.dalvodor.m.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider of the given colour and thickness after every item but the last: below items
 * for a VERTICAL list, to the right of them for a HORIZONTAL one.
 */
public class ListDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final Paint mPaint = new Paint();
    /**
     * Thickness in pixels, 1 until setDividerHeight is called; it sizes both the reserved offset
     * and the painted rectangle.
     */
    private int mDividerHeight = 1;

    public ListDividerItemDecoration(Context context, int orientation) {
        mOrientation = orientation;
    }

    public void setDividerColor(int color) {
        mPaint.setColor(color);
    }

    public void setDividerHeight(int height) {
        mDividerHeight = height;
    }

    private boolean isLast(View view, RecyclerView parent) {
        // Compares the adapter position, not the child index, so the check still holds after
        // scrolling, when the last visible child is often not the last item.
        return parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, mDividerHeight, 0);
        } else {
            outRect.set(0, 0, 0, mDividerHeight);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            if (mOrientation == LinearLayoutManager.HORIZONTAL) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + mDividerHeight, child.getBottom(), mPaint);
            } else {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mDividerHeight, mPaint);
            }
        }
    }
}
