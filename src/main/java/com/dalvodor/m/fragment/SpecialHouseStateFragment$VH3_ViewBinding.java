/*
 * Puts the suite-row views into a VH3 holder and routes taps on its submit button to the holder's
 * no-argument onClick. Besides the holder fields, it keeps the button view itself so that unbind
 * can still replace the button's listener after the holder field is cleared. Unbind may run only
 * once; a second call throws IllegalStateException.
 */
package com.dalvodor.m.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.tendcloud.dot.DotOnclickListener;

public class SpecialHouseStateFragment$VH3_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;
  private SpecialHouseStateFragment.VH3 target;

  /**
   * Held separately because unbind nulls target.btnSubmit but still has to reach the button to
   * change its listener.
   */
  private View btnSubmitView;

  public SpecialHouseStateFragment$VH3_ViewBinding(
      final SpecialHouseStateFragment.VH3 target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    // The button is first found as a plain View so the same object can get the click listener,
    // then cast to TextView for the holder field.
    View view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    // The debouncing listener collapses rapid repeated taps into a single doClick, so one burst of
    // taps calls the holder's onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SpecialHouseStateFragment.VH3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivTag = null;
    target.tvLabel = null;
    target.tvPrice1 = null;
    target.tvPrice2 = null;
    target.btnSubmit = null;

    // This line still needs the button reference, so the reference is cleared only afterwards.
    btnSubmitView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    btnSubmitView = null;
  }
}
