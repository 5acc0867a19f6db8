/*
 * Wires CityPopup's annotated fields and its onClick method to the popup's views, and undoes that
 * on unbind. Both buttons are found by id, cast to TextView and given a listener that forwards to
 * target.onClick. The title and the FlowLayout are looked up the same required way. The button
 * views are kept so unbind can reset their listeners.
 */
package com.dalvodor.m.holder.find;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.home.FlowLayout;
import com.tendcloud.dot.DotOnclickListener;

public class FindVHRegion$CityPopup_ViewBinding implements Unbinder {
  private FindVHRegion.CityPopup target;

  int _talking_data_codeless_plugin_modified;
  private View cancelView;
  private View submitView;

  public FindVHRegion$CityPopup_ViewBinding(final FindVHRegion.CityPopup target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    cancelView = view;
    // Clicks pass through ButterKnife's DebouncingOnClickListener, which filters rapid repeats,
    // before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    FindVHRegion.CityPopup target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.btnSubmit = null;
    target.tvTitle = null;
    target.fl = null;

    cancelView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    cancelView = null;
    submitView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    submitView = null;
  }
}
