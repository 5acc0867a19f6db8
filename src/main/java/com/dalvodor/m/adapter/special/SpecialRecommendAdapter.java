/*
 * List adapter for the products of a special collection. Each product is rendered as a row with a
 * picture, title, line text, price, tags and a flow of suites. Each update creates a
 * SpecialRecommendVH that binds the views, registers itself for clicks and fills the row through
 * setInfo. The holder owns its own suite adapter: setInfo shows at most three suites and reveals a
 * more control, and tapping that control swaps in the full suite list. Tapping the product area
 * opens the house detail screen.
 */
package com.dalvodor.m.adapter.special;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.util.CollectionUtils;
import com.dalvodor.m.R;
import com.dalvodor.m.activity.HouseDetailActivity;
import com.dalvodor.m.adapter.AfBaseAdapter;
import com.dalvodor.m.holder.AfViewHolder;
import com.dalvodor.m.model.specialcollection.SpecialInfoNewResponse;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.RBTag;
import com.dalvodor.m.view.home.FlowLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

@SuppressWarnings("unchecked")
public class SpecialRecommendAdapter extends AfBaseAdapter<SpecialInfoNewResponse.ProductsDTO> implements View.OnClickListener {

    @Override
    public void onUpdateView(View rootView, int position) {
        // A new holder, and with it a new suite adapter, is created on every update.
        SpecialRecommendVH vh = new SpecialRecommendVH(rootView);
        vh.setInfo(getItem(position));
    }

    @Override
    public int getLayout() {
        return R.layout.list_special_recommend_item;
    }

    @Override
    public void onClick(View v) {

    }

    public static class SpecialRecommendVH extends AfViewHolder {
        @BindView(R.id.tv_more)
        TextView tvMore;
        @BindView(R.id.fl_suites)
        FlowLayout mFlSuites;
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_line)
        TextView mTvLine;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.fl_tag)
        FlowLayout mFlTag;
        @BindView(R.id.ll_product)
        LinearLayout mLlProduct;

        SpecialInfoNewResponse.ProductsDTO info;
        DisplayImageOptions options;
        /**
         * A per-holder adapter that feeds mFlSuites; onClick and setInfo both replace its data and
         * then notify it.
         */
        SpecialRecommendSuiteAdapter suiteAdapter = new SpecialRecommendSuiteAdapter();

        public SpecialRecommendVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tvMore.setOnClickListener(this);
            mLlProduct.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
            if (v == tvMore) {
                // Expanding hides the more control and hands the whole specialSuites list to the
                // suite adapter. For 5 suites, the flow grows from 3 to 5 entries.
                tvMore.setVisibility(View.GONE);
                suiteAdapter.setDataList(info.specialSuites);
                suiteAdapter.notifyDataSetChanged();
            } else if (v == mLlProduct) {
                HouseDetailActivity.go(getContext(), info.product_id + "");
            }
        }

        public void setInfo(SpecialInfoNewResponse.ProductsDTO info) {
            this.info = info;
            // The product picture gets 4 dp rounded corners, a default house image for an empty or
            // failing URL, and disk caching.
            options = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.mipmap.default_img_house)
                    .showImageOnFail(R.mipmap.default_img_house)
                    .cacheOnDisk(true)
                    .displayer(new RoundedBitmapDisplayer(AppUtils.dp2px(getContext(), 4)))
                    .build();

            ImageLoader.getInstance().displayImage(info.default_pic, mIvIcon, options);
            mTvTitle.setText(info.title);
            mTvLine.setText(info.getLine());
            // A non-empty avg_price gets the per-square-metre suffix, so 8500 shows as 8500元/㎡;
            // otherwise 售价待定 is shown.
            if (!V3Utils.isEmpty(info.avg_price)) {
                mTvPrice.setText(info.avg_price + "元/㎡");
            } else {
                mTvPrice.setText("售价待定");
            }
            RBTag.toogle(mFlTag, 4, info.taglist);

            // The suite adapter is attached to the flow before its data is set, and it is notified
            // afterwards.
            mFlSuites.setAdapter(suiteAdapter);
            // A null or empty specialSuites skips this block, so the suite adapter receives no
            // data here.
            if (!CollectionUtils.isEmpty(info.specialSuites)) {
                List<SpecialInfoNewResponse.SpecialSuitesDTO> list;
                // With more than three suites, only the first three are listed, through a subList
                // view of the original list, and the more control appears. Three or fewer are
                // listed in full and the control is hidden.
                if (info.specialSuites.size() > 3) {
                    list = info.specialSuites.subList(0, 3);
                    tvMore.setVisibility(View.VISIBLE);
                } else {
                    list = info.specialSuites;
                    tvMore.setVisibility(View.GONE);
                }
                suiteAdapter.setDataList(list);
                suiteAdapter.notifyDataSetChanged();
            }
        }
    }
}
