/*
 * Base holder for strategy content rows. The constructor binds views. Each setInfo call stores one
 * content item and then asks the subclass to render it through initView.
 */
package com.dalvodor.m.holder.strategyv2;

import android.view.View;

import butterknife.ButterKnife;

import com.dalvodor.m.holder.AfViewHolder;
import com.dalvodor.m.model.strategy.StrategyInfoNewResponse;

/**
 * 攻略V2 ViewHolder
 */
public abstract class StrategyAbstractVH extends AfViewHolder {
	protected StrategyInfoNewResponse.StrategyInfoContentDTO info;

	public StrategyAbstractVH(View view) {
		super(view);
		ButterKnife.bind(this, view);
	}

	/**
	 * The item is stored before initView runs, so subclasses can read info there. Rebinding a
	 * recycled holder repeats both steps.
	 */
	public void setInfo(StrategyInfoNewResponse.StrategyInfoContentDTO info ) {
		this.info = info;
		initView();
	}
	public abstract void initView();
}
