/*
 * Shows a house's floor plans as same-sized cards in a horizontally scrolling row, under a header
 * whose title carries the plan count and a "全部户型" link. init builds the header through
 * DetailSection and then adds the scroll row. setInfo stores the detail, sets the header title and
 * inflates one card per FloorInfoNew, binding each card with FloorNewVH. onClick passes the stored
 * detail to HouseFloorListFragment.go. The section is hidden whenever detail is null or
 * isNotBlankFloor returns false.
 */
package com.dalvodor.m.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvodor.m.R;
import com.dalvodor.m.fragment.HouseFloorListFragment;
import com.dalvodor.m.holder.newproduct.FloorNewVH;
import com.dalvodor.m.model.newproduct.FloorInfoNew;
import com.dalvodor.m.model.newproduct.HouseDetailNewResponse;
import com.dalvodor.m.utilities.AppUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * 户型 section of the house detail: the floor plans as a horizontal row of FloorNewVH cards; "全部户型"
 * opens the full floor-plan list. The views are built here, so the layout only places this view.
 */
public class DetailSuite2Layout extends LinearLayout implements View.OnClickListener {

    TextView mTvTitle;
    TextView mTvMore;
    LinearLayout mLlFloors;
    HouseDetailNewResponse detail;

    public DetailSuite2Layout(Context context) {
        super(context);
        init();
    }

    public DetailSuite2Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DetailSuite2Layout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The title starts with no text; setInfo sets it from the data.
        mTvTitle = DetailSection.newSection(this, null);
        mTvMore = DetailSection.addHeader(this, mTvTitle, "全部户型", this);

        HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
        // mLlFloors keeps LinearLayout's default horizontal orientation, so the cards line up side
        // by side inside the scroll view.
        scrollView.setHorizontalScrollBarEnabled(false);
        mLlFloors = new LinearLayout(getContext());
        scrollView.addView(mLlFloors);
        // A 10dp top margin separates the card row from the header.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = AppUtils.dp2px(getContext(), 10);
        addView(scrollView, lp);
    }

    public void setInfo(HouseDetailNewResponse detail) {
        this.detail = detail;
        mLlFloors.removeAllViews();
        if (detail == null || !detail.isNotBlankFloor()) {
            setVisibility(GONE);
            return;
        }
        // A blank title falls back to "户型", and a number of 0 or less falls back to the list size;
        // for example, a blank title, number 0 and 5 plans give "户型(5)".
        String title = StringUtils.isBlank(detail.floors.title) ? "户型" : detail.floors.title;
        int count = detail.floors.number > 0 ? detail.floors.number : detail.floors.lists.size();
        mTvTitle.setText(String.format("%s(%s)", title, count));

        // 150dp in pixels, passed to FloorNewVH.setInfo as both dimensions, so every card gets the
        // same size.
        int width = AppUtils.dp2px(getContext(), 150);
        int gap = AppUtils.dp2px(getContext(), 10);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (FloorInfoNew floor : detail.floors.lists) {
            // attachToRoot false gives each card mLlFloors' LinearLayout params, which is what
            // makes the cast on the next line hold; the 10dp right margin spaces the cards apart.
            View itemView = inflater.inflate(R.layout.list_item_detail_floor, mLlFloors, false);
            ((LayoutParams) itemView.getLayoutParams()).rightMargin = gap;
            FloorNewVH vh = new FloorNewVH(itemView);
            mLlFloors.addView(itemView);
            vh.setInfo(floor, width, width);
        }
        setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Does nothing until setInfo has stored a non-null detail.
        if (v == mTvMore && detail != null) {
            HouseFloorListFragment.go(getContext(), detail);
        }
    }
}
