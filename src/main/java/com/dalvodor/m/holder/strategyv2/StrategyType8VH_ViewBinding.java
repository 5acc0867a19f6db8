/*
 * Generated ButterKnife binding for StrategyType8VH. It fills the holder's six view fields from
 * the item layout and clears them again on unbind.
 */
package com.dalvodor.m.holder.strategyv2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.RatioImageView;

public class StrategyType8VH_ViewBinding implements Unbinder {
  private StrategyType8VH target;

  /**
   * Every lookup is required: a missing id, or a view of another class, throws and names the
   * field. The layout must therefore contain tv_title, tv_top1 to tv_top3, rv_img and rl_more, and
   * rl_more must be a LinearLayout.
   */
  public StrategyType8VH_ViewBinding(StrategyType8VH target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.tv_top1 = Utils.findRequiredViewAsType(source, R.id.tv_top1, "field 'tv_top1'", TextView.class);
    target.tv_top2 = Utils.findRequiredViewAsType(source, R.id.tv_top2, "field 'tv_top2'", TextView.class);
    target.tv_top3 = Utils.findRequiredViewAsType(source, R.id.tv_top3, "field 'tv_top3'", TextView.class);
    target.mRvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'mRvImg'", RatioImageView.class);
    target.rl_more = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rl_more'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StrategyType8VH target = this.target;
    // Unbinding twice throws. target is cleared before the fields, so the guard catches any later
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.tv_top1 = null;
    target.tv_top2 = null;
    target.tv_top3 = null;
    target.mRvImg = null;
    target.rl_more = null;
  }
}
