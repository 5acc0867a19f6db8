/*
 * Shows one project's floor plans grouped by room count. initIntent reads the project, and
 * initContentView builds the list and the chip row. initData starts load, whose reply goes through
 * setGroups into mGroups. Picking a chip calls showGroup, which swaps the adapter's data for that
 * group's list without a new request. getHouseId and getPD read the project, so it must have
 * arrived under "af.data".
 */
package com.dalvodor.m.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.FragmentActivity;
import com.dalvodor.m.adapter.AdapterDelegate;
import com.dalvodor.m.adapter.AfBaseAdapter;
import com.dalvodor.m.adapter.AfRecyclerAdapter;
import com.dalvodor.m.base.BaseFragment;
import com.dalvodor.m.holder.DetailBottomVH;
import com.dalvodor.m.holder.FloorItemVH1904;
import com.dalvodor.m.model.floor.FloorNewListModel;
import com.dalvodor.m.model.floor.FloorNewModel;
import com.dalvodor.m.model.newproduct.HouseDetailNewResponse;
import com.dalvodor.m.model.share.ShareInfo;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.ToastUtils;
import com.dalvodor.m.view.home.FlowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * All floor plans of one project (floorListNew), with room-count chips above the list and the
 * detail bottom bar. The project comes under "af.data" as a HouseDetailNewResponse.
 */
public class HouseFloorListFragment extends BaseFragment {

    @BindView(R.id.fl_type)
    FlowLayout mFlHouseType;
    @BindView(R.id.match_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.match_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    Unbinder unbinder;

    AfRecyclerAdapter<FloorNewModel> mAdapter;
    HouseDetailNewResponse mInfo;
    DetailBottomVH mBottomVH;
    /**
     * Chip label to its plans, in chip order; only groups with plans get a chip.
     */
    Map<String, List<FloorNewModel>> mGroups = new LinkedHashMap<>();

    @Override
    protected void initIntent(Bundle bundle) {
        super.initIntent(bundle);
        // Every later use of mInfo, such as getHouseId in load, depends on this value being
        // present.
        mInfo = (HouseDetailNewResponse) bundle.getSerializable("af.data");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Kept under the key initIntent reads, so the project survives recreation of the fragment.
        outState.putSerializable("af.data", mInfo);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.house_floor_list;
    }

    @Override
    protected void initContentView(View contentView) {
        super.initContentView(contentView);
        unbinder = ButterKnife.bind(this, contentView);
        mAdapter = new AfRecyclerAdapter<>();
        mAdapter.registerDelegate(new FloorDelegate());
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recyclerView.setAdapter(mAdapter);
        // Refresh and load more are off: the plans come from one request and change only when a
        // chip is picked.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        mFlHouseType.setChoiceMode(1);
        mFlHouseType.setOnCheckedChangeListener(new FlowLayout.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(FlowLayout parent, int id) {
                // The checked values are the chip tags set in TypeAdapter, i.e. the group labels,
                // so the first one is a key of mGroups.
                List values = parent.getCheckedValues();
                // Unchecking the chosen chip shows every plan again.
                String key = values.isEmpty() ? "全部" : (String) values.get(0);
                showGroup(key);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        load();
    }

    protected void load() {
        Map<String, Object> params = new HashMap<>();
        params.put("productId", getHouseId());
        RequestUtils.floorListNew(getBaseActivity(), params, new ServerBaseObserver<FloorNewListModel>() {
            @Override
            public void onSuccess(FloorNewListModel response) {
                // A null reply leaves the current chips and list as they are.
                if (response != null) {
                    setGroups(response);
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // A failure only shows the server message; the chips and list stay as before.
                ToastUtils.showToast(getContext(), errorMsg);
            }
        });
    }

    void setGroups(FloorNewListModel model) {
        // Cleared first so that a repeated load does not keep groups that are now empty.
        mGroups.clear();
        // Insertion order into the LinkedHashMap becomes chip order; e.g. if only model.one is
        // empty, the chips read 全部, 二居, 三居, 更多.
        addGroup("全部", model.all);
        addGroup("一居", model.one);
        addGroup("二居", model.two);
        addGroup("三居", model.three);
        addGroup("更多", model.more);
        TypeAdapter adapter = new TypeAdapter();
        adapter.setDataList(new ArrayList<>(mGroups.keySet()));
        mFlHouseType.setAdapter(adapter);
        // Starts on the 全部 chip and its list. If 全部 had no plans, no chip carries that label and
        // showGroup shows an empty list.
        mFlHouseType.setCheckedViews("全部");
        showGroup("全部");
    }

    void addGroup(String label, List<FloorNewModel> list) {
        if (list != null && !list.isEmpty()) {
            mGroups.put(label, list);
        }
    }

    void showGroup(String key) {
        List<FloorNewModel> list = mGroups.get(key);
        // An unknown label gives an empty list rather than null; notifyDataSetChanged redraws
        // every row because the whole list is replaced.
        mAdapter.setDataList(list == null ? new ArrayList<FloorNewModel>() : list);
        mAdapter.notifyDataSetChanged();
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
        return "户型";
    }

    public String getHouseId() {
        // Requires a project with basic.data set; productId is turned into a string, e.g. 1024
        // gives "1024".
        return String.valueOf(mInfo.basic.data.productId);
    }

    public ShareInfo getPD() {
        // Sets description and shareTitle on the ShareInfo that mInfo.getPD returns; e.g. a title
        // of X gives 【X】户型.
        ShareInfo pd = mInfo.getPD();
        pd.description = "户型咨询";
        pd.shareTitle = String.format("【%s】户型", pd.title);
        return pd;
    }

    public static void go(Context context, HouseDetailNewResponse info) {
        // Puts the project under "af.data", the key initIntent reads, so the screen can load its
        // plans.
        Intent intent = FragmentActivity.create(context, HouseFloorListFragment.class, false);
        intent.putExtra("af.data", info);
        context.startActivity(intent);
    }

    public static class FloorDelegate extends AdapterDelegate<FloorNewModel> {

        @Override
        protected RecyclerView.ViewHolder instanceViewHolder(View itemView) {
            return new FloorItemVH1904(itemView);
        }

        @Override
        public int getLayout() {
            return R.layout.list_item_floor_1904;
        }

        /**
         * The cast holds because instanceViewHolder always creates a FloorItemVH1904 for this
         * delegate.
         */
        @Override
        public void onUpdateView(RecyclerView.ViewHolder holder, FloorNewModel item, int position) {
            ((FloorItemVH1904) holder).setInfo(item);
        }
    }

    /**
     * Room-count chips; the label is the tag the flow layout reports as checked.
     */
    public static class TypeAdapter extends AfBaseAdapter<String> {

        @Override
        public void onUpdateView(View view, int position) {
            // The chip layout's root must be a TextView for this cast to work.
            TextView tv = (TextView) view;
            tv.setText(getItem(position));
            tv.setTag(getItem(position));
            // Gives each chip an id from its position, e.g. the third chip gets 102.
            tv.setId(position + 100);
        }

        @Override
        public int getLayout() {
            return R.layout.home_channel_option_checkbox;
        }
    }
}
