/*
 * Attaches the six views of a strategy search result row to the fields of
 * StrategySearchAdapter.StrategySearchVH, and detaches them again. The constructor looks up each
 * view by ID inside the row view and casts it to the type of its field. unbind first clears the
 * stored target and then sets every bound field to null, so a second call to unbind throws
 * IllegalStateException instead of running twice.
 */
package com.dalvodor.m.view.strategy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.home.FlowLayout;

public class StrategySearchAdapter$StrategySearchVH_ViewBinding implements Unbinder {
  private StrategySearchAdapter.StrategySearchVH target;

  public StrategySearchAdapter$StrategySearchVH_ViewBinding(StrategySearchAdapter.StrategySearchVH target,
      View source) {
    this.target = target;

    // Each lookup throws an exception that names the quoted field if the ID is missing or the view
    // has another type, so the row layout must hold all six views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.mFlTag1 = Utils.findRequiredViewAsType(source, R.id.fl_tag1, "field 'mFlTag1'", FlowLayout.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.mLlProductTitle = Utils.findRequiredViewAsType(source, R.id.ll_product_title, "field 'mLlProductTitle'",
        LinearLayout.class);
  }

  @Override
  public void unbind() {
    StrategySearchAdapter.StrategySearchVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_content = null;
    target.iv_icon = null;
    target.mFlTag1 = null;
    target.tvTitle1 = null;
    target.mLlProductTitle = null;
  }
}
