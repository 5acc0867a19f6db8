/*
 * ButterKnife binding for CitySelectPopup that fills only noLoaction, as a FlowLayout, from the
 * root view; unbind clears it, and a second unbind throws IllegalStateException.
 */
package com.dalvodor.m.view.popup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.home.FlowLayout;

public class CitySelectPopup_ViewBinding implements Unbinder {
  private CitySelectPopup target;

  public CitySelectPopup_ViewBinding(CitySelectPopup target, View source) {
    this.target = target;

    // No click bindings are made here, so the popup's onClick method is not wired to any view.
    target.noLoaction = Utils.findRequiredViewAsType(source, R.id.no_location, "field 'noLoaction'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    CitySelectPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noLoaction = null;
  }
}
