/*
 * HorizontalScrollView subclass that adds only the standard view constructors, plus the HAdapter
 * interface describing how the strip's items are supplied and told about selection.
 */
package com.dalvodor.m.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal strip of items supplied by an HAdapter.
 */
public class AutoCenterHorizontalScrollView extends HorizontalScrollView {

    public AutoCenterHorizontalScrollView(Context context) {
        super(context);
    }

    public AutoCenterHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoCenterHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * An implementer reports how many items there are, builds a view holder for a given position,
     * and reacts when the item at a position becomes selected or unselected.
     */
    public interface HAdapter {
        int getCount();

        RecyclerView.ViewHolder getItemView(int position);

        void onSelectStateChanged(RecyclerView.ViewHolder holder, int position, boolean isSelected);
    }
}
