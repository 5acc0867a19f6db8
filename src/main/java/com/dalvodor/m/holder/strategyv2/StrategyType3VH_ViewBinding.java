/*
 * Binds the image and caption fields of StrategyType3VH by id and clears both on unbind.
 */
package com.dalvodor.m.holder.strategyv2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;

public class StrategyType3VH_ViewBinding implements Unbinder {
	private StrategyType3VH target;

	public StrategyType3VH_ViewBinding(StrategyType3VH target, View source) {
		this.target = target;

		// Each lookup throws an exception naming the field when the id is absent or the view has
		// another class.
		target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
		target.tv_img_desc = Utils.findRequiredViewAsType(source, R.id.tv_img_desc, "field 'tv_img_desc'", TextView.class);
	}

	@Override
	public void unbind() {
		StrategyType3VH target = this.target;
		// Unbinding twice throws, because target is set to null on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.iv_img = null;
		target.tv_img_desc = null;
	}
}
