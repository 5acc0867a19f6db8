/*
 * Connects CitySwitchDialog's view fields and click handler to the views under a root view, and
 * undoes this on unbind. The constructor finds each required view by id, casts it to the field's
 * type and stores it on the dialog. Clicks on the close, keep-current and switch views all go to
 * onViewClicked through debouncing listeners, which branch on the view id. unbind can run once per
 * binding: it clears the dialog's four view fields and replaces the three click listeners.
 */
package com.dalvodor.m.view.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.RoundButton;
import com.tendcloud.dot.DotOnclickListener;

public class CitySwitchDialog_ViewBinding implements Unbinder {
  private CitySwitchDialog target;

  /**
   * This field and the two below keep the clickable views so unbind can reach them after the
   * dialog's own fields are nulled.
   */
  private View ivCloseView;

  private View btnNowCityView;

  private View btnSwitchCityView;

  int _talking_data_codeless_plugin_modified;

  public CitySwitchDialog_ViewBinding(final CitySwitchDialog target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method; it is used in the error raised when
    // the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // Each clickable view gets its own debouncing listener, and all of them go to the same
    // onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title is only looked up and cast; it gets no click listener and so needs no separate
    // reference for unbind.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_now_city, "field 'btnNowCity' and method 'onViewClicked'");
    target.btnNowCity = Utils.castView(view, R.id.btn_now_city, "field 'btnNowCity'", RoundButton.class);
    btnNowCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_switch_city, "field 'btnSwitchCity' and method 'onViewClicked'");
    target.btnSwitchCity = Utils.castView(view, R.id.btn_switch_city, "field 'btnSwitchCity'", RoundButton.class);
    btnSwitchCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CitySwitchDialog target = this.target;
    // A second unbind fails here because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvTitle = null;
    target.btnNowCity = null;
    target.btnSwitchCity = null;

    // Each stored view's listener is replaced with the result of
    // DotOnclickListener.getDotOnclickListener(null), so clicks no longer reach the cleared
    // dialog.
    ivCloseView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    ivCloseView = null;
    btnNowCityView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    btnNowCityView = null;
    btnSwitchCityView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    btnSwitchCityView = null;
  }
}
