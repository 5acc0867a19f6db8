/*
 * Binds a list of StrategyItemBean rows from strategy_list_item, delegating each row's content to
 * PageContainerTab2.StrategyVH.
 */
package com.dalvodor.m.view.strategy;

import android.view.View;

import com.dalvodor.m.R;
import com.dalvodor.m.adapter.AfBaseAdapter;
import com.dalvodor.m.fragment.PageContainerTab2;
import com.dalvodor.m.model.StrategyResponse;

public class StrategyAdapter extends AfBaseAdapter<StrategyResponse.StrategyItemBean> {

    private int source;

    public void setSource(int source) {
        this.source = source;
    }

    @Override
    public void onUpdateView(View view, int position) {
        // A new holder wraps the row view on every update and is not cached, so each bind rebuilds
        // it.
        PageContainerTab2.StrategyVH holder = new PageContainerTab2.StrategyVH(view);
        holder.setInfo(getItem(position));
    }

    @Override
    public int getLayout() {
        return R.layout.strategy_list_item;
    }
}
