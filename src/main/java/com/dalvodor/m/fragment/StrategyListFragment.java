/*
 * Activity that lists strategy articles for one entry, described by a JSON bean passed in the
 * "af.data" extra. initIntent parses the bean; its title sets the header, and its channel and ids
 * go into the request. Pages load through initData, with strategyRequest.current as the page
 * number starting at 1. Pull-to-refresh is off, and each load-more bumps the page and calls
 * initData again. Page 1 replaces the list, later pages append, and a failed page rolls the
 * counter back.
 */
package com.dalvodor.m.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.dalvodor.m.R;
import com.dalvodor.m.adapter.AfRecyclerAdapter;
import com.dalvodor.m.base.BaseActivity;
import com.dalvodor.m.holder.StrategyAdDelegate;
import com.dalvodor.m.model.HomeInfoResponse;
import com.dalvodor.m.model.request.StrategyRequest;
import com.dalvodor.m.model.strategy.StrategyListResponse;
import com.dalvodor.m.utilities.ObjectUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StrategyListFragment extends BaseActivity {
    HomeInfoResponse.IconsFourBean.DataBean bean;
    Unbinder unbinder;
    /**
     * The raw JSON is kept so onSaveInstanceState can write it back.
     */
    String json;
    /**
     * One shared request whose fields become the query map on every call; its current field is the
     * page number.
     */
    StrategyRequest strategyRequest = new StrategyRequest();
    @BindView(R.id.strategy_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.strategy_recycler_view)
    RecyclerView recyclerView;

    AfRecyclerAdapter adapter;

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        if (bean != null && StringUtils.isNotBlank(bean.title))
            setTitle(bean.title);
    }

    @Override
    protected void initContentView(View view) {
        super.initContentView(view);
        unbinder = ButterKnife.bind(StrategyListFragment.this, view);
        EventBus.getDefault().register(StrategyListFragment.this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AfRecyclerAdapter();
        // View type 0 renders ads through StrategyAdDelegate, and type 1 renders articles through
        // the delegate from PageContainerTab2.
        adapter.registerDelegate(0, new StrategyAdDelegate());
        adapter.registerDelegate(1, new PageContainerTab2.StrategyDelegate());
        recyclerView.setAdapter(adapter);
        // With no bean, the request goes out without channel and ids.
        if (bean != null) {
            strategyRequest.channel = bean.channel;
            strategyRequest.ids = bean.ids;
        }
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                strategyRequest.current++;
                initData();
            }
        });
        // Starting at page 1 makes the first load replace the list rather than append to it.
        strategyRequest.current = 1;
        initData();
    }

    @Override
    protected void initData() {
        super.initData();

        RequestUtils.getStrategy(this, ObjectUtils.objectToMap(strategyRequest), new ServerBaseObserver<StrategyListResponse>() {
            @Override
            public void onSuccess(StrategyListResponse map) {
                if (map != null) {
                    // Replacing on page 1 and appending afterwards keeps the list in page order. A
                    // null response leaves the list unchanged but still ends the load-more
                    // spinner.
                    if (strategyRequest.current == 1) {
                        adapter.setDataList(map.records);
                    } else {
                        adapter.addAll(map.records);
                    }
                    adapter.notifyDataSetChanged();
                }
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(Throwable throwable, String s) {
                System.out.println(s);
                // Undoing the increment makes the next load-more ask for the same page again: if
                // page 3 fails, current goes back to 2, and the next pull requests 3 again. Page 1
                // is never decremented, and finishLoadMore(false) reports the load as failed.
                if (strategyRequest.current > 1) {
                    strategyRequest.current--;
                }
                smartRefreshLayout.finishLoadMore(false);
            }
        });
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("af.data", json);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initIntent(Bundle bundle) {
        super.initIntent(bundle);
        json = bundle.getString("af.data");
        // Gson returns null for a null string, so a missing extra leaves bean null, which
        // initHeaderView and initContentView both check for.
        bean = new Gson().fromJson(json, HomeInfoResponse.IconsFourBean.DataBean.class);
    }


    /**
     * Empty subscriber that lets the EventBus registration in initContentView succeed.
     */
    @Subscribe
    public void onEventMainThread(Object object) {
    }

    public static Intent create(Context context) {
        return new Intent(context, StrategyListFragment.class);
    }

    /**
     * The data argument is the JSON text of a DataBean.
     */
    public static void go(Context context, String data) {
        Intent i = create(context);
        i.putExtra("af.data", data);
        context.startActivity(i);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (EventBus.getDefault().isRegistered(StrategyListFragment.this)) {
            EventBus.getDefault().unregister(StrategyListFragment.this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_tab2;
    }

}
