/*
 * Binds a StrategyNewItem to a list row with a rounded cover icon, a title that can be
 * highlighted, an HTML summary, a tag row and a read count. On any click the row opens the
 * strategy detail page and logs an analytics event chosen by the page the list came from. setInfo
 * must run before any click, because onClick reads the item that setInfo stores. Unlike the
 * StrategyType holders, this class binds its own views in its constructor.
 */
package com.dalvodor.m.holder.strategyv2;

import android.text.Html;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.StrategyDetailActivity;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.fragment.SearchFragment;
import com.dalvodor.m.holder.AfViewHolder;
import com.dalvodor.m.model.strategy.StrategyNewItem;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.StrategyUtils;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.home.FlexibleRoundedBitmapDisplayer;
import com.dalvodor.m.view.home.FlowLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.apache.commons.lang3.StringUtils;

public class StrategyV2VH extends AfViewHolder {

    StrategyNewItem info;

    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_like)
    TextView tv_like;
    @BindView(R.id.tv_look)
    TextView tv_look;
    @BindView(R.id.tv_tag)
    TextView tv_tag;

    @BindView(R.id.fl_tag1)
    FlowLayout mFlTag1;

    public StrategyV2VH(View itemView) {
        super(itemView);
        // ButterKnife fills the @BindView fields here, so nothing may touch them before this call.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Navigation happens for whatever view was clicked. The mode argument is "0", and the id
        // becomes a string by concatenation.
        StrategyDetailActivity.go(getContext(), "" + info.id, "0");
        // The event depends on pageFrom: 1 logs a search-result click, 2 a home-page list click,
        // and 3 and 4 use their own event names. Any other value logs nothing. For 1 the position
        // value is the current city followed by "_攻略_大家都在看".
        if (info.pageFrom == 1) {
            Pair<String, String> params = new Pair<>("触发位置", String.format("%s_%s", DalvodorConfig.getCurrentCity(), "攻略_大家都在看"));
            V3Utils.onEvent(getContext(), "点击搜索结果", "", params);
        } else if (info.pageFrom == 2) {
            Pair<String, String> params = new Pair<>("触发位置", "列表");
            V3Utils.onEvent(getContext(), "首页点击买房攻略", "", params);
        } else if (info.pageFrom == 3) {
            Pair<String, String> params = new Pair<>("攻略名称", String.format("%s_%s_%s", DalvodorConfig.getCurrentCity(), info.channelTitle, info.title));
            V3Utils.onEvent(getContext(), "点击攻略", "");
        } else if (info.pageFrom == 4) {
            Pair<String, String> params = new Pair<>("攻略名称", String.format("%s_%s_%s", DalvodorConfig.getCurrentCity(), info.channelTitle, info.title));
            V3Utils.onEvent(getContext(), "其他人在看", "", params);
        }

    }

    public void setInfo(StrategyNewItem info) {
        this.info = info;
        final DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.default_img_house)
                .showImageOnFail(R.mipmap.default_img_house)
                .cacheOnDisk(true)
                .displayer(new FlexibleRoundedBitmapDisplayer(AppUtils.dp2px(getContext(), 3)))
                .build();
        ImageLoader.getInstance().displayImage(info.coverUrl, iv_icon, options);
        // With a non-blank color the title is drawn by SearchFragment.hl, which also receives the
        // app's primary color. Otherwise the title is set as plain text.
        if (StringUtils.isNotBlank(info.color)) {
            SearchFragment.hl(tvTitle, info.title, info.color, AppUtils.getColor(getContext(), R.color.colorPrimary));
        } else {
            tvTitle.setText(info.title);
        }
        // describe is first reduced by StrategyUtils.getSingleContentNew, and the result is parsed
        // as HTML, so markup in it is rendered rather than shown as text.
        tv_content.setText(Html.fromHtml(StrategyUtils.getSingleContentNew(info.describe), Html.FROM_HTML_MODE_COMPACT));

        // INVISIBLE hides the tag row for pageFrom 1 but keeps its layout space. tv_tag is hidden
        // the same way on every bind.
        if (info.pageFrom == 1) {
            mFlTag1.setVisibility(View.INVISIBLE);
        } else {
            mFlTag1.setVisibility(View.VISIBLE);
        }
        tv_tag.setVisibility(View.INVISIBLE);
        // A count of 42 shows "阅读 42", while zero or a negative count shows just "阅读".
        if (info.viewNumber > 0) {
            tv_look.setText(String.format("阅读 %s", info.viewNumber));
        } else {
            tv_look.setText("阅读");
        }
    }

}
