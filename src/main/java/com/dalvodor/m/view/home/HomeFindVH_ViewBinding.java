/*
 * Wires HomeFindVH's annotated fields to views found in the item layout by id, and clears them
 * again on unbind. The constructor looks up all seven views in the source view and assigns them to
 * the target.
 */
package com.dalvodor.m.view.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;

public class HomeFindVH_ViewBinding implements Unbinder {
  private HomeFindVH target;

  public HomeFindVH_ViewBinding(HomeFindVH target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has the wrong type, and names
    // the field in its message.
    target.mLlLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'mLlLogin'", LinearLayout.class);
    target.mLlNoLogin = Utils.findRequiredViewAsType(source, R.id.ll_nologin, "field 'mLlNoLogin'", LinearLayout.class);
    target.btn_submit2 = Utils.findRequiredViewAsType(source, R.id.btn_submit2, "field 'btn_submit2'", TextView.class);
    target.btn_submit1 = Utils.findRequiredViewAsType(source, R.id.btn_submit1, "field 'btn_submit1'", TextView.class);
    target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFindVH target = this.target;
    // A second unbind call throws because the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so a repeated call fails at once rather than
    // clearing the fields again.
    this.target = null;

    target.mLlLogin = null;
    target.mLlNoLogin = null;
    target.btn_submit2 = null;
    target.btn_submit1 = null;
    target.tv_edit = null;
    target.tv_price = null;
    target.tv_area = null;
  }
}
