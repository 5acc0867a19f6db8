/*
 * Connects LogoutTwoFragment's btn_submit field and onLogoutClicked handler to the inflated
 * layout, and undoes that link on unbind. The constructor looks up the button, stores it on the
 * fragment and routes its clicks through a debouncing listener; unbind nulls the references and
 * may run only once.
 */
package com.dalvodor.m.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.tendcloud.dot.DotOnclickListener;

public class LogoutTwoFragment_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;
  private LogoutTwoFragment target;

  private View btnSubmitView;



  public LogoutTwoFragment_ViewBinding(final LogoutTwoFragment target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the layout has no btn_submit, naming the field and method in the
    // message.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onLogoutClicked'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", AppCompatButton.class);
    btnSubmitView = view;
    // The debouncing listener filters repeated clicks that arrive in quick succession before
    // calling onLogoutClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LogoutTwoFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_submit = null;

    // Replaces the listener that calls the fragment, so the view no longer reaches the old target
    // through it.
    btnSubmitView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    btnSubmitView = null;

  }
}
