/*
 * Binds the single iv_help field of StrategyType5VH by id and clears it on unbind.
 */
package com.dalvodor.m.holder.strategyv2;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;

public class StrategyType5VH_ViewBinding implements Unbinder {
	private StrategyType5VH target;

	public StrategyType5VH_ViewBinding(StrategyType5VH target, View source) {
		this.target = target;

		// Throws when iv_help is missing from the layout or is not an ImageView.
		target.iv_help = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'iv_help'", ImageView.class);
	}

	@Override
	public void unbind() {
		StrategyType5VH target = this.target;
		// Unbinding twice throws, because the first call sets target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.iv_help = null;
	}
}
