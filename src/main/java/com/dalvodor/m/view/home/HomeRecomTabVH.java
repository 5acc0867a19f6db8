/*
 * Shows a recommendation strip: a row of radio-button tabs, one per recommendation group, above a
 * horizontal list of that group's content. setData hides the whole item when there are no groups.
 * Otherwise it builds the tabs, checks the first one and renders its group; later tab changes
 * re-render from the checked button's tag. initdata turns a group into one header row followed by
 * its product rows, and the two nested delegates split rows by rtype. setHost must be called
 * before setData, because setData inflates the tabs with the stored activity.
 */
package com.dalvodor.m.view.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.m.R;
import com.dalvodor.m.adapter.AdapterDelegate;
import com.dalvodor.m.adapter.AfRecyclerAdapter;
import com.dalvodor.m.holder.AfViewHolder;
import com.dalvodor.m.model.HomeInfoResponse;
import com.dalvodor.m.model.HomeInfoResponse.RecommendsBean;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.view.ListDividerItemDecoration;
import com.dalvodor.m.view.RatioImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tendcloud.dot.DotGroupRadioOnCheckedChangeListener;

import java.util.ArrayList;
import java.util.List;

public class HomeRecomTabVH extends AfViewHolder {
    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.rg)
    HorizontalScrollView fl;
    AfRecyclerAdapter adapter;
    /**
     * Static so the static nested delegates can use it; every construction rebuilds it with 3dp
     * rounded corners, a fallback image for empty or failed URIs, and disk caching.
     */
    public static DisplayImageOptions options;
    /**
     * Set only by setHost and used as the inflation context in setData.
     */
    Activity activity;

    public void setHost(Activity host) {
        this.activity = host;
    }

    public HomeRecomTabVH(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);


        //divider
        final ListDividerItemDecoration decoration=new ListDividerItemDecoration(getContext(), LinearLayout.HORIZONTAL);
        // Colour value 0 is fully transparent in ARGB, so the divider is a blank 6dp gap between
        // cards.
        decoration.setDividerColor(0);
        decoration.setDividerHeight(AppUtils.dp2px(getContext(),6));
        //UIL
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.default_img_house)
                .showImageOnFail(R.mipmap.default_img_house)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(AppUtils.dp2px(getContext(), 3)))
                .build();

        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv.addItemDecoration(decoration);
        //adapter
        adapter = new AfRecyclerAdapter();
        // Rows are matched by the delegates' isForViewType: rtype above 0 goes to the header
        // delegate, and rtype 0 goes to the product delegate.
        adapter.registerDelegate(1, new RecommendFirstDelegate());
        adapter.registerDelegate(2, new RecommendOtherDelegate());

        //set
        rv.setAdapter(adapter);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public void setData(HomeInfoResponse response) {
        // With no groups, the item is hidden and the method returns early, so any tabs from an
        // earlier call stay in fl.
        if (response.recommends!=null&&response.recommends.list.size()>0) {
            itemView.setVisibility(View.VISIBLE);
        }else {
            itemView.setVisibility(View.GONE);
            return;
        }
        // 添加Views
        final RadioGroup mRadioGroup = (RadioGroup)LayoutInflater.from(activity).inflate(R.layout.product_view,null);

        for (int i = 0; i < response.recommends.list.size(); i++) {
            RadioButton rb = (RadioButton)LayoutInflater.from(activity).inflate(R.layout.home_recom_tab_rb,null);

            RecommendsBean.HomeRecommendBean home = response.recommends.list.get(i);
            rb.setText(home.title);
            // The tag carries the group, so the change listener can recover it from the checked
            // button.
            rb.setTag(home);
            RadioGroup.LayoutParams ll = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            // Adds a 6dp end margin after each tab.
            ll.setMarginEnd(AppUtils.dp2px(getContext(),6));
            mRadioGroup.addView(rb, ll);
        }

// 默认选中第一个
        ((RadioButton)mRadioGroup.getChildAt(0)).setChecked(true);
        initdata(response.recommends.list.get(0));
        mRadioGroup.setOnCheckedChangeListener(DotGroupRadioOnCheckedChangeListener.getOnCheckChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is ignored; the listener scans the children and renders the group
                // tagged on whichever button is checked.
                final int count = mRadioGroup.getChildCount();
                for (int i = 0; i < count; i++) {
                    RadioButton rb = (RadioButton) mRadioGroup.getChildAt(i);
                    if (rb.isChecked()) {
                        RecommendsBean.HomeRecommendBean model = (RecommendsBean.HomeRecommendBean)rb.getTag();
                        initdata(model);
                    }
                }
            }
        }));


