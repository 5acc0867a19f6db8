/*
 * Links the four StrategyType10VH view fields to views in the item layout by id, and sets them
 * back to null on unbind.
 */
package com.dalvodor.m.holder.strategyv2;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.RatioImageView;
import com.dalvodor.m.view.home.FlowLayout;

public class StrategyType10VH_ViewBinding implements Unbinder {
  private StrategyType10VH target;

  public StrategyType10VH_ViewBinding(StrategyType10VH target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has another class, so the layout must contain all four views.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mRvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'mRvImg'", RatioImageView.class);
    target.rl_more = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rl_more'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    StrategyType10VH target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the holder no longer keeps these views reachable.
    target.mTvTitle = null;
    target.mTvDesc = null;
    target.mRvImg = null;
    target.rl_more = null;
  }
}
