/*
 * Fills DetailBottomVH's two text views and two button groups from the bar's root view, and sends
 * taps on btn3 and btn2 to onBtn3Clicked and onBtn2Clicked. unbind clears all four fields and may
 * run only once.
 */
package com.dalvodor.m.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.tendcloud.dot.DotOnclickListener;

public class DetailBottomVH_ViewBinding implements Unbinder {
  private DetailBottomVH target;

  /**
   * Kept so that unbind can reach the clicked views after the holder's fields are cleared.
   */
  private View btn3View;

  private View btn2View;

  public DetailBottomVH_ViewBinding(final DetailBottomVH target, View source) {
    this.target = target;

    View view;
    // tv_order and tv_zixun are required: a layout without them fails here, naming the field.
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.tvZixun = Utils.findRequiredViewAsType(source, R.id.tv_zixun, "field 'tvZixun'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn3, "field 'btn3' and method 'onBtn3Clicked'");
    // The buttons are cast to ViewGroup, so btn3 and btn2 must be containers in the bar's layout,
    // not plain views.
    target.btn3 = Utils.castView(view, R.id.btn3, "field 'btn3'", ViewGroup.class);
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn3Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onBtn2Clicked'");
    target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", ViewGroup.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn2Clicked();
      }
    });
  }

  @Override
  public void unbind() {
    DetailBottomVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrder = null;
    target.tvZixun = null;
    target.btn3 = null;
    target.btn2 = null;

    // Replaces the debounced listeners, which hold target, with the one DotOnclickListener gives
    // for null.
    btn3View.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    btn3View = null;
    btn2View.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    btn2View = null;
  }
}
