/*
 * List adapter that renders each answer element of a question as one of four kinds of row: plain
 * text, a single image, a linked strategy or a linked house product. Every update builds a new
 * QuesTypeContentVH over the row view, which binds the views, registers itself as click listener
 * and then fills the row from the item. The holder keeps the item in info, so its onClick can open
 * the image browser, the house detail screen or the strategy detail screen for that item. For the
 * two linked kinds it also logs an analytics event.
 */
package com.dalvodor.m.adapter.question;

import android.text.Html;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.HouseDetailActivity;
import com.dalvodor.m.activity.ImageBrowserActivity;
import com.dalvodor.m.activity.StrategyDetailActivity;
import com.dalvodor.m.adapter.AfBaseAdapter;
import com.dalvodor.m.holder.AfViewHolder;
import com.dalvodor.m.model.house.HouseDetailResponse;
import com.dalvodor.m.model.question.QuestionResponse;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.ImagePagerAdapter;
import com.dalvodor.m.view.RoundButton;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

@SuppressWarnings("unchecked")
public class QuestionContentAdapter extends AfBaseAdapter<QuestionResponse.QuestionItemOne> {

    @Override
    public void onUpdateView(View rootView, int position) {
        // A fresh holder is built on each update instead of being cached in the view tag, so the
        // view lookup and listener registration repeat on every bind.
        QuesTypeContentVH vh = new QuesTypeContentVH(rootView);
        vh.setInfo(getItem(position));
    }

    @Override
    public int getLayout() {
        return R.layout.question_content_item;
    }

    public static class QuesTypeContentVH extends AfViewHolder {
        /**
         * The item last passed to setInfo; onClick reads it, so setInfo must run before any click
         * is handled.
         */
        QuestionResponse.QuestionItemOne info;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.ll_img)
        LinearLayout ll_img;
        @BindView(R.id.rl_product)
        RelativeLayout rl_product;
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
        @BindView(R.id.rl_strategy)
        LinearLayout mRlStrategy;
        @BindView(R.id.iv_icon_strategy)
        ImageView mIvIconStrategy;
        @BindView(R.id.tv_strategy_title)
        TextView mTvStrategyTitle;

        public QuesTypeContentVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The holder handles clicks on the image, product and strategy sections; the text
            // section gets no listener.
            iv_img.setOnClickListener(this);
            rl_product.setOnClickListener(this);
            mRlStrategy.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
            if (iv_img == v) {
                List<ImagePagerAdapter.IImage> data = new ArrayList<>();
                // Wraps the single answer image in a one-item list with a new, empty PicType and
                // opens the browser at index 0.
                HouseDetailResponse.Image image = new HouseDetailResponse.Image(info.imageUrl, new HouseDetailResponse.PicType());
                data.add(image);
                ImageBrowserActivity.go(getContext(), data, 0);
            } else if (rl_product == v) {
                // Logs the shared answer-click event with a type parameter of 楼盘 for a product
                // tap; the strategy branch below logs 攻略 instead.
                V3Utils.onEvent(getContext(), "回答里面点击攻略/楼盘", "", new Pair<String, Object>("类型", "楼盘"));
                // product_id is concatenated with an empty string so it can be passed as a String.
                HouseDetailActivity.go(getContext(), info.product_id + "");
            } else if (mRlStrategy == v) {
                V3Utils.onEvent(getContext(), "回答里面点击攻略/楼盘", "", new Pair<String, Object>("类型", "攻略"));
                StrategyDetailActivity.go(getContext(), String.valueOf(info.strategy_id), "0");
            }
        }

        public void setInfo(QuestionResponse.QuestionItemOne info) {
            this.info = info;
            // These options give 4 dp rounded corners and a default house picture for an empty or
            // failing URL. Only the type 4 product icon uses them; the other images use
            // V3Utils.getStrategyOption().
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.mipmap.default_img_house)
                    .showImageOnFail(R.mipmap.default_img_house)
                    .cacheOnDisk(true)
                    .displayer(new RoundedBitmapDisplayer(AppUtils.dp2px(getContext(), 4)))
                    .build();
            // type selects which section is shown: 1 is text, 2 is image, 3 is strategy and 4 is
            // product. Every branch sets the visibility of all four sections, so nothing shown by
            // an earlier bind of the same row view stays visible.
            if (info.type == 1) {
                tv_content.setText(info.textarea);
                tv_content.setVisibility(View.VISIBLE);
                rl_product.setVisibility(View.GONE);
                ll_img.setVisibility(View.GONE);
                mRlStrategy.setVisibility(View.GONE);
            } else if (info.type == 2) {
                ImageLoader.getInstance().displayImage(info.imageUrl, iv_img, V3Utils.getStrategyOption());
                ll_img.setVisibility(View.VISIBLE);
                rl_product.setVisibility(View.GONE);
                mRlStrategy.setVisibility(View.GONE);
                tv_content.setVisibility(View.GONE);
            } else if (info.type == 3) {
                rl_product.setVisibility(View.GONE);
                ll_img.setVisibility(View.GONE);
                mTvStrategyTitle.setText(info.title);
                ImageLoader.getInstance().displayImage(info.cover_url, mIvIconStrategy, V3Utils.getStrategyOption());
                tv_content.setVisibility(View.GONE);
                mRlStrategy.setVisibility(View.VISIBLE);
            } else if (info.type == 4) {
                ll_img.setVisibility(View.GONE);
                tv_content.setVisibility(View.GONE);
                rl_product.setVisibility(View.VISIBLE);
                mRlStrategy.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage(info.cover_url, iv_icon, options);
                tv_product_title.setText(info.title);
                // The usage tag is shown only when usageName has a non-whitespace character; a
                // null, empty or blank value hides it.
                if (StringUtils.isNotBlank(info.usageName)) {
                    tv_tag.setText(info.usageName);
                    tv_tag.setVisibility(View.VISIBLE);
                } else {
                    tv_tag.setVisibility(View.GONE);
                }
                // getLine1() is parsed as HTML, so any markup in it is rendered rather than shown
                // as raw text.
                tv_line1.setText(Html.fromHtml(info.getLine1()));
                // An empty price and the string "0" both show the price-pending text. For example,
                // avgPrice "0" displays 价格待定, while "12000" is shown unchanged.
                if (!V3Utils.isEmpty(info.avgPrice) && !"0".equals(info.avgPrice)) {
                    tv_price.setText(info.avgPrice);
                } else {
                    tv_price.setText("价格待定");
                }
            } else {
                ll_img.setVisibility(View.GONE);
                rl_product.setVisibility(View.GONE);
                tv_content.setVisibility(View.GONE);
                mRlStrategy.setVisibility(View.GONE);
            }
        }
    }
}
