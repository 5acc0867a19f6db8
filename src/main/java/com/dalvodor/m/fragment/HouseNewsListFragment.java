/*
 * Shows the news list for one product in a RecyclerView, with a detail bar along the bottom and a
 * share icon in the header. initIntent reads productId and detail from the arguments, and every
 * request here sends productId, so it has to be set first. initContentView binds the views and
 * builds the adapter with a single NewsDelegate. It turns off refresh and load-more, then sends a
 * "news" stats request for the product. initData loads the list once and fetches the share info. A
 * tap on share merges the bottom bar's share data with that response if it has arrived.
 */
package com.dalvodor.m.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalvodor.m.R;
import com.dalvodor.m.adapter.AdapterDelegate;
import com.dalvodor.m.adapter.AfRecyclerAdapter;
import com.dalvodor.m.base.BaseFragment;
import com.dalvodor.m.holder.DetailBottomVH;
import com.dalvodor.m.holder.DetailNewsVH;
import com.dalvodor.m.model.NewItem;
import com.dalvodor.m.model.house.StatsRequest;
import com.dalvodor.m.model.newproduct.HouseDetailNewResponse;
import com.dalvodor.m.model.newproduct.ShareInfoResponse;
import com.dalvodor.m.model.question.QuestionResponse;
import com.dalvodor.m.model.share.ShareInfo;
import com.dalvodor.m.model.share.ShareType;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.ObjectUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.ShareUtils;
import com.dalvodor.m.utilities.ToastUtils;
import com.dalvodor.m.utilities.V3Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HouseNewsListFragment extends BaseFragment {

    /**
     * Filled by ButterKnife.bind in initContentView, through HouseNewsListFragment_ViewBinding.
     */
    @BindView(R.id.match_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.match_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    Unbinder unbinder;

    /**
     * Read from the "af.id" argument and written back under the same key in onSaveInstanceState.
     * It is sent as productId for the news list, as onlineTypeId for share info, and in the stats
     * request.
     */
    public String productId;

    public AfRecyclerAdapter<NewItem> mAdapter;
    NewsDelegate newsDelegate;

    public String getProductId() {
        return productId;
    }

    /**
     * Deserialized from "af.data" and is null when the arguments carry no such entry; saved back
     * under the same key.
     */
    public HouseDetailNewResponse detail;

    public HouseDetailNewResponse getDetail() {
        return detail;
    }

    protected ImageView mShare;
    /**
     * Stays null until getShareInfo succeeds; until then onClick shares only the bottom bar's
     * data.
     */
    ShareInfoResponse shareInfoResponse;

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        // 10 dp is converted to pixels for the left, top and bottom padding, while the right
        // padding is a raw 20 px.
        int padding = AppUtils.dp2px(getBaseActivity(), 10);
        mShare = createRightIcon(R.mipmap.icon_header_share_black, true);
        mShare.setImageResource(R.mipmap.icon_header_share_black);
        mShare.setPadding(padding, padding, 20, padding);
    }

    @Override
    protected void initContentView(View v) {
        super.initContentView(v);
        unbinder = ButterKnife.bind(this, v);

        // The adapter comes from the overridable generateAdapter, and the delegate is registered
        // before setAdapter so the first bind already knows the item type.
        mAdapter = generateAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        newsDelegate = new NewsDelegate();
        mAdapter.registerDelegate(newsDelegate);

        recyclerView.setAdapter(mAdapter);

        // With both refresh and load-more turned off, the list is filled only by the load(false)
        // call in initData.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setDisableContentWhenRefresh(true);


        // Reports a "news" view for this product; both the result and any failure are ignored.
        StatsRequest request = new StatsRequest("news", productId);
        Map<String, Object> params = ObjectUtils.objectToMap(request);
        RequestUtils.statsAdd(getBaseActivity(), params, new ServerBaseObserver<QuestionResponse>() {
            @Override
            public void onSuccess(QuestionResponse questionResponse) {
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {

            }
        });
    }


    @Override
    protected int getContentLayout() {
        return R.layout.base_fresh;
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the header share icon is handled here. mBottomVH must already exist from
        // initBottomView. postAttach runs before pd is read, and a response from getShareInfo,
        // when present, builds the final ShareInfo from that pd.
        if (mShare == v) {
            mBottomVH.config.postAttach();
            ShareInfo shareInfo = mBottomVH.config.pd;
            V3Utils.onEvent(getBaseActivity(), "分享楼盘", "");
            if (shareInfoResponse != null) {
                shareInfo = shareInfoResponse.getShareInfo(shareInfo);
            }
            ShareUtils.showShare(getBaseActivity(), shareInfo);
        }
    }

    /**
     * Created in initBottomView; onClick reads its config when share is tapped.
     */
    DetailBottomVH mBottomVH;


    protected AfRecyclerAdapter<NewItem> generateAdapter() {
        return new AfRecyclerAdapter<>();
    }

    @Override
    protected void initBottomView() {
        super.initBottomView();
        // The view is inflated with no parent, so its layout params are given on addView: full
        // width, wrap-content height.
        View bottom = View.inflate(getContext(), R.layout.house_detail_bottom2, null);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomBar.addView(bottom, lp);
        mBottomVH = new DetailBottomVH(bottom);
        mBottomVH.setHost(getBaseActivity());
    }


    @Override
    protected void initData() {
        load(false);

        getShareInfo();
    }

    @Override
    protected void initIntent(Bundle args) {
        super.initIntent(args);
        // args is dereferenced without a null check, so arguments must be supplied.
        productId = args.getString("af.id");
        detail = (HouseDetailNewResponse) args.getSerializable("af.data");

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The same keys as initIntent are used, so the state can be read back the same way.
        outState.putString("af.id", productId);
        outState.putSerializable("af.data", detail);

        super.onSaveInstanceState(outState);
    }

    public void getShareInfo() {
        Map<String, Object> params = new HashMap<>();
        // The product-detail share type combined with productId identifies what is being shared.
        int shareType = ShareType.PRODUCT_DETAIL.getValue();
        params.put("onlineType", shareType);
        params.put("onlineTypeId", productId);
        RequestUtils.getShareInfo(getBaseActivity(), params, new ServerBaseObserver<ShareInfoResponse>() {
            @Override
            public void onSuccess(ShareInfoResponse shareInfoResponse) {

                // Stored for the next share tap; a failure keeps whatever value was there before.
                HouseNewsListFragment.this.shareInfoResponse = shareInfoResponse;

            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {

            }
        });
    }

    protected void load(final boolean loadMore) {
        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId);

        RequestUtils.productNewsLists(getBaseActivity(), params, new ServerBaseObserver<List<NewItem>>() {
            @Override
            public void onSuccess(List<NewItem> entries) {
                // A null list leaves the current items; a non-null list, even an empty one,
                // replaces the whole list and redraws it.
                if (entries != null) {
                    mAdapter.setDataList(entries);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                ToastUtils.showToast(getContext(), errorMsg);
            }
        });
    }

    @Override
    public CharSequence getTitle() {
        return "楼盘动态";
    }

    /**
     * Binds each NewItem into a DetailNewsVH using list_item_detail_news_v4; getViewHolderClass
     * and getLayout tell the adapter which holder and layout to use. The Callback's onClick does
     * nothing.
     */
    public class NewsDelegate extends AdapterDelegate<NewItem> implements DetailNewsVH.Callback {

        @Override
        public void onUpdateView(RecyclerView.ViewHolder holder, NewItem data, int position) {

            // The cast depends on the holder being the DetailNewsVH type that getViewHolderClass
            // names.
            DetailNewsVH vh = (DetailNewsVH) holder;
            vh.setInfo(data);
            vh.setPosition(position);
        }

        @Override
        public void onClick() {
        }

        @Override
        public Class<? extends RecyclerView.ViewHolder> getViewHolderClass() {
            return DetailNewsVH.class;
        }

        @Override
        public int getLayout() {
            return R.layout.list_item_detail_news_v4;
        }

    }
}
