/*
 * Feeds a paged list of strategy articles to a RecyclerView, one row per item with a cover image,
 * title and read count. Callers pass page 1 to addAll to replace the list and later pages to
 * append to it. They can also push a blank item as a loading footer and later pop the last item
 * again. Each holder keeps the item it was bound to last in info. A tap on the like view builds
 * share data from that item, and any other tap on the row opens the article detail; both paths log
 * an analytics event first.
 */
package com.dalvodor.m.adapter.home;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.StrategyDetailActivity;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.holder.AfViewHolder;
import com.dalvodor.m.model.StrategyResponse;
import com.dalvodor.m.model.share.ShareInfo;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.ShareUtils;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.RatioImageView;
import com.dalvodor.m.view.home.FlexibleRoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.trello.rxlifecycle4.components.RxActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeQStrategyAdapter extends RecyclerView.Adapter<HomeQStrategyAdapter.MyHolder> {
    public List<StrategyResponse.StrategyItemBean> data = new ArrayList<>();
    public RxActivity context;

    public HomeQStrategyAdapter(RxActivity context) {
        this.context = context;

    }

    public void add(StrategyResponse.StrategyItemBean mc) {
        data.add(mc);
        notifyItemInserted(data.size() - 1);
    }

    /**
     * When pageIndex is 1, the adapter keeps the caller's list object itself, so later add or
     * remove calls change that same list.
     */
    public void addAll(List<StrategyResponse.StrategyItemBean> mcList, int pageIndex) {
        int curSize = 0;

        if (null == data || pageIndex == 1) {
            data = mcList;
            notifyDataSetChanged();
        } else {
            // With 20 rows shown and a 10-item page, the new rows are reported as inserted at
            // positions 20 through 29.
            curSize = this.data.size();
            data.addAll(mcList);
            // Later pages are inserted after the old rows.
            notifyItemRangeInserted(curSize, mcList.size());
        }
    }

    /**
     * indexOf matches by equals, and only the first match is removed; an item not in the list
     * changes nothing.
     */
    public void remove(StrategyResponse.StrategyItemBean mc) {
        int position = data.indexOf(mc);
        if (position > -1) {
            data.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Removing from index 0 one row at a time sends one removal notification per row rather than a
     * full refresh.
     */
    public void clear() {
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    public void addLoadingFooter() {
        add(new StrategyResponse.StrategyItemBean());
    }

    /**
     * Drops whatever item is last, not only a footer added by addLoadingFooter. It needs a
     * non-empty list, since index -1 throws.
     */
    public void removeLoadingFooter() {
        int position = data.size() - 1;
        StrategyResponse.StrategyItemBean mc = getItem(position);
        if (mc != null) {
            data.remove(position);
            notifyItemRemoved(position);
        }
    }


    public StrategyResponse.StrategyItemBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.home_strategy_item, null);
        MyHolder holder = new MyHolder(v);


        return holder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {

        holder.itemView.setTag(position);
        // An empty or failing cover URL falls back to the default house image, and the displayer
        // is given 4 dp converted to pixels.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.default_img_house)
                .showImageOnFail(R.mipmap.default_img_house)
                .cacheOnDisk(true)
                .displayer(new FlexibleRoundedBitmapDisplayer(AppUtils.dp2px(context, 4), 3))
                .build();

        ImageLoader.getInstance().displayImage(data.get(position).coverUrl, holder.img,
                options);


        holder.title.setText(data.get(position).getTitle());
        holder.mLook.setText(String.format("阅读 %s", data.get(position).viewNumber));

        // The holder keeps this item so its click handler can share or open the same article.
        holder.setInfo(data.get(position));



    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class MyHolder extends AfViewHolder {
        public RatioImageView img;
        public TextView title;
        public TextView mLook;
        public TextView mLike;
        LinearLayout ll_strategy;
        StrategyResponse.StrategyItemBean info;

        public void setInfo(StrategyResponse.StrategyItemBean info) {
            this.info = info;
        }

        public MyHolder(View itemView) {
            super(itemView);
            ll_strategy = itemView.findViewById(R.id.ll_strategy);
            img = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.title);
            mLook = itemView.findViewById(R.id.tv_strategy_look);

            mLike = itemView.findViewById(R.id.tv_strategy_like);

            mLike.setOnClickListener(this);
            ll_strategy.setOnClickListener(this);
        }


        /**
         * Builds share data for the bound item, using its title as title, description and share
         * title, and links that carry the item id and the current city code.
         */
        public ShareInfo getPD() {
            ShareInfo pd = new ShareInfo();
            pd.title = info.title;
            pd.description = info.title;

            pd.url = "https://img.example/shareimage/share.jpg";
            pd.path = String.format("https://w.example/strategy/%s?cityid=%s&client=MAndroid",
                    info.id, DalvodorConfig.getCurrentCityCode());
            pd.wxaPage = String.format("/page/packA/pages/strategy-detail/index?id=%s&city_id=%s", info.id, DalvodorConfig.getCurrentCityCode());
            pd.shareTitle = info.title;
            return pd;
        }

        @Override
        public void onClick(View v) {

            if (v == mLike) {
                V3Utils.onEvent(getContext(), "分享攻略", "", new Pair<String, Object>("触发位置", "列表"));

                // Sharing is skipped when no item is bound or the item has no title, though the
                // event above is still logged.
                if (info != null &&  info.title != null) {
                    ShareUtils.showShare(HomeQStrategyAdapter.this.context, getPD());
                }
            } else {
                if (info != null) {
                    V3Utils.onEvent(getContext(),
                            "点击推荐攻略", "", new Pair<String, Object>(
                                    "攻略名称", String.format("%s_%s", DalvodorConfig.getCurrentCity(),
                            info.title)));
                    // The item's recommend_type is passed along with its id to the detail screen,
                    // both as strings.
                    StrategyDetailActivity.go(getContext(), String.valueOf(info.id), String.valueOf(info.recommend_type));

                }
            }

            // After handling, the click is also passed on to the base holder.
            super.onClick(v);
        }

    }
}
