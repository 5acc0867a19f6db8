/*
 * Renders the home page's snail advertisement section: a header with a "more" link and a flow of
 * tappable cards. setData picks how many entries of the response list to show, hands that slice to
 * FirstAdapter, and shows or hides the whole item view. FirstAdapter creates or reuses one
 * AdvHolder per card view. Each AdvHolder fills in the title, subtitle and image, and on a tap
 * opens a screen chosen by the entry's numeric type. Views are bound through ButterKnife, so the
 * binding classes must match the fields annotated here.
 */
package com.dalvodor.m.view.home;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import anet.channel.util.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dalvodor.m.R;
import com.dalvodor.m.activity.DealPriceActivity;
import com.dalvodor.m.activity.H5Activity;
import com.dalvodor.m.activity.HouseDetailActivity;
import com.dalvodor.m.activity.HouseQuestionActivity;
import com.dalvodor.m.activity.OpenProductActivity;
import com.dalvodor.m.activity.SpaceCollectionActivity;
import com.dalvodor.m.activity.SpecialDetailH5Activity;
import com.dalvodor.m.activity.StrategyDetailActivity;
import com.dalvodor.m.activity.special.SpecialRecommendDetailActivity;
import com.dalvodor.m.adapter.AfBaseAdapter;
import com.dalvodor.m.fragment.HouseMatch3Fragment;
import com.dalvodor.m.fragment.ListHouseFragment;
import com.dalvodor.m.fragment.StrategyFragment;
import com.dalvodor.m.fragment.StrategyListFragment;
import com.dalvodor.m.holder.AfViewHolder;
import com.dalvodor.m.model.home.HomeInfoNewResponse;
import com.dalvodor.m.model.request.HouseSearchRequest;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.Utils;
import com.dalvodor.m.utilities.V3Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class HomeSnailTabVH extends AfViewHolder {

    @BindView(R.id.fl_type)
    FlowLayout flStrategy;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_more)
    TextView mTvMore;

    FirstAdapter adapter;
    DisplayImageOptions options;

    /**
     * Binding must come before flStrategy is used, since the field stays null until
     * ButterKnife.bind fills it.
     */
    public HomeSnailTabVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        adapter = new FirstAdapter();
        flStrategy.setAdapter(adapter);
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.default_img_house)
                .showImageOnFail(R.mipmap.default_img_house)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(AppUtils.dp2px(getContext(), 3))).build();

    }

    /**
     * Only the "more" link is registered for this handler, and it opens ListHouseFragment through
     * its context-only go overload.
     */
    @OnClick({R.id.tv_more})
    public void onClickBtn(View v) {
        if(v == mTvMore){
            ListHouseFragment.go(getContext());
        }
    }

    /**
     * When snailAdv itself is null nothing changes, so the item keeps whatever visibility it had
     * from an earlier call.
     */
    public void setData(HomeInfoNewResponse data) {
        //蜗居
        if (data.snailAdv != null) {
            if (data.snailAdv.list != null && data.snailAdv.list.size() > 0) {
                // show 4 items, or 2, or hide the section when fewer than 2
                int count = data.snailAdv.list.size();
                // Rounds the size down to an allowed card count: 5 entries give 4, 3 give 2, and 1
                // gives 0, which hides the section below.
                if (count >= 4) {
                    count = 4;
                } else if (count >= 2) {
                    count = 2;
                } else {
                    count = 0;
                }
                if (count > 0) {
                    // subList returns a view of the response list rather than a copy, so later
                    // changes to that list show through the adapter.
                    adapter.setDataList(data.snailAdv.list.subList(0, count));
                    adapter.notifyDataSetChanged();
                    itemView.setVisibility(View.VISIBLE);
                } else {
                    itemView.setVisibility(View.GONE);
                }
            } else {
                itemView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Supplies the cards inside flStrategy, inflating home_snail_adv_item for each position.
     */
    public class FirstAdapter extends AfBaseAdapter<HomeInfoNewResponse.FourIconDTO> {

        @Override
        public int getLayout() {
            return R.layout.home_snail_adv_item;
        }

        @Override
        public void onUpdateView(View view, int position) {
            HomeInfoNewResponse.FourIconDTO info = getItem(position);
            // The holder is cached in the view's tag, so a reused view is bound by ButterKnife
            // once and afterwards only has its data replaced.
            AdvHolder holder = (AdvHolder) view.getTag();
            if (holder == null) {
                holder = new AdvHolder(view);
                view.setTag(holder);
            }
            holder.setInfo(info);
        }
    }

    /**
     * Holds one card's views and the entry last shown in it; a tap on llLayout is routed to
     * onClick below through the listener set in the constructor.
     */
    class AdvHolder extends AfViewHolder {
        @BindView(R.id.iv_icon)
        AppCompatImageView mIvIcon;
        @BindView(R.id.tv_adv_title)
        TextView tvTitle;
        @BindView(R.id.tv_adv_desc)
        TextView tvDesc;
        @BindView(R.id.ll_layout)
        ConstraintLayout llLayout;
        HomeInfoNewResponse.FourIconDTO info;
        int type;


        public AdvHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            llLayout.setOnClickListener(this);
        }

        public void setInfo(HomeInfoNewResponse.FourIconDTO info) {
            this.info = info;
            tvTitle.setText(info.title);
            tvDesc.setText(this.info.subtitle);
            // Builds new image options on each call, with a FlexibleRoundedBitmapDisplayer,
            // instead of using the outer options field. Empty URLs and failed loads fall back to
            // default_img_house, and loaded images are cached on disk.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.mipmap.default_img_house)
                    .showImageOnFail(R.mipmap.default_img_house)
                    .cacheOnDisk(true)
                    .displayer(new FlexibleRoundedBitmapDisplayer(AppUtils.dp2px(getContext(), 4),3)).build();
            ImageLoader.getInstance().displayImage(this.info.imgurl, mIvIcon,options);
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
            if (v == llLayout){
                // Each case opens a different screen for the entry's type code; a code not listed
                // here makes the tap do nothing.
                switch (info.type){
                    case 22:{
                        HouseDetailActivity.go(getContext(),info.data.id);
                    }break;
                    case 38:{
                        HouseSearchRequest searchRequest = new HouseSearchRequest();
                        // Passes the entry's productIds to Utils.join with a comma separator and
                        // sends the result to ListHouseFragment as product_ids of a new search
                        // request.
                        searchRequest.product_ids = Utils.join(",", info.data.productIds);
                        Log.i("dasfsdafsdfsa",searchRequest.product_ids);
                        ListHouseFragment.go(getContext(),searchRequest);
                        V3Utils.onEvent(getContext(),"点击找楼盘","");
                    }break;
                    case 52:{
                        // Tests wxaLink for these substrings in order and acts on the first match.
                        // A link containing both multi-project and recommend therefore opens
                        // SpecialDetailH5Activity with "1". A blank link, or one with no match,
                        // does nothing.
                        if (StringUtils.isNotBlank(info.wxaLink)){if (info.wxaLink.contains("multi-project"))
                                SpecialDetailH5Activity.go(getContext(),info.data.id,"1");
                            else if (info.wxaLink.contains("single-project"))
                                SpecialDetailH5Activity.go(getContext(),info.data.id,"2");
                            else if (info.wxaLink.contains("recommend"))
                                SpecialRecommendDetailActivity.go(getContext(),info.data.id);
                            else if (info.wxaLink.contains("ranking-list"))
                                SpaceCollectionActivity.go(getContext(),info.data.id);
                        }
                    }break;
                    case 28:{
                        HouseMatch3Fragment.go(getContext(),"1");
                        V3Utils.onEvent(getContext()," 帮我找房-首页","");
                    }break;
                    case 56:{
                        // Cases 56, 57 and 58 each send the JSON of a freshly constructed DataDTO
                        // rather than anything taken from the tapped entry.
                        String dataStr = new Gson().toJson(new HomeInfoNewResponse.DataDTO());
                        HouseQuestionActivity.go(getContext(),dataStr);
                        V3Utils.onEvent(getContext(),"点击买房问答","");
                    }break;
                    case 57:{
                        String dataStr = new Gson().toJson(new HomeInfoNewResponse.DataDTO());
                        OpenProductActivity.go(getContext(), dataStr);
                        V3Utils.onEvent(getContext(),"点击查开盘动态/查学区","");
                    }break;
                    case 58:{
                        String dataStr = new Gson().toJson(new HomeInfoNewResponse.DataDTO());
                        DealPriceActivity.go(getContext(), dataStr);
                        V3Utils.onEvent(getContext(),"点击查成交价","");
                    }break;
                    case 59:{
                        // The id is passed as text, along with the fixed second argument "0".
                        StrategyDetailActivity.go(getContext(),info.data.id+"","0");
                        V3Utils.onEvent(getContext(),"点击查开盘动态/查学区","");
                    }break;
                    case 60:{
                        H5Activity.go(getContext(),info.link,info.title);
                    }break;
                    case 53:{
                        StrategyFragment.go(getContext(),null);
                    }break;
                    case 54:{
                        // Unlike cases 56 to 58, this DataDTO carries the entry's id and title
                        // before it is serialized.
                        HomeInfoNewResponse.DataDTO infoDTO = new HomeInfoNewResponse.DataDTO(info.data.id,info.title);
                        String dataStr = new Gson().toJson(infoDTO);
                        StrategyListFragment.go(getContext(), dataStr);
                    }break;
                }
            }

        }
    }
}
