package com.dalvodor.m.view.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvodor.m.adapter.newproduct.HouseNewAdapter;
import com.dalvodor.m.model.newproduct.HouseInfoNew;
import com.dalvodor.m.utilities.AppUtils;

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
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padding = AppUtils.dp2px(getContext(), 15);
        setPadding(padding, padding, padding, padding);

        TextView title = new TextView(getContext());
        title.setText("周边楼盘");
        title.setTextSize(17);
        title.setTextColor(0xff333333);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        addView(title);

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
            mLlHouses.addView(adapter.getView(i, null, mLlHouses));
        }
        setVisibility(VISIBLE);
    }
}
