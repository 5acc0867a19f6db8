/*
 * Binds the six StrategyType11VH view fields, including the play icon and the card container, from
 * the item layout by id. unbind sets them to null again.
 */
package com.dalvodor.m.holder.strategyv2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.RatioImageView;
import com.dalvodor.m.view.RoundImageView;

public class StrategyType11VH_ViewBinding implements Unbinder {
  private StrategyType11VH target;

  public StrategyType11VH_ViewBinding(StrategyType11VH target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when its id is absent or the view
    // has a different class.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.tv_praise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tv_praise'", TextView.class);
    target.tv_page_number = Utils.findRequiredViewAsType(source, R.id.tv_page_number, "field 'tv_page_number'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", RatioImageView.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", RoundImageView.class);
    // mClView must be bound before the holder constructor sets its click listener. This holds
    // because ButterKnife.bind runs in the base constructor, ahead of the subclass constructor
    // body.
    target.mClView = Utils.findRequiredViewAsType(source, R.id.cl_view, "field 'mClView'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    StrategyType11VH target = this.target;
    // A second unbind is refused, since target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the holder no longer keeps the bound views reachable.
    target.mTvTitle = null;
    target.tv_praise = null;
    target.tv_page_number = null;
    target.iv_img = null;
    target.iv_play = null;
    target.mClView = null;
  }
}
