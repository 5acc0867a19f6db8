/*
 * Shows one building entry in a special-price feed: a rounded cover image, a title, an area and
 * usage line, a description with the average price in a highlight colour, and a subscribe button.
 * The button label reflects the current subscription state. The constructor builds the image
 * options and a SubscribeBtnVH around the button. Each setInfo call then refreshes the views,
 * hands the item and the Subscribable.Document to that helper's config, and calls postAttachLayout
 * with this holder. A click on the button and a click elsewhere both build a map keyed by
 * product_id, then call simpleInfo with type 1 or 2.
 */
package com.dalvodor.m.holder.home;

import android.text.Html;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.HouseDetailActivity;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.holder.AfViewHolder;
import com.dalvodor.m.holder.subscribe.Subscribable;
import com.dalvodor.m.holder.subscribe.SubscribeBtnVH;
import com.dalvodor.m.model.HomeSpecialNews;
import com.dalvodor.m.utilities.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.trello.rxlifecycle4.components.RxActivity;

import java.util.HashMap;
import java.util.Map;

public class SpecialStateItemVH extends AfViewHolder {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    RxActivity rxActivity;
    @BindView(R.id.btn_subscribe)
    TextView btnSubscribe;

    public HomeSpecialNews info;

    SubscribeBtnVH subscribeBtnVH;
    Subscribable.Document document;

    public SpecialStateItemVH(View itemView, RxActivity rxActivity) {
        super(itemView);
        this.rxActivity = rxActivity;
        ButterKnife.bind(this, itemView);
        // These options serve every bind of this holder: the default house image stands in for an
        // empty or failed URL, images are cached on disk, and corners are rounded by 4dp converted
        // to pixels.
        options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.mipmap.default_img_house)
                .showImageOnFail(R.mipmap.default_img_house).cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(AppUtils.dp2px(getContext(), 4))).build();

        subscribeBtnVH = new SubscribeBtnVH(btnSubscribe, rxActivity);
        btnSubscribe.setOnClickListener(this);
        subscribeBtnVH.setPreCallback(new SubscribeBtnVH.PreCallback() {
            @Override
            public boolean handle() {
                return true;
            }
        });
    }

    DisplayImageOptions options;

    public void setInfo(HomeSpecialNews info, Subscribable.Document document) {
        this.info = info;
        ImageLoader.getInstance().displayImage(info.cover_url, ivIcon, options);
        tvTitle.setText(info.title);
        this.document = document;
        tvTitle1.setText(info.area_address + "丨" + info.usage);
        // Only the price sits inside the font tag, so Html.fromHtml colours it alone; the prefix,
        // middle and final remarks are joined around it as plain text.
        String p = "<font color='#FA5640'>" + info.avg_price + "</font>";
        String pre = info.prefix_remark + p + info.middle_remark + info.final_remark;
        tvDesc.setText(Html.fromHtml(pre));
        if (info.isSubscribed()) {
            btnSubscribe.setText("已订阅该楼盘特价房动态");
        } else {
            btnSubscribe.setText("订阅该楼盘特价房动态");
        }
        // The config is reassigned on each bind so it refers to the current item and document
        // before postAttachLayout is called with this holder.
        subscribeBtnVH.getSubConfig().subscribable = info;
        subscribeBtnVH.getSubConfig().document = document;
        subscribeBtnVH.getSubConfig().postAttachLayout(this);
    }

    public HomeSpecialNews getInfo() {
        return info;
    }

    @Override
    public void onClick(View view) {
        if (view == btnSubscribe) {
            // Nothing is reported before the first setInfo, while info is still null.
            if (info != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("product_id", info.id);
                simpleInfo(map, 1);
            }
        } else {
            if (info != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("product_id", info.id);
                simpleInfo(map, 2);
            }
        }
    }

    /**
     * Needs setInfo to have run first, since info is dereferenced for its id and title.
     */
    public void jump() {
        HouseDetailActivity.go(getContext(), String.valueOf(info.id));
        Pair<String, String> pair = new Pair<>("楼盘名称", DalvodorConfig.getCurrentCity() + "_" + info.title);
    }

    public void simpleInfo(Map<String, Object> map, int type) {
    }
}
