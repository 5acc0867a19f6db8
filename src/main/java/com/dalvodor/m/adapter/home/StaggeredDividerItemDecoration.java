/*
 * Sets insets for items in a staggered grid. Items in even spans get the q_left dimension on their
 * left and items in odd spans get it on their right, each with q_bottom below. The item at adapter
 * position 0 gets no insets from this code.
 */
package com.dalvodor.m.adapter.home;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dalvodor.m.R;

//带有内边距的分割线
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {
    private int interval;


    private Context context;

    /**
     *
     * @param context 上下文
     * @param interval  内边距
     */
    public StaggeredDividerItemDecoration(Context context, int interval) {
        this.context = context;
        this.interval = interval;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The cast requires the RecyclerView to use StaggeredGridLayoutManager; other layout
        // params would throw ClassCastException.
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanIndex = params.getSpanIndex();

        float interval_px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.interval, this.context.getResources().getDisplayMetrics());

        int bottom = context.getResources().getDimensionPixelSize(R.dimen.q_bottom);
        int left = context.getResources().getDimensionPixelSize(R.dimen.q_left);

        if (position != 0) {           //线的位置
            Log.i("spanIndex",""+spanIndex);
            // A span index of -1 means the view has no span assigned yet, and then no inset is
            // set.
            if (params.getSpanIndex() != -1) {
                // With two spans, span 0 gets q_left on its left edge and span 1 on its right
                // edge, so neither side adds an inset to the gap between the columns.
                if (spanIndex % 2 == 0) {
                    outRect.left = left;
                    outRect.right = 0;
                } else {
                    outRect.left = 0;
                    outRect.right = left;
                }

                outRect.bottom = bottom;
            }
        }
    }

}
