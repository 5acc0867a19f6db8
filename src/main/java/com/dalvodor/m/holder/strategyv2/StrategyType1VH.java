/*
 * Renders the item's textarea as HTML in one TextView.
 */
package com.dalvodor.m.holder.strategyv2;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalvodor.m.R;
import com.dalvodor.m.utilities.StrategyUtils;

/**
 * 攻略详情一
 */

public class StrategyType1VH extends StrategyAbstractVH {

	@BindView(R.id.tv_content)
	public TextView tv_content;

	public StrategyType1VH(View itemView) {
		super(itemView);
	}

	@Override
	public void initView() {
		// Newlines become br tags before StrategyUtils.getContentNew processes the text, so line
		// breaks survive HTML parsing. textarea must be non-null.
		String htmlContentH5 = StrategyUtils.getContentNew(info.textarea.replaceAll("\\n", "<br>"));
		tv_content.setText(Html.fromHtml(htmlContentH5,Html.FROM_HTML_MODE_COMPACT));
	}
}
