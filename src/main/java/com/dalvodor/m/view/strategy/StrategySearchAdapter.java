/*
 * Fills each row of the strategy search results list, and opens the strategy's detail screen when
 * a row is tapped. The base adapter takes the row layout from getLayout and calls onUpdateView for
 * each position. That call wraps the row in a new StrategySearchVH, whose constructor binds its
 * views. setInfo then loads the cover image, highlights the title, rebuilds the product tags and
 * renders the HTML summary. The holder keeps the item it was given, so its click handler can pass
 * the item's id onward and log an analytics event for the search result.
 */
package com.dalvodor.m.view.strategy;

import android.text.Html;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.StrategyDetailActivity;
import com.dalvodor.m.adapter.AfBaseAdapter;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.fragment.SearchFragment;
import com.dalvodor.m.holder.AfViewHolder;
import com.dalvodor.m.model.StrategyResponse;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.StrategyUtils;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.RBTag;
import com.dalvodor.m.view.home.FlexibleRoundedBitmapDisplayer;
import com.dalvodor.m.view.home.FlowLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.apache.commons.lang3.StringUtils;

public class StrategySearchAdapter extends AfBaseAdapter<StrategyResponse.StrategyItemBean> {

    private int source;

    public void setSource(int source) {
        this.source = source;
    }

    @Override
    public void onUpdateView(View convertView, int position) {

        // Every update binds a new holder to the row view, so its info field always refers to the
        // item at this position.
        new StrategySearchVH(convertView).setInfo(getItem(position));
    }


    @Override
    public int getLayout() {
        return R.layout.strategy_search_list_item;
    }

    /*======================================= VH ===========================================*/
    public static class StrategySearchVH extends AfViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.fl_tag1)
        FlowLayout mFlTag1;
        @BindView(R.id.tv_title1)
        TextView tvTitle1;
        @BindView(R.id.ll_product_title)
        LinearLayout mLlProductTitle;
        @BindView(R.id.tv_content)
        TextView tv_content;

        /**
         * Set by setInfo and read by onClick for id, recommend_type and title, so setInfo must run
         * before any click reaches this holder.
         */
        StrategyResponse.StrategyItemBean info;

        public StrategySearchVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
            // The numeric id and recommend_type become strings by joining them with "". Both event
            // pairs put the current city in front with an underscore: city X and title Y give
            // "X_Y", and the trigger value is "X_搜索结果".
            StrategyDetailActivity.go(getContext(), info.id + "", info.recommend_type + "");
            Pair<String, String> pair_search_result = new Pair<>("搜索结果", String.format("%s_%s", DalvodorConfig
                    .getCurrentCity(), info.title));
            Pair<String, String> pair_trigger_position = new Pair<>("触发位置", String.format("%s_%s", DalvodorConfig
                    .getCurrentCity(),"搜索结果"));
            V3Utils.onEvent(getContext(), "点击搜索结果", "", pair_search_result, pair_trigger_position);
        }

        public void setInfo(StrategyResponse.StrategyItemBean info) {
            this.info = info;

            // Built anew on each call. A cover URL that is empty or fails to load shows the
            // default house image, images are cached on disk, and corners are rounded by 3 dp
            // converted to pixels for this context.
            DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.mipmap.default_img_house)
                    .showImageOnFail(R.mipmap.default_img_house)
                    .cacheOnDisk(true)
                    .displayer(new FlexibleRoundedBitmapDisplayer(AppUtils
                            .dp2px(getContext(), 3)))
                    .build();
            ImageLoader.getInstance().displayImage(info.cover_url, iv_icon, mOptions);

            // A non-blank color sends the title, that color and the primary color to
            // SearchFragment.hl. A null, empty or whitespace-only color sets the title as plain
            // text.
            if (StringUtils.isNotBlank(info.color)) {
                SearchFragment.hl(tvTitle, info.title,
                        info.color, AppUtils.getColor(getContext(), R.color.colorPrimary));
            } else {
                tvTitle.setText(info.title);
            }

            // Cleared before each fill so that tags from an item shown earlier in this row view do
            // not add up with the new ones.
            mFlTag1.removeAllViews();
            // A null list and an empty list take the same branch. INVISIBLE hides the header title
            // but keeps its space in the layout. The product title container is set to VISIBLE
            // only when there are product titles.
            if (info.product_titles != null && info.product_titles.size() > 0) {
                RBTag.searchProduct(mFlTag1, info.product_titles, R.layout.search_result_strategy_product_item,
                        info.color, getContext());
                mLlProductTitle.setVisibility(View.VISIBLE);
                tvTitle1.setVisibility(View.VISIBLE);
            } else {
                tvTitle1.setVisibility(View.INVISIBLE);
            }
            // describe first goes through StrategyUtils.getSingleContentNew, and the result is
            // parsed as HTML in compact mode, so any tags in it show as styled text rather than as
            // markup.
            tv_content.setText(Html.fromHtml(StrategyUtils.getSingleContentNew(info.describe), Html
                    .FROM_HTML_MODE_COMPACT));
        }

    }
}
