/*
 * Binds the six StrategyType4VH view fields, from icon to card container, by id and clears them
 * all on unbind.
 */
package com.dalvodor.m.holder.strategyv2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.RoundButton;

public class StrategyType4VH_ViewBinding implements Unbinder {
	private StrategyType4VH target;

	public StrategyType4VH_ViewBinding(StrategyType4VH target, View source) {
		this.target = target;

		// Each required lookup throws an exception naming the field when its id is missing or the
		// view class differs.
		target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
		target.tv_product_title = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tv_product_title'", TextView.class);
		target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", RoundButton.class);
		target.tv_line1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'tv_line1'", TextView.class);
		target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
		// rl_product must be bound here, because initView sets its click listener.
		target.rl_product = Utils.findRequiredViewAsType(source, R.id.rl_product, "field 'rl_product'", RelativeLayout.class);
	}

	@Override
	public void unbind() {
		StrategyType4VH target = this.target;
		// A second unbind throws, because target is cleared right after this check.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clearing the fields means the holder no longer keeps these views reachable.
		target.iv_icon = null;
		target.tv_product_title = null;
		target.tv_tag = null;
		target.tv_line1 = null;
		target.tv_price = null;
		target.rl_product = null;
	}
}
