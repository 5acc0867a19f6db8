/*
 * Displays one image with an optional caption and opens a full-screen image browser on tap.
 * initView loads info.imageUrl and sets this holder, wrapped by DotOnclickListener, as the image's
 * click listener. onClick builds the browser input from the same info.
 */
package com.dalvodor.m.holder.strategyv2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.ImageBrowserActivity;
import com.dalvodor.m.model.house.HouseDetailResponse;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.ImagePagerAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 攻略详情三
 */

public class StrategyType3VH extends StrategyAbstractVH {
	@BindView(R.id.iv_img)
	ImageView iv_img;
	@BindView(R.id.tv_img_desc)
	TextView tv_img_desc;

	public StrategyType3VH(View itemView) {
		super(itemView);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		// Builds a one-element list from the current imageUrl with a new PicType, then opens the
		// browser at index 0. Every view that routes its clicks here triggers this.
		List<ImagePagerAdapter.IImage> imageList = new ArrayList<>();
		imageList.add(new HouseDetailResponse.Image(info.imageUrl,new HouseDetailResponse.PicType()));
		ImageBrowserActivity.go(getContext(), imageList, 0);
	}

	@Override
	public void initView() {
		ImageLoader.getInstance().displayImage(info.imageUrl , iv_img , V3Utils.getStrategyOption());
		// The listener is set again on every bind and replaces the one on the recycled view.
		iv_img.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

		// A null, empty or whitespace-only caption hides the text view with GONE, so it takes no
		// space.
		if (StringUtils.isNotBlank(info.description)){
			tv_img_desc.setText(info.description);
			tv_img_desc.setVisibility(View.VISIBLE);
		}else{
			tv_img_desc.setVisibility(View.GONE);
		}
	}
}
