/*
 * Butter Knife binding for StrategyFragment. The constructor finds the required logout view and
 * routes its clicks, debounced, to onLogoutClicked. unbind clears the target, replaces the click
 * listener with the one DotOnclickListener returns for null and drops the view; a second call
 * throws.
 */
package com.dalvodor.m.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.tendcloud.dot.DotOnclickListener;

public class StrategyFragment_ViewBinding implements Unbinder {
    int _talking_data_codeless_plugin_modified;
  private StrategyFragment target;

  private View logoutView;

  public StrategyFragment_ViewBinding(StrategyFragment target) {
    // Binds against the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public StrategyFragment_ViewBinding(final StrategyFragment target, View source) {
    this.target = target;

      View view =
    Utils.findRequiredView(source, R.id.logout, "method 'onLogoutClicked'");
    logoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
        public void doClick(View v) {
          target.onLogoutClicked();
        }
      });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    logoutView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    logoutView = null;
  }
}
