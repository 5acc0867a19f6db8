/*
 * Shows one topic item on a card: a rounded cover image, the title, and the subtitle only when it
 * has text, and opens the topic's H5 detail page when rl_more is tapped. Both initView and onClick
 * read the inherited info field, so info has to be set before either one runs.
 */
package com.dalvodor.m.holder.strategyv2;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.SpecialDetailH5Activity;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.view.RatioImageView;
import com.dalvodor.m.view.home.FlexibleRoundedBitmapDisplayer;
import com.dalvodor.m.view.home.FlowLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.apache.commons.lang3.StringUtils;

/**
 * 专题
 * 点击 至专题 H5页
 */
public class StrategyType7VH extends StrategyAbstractVH {

    @BindView(R.id.rl_more)
    FlowLayout rl_more;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.rv_img)
    RatioImageView mRvImg;

    public StrategyType7VH(View itemView) {
        // rl_more is used right after super returns, so the views must already be bound by then or
        // setOnClickListener throws a NullPointerException.
        super(itemView);
        rl_more.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only taps on rl_more navigate. The mode passed along is "1" for type 7 and "2" for every
        // other type, so an item of type 8 opens with "2".
        if (v == rl_more) {
            if (info.type == 7) {
                SpecialDetailH5Activity.go(getContext(), String.valueOf(info.id), "1");
            } else {
                SpecialDetailH5Activity.go(getContext(), String.valueOf(info.id), "2");
            }
        }
    }

    @Override
    public void initView() {
        // Empty or failed image URLs fall back to the default house picture, and the corner radius
        // is 4 dp converted to pixels.
        final DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.default_img_house)
                .showImageOnFail(R.mipmap.default_img_house)
                .cacheOnDisk(true)
                .displayer(new FlexibleRoundedBitmapDisplayer(AppUtils.dp2px(getContext(), 4)))
                .build();
        ImageLoader.getInstance().displayImage(info.coverUrl, mRvImg, options);
        mTvTitle.setText(info.title);
        // isBlank treats null, empty and whitespace-only subtitles alike, and GONE takes the line
        // out of the layout. The else branch sets VISIBLE again so that a view hidden by an
        // earlier bind shows once more.
        if (StringUtils.isBlank(info.subTitle)) {
            mTvDesc.setVisibility(View.GONE);
        } else {
            mTvDesc.setText(info.subTitle);
            mTvDesc.setVisibility(View.VISIBLE);
        }
    }

}
