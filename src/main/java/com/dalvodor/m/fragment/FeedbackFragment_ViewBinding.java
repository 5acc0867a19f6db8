/*
 * Binds the feedback input and submit button by id and routes debounced submit clicks to
 * onBtnSubmitClicked. On unbind it clears the fields and replaces the button's listener.
 */
package com.dalvodor.m.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.RoundButton;
import com.tendcloud.dot.DotOnclickListener;

public class FeedbackFragment_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;
  /**
   * Nulled by the first unbind, so a second call throws IllegalStateException rather than clearing
   * twice.
   */
  private FeedbackFragment target;

  private View btnSubmitView;

  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
    View view;
    // One lookup serves both the field and the click method, so a missing id produces a message
    // naming both.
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
    FeedbackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etText = null;
    target.btnSubmit = null;

    // The constructor's listener, which called onBtnSubmitClicked, is replaced by whatever
    // getDotOnclickListener(null) returns.
    btnSubmitView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    btnSubmitView = null;
  }
}
