/*
 * Renders the item's paragraph text as HTML into the view bound as tv_title.
 */
package com.dalvodor.m.holder.strategyv2;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalvodor.m.R;
import com.dalvodor.m.utilities.StrategyUtils;

/**
 * 攻略详情二
 */

public class StrategyType2VH extends StrategyAbstractVH {
	@BindView(R.id.tv_title)
	public TextView tv_title;

	public StrategyType2VH(View itemView) {
		super(itemView);

	}

	@Override
	public void initView() {
		// Newlines are turned into br tags first, because Html.fromHtml treats plain newlines as
		// whitespace. paragraph must be non-null.
		String htmlContentH5 = StrategyUtils.getContentNew(info.paragraph.replaceAll("\\n", "<br>"));
		tv_title.setText(Html.fromHtml(htmlContentH5,Html.FROM_HTML_MODE_COMPACT));
	}
}
