/*
 * Shows a video-style item with cover, title, praise count and play count. A tap on the whole card
 * goes to a callback given by the creator. The callback is stored in the constructor, after the
 * base constructor has bound the views. onClick passes the callback the item currently held in
 * info.
 */
package com.dalvodor.m.holder.strategyv2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.dalvodor.m.R;
import com.dalvodor.m.model.strategy.StrategyInfoNewResponse;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.view.RatioImageView;
import com.dalvodor.m.view.RoundImageView;
import com.dalvodor.m.view.home.FlexibleRoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class StrategyType11VH extends StrategyAbstractVH {

	@BindView(R.id.tv_title)
	TextView mTvTitle;
	@BindView(R.id.tv_praise)
	TextView tv_praise;
	@BindView(R.id.tv_page_number)
	TextView tv_page_number;
	@BindView(R.id.iv_img)
	RatioImageView iv_img;
	@BindView(R.id.iv_play)
	RoundImageView iv_play;
	@BindView(R.id.cl_view)
	ConstraintLayout mClView;
	/**
	 * This callback is set by the constructor. onClick calls it with no null check, so the creator
	 * must pass a non-null one.
	 */
	VideoOnclick videoOnclick;

	public StrategyType11VH(View itemView,VideoOnclick videoOnclick) {
		super(itemView);
		this.videoOnclick = videoOnclick;
		// Only the card container is registered, so this is the single path to the callback.
		mClView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == mClView){
			videoOnclick.videoClick(info);
		}
	}

	@Override
	public void initView() {
		// An empty or failed URL falls back to the default house image. Images are cached on disk,
		// and corners are rounded by 4 dp.
		DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.mipmap.default_img_house)
				.showImageOnFail(R.mipmap.default_img_house)
				.cacheOnDisk(true)
				.displayer(new FlexibleRoundedBitmapDisplayer(AppUtils.dp2px(getContext(), 4)))
				.build();
		mTvTitle.setText(info.title);
		// Both counts are formatted with %s, so a null count prints as the text null.
		tv_praise.setText(String.format("点赞：%s", info.sumPraiseNumber ));
		tv_page_number.setText(String.format("播放量：%s", info.sumPageView ));
		String coverUrl = info.coverUrl;
		ImageLoader.getInstance().displayImage(coverUrl, iv_img , displayImageOptions);
	}

	/**
	 * Implemented by the code that creates the holder, to react to a card tap with the tapped
	 * item.
	 */
	public interface VideoOnclick{
		void videoClick(StrategyInfoNewResponse.StrategyInfoContentDTO info);
	}

}
