/*
 * Binds the adapter's own btnSubmit field to the button view with id btn_submit and clears it on
 * unbind. The lookup requires the view to exist and be an AppCompatButton. A second unbind throws,
 * because the target is nulled on the first.
 */
package com.dalvodor.m.adapter.special;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;

public class SpecialRecommendSuiteAdapter_ViewBinding implements Unbinder {
  private SpecialRecommendSuiteAdapter target;

  public SpecialRecommendSuiteAdapter_ViewBinding(SpecialRecommendSuiteAdapter target,
      View source) {
    this.target = target;

    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    SpecialRecommendSuiteAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first is what makes a repeated unbind throw.
    this.target = null;

    target.btnSubmit = null;
  }
}
