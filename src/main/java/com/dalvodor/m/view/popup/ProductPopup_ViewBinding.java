/*
 * ButterKnife binding for ProductPopup: finds the cancel TextView and the RecyclerView in the root
 * view, stores them on the target and forwards cancel clicks to target.onClick through a
 * debouncing listener. unbind nulls both target fields and the stored cancel view, replacing its
 * listener with a wrapper around null. A second unbind throws IllegalStateException.
 */
package com.dalvodor.m.view.popup;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.tendcloud.dot.DotOnclickListener;

public class ProductPopup_ViewBinding implements Unbinder {
  private ProductPopup target;

  private View btnCancelView;

  public ProductPopup_ViewBinding(final ProductPopup target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View p0) {
              target.onClick(p0);
          }
      });
    // findRequiredViewAsType both looks the view up and casts it, failing with the field
    // description if the id is missing or the view is of another type.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProductPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.recycler_view = null;

    btnCancelView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    btnCancelView = null;
  }
}
