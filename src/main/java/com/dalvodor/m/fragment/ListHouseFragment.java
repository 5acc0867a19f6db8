/*
 * Shows a paged, filterable list of property listings fetched from the server, plus a second
 * recommendation list that takes its place when a response carries recommend data. After the
 * content view is created, filter options are requested, the filter tab host and both
 * RecyclerViews are wired, and both lists are loaded. Filter callbacks, refresh and load-more,
 * search results and city-change events all end in search or load, which post the shared
 * mSearchReq. mSearchReq holds the current page and filters: paging increments its page, and a
 * failed page load steps it back. Nested delegates decide per item whether a row is a house, an ad
 * image or the recommendation header.
 */
package com.dalvodor.m.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.FragmentActivity;
import com.dalvodor.m.activity.H5Activity;
import com.dalvodor.m.activity.HomeActivity;
import com.dalvodor.m.activity.SearchActivity;
import com.dalvodor.m.adapter.AdapterDelegate;
import com.dalvodor.m.adapter.AfBaseAdapter;
import com.dalvodor.m.adapter.AfRecyclerAdapter;
import com.dalvodor.m.base.BaseFragment;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.event.CityEvent;
import com.dalvodor.m.event.PopEvent;
import com.dalvodor.m.graphics.RoundedColorDrawable;
import com.dalvodor.m.holder.HouseVH;
import com.dalvodor.m.model.HouseSearchLabelResponse;
import com.dalvodor.m.model.HouseSearchOptionResponse;
import com.dalvodor.m.model.MatchProductResponse;
import com.dalvodor.m.model.ProductListResponse;
import com.dalvodor.m.model.request.BasePostRequest;
import com.dalvodor.m.model.request.HouseSearchRequest;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.ObjectUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.CityView;
import com.dalvodor.m.view.RoundButton;
import com.dalvodor.m.view.filter.HouseFilterTabHost;
import com.dalvodor.m.view.filter.TagView;
import com.dalvodor.m.view.home.FlowLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tendcloud.dot.DotOnclickListener;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ListHouseFragment extends BaseFragment {

    /**
     * Request code whose result carries a HouseSearchRequest; onActivityResult passes it to search
     * only when data is non-null.
     */
    public static final int REQ_SEARCH = 0x101;

    /**
     * Current query for the main list, shared by load, the paging listeners, the filter callbacks
     * and onSaveInstanceState. It stays null until the arguments supply one or load or initRequest
     * creates one.
     */
    protected HouseSearchRequest mSearchReq;
    // 推荐列表请求
    protected HouseSearchRequest mSearchReqRecommend;
    protected String mTitle;

    public boolean mNeedRefresh = false;

    public  int mPageIndex = 1;
    public  int mPage = 0;

    /**
     * Sale type from the "type" argument; load and initRequest copy it into the requests they
     * create, and search copies it into any request when it is not null.
     */
    public String mSaleType = null;
    /**
     * Argument key for the header mode; isSHow defaults to 1, which builds the search navigation
     * bar in initHeaderView.
     */
    public static String  SHOW_HEADER = "SHOW_HEADER";
    public int isSHow = 1;
    /**
     * The same instance is registered on adapterRecommend, so loadList can toggle the header row
     * through show() without reaching into the adapter.
     */
    HeaderDelegate mHeaderDelegate = new HeaderDelegate();  // 推荐数据展示

    Unbinder unbinder;


    @Override
    protected int getContentLayout() {

        return R.layout.fragment_list_house;

    }

    @Override
    protected void initIntent(Bundle bundle) {
        super.initIntent(bundle);
        if (bundle.containsKey(Intent.EXTRA_RETURN_RESULT)) {
            HouseSearchRequest req = (HouseSearchRequest) bundle.getSerializable(Intent.EXTRA_RETURN_RESULT);
            if (req != null) {
                mSearchReq = req;
            }
        }
        if (bundle.containsKey(Intent.EXTRA_TITLE)) {
            mTitle = bundle.getString(Intent.EXTRA_TITLE);
        }
        if(bundle.containsKey(SHOW_HEADER)){
            isSHow = bundle.getInt(SHOW_HEADER);
        }
        mSaleType = bundle.getString("type");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // isSHow is not written here; only the sale type, title and query are stored.
        outState.putString("type", mSaleType);
        outState.putString(Intent.EXTRA_TITLE, mTitle);
        outState.putSerializable(Intent.EXTRA_RETURN_RESULT, mSearchReq);
        super.onSaveInstanceState(outState);
    }

    /**
     * @param isShow    1搜索导航 2单纯的标题栏
     */
    public static Intent create(Context context, HouseSearchRequest req, String title, int isShow) {
        Intent intent = FragmentActivity.create(context, ListHouseFragment.class, false);
        intent.putExtra(Intent.EXTRA_TITLE, title);
        intent.putExtra(SHOW_HEADER, isShow);
        // Stored under EXTRA_RETURN_RESULT, the key initIntent reads back into mSearchReq.
        intent.putExtra(Intent.EXTRA_RETURN_RESULT, req);
        return intent;
    }

    public static void go(Context context) {
        // Mode 2 gives the plain title bar, with an empty request as the starting query.
        context.startActivity(create(context, new HouseSearchRequest(), null,2));
    }

    public static void go(Context context, HouseSearchRequest req) {
        context.startActivity(create(context, req, null,2));
    }


    ConstraintLayout constraintLayout;

    public HouseFilterTabHost expandTabView;

    public FlowLayout layoutSearchOptionTag;

    public CityView mCityView;

    public RoundButton mBtnReset;

    public TextView hosueTv;

    public ListView mListView1;

    public GridView mListView2;


    ImageView mivBadge;
    public ImageView mSearch;

    public ImageView mMap;

    RelativeLayout rl_inside_fixed;

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        if(isSHow == 1){
            setTitle(DalvodorConfig.getCurrentCity() + "楼盘");
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.home_title_bar, mTitleBar, false);
            mSearchRound = v.findViewById(R.id.round);
            mSearchHint = v.findViewById(R.id.tv_hint_text);
            mFlMessage = v.findViewById(R.id.fl_message);
            mivBadge = v.findViewById(R.id.iv_badge);
            mTitleLeftView.setVisibility(View.GONE);
            mTitleBar.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            mTitleBar.getConfig().setLeftWeight(0);
            mTitleBar.getConfig().setRightWeight(0);
            mTitleBar.setPadding(0, 0, 0, 0);
            mTitleBar.setMiddle(v);
            v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            mSearchHint.setText("搜索楼盘");
            mSearchHint.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    V3Utils.onEvent(v.getContext(), "楼盘列表点击搜索", "");
                    Intent intent = SearchActivity.create(getContext(), "");
                    // Request code 3 is handled in onActivityResult by calling nav(1) on the host,
                    // which must be a HomeActivity for that cast.
                    startActivityForResult(intent, 3);
                }
            }));

            if(mFlMessage != null){
                mFlMessage.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Pair<String, Object> kv = new Pair("触发位置", "楼盘列表页");
                        V3Utils.onEvent(getContext(), "点击消息", "", kv);
                    }
                }));
            }

            mTitleBar.setBottomDrawable(null);
            mCityView = v.findViewById(R.id.city_view);
            mCityView.mt = mTitleBar;
            mCityView.is_nav = 1;
        }else{
            setTitle(DalvodorConfig.getCurrentCity() + "楼盘");
        }
    }

    /**
     * mivBadge is only assigned in header mode 1, so in other modes this call does nothing.
     */
    public void toggleRed(int visibility){
        if(mivBadge!=null)
            mivBadge.setVisibility(visibility);
    }

    /**
     * Fetches filter options with an empty BasePostRequest. On success it rebuilds the filter host
     * and reapplies mSearchReq. Failures are ignored, which leaves the previous filter state in
     * place.
     */
    public void loadOptions(){
        boolean isSaleType = !TextUtils.isEmpty(mSearchReq != null ? mSearchReq.sale_type2 : null);
        RequestUtils.productFilter(getBaseActivity(),  ObjectUtils.objectToMap(new BasePostRequest()), new ServerBaseObserver<HouseSearchOptionResponse>() {
            @Override
            public void onSuccess(HouseSearchOptionResponse response) {
                if (response != null) {
                    initValue(response);
                    initPage(mPageIndex);
                }
                int cityCode = DalvodorConfig.getCurrentCityCode();
                // City code 87 hides the filter tabs and any other code shows them. This also runs
                // when the response is null.
                if (cityCode == 87) {
                    expandTabView.setVisibility(View.GONE);
                } else {
                    expandTabView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {

            }
        });
    }

    View tese;


    @Override
    protected void initContentView(View v) {
        super.initContentView(v);
        loadOptions();
        initView(v);
        unbinder = ButterKnife.bind(this, v);
        EventBus.getDefault().register(this);
        rl_inside_fixed = v.findViewById(R.id.rl_inside_fixed);

        // Must run before load and loadRecommendList, because it creates the adapters and
        // mSearchReqRecommend that those calls and their callbacks use.
        initRecyclerView(v);

        load(false);
        loadRecommendList(mSearchReqRecommend);
    }

    RecyclerView recyclerView;
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerViewRecommend;
    SmartRefreshLayout smartRefreshLayoutRecommend;

    /**
     * Both adapters choose a delegate per item: is_ad == 0 goes to HouseDelegate and any other
     * value goes to HouseAdDelegate. The recommend adapter also registers the header delegate,
     * whose test matches position 0.
     */
    private void initRecyclerView(View v) {
        recyclerView = v.findViewById(R.id.product_recycler_view);
        smartRefreshLayout = v.findViewById(R.id.product_refresh_layout);

        recyclerViewRecommend = v.findViewById(R.id.product_recommend_recycler_view);
        smartRefreshLayoutRecommend = v.findViewById(R.id.product_recommend_refresh_layout);

        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recyclerViewRecommend.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        adapter = new AfRecyclerAdapter();
        adapter.registerDelegate(1, new HouseDelegate()); // 楼盘列表
        adapter.registerDelegate(2, new HouseAdDelegate());// 广告位
        recyclerView.setAdapter(adapter);

        adapterRecommend = new AfRecyclerAdapter();
        adapterRecommend.registerDelegate(-2, mHeaderDelegate);
        adapterRecommend.registerDelegate(1, new HouseDelegate());
        adapterRecommend.registerDelegate(2, new HouseAdDelegate());
        recyclerViewRecommend.setAdapter(adapterRecommend);

        // The recommend list only pages forward; pull-to-refresh is off for it.
        smartRefreshLayoutRecommend.setEnableRefresh(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1, so loadList replaces the adapter data instead of
                // appending to it.
                if (mSearchReq != null) {
                    mSearchReq.page = 1;
                }
                load(false);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances the shared page. If that request fails, loadList steps it back; for
                // example, page 3 failing returns it to 2 so the next load-more retries page 3.
                // mSearchReq is non-null here because load has already created it.
                mSearchReq.page++;
                load(false);
            }
        });

        // The recommend query starts at page 1; the city-change handler replaces it the same way.
        mSearchReqRecommend = new HouseSearchRequest();
        mSearchReqRecommend.page = 1;
        smartRefreshLayoutRecommend.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mSearchReqRecommend.page++;
                loadRecommendList(mSearchReqRecommend);
            }
        });

    }

    public void initView(View v) {
        layoutSearchOptionTag = v.findViewById(R.id.layout_searchOptionTag);
        expandTabView = v.findViewById(R.id.filter_layout);
        // A filter selection first makes sure a request exists via initRequest, then
        // onFilterChanged re-queries from page 1.
        expandTabView.setCallback(new HouseFilterTabHost.Callback() {
            @Override
            public void onFilter(HouseFilterTabHost filterTabHost, HouseSearchLabelResponse keyRequest) {
                ListHouseFragment.this.initRequest();
                onFilterChanged();
            }
        });
        expandTabView.setFlowLayout(layoutSearchOptionTag);
        mBtnReset = v.findViewById(R.id.btn_reset);
        mBtnReset.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears every selected tag before the re-query, so setParam writes an
                // unfiltered query.
                expandTabView.removeAllTagView();
                onFilterChanged();
            }
        }));

        tese = v.findViewById(R.id.ll_tese);
        expandTabView.setTese(tese);
    }

    /**
     * Resets paging and product_ids, lets the filter host write its selections into mSearchReq
     * through setParam, then search reapplies the sale type and loads. mSearchReq must be
     * non-null; on the filter path initRequest guarantees that.
     */
    public void onFilterChanged() {
        mSearchReq.page = 1;
        mSearchReq.product_ids = null;
        expandTabView.setParam(mSearchReq);
        search(mSearchReq);
    }


    /**
     * Clears the filter host and rebuilds it from the server options and the sale type. initParam
     * then restores the current query's selections, so the rebuilt tabs match the list being
     * shown.
     */
    public void initValue(HouseSearchOptionResponse response) {
        expandTabView.reset();
        expandTabView.clear1();
        expandTabView.init2(response, mSaleType);
        if (mSearchReq != null) {
            expandTabView.initParam(mSearchReq);
        }

    }

    public void initPage(int page) {
        mPageIndex = page;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * The main flag is not read. On first use this builds a default request (page 1, current sale
     * type). Both branches set ad to 1 before posting, so ad items are requested with the results.
     */
    protected void load(boolean main) {
        if(mSearchReq == null){
            mSearchReq = new HouseSearchRequest();
            mSearchReq.page = 1;
            mSearchReq.sale_type =mSaleType;
            // 请求带广告
            mSearchReq.ad = 1;
            loadList(mSearchReq);
        }else{
            mSearchReq.ad = 1;
            loadList(mSearchReq);
        }

    }

    AfRecyclerAdapter adapter;

    AfRecyclerAdapter adapterRecommend;

    /** -----------------请求推荐数据列表----------------- */
    public void loadRecommendList(HouseSearchRequest request){
        RequestUtils.productList(getBaseActivity(),
                ObjectUtils.objectToMap(request),
                new ServerBaseObserver<ProductListResponse>() {
                    @Override
                    public void onSuccess(ProductListResponse productListResponse) {
                        if (productListResponse != null) {
                            if (request.page == 1) {
                                adapterRecommend.setDataList(productListResponse.list);
                            } else {
                                adapterRecommend.addAll(productListResponse.list);
                            }
                            adapterRecommend.notifyDataSetChanged();
                            smartRefreshLayoutRecommend.finishRefresh();
                            smartRefreshLayoutRecommend.finishLoadMore();
                        } else {
                            smartRefreshLayoutRecommend.finishRefresh();
                            smartRefreshLayoutRecommend.finishLoadMore();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // A failed page above 1 is stepped back so the next load-more asks for the
                        // same page again; page 1 is left as it is.
                        if (request.page > 1) {
                            request.page -= 1;
                        }
                        smartRefreshLayoutRecommend.finishRefresh();
                        smartRefreshLayoutRecommend.finishLoadMore();
                        System.out.println(errorMsg);
                    }
                });

    }

    int count=0;
    public void loadList(HouseSearchRequest request){
        RequestUtils.productList(getBaseActivity(),
                ObjectUtils.objectToMap(request),
                new ServerBaseObserver<ProductListResponse>() {
                    @Override
                    public void onSuccess(ProductListResponse productListResponse) {
                        // A response with recommend entries switches to the recommend list and
                        // shows its header without touching the main adapter. Otherwise the main
                        // list is shown and filled.
                        if (productListResponse != null) {
                            boolean empty = productListResponse.list == null || productListResponse.list.isEmpty();
                            if (empty) {
                                adapter.getDataItemCount();
                            }
                            // true 表示有推荐数据  false 表示没有推荐数据
                            boolean showRcomm = productListResponse.recommend != null && !productListResponse.recommend.isEmpty();
                            if (showRcomm){
                                showRcomm(true);
                                mHeaderDelegate.show(true);

                            }else{
                                showRcomm(false);

                                // For example, a refresh sets page 1, so old rows are dropped; a
                                // load-more on page 2 appends to the rows already shown.
                                if (request.page == 1) {
                                    adapter.setDataList(productListResponse.list);
                                } else {
                                    adapter.addAll(productListResponse.list);
                                }
                                adapter.notifyDataSetChanged();
                            }

                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                            if (count==0){
                                count++;
                            }

                         } else {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Same rollback as the recommend list: a failed page 2 returns to 1, and
                        // page 1 stays at 1.
                        if (request.page > 1) {
                            request.page -= 1;
                        }
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        System.out.println(errorMsg);
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Code 3 is the search started from the title bar's hint.
        if(requestCode == 3){
            ((HomeActivity) getBaseActivity()).nav(1);

        }else if (REQ_SEARCH == requestCode && data != null) {
            // The returned request replaces mSearchReq through search.
            HouseSearchRequest keyRequest = (HouseSearchRequest) data.getSerializableExtra(Intent.EXTRA_RETURN_RESULT);
            search(keyRequest);

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Replaces the shared request outright, so the page and filters now come from req. The
     * fragment's sale type, when set, overrides req's own. req must be non-null because its fields
     * are written before loading.
     */
    public void search(HouseSearchRequest req) {
        this.mSearchReq = req;
        if(this.mSaleType!=null){
            this.mSearchReq.sale_type = mSaleType;
        }
        load(false);
    }

    /**
     * Creates a request only when none exists. An existing one keeps its page and filters for
     * onFilterChanged to update.
     */
    public void initRequest() {
        cleanActivityRequest();
        if (mSearchReq == null) {
            mSearchReq = new HouseSearchRequest();
            mSearchReq.sale_type=mSaleType;
        }
    }

    public void cleanActivityRequest() {

        if (keyRequest == null) {
            boolean isHome = (getActivity() instanceof HomeActivity);

        }
    }

    public HouseSearchLabelResponse keyRequest;

    public void searchForMain(HouseSearchLabelResponse keyRequest) {

    }

    @Subscribe
    public void onEventMainThread(Object o) {
        if (o instanceof CityEvent) {
            if(layoutSearchOptionTag!=null)
                layoutSearchOptionTag.removeAllViews();

            if(expandTabView!=null){
                expandTabView.removeAllViews();
                expandTabView.removeAllTagView();
            }

            if(mSearchReq != null){
                // Dropping the request makes load build a new default one with page 1 and the sale
                // type, which discards the old filters.
                mSearchReq = null;
            }

            loadOptions();
            setTitle(DalvodorConfig.getCurrentCity() + "楼盘");
            // 加载切换城市后的数据
            load(false);

            mSearchReqRecommend = new HouseSearchRequest();
            mSearchReqRecommend.page = 1;
            loadRecommendList(mSearchReqRecommend);

        } else if (o instanceof PopEvent) {
            Log.i("dsfafdsa", "dddddddddddev");
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in initContentView, so events stop arriving once the views are
        // gone.
        EventBus.getDefault().unregister(this);
    }

    // 有推荐数据时显示推荐列表, 否则显示普通列表
    public void showRcomm(boolean show) {
        smartRefreshLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        smartRefreshLayoutRecommend.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public View mSearchRound;

    public TextView mSearchHint;

    FrameLayout mFlMessage;

    /**
     * Click handler for the buttons in the recommend header row; buttons missing from the layout
     * are skipped. Find and submit both open the match search with "1". Cancel clears the region
     * and the filters, then re-queries from page 1.
     */
    public class EmptyVH implements View.OnClickListener {

        View btn1;
        View btn2;
        View btn_find;

        public EmptyVH(View itemView) {
            btn1 = itemView.findViewById(R.id.btn_submit);
            btn2 = itemView.findViewById(R.id.btn_cancel);
            btn_find = itemView.findViewById(R.id.btn_find);
            if (btn1 != null) {
                btn1.setOnClickListener(this);
            }
            if (btn2 != null) {
                btn2.setOnClickListener(this);
            }

            if (btn_find != null) {
                btn_find.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            if (v == btn_find) {
                HouseMatch3Fragment.goSearch(ListHouseFragment.this.getActivity(), "1");
            }else if (v == btn1) {
                HouseMatch3Fragment.goSearch(ListHouseFragment.this.getActivity(), "1");
            } else if (v == btn2) {
                V3Utils.onEvent(ListHouseFragment.this.getContext(), "点击清空筛选条件", "");
                if (mSearchReq != null) {
                    mSearchReq.region = null;
                }
                expandTabView.reset2();
                onFilterChanged();
            }
        }
    }


    /**
     * Header row for the recommend list: it claims position 0, and its visibility follows the show
     * flag. vh keeps the last created holder so show() can update it at once, while onUpdateView
     * applies the same flag when the row is rebound.
     */
    public class HeaderDelegate extends AdapterDelegate<MatchProductResponse.HouseInfo> {
        RecyclerView.ViewHolder vh;
        public boolean show;


        @Override
        public boolean isForViewType(MatchProductResponse.HouseInfo item, int position) {
            return position == 0;
        }

        @Override
        public int getLayout() {
            return R.layout.list_item_house_v1811_header;
        }

        @Override
        public void onUpdateView(RecyclerView.ViewHolder vh, MatchProductResponse.HouseInfo item, int position) {
            vh.itemView.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            vh = super.onCreateViewHolder(parent);
            // EmptyVH sets itself as the buttons' click listener, so the header buttons work even
            // though the instance is not kept here.
            EmptyVH emptyVH = new EmptyVH(vh.itemView);
            return vh;
        }

        public void show(boolean show) {
            this.show = show;
            if (vh != null) {
                vh.itemView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }
    }


    /**
     * Rows with is_ad == 0 are bound through HouseVH. A null item matches neither this delegate
     * nor HouseAdDelegate.
     */
    public static class HouseDelegate extends AdapterDelegate<MatchProductResponse.HouseInfo> {
        @Override
        public boolean isForViewType(MatchProductResponse.HouseInfo item, int position) {
            return item != null && item.is_ad == 0;
        }

        @Override
        public int getLayout() {
            return R.layout.list_item_house;
        }

        @Override
        public Class<? extends RecyclerView.ViewHolder> getViewHolderClass() {
            return HouseVH.class;
        }

        @Override
        public void onUpdateView(RecyclerView.ViewHolder vh, MatchProductResponse.HouseInfo item, int position) {
            HouseVH houseVH = (HouseVH) vh;
            houseVH.setInfo(item);
        }

    }

    /**
     * Items with a non-zero is_ad render as one image, because the item view itself is cast to
     * ImageView. A tap opens the item's link in H5Activity with its title. This is an inner class
     * because the click uses the fragment's startActivity.
     */
    public class HouseAdDelegate extends AdapterDelegate<MatchProductResponse.HouseInfo> {
        @Override
        public boolean isForViewType(MatchProductResponse.HouseInfo item, int position) {
            return item != null && item.is_ad!=0;
        }

        @Override
        public int getLayout() {
            return R.layout.list_item_house_ad;
        }

        @Override
        public void onUpdateView(RecyclerView.ViewHolder vh, final MatchProductResponse.HouseInfo item, int position) {
            ImageView iv = (ImageView) vh.itemView;
            ImageLoader.getInstance().displayImage(item.cover_url, iv);
            iv.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = H5Activity.create(v.getContext(), item.link, item.title);
                    startActivity(intent);
                }
            }));

        }

    }


    /**
     * Adapter for list-style views that binds list_item_house through a new HouseVH on each
     * update.
     */
    public static class RAdapter extends AfBaseAdapter<MatchProductResponse.HouseInfo> {
        @Override
        public int getLayout() {
            return R.layout.list_item_house;
        }

        @Override
        public void onUpdateView(View convertView, int position) {
            HouseVH house = new HouseVH(convertView);
            house.setInfo(getItem(position));
        }
    }

    /** -----------------特色标签Vh----------------- */
    public static class HouseTagView extends TagView {

        /**
         * fg and bg are paired by position, and both arrays have five entries.
         */
        public static int[] fg = {0xFF56911D, 0xFF3D6CC6, 0xFFFF9237, 0xFFF26666, 0xFF56C7AE};
        public static int[] bg = {0x16ABEA6D, 0x166CA9FE, 0x16FF9237, 0x16F26666, 0x1656C7AE};

        public HouseTagView(Context context, int index) {
            this(context, fg[index % fg.length], bg[index % bg.length]);
        }

        public HouseTagView(Context context, int textColor, int backgroundColor) {
            super(context);
            RoundedColorDrawable d;
            setTextColor(textColor);
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            setGravity(Gravity.CENTER);
            setMinHeight(AppUtils.dp2px(context, 0));
            setMinWidth(AppUtils.dp2px(context, 24));
            setMinimumHeight(AppUtils.dp2px(context, 12));
            setMinimumWidth(AppUtils.dp2px(context, 24));
            int padding = AppUtils.dp2px(context, 4);
            setPadding(padding, 0, padding, 0);
            // The background uses backgroundColor as its fill, with a border drawn in the text
            // color.
            d = new RoundedColorDrawable(AppUtils.dp2px(context, 1), backgroundColor);
            d.setBorder(textColor, 1);
            d.applyTo(this);
        }
    }
}
