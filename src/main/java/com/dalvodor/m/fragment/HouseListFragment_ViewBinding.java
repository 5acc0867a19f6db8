/*
 * Sets HouseListFragment's header layout from the source view by the home_header id and clears it
 * on unbind; unbinding twice throws IllegalStateException.
 */
package com.dalvodor.m.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.home.HomeHeaderLayout;

public class HouseListFragment_ViewBinding implements Unbinder {
  private HouseListFragment target;

  @UiThread
  public HouseListFragment_ViewBinding(HouseListFragment target, View source) {
    this.target = target;

    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.home_header, "field 'mHeaderLayout'", HomeHeaderLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the field so that a second call reaches the check above.
    this.target = null;

    target.mHeaderLayout = null;
  }
}
