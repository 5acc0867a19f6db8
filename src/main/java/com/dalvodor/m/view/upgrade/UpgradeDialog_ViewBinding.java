/*
 * Attaches UpgradeDialog's title and its two buttons, and sends taps on both buttons to
 * onViewClicked through debouncing listeners. unbind clears the dialog's fields, then swaps each
 * button's listener for the one DotOnclickListener.getDotOnclickListener(null) returns and drops
 * the stored views. A second call throws IllegalStateException.
 */
package com.dalvodor.m.view.upgrade;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.tendcloud.dot.DotOnclickListener;

public class UpgradeDialog_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;

  private UpgradeDialog target;

  /**
   * The button views are kept here so that unbind can reset their listeners after the target's
   * fields have been set to null.
   */
  private View cancelView;

  private View submitView;

  public UpgradeDialog_ViewBinding(UpgradeDialog target, View source) {
    this.target = target;

    View view;
    // A missing ID, or a view that is not an AppCompatButton, throws an exception that names the
    // field and onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", AppCompatButton.class);
    cancelView = view;
    // Quick repeated taps are dropped, so a double tap does not open the market twice or log two
    // skip events.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    UpgradeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.tvTitle = null;
    target.btnSubmit = null;

    // Once this runs, taps on either button no longer reach the released dialog.
    cancelView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    cancelView = null;
    submitView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    submitView = null;
  }
}