// 添加到HorizontalScrollView中
        fl.removeAllViews();
        fl.addView(mRadioGroup);
    }

    /**
     * Builds the rows for one group. For example, a group with 3 products yields 4 rows: the
     * header at position 0, then the products in their given order.
     */
    public void initdata(RecommendsBean.HomeRecommendBean model) {
        List<RecommendsBean.HomeRecommendBean.HomeRecommendItem> dataList = new ArrayList<>();
        RecommendsBean.HomeRecommendBean.HomeRecommendItem item = new RecommendsBean.HomeRecommendBean.HomeRecommendItem();
        // rtype 1 makes this row match RecommendFirstDelegate; product rows go to
        // RecommendOtherDelegate only when their own rtype is 0.
        item.rtype = 1;
        item.title = model.title;
        item.type = model.type;
        item.cover_url = model.cover_url;
        dataList.add(item);

        //other
        if (model.products != null) {
            for (RecommendsBean.HomeRecommendBean.HomeRecommendItem detail : model.products) {
                // Products are changed in place so each row carries the group's type, which
                // RecommendOtherDelegate uses to choose its layout.
                detail.type = model.type;
            }

            dataList.addAll(model.products);
        }

        // Replaces all rows, so switching tabs never mixes rows from two groups.
        adapter.setDataList(dataList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Renders the header card with the group's cover image and title.
     */
    public static class RecommendFirstDelegate extends AdapterDelegate<RecommendsBean.HomeRecommendBean.HomeRecommendItem> {

        @Override
        public boolean isForViewType(RecommendsBean.HomeRecommendBean.HomeRecommendItem data,int pos) {
            // Any positive rtype matches, not only 1.
            return (data != null && data.rtype > 0);
        }

        @Override
        public void onUpdateView(RecyclerView.ViewHolder holder, RecommendsBean.HomeRecommendBean.HomeRecommendItem data, int pos) {
            View itemView = holder.itemView;
            ImageView icon_iv = (ImageView) itemView.findViewById(R.id.iv_icon);
            TextView title = itemView.findViewById(R.id.tv_title);
            ImageLoader.getInstance().displayImage(data.cover_url, icon_iv, options);
            title.setText(data.title);

        }



        @Override
        public int getLayout() {
            return R.layout.list_item_home_recom_limit_first;
        }


    }

    /**
     * Renders a product card with image, title, and either a description or a price-and-region
     * row.
     */
    public static class RecommendOtherDelegate extends AdapterDelegate<RecommendsBean.HomeRecommendBean.HomeRecommendItem> {


        @Override
        public boolean isForViewType(RecommendsBean.HomeRecommendBean.HomeRecommendItem data,int pos) {
            return (  data != null && data.rtype == 0);
        }

        @Override
        public void onUpdateView(RecyclerView.ViewHolder holder, RecommendsBean.HomeRecommendBean.HomeRecommendItem data, int pos) {
            View itemView = holder.itemView;
            RatioImageView icon_iv = (RatioImageView) itemView.findViewById(R.id.iv_icon);
            TextView title_tv = itemView.findViewById(R.id.tv_title);
            TextView desc_tv = itemView.findViewById(R.id.tv_desc);
            TextView price_tv = itemView.findViewById(R.id.tv_price);
            TextView region_tv = itemView.findViewById(R.id.tv_region);

            LinearLayout price_layout = itemView.findViewById(R.id.ll_price);

            ImageLoader.getInstance().displayImage(data.cover_url, icon_iv, options);
            // Type 1 shows the content text and hides the price row; any other type shows the
            // price and region, e.g. avg_price 12000 becomes "12000元/㎡".
            if (data.type == 1) {
                price_layout.setVisibility(View.GONE);

                desc_tv.setVisibility(View.VISIBLE);
                desc_tv.setText(data.content);
            } else {
                price_layout.setVisibility(View.VISIBLE);
                desc_tv.setVisibility(View.GONE);
                price_tv.setText(data.avg_price + "元/㎡");
                region_tv.setText(data.region);
            }

            title_tv.setText(data.title);

        }



        @Override
        public int getLayout() {
            return R.layout.list_item_home_recom_limit;
        }

    }
}
