/*
 * Runs the home tab. It builds a custom title bar with search, message and city views, fills a
 * two-column staggered list of strategy articles page by page, and shows a row of channel filters
 * above that list. Home info, the channel list, find-house data, a version check and a device
 * token are all fetched through RequestUtils callbacks. The shared strategyRequest holds the page
 * number and channel: the load-more listener, the channel listener, initData and failure rollback
 * change it, and every listStrategy call sends its current values. EventBus registration in
 * initContentView pairs with unregistration in onDestroyView, and city, login, logout, location
 * and match events trigger reloads between them.
 */
package com.dalvodor.m.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.dalvodor.m.R;
import com.dalvodor.m.activity.HomeActivity;
import com.dalvodor.m.activity.SearchActivity;
import com.dalvodor.m.adapter.AfBaseAdapter;
import com.dalvodor.m.adapter.home.HomeStrategyAdapter;
import com.dalvodor.m.adapter.home.SpacesItemDecoration;
import com.dalvodor.m.base.BaseFragment;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.event.CityEvent;
import com.dalvodor.m.event.LocationEvent;
import com.dalvodor.m.event.LocationHomeEvent;
import com.dalvodor.m.event.Logout;
import com.dalvodor.m.event.MatchEvent;
import com.dalvodor.m.locate.CityInfo;
import com.dalvodor.m.locate.CityUtils;
import com.dalvodor.m.model.CheckResponse;
import com.dalvodor.m.model.HouseFindConfigResponse;
import com.dalvodor.m.model.LoginResponse;
import com.dalvodor.m.model.PushStart;
import com.dalvodor.m.model.home.FindHouseBean;
import com.dalvodor.m.model.home.HomeInfoNewResponse;
import com.dalvodor.m.model.request.StrategyRequest;
import com.dalvodor.m.model.strategy.StrategyListResponse;
import com.dalvodor.m.model.strategy.StrategyNewItem;
import com.dalvodor.m.model.strategy.StrategyTypeResponse;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.DateUtils;
import com.dalvodor.m.utilities.FileUtils;
import com.dalvodor.m.utilities.ObjectUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.SharedPrefsUtils;
import com.dalvodor.m.utilities.Utils;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.CityView;
import com.dalvodor.m.view.bigv.IndexProfessorDialog;
import com.dalvodor.m.view.home.FlowLayout;
import com.dalvodor.m.view.home.HomeNavLayout;
import com.dalvodor.m.view.home.HomeNewFindVH;
import com.dalvodor.m.view.home.HomeSnailTabVH;
import com.dalvodor.m.view.order.CitySwitchDialog;
import com.dalvodor.m.view.upgrade.UpgradeDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.tendcloud.dot.DotOnclickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainFragmentV3 extends BaseFragment {


    /**
     * Created in the constructor, so it exists before mFlchannel is bound; it turns each
     * StrategyTypeResponse into one checkable channel label.
     */
    CheckOptionAdapter adapterChannel;

    @BindView(R.id.home_nav)
    HomeNavLayout mNavLayout;

    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    @BindView(R.id.fl_channel)
    FlowLayout mFlchannel;

    @BindView(R.id.tv_strategy_title)
    TextView mTvStrategyTitle;

    //搜索框
    public TextView mSearchHint;
    //切换城市
    public CityView mCityView;

    /**
     * Root view handed to HomeNewFindVH once the content view is bound.
     */
    @BindView(R.id.ll_home_new_find)
    View layoutFind;

    //首页攒家tab
    @BindView(R.id.home_snail_layout)
    View layoutSnail;

    /**
     * Result of ButterKnife.bind in initContentView.
     */
    Unbinder unbinder;

    /**
     * Paging and filter state for the strategy list; it is converted to a map with
     * ObjectUtils.objectToMap on every listStrategy call, so the fields set just before that call
     * decide the page and channel requested.
     */
    StrategyRequest strategyRequest;

    public List<String> list;

    int mColor = 0xf2f2f2;


    HomeStrategyAdapter homeadpter;
    HomeNewFindVH homeFindVH;
    HomeSnailTabVH homeSnailTabVH;



    /**
     * Becomes true in onFirstUserVisible; until then setUserVisibleHint logs nothing.
     */
    public boolean created = false;

    public View mSearchRound;

    /**
     * Message entry in the title bar; its click only records an analytics event.
     */
    FrameLayout mFlMessage;

    /**
     * Badge shown or hidden through toggleRed.
     */
    ImageView mivBadge;


    /**
     * Creates the request and the channel adapter before any view exists, so initContentView can
     * use both straight away.
     */
    public MainFragmentV3() {
        strategyRequest = new StrategyRequest();
        adapterChannel = new CheckOptionAdapter();
    }

    /**
     * Asks the base fragment for a title bar that does not overlay the content, before
     * initHeaderView fills that bar.
     */
    @Override
    protected void initInitData() {
        super.initInitData();
        setShowTitleBar(true);
        setOverlay(false);
    }

    /**
     * Replaces the default title with the inflated home_title_bar layout as the bar's middle view.
     * Left and right weights and padding are zeroed and the middle gets MATCH_PARENT so it spans
     * the whole bar. The search button and the hint text both open SearchActivity with request
     * code 3.
     */
    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        // 40dp is converted to pixels for the current screen density.
        mTitleBar.getConfig().setMinHeight(AppUtils.dp2px(getContext(), 40));
        setTitle(null);
        View middle = LayoutInflater.from(getActivity()).inflate(R.layout.home_title_bar, mTitleBar, false);
        mSearchRound = middle.findViewById(R.id.round);
        mSearchHint = middle.findViewById(R.id.tv_hint_text);
        mFlMessage = middle.findViewById(R.id.fl_message);
        mivBadge = middle.findViewById(R.id.iv_badge);
        mTitleLeftView.setVisibility(View.GONE);

        mTitleBar.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        mTitleBar.getConfig().setLeftWeight(0);
        mTitleBar.getConfig().setRightWeight(0);
        mTitleBar.setPadding(0, 0, 0, 0);
        mTitleBar.setMiddle(middle);

        AppCompatButton mSearchButton;
        mSearchButton = middle.findViewById(R.id.bt_search);
        // A listener is attached only when the layout contains that view, so a layout without the
        // button or hint does not crash here.
        if (mSearchButton != null) {
            mSearchButton.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    V3Utils.onEvent(getContext(), "首页点击搜索", "");
                    Intent intent = SearchActivity.create(getContext(), "");
                    startActivityForResult(intent, 3);
                }
            }));
        }
        middle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        if (mSearchHint != null) {
            mSearchHint.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    V3Utils.onEvent(getContext(), "首页点击搜索", "");
                    Intent intent = SearchActivity.create(getContext(), "");
                    startActivityForResult(intent, 3);
                }
            }));
        }

        if (mFlMessage != null) {
            mFlMessage.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> map = new HashMap<>();
                    Pair<String, Object> p = new Pair<>("触发位置", "首页");
                    V3Utils.onEvent(getContext(), "点击消息", "", p);
                }
            }));
        }

        // Removes the bottom drawable so no shadow line shows under the bar.
        mTitleBar.setBottomDrawable(null); //不要底部的阴影
        mCityView = middle.findViewById(R.id.city_view);
        // Gives the city view a reference to the title bar it sits in.
        mCityView.mt = mTitleBar;
    }

    /**
     * visi is passed straight to setVisibility, for example View.VISIBLE or View.GONE; before
     * initHeaderView has run there is no badge and the call does nothing.
     */
    public void toggleRed(int visi) {
        if (mivBadge != null) {
            mivBadge.setVisibility(visi);
        }
    }

    /**
     * Order matters: views are bound first because every later step touches bound fields. Next
     * come EventBus registration, list setup, the first data load, the version check, the channel
     * filter, the token upload, the city-switch prompt, the view holders and a first-run dialog.
     */
    @Override
    protected void initContentView(View contentView) {
        super.initContentView(contentView);

        unbinder = ButterKnife.bind(this, contentView);

        // Registered here and unregistered in onDestroyView; EventBus throws if the same object is
        // registered twice without unregistering in between.
        EventBus.getDefault().register(this);



        homeadpter = new HomeStrategyAdapter(getBaseActivity());


        // Two columns that scroll vertically, with items placed in whichever column is shorter.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        // No item animator, so appended or cleared pages redraw without change animations.
        recyclerView.setItemAnimator(null);
        int top = getResources().getDimensionPixelSize(R.dimen.top);
        int left = getResources().getDimensionPixelSize(R.dimen.left);
        int bottom = getResources().getDimensionPixelSize(R.dimen.bottom);


        // Spacing around every item comes from the top, left and bottom dimension resources.
        recyclerView.addItemDecoration(new SpacesItemDecoration(top, left, bottom));
        recyclerView.setHasFixedSize(true);


        homeadpter = new HomeStrategyAdapter(getBaseActivity());
        recyclerView.setAdapter(homeadpter);

        // Pull-to-refresh is off, so loading more is the only gesture. Each load-more moves to the
        // next page before fetching it, and listStrategy steps the page back if that fetch fails.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                strategyRequest.current++;
                listStrategy();
            }
        });
        strategyRequest.current = 1;
        initData();

        V3Utils.onEvent(getContext(), DalvodorConfig.getCurrentCity() + "业务城市", "");


        //检查版本更新
        HashMap<String, Object> map2 = new HashMap<>();
        // Version check: a non-null response is cached in the internal file "update" and posted on
        // EventBus. A null response or a failure caches and posts an empty CheckResponse instead,
        // so subscribers always receive one. This fragment's own Object subscribers also get that
        // post but ignore it.
        RequestUtils.appInfo(getBaseActivity(), map2, new ServerBaseObserver<CheckResponse>() {
            @Override
            public void onSuccess(CheckResponse checkResponse) {
                if (checkResponse != null) {
                    FileUtils.writeObject(FileUtils.getInternal(getContext()), "update", checkResponse);
                    EventBus.getDefault().post(checkResponse);

                    // The upgrade dialog appears at most once per calendar day: UPGRADE_DATE
                    // stores the yyyy-MM-dd of the last showing, and the dialog is skipped while
                    // it equals today's string.
                    if (checkResponse.up(getContext())) {
                        String sDate = SharedPrefsUtils.getString("UPGRADE_DATE");
                        String today = DateUtils.now("yyyy-MM-dd");
                        if (StringUtils.isBlank(sDate) || !today.equals(sDate)) {
                            UpgradeDialog.create(checkResponse.describe, new UpgradeDialog.OrderListener() {
                                @Override
                                public void onOk() {
                                }
                            }).show(getBaseActivity(), false);
                            SharedPrefsUtils.putString("UPGRADE_DATE", today);
                            V3Utils.onEvent(getContext(), "首页触发升级弹窗", "");
                        }
                    }
                } else {
                    FileUtils.writeObject(FileUtils.getInternal(getContext()), "update", new CheckResponse());
                    EventBus.getDefault().post(new CheckResponse());
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                FileUtils.writeObject(FileUtils.getInternal(getContext()), "update", new CheckResponse());
                EventBus.getDefault().post(new CheckResponse());
            }
        });


        mFlchannel.setOnCheckedChangeListener(new FlowLayout.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(FlowLayout parent, int id) {
                // The first checked value becomes the channel, and a pass with nothing checked
                // clears it. Either way the page is reset to 1 and the list reloaded; the list
                // scrolls to the top only when a channel is selected.
                List list = parent.getCheckedValues();

                if (list.size() > 0) {
                    Log.i("dsaf", "" + ((StrategyTypeResponse) list.get(0)).value);
                    strategyRequest.channel = ((StrategyTypeResponse) list.get(0)).value;
                    recyclerView.scrollToPosition(0);
                } else {
                    strategyRequest.channel = null;
                }


                strategyRequest.current = 1;
                listStrategy();
            }
        });
        mFlchannel.setChoiceMode(1);
        mFlchannel.setAdapter(adapterChannel);
        // The section title puts the current city name in front of the fixed text; the CityEvent
        // handler rewrites it the same way.
        mTvStrategyTitle.setText(String.format("%s买房攻略", DalvodorConfig.getCurrentCity()));
        sendToken();



        //提示更新位置
        showDialog(getBaseActivity());

        // Created only once; later initData calls reuse this holder for find-house config and
        // product data.
        if (homeFindVH == null) {
            homeFindVH = new HomeNewFindVH(layoutFind);
        }

        if (layoutSnail != null) {
            homeSnailTabVH = new HomeSnailTabVH(layoutSnail);
        }

        // The default of true means showTips runs only until the false below has been stored, so
        // the professor dialog appears on the first content-view setup after the preferences are
        // empty.
        boolean extra = SharedPrefsUtils.getBoolean("EXTRA_SAVE_FIRST_SHOW_PROFESSOR", true);
        if (extra) {
            showTips();
        }

        SharedPrefsUtils.putBoolean("EXTRA_SAVE_FIRST_SHOW_PROFESSOR", false);
    }


    /**
     * Passes the find-house config to homeFindVH; null data and failures leave the holder as it
     * is.
     */
    public void initFind() {
        RequestUtils.getFindHouseConf(getBaseActivity(), new ServerBaseObserver<HouseFindConfigResponse>() {
            @Override
            public void onSuccess(HouseFindConfigResponse data) {
                if (data != null) {
                    homeFindVH.setConfig(data);
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {

            }
        });
    }

    /**
     * The host activity is set on homeFindVH on every success, even when data is null. Logged-in
     * users need a second request for product titles before the data is shown, while guests see it
     * directly. This runs from initData and again on each MatchEvent.
     */
    public void loadProductFind() {
        RequestUtils.productFindHouse(getBaseActivity(), new ServerBaseObserver<FindHouseBean>() {
            @Override
            public void onSuccess(FindHouseBean data) {
                homeFindVH.setHost(getBaseActivity());
                if (data == null) {
                    return;
                }
                if (DalvodorConfig.isLogin()) {
                    loadProductTitle(data);
                } else {
                    homeFindVH.setFind(data);
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {

            }
        });
    }

    /**
     * Sends the fields of find as parameters and stores the returned titles in find.product_titles
     * before showing it. If this request fails, the find data from this round is never passed to
     * homeFindVH.
     */
    public void loadProductTitle(FindHouseBean find) {
        RequestUtils.getIndexProductTitle(getBaseActivity(), ObjectUtils.objectToMap(find), new ServerBaseObserver<List<String>>() {
            @Override
            public void onSuccess(List<String> titles) {
                find.product_titles = titles;
                homeFindVH.setFind(find);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {

            }
        });
    }

    /**
     * Uploads the device token under the key "deviceToken"; the response and any failure are
     * ignored.
     */
    public void sendToken() {
        Map<String, Object> map = new HashMap<>();
        map.put("deviceToken", DalvodorConfig.getDeviceToken());
        RequestUtils.umengDevice(getBaseActivity(), map, new ServerBaseObserver<PushStart>() {
            @Override
            public void onSuccess(PushStart homeInfoNewResponse) {
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {

            }
        });
    }

    /**
     * Sends an empty parameter map after a city change; the response and any failure are ignored.
     */
    public void sendChangeCity() {
        HashMap<String, Object> map = new HashMap<>();
        RequestUtils.changCity(getBaseActivity(), map, new ServerBaseObserver<PushStart>() {
            @Override
            public void onSuccess(PushStart o) {

            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {

            }
        });
    }

    @Override
    protected void onFirstUserVisible() {
        super.onFirstUserVisible();
        created = true;
    }

    /**
     * Full reload, used at startup and on city, login and logout events. The page is reset to 1
     * and the list scrolled to the top before listStrategy, so the first request always asks for
     * page 1. Home info, the channel list, find-house config and product data are then requested
     * separately.
     */
    @Override
    protected void initData() {
        super.initData();
        strategyRequest.current = 1;
        recyclerView.scrollToPosition(0);
        listStrategy();
        mNavLayout.setHomeActivity((HomeActivity) getBaseActivity());
        RequestUtils.getHomeInfo(getBaseActivity(), new ServerBaseObserver<HomeInfoNewResponse>() {
            @Override
            public void onSuccess(HomeInfoNewResponse homeInfoNewResponse) {
                if (homeInfoNewResponse != null) {
                    mNavLayout.setData(homeInfoNewResponse);
                    // A blank placeholder keeps whatever hint text is already shown.
                    if (!Utils.isBlank(homeInfoNewResponse.searchPlaceholder)) {
                        mSearchHint.setText(homeInfoNewResponse.searchPlaceholder);
                    }
                    homeSnailTabVH.setData(homeInfoNewResponse);
                }
                // Logs the whole response as JSON; a null response is logged as "null".
                Log.e("MainActivity", "onSuccess: " + new Gson().toJson(homeInfoNewResponse));
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                Log.e("MainActivity", "onFailure: " + errorMsg);
            }
        });

        RequestUtils.getStrategyChannelHome(getBaseActivity(), new HashMap<String, Object>(), new ServerBaseObserver<List<StrategyTypeResponse>>() {
            @Override
            public void onSuccess(List<StrategyTypeResponse> o) {
                if (o != null) {
                    adapterChannel.setDataList(o);
                    adapterChannel.notifyDataSetChanged();
                    mFlchannel.setCheckedViews();
                    // Only child 0 is checked, so the first channel is selected by default; an
                    // empty list leaves nothing checked.
                    for (int i = 0; i < mFlchannel.getChildCount(); i++) {
                        View view = mFlchannel.getChildAt(i);
                        if (view instanceof Checkable) {
                            if (i == 0) {
                                ((Checkable) view).setChecked(true);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                System.out.println(errorMsg);
            }
        });
        initFind();
        loadProductFind();
    }

    /**
     * Fetches the page named by strategyRequest.current. Non-empty records are stamped with
     * pageFrom and handed to the adapter along with that page number. An empty result clears the
     * list only on page 1; on a later page the list is left alone and the page number stays
     * advanced. finishLoadMore runs on every path so the footer stops spinning. On failure the
     * page steps back by one when it is above 1, for example 3 to 2, so the next load-more asks
     * for page 3 again.
     */
    public void listStrategy() {
        RequestUtils.getStrategy(getBaseActivity(), ObjectUtils.objectToMap(strategyRequest), new ServerBaseObserver<StrategyListResponse>() {
            @Override
            public void onSuccess(StrategyListResponse homeInfoNewResponse) {
                if (homeInfoNewResponse != null && homeInfoNewResponse.records != null && homeInfoNewResponse.records.size() > 0) {
                    for (StrategyNewItem item : homeInfoNewResponse.records) {
                        item.pageFrom = 2;
                    }
                    homeadpter.addAll(homeInfoNewResponse.records, strategyRequest.current);
                } else if (strategyRequest.current == 1) {
                    homeadpter.clear();
                }

                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                if (strategyRequest.current > 1) {
                    strategyRequest.current -= 1;
                }
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }


    @Subscribe
    public void onEventMainThread(Object event) {
        // A city change refreshes the title and the analytics city, reloads all data and tells the
        // server about the switch.
        if (event instanceof CityEvent) {
            // The title and analytics city read DalvodorConfig, which must already hold the new
            // city when CityEvent is posted.
            mTvStrategyTitle.setText(String.format("%s买房攻略", DalvodorConfig.getCurrentCity()));
            V3Utils.onEvent(getContext(), DalvodorConfig.getCurrentCity() + "业务城市", "");
            initData();
            sendChangeCity();
        } else if (event instanceof LoginResponse) {
            initData();
        } else if (event instanceof Logout) {
            initData();
        } else if (event instanceof LocationHomeEvent) {
            showDialog(getBaseActivity());
        } else if (event instanceof MatchEvent) {
            loadProductFind();
        }

    }


    @Subscribe
    public void onEvent(Object event) {
        // Any LocationEvent calls diss on mCityView.
        if (event instanceof LocationEvent) {
            mCityView.diss();
        }
    }


    /**
     * Unregisters before the base class tears the view down, so no event handler reaches views
     * that are being destroyed.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes are logged only after the first time the tab was visible to the user.
        if (created) {
            if (isVisibleToUser) {
                Log.w("TC", "onResume 首页-首页");
            } else {
                Log.w("TC", "onPause 首页-首页");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Runs only when a location city is known. It looks up the CityInfo for
     * DalvodorConfig.aMapLocation and offers a switch when that city differs from the current one
     * and no offer has been made today. Example: current city A, located city B, SWITCH_CITY_TIME
     * holding an earlier day: the dialog shows and today is stored, so a LocationHomeEvent later
     * the same day shows nothing.
     */
    public void showDialog(final Activity activity) {
        if (StringUtils.isNotBlank(DalvodorConfig.getLocationCity())) {
            CityInfo city = CityUtils.getCity(activity, DalvodorConfig.aMapLocation);
            String today = DateUtils.now("yyyy-MM-dd");

            String sDate = SharedPrefsUtils.getString("SWITCH_CITY_TIME");
            if (city != null && !DalvodorConfig.getCurrentCity().equals(city.name) && (StringUtils.isBlank(sDate) || !today.equals(sDate))) {
                SharedPrefsUtils.putString("SWITCH_CITY_TIME", today);
                CitySwitchDialog.create(city, () -> {
                }).show(activity, false);
            }
        }
    }

    //显示专家弹窗

    public void showTips() {
        // Shows the professor dialog over this fragment; its result callback does nothing.
        IndexProfessorDialog.create(new AfDialogFragment.DefaultDialogListener() {
            @Override
            public void onDialogResult(AfDialogFragment dialog, Bundle data) {

            }
        }).show(this, false);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_home_v3_2;
    }

    /**
     * The tag carries each item, matching the StrategyTypeResponse cast the channel listener
     * applies to getCheckedValues(). Each label's id is its position plus 100, so position 0 gets
     * id 100.
     */
    public static class CheckOptionAdapter extends AfBaseAdapter<StrategyTypeResponse> {
        @Override
        public void onUpdateView(View convertView, int position) {
            TextView tvLabel = (TextView) convertView;
            tvLabel.setId(position + 100);
            tvLabel.setText(getItem(position).label);
            tvLabel.setTag(getItem(position));
        }

        @Override
        public int getLayout() {
            return R.layout.home_channel_option_checkbox;
        }

    }
}
