/*
 * Renders the special-price suite block of a house detail page. setInfo fills the title, subtitle
 * and button row, and builds a flow list whose SaleSuiteAdapter shows at most three suites. It
 * hides the whole item when the response has no special suites or a non-positive count. The "more"
 * label appears only when the count exceeds three. It opens DetailSaleSuiteFragment with the
 * response last passed to setInfo, so setInfo must run before that click carries data. The nested
 * adapter hands each row to a DetailSaleSuiteVH together with the shared house response.
 */
package com.dalvodor.m.holder.home;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.m.R;
import com.dalvodor.m.adapter.AfBaseAdapter;
import com.dalvodor.m.fragment.DetailSaleSuiteFragment;
import com.dalvodor.m.holder.AfViewHolder;
import com.dalvodor.m.holder.DetailSaleSuiteVH;
import com.dalvodor.m.holder.subscribe.SubscribeBtnVH;
import com.dalvodor.m.model.house.DetailSaleSuiteInfo;
import com.dalvodor.m.model.newproduct.HouseDetailNewResponse;
import com.dalvodor.m.view.home.FlowLayout;
import com.dalvodor.m.view.newproduct.DetailButtonLayout;
import com.trello.rxlifecycle4.components.RxActivity;

public class DetailSaleSuiteBlockVH extends AfViewHolder {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.listView)
    FlowLayout listView;
    @BindView(R.id.fl_button)
    DetailButtonLayout mFlButton;

    RxActivity rxActivity;

    HouseDetailNewResponse info;

    SubscribeBtnVH subscribeBtnVH;


    public DetailSaleSuiteBlockVH(View itemView, RxActivity rxActivity) {
        super(itemView);
        this.rxActivity = rxActivity;
        // Views are bound before the listener is attached, because tvMore is a bound field that is
        // still null until this call.
        ButterKnife.bind(this, itemView);
        if (tvMore != null) {
            tvMore.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == tvMore) {
            DetailSaleSuiteFragment.go(getContext(), info);
        }
        super.onClick(view);
    }

    public void setInfo(HouseDetailNewResponse info) {
        this.info = info;
        // The block is hidden rather than cleared when there are no special suites, so text from
        // an earlier bind can stay in the hidden views.
        if (info.isNotBlankSpecialSuites()) {
            tvTitle.setText(info.specialSuites.title);
            tvDesc.setText(info.specialSuites.subTitle);
            // Visibility follows this reported number, not the size of the list handed to the
            // adapter.
            int count = info.specialSuites.number;
            tvMore.setText("更多特价");
            mFlButton.setInfo(info, DetailButtonLayout.ButtonType.SPECIAL_TYPE);
            SaleSuiteAdapter adapter = new SaleSuiteAdapter();
            adapter.setHouseInfo(info);
            adapter.setDataList(info.specialSuites.lists);
            listView.setAdapter(adapter);
            // Example: number 5 gives three rows and a visible "more"; number 3 gives three rows
            // and no "more"; zero or less hides the block.
            if (count > 0) {
                itemView.setVisibility(View.VISIBLE);
                // only the first 3 suites are listed, the rest is behind "more"
                tvMore.setVisibility(count > 3 ? View.VISIBLE : View.GONE);
            } else {
                itemView.setVisibility(View.GONE);
            }
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    public HouseDetailNewResponse getInfo() {
        return info;
    }

    public static class SaleSuiteAdapter extends AfBaseAdapter<DetailSaleSuiteInfo.SpecialSuiteDetail> {


        public HouseDetailNewResponse houseInfo;

        @Override
        public int getLayout() {
            return R.layout.list_item_detail_sale_suite_house;
        }

        @Override
        public int getCount() {
            // Caps the rows at three, the same threshold used for showing "more"; a shorter list
            // shows as many rows as it has.
            return Math.min(super.getCount(), 3);
        }


        @Override
        public void onUpdateView(View view, int position) {
            // A fresh DetailSaleSuiteVH is built over the row view on every update, with the house
            // response set before the item.
            DetailSaleSuiteVH vh = new DetailSaleSuiteVH(view);
            vh.setHouseInfo(houseInfo);
            vh.setInfo(getItem(position));
        }


        public void setHouseInfo(HouseDetailNewResponse houseInfo) {
            this.houseInfo = houseInfo;
        }

        public HouseDetailNewResponse getHouseInfo() {
            return houseInfo;
        }
    }


}
