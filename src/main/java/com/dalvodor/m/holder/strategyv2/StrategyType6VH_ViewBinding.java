/*
 * Binds the single tv_img_have_title field of StrategyType6VH by id and clears it on unbind.
 */
package com.dalvodor.m.holder.strategyv2;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;

public class StrategyType6VH_ViewBinding implements Unbinder {
	private StrategyType6VH target;

	public StrategyType6VH_ViewBinding(StrategyType6VH target, View source) {
		this.target = target;

		// Throws an exception naming the field when the id is absent or the view is not a
		// TextView.
		target.tv_img_have_title = Utils.findRequiredViewAsType(source, R.id.tv_img_have_title, "field 'tv_img_have_title'", TextView.class);
	}

	@Override
	public void unbind() {
		StrategyType6VH target = this.target;
		// A second unbind throws, because target is set to null on the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tv_img_have_title = null;
	}
}
