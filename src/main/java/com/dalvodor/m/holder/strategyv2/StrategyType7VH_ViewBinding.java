/*
 * Generated ButterKnife binding for StrategyType7VH. It assigns the holder's four view fields from
 * the item layout and clears them again on unbind.
 */
package com.dalvodor.m.holder.strategyv2;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.RatioImageView;
import com.dalvodor.m.view.home.FlowLayout;

public class StrategyType7VH_ViewBinding implements Unbinder {
  private StrategyType7VH target;

  /**
   * Each lookup is required: a missing id, or a view of another class, throws with the field name
   * in the message. A layout that lacks any of the four ids therefore fails here, at construction.
   */
  public StrategyType7VH_ViewBinding(StrategyType7VH target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mRvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'mRvImg'", RatioImageView.class);
    target.rl_more = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rl_more'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    StrategyType7VH target = this.target;
    // A second unbind call throws instead of doing nothing. Clearing target first is what makes
    // the guard work, and nulling the fields drops the holder's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvDesc = null;
    target.mRvImg = null;
    target.rl_more = null;
  }
}
