/*
 * Binds and clears the five view fields of SpecialStateItemVH, looking each one up by id and
 * expected type in the given root view.
 */
package com.dalvodor.m.holder.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;

public class SpecialStateItemVH_ViewBinding implements Unbinder {
  private SpecialStateItemVH target;

  public SpecialStateItemVH_ViewBinding(SpecialStateItemVH target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, so the item layout must hold
    // all five views with these types.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.btnSubscribe = Utils.findRequiredViewAsType(source, R.id.btn_subscribe, "field 'btn2'", TextView.class);
  }

  @Override
  public void unbind() {
    SpecialStateItemVH target = this.target;
    // Clearing target first makes any second unbind throw rather than repeat the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvTitle1 = null;
    target.tvDesc = null;
    target.btnSubscribe = null;
  }
}
