/*
 * Shows a space-combination card: a rounded cover image, the title, and up to three product lines,
 * each with a product title followed by a red "成交N套" count. Tapping rl_more opens the collection
 * screen for the item's id. As in the other strategy holders, the inherited info field feeds both
 * initView and onClick. rl_more must already be bound before the constructor registers the
 * listener on it.
 */
package com.dalvodor.m.holder.strategyv2;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.SpaceCollectionActivity;
import com.dalvodor.m.model.strategy.StrategyInfoNewResponse;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.view.RatioImageView;
import com.dalvodor.m.view.home.FlexibleRoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 空间组合
 * 下方显示前三个产品的 title 以及 成交x套
 */
public class StrategyType8VH extends StrategyAbstractVH {

    @BindView(R.id.rl_more)
    LinearLayout rl_more;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_top1)
    TextView tv_top1;
    @BindView(R.id.tv_top2)
    TextView tv_top2;
    @BindView(R.id.tv_top3)
    TextView tv_top3;
    @BindView(R.id.rv_img)
    RatioImageView mRvImg;

    public StrategyType8VH(View itemView) {
        super(itemView);
        rl_more.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Any other clicked view gets only the parent's handling. The id is passed on as a string.
        if (v == rl_more) {
            SpaceCollectionActivity.go(getContext(), String.valueOf(info.id));
        }
    }

    @Override
    public void initView() {
        final DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.default_img_house)
                .showImageOnFail(R.mipmap.default_img_house)
                .cacheOnDisk(true)
                .displayer(new FlexibleRoundedBitmapDisplayer(AppUtils.dp2px(getContext(), 4)))
                .build();
        ImageLoader.getInstance().displayImage(info.coverUrl, mRvImg, options);
        mTvTitle.setText(info.title);
        // A null or empty productData leaves the three lines as they are. Otherwise every entry is
        // formatted, but only indices 0 to 2 reach a view because the switch has no default, so a
        // fourth entry is dropped.
        if (info.productData != null && info.productData.size() > 0) {
            for (int i = 0; i < info.productData.size(); i++) {
                StrategyInfoNewResponse.ProductDataDTO rs = info.productData.get(i);
                // Example: productTitle "Sofa set" and sets 12 give "Sofa set 成交12套", with the
                // second part in #FB4D43 red. FROM_HTML_MODE_COMPACT needs API level 24 or later.
                Spanned ss = Html.fromHtml(String.format("%s <font color='#FB4D43'>成交%s套</font>", rs.productTitle, rs.sets), Html.FROM_HTML_MODE_COMPACT);
                switch (i) {
                    case 0:
                        tv_top1.setText(ss);
                        tv_top1.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        tv_top2.setVisibility(View.VISIBLE);
                        tv_top2.setText(ss);
                        break;
                    case 2:
                        tv_top3.setVisibility(View.VISIBLE);
                        tv_top3.setText(ss);
                        break;
                }
            }
        }
    }
}
