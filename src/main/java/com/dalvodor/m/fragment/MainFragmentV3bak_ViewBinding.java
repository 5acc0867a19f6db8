/*
 * Looks up the five section views of MainFragmentV3bak in a source view and assigns them to its
 * fields, then clears those fields again on unbind.
 */
package com.dalvodor.m.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.home.HomeNavLayout;

public class MainFragmentV3bak_ViewBinding implements Unbinder {
  private MainFragmentV3bak target;

  public MainFragmentV3bak_ViewBinding(MainFragmentV3bak target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing; this one also casts the result to
    // HomeNavLayout.
    target.mNavLayout = Utils.findRequiredViewAsType(source, R.id.home_nav, "field 'mNavLayout'", HomeNavLayout.class);
    target.layoutRecomTab = Utils.findRequiredView(source, R.id.home_recom_tab, "field 'layoutRecomTab'");
    target.layoutStrategyTab = Utils.findRequiredView(source, R.id.home_strategy_tab, "field 'layoutStrategyTab'");
    target.layoutProduct = Utils.findRequiredView(source, R.id.home_product, "field 'layoutProduct'");
    target.layoutFind = Utils.findRequiredView(source, R.id.home_find, "field 'layoutFind'");
  }

  @Override
  public void unbind() {
    MainFragmentV3bak target = this.target;
    // Clearing target below makes a second unbind throw instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavLayout = null;
    target.layoutRecomTab = null;
    target.layoutStrategyTab = null;
    target.layoutProduct = null;
    target.layoutFind = null;
  }
}
