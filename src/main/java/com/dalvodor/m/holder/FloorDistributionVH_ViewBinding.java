/*
 * Looks up the title, more and description views of a FloorDistributionVH in a source view,
 * assigns them to its fields, and nulls them on unbind.
 */
package com.dalvodor.m.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;

public class FloorDistributionVH_ViewBinding implements Unbinder {
  private FloorDistributionVH target;

  public FloorDistributionVH_ViewBinding(FloorDistributionVH target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The more view is optional: if the layout lacks tv_more the field stays null instead of the
    // lookup failing, so any use of tvMore must allow null.
    target.tvMore = Utils.findOptionalViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    FloorDistributionVH target = this.target;
    // Unbinding twice throws, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMore = null;
    target.tvDesc = null;
  }
}
