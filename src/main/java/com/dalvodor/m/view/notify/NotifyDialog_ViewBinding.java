/*
 * Connects NotifyDialog's view fields and click handler to the views under a root view, and undoes
 * this on unbind. The constructor finds each required view by id, casts it to the field's type,
 * stores it on the dialog, and sends clicks on the close and submit views to onViewClicked. unbind
 * can run once per binding: it clears the dialog's four view fields and replaces the two click
 * listeners.
 */
package com.dalvodor.m.view.notify;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.RoundButton;
import com.tendcloud.dot.DotOnclickListener;

public class NotifyDialog_ViewBinding implements Unbinder {
  private NotifyDialog target;

  /**
   * Kept, together with btnSubmitView, so that unbind can still reach the clickable views after
   * the dialog's own fields are nulled.
   */
  private View ivCloseView;

  private View btnSubmitView;

  int _talking_data_codeless_plugin_modified;

  public NotifyDialog_ViewBinding(final NotifyDialog target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method; it is used in the error raised when
    // the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener ignores clicks that come in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", RoundButton.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NotifyDialog target = this.target;
    // Guards against a second unbind; the target is cleared before the fields so that any later
    // call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.btnSubmit = null;

    // The old click listeners are replaced with the result of
    // DotOnclickListener.getDotOnclickListener(null), so clicks no longer reach the cleared
    // dialog.
    ivCloseView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    ivCloseView = null;
    btnSubmitView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    btnSubmitView = null;
  }
}
