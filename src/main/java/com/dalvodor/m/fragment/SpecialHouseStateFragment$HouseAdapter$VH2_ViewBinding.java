/*
 * Puts the eight views of one house row into the fields of a VH2 holder when constructed, and
 * clears those fields again on unbind. The constructor looks up each id under the given root view
 * and casts it to the field's type. The lookup throws if the view is missing or has another class.
 * Unbind may run only once: it clears the stored target before the fields, so a second call sees
 * null and throws IllegalStateException.
 */
package com.dalvodor.m.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.home.FlowLayout;

public class SpecialHouseStateFragment$HouseAdapter$VH2_ViewBinding implements Unbinder {
  private SpecialHouseStateFragment.HouseAdapter.VH2 target;

  public SpecialHouseStateFragment$HouseAdapter$VH2_ViewBinding(
      SpecialHouseStateFragment.HouseAdapter.VH2 target, View source) {
    this.target = target;

    // The quoted field description is only used in the error message when this id is missing or
    // the cast fails.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", FlowLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
  }

  @Override
  public void unbind() {
    SpecialHouseStateFragment.HouseAdapter.VH2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so any repeated unbind call fails at the
    // check above and never runs twice.
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvRegion = null;
    target.tvDesc = null;
    target.listView = null;
    target.tvCount = null;
    target.tvMore = null;
  }
}
