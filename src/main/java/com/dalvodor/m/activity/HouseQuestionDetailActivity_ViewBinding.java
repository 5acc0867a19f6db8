/*
 * Assigns the detail screen's scroll view, strategy and product refresh layouts, both recycler
 * views and the header container by looking up their ids under a root view, and nulls them again
 * on unbind. Every lookup is required, so a layout missing any of these ids fails at binding time
 * instead of leaving a null field.
 */
package com.dalvodor.m.activity;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HouseQuestionDetailActivity_ViewBinding implements Unbinder {
  private HouseQuestionDetailActivity target;

  public HouseQuestionDetailActivity_ViewBinding(HouseQuestionDetailActivity target) {
    // Without an explicit root, the whole window's decor view is searched, so the content must
    // already be attached to the window.
    this(target, target.getWindow().getDecorView());
  }

  public HouseQuestionDetailActivity_ViewBinding(HouseQuestionDetailActivity target, View source) {
    this.target = target;

    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", NestedScrollView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.strategy_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.product_refresh_layout = Utils.findRequiredViewAsType(source, R.id.product_refresh_layout, "field 'product_refresh_layout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.strategy_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.product_recycler_view = Utils.findRequiredViewAsType(source, R.id.product_recycler_view, "field 'product_recycler_view'", RecyclerView.class);
    target.home_header = Utils.findRequiredView(source, R.id.home_header, "field 'home_header'");
  }

  @Override
  public void unbind() {
    HouseQuestionDetailActivity target = this.target;
    // Because target is cleared first, a second unbind throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svContent = null;
    target.smartRefreshLayout = null;
    target.product_refresh_layout = null;
    target.recyclerView = null;
    target.product_recycler_view = null;
    target.home_header = null;
  }
}
