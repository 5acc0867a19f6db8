/*
 * Shows one channel's strategy articles as a paged list inside a tab page. onCreateView binds the
 * views, registers the row delegates, copies the channel into the shared StrategyRequest and loads
 * page 1, and each load-more pull bumps the page and calls initData again. initData tags every
 * returned record with pageFrom 3, then replaces or extends the adapter's list, and a failed page
 * rolls the counter back. StrategyVH draws one article row and, on click, opens the detail screen
 * and logs an event chosen by pageFrom.
 */
package com.dalvodor.m.fragment;

import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cy.tablayoutniubility.PageContainer;
import com.dalvodor.m.R;
import com.dalvodor.m.activity.StrategyDetailActivity;
import com.dalvodor.m.adapter.AdapterDelegate;
import com.dalvodor.m.adapter.AfRecyclerAdapter;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.holder.AfViewHolder;
import com.dalvodor.m.holder.StrategyAdDelegate;
import com.dalvodor.m.model.StrategyResponse;
import com.dalvodor.m.model.request.StrategyRequest;
import com.dalvodor.m.model.strategy.StrategyListResponse;
import com.dalvodor.m.model.strategy.StrategyNewItem;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.ObjectUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.home.FlexibleRoundedBitmapDisplayer;
import com.dalvodor.m.view.home.FlowLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle4.components.RxActivity;

import org.apache.commons.lang3.StringUtils;

public class PageContainerTab2 extends PageContainer {
  /**
   * Shared request state: channel is set once in onCreateView, and current is the page number
   * changed by onCreateView, the load-more listener and initData's failure path.
   */
  StrategyRequest strategyRequest = new StrategyRequest();
  AfRecyclerAdapter adapter;
  RxActivity activity;
  private View view;
  public StrategyResponse.ChannelsBean bean;
  @BindView(R.id.strategy_refresh_layout)
  SmartRefreshLayout smartRefreshLayout;
  @BindView(R.id.strategy_recycler_view)
  RecyclerView recyclerView;


