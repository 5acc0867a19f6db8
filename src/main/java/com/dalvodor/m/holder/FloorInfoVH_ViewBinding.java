/*
 * Assigns the two flow layouts of a FloorInfoVH from a source view, failing if either ID is
 * missing, and clears both on unbind.
 */
package com.dalvodor.m.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.home.FlowLayout;

public class FloorInfoVH_ViewBinding implements Unbinder {
  private FloorInfoVH target;

  public FloorInfoVH_ViewBinding(FloorInfoVH target, View source) {
    this.target = target;

    target.fl1 = Utils.findRequiredViewAsType(source, R.id.fl1, "field 'fl1'", FlowLayout.class);
    target.fl2 = Utils.findRequiredViewAsType(source, R.id.fl2, "field 'fl2'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    FloorInfoVH target = this.target;
    // A null target means unbind already ran, so a second call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl1 = null;
    target.fl2 = null;
  }
}
