/*
 * Shows the home page's strategy section: a title and a flow of cards built from the response's
 * strategy list. setData sets the title, gives the whole list to FirstAdapter and toggles the
 * item's visibility. Each card's StrategyVH fills its title and cover image using image options
 * built once in the constructor.
 */
package com.dalvodor.m.view.home;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.m.R;
import com.dalvodor.m.adapter.AfBaseAdapter;
import com.dalvodor.m.holder.AfViewHolder;
import com.dalvodor.m.model.HomeInfoResponse;
import com.dalvodor.m.utilities.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class HomeStrategyTabVH extends AfViewHolder {

    @BindView(R.id.fl_type)
    FlowLayout flStrategy;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    FirstAdapter adapter;
    DisplayImageOptions options;

    public HomeStrategyTabVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        adapter = new FirstAdapter();
        flStrategy.setAdapter(adapter);
        // Shared by every StrategyVH through the outer instance: placeholders on empty or failed
        // URLs, disk caching and 3dp rounded corners.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.default_img_house)
                .showImageOnFail(R.mipmap.default_img_house)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(AppUtils.dp2px(getContext(), 3))).build();

    }

    /**
     * Unlike the snail section, no cap is applied here. An empty or null list hides the item, and
     * a null strategy leaves both title and visibility unchanged.
     */
    public void setData(HomeInfoResponse data) {
        if (data.strategy != null) {
            mTvTitle.setText(data.strategy.title);
            if (data.strategy.list != null && data.strategy.list.size()>0){
                adapter.setDataList(data.strategy.list);
                adapter.notifyDataSetChanged();
                itemView.setVisibility(View.VISIBLE);
            }else{
                itemView.setVisibility(View.GONE);
            }
        }
    }

    public class FirstAdapter extends AfBaseAdapter<HomeInfoResponse.StrategyBean.StrategyItem>{

        @Override
        public int getLayout() {
            return R.layout.home_strategy_fun_item;
        }

        @Override
        public void onUpdateView(View view, int position) {
            HomeInfoResponse.StrategyBean.StrategyItem info = getItem(position);
            // Reuses the holder stored in the view's tag, creating and storing one only the first
            // time a view is seen.
            StrategyVH holder = (StrategyVH) view.getTag();
            if (holder == null){
                holder = new StrategyVH(view);
                view.setTag(holder);
            }
            holder.setInfo(info);
        }
    }


    /**
     * Inner rather than static, so it can read the outer options field.
     */
    class StrategyVH extends AfViewHolder {
        @BindView(R.id.iv_icon)
        AppCompatImageView mIvIcon;
        @BindView(R.id.tv_strategy_title)
        TextView tvTitle;
        HomeInfoResponse.StrategyBean.StrategyItem info;
        int type;


        public StrategyVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setInfo(HomeInfoResponse.StrategyBean.StrategyItem info) {
            this.info = info;
            tvTitle.setText(info.title);
            // Loads cover_url into mIvIcon asynchronously through the shared ImageLoader
            // singleton.
            ImageLoader.getInstance().displayImage(this.info.cover_url, mIvIcon,options);
        }

        /**
         * No listener is set on any view in this class, so this handler only delegates to
         * AfViewHolder.
         */
        @Override
        public void onClick(View v) {
            super.onClick(v);
        }
    }
}
