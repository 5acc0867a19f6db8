/*
 * Generated ButterKnife binding that ButterKnife.bind, called in StrategyV2VH's constructor, uses
 * to assign the holder's seven view fields. It clears those fields again when unbound.
 */
package com.dalvodor.m.holder.strategyv2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.home.FlowLayout;

public class StrategyV2VH_ViewBinding implements Unbinder {
  private StrategyV2VH target;

  /**
   * Every lookup is required, so the layout must hold all seven ids with matching view classes or
   * construction throws. fl_tag1 in particular must be a FlowLayout and iv_icon an ImageView.
   */
  public StrategyV2VH_ViewBinding(StrategyV2VH target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.tv_look = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tv_look'", TextView.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.mFlTag1 = Utils.findRequiredViewAsType(source, R.id.fl_tag1, "field 'mFlTag1'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    StrategyV2VH target = this.target;
    // unbind works only once: the target reference is dropped first, so a repeat call hits the
    // guard and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_content = null;
    target.tv_tag = null;
    target.tv_look = null;
    target.tv_like = null;
    target.iv_icon = null;
    target.mFlTag1 = null;
  }
}
