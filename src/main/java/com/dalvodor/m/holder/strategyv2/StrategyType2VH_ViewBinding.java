/*
 * Binds the single tv_title field of StrategyType2VH by id and clears it on unbind.
 */
package com.dalvodor.m.holder.strategyv2;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;

public class StrategyType2VH_ViewBinding implements Unbinder {
	private StrategyType2VH target;

	public StrategyType2VH_ViewBinding(StrategyType2VH target, View source) {
		this.target = target;

		// Throws when tv_title is missing from the layout or is not a TextView.
		target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
	}

	@Override
	public void unbind() {
		StrategyType2VH target = this.target;
		// Unbinding twice throws, because the first call sets target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tv_title = null;
	}
}
