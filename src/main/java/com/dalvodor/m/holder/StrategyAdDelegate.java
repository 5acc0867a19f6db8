/*
 * Adapter delegate for strategy items whose type is greater than 1. It inflates
 * strategy_ad_list_item into a StrategyAdVH and fills the holder through initdata.
 */
package com.dalvodor.m.holder;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvodor.m.R;
import com.dalvodor.m.adapter.AdapterDelegate;
import com.dalvodor.m.model.StrategyResponse;

public class StrategyAdDelegate extends AdapterDelegate<StrategyResponse.StrategyItemBean> {

    @Override
    public boolean isForViewType(StrategyResponse.StrategyItemBean item, int position) {
        // A null item returns false, as do types 0 and 1; type 2 or higher returns true.
        return item != null && item.type > 1;
    }

    @Override
    public void onUpdateView(RecyclerView.ViewHolder holder, StrategyResponse.StrategyItemBean data, int position) {
        // The cast relies on the holder being the StrategyAdVH class that getViewHolderClass
        // reports.
        StrategyAdVH vh= (StrategyAdVH) holder;
        vh.initdata(data);
    }

    @Override
    public Class<? extends RecyclerView.ViewHolder> getViewHolderClass() {
        return StrategyAdVH.class;
    }


    @Override
    public int getLayout() {
        return R.layout.strategy_ad_list_item;
    }


}
