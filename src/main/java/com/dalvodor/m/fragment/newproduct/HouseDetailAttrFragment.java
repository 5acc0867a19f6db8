/*
 * Shows a fixed list of a project's attributes. initIntent reads the project, and initContentView
 * builds the rows from it at once through getAttrs. The project must therefore be there before the
 * view is made, and the list is set once and never reloaded. initBottomView adds the same bottom
 * bar layout the floor list uses.
 */
package com.dalvodor.m.fragment.newproduct;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.FragmentActivity;
import com.dalvodor.m.adapter.AdapterDelegate;
import com.dalvodor.m.adapter.AfRecyclerAdapter;
import com.dalvodor.m.base.BaseFragment;
import com.dalvodor.m.holder.DetailBottomVH;
import com.dalvodor.m.model.newproduct.HouseDetailNewResponse;
import com.dalvodor.m.view.floor.DetailAttrItem;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 楼盘信息: every attribute of one project, with the detail bottom bar. The project comes under
 * "af.data" as a HouseDetailNewResponse.
 */
public class HouseDetailAttrFragment extends BaseFragment {

    RecyclerView recyclerView;
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Read by initContentView and by getDetail; null until initIntent runs.
     */
    HouseDetailNewResponse detail;
    DetailBottomVH mBottomVH;

    public HouseDetailNewResponse getDetail() {
        return detail;
    }

    @Override
    protected void initIntent(Bundle bundle) {
        super.initIntent(bundle);
        detail = (HouseDetailNewResponse) bundle.getSerializable("af.data");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored under the key initIntent reads, so the rows can be rebuilt after recreation.
        outState.putSerializable("af.data", detail);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.base_fresh;
    }

    @Override
    protected void initContentView(View contentView) {
        super.initContentView(contentView);
        // The base_fresh layout supplies both views; they are found by id here, not bound.
        recyclerView = contentView.findViewById(R.id.match_recycler_view);
        smartRefreshLayout = contentView.findViewById(R.id.match_refresh_layout);
        // The adapter is local: nothing else needs it, because the rows never change after this
        // call.
        AfRecyclerAdapter<DetailAttrItem.AttrInfo> adapter = new AfRecyclerAdapter<>();
        adapter.registerDelegate(new AttrDelegate());
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recyclerView.setAdapter(adapter);
        // Refresh and load more are off because there is nothing to fetch.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        adapter.setDataList(getAttrs(detail));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initBottomView() {
        super.initBottomView();
        View view = View.inflate(getContext(), R.layout.house_detail_bottom2, null);
        mBottomBar.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mBottomVH = new DetailBottomVH(view);
    }

    @Override
    public CharSequence getTitle() {
        return "楼盘信息";
    }

    /**
     * The project's attribute rows in display order; a blank value shows as 待更新.
     */
    public static List<DetailAttrItem.AttrInfo> getAttrs(HouseDetailNewResponse detail) {
        // Needs basic.data. The ten rows always appear in this order, whichever values are filled.
        HouseDetailNewResponse.BasicBean.BasicInfoNew data = detail.basic.data;
        List<DetailAttrItem.AttrInfo> attrs = new ArrayList<>();
        // The opening time comes from getBeginTime; the other rows read fields directly.
        attrs.add(attr("开盘时间", data.getBeginTime()));
        attrs.add(attr("交房时间", data.finishTime));
        attrs.add(attr("装修", data.decorateName));
        attrs.add(attr("产权年限", data.ageLimit));
        attrs.add(attr("容积率", data.floorAreaRatio));
        attrs.add(attr("绿化率", data.greenRate));
        attrs.add(attr("车位比", data.parkingPercent));
        attrs.add(attr("物业费", data.manageFee));
        attrs.add(attr("物业公司", data.manageCompany));
        attrs.add(attr("开发商", data.developer));
        return attrs;
    }

    static DetailAttrItem.AttrInfo attr(String label, String value) {
        // isBlank also catches null and whitespace: null or "  " both show 待更新, while "70" stays
        // "70".
        return new DetailAttrItem.AttrInfo(label, StringUtils.isBlank(value) ? "待更新" : value);
    }

    public static void go(Context context, HouseDetailNewResponse detail) {
        Intent intent = FragmentActivity.create(context, HouseDetailAttrFragment.class, false);
        // Puts the project under "af.data", the key initIntent reads.
        intent.putExtra("af.data", detail);
        context.startActivity(intent);
    }

    public static class AttrDelegate extends AdapterDelegate<DetailAttrItem.AttrInfo> {

        @Override
        protected RecyclerView.ViewHolder instanceViewHolder(View itemView) {
            // A bare holder is enough because onUpdateView works on the item view directly.
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public int getLayout() {
            return R.layout.suite_detail_attr;
        }

        /**
         * The cast requires the root view of suite_detail_attr to be a DetailAttrItem.
         */
        @Override
        public void onUpdateView(RecyclerView.ViewHolder holder, DetailAttrItem.AttrInfo item, int position) {
            ((DetailAttrItem) holder.itemView).setInfo(item);
        }
    }
}
