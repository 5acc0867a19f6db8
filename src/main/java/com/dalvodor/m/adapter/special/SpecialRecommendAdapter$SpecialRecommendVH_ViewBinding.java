/*
 * Connects the eight views of a special recommendation row to the fields of a
 * SpecialRecommendAdapter.SpecialRecommendVH holder, and unbind resets those fields to null. Each
 * lookup requires a view with the given id and type to exist under source, and the quoted field
 * name is used in the error when it does not.
 */
package com.dalvodor.m.adapter.special;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.home.FlowLayout;

public class SpecialRecommendAdapter$SpecialRecommendVH_ViewBinding implements Unbinder {
  /**
   * The bound holder; the first unbind sets it to null, so any repeated call throws the
   * already-cleared exception.
   */
  private SpecialRecommendAdapter.SpecialRecommendVH target;

  public SpecialRecommendAdapter$SpecialRecommendVH_ViewBinding(
      SpecialRecommendAdapter.SpecialRecommendVH target, View source) {
    this.target = target;

    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    // Both fl_suites and fl_tag are read as the app's FlowLayout, so the layout must use that
    // class for both views.
    target.mFlSuites = Utils.findRequiredViewAsType(source, R.id.fl_suites, "field 'mFlSuites'", FlowLayout.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'mTvLine'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mFlTag = Utils.findRequiredViewAsType(source, R.id.fl_tag, "field 'mFlTag'", FlowLayout.class);
    target.mLlProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'mLlProduct'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SpecialRecommendAdapter.SpecialRecommendVH target = this.target;
    // Reading target into a local before clearing the field lets the nulling below still reach the
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMore = null;
    target.mFlSuites = null;
    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvLine = null;
    target.mTvPrice = null;
    target.mFlTag = null;
    target.mLlProduct = null;
  }
}
