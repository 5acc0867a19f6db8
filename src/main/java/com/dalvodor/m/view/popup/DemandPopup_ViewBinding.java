/*
 * ButterKnife binding for DemandPopup: finds the submit button and the FlowLayout in the root
 * view, and forwards submit clicks to target.onClick through a debouncing listener. unbind clears
 * both fields, replaces the button's click listener with a wrapper around null and drops its own
 * view reference. Calling unbind twice throws IllegalStateException.
 */
package com.dalvodor.m.view.popup;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.home.FlowLayout;
import com.tendcloud.dot.DotOnclickListener;

public class DemandPopup_ViewBinding implements Unbinder {
  private DemandPopup target;

  /**
   * Held so unbind can still reach the button after target.btnSubmit is nulled.
   */
  private View btnSubmitView;

  public DemandPopup_ViewBinding(final DemandPopup target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
    btnSubmitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View p0) {
              target.onClick(p0);
          }
      });
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    DemandPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSubmit = null;
    target.fl = null;

    btnSubmitView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    btnSubmitView = null;
  }
}
