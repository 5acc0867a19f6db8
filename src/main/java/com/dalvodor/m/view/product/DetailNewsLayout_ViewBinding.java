/*
 * Binds DetailNewsLayout's view fields to views found by id inside a source view, and clears them
 * on unbind. The constructors look up every id with Utils.findRequiredViewAsType, which fails if a
 * view is missing or has a different type and names the quoted field in its message. unbind nulls
 * the same fields and refuses a second call. The one-argument constructor uses the target itself
 * as the source, so its own hierarchy must already hold all these ids.
 */
package com.dalvodor.m.view.product;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.RoundButton;
import com.dalvodor.m.view.newproduct.DetailButtonLayout;

/**
 * Held until unbind, which is the only place that clears it.
 */
public class DetailNewsLayout_ViewBinding implements Unbinder {
  private DetailNewsLayout target;

  public DetailNewsLayout_ViewBinding(DetailNewsLayout target) {
    this(target, target);
  }

  public DetailNewsLayout_ViewBinding(DetailNewsLayout target, View source) {
    this.target = target;

    // Field names and ids differ in places, such as mllBg from rl_bg and rlFirst from ll_first, so
    // the id decides which view is bound, and the view's real type must match the declared class.
    target.mllBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'mllBg'", LinearLayout.class);
    target.rlFirst = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'rlFirst'", RelativeLayout.class);
    target.rlTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'rlTwo'", RelativeLayout.class);
    target.rlThree = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'rlThree'", RelativeLayout.class);
    target.rlFour = Utils.findRequiredViewAsType(source, R.id.ll_four, "field 'rlFour'", RelativeLayout.class);
    target.tvFirstTitle = Utils.findRequiredViewAsType(source, R.id.tv_first_title, "field 'tvFirstTitle'", TextView.class);
    target.tvTwoTitle = Utils.findRequiredViewAsType(source, R.id.tv_two_title, "field 'tvTwoTitle'", TextView.class);
    target.tvThreeTitle = Utils.findRequiredViewAsType(source, R.id.tv_three_title, "field 'tvThreeTitle'", TextView.class);
    target.tvFourTitle = Utils.findRequiredViewAsType(source, R.id.tv_four_title, "field 'tvFourTitle'", TextView.class);
    target.tvLotteryTime = Utils.findRequiredViewAsType(source, R.id.tv_lottery_time, "field 'tvLotteryTime'", TextView.class);
    target.tvReceiveTime = Utils.findRequiredViewAsType(source, R.id.tv_receive_time, "field 'tvReceiveTime'", TextView.class);
    // The four RoundButton fields come from ids view1 to view4 in order.
    target.rbView1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'rbView1'", RoundButton.class);
    target.rbView2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'rbView2'", RoundButton.class);
    target.rbView3 = Utils.findRequiredViewAsType(source, R.id.view3, "field 'rbView3'", RoundButton.class);
    target.rbView4 = Utils.findRequiredViewAsType(source, R.id.view4, "field 'rbView4'", RoundButton.class);
    target.mFlButton = Utils.findRequiredViewAsType(source, R.id.fl_button, "field 'mFlButton'", DetailButtonLayout.class);
  }

  @Override
  public void unbind() {
    DetailNewsLayout target = this.target;
    // The first unbind sets target to null, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so the target no longer references its views after unbind.
    target.mllBg = null;
    target.rlFirst = null;
    target.rlTwo = null;
    target.rlThree = null;
    target.rlFour = null;
    target.tvFirstTitle = null;
    target.tvTwoTitle = null;
    target.tvThreeTitle = null;
    target.tvFourTitle = null;
    target.tvLotteryTime = null;
    target.tvReceiveTime = null;
    target.rbView1 = null;
    target.rbView2 = null;
    target.rbView3 = null;
    target.rbView4 = null;
    target.mFlButton = null;
  }
}
