/*
 * Binds one property listing record to a list row. The constructor binds the view fields through
 * ButterKnife and builds the image options. setInfo copies the record's title, cover, tags and
 * prices into those views, setting each view's visibility from its value. onClick later reads the
 * stored record to call the optional interceptor, log an analytics event and open the detail
 * screen for its product id. The static helpers build styled price text: hlnum restyles label
 * words inside a price string, and the getUndefined variants return a fixed four-character
 * placeholder.
 */
package com.dalvodor.m.holder.productv2;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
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
import com.dalvodor.m.activity.STDetailH5Activity;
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

public class HouseV2VH extends AfViewHolder {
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
    // optional view, may be absent from the layout
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    // optional view, may be absent from the layout
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_usage)
    TextView tvUsage;
    @BindView(R.id.rb_product_label)
    TextView rbProductLabel;

    public HouseV2VH(View itemView) {
        super(itemView);
        // This must run before any view field is used, because it fills the fields through the
        // generated binding. A required id missing from the layout throws at this point.
        ButterKnife.bind(this, itemView);
        // One options object is built per holder: 4dp rounded corners, the default house image for
        // an empty URI or a failed load, and disk caching.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.default_img_house)
                .displayer(new RoundedBitmapDisplayer(AppUtils.dp2px(getContext(), 4)))
                .showImageOnFail(R.mipmap.default_img_house)
                .cacheOnDisk(true).build();
        Context context = itemView.getContext();
        // mFragment is only set when the row is hosted by a FragmentActivity, so it stays null in
        // any other context.
        if (context instanceof FragmentActivity) {
            mFragment = (BaseFragment) ((FragmentActivity) context).getFragment();
        }
    }

    /**
     * ViewGroup.getChildAt returns null for an index outside the child range, and a child that is
     * not a TextView makes the cast throw.
     */
    public TextView getTag(int index) {
        return (TextView) flTag1.getChildAt(index);
    }

    /**
     * This holds the last record passed to setInfo. While it is null, onClick only runs the base
     * click.
     */
    public HouseInfoNew info;
    DisplayImageOptions options;
    BaseFragment mFragment;

    public void setInfo(HouseInfoNew info) {
        this.info = info;
        // tvPrice is shown and tvPrice4 hidden only when avgPrice is non-null and is not the
        // literal "0". Otherwise both keep the visibility they already had.
        if (info.avgPrice != null && !"0".equals(info.avgPrice)) {
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice4.setVisibility(View.GONE);
        }
        tvXian.setVisibility(View.GONE);
        // A blank usage label clears the text as well as hiding the view, so a reused row shows
        // nothing from its previous record.
        if (!Utils.isBlank(info.usageLabel)) {
            tvUsage.setText(info.usageLabel);
            tvUsage.setVisibility(View.VISIBLE);
        } else {
            tvUsage.setText(null);
            tvUsage.setVisibility(View.GONE);
        }
        RBTag.setHouseSaleStatus(tvTag, info.saleStatusLabel);
        // A null or empty cover URL shows the default image through the options built in the
        // constructor.
        ImageLoader.getInstance().displayImage(info.coverUrl, ivIcon, options);
        tvTitle.setText(info.title);
        // getLine1(2) yields HTML markup, which is rendered into styled text here.
        tvLine1.setText(Html.fromHtml(info.getLine1(2)));
        getTag(0);
        getTag(1);
        RBTag.toogle(flTag1, 4, info.taglist);
        if (info.avgPrice != null && !"0".equals(info.avgPrice)) {
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice4.setVisibility(View.GONE);
        }
        // With no average price, the red placeholder replaces the price and forces the view
        // visible.
        if (V3Utils.isEmpty(info.avgPrice)) {
            tvPrice.setText(getUndefinedRed(14));
            tvPrice.setVisibility(View.VISIBLE);
        } else {
            // An avgPrice of 12000 contains none of the label words, so hllabel adds no span, and
            // the text becomes 12000 followed by the per-square-metre unit.
            tvPrice.setText(hllabel(info.avgPrice).append("元/㎡"));
        }

        // The surrounding price is only shown when it is non-blank and not "0". For example, 8500
        // is placed between the fixed prefix and the unit suffix.
        if (!Utils.isBlank(info.aroundPrice) && !"0".equals(info.aroundPrice)) {
            tvPrice2.setText("周边均价" + info.aroundPrice + "元/㎡");
            tvPrice2.setVisibility(View.VISIBLE);
        } else {
            tvPrice2.setVisibility(View.GONE);
        }

        if (tvDesc != null) {
            tvDesc.setText(info.comment);
            // Visibility is read from the text after setText, so a null or empty comment hides the
            // view. The null check is needed because this view is bound as optional.
            tvDesc.setVisibility(TextUtils.isEmpty(tvDesc.getText()) ? View.GONE : View.VISIBLE);
        }
        if (tvRank != null) {
            tvRank.setText(info.rankingLabel);
            tvRank.setVisibility(TextUtils.isEmpty(tvRank.getText()) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The click handler calls this before logging and navigation, once per click while a record is
     * set.
     */
    public interface Interceptor {
        boolean onBefore(HouseInfoNew info);
    }

    @Override
    public void onClick(View v) {
        if (info != null) {
            if (null != interceptor) {
                interceptor.onBefore(info);
            }
            // Inside STDetailH5Activity, the event is labelled with the current city and that
            // activity's infoResponse title, joined by an underscore.
            if (getContext() instanceof STDetailH5Activity) {
                STDetailH5Activity activity = (STDetailH5Activity) getContext();
                V3Utils.onEvent(getContext(), "攻略里面点击推荐楼盘里面的楼盘", "",
                        new Pair<String, Object>(
                                "攻略名称",
                                String.format("%s_%s",
                                        DalvodorConfig.getCurrentCity(),
                                        activity.infoResponse.title)
                        ));
            } else {
                // A recommended record (isRecommend == 1) logs a different event from other
                // records. Both events use the label city_title_usage. String.format writes a null
                // usage label as the text "null".
                if (info.isRecommend == 1) {
                    V3Utils.onEvent(getContext(), "点击周边楼盘", "",
                            new Pair<String, Object>(
                                    "楼盘名称",
                                    String.format("%s_%s_%s",
                                            DalvodorConfig.getCurrentCity(), info.title, info.usageLabel)
                            ));
                } else {
                    V3Utils.onEvent(getContext(), "点击楼盘", "",
                            new Pair<String, Object>(
                                    "楼盘名称",
                                    String.format("%s_%s_%s",
                                            DalvodorConfig.getCurrentCity(), info.title, info.usageLabel)
                            ));
                }
            }
            // productId is passed as its decimal string.
            HouseDetailActivity.go(getContext(), String.valueOf(info.productId));
        }
        // The base click runs on every click, including when no record has been set.
        super.onClick(v);
    }

    public void setFrom(int from) {
        // This re-applies tvDesc visibility from its current text, with the same null check that
        // setInfo uses for this optional view.
        if (tvDesc != null) {
            tvDesc.setVisibility(TextUtils.isEmpty(tvDesc.getText()) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The pattern has three alternative label words, and hlnum restyles each occurrence of them.
     */
    static Pattern pHL = Pattern.compile("(尾房价)|(折扣价)|(参考均价)");

    /**
     * Color 0 and style -1 disable those spans in hlnum, so only a 14dp size span is applied to
     * each label match.
     */
    public static SpannableStringBuilder hllabel(CharSequence orginal) {
        return hlnum(orginal, AppUtils.dp2px(MNEApplication.getInstance(), 14), 0, -1);
    }

    /**
     * If the input is already a SpannableStringBuilder, spans are added to that same object and it
     * is returned. Any other CharSequence is first copied into a new builder. A size of 0 or less,
     * a color of 0 or a negative style each skip the matching span.
     */
    public static SpannableStringBuilder hlnum(CharSequence orginal, int size, int color, int style) {
        SpannableStringBuilder span = (orginal instanceof SpannableStringBuilder) ? (SpannableStringBuilder) orginal
                : new SpannableStringBuilder(orginal);
        // Matching runs on the input text, so the match indices line up with the builder, which
        // holds the same characters.
        Matcher m = pHL.matcher(orginal);
        while (m.find()) {
            // A zero-length match would give an empty span range, so it is skipped.
            if (m.start() == m.end()) continue;
            if (size > 0)
                span.setSpan(new AbsoluteSizeSpan(size), m.start(), m.end(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (color != 0)
                span.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (style >= 0)
                span.setSpan(new StyleSpan(style), m.start(), m.end(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * The 0 to 4 range covers the whole fixed text. The size is a fixed 13dp, bold and grey.
     */
    public static CharSequence getUndefined(int size) {
        SpannableString ss = new SpannableString("售价待定");
        ss.setSpan(new ForegroundColorSpan(0xFF838a8c), 0, 4,
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(13, true), 0, 4, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }


    /**
     * This is the same as getUndefined, but the text is red.
     */
    public static CharSequence getUndefinedRed(int size) {
        SpannableString ss = new SpannableString("售价待定");
        ss.setSpan(new ForegroundColorSpan(0xFFFA5640), 0, 4,
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(13, true), 0, 4, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * This is the same grey placeholder, but with normal weight instead of bold.
     */
    public static CharSequence getUndefinedNormal(int size) {
        SpannableString ss = new SpannableString("售价待定");
        ss.setSpan(new ForegroundColorSpan(0xFF838a8c), 0, 4,
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.NORMAL), 0, 4, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(13, true), 0, 4, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    Interceptor interceptor;

    /**
     * Passing null removes the interceptor, and onClick then skips that call.
     */
    public void setInterceptor(Interceptor interceptor) {
        this.interceptor = interceptor;
    }
}
