/*
 * Attaches the icon, title, floor container and price views of a HouseFloorVH item view to its
 * fields, and detaches them on unbind. Each lookup is required, so a missing id or a wrong view
 * type fails in the constructor. After unbind the holder's four fields are null, and a second
 * unbind throws IllegalStateException.
 */
package com.dalvodor.m.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;

public class HouseFloorVH_ViewBinding implements Unbinder {
  private HouseFloorVH target;

  @UiThread
  public HouseFloorVH_ViewBinding(HouseFloorVH target, View source) {
    this.target = target;

    // The quoted field name is only used in the error message when a lookup fails.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ll_floor = Utils.findRequiredViewAsType(source, R.id.ll_floor, "field 'll_floor'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseFloorVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.ll_floor = null;
    target.tvPrice = null;
  }
}
