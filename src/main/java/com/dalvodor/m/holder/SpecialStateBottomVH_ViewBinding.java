/*
 * Extends the DetailBottomVH binding for SpecialStateBottomVH. super binds the base holder's views
 * first. This constructor then attaches debounced listeners to btn1, btn2 and btn3, which call the
 * holder's three handlers. unbind replaces these three listeners, then delegates to super.unbind,
 * and it throws if called a second time.
 */
package com.dalvodor.m.holder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.tendcloud.dot.DotOnclickListener;

public class SpecialStateBottomVH_ViewBinding extends DetailBottomVH_ViewBinding {
  int _talking_data_codeless_plugin_modified;
  /**
   * This subclass's own reference, set to null by unbind so that a repeated unbind throws before
   * anything else is touched.
   */
  private SpecialStateBottomVH target;

  private View btn1View;

  private View btn2View;

  private View btn3View;

  public SpecialStateBottomVH_ViewBinding(final SpecialStateBottomVH target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Only a method is bound here, so no holder field receives the view; the message names the
    // handler if btn1 is absent.
    view = Utils.findRequiredView(source, R.id.btn1, "method 'onBtn1Clicked'");
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn1Clicked();
      }
    });
    // Same pattern as btn1: the view is kept only so unbind can replace its listener.
    view = Utils.findRequiredView(source, R.id.btn2, "method 'onBtn2Clicked'");
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn3, "method 'onBtn3Clicked'");
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn3Clicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Replacing the listener drops the reference to target that the debounced listener holds.
    btn1View.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    btn1View = null;

    btn2View.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    btn2View = null;

    btn3View.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    btn3View = null;

    // Parent cleanup runs last, after this class has released its own views.
    super.unbind();
  }
}
