/*
 * Shows one strategy category as a two-column staggered grid inside a tab page, loading pages on
 * demand. onCreateView binds the views, sets up the grid, copies the category value into the
 * shared StrategyRequest and loads page 1, and each load-more pull bumps current and calls
 * initData. Replies tag every record with pageFrom 3 and pass the records to HomeStrategyAdapter
 * together with the page number, and a failed page rolls current back.
 */
package com.dalvodor.m.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cy.tablayoutniubility.PageContainer;
import com.dalvodor.m.R;
import com.dalvodor.m.adapter.home.HomeStrategyAdapter;
import com.dalvodor.m.adapter.home.SpacesItemDecoration;
import com.dalvodor.m.model.request.StrategyRequest;
import com.dalvodor.m.model.strategy.StrategyListResponse;
import com.dalvodor.m.model.strategy.StrategyNewItem;
import com.dalvodor.m.model.strategy.StrategyTypeResponse;
import com.dalvodor.m.utilities.ObjectUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle4.components.RxActivity;

public class PageContainerTab3 extends PageContainer {
  HomeStrategyAdapter homeadpter;
  StrategyRequest strategyRequest = new StrategyRequest();
  RxActivity activity;
  private View view;
  public StrategyTypeResponse bean;
  @BindView(R.id.strategy_refresh_layout)
  SmartRefreshLayout smartRefreshLayout;
  @BindView(R.id.strategy_recycler_view)
  RecyclerView recyclerView;


  public PageContainerTab3(StrategyTypeResponse bean, RxActivity activity) {
    this.activity = activity;
    this.bean = bean;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container) {
    view = inflater.inflate(R.layout.fragment_tab3, container, false);
    ButterKnife.bind(this, view);
    homeadpter = new HomeStrategyAdapter(activity);
    // Two columns laid out vertically, so items of different heights pack into the shorter column.
    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);
    // With no item animator, adding or replacing rows is not animated.
    recyclerView.setItemAnimator(null);
    int top = getContext().getResources().getDimensionPixelSize(R.dimen.top);
    int left = getContext().getResources().getDimensionPixelSize(R.dimen.left);
    int bottom = getContext().getResources().getDimensionPixelSize(R.dimen.bottom);
    // Item spacing comes from the top, left and bottom dimension resources.
    recyclerView.addItemDecoration(new SpacesItemDecoration(top, left, bottom));
    recyclerView.setHasFixedSize(true);
    homeadpter = new HomeStrategyAdapter(activity);
    recyclerView.setAdapter(homeadpter);
    // The channel comes from the bean's value field.
    strategyRequest.channel = bean.value;
    smartRefreshLayout.setEnableRefresh(false);
    smartRefreshLayout.setOnLoadMoreListener((refreshLayout) -> {
      strategyRequest.current++;
      initData();
    });
    strategyRequest.current = 1;
    initData();
    return view;
  }

  @Override
  public void onResume(boolean isCurrentPage) {
    super.onResume(isCurrentPage);
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  public void initData() {
    RequestUtils.getStrategy(activity, ObjectUtils.objectToMap(strategyRequest), new ServerBaseObserver<StrategyListResponse>() {

      @Override
      public void onSuccess(StrategyListResponse strategyListResponse) {
        if (strategyListResponse != null) {
          for (StrategyNewItem strategyNewItem : strategyListResponse.records) {
            strategyNewItem.pageFrom = 3;
          }
          // The page number is passed along with the records, and this class makes no notify call
          // itself.
          homeadpter.addAll(strategyListResponse.records, strategyRequest.current);
        }
        smartRefreshLayout.finishLoadMore();
      }

      @Override
      public void onFailure(Throwable e, String errorMsg) {
        // A failed page 2 returns current to 1, so the next pull asks for page 2 again; page 1 is
        // never lowered.
        if (strategyRequest.current > 1) {
          strategyRequest.current--;
        }
        smartRefreshLayout.finishLoadMore(false);
      }
    });
  }

}
