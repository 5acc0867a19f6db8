/*
 * ButterKnife binding for CityPopup: the constructor looks up the cancel, submit, title and
 * flow-layout views in the popup's root view and stores them in the target's fields. It also
 * routes both button clicks to target.onClick through a debouncing listener. unbind reverses this
 * once: it clears the target's fields and replaces the button click listeners. A second call
 * throws IllegalStateException because target is already null.
 */
package com.dalvodor.m.view.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.home.FlowLayout;
import com.tendcloud.dot.DotOnclickListener;

public class CityPopup_ViewBinding implements Unbinder {
  private CityPopup target;

  /**
   * Kept so unbind can still reach the buttons after the target's fields have been cleared.
   */
  private View btnCancelView;
  private View btnSubmitView;

  public CityPopup_ViewBinding(final CityPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing from the inflated layout,
    // so the layout must contain every bound id.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View p0) {
              target.onClick(p0);
          }
      });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View p0) {
              target.onClick(p0);
          }
      });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    CityPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.btnSubmit = null;
    target.tvTitle = null;
    target.fl = null;

    // The click listener is replaced with a wrapper around null, so the button no longer forwards
    // clicks to the popup.
    btnCancelView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    btnCancelView = null;
    btnSubmitView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    btnSubmitView = null;
  }
}
