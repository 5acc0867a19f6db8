/*
 * Connects a SpaceCollectionVH to the views of its item layout. The constructor looks up fifteen
 * required views by id and assigns them to the holder's fields. It also attaches debounced click
 * listeners to the order button and to the product frame, and both listeners call the holder's
 * orderClick. unbind reverses this: it nulls every bound field and replaces both listeners. It can
 * succeed only once per binding, because a second call finds target null and throws.
 */
package com.dalvodor.m.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.RatioImageView;
import com.dalvodor.m.view.RoundButton;
import com.tendcloud.dot.DotOnclickListener;

public class SpaceCollectionVH_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;
  private SpaceCollectionVH target;

  /**
   * Kept so that unbind can replace the order button's listener after the holder's fields have
   * been cleared.
   */
  private View btnOrderView;

  /**
   * Kept for the same reason as btnOrderView, for the product frame.
   */
  private View flProductView;

  public SpaceCollectionVH_ViewBinding(final SpaceCollectionVH target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or the view is not a
    // TextView; the quoted text names the field in that error.
    target.mTvCrownCount = Utils.findRequiredViewAsType(source, R.id.tv_crown_count1, "field 'mTvCrownCount'", TextView.class);
    target.mTvSets1 = Utils.findRequiredViewAsType(source, R.id.tv_sets1, "field 'mTvSets1'", TextView.class);
    target.mTvCircleCount = Utils.findRequiredViewAsType(source, R.id.tv_circle_count, "field 'mTvCircleCount'", TextView.class);
    target.mTvSets = Utils.findRequiredViewAsType(source, R.id.tv_sets, "field 'mTvSets'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", RatioImageView.class);
    target.mTvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'mTvProductTitle'", TextView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
    target.mTvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'mTvLine'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mLlReview = Utils.findRequiredViewAsType(source, R.id.ll_review, "field 'mLlReview'", LinearLayout.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    target.mTvReview = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'mTvReview'", TextView.class);
    // The lookup and the cast are split so the same View can fill mBtnOrder and also receive a
    // listener; the message names both uses.
    view = Utils.findRequiredView(source, R.id.btn_order, "field 'mBtnOrder' and method 'orderClick'");
    target.mBtnOrder = Utils.castView(view, R.id.btn_order, "field 'mBtnOrder'", RoundButton.class);
    btnOrderView = view;
    // The debouncing listener suppresses rapid repeated taps. It passes the clicked view p0, so
    // orderClick can tell the button from the product frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderClick(p0);
      }
    });
    target.mLlTop1 = Utils.findRequiredViewAsType(source, R.id.ll_top1, "field 'mLlTop1'", LinearLayout.class);
    // The product frame shares orderClick with the order button, so tapping either one takes the
    // same path.
    view = Utils.findRequiredView(source, R.id.rl_product, "field 'mFlProduct' and method 'orderClick'");
    target.mFlProduct = Utils.castView(view, R.id.rl_product, "field 'mFlProduct'", FrameLayout.class);
    flProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SpaceCollectionVH target = this.target;
    // A second unbind reaches this with target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCrownCount = null;
    target.mTvSets1 = null;
    target.mTvCircleCount = null;
    target.mTvSets = null;
    target.mIvIcon = null;
    target.mTvProductTitle = null;
    target.mTvTag = null;
    target.mTvLine = null;
    target.mTvPrice = null;
    target.mLlReview = null;
    target.mLlTop = null;
    target.mTvReview = null;
    target.mBtnOrder = null;
    target.mLlTop1 = null;
    target.mFlProduct = null;

    // Swaps out the debounced listener, which holds target, for the one
    // getDotOnclickListener(null) returns, so this view no longer routes clicks to orderClick.
    btnOrderView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    btnOrderView = null;

    flProductView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    flProductView = null;
  }
}
