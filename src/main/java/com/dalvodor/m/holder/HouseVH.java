/*
 * Binds one house listing into a list row and sends a tap to analytics and the house detail
 * screen. It works like HouseQuestionVH but reads a different set of HouseInfo fields, binds a
 * product label view, has a setter for the interceptor and logs a third kind of event. The
 * constructor binds views and builds image options; setInfo stores the item in info and fills the
 * row, and onClick depends on that stored item. Static helpers build the price text: hllabel and
 * hlnum resize price label words, and three getUndefined variants give "售价待定" in different colour
 * and weight.
 */
package com.dalvodor.m.holder;

import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.m.MNEApplication;
import com.dalvodor.m.R;
import com.dalvodor.m.activity.FragmentActivity;
import com.dalvodor.m.activity.HouseDetailActivity;
import com.dalvodor.m.activity.STDetailH5Activity;
import com.dalvodor.m.base.BaseFragment;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.model.MatchProductResponse;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.Utils;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.RBTag;
import com.dalvodor.m.view.home.FlowLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 楼盘列表项ViewHolder
 */
public class HouseVH extends AfViewHolder {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_xian)
    TextView tvXian;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_zhe)
    TextView tvZhe;
    @BindView(R.id.tv_line1)
    TextView tvLine1;
    @BindView(R.id.fl_tag1)
    FlowLayout flTag1;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price1)
    TextView tvPrice1;
    @BindView(R.id.tv_price2)
    TextView tvPrice2;
    @BindView(R.id.tv_price4)
    TextView tvPrice4;
    /**
     * Left null when the layout lacks tv_desc, so every use checks it first.
     */
    @BindView(R.id.tv_desc)
    @Nullable TextView tvDesc;
    @BindView(R.id.tv_rank)
    @Nullable TextView tvRank;

    /**
     * Required: the row layout must contain rb_product_label, or binding fails.
     */
    @BindView(R.id.rb_product_label)
    TextView rbProductLabel;
    @BindView(R.id.tv_usage)
    TextView tvUsage;

    /**
     * Item last given to setInfo; onClick navigates only while it is non-null.
     */
    public MatchProductResponse.HouseInfo info;
    BaseFragment mFragment;

    /**
     * Set through setInterceptor and called first in onClick, before the event and the navigation.
     */
    Interceptor interceptor;
    public HouseVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Uses a placeholder for a missing URL or a failed load, caches on disk, and rounds
        // corners with a radius of AppUtils.dp2px(context, 4).
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.default_img_house)
                .showImageOnFail(R.mipmap.default_img_house).cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(AppUtils.dp2px(getContext(), 4)))
                .build();
        // Stays null unless the row's context is a FragmentActivity.
        if(itemView.getContext() instanceof FragmentActivity){
            mFragment = (BaseFragment)((FragmentActivity)(itemView.getContext())).getFragment();
        }
    }

    DisplayImageOptions options;

    public TextView getTag(int idx) {
        return (TextView) flTag1.getChildAt(idx);
    }
    public void setInfo(MatchProductResponse.HouseInfo info){
        this.info = info;
        // Shows tvPrice and hides tvPrice4 only when avg_price is non-null and not "0".
        if (info.avg_price != null && !"0".equals(info.avg_price)) {
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice4.setVisibility(View.GONE);
        }

        tvXian.setVisibility(View.GONE);
        // usage is shown only when non-blank and hidden otherwise, so reused rows don't keep the
        // previous label.
        if (!Utils.isBlank(info.usage)) {
            tvUsage.setText(info.usage);

            tvUsage.setVisibility(View.VISIBLE);
        } else {
            tvUsage.setVisibility(View.GONE);
        }
        RBTag.setHouseSaleStatus(tvTag, info.sale_status_label);

        ImageLoader.getInstance().displayImage(info.cover_url, ivIcon, options);
        tvTitle.setText(info.title);
        // getLine1(2) supplies HTML, which is parsed so its tags render as styling.
        tvLine1.setText(Html.fromHtml(info.getLine1(2)));
        TextView tv1 = getTag(0);
        TextView tv2 = getTag(1);
        RBTag.toogle(flTag1, 4, info.taglist);
        if (info.avg_price != null && !"0".equals(info.avg_price)) {
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice4.setVisibility(View.GONE);
        }

        // The emptiness check reads getAvg_price(). With no value, the "售价待定" text from
        // getUndefinedRed is shown. Otherwise "参考均价15000" becomes "参考均价15000元/㎡", with the label
        // characters resized.
        if (V3Utils.isEmpty(info.getAvg_price())) {
            tvPrice.setText(getUndefinedRed(14));
            tvPrice.setVisibility(View.VISIBLE);
        } else {
            tvPrice.setText(hllabel(info.getAvg_price()).append("元/㎡"));
        }
        // Shows "周边均价<price>元/㎡" only when around_price is non-blank and not "0".
        if (!Utils.isBlank(info.around_price) && !"0".equals(info.around_price)) {
            tvPrice2.setText("周边均价" + info.around_price + "元/㎡");
            tvPrice2.setVisibility(View.VISIBLE);
        } else {
            tvPrice2.setVisibility(View.GONE);
        }

        // Visibility follows the text actually set, so a null or empty comment hides the view;
        // tvRank below uses the same rule.
        if (tvDesc != null){
            tvDesc.setText(info.comment);
            tvDesc.setVisibility(TextUtils.isEmpty(tvDesc.getText()) ? View.GONE : View.VISIBLE);
        }
        if (tvRank != null){
            tvRank.setText(info.rankingLabel);
            tvRank.setVisibility(!TextUtils.isEmpty(tvRank.getText()) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Reports the tap to analytics, then opens HouseDetailActivity for product_id.
        if(info != null) {
            if(interceptor != null) {
                interceptor.onBefore(info);
            }
            // On the article screen, the event carries "<city>_<article title>". When is_recommend
            // is 1, the surrounding-house event is logged; any other value logs the plain house
            // event. Both of those carry "<city>_<title>_<usage>".
            if (getContext() instanceof STDetailH5Activity) {
                STDetailH5Activity activity = (STDetailH5Activity) getContext();
                V3Utils.onEvent(getContext(), "攻略里面点击推荐楼盘里面的楼盘","", new Pair<String, Object>("攻略名称",
                        String.format("%s_%s", DalvodorConfig.getCurrentCity(), activity.infoResponse.title)));
            }else if (info.is_recommend == 1){
                V3Utils.onEvent(getContext(), "点击周边楼盘", "", new Pair<String, Object>("楼盘名称",
                        String.format("%s_%s_%s", DalvodorConfig.getCurrentCity(), info.title, info.usage)));
            } else {
                V3Utils.onEvent(getContext(), "点击楼盘", "", new Pair<String, Object>("楼盘名称",
                        String.format("%s_%s_%s", DalvodorConfig.getCurrentCity(), info.title, info.usage)));
            }
            // String.valueOf turns the product id into the text form that HouseDetailActivity.go
            // takes.
            HouseDetailActivity.go(getContext(), String.valueOf(info.product_id));
        }
        // The base handler runs in every case, even with no item bound.
        super.onClick(v);
    }

    /**
     * Recomputes tvDesc visibility from the text it already holds.
     */
    public void setFrom(int from) {
        if(tvDesc != null){
            tvDesc.setVisibility(TextUtils.isEmpty(tvDesc.getText()) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Resizes the label words in s to AppUtils.dp2px(…, 14) pixels with no colour or style, and
     * returns the builder so a unit can be appended.
     */
    public static SpannableStringBuilder hllabel(CharSequence s) {
        return hlnum(s, AppUtils.dp2px(MNEApplication.getInstance(), 14), 0, -1);
    }

    /**
     * Spans every occurrence of 尾房价, 折扣价 or 参考均价. A SpannableStringBuilder argument is changed in
     * place and returned; any other CharSequence is copied first. size is in pixels, applied
     * only when > 0. color is a colour, skipped when 0. style is a Typeface style, skipped when
     * negative.
     */
    public static SpannableStringBuilder hlnum(CharSequence s, int size, int color, int style) {
        // builder is s itself or a copy of it, so offsets found in s line up with builder.
        SpannableStringBuilder builder;
        if (s instanceof SpannableStringBuilder)
            builder = (SpannableStringBuilder) s;
        else
            builder = new SpannableStringBuilder(s);
        // For "尾房价8000", one match spans 0..3 and gets each enabled span; text with no label word
        // is returned without new spans.
        Matcher matcher = Pattern.compile("(尾房价)|(折扣价)|(参考均价)").matcher(s);
        while (matcher.find()) {
            if (matcher.start() == matcher.end()) continue;
            if (size > 0)
                builder.setSpan(new AbsoluteSizeSpan(size), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (color != 0)
                builder.setSpan(new ForegroundColorSpan(color), matcher.start(),
                        matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (style >= 0)
                builder.setSpan(new StyleSpan(style), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Covers all four characters of "售价待定" with a fixed colour, bold weight and a 13dp size.
     */
    public static CharSequence getUndefined(int wordSize) {
        SpannableString sp = new SpannableString("售价待定");
        ForegroundColorSpan span = new ForegroundColorSpan(0xff838a8c);
        sp.setSpan(span, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan span2 = new StyleSpan(Typeface.BOLD);
        sp.setSpan(span2, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan span3 = new AbsoluteSizeSpan(13, true);
        sp.setSpan(span3, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * Same text and 13dp size as getUndefined, bold, but in another colour; setInfo uses this
     * variant when the average price is empty.
     */
    public static CharSequence getUndefinedRed(int wordSize) {
        SpannableString sp = new SpannableString("售价待定");
        ForegroundColorSpan span = new ForegroundColorSpan(0xfffa5640);
        sp.setSpan(span, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan span2 = new StyleSpan(Typeface.BOLD);
        sp.setSpan(span2, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan span3 = new AbsoluteSizeSpan(13, true);
        sp.setSpan(span3, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * Same colour and 13dp size as getUndefined, but with normal weight instead of bold.
     */
    public static CharSequence getUndefinedNormal(int wordSize) {
        SpannableString sp = new SpannableString("售价待定");
        ForegroundColorSpan span = new ForegroundColorSpan(0xff838a8c);
        sp.setSpan(span, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan span2 = new StyleSpan(Typeface.NORMAL);
        sp.setSpan(span2, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan span3 = new AbsoluteSizeSpan(13, true);
        sp.setSpan(span3, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * Replaces any earlier interceptor; passing null stops the callback, because onClick checks
     * for null.
     */
    public void setInterceptor(Interceptor interceptor) {
        this.interceptor = interceptor;
    }

    public interface Interceptor{
        /**
         * 点击跳转前回调
         */
        boolean onBefore(MatchProductResponse.HouseInfo house);
    }

}
