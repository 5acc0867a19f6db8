/*
 * Binds the single tv_content field of StrategyType1VH by id and clears it on unbind.
 */
package com.dalvodor.m.holder.strategyv2;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;

public class StrategyType1VH_ViewBinding implements Unbinder {
	private StrategyType1VH target;

	public StrategyType1VH_ViewBinding(StrategyType1VH target, View source) {
		this.target = target;

		// Throws when the layout lacks tv_content or that view is not a TextView.
		target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
	}

	@Override
	public void unbind() {
		StrategyType1VH target = this.target;
		// Unbinding twice throws, because the first call sets target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tv_content = null;
	}
}
