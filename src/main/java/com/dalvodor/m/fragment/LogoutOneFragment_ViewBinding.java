/*
 * ButterKnife binding for LogoutOneFragment. It finds the reason layout, submit button and text
 * field, and routes submit taps to onLogoutClicked. unbind clears the three fields and swaps out
 * the button's listener.
 */
package com.dalvodor.m.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.home.FlowLayout;
import com.tendcloud.dot.DotOnclickListener;

public class LogoutOneFragment_ViewBinding implements Unbinder {
  private LogoutOneFragment target;

  private View btnSubmitView;

  public LogoutOneFragment_ViewBinding(LogoutOneFragment target, View source) {
    this.target = target;

    target.fl_reason = Utils.findRequiredViewAsType(source, R.id.fl_reason, "field 'fl_reason'", FlowLayout.class);
    View view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onLogoutClicked'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", AppCompatButton.class);
    // The view is kept in its own field so unbind can still reach the button after
    // target.btn_submit has been nulled.
    btnSubmitView = view;
    // DebouncingOnClickListener collapses rapid repeat taps, so onLogoutClicked is not started
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLogoutClicked();
      }
    });
    target.et_text = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'et_text'", EditText.class);
  }

  @Override
  public void unbind() {
    LogoutOneFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_reason = null;
    target.btn_submit = null;
    target.et_text = null;

    // Replaces the listener that calls target.onLogoutClicked with the one DotOnclickListener
    // returns for null.
    btnSubmitView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    btnSubmitView = null;
  }
}
