/*
 * Fills the view fields of a HomeNavLayout from ids found under a source view, and clears them
 * again on unbind; only view references are set, and no listeners are attached.
 */
package com.dalvodor.m.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.RatioImageView;
import com.dalvodor.m.view.ViewPagerV4;
import com.dalvodor.m.view.autoscroll.XCycleRollingView;

public class HomeNavLayout_ViewBinding implements Unbinder {
  private HomeNavLayout target;

  public HomeNavLayout_ViewBinding(HomeNavLayout target) {
    this(target, target);
  }

  /**
   * Each lookup is required: a missing id or a wrong view class throws, with the quoted field name
   * in the message.
   */
  public HomeNavLayout_ViewBinding(HomeNavLayout target, View source) {
    this.target = target;

    target.mFlType = Utils.findRequiredViewAsType(source, R.id.fl_type, "field 'mFlType'", FlowLayout.class);
    target.mFlTypeThree = Utils.findRequiredViewAsType(source, R.id.fl_type_three, "field 'mFlTypeThree'", FlowLayout.class);
    target.autoScroll = Utils.findRequiredViewAsType(source, R.id.xv, "field 'autoScroll'", XCycleRollingView.class);
    target.mLlAuto = Utils.findRequiredViewAsType(source, R.id.ll_auto, "field 'mLlAuto'", LinearLayout.class);
    target.iv_badge = Utils.findRequiredViewAsType(source, R.id.iv_badge, "field 'iv_badge'", ImageView.class);
    target.mLlViewPage = Utils.findRequiredViewAsType(source, R.id.ll_viewpage, "field 'mLlViewPage'", LinearLayout.class);
    target.mLlDot = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'mLlDot'", LinearLayout.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPage'", ViewPagerV4.class);
    target.mIVHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'mIVHelp'", RatioImageView.class);
    target.mIvPropaganda = Utils.findRequiredViewAsType(source, R.id.iv_propaganda, "field 'mIvPropaganda'", RatioImageView.class);
  }

  @Override
  public void unbind() {
    HomeNavLayout target = this.target;
    // Nulls target before clearing the fields, so a second call reaches this guard and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlType = null;
    target.mFlTypeThree = null;
    target.autoScroll = null;
    target.mLlAuto = null;
    target.iv_badge = null;
    target.mLlViewPage = null;
    target.mLlDot = null;
    target.mViewPage = null;
    target.mIVHelp = null;
    target.mIvPropaganda = null;
  }
}
