/*
 * Shows the item's snail_title text in a single TextView.
 */
package com.dalvodor.m.holder.strategyv2;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalvodor.m.R;

/**
 * 攻略详情六
 */

public class StrategyType6VH extends StrategyAbstractVH {
	
	@BindView(R.id.tv_img_have_title)
	TextView tv_img_have_title;

	public StrategyType6VH(View itemView) {
		super(itemView);

	}

	@Override
	public void initView() {
		// The text is set as plain text, with no HTML parsing.
		tv_img_have_title.setText(info.snail_title);
	}
}
