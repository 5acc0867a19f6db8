/*
 * Shows one strategy item as a titled horizontal carousel. The constructor binds rv and tv_title,
 * lays rv out horizontally with transparent 6dp gaps, builds image options, and registers two
 * delegates on an AfRecyclerAdapter. initdata turns the item into a list that starts with a header
 * entry of rtype 1, followed by the item's products, each stamped with the item's type. The header
 * delegate shows cover and title. The other delegate shows either a description or a price and
 * region, depending on that type.
 */
package com.dalvodor.m.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.m.R;
import com.dalvodor.m.adapter.AdapterDelegate;
import com.dalvodor.m.adapter.AfRecyclerAdapter;
import com.dalvodor.m.model.HomeInfoResponse;
import com.dalvodor.m.model.StrategyResponse;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.view.ListDividerItemDecoration;
import com.dalvodor.m.view.RatioImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class StrategyAdVH extends AfViewHolder {

    /**
     * Shared by both inner delegates. A missing URI or a failed load shows default_img_house, and
     * corners are rounded by 3dp.
     */
    public DisplayImageOptions options;

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_title)
    TextView tv_title;

    AfRecyclerAdapter adapter;

    public StrategyAdVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // Horizontal divider between carousel cells, made transparent and 6dp thick so it acts as
        // a blank gap.
        ListDividerItemDecoration d = new ListDividerItemDecoration(getContext(), LinearLayoutManager.HORIZONTAL);
        d.setDividerColor(Color.TRANSPARENT);
        d.setDividerHeight(AppUtils.dp2px(getContext(), 6));

        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.default_img_house)
                .showImageOnFail(R.mipmap.default_img_house)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(AppUtils.dp2px(getContext(), 3)))
                .build();


        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv.addItemDecoration(d);
        adapter = new AfRecyclerAdapter();
        // Each entry goes to the delegate whose isForViewType accepts it: the first delegate takes
        // rtype > 0 and the second takes rtype == 0, so a negative rtype matches neither.
        adapter.registerDelegate(0, new RecommendFirstDelegate());
        adapter.registerDelegate(1, new RecommendOtherDelegate());
        rv.setAdapter(adapter);

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }


    /**
     * Rebuilds the whole carousel on each call; a null item throws at item.title.
     */
    public void initdata(StrategyResponse.StrategyItemBean item) {
        tv_title.setText(item.title);
        List<HomeInfoResponse.RecommendsBean.HomeRecommendBean.HomeRecommendItem> data = new ArrayList<>();
        HomeInfoResponse.RecommendsBean.HomeRecommendBean.HomeRecommendItem head =
                new HomeInfoResponse.RecommendsBean.HomeRecommendBean.HomeRecommendItem();
        // rtype 1 sends the header to RecommendFirstDelegate. Products keep whatever rtype they
        // already carry.
        head.rtype = 1;
        head.title = item.title;
        head.type = item.type;
        head.cover_url = item.cover_url;
        data.add(head);
        // With null products only the header remains, so the carousel shows a single cell.
        if (item.products != null) {
            for (HomeInfoResponse.RecommendsBean.HomeRecommendBean.HomeRecommendItem o : item.products) {
                // Writes into the item's own product objects, so the new type stays in
                // item.products; RecommendOtherDelegate reads it to choose its layout.
                o.type = item.type;
            }
            data.addAll(item.products);
        }
        // The list is replaced wholesale, so every cell is redrawn.
        adapter.setDataList(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * Header cell showing the strategy item's cover and title, copied into the head entry by
     * initdata.
     */
    public class RecommendFirstDelegate extends AdapterDelegate<HomeInfoResponse.RecommendsBean.HomeRecommendBean.HomeRecommendItem> {

        @Override
        public boolean isForViewType(HomeInfoResponse.RecommendsBean.HomeRecommendBean.HomeRecommendItem item, int position) {
            return item != null && item.rtype > 0;
        }

        @Override
        public void onUpdateView(RecyclerView.ViewHolder holder, HomeInfoResponse.RecommendsBean.HomeRecommendBean.HomeRecommendItem data, int position) {

            final View itemView = holder.itemView;


            // Views are looked up again on every bind rather than cached in the holder.
            ImageView iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            TextView tv_title = (TextView) itemView.findViewById(R.id.tv_title);

            // Uses the enclosing holder's options, so a null or empty cover_url shows
            // default_img_house.
            ImageLoader.getInstance().displayImage(data.cover_url, iv_icon, options);
            tv_title.setText(data.title);
        }


        @Override
        public int getLayout() {
            return R.layout.list_item_home_recom_limit_first;
        }
    }

    // 主页的横向滚动的其他条目
    public class RecommendOtherDelegate extends AdapterDelegate<HomeInfoResponse.RecommendsBean.HomeRecommendBean.HomeRecommendItem> {

        @Override
        public boolean isForViewType(HomeInfoResponse.RecommendsBean.HomeRecommendBean.HomeRecommendItem item, int position) {
            return item != null && item.rtype == 0;
        }

        @Override
        public void onUpdateView(RecyclerView.ViewHolder holder, HomeInfoResponse.RecommendsBean.HomeRecommendBean.HomeRecommendItem data, int position) {

            final View itemView = holder.itemView;
            RatioImageView iv_icon = (RatioImageView) itemView.findViewById(R.id.iv_icon);
            TextView tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            TextView tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            TextView tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            TextView tv_region = (TextView) itemView.findViewById(R.id.tv_region);
            LinearLayout ll_price = (LinearLayout) itemView.findViewById(R.id.ll_price);
            ImageLoader.getInstance().displayImage(data.cover_url, iv_icon, options);
            // Both visibilities are set on each bind because recycled cells keep their previous
            // state. Type 1 shows content and hides the price row.
            if (data.type==1) {
                ll_price.setVisibility(View.GONE);
                tv_desc.setVisibility(View.VISIBLE);
                tv_desc.setText(data.content);
            } else {
                ll_price.setVisibility(View.VISIBLE);
                tv_desc.setVisibility(View.GONE);
                // Any type other than 1 lands here, for example avg_price 12000 is shown as
                // "12000元/㎡".
                tv_price.setText(data.avg_price + "元/㎡");
                tv_region.setText(data.region);
            }
            tv_title.setText(data.title);
        }


        @Override
        public int getLayout() {
            return R.layout.list_item_home_recom_limit;
        }
    }
}
