/*
 * Assigns HomeProductTabVH's refresh layout and recycler view from views looked up by ID in the
 * source view, and sets them back to null on unbind. Both views must be present when the binding
 * is built, and unbind can run only once per binding.
 */
package com.dalvodor.m.view.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeProductTabVH_ViewBinding implements Unbinder {
  private HomeProductTabVH target;

  @UiThread
  public HomeProductTabVH_ViewBinding(HomeProductTabVH target, View source) {
    this.target = target;

    // Throws if the ID is missing or the view is not of the given class; the quoted field name is
    // used in that error message.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.product_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.product_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeProductTabVH target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
