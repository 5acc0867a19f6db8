/*
 * Finds seven widgets of the floor detail screen by resource id and assigns them to
 * HouseFloorActivity's fields, then sets them back to null in unbind. The one-argument form
 * searches the activity window's decor view. Each lookup is required and throws, naming the field,
 * if the id is missing or has the wrong type. A second unbind on the same instance throws.
 */
package com.dalvodor.m.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.RatioImageView;
import com.dalvodor.m.view.floor.FloorBelong;
import com.dalvodor.m.view.floor.FloorDetailAssistantLayout;

public class HouseFloorActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, which uses it to reject repeat calls.
   */
  private HouseFloorActivity target;

  public HouseFloorActivity_ViewBinding(HouseFloorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HouseFloorActivity_ViewBinding(HouseFloorActivity target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RatioImageView.class);
    // Bound as a plain View. HouseFloorActivity wraps it in a FloorInfoVH right after binding, so
    // this must succeed before that holder is created.
    target.mInfo1Layout = Utils.findRequiredView(source, R.id.layout_info1, "field 'mInfo1Layout'");
    target.floor_title = Utils.findRequiredViewAsType(source, R.id.floor_title, "field 'floor_title'", TextView.class);
    target.floor_price = Utils.findRequiredViewAsType(source, R.id.floor_price, "field 'floor_price'", TextView.class);
    target.floor_total = Utils.findRequiredViewAsType(source, R.id.floor_total, "field 'floor_total'", TextView.class);
    target.mAssistLayout = Utils.findRequiredViewAsType(source, R.id.layout_assist, "field 'mAssistLayout'", FloorDetailAssistantLayout.class);
    // The typed lookups for mAssistLayout and mBelong fail at bind time if the layout puts other
    // widget types under these ids.
    target.mBelong = Utils.findRequiredViewAsType(source, R.id.layout_belong, "field 'mBelong'", FloorBelong.class);
  }

  @Override
  public void unbind() {
    HouseFloorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind fails at the check above.
    this.target = null;

    // Keep this list in step with the constructor's assignments, or a removed view stays reachable
    // from the activity.
    target.ivIcon = null;
    target.mInfo1Layout = null;
    target.floor_title = null;
    target.floor_price = null;
    target.floor_total = null;
    target.mAssistLayout = null;
    target.mBelong = null;
  }
}
