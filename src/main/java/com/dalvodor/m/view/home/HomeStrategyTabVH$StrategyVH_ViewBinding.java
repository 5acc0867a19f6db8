/*
 * Binds a StrategyVH's title text and icon image from an inflated strategy card, then clears both
 * on unbind, which throws if the binding was already cleared.
 */
package com.dalvodor.m.view.home;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;

public class HomeStrategyTabVH$StrategyVH_ViewBinding implements Unbinder {
  private HomeStrategyTabVH.StrategyVH target;

  public HomeStrategyTabVH$StrategyVH_ViewBinding(HomeStrategyTabVH.StrategyVH target,
      View source) {
    this.target = target;

    // Throws IllegalStateException when tv_strategy_title or iv_icon is missing from the layout or
    // has another view type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_strategy_title, "field 'tvTitle'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    HomeStrategyTabVH.StrategyVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mIvIcon = null;
  }
}
