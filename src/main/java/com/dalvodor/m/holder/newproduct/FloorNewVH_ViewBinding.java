/*
 * Looks up the five views FloorNewVH uses by id and fails at bind time if any is absent or of
 * another type. unbind nulls them so the holder drops its view references.
 */
package com.dalvodor.m.holder.newproduct;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.newproduct.DetailButtonLayout;

public class FloorNewVH_ViewBinding implements Unbinder {
  private FloorNewVH target;

  public FloorNewVH_ViewBinding(FloorNewVH target, View source) {
    this.target = target;

    // Each lookup names its field in the message, so a missing id reports which holder field it
    // belongs to.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTag3 = Utils.findRequiredViewAsType(source, R.id.tv_tag3, "field 'tvTag3'", TextView.class);
    target.mFlButton = Utils.findRequiredViewAsType(source, R.id.fl_button, "field 'mFlButton'", DetailButtonLayout.class);
  }

  @Override
  public void unbind() {
    FloorNewVH target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvTag3 = null;
    target.mFlButton = null;
  }
}
