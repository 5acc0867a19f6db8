/*
 * Attaches FirstDialog's title, consent text and two buttons, and sends taps on both buttons to
 * onViewClicked through debouncing listeners. unbind sets the dialog's fields to null, then gives
 * each button the listener returned by DotOnclickListener.getDotOnclickListener(null) and drops
 * the stored button views. A second call to unbind throws IllegalStateException.
 */
package com.dalvodor.m.view.upgrade;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.RoundButton;
import com.tendcloud.dot.DotOnclickListener;

public class FirstDialog_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;

  private FirstDialog target;

  /**
   * The button views are kept here, apart from the target's fields, so unbind can still reach them
   * after those fields are cleared.
   */
  private View submitView;

  private View rightView;

  public FirstDialog_ViewBinding(FirstDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // The view is looked up untyped so it can take a listener, and is then cast for the field. A
    // missing ID or a type other than RoundButton throws an exception that names both the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", RoundButton.class);
    submitView = view;
    // Taps that follow too quickly after an earlier one are dropped before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onViewClicked'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", RoundButton.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_agree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tv_agree'", TextView.class);
  }

  @Override
  public void unbind() {
    FirstDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnSubmit = null;
    target.btnRight = null;
    target.tv_agree = null;

    // Replaces the debouncing listener, so a later tap no longer reaches the dialog, which unbind
    // has already released.
    submitView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    submitView = null;
    rightView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    rightView = null;
  }
}
