/*
 * A screen of housing projects, shown as a paged list with a filter bar above it and a header area
 * filled by several separate requests. initContentView wires two RecyclerViews, each inside its
 * own SmartRefreshLayout, and then sends the first requests. Filter changes, search results and
 * the reset buttons all pass through search or load into loadList, and they share mSearchReq,
 * which holds both the query and the current page. When a main-list response carries
 * recommendations, the screen switches to the second list, which pages on its own through
 * mSearchReqRecommend. EventBus events received between initContentView and onDestroyView reload
 * parts of the screen.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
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
import com.dalvodor.m.event.Logout;
import com.dalvodor.m.event.MatchEvent;
import com.dalvodor.m.event.PopEvent;
import com.dalvodor.m.graphics.RoundedColorDrawable;
import com.dalvodor.m.holder.HouseVH;
import com.dalvodor.m.model.HomeInfoResponse;
import com.dalvodor.m.model.HouseFindConfigResponse;
import com.dalvodor.m.model.HouseSearchLabelResponse;
import com.dalvodor.m.model.HouseSearchOptionResponse;
import com.dalvodor.m.model.LoginResponse;
import com.dalvodor.m.model.MatchProductResponse;
import com.dalvodor.m.model.ProductListResponse;
import com.dalvodor.m.model.home.FindHouseBean;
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
import com.dalvodor.m.view.home.HomeHeaderLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tendcloud.dot.DotOnclickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HouseListFragment extends BaseFragment {

    /**
     * Request code that onActivityResult checks for a returned HouseSearchRequest; the search hint
     * in the title bar starts SearchActivity with code 3 instead, and that code is handled on its
     * own path.
     */
    public static final int REQ_SEARCH = 0x0101;
    /**
     * Key under which create stores the header mode; initIntent reads it back as an int into
     * isSHow.
     */
    public static String SHOW_HEADER = "SHOW_HEADER";
    public CityView mCityView;
    public HouseSearchLabelResponse keyRequest;
    public boolean mNeedRefresh = false;
    public ImageView mSearch;
    public View mSearchRound;
    public TextView mSearchHint;
    protected String mTitle;
    public ListView mListView1;
    public GridView mListView2;
    /**
     * Starts at 1; initPage reassigns it after the filter options load, passing in its own current
     * value.
     */
    public int mPageIndex = 1;
    public TextView hosueTv;
    /**
     * Current main-list query and page, shared by every load path. It stays null until load,
     * initRequest, search or initIntent sets it, and a CityEvent clears it so that the next load
     * builds a fresh one.
     */
    protected HouseSearchRequest mSearchReq;
    RecyclerView recyclerView;
    RecyclerView recyclerViewRecommend;
    SmartRefreshLayout smartRefreshLayout;
    SmartRefreshLayout smartRefreshLayoutRecommend;
    @BindView(R.id.home_header)
    HomeHeaderLayout mHeaderLayout;
    RelativeLayout rl_inside_fixed;
    AppBarLayout appBarLayout;
    public View mFootView;
    public FlowLayout layoutSearchOptionTag;
    public HouseFilterTabHost expandTabView;
    ConstraintLayout constraintLayout;
    /**
     * Separate query for the recommend list, so its paging never disturbs the main list; it is
     * recreated at page 1 on start and on every city change.
     */
    protected HouseSearchRequest mSearchReqRecommend;
    Unbinder unbinder;
    public int mPage = 0;
    /**
     * Restored from the "type" key; load and initRequest copy it into newly built requests, and
     * search forces it onto any request when it is non-null.
     */
    public String mSaleType = null;
    public RoundButton mBtnReset;
    View tese;
    /**
     * 1, the default, builds the custom search title bar in initHeaderView; any other value only
     * sets the title text.
     */
    public int isSHow = 1;
    /**
     * One shared instance, registered as view type -2 in the recommend adapter, so that loadList
     * can show or hide that header directly.
     */
    HeaderDelegate mHeaderDelegate = new HeaderDelegate();
    AfRecyclerAdapter adapter;
    AfRecyclerAdapter adapterRecommend;
    FrameLayout mFlMessage;
    ImageView mivBadge;
    /**
     * Goes from 0 to 1 after the first successful main-list response and then stays at 1.
     */
    int count = 0;

    /**
     * Copies the restored query, title, header mode and sale type out of the bundle. Keys that are
     * missing leave the field defaults in place, and a null saved request keeps the current
     * mSearchReq. The bundle is dereferenced without a null check, so a non-null bundle is
     * required; a missing "type" key yields a null mSaleType.
     */
    @Override
    protected void initIntent(Bundle savedInstanceState) {
        super.initIntent(savedInstanceState);
        if (savedInstanceState.containsKey(Intent.EXTRA_RETURN_RESULT)) {
            HouseSearchRequest saved = (HouseSearchRequest) savedInstanceState.getSerializable(Intent.EXTRA_RETURN_RESULT);
            if (null != saved) {
                mSearchReq = saved;
            }
        }
        if (savedInstanceState.containsKey(Intent.EXTRA_TITLE)) {
            mTitle = savedInstanceState.getString(Intent.EXTRA_TITLE);
        }
        if (savedInstanceState.containsKey(SHOW_HEADER)) {
            isSHow = savedInstanceState.getInt(SHOW_HEADER);
        }
        mSaleType = savedInstanceState.getString("type");
    }

    /**
     * Writes the sale type, title and query under the same keys that initIntent reads, so these
     * three values survive a restore.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("type", mSaleType);
        outState.putString(Intent.EXTRA_TITLE, mTitle);
        outState.putSerializable(Intent.EXTRA_RETURN_RESULT, mSearchReq);
        super.onSaveInstanceState(outState);
    }

    /**
     * Builds an Intent for FragmentActivity hosting this fragment, with the title, header mode and
     * initial query placed under the keys that initIntent looks for.
     */
    public static Intent create(Context context, HouseSearchRequest request, String title, int isShow) {
        Intent intent = FragmentActivity.create(context, HouseListFragment.class, false);
        intent.putExtra(Intent.EXTRA_TITLE, title);
        intent.putExtra(SHOW_HEADER, isShow);
        intent.putExtra(Intent.EXTRA_RETURN_RESULT, request);
        return intent;
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        // In mode 1 the middle of the title bar is replaced with the inflated search bar. The left
        // view is hidden, and the side weights and padding are zeroed so that the search bar can
        // span the whole width.
        if (isSHow == 1) {
            setTitle(DalvodorConfig.getCurrentCity() + "楼盘");
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.home_title_bar, mTitleBar, false);
            mSearchRound = view.findViewById(R.id.round);
            mSearchHint = (TextView) view.findViewById(R.id.tv_hint_text);
            mFlMessage = (FrameLayout) view.findViewById(R.id.fl_message);
            mivBadge = (ImageView) view.findViewById(R.id.iv_badge);
            mTitleLeftView.setVisibility(View.GONE);
            mTitleBar.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            mTitleBar.getConfig().setLeftWeight(0f);
            mTitleBar.getConfig().setRightWeight(0f);
            mTitleBar.setPadding(0, 0, 0, 0);
            mTitleBar.setMiddle(view);
            // The inflated bar fills the title bar in both directions.
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            mSearchHint.setText("搜索楼盘");
            // Logs a tracking event and starts SearchActivity with request code 3; when the host
            // is HomeActivity, onActivityResult responds to that code by calling nav(1).
            mSearchHint.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    V3Utils.onEvent(v.getContext(), "楼盘列表点击搜索", "");
                    Intent intent = SearchActivity.create(getContext(), "");
                    startActivityForResult(intent, 3);
                }
            }));
            // The layout may lack the message frame; when it is present, a click only records a
            // tracking event.
            if (mFlMessage != null) {
                mFlMessage.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Pair<String, String> pair = new Pair<>("触发位置", "楼盘列表页");
                        V3Utils.onEvent(getContext(), "点击消息", "", pair);
                    }
                }));
            }
            mTitleBar.setBottomDrawable(null);
            // The city picker receives the title bar and the is_nav flag 1; neither is set in the
            // other header mode.
            mCityView = (CityView) view.findViewById(R.id.city_view);
            mCityView.mt = mTitleBar;
            mCityView.is_nav = 1;
        } else {
            setTitle(DalvodorConfig.getCurrentCity() + "楼盘");
        }
    }

    /**
     * The flag is passed straight through as a View visibility constant (VISIBLE, INVISIBLE or
     * GONE). It does nothing when the badge was never inflated, which is the case whenever isSHow
     * is not 1.
     */
    public void toggleRed(int flag) {
        if (mivBadge != null) {
            mivBadge.setVisibility(flag);
        }
    }

    /**
     * Fetches the filter options using an empty BasePostRequest as parameters. On success,
     * non-null data rebuilds the tab host through initValue. The filter bar is then hidden when
     * the city code is 87 and shown otherwise, even if data was null. A failure leaves the filter
     * bar untouched.
     */
    public void loadOptions() {
        String saleType2 = null;
        if (mSearchReq != null) {
            saleType2 = mSearchReq.sale_type2;
        }
        TextUtils.isEmpty(saleType2);
        // The success callback uses expandTabView, which initView assigns right after this request
        // is sent, so the callback depends on the response arriving after initView has run.
        RequestUtils.productFilter(getBaseActivity(), ObjectUtils.objectToMap(new BasePostRequest()), new ServerBaseObserver<HouseSearchOptionResponse>() {
            @Override
            public void onFailure(Throwable e, String errorMsg) {
            }

            @Override
            public void onSuccess(HouseSearchOptionResponse data) {
                if (data != null) {
                    initValue(data);
                    initPage(mPageIndex);
                }
                if (DalvodorConfig.getCurrentCityCode() == 87) {
                    expandTabView.setVisibility(View.GONE);
                } else {
                    expandTabView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initContentView(View rootView) {
        // Order matters here. Views and adapters must exist before the requests at the end of the
        // method are sent, and ButterKnife must bind mHeaderLayout before initFind, loadBanner and
        // loadProductFind write to it.
        super.initContentView(rootView);
        loadOptions();
        initView(rootView);
        unbinder = ButterKnife.bind(this, rootView);
        // Registration is paired with the unregister call in onDestroyView, so each view lifetime
        // registers exactly once.
        EventBus.getDefault().register(this);
        constraintLayout = rootView.findViewById(R.id.cl_option);
        rl_inside_fixed = rootView.findViewById(R.id.rl_inside_fixed);
        recyclerView = rootView.findViewById(R.id.product_recycler_view);
        smartRefreshLayout = rootView.findViewById(R.id.product_refresh_layout);
        appBarLayout = rootView.findViewById(R.id.app_bar);
        recyclerViewRecommend = rootView.findViewById(R.id.product_recommend_recycler_view);
        smartRefreshLayoutRecommend = rootView.findViewById(R.id.product_recommend_refresh_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recyclerViewRecommend.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        // The main adapter handles view types 1 (plain house) and 2 (ad); the recommend adapter
        // handles the same two types plus header type -2.
        adapter = new AfRecyclerAdapter();
        adapter.registerDelegate(1, new HouseDelegate());
        adapter.registerDelegate(2, new HouseAdDelegate());
        recyclerView.setAdapter(adapter);
        adapterRecommend = new AfRecyclerAdapter();
        adapterRecommend.registerDelegate(-2, mHeaderDelegate);
        adapterRecommend.registerDelegate(1, new HouseDelegate());
        adapterRecommend.registerDelegate(2, new HouseAdDelegate());
        recyclerViewRecommend.setAdapter(adapterRecommend);
        // The recommend list only loads more pages; pull-to-refresh is disabled there.
        smartRefreshLayoutRecommend.setEnableRefresh(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh goes back to page 1. When no query exists yet, load builds one that
                // already starts at page 1.
                if (mSearchReq != null) {
                    mSearchReq.page = 1;
                }
                load(false);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Dereferences mSearchReq without a check. It is non-null once the load(false)
                // call at the end of this method has run. On failure loadList steps the page back
                // by one.
                mSearchReq.page++;
                load(false);
            }
        });
        mSearchReqRecommend = new HouseSearchRequest();
        mSearchReqRecommend.page = 1;
        smartRefreshLayoutRecommend.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mSearchReqRecommend.page++;
                loadRecommendList(mSearchReqRecommend);
            }
        });
        // These requests are independent, and each response fills only its own part of the screen.
        initFind();
        loadBanner();
        loadProductFind();
        load(false);
        loadRecommendList(mSearchReqRecommend);
    }

    public void initFind() {
        // Passes the config to the header only when it is non-null; failures are ignored.
        RequestUtils.getFindHouseConf(getBaseActivity(), new ServerBaseObserver<HouseFindConfigResponse>() {
            @Override
            public void onSuccess(HouseFindConfigResponse data) {
                if (data != null) {
                    mHeaderLayout.setConfig(data);
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
            }

        });
    }

    public void loadBanner() {
        // Sets the host before the data, and passes the response on even when it is null.
        RequestUtils.productBanner(getBaseActivity(), new ServerBaseObserver<HomeInfoResponse>() {
            @Override
            public void onSuccess(HomeInfoResponse data) {
                mHeaderLayout.setHost(getBaseActivity());
                mHeaderLayout.setData(data);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
            }


        });
    }

    public void loadProductFind() {
        // A logged-in user triggers a second request through loadProductTitle before the header is
        // filled. A logged-out user gets the bean shown directly. Null data or a failure leaves
        // the header unchanged.
        RequestUtils.productFindHouse(getBaseActivity(), new ServerBaseObserver<FindHouseBean>() {
            @Override
            public void onSuccess(FindHouseBean data) {
                mHeaderLayout.setHost(getBaseActivity());
                if (data != null) {
                    if (DalvodorConfig.isLogin()) {
                        loadProductTitle(data);
                    } else {
                        mHeaderLayout.setFind(data);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
            }
        });
    }

    public void loadProductTitle(final FindHouseBean request) {
        // The bean itself is converted to a map and sent as the request parameters. On success the
        // returned titles are written into it before it reaches the header; on failure the header
        // is never given the bean.
        RequestUtils.getIndexProductTitle(getBaseActivity(), ObjectUtils.objectToMap(request), new ServerBaseObserver<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                request.product_titles = data;
                mHeaderLayout.setFind(request);
            }


            @Override
            public void onFailure(Throwable e, String errorMsg) {
            }

        });
    }

    public void initView(View view) {
        layoutSearchOptionTag = view.findViewById(R.id.layout_searchOptionTag);
        expandTabView = (HouseFilterTabHost) view.findViewById(R.id.filter_layout);
        // initRequest guarantees that mSearchReq exists before onFilterChanged dereferences it.
        expandTabView.setCallback(new HouseFilterTabHost.Callback() {
            @Override
            public void onFilter(HouseFilterTabHost tabHost, HouseSearchLabelResponse request) {
                initRequest();
                onFilterChanged();
            }
        });
        expandTabView.setFlowLayout(layoutSearchOptionTag);
        mBtnReset = (RoundButton) view.findViewById(R.id.btn_reset);
        // Removes all selected tags and reruns the search from page 1. This assumes a query
        // already exists, which the initial load provides.
        mBtnReset.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandTabView.removeAllTagView();
                onFilterChanged();
            }
        }));
        tese = view.findViewById(R.id.ll_tese);
        // The tab host receives both the tag container and this view, and from then on manages
        // their contents.
        expandTabView.setTese(tese);
    }

    public void onFilterChanged() {
        // Resets to page 1 so that a changed filter replaces the list instead of appending to it.
        // The tab host then writes its selections into the query before it is sent.
        mSearchReq.page = 1;
        expandTabView.setParam(mSearchReq);
        search(mSearchReq);
    }

    public void initValue(HouseSearchOptionResponse data) {
        // Clears the tab host completely before rebuilding it from the options and the sale type.
        // When a query already exists, for example one passed in through the intent, its values
        // are preselected.
        expandTabView.reset();
        expandTabView.clear1();
        expandTabView.init2(data, mSaleType);
        //判断为从参数传进来的情况选中参数
        if (mSearchReq != null) {
            expandTabView.initParam(mSearchReq);
        }
    }

    public void initPage(int pageIndex) {
        mPageIndex = pageIndex;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_house_list;
    }



    /**
     * 楼盘列表，添加了广告（ad）
     */
    protected void load(boolean needRefresh) {
        // When no query exists, a default one is built at page 1 with the current sale type. Every
        // main-list request is sent with ad = 1; items with a non-zero is_ad are rendered by
        // HouseAdDelegate.
        if (mSearchReq == null) {
            mSearchReq = new HouseSearchRequest();
            mSearchReq.page = 1;
            mSearchReq.sale_type = mSaleType;
        }
        mSearchReq.ad = 1;
        loadList(mSearchReq);
    }

    public void loadRecommendList(HouseSearchRequest request) {
        RequestUtils.productList(getBaseActivity(), ObjectUtils.objectToMap(request), new ServerBaseObserver<ProductListResponse>() {

            public void onSuccess(ProductListResponse data) {
                if (data != null) {
                    // Page 1 replaces the list and later pages append to it. The refresh and
                    // load-more indicators are closed on every outcome, so neither spinner is left
                    // running.
                    if (request.page == 1) {
                        adapterRecommend.setDataList(data.list);
                    } else {
                        adapterRecommend.addAll(data.list);
                    }
                    adapterRecommend.notifyDataSetChanged();
                    smartRefreshLayoutRecommend.finishRefresh();
                    smartRefreshLayoutRecommend.finishLoadMore();
                } else {
                    smartRefreshLayoutRecommend.finishRefresh();
                    smartRefreshLayoutRecommend.finishLoadMore();
                }
            }

            public void onFailure(Throwable e, String errorMsg) {
                // Rolls the page back so that the next load-more asks for the same page again. For
                // example, if page 3 fails, page becomes 2, and the next load-more increments it
                // back to 3. Page 1 is never reduced.
                if (request.page > 1) {
                    request.page -= 1;
                }
                smartRefreshLayoutRecommend.finishRefresh();
                smartRefreshLayoutRecommend.finishLoadMore();
                System.out.println(errorMsg);
            }
        });
    }

    public void loadList(HouseSearchRequest request) {
        RequestUtils.productList(getBaseActivity(), ObjectUtils.objectToMap(request), new ServerBaseObserver<ProductListResponse>() {

            public void onSuccess(ProductListResponse data) {
                if (data != null) {
                    boolean noResult = data.list == null || data.list.isEmpty();
                    if (noResult) {
                        int position = adapter.getDataItemCount();
                    }
                    // A non-empty recommend field switches the screen to the recommend list and
                    // shows its header, whose buttons are wired by EmptyVH. In that case the main
                    // adapter keeps its old contents.
                    boolean isRecommend = data.recommend != null && !data.recommend.isEmpty();
                    if (isRecommend) {
                        showRcomm(true);
                        mHeaderDelegate.show(true);
                    } else {
                        showRcomm(false);
                        // The main list follows the same paging rule as the recommend list: page 1
                        // replaces and later pages append.
                        if (request.page == 1) {
                            adapter.setDataList(data.list);
                        } else {
                            adapter.addAll(data.list);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                    if (count == 0) {
                        count++;
                    }
                } else {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
            }

            public void onFailure(Throwable e, String errorMsg) {
                // The same rollback as the recommend list, so a failed load-more can be retried at
                // the same page.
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
        // Code 3 comes from the title-bar search; REQ_SEARCH carries a new query, which replaces
        // the current one and is searched. A REQ_SEARCH result with no data intent is ignored.
        if (requestCode == 3) {
            if (getBaseActivity() instanceof HomeActivity) {
                ((HomeActivity) getBaseActivity()).nav(1);
            }
        } else if (REQ_SEARCH == requestCode && data != null) {
            HouseSearchRequest request = (HouseSearchRequest) data.getSerializableExtra(Intent.EXTRA_RETURN_RESULT);
            mSearchReq = request;
            search(request);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void searchForMain(HouseSearchLabelResponse searchLabel) {
    }

    public void search(HouseSearchRequest request) {
        // Does not reset the page, so callers that need page 1 set it beforehand, as
        // onFilterChanged does.
        mSearchReq = request;
        if (mSaleType != null) {
            request.sale_type = mSaleType;
        }
        load(false);
    }

    public void initRequest() {
        // Creates the query with the current sale type only when none exists; an existing query
        // keeps its page and filters.
        cleanActivityRequest();
        if (mSearchReq == null) {
            mSearchReq = new HouseSearchRequest();
            mSearchReq.sale_type = mSaleType;
        }
    }

    public void cleanActivityRequest() {
        if (keyRequest == null) {
            boolean isHome = getActivity() instanceof HomeActivity;
        }
    }

    /**
     * choose city update data immediately
     */
    @Subscribe
    public void onEventMainThread(Object event) {
        // Every posted object reaches this subscriber, and the branches below dispatch on its
        // type. A city change rebuilds the whole screen: it clears tags and tab views, drops the
        // header popups, and nulls the query so that load builds one at page 1. It then reloads
        // the options, title, list, header parts and a fresh recommend query.
        if (event instanceof CityEvent) {
            if (layoutSearchOptionTag != null) {
                layoutSearchOptionTag.removeAllViews();
            }
            mHeaderLayout.cityPopup = null;
            mHeaderLayout.demandPopup = null;
            if (expandTabView != null) {
                expandTabView.removeAllViews();
                expandTabView.removeAllTagView();
            }
            if (mSearchReq != null) {
                mSearchReq = null;
            }
            loadOptions();
            setTitle(DalvodorConfig.getCurrentCity() + "楼盘");
            load(false);
            initFind();
            loadBanner();
            loadProductFind();
            mSearchReqRecommend = new HouseSearchRequest();
            mSearchReqRecommend.page = 1;
            loadRecommendList(mSearchReqRecommend);
        } else if (event instanceof PopEvent) {
            Log.i("dsfafdsa", "dddddddddddev");
            scrollToTop(false);
        } else if (event instanceof Logout) {
            initFind();
            loadProductFind();
        } else if (event instanceof LoginResponse) {
            initFind();
            loadProductFind();
        } else if (event instanceof MatchEvent) {
            loadProductFind();
        }
    }

    public void scrollToTop(boolean scrollToTop) {
        // Acts only when the app bar uses AppBarLayout.Behavior. With true, the offset goes to 0,
        // which expands the bar fully. With false, the bar shifts up by its height minus the
        // height of rl_inside_fixed, but only when that amount exceeds the pinned height. For
        // example, a bar of 900 with a pinned height of 120 gives 780, which is greater than 120,
        // so the offset becomes -780. A bar of 200 gives 80, which is not greater than 120, so
        // nothing changes.
        CoordinatorLayout.LayoutParams appBarParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = appBarParams.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            if (scrollToTop) {
                ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset(0);
            } else {
                int heightTab = rl_inside_fixed.getHeight();
                int heightAll = appBarLayout.getHeight();
                int scrollOffset = heightAll - heightTab;
                if (scrollOffset > heightTab) {
                    ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset(-scrollOffset);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in initContentView, so no events arrive after the view is gone.
        EventBus.getDefault().unregister(this);
    }

    public void showRcomm(boolean need) {
        // Exactly one of the two refresh layouts is visible at a time. Switching to the recommend
        // list also scrolls it back to its first item.
        smartRefreshLayout.setVisibility(need ? View.GONE : View.VISIBLE);
        smartRefreshLayoutRecommend.setVisibility(need ? View.VISIBLE : View.GONE);
        if (need) {
            recyclerViewRecommend.scrollToPosition(0);
        }
    }

    /**
     * Adapter for ListView-style views that binds each row by wrapping it in a new HouseVH on
     * every update.
     */
    public static class RAdapter extends AfBaseAdapter<MatchProductResponse.HouseInfo> {
        public int getLayout() {
            return R.layout.list_item_house;
        }

        public void onUpdateView(View view, int position) {
            HouseVH houseVH = new HouseVH(view);
            houseVH.setInfo(getItem(position));
        }
    }

    /**
     * Wires the buttons of the recommend header and skips any the layout lacks. The instance is
     * kept alive only through the click listeners it sets.
     */
    public class EmptyVH implements View.OnClickListener {
        View btn1;
        View btn2;
        View btn_find;

        public EmptyVH(View root) {
            this.btn1 = root.findViewById(R.id.btn_submit);
            this.btn2 = root.findViewById(R.id.btn_cancel);
            this.btn_find = root.findViewById(R.id.btn_find);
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

        public void onClick(View v) {
            // The find button and the submit button both open the match screen with "1", and only
            // the find button logs an event. Cancel clears the region, resets the tab host and
            // reruns the search from page 1, which requires mSearchReq to be non-null.
            if (v == btn_find) {
                V3Utils.onEvent(getContext(), "帮我找房-楼盘主页筛选无结果", "");
                HouseMatch3Fragment.go(getActivity(), "1");
            } else if (v == btn1) {
                HouseMatch3Fragment.go(getActivity(), "1");
            } else if (v == btn2) {
                V3Utils.onEvent(getContext(), "点击清空筛选条件", "");
                if (mSearchReq != null) {
                    mSearchReq.region = null;
                }
                expandTabView.reset2();
                onFilterChanged();
            }
        }
    }

    public static class HouseTagView extends TagView {
        /**
         * Two parallel palettes of five entries each; a tag's index picks the same slot from both.
         */
        public static int[] fg = {0xff56911D, 0xff3D6CC6, 0xffFF9237, 0xffF26666, 0xff56C7AE};
        public static int[] bg = {0x16ABEA6D, 0x166CA9FE, 0x16FF9237, 0x16F26666, 0x1656C7AE};

        /**
         * The index is reduced modulo five, so index 7 gives slot 2, the foreground 0xffFF9237 and
         * the background 0x16FF9237. A negative index gives a negative remainder and fails the
         * array access, so callers must pass 0 or more.
         */
        public HouseTagView(Context context, int index) {
            this(context, fg[index % fg.length], bg[index % bg.length]);
        }

        /**
         * Sets 12dp centred text and 4dp horizontal padding. The background is a
         * RoundedColorDrawable built from 1dp and the background colour, with a 1-unit border in
         * the foreground colour.
         */
        public HouseTagView(Context context, int fgColor, int bgColor) {
            super(context);
            setTextColor(fgColor);
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            setGravity(Gravity.CENTER);
            setMinHeight(AppUtils.dp2px(context, 0));
            setMinWidth(AppUtils.dp2px(context, 24));
            setMinimumHeight(AppUtils.dp2px(context, 12));
            setMinimumWidth(AppUtils.dp2px(context, 24));
            int padding = AppUtils.dp2px(context, 4);
            setPadding(padding, 0, padding, 0);
            RoundedColorDrawable bg = new RoundedColorDrawable(AppUtils.dp2px(context, 1), bgColor);
            bg.setBorder(fgColor, 1);
            bg.applyTo(this);
        }
    }

    /**
     * Registered as view type 2. The root view of its layout is cast to ImageView, so that layout
     * must have an ImageView as its root.
     */
    public class HouseAdDelegate extends AdapterDelegate<MatchProductResponse.HouseInfo> {
        @Override
        public boolean isForViewType(MatchProductResponse.HouseInfo item, int position) {
            // Null items match neither this delegate nor HouseDelegate.
            return item != null && item.is_ad != 0;
        }

        @Override
        public int getLayout() {
            return R.layout.list_item_house_ad;
        }


        /**
         * Loads the cover image; a click opens the item's link, titled with the item's title, in
         * H5Activity.
         */
        public void onUpdateView(RecyclerView.ViewHolder holder, final MatchProductResponse.HouseInfo info, int dataIndex) {
            ImageView imageView = (ImageView) holder.itemView;
            ImageLoader.getInstance().displayImage(info.cover_url, imageView);
            imageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = H5Activity.create(v.getContext(), info.link, info.title);
                    startActivity(intent);
                }
            }));
        }

    }

    /**
     * Registered as view type -2 in the recommend adapter and claims position 0 only. It keeps the
     * last holder it created so that show can change visibility at once, and onUpdateView
     * reapplies the flag whenever the row is rebound.
     */
    public class HeaderDelegate extends AdapterDelegate<MatchProductResponse.HouseInfo> {

        RecyclerView.ViewHolder vh;

        @Override
        public void onUpdateView(RecyclerView.ViewHolder holder, MatchProductResponse.HouseInfo info, int dataIndex) {
            holder.itemView.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        @Override
        public boolean isForViewType(MatchProductResponse.HouseInfo item, int position) {
            return position == 0;
        }

        /**
         * False by default, so the header stays hidden until loadList calls show(true).
         */
        public boolean show;

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            // Wires the empty-result buttons once per created holder.
            vh = super.onCreateViewHolder(parent);
            new EmptyVH(vh.itemView);
            return vh;
        }

        public void show(boolean show) {
            this.show = show;
            if (vh != null) {
                vh.itemView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public int getLayout() {
            return R.layout.list_item_house_v1811_header;
        }

    }

    /**
     * Registered as view type 1 in both adapters; it claims non-ad items, meaning those whose
     * is_ad is 0.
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
        public void onUpdateView(RecyclerView.ViewHolder holder, MatchProductResponse.HouseInfo house, int dataIndex) {
            // The cast holds because getViewHolderClass names HouseVH as this delegate's holder
            // type.
            HouseVH vh = (HouseVH) holder;
            vh.setInfo(house);
        }

        @Override
        public Class<? extends RecyclerView.ViewHolder> getViewHolderClass() {
            return HouseVH.class;
        }

    }
}
