/*
 * Attaches a HomeStrategyTabVH's flow layout and title fields to views found in the source view
 * and nulls them on unbind. The constructor throws if either view is missing or has the wrong
 * type, and a second unbind throws because target is cleared first.
 */
package com.dalvodor.m.view.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;

public class HomeStrategyTabVH_ViewBinding implements Unbinder {
  private HomeStrategyTabVH target;

  public HomeStrategyTabVH_ViewBinding(HomeStrategyTabVH target, View source) {
    this.target = target;

    target.flStrategy = Utils.findRequiredViewAsType(source, R.id.fl_type, "field 'flStrategy'", FlowLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeStrategyTabVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flStrategy = null;
    target.mTvTitle = null;
  }
}
