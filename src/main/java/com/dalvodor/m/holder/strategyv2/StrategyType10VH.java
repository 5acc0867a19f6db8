/*
 * Renders a content item as a rounded cover image, a title and one price line. A tap on the "more"
 * area opens a recommendation detail screen for the item. setInfo in the base class stores info
 * and triggers initView, which loads the cover through the shared ImageLoader and chooses the
 * price wording. onClick reads the same info, so a click only makes sense after setInfo.
 */
package com.dalvodor.m.holder.strategyv2;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.special.SpecialRecommendDetailActivity;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.RatioImageView;
import com.dalvodor.m.view.home.FlexibleRoundedBitmapDisplayer;
import com.dalvodor.m.view.home.FlowLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class StrategyType10VH extends StrategyAbstractVH {

	@BindView(R.id.tv_title)
	TextView mTvTitle;
	@BindView(R.id.tv_desc)
	TextView mTvDesc;
	@BindView(R.id.rv_img)
	RatioImageView mRvImg;
	@BindView(R.id.rl_more)
	FlowLayout rl_more;

	public StrategyType10VH(View itemView) {
		super(itemView);
		// Only the "more" area gets this holder as its listener, and onClick picks it out by view
		// identity.
		rl_more.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		//点击更多楼盘
		if ( v == rl_more){
			// The item id is passed as a string, which needs info to be set by an earlier setInfo
			// call.
			SpecialRecommendDetailActivity.go(getContext(), String.valueOf(info.id));
		}
	}

	@Override
	public void initView() {
		// An empty or failed URL falls back to the default house image. Images are cached on disk,
		// and corners are rounded by 4 dp converted to pixels.
		DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.mipmap.default_img_house)
				.showImageOnFail(R.mipmap.default_img_house)
				.cacheOnDisk(true)
				.displayer(new FlexibleRoundedBitmapDisplayer(AppUtils.dp2px(getContext(),4)))
				.build();
		ImageLoader.getInstance().displayImage(info.coverUrl, mRvImg , displayImageOptions);
		mTvTitle.setText(info.title);
		// When spreadPrice is present, the line shows a discount amount. Otherwise it uses
		// finalPrice with different wording. The colored part is an HTML font span parsed in
		// compact mode.
		if ( !V3Utils.isEmpty(info.spreadPrice) ){
			String str = String.format("最高<font color='#FB4D43'>立减%s万</font>" ,info.spreadPrice, info.number);
			mTvDesc.setText(Html.fromHtml(str , Html.FROM_HTML_MODE_COMPACT ));
		}else{
			String str = String.format("特价<font color='#FB4D43'>低至%s万</font>" ,info.finalPrice, info.number);
			mTvDesc.setText(Html.fromHtml(str , Html.FROM_HTML_MODE_COMPACT ));
		}



	}


}
