/*
 * Binds one matched house listing into a RecyclerView row: setInfo stores the HouseInfo, fills the
 * title, cover image, usage, tags and price lines, and rebuilds a horizontal floor list whose
 * inner adapter reads the same stored info for each floor row. A tap uses that stored info to call
 * an optional interceptor, log an analytics event and open the house detail screen, so a click
 * does nothing of its own until setInfo has run. Static helpers hllabel and hlnum put spans on
 * label words inside price text, and getUndefined builds the placeholder shown when there is no
 * average price.
 */
package com.dalvodor.m.holder;

import android.content.Context;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.m.MNEApplication;
import com.dalvodor.m.R;
import com.dalvodor.m.activity.FragmentActivity;
import com.dalvodor.m.activity.HouseDetailActivity;
import com.dalvodor.m.adapter.AfRecyclerAdapter;
import com.dalvodor.m.adapter.home.SpacesItemDecoration;
import com.dalvodor.m.base.BaseFragment;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.fragment.HouseFloorVH;
import com.dalvodor.m.model.MatchProductResponse;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.Utils;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.RBTag;
import com.dalvodor.m.view.home.FlowLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HouseVH1811 extends AfViewHolder {

    /**
     * Built once per holder in the constructor and reused for every cover load: an empty or failed
     * URL falls back to the default house image, and corners are rounded by 4dp.
     */
    DisplayImageOptions options;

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
    //楼层列表
    @BindView(R.id.rv_floor)
    RecyclerView mRvFloor;
    //介绍
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    //点赞数量
    @BindView(R.id.tv_like_count)
    TextView tvLikeCount;
    //诸如住宅,商铺等用途
    @BindView(R.id.tv_usage)
    TextView tvUsage;
    @BindView(R.id.rb_product_label)
    TextView rbProductLabel;

    /**
     * Replaced with a new instance on every setInfo call, and it refers to the same list object as
     * info.floors instead of holding its own copy.
     */
    FloorRecyclerViewAdapter recyclerViewAdapter;
    AfRecyclerAdapter<MatchProductResponse.HouseInfo.FloorsBean> mAdapter;

    /**
     * Set by setInfo and read by onClick and by the floor adapter; it is null until the first
     * bind.
     */
    public MatchProductResponse.HouseInfo info;
    BaseFragment mFragment;


    public HouseVH1811(View view) {
        super(view);
        ButterKnife.bind(this, view);
        // Applied once at construction, so tvPrice2 keeps this setting through every later bind of
        // the holder.
        V3Utils.throughText(tvPrice2, true);
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.default_img_house)
                .showImageOnFail(R.mipmap.default_img_house)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(AppUtils.dp2px(getContext(), 4)))
                .build();

        //这里上下文是fragmentAct
        Context context = view.getContext();
        // mFragment is only set when the view's context is a FragmentActivity; for any other
        // context it stays null.
        if (context instanceof FragmentActivity) {
            mFragment = (BaseFragment) ((FragmentActivity) context).getFragment();
        }

    }

    /**
     * Returns the n-th child of the tag flow layout cast to TextView; for an index past the last
     * child, getChildAt returns null.
     */
    public TextView getTag(int n) {
        return (TextView) flTag1.getChildAt(n);
    }

    /**
     * Views are recycled, so a branch that hides a view needs a matching branch that shows it on
     * the next bind; pos is not read in this body.
     */
    public void setInfo(MatchProductResponse.HouseInfo info, int pos) {
        this.info = info;
        // Only the non-zero case touches these two views; for a null or "0" price they keep
        // whatever visibility the layout or an earlier bind left.
        if (info.avg_price != null && !"0".equals(info.avg_price)) {
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice4.setVisibility(View.GONE);
        }

        // A blank or "0" surrounding price hides the line; around_price "15000", for example,
        // shows the fixed prefix followed by 15000/㎡.
        if (Utils.isBlank(info.around_price) || "0".equals(info.around_price)) {
            tvPrice2.setVisibility(View.GONE);
        } else {
            tvPrice2.setText("周边均价" + info.around_price + "/㎡");
            tvPrice2.setVisibility(View.VISIBLE);
        }

        tvXian.setVisibility(View.GONE);
        // A fresh adapter is attached on each bind so the floor row shows only this house's
        // floors; info.floors must be non-null, because getItemCount calls size() on it.
        recyclerViewAdapter = new FloorRecyclerViewAdapter(getContext(), info.floors);
        mRvFloor.setAdapter(recyclerViewAdapter);
        mRvFloor.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The decoration is added only on the first bind, so it does not stack when this
        // holder is bound again.
        if (mRvFloor.getItemDecorationCount() == 0)
            mRvFloor.addItemDecoration(new SpacesItemDecoration(0, getContext().getResources().getDimensionPixelSize(R.dimen.left_result), 0));
        recyclerViewAdapter.notifyDataSetChanged();

        //用途
        if (!Utils.isBlank(info.usage)) {
            // Shown only for a non-blank usage. A blank usage hides it.
            tvUsage.setText(info.usage);
            tvUsage.setVisibility(View.VISIBLE);
        } else {
            tvUsage.setVisibility(View.GONE);
        }

        RBTag.setHouseSaleStatus(tvTag, info.sale_status_label);
        ImageLoader.getInstance().displayImage(info.cover_url, ivIcon, options);
        tvTitle.setText(info.title);
        tvLine1.setText(Html.fromHtml(info.getLine1(2)));

        getTag(0);
        getTag(1);
        RBTag.toogle(flTag1, 5, info.taglist);

        //如果均价为空,显示"售价待定"
        if (V3Utils.isEmpty(info.getAvg_price())) {
            tvPrice.setText(getUndefined(14));
            tvPrice.setVisibility(View.VISIBLE);
        } else {
            // Otherwise the price text goes through hllabel, which gives any of the three label
            // words a 14dp size span, and "/㎡" is appended after the styled text.
            tvPrice.setText(hllabel(info.getAvg_price()).append("/㎡"));
        }

        if (Utils.isBlank(info.around_price) || "0".equals(info.around_price)) {
            tvPrice2.setVisibility(View.GONE);
        } else {
            tvPrice2.setText("周边均价" + info.around_price + "/㎡");
            tvPrice2.setVisibility(View.VISIBLE);
        }

        // tvDesc is bound optionally and may be null, and its visibility follows the text it
        // already holds, because setInfo never sets that text.
        if (tvDesc != null) tvDesc.setVisibility(TextUtils.isEmpty(tvDesc.getText()) ? View.GONE : View.VISIBLE);

    }

    @Override
    public void onClick(View v) {
        // The superclass handling below runs whether or not info has been set.
        if (info != null) {
            if (interceptor != null) {
                // The interceptor runs before the analytics event and navigation; its boolean
                // result is not read here.
                interceptor.onBefore(info);
            }
            // The match result is formatted as city_title_usage; for example, city X, title Y and
            // usage Z give X_Y_Z.
            V3Utils.onEvent(getContext(), "点击匹配楼盘", "", new Pair<String, Object>("触发位置",
                    "楼盘"), new Pair<String, Object>("匹配结果", String.format("%s_%s_%s",
                    DalvodorConfig.getCurrentCity(), info.title, info.usage))
            );
            HouseDetailActivity.go(getContext(), String.valueOf(info.product_id));
        }
        super.onClick(v);
    }

    /**
     * fromList is not read; this applies the same tvDesc visibility rule as the end of setInfo.
     */
    public void setFrom(int fromList) {
        if (tvDesc != null)
            tvDesc.setVisibility(TextUtils.isEmpty(tvDesc.getText()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Only the size span is set: color 0 and style -1 make hlnum skip the color and style spans.
     */
    public static SpannableStringBuilder hllabel(CharSequence s) {
        return hlnum(
                s, AppUtils.dp2px(MNEApplication.getInstance(), 14), 0, -1
        );
    }

    /**
     * When text is already a SpannableStringBuilder, spans are added to that same object and it is
     * returned; any other CharSequence is copied first. Matching runs on text while spans go on
     * sb, and both hold the same characters, so the match indices line up.
     */
    public static SpannableStringBuilder hlnum(CharSequence text, int size, int color, int style) {
        final SpannableStringBuilder sb;
        if (text instanceof SpannableStringBuilder) {
            sb = ((SpannableStringBuilder) text);
        } else {
            sb = new SpannableStringBuilder(text);
        }
        final Matcher matcher = Pattern.compile("(尾房价)|(折扣价)|(参考均价)").matcher(text);
        while (matcher.find()) {
            // Zero-length matches are skipped, so no empty span is set.
            if (matcher.start() == matcher.end()) continue;
            // Each span is optional: size must be positive, color non-zero and style at least 0
            // for its span to be set.
            if (size > 0)
                sb.setSpan(new AbsoluteSizeSpan(size), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (color != 0)
                sb.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (style >= 0)
                sb.setSpan(new StyleSpan(style), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

    public CharSequence getUndefined(int size) {
        // The range 0 to 4 covers exactly the four characters of this label. Colour, bold and a
        // 13dip size are fixed, so the size argument is not used.
        SpannableString ss = new SpannableString("售价待定");
        ss.setSpan(new ForegroundColorSpan(0xFF838A8C), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(13, true), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    Interceptor interceptor;


    /**
     * Hook that onClick calls before the event is logged and the detail screen opens.
     */
    public interface Interceptor {
        boolean onBefore(MatchProductResponse.HouseInfo info);
    }

    public void setInterceptor(Interceptor interceptor) {
        this.interceptor = interceptor;
    }


    //楼层列表
    public class FloorRecyclerViewAdapter extends RecyclerView.Adapter<HouseFloorVH> {

        //数据
        public List<MatchProductResponse.HouseInfo.FloorsBean> data = new ArrayList<>();
        //上下文
        public Context context;
        public LayoutInflater inflater;

        /**
         * data is kept by reference, so it is the same list as the house's floors.
         */
        public FloorRecyclerViewAdapter(Context context, List<MatchProductResponse.HouseInfo.FloorsBean> data) {
            this.data = data;
            this.context = context;
            inflater = LayoutInflater.from(context);

        }

        @Override
        public HouseFloorVH onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.list_item_home_floor, null);
            return new HouseFloorVH(view);
        }

        @Override
        public void onBindViewHolder(HouseFloorVH holder, int position) {
            // Each floor row also receives the enclosing holder's current info, read from the
            // outer class at bind time.
            holder.setInfo(data.get(position), info);

        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
