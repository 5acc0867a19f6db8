/*
 * Binds the five view fields of DetailSaleSuiteBlockVH from a root view and clears them again,
 * which is the lookup ButterKnife.bind performs for that holder.
 */
package com.dalvodor.m.holder.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.home.FlowLayout;
import com.dalvodor.m.view.newproduct.DetailButtonLayout;

public class DetailSaleSuiteBlockVH_ViewBinding implements Unbinder {
  private DetailSaleSuiteBlockVH target;

  public DetailSaleSuiteBlockVH_ViewBinding(DetailSaleSuiteBlockVH target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent or the view has another
    // type, so the layout must contain all five views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", FlowLayout.class);
    target.mFlButton = Utils.findRequiredViewAsType(source, R.id.fl_button, "field 'mFlButton'", DetailButtonLayout.class);
  }

  @Override
  public void unbind() {
    DetailSaleSuiteBlockVH target = this.target;
    // The target reference is dropped before the fields are nulled, so a second unbind throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
    target.tvMore = null;
    target.listView = null;
    target.mFlButton = null;
  }
}
