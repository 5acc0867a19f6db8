/*
 * ButterKnife binding for FindFirstPopup: finds btn_close as an ImageView, stores it in
 * target.btnClose and routes its clicks through a debouncing listener to target.onClick. unbind
 * clears the field and replaces the click listener with a wrapper around null. It throws
 * IllegalStateException if called after the bindings were already cleared.
 */
package com.dalvodor.m.view.popup;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.tendcloud.dot.DotOnclickListener;

public class FindFirstPopup_ViewBinding implements Unbinder {
  private FindFirstPopup target;

  private View btnCloseView;

  public FindFirstPopup_ViewBinding(final FindFirstPopup target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClick'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
    btnCloseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View p0) {
              target.onClick(p0);
          }
      });
  }

  @Override
  public void unbind() {
    FindFirstPopup target = this.target;
    // target doubles as the bound flag: it is set to null right after this check, so the first
    // unbind succeeds and every later one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;

    btnCloseView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    btnCloseView = null;
  }
}
