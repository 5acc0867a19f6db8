/*
 * Butter Knife binding for StrategyListFragment. The constructor assigns the refresh layout and
 * the recycler view from the given root and fails if either id is missing or has the wrong type;
 * unbind nulls both fields. A second unbind throws, because the first one cleared target.
 */
package com.dalvodor.m.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class StrategyListFragment_ViewBinding implements Unbinder {
  private StrategyListFragment target;

  public StrategyListFragment_ViewBinding(StrategyListFragment target) {
    // Uses the activity's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public StrategyListFragment_ViewBinding(StrategyListFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout =
        Utils.findRequiredViewAsType(source, R.id.strategy_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView =
        Utils.findRequiredViewAsType(source, R.id.strategy_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StrategyListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
