/*
 * Binds ProductDynamicActivity's refresh layout, recycler view and empty view by resource id, and
 * clears those fields on unbind. The one-argument constructor searches the activity's whole
 * window. unbind may run only once.
 */
package com.dalvodor.m.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ProductDynamicActivity_ViewBinding implements Unbinder {
  private ProductDynamicActivity target;

  public ProductDynamicActivity_ViewBinding(ProductDynamicActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's hierarchy can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public ProductDynamicActivity_ViewBinding(ProductDynamicActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type; the quoted field
    // name labels that error.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.strategy_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.strategy_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.empty_product = Utils.findRequiredViewAsType(source, R.id.empty_product, "field 'empty_product'", EmptyView.class);
  }

  @Override
  public void unbind() {
    ProductDynamicActivity target = this.target;
    // A second unbind throws. Nulling target first drops the binding's reference to the activity
    // before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.empty_product = null;
  }
}
