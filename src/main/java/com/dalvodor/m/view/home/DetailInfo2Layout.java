/*
 * Shows the first attribute rows of a house detail under a "楼盘信息" header that has a "查看更多" link.
 * Every constructor calls init, which builds the section styling and header through DetailSection
 * and then adds an empty mLlAttrs column. setInfo stores the detail and fills mLlAttrs from
 * HouseDetailAttrFragment.getAttrs. onClick passes the same stored detail to
 * HouseDetailAttrFragment.go, so the full list opens on exactly the data shown.
 */
package com.dalvodor.m.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvodor.m.R;
import com.dalvodor.m.fragment.newproduct.HouseDetailAttrFragment;
import com.dalvodor.m.model.newproduct.HouseDetailNewResponse;
import com.dalvodor.m.view.floor.DetailAttrItem;

import java.util.List;

/**
 * 楼盘信息: the first rows of the project's attributes; "查看更多" opens the full list. The views
 * are built here, so the layout only places this view.
 */
public class DetailInfo2Layout extends LinearLayout implements View.OnClickListener {

    /**
     * Rows inflated here before the rest is left to the full list; with 10 attributes, only
     * indexes 0 to 5 are shown.
     */
    static final int SHOW_COUNT = 6;

    TextView mTvMore;
    LinearLayout mLlAttrs;
    HouseDetailNewResponse detail;

    public DetailInfo2Layout(Context context) {
        super(context);
        init();
    }

    public DetailInfo2Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DetailInfo2Layout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The title is handed to addHeader rather than added alone, so it shares one row with the
     * link; mLlAttrs is added afterwards so it lies below that header.
     */
    private void init() {
        TextView title = DetailSection.newSection(this, "楼盘信息");
        mTvMore = DetailSection.addHeader(this, title, "查看更多", this);

        mLlAttrs = new LinearLayout(getContext());
        mLlAttrs.setOrientation(VERTICAL);
        addView(mLlAttrs);
    }

    public void setInfo(HouseDetailNewResponse detail) {
        this.detail = detail;
        // Old rows are cleared first, so repeated calls never stack rows and a null detail leaves
        // no stale rows behind the GONE section.
        mLlAttrs.removeAllViews();
        if (detail == null || detail.basic == null || detail.basic.data == null) {
            setVisibility(GONE);
            return;
        }
        List<DetailAttrItem.AttrInfo> attrs = HouseDetailAttrFragment.getAttrs(detail);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < attrs.size() && i < SHOW_COUNT; i++) {
            // With attachToRoot false the row gets mLlAttrs' layout params but must be added
            // explicitly; the cast assumes the layout's root view is a DetailAttrItem.
            DetailAttrItem item = (DetailAttrItem) inflater.inflate(R.layout.suite_detail_attr, mLlAttrs, false);
            item.setInfo(attrs.get(i));
            mLlAttrs.addView(item);
        }
        setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // detail is checked because the link can be tapped before any setInfo call.
        if (v == mTvMore && detail != null) {
            HouseDetailAttrFragment.go(getContext(), detail);
        }
    }
}
