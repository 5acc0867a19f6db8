/*
 * Shows a referenced property card with cover, title, optional usage tag, summary line and average
 * price. A tap opens the property detail screen. initView fills the views from info and routes
 * card taps through DotOnclickListener to onClick. onClick logs an event and then navigates using
 * info.productId.
 */
package com.dalvodor.m.holder.strategyv2;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.HouseDetailActivity;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.RoundButton;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tendcloud.dot.DotOnclickListener;

import org.apache.commons.lang3.StringUtils;

/**
 * 攻略详情四
 */

public class StrategyType4VH extends StrategyAbstractVH {
	@BindView(R.id.iv_icon)
	ImageView iv_icon;
	@BindView(R.id.tv_product_title)
	TextView tv_product_title;
	@BindView(R.id.tv_tag)
	RoundButton tv_tag;
	@BindView(R.id.tv_line1)
	TextView tv_line1;
	@BindView(R.id.tv_price)
	TextView tv_price;
	@BindView(R.id.rl_product)
	RelativeLayout rl_product;

	public StrategyType4VH(View itemView) {
		super(itemView);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The event is recorded before navigation, with the same event name and an empty value for
		// every card.
		V3Utils.onEvent(getContext(), "攻略里面点击提及楼盘", "");
		// productId is joined with an empty string so it is passed as a string.
		HouseDetailActivity.go(getContext(), info.productId + "");
	}

	@Override
	public void initView() {
		// ImageScaleType.NONE loads the image without downscaling. Corners are rounded by
		// RoundedBitmapDisplayer with a 4 dp radius, and empty or failed URLs show the default
		// house image.
		DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.mipmap.default_img_house)
				.imageScaleType(ImageScaleType.NONE)
				.showImageOnFail(R.mipmap.default_img_house)
				.cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(AppUtils.dp2px(getContext(),4)))
				.build();
		// The listener is attached on every bind, which replaces the earlier one on the recycled
		// card.
		rl_product.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		ImageLoader.getInstance().displayImage(info.coverUrl, iv_icon , displayImageOptions);
		tv_product_title.setText(info.title);

		// A null, empty or blank usageLabel hides the tag with GONE.
		if (StringUtils.isNotBlank(info.usageLabel)){
			tv_tag.setText(info.usageLabel);
			tv_tag.setVisibility(View.VISIBLE);
		}else{
			tv_tag.setVisibility(View.GONE);
		}

		// getLine1 supplies HTML markup, which is parsed in legacy mode.
		tv_line1.setText(Html.fromHtml(info.getLine1(), Html.FROM_HTML_MODE_LEGACY));

		// An empty avgPrice shows the price-pending text. Otherwise the value gets a
		// per-square-meter suffix: 25000 becomes 25000/㎡.
		if (V3Utils.isEmpty(info.avgPrice)){
			tv_price.setText("价格待定");
		}else{
			tv_price.setText(info.avgPrice +  "/㎡");
		}
	}
}
