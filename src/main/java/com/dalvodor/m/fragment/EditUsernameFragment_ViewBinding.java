/*
 * Binds the edit text, clear icon and submit button by id. Clicks on the icon and button go to
 * onIvCloseClicked and onBtnSubmitClicked through debouncing listeners. The views that got
 * listeners are kept, so unbind can replace those listeners after clearing the fragment fields.
 * unbind may run only once.
 */
package com.dalvodor.m.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.RoundButton;
import com.tendcloud.dot.DotOnclickListener;

public class EditUsernameFragment_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;
  private EditUsernameFragment target;

  /**
   * Kept only so unbind can reach the views whose listeners it replaces.
   */
  private View ivCloseView;
  private View btnSubmitView;

  public EditUsernameFragment_ViewBinding(final EditUsernameFragment target, View source) {
    this.target = target;

    target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onIvCloseClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener ignores clicks until the main thread re-enables it after one is
    // handled, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onBtnSubmitClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", RoundButton.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnSubmitClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EditUsernameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etText = null;
    target.ivClose = null;
    target.btnSubmit = null;

    // The listener that called into the fragment is swapped for the one
    // getDotOnclickListener(null) returns, and the view reference is dropped.
    ivCloseView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    ivCloseView = null;
    btnSubmitView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    btnSubmitView = null;
  }
}
