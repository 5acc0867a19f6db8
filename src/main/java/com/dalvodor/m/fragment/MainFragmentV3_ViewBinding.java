/*
 * Fills the fields of MainFragmentV3 marked with @BindView with views found by id under the given
 * root. The required lookups throw when an id is missing or the view has the wrong type. unbind
 * nulls those seven fields and drops the target reference.
 */
package com.dalvodor.m.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.home.FlowLayout;
import com.dalvodor.m.view.home.HomeNavLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MainFragmentV3_ViewBinding implements Unbinder {
  private MainFragmentV3 target;

  public MainFragmentV3_ViewBinding(MainFragmentV3 target, View source) {
    this.target = target;

    target.mNavLayout = Utils.findRequiredViewAsType(source, R.id.home_nav, "field 'mNavLayout'", HomeNavLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mFlchannel = Utils.findRequiredViewAsType(source, R.id.fl_channel, "field 'mFlchannel'", FlowLayout.class);
    target.mTvStrategyTitle = Utils.findRequiredViewAsType(source, R.id.tv_strategy_title, "field 'mTvStrategyTitle'", TextView.class);
    target.layoutFind = Utils.findRequiredView(source, R.id.ll_home_new_find, "field 'layoutFind'");
    target.layoutSnail = Utils.findRequiredView(source, R.id.home_snail_layout, "field 'layoutSnail'");
  }

  @Override
  public void unbind() {
    MainFragmentV3 target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavLayout = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.mFlchannel = null;
    target.mTvStrategyTitle = null;
    target.layoutFind = null;
    target.layoutSnail = null;
  }
}
