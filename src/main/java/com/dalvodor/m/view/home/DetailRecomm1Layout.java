/*
 * Lists nearby houses as rows produced by HouseNewAdapter, under a "周边楼盘" title from
 * DetailSection. The adapter is used only as a row factory: setInfo creates it, gives it the list
 * and adds every getView result to mLlHouses at once, with no scrolling or recycling. A null or
 * empty list hides the whole section.
 */
package com.dalvodor.m.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dalvodor.m.adapter.newproduct.HouseNewAdapter;
import com.dalvodor.m.model.newproduct.HouseInfoNew;

import java.util.List;

/**
 * 周边楼盘: the houses recommended next to this one, as HouseNewAdapter rows that open their own
 * detail. The views are built here, so the layout only places this view.
 */
public class DetailRecomm1Layout extends LinearLayout {

    LinearLayout mLlHouses;

    public DetailRecomm1Layout(Context context) {
        super(context);
        init();
    }

    public DetailRecomm1Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DetailRecomm1Layout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The title is added on its own, with no header row or link.
        addView(DetailSection.newSection(this, "周边楼盘"));

        mLlHouses = new LinearLayout(getContext());
        mLlHouses.setOrientation(VERTICAL);
        addView(mLlHouses);
    }

    public void setInfo(List<HouseInfoNew> list) {
        mLlHouses.removeAllViews();
        if (list == null || list.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        HouseNewAdapter adapter = new HouseNewAdapter();
        adapter.setDataList(list);
        for (int i = 0; i < adapter.getCount(); i++) {
            // convertView is null, so every row is a fresh view; one row is built per list entry
            // on each call.
            mLlHouses.addView(adapter.getView(i, null, mLlHouses));
        }
        setVisibility(VISIBLE);
    }
}
