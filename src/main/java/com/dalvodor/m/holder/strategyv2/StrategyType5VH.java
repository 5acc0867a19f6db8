/*
 * Shows a single image from info.find_house. A tap on it calls HouseMatch3Fragment.go with a fixed
 * argument.
 */
package com.dalvodor.m.holder.strategyv2;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.dalvodor.m.R;
import com.dalvodor.m.fragment.HouseMatch3Fragment;
import com.dalvodor.m.utilities.V3Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.dot.DotOnclickListener;

/**
 * 攻略详情五
 */

public class StrategyType5VH extends StrategyAbstractVH {

	@BindView(R.id.iv_help)
	ImageView iv_help;

	public StrategyType5VH(View itemView) {
		super(itemView);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The fixed argument "5" is passed no matter which view was clicked.
		HouseMatch3Fragment.go(getContext(), "5");
	}

	@Override
	public void initView() {
		ImageLoader.getInstance().displayImage(info.find_house , iv_help , V3Utils.getStrategyOption());
		// The listener is wrapped by DotOnclickListener and attached again on each bind.
		iv_help.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
	}
}
