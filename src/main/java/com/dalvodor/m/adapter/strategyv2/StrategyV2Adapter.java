/*
 * Lists strategy items in a strategy row layout, with one StrategyV2VH built and filled per
 * update.
 */
package com.dalvodor.m.adapter.strategyv2;

import android.view.View;

import com.dalvodor.m.R;
import com.dalvodor.m.adapter.AfBaseAdapter;
import com.dalvodor.m.holder.strategyv2.StrategyV2VH;
import com.dalvodor.m.model.strategy.StrategyNewItem;

/**
 * 攻略
 */
public class StrategyV2Adapter extends AfBaseAdapter<StrategyNewItem> {
    /**
     * Stored by setSource; the shown code only keeps it.
     */
    private int source;

    public void setSource(int source) {
        this.source = source;
    }

    @Override
    public void onUpdateView(View convertView, int position) {
        // A new holder is made for each update, so rows keep no holder between calls.
        StrategyV2VH postSmallVH = new StrategyV2VH(convertView);
        postSmallVH.setInfo(getItem(position));
    }

    @Override
    public int getLayout() {
        return R.layout.strategy_list_item;
    }
}
