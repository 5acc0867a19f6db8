/*
 * Binds a new-house listing card and turns a click on it into an analytics event plus navigation
 * to the house detail page. setInfo keeps the HouseInfoNew in info, which onClick reads, so an
 * unbound card only gets the base click handling. The static helpers build styled price text:
 * hlnum resizes or colors price-type labels inside a string, and the getUndefined variants return
 * a fixed price-pending text.
 */
package com.dalvodor.m.holder.newproduct;

import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.m.MNEApplication;
import com.dalvodor.m.R;
import com.dalvodor.m.activity.FragmentActivity;
import com.dalvodor.m.activity.HouseDetailActivity;
import com.dalvodor.m.base.BaseFragment;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.holder.AfViewHolder;
import com.dalvodor.m.model.newproduct.HouseInfoNew;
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

public class HouseNewVH extends AfViewHolder {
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
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_usage)
    TextView tvUsage;
    @BindView(R.id.rb_product_label)
    TextView rbProductLabel;

    public HouseInfoNew info;

    /**
     * Returns the flow layout's child at index cast to TextView. ViewGroup.getChildAt yields null
     * for an index outside the children, and a child that is not a TextView throws
     * ClassCastException.
     */
    public TextView getTag(int index) {
        return (TextView) flTag1.getChildAt(index);
    }

    public HouseNewVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The house placeholder stands in for both an empty URL and a failed load, images are
        // cached on disk, and corners are rounded by 4dp converted to pixels for this context.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.default_img_house)
                .showImageOnFail(R.mipmap.default_img_house)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(AppUtils.dp2px(getContext(), 4)))
                .build();
        if (itemView.getContext() instanceof FragmentActivity) {
            mFragment = (BaseFragment) ((FragmentActivity) itemView.getContext()).getFragment();
        }
    }

    DisplayImageOptions options;
    BaseFragment mFragment;

    public void setInfo(HouseInfoNew info) {
        this.info = info;
        // A present, non-zero average price shows tvPrice and hides tvPrice4; otherwise both keep
        // whatever visibility they already had.
        if (info.avgPrice != null && !"0".equals(info.avgPrice)) {
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice4.setVisibility(View.GONE);
        }
        tvXian.setVisibility(View.GONE);
        // A blank usage label hides tvUsage.
        if (!Utils.isBlank(info.usageLabel)) {
            tvUsage.setText(info.usageLabel);
            tvUsage.setVisibility(View.VISIBLE);
        } else {
            tvUsage.setVisibility(View.GONE);
        }
        RBTag.setHouseSaleStatus(tvTag, info.saleStatusLabel);
        ImageLoader.getInstance().displayImage(info.coverUrl, ivIcon, options);
        tvTitle.setText(info.title);
        tvLine1.setText(Html.fromHtml(info.getLine1(2)));
        getTag(0);
        getTag(1);
        RBTag.toogle(flTag1, 4, info.taglist);
        if (info.avgPrice != null && !"0".equals(info.avgPrice)) {
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice4.setVisibility(View.GONE);
        }
        // An empty average price shows the red price-pending text. Otherwise hllabel sizes any
        // price-type label inside it: "参考均价12000" gets a 14dp span on its first four characters
        // and then becomes "参考均价12000/㎡".
        if (V3Utils.isEmpty(info.avgPrice)) {
            tvPrice.setText(getUndefinedRed(14));
            tvPrice.setVisibility(View.VISIBLE);
        } else {
            tvPrice.setText(hllabel(info.avgPrice).append("/㎡"));
        }
        // The surrounding average is shown only when it is non-blank and not "0"; "15000" renders
        // as "周边均价15000/㎡".
        if (!Utils.isBlank(info.aroundPrice) && !"0".equals(info.aroundPrice)) {
            tvPrice2.setText("周边均价" + info.aroundPrice + "/㎡");
            tvPrice2.setVisibility(View.VISIBLE);
        } else {
            tvPrice2.setVisibility(View.GONE);
        }
        // tvDesc and tvRank are optional in the layout and may be null. Each is hidden when the
        // text it just received is empty, which also covers a null comment or ranking label.
        if (tvDesc != null) {
            tvDesc.setText(info.comment);
            tvDesc.setVisibility(TextUtils.isEmpty(tvDesc.getText()) ? View.GONE : View.VISIBLE);
        }
        if (tvRank != null) {
            tvRank.setText(info.rankingLabel);
            tvRank.setVisibility(!TextUtils.isEmpty(tvRank.getText()) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The interceptor runs first, and the click continues whatever it returns. Houses with
        // isRecommend 1 log the nearby-house event and all others log the plain house event, both
        // with a "city_title_usage" attribute. The detail page then opens with productId as a
        // string.
        if (info != null) {
            if (interceptor != null) {
                interceptor.onBefore(info);
            }
            if (info.isRecommend == 1) {
                V3Utils.onEvent(getContext(), "点击周边楼盘", "",
                        new Pair<String, Object>("楼盘名称", String.format("%s_%s_%s", DalvodorConfig.getCurrentCity(), this.info.title, this.info.usageLabel)));
            } else {
                V3Utils.onEvent(getContext(), "点击楼盘", "",
                        new Pair<String, Object>("楼盘名称", String.format("%s_%s_%s", DalvodorConfig.getCurrentCity(), this.info.title, this.info.usageLabel)));
            }
            HouseDetailActivity.go(getContext(),
                    String.valueOf(info.productId));
        }
        super.onClick(v);
    }

    /**
     * Recomputes tvDesc visibility from its current text, hidden when empty.
     */
    public void setFrom(int fromType) {
        if (tvDesc != null) {
            tvDesc.setVisibility(TextUtils.isEmpty(tvDesc.getText()) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Sizes price-type labels at 14dp converted to pixels through the application context. It adds
     * no color or style, because hlnum skips color 0 and style -1.
     */
    public static SpannableStringBuilder hllabel(CharSequence text) {
        return hlnum(text, AppUtils.dp2px(MNEApplication.getInstance(), 14), 0, -1);
    }

    /**
     * When text is already a SpannableStringBuilder, the spans go onto that same object and it is
     * returned; otherwise a new builder copies the text. Each match of the three label words gets
     * a size span when size is positive (in pixels), a color span when color is non-zero, and a
     * style span when style is 0 or more.
     */
    public static SpannableStringBuilder hlnum(CharSequence text, int size, int color, int style) {
        SpannableStringBuilder enhanced;
        if (text instanceof SpannableStringBuilder) enhanced = ((SpannableStringBuilder) text);
        else enhanced = new SpannableStringBuilder(text);
        Pattern p = Pattern.compile("(尾房价)|(折扣价)|(参考均价)");
        Matcher matcher = p.matcher(text);
        while (matcher.find()) {
            // An empty match would give a zero-width span range, so it is skipped.
            if (matcher.start() == matcher.end()) continue;
            if (size > 0)
                enhanced.setSpan(new AbsoluteSizeSpan(size), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (color != 0)
                enhanced.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (style >= 0)
                enhanced.setSpan(new StyleSpan(style), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return enhanced;
    }

    /**
     * All three placeholders span the four characters of "售价待定" at 13dp; they differ only in color
     * and in bold versus normal weight.
     */
    public static CharSequence getUndefined(int size) {
        SpannableString string = new SpannableString("售价待定");
        string.setSpan(new ForegroundColorSpan(0xFF838A8C), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new AbsoluteSizeSpan(13, true), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }

    public static CharSequence getUndefinedRed(int size) {
        SpannableString string = new SpannableString("售价待定");
        string.setSpan(new ForegroundColorSpan(0xFFFA5640), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new AbsoluteSizeSpan(13, true), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }

    public static CharSequence getUndefinedNormal(int size) {
        SpannableString string = new SpannableString("售价待定");
        string.setSpan(new ForegroundColorSpan(0xFF838A8C), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new StyleSpan(Typeface.NORMAL), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new AbsoluteSizeSpan(13, true), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }

    /**
     * Set through setInterceptor; while it is null, clicks go straight to tracking and navigation.
     */
    Interceptor interceptor;

    public void setInterceptor(Interceptor i) {
        this.interceptor = i;
    }

    /**
     * Called from onClick with the bound house before the event is logged.
     */
    public interface Interceptor {
        boolean onBefore(HouseInfoNew info);
    }
}
