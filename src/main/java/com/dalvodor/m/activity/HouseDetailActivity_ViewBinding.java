/*
 * Finds each widget of the house detail screen by its resource id under a root view, assigns it to
 * the matching field of a HouseDetailActivity, and sets those same fields back to null in unbind.
 * The one-argument constructor uses the activity window's decor view as the root, so the lookups
 * search the whole window. Every lookup is required. Utils throws if an id is absent or, for the
 * typed variant, if the view is not of the given class, and the quoted field name labels that
 * error. Each instance can be unbound once; a second call throws.
 */
package com.dalvodor.m.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dalvodor.m.R;
import com.dalvodor.m.view.VScrollView;
import com.dalvodor.m.view.floor.DetailAssistantLayout;
import com.dalvodor.m.view.home.DetailCouponLayout;
import com.dalvodor.m.view.home.DetailInfo1Layout;
import com.dalvodor.m.view.home.DetailInfo2Layout;
import com.dalvodor.m.view.home.DetailRecomm1Layout;
import com.dalvodor.m.view.home.DetailSuite2Layout;
import com.dalvodor.m.view.newproduct.DetailDescLayout;
import com.dalvodor.m.view.product.DetailEvaluationLayout;
import com.dalvodor.m.view.product.DetailHeaderLayout;
import com.dalvodor.m.view.product.DetailNewsLayout;

public class HouseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; its being null is how unbind detects a repeat
   * call.
   */
  private HouseDetailActivity target;

  public HouseDetailActivity_ViewBinding(HouseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HouseDetailActivity_ViewBinding(HouseDetailActivity target, View source) {
    this.target = target;

    // The typed lookup casts to the given class, so a layout that puts a different widget type
    // under one of these ids fails here at bind time rather than later at use.
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mHeaderLayout'", DetailHeaderLayout.class);
    target.mInfo1Layout = Utils.findRequiredViewAsType(source, R.id.layout_info1, "field 'mInfo1Layout'", DetailInfo1Layout.class);
    target.mInfo2Layout = Utils.findRequiredViewAsType(source, R.id.layout_info2, "field 'mInfo2Layout'", DetailInfo2Layout.class);
    target.mCouponLayout = Utils.findRequiredViewAsType(source, R.id.layout_coupon, "field 'mCouponLayout'", DetailCouponLayout.class);
    target.mSuite2Layout = Utils.findRequiredViewAsType(source, R.id.layout_suite2, "field 'mSuite2Layout'", DetailSuite2Layout.class);
    target.mNewsLayout = Utils.findRequiredViewAsType(source, R.id.layout_house_news, "field 'mNewsLayout'", DetailNewsLayout.class);
    target.mEvaluationLayout = Utils.findRequiredViewAsType(source, R.id.layout_house_evaluation, "field 'mEvaluationLayout'", DetailEvaluationLayout.class);
    // saleSuite, and bottomTips below, are fetched as plain View with no cast, so any widget type
    // carrying those ids is accepted.
    target.saleSuite = Utils.findRequiredView(source, R.id.layout_sale_suite, "field 'saleSuite'");
    target.mAssistantLayout = Utils.findRequiredViewAsType(source, R.id.layout_assist, "field 'mAssistantLayout'", DetailAssistantLayout.class);
    target.mRecommLayout = Utils.findRequiredViewAsType(source, R.id.layout_recom, "field 'mRecommLayout'", DetailRecomm1Layout.class);
    target.mLLcon = Utils.findRequiredViewAsType(source, R.id.ll_con, "field 'mLLcon'", LinearLayout.class);
    target.realTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_real, "field 'realTabLayout'", TabLayout.class);
    target.sv_content = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'sv_content'", VScrollView.class);
    target.mLayoutDesc = Utils.findRequiredViewAsType(source, R.id.layout_desc, "field 'mLayoutDesc'", DetailDescLayout.class);
    target.bottomTips = Utils.findRequiredView(source, R.id.bottom_tips, "field 'bottomTips'");
  }

  @Override
  public void unbind() {
    HouseDetailActivity target = this.target;
    // A second unbind on the same binding fails here instead of nulling fields that may by then
    // belong to a newer binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the binding's own reference first means any later unbind hits the check above.
    this.target = null;

    // Nulling every bound field lets the views be collected while the activity object is still
    // referenced. This list mirrors the assignments in the constructor, so a field added there
    // must also be cleared here.
    target.mHeaderLayout = null;
    target.mInfo1Layout = null;
    target.mInfo2Layout = null;
    target.mCouponLayout = null;
    target.mSuite2Layout = null;
    target.mNewsLayout = null;
    target.mEvaluationLayout = null;
    target.saleSuite = null;
    target.mAssistantLayout = null;
    target.mRecommLayout = null;
    target.mLLcon = null;
    target.realTabLayout = null;
    target.sv_content = null;
    target.mLayoutDesc = null;
    target.bottomTips = null;
  }
}