  public PageContainerTab2(StrategyResponse.ChannelsBean bean, RxActivity activity) {
    this.activity = activity;
    this.bean = bean;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container) {
    view = inflater.inflate(R.layout.fragment_tab2, container, false);
    // Must run before smartRefreshLayout or recyclerView are used, since both stay null until
    // bound.
    ButterKnife.bind(this, view);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter = new AfRecyclerAdapter();
    adapter.registerDelegate(0, new StrategyAdDelegate());
    // StrategyDelegate accepts only non-null items whose type is 0.
    adapter.registerDelegate(1, new StrategyDelegate());
    recyclerView.setAdapter(adapter);
    strategyRequest.channel = bean.channel;
    // Pull-to-refresh is off, so after the first page new data arrives only through load-more.
    smartRefreshLayout.setEnableRefresh(false);
    smartRefreshLayout.setOnLoadMoreListener((refreshLayout) -> {
      // Incremented before the request so initData asks for the next page: after page 1 loads, the
      // first pull requests page 2.
      strategyRequest.current++;
      initData();
    });
    // Set to 1 before the first load so the reply replaces the adapter's list instead of appending
    // to it.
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


  public static class StrategyDelegate extends AdapterDelegate<StrategyResponse.StrategyItemBean> {
    @Override
    public boolean isForViewType(StrategyResponse.StrategyItemBean item, int position) {
      return item != null && item.type == 0;
    }

    @Override
    public void onUpdateView(RecyclerView.ViewHolder viewHolder, StrategyResponse.StrategyItemBean object, int position) {
      ((StrategyVH) viewHolder).setInfo(object);
    }

    @Override
    public Class<? extends RecyclerView.ViewHolder> getViewHolderClass() {
      return StrategyVH.class;
    }

    @Override
    public int getLayout() {
      return R.layout.strategy_list_item;
    }
  }

  /**
   * Holds one article row; its views are filled through ButterKnife.bind in the constructor, and
   * setInfo refreshes them for each bound item.
   */
  public static class StrategyVH extends AfViewHolder {
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.tv_look)
    TextView tv_look;
    @BindView(R.id.tv_like)
    TextView tv_like;
    @BindView(R.id.fl_tag1)
    FlowLayout mFlTag1;
    StrategyResponse.StrategyItemBean info;

    public StrategyVH(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }


    /**
     * Relies on info from the last setInfo call. It always opens the detail screen with id and
     * recommend_type as strings, then logs one event whose name and parameter depend on pageFrom 1
     * to 4; any other value logs nothing. Items loaded by initData carry pageFrom 3, so they log
     * the city, channel title and title joined by underscores.
     */
    @Override
    public void onClick(View v) {
      super.onClick(v);
      StrategyDetailActivity.go(getContext(), info.id + "", info.recommend_type + "");
      if (info.pageFrom == 1) {
        Pair<String, String> pair = new Pair<>("触发位置", String.format("%s_%s", DalvodorConfig.getCurrentCity(), "攻略_大家都在看"));
        V3Utils.onEvent(getContext(), "点击搜索结果", "", pair);
      } else if (info.pageFrom == 2) {
        Pair<String, String> pair = new Pair<>("触发位置", "列表");
        V3Utils.onEvent(getContext(), "首页点击买房攻略", "", pair);
      } else if (info.pageFrom == 3) {
        Pair<String, String> pair = new Pair<>("攻略名称", String.format("%s_%s_%s", DalvodorConfig.getCurrentCity(), info.channel_title, info.title));
        V3Utils.onEvent(getContext(), "点击攻略", "", pair);
      } else if (info.pageFrom == 4) {
        Pair<String, String> pair = new Pair<>("攻略名称", String.format("%s_%s_%s", DalvodorConfig.getCurrentCity(), info.channel_title, info.title));
        V3Utils.onEvent(getContext(), "其他人在看", "", pair);
      }
    }

    public void setInfo(StrategyResponse.StrategyItemBean info) {
      this.info = info;
      // Built on every bind. It falls back to a default house image when the URL is empty or
      // loading fails, and it rounds the corners by 3dp.
      DisplayImageOptions options = new DisplayImageOptions.Builder()
          .showImageForEmptyUri(R.mipmap.default_img_house) //url为空时显示的图片
          .showImageOnFail(R.mipmap.default_img_house) //不是图片文件或加载失败显示的图片
          .cacheOnDisk(true) //本地缓存
          .displayer(new FlexibleRoundedBitmapDisplayer(AppUtils.dp2px(getContext(), 3)))
          .build();
      ImageLoader.getInstance().displayImage(info.cover_url, iv_icon, options);
      // A non-blank color hands the title to SearchFragment.hl along with the primary color;
      // otherwise the title is shown as plain text.
      if (StringUtils.isNotBlank(info.color)) {
        int textColor = AppUtils.getColor(getContext(), R.color.colorPrimary);
        SearchFragment.hl(tvTitle, info.title, info.color, textColor);
      } else {
        tvTitle.setText(info.title);
      }

      tv_content.setText(info.describe);

      // INVISIBLE rather than GONE keeps the tag row's space, so the row height does not depend on
      // pageFrom.
      if (info.pageFrom == 1) {
        mFlTag1.setVisibility(View.INVISIBLE);
      } else {
        mFlTag1.setVisibility(View.VISIBLE);
      }

      if (info.isPraise) {
        Drawable drawable = getContext().getResources().getDrawable(R.mipmap.strategy_like_checked);
        tv_like.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
      } else {
        Drawable drawable = getContext().getResources().getDrawable(R.mipmap.strategy_like_normal);
        tv_like.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
      }

      tv_tag.setVisibility(View.INVISIBLE);

      // A count is shown only when it is non-blank and not "0" or "1". For example, "25" gives "阅读
      // 25", while "1" or null gives just "阅读". The like count below follows the same rule.
      if (StringUtils.isNotBlank(info.view_number) && !"1".equals(info.view_number) && !"0".equals(info.view_number)) {
        tv_look.setText(String.format("阅读 %s", info.view_number));
      } else {
        tv_look.setText("阅读");
      }
      if (StringUtils.isNotBlank(info.praise_number) && !"1".equals(info.praise_number) && !"0".equals(info.praise_number)) {
        tv_like.setText(String.format("关注 %s", info.praise_number));
      } else {
        tv_like.setText("关注");
      }
    }
  }

  /**
   * Requests the current page of the channel. smartRefreshLayout.finishLoadMore runs on both
   * success and failure, so the load-more indicator always stops.
   */
  public void initData() {
    RequestUtils.getStrategy(activity, ObjectUtils.objectToMap(strategyRequest), new ServerBaseObserver<StrategyListResponse>() {

      @Override
      public void onSuccess(StrategyListResponse strategyListResponse) {
        if (strategyListResponse != null) {
          // StrategyVH.onClick reads this pageFrom to pick its event.
          for (StrategyNewItem strategyNewItem : strategyListResponse.records) {
            strategyNewItem.pageFrom = 3;
          }
          // A current value of 1 replaces the whole list. Any other value appends to it.
          if (strategyRequest.current == 1) {
            adapter.setDataList(strategyListResponse.records);
          } else {
            adapter.addAll(strategyListResponse.records);
          }

          adapter.notifyDataSetChanged();
        }

        smartRefreshLayout.finishLoadMore();
      }

      @Override
      public void onFailure(Throwable e, String errorMsg) {
        // Rolls back the page bumped by the load-more listener, so the next pull retries it. If
        // page 3 fails, current returns to 2 and the next pull asks for 3 again. Page 1 is never
        // lowered to 0.
        if (strategyRequest.current > 1) {
          strategyRequest.current--;
        }
        smartRefreshLayout.finishLoadMore(false);
      }
    });
  }
}
