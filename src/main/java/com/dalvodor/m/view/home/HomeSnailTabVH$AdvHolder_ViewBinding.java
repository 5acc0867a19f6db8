/*
 * Connects an AdvHolder to the four views of one snail advertisement card found under the given
 * root view, and later disconnects them. The constructor must run before unbind, and unbind may
 * run only once per binding.
 */
package com.dalvodor.m.view.home;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;

public class HomeSnailTabVH$AdvHolder_ViewBinding implements Unbinder {
  private HomeSnailTabVH.AdvHolder target;

  public HomeSnailTabVH$AdvHolder_ViewBinding(HomeSnailTabVH.AdvHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view has another type,
    // so a layout without all four views fails here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_adv_title, "field 'tvTitle'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", AppCompatImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_adv_desc, "field 'tvDesc'", TextView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    HomeSnailTabVH.AdvHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mIvIcon = null;
    target.tvDesc = null;
    target.llLayout = null;
  }
}
