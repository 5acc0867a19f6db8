/*
 * Assigns the title, more and list views of a FloorRecomVH from a source view, all as required
 * lookups, and nulls them on unbind.
 */
package com.dalvodor.m.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.AutoHeightListView;

public class FloorRecomVH_ViewBinding implements Unbinder {
  private FloorRecomVH target;

  public FloorRecomVH_ViewBinding(FloorRecomVH target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Unlike the FloorDistributionVH binding, tv_more is required here, so a layout without it
    // fails when binding.
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", AutoHeightListView.class);
  }

  @Override
  public void unbind() {
    FloorRecomVH target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMore = null;
    target.listView = null;
  }
}
