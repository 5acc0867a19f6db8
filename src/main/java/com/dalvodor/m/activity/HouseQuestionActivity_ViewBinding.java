/*
 * Finds the refresh layout, recycler view and empty view of the question screen by resource id and
 * assigns them to HouseQuestionActivity's fields, then sets them back to null in unbind. The
 * one-argument constructor searches the window decor view. Each lookup throws, naming the field,
 * if the id is missing or mistyped, and unbind throws if called a second time.
 */
package com.dalvodor.m.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HouseQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; being null marks the binding as already cleared.
   */
  private HouseQuestionActivity target;

  public HouseQuestionActivity_ViewBinding(HouseQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HouseQuestionActivity_ViewBinding(HouseQuestionActivity target, View source) {
    this.target = target;

    // Each typed lookup casts to the given class, so a layout with a different widget under any of
    // these three ids fails at bind time.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.strategy_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.strategy_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.empty_product = Utils.findRequiredViewAsType(source, R.id.empty_product, "field 'empty_product'", EmptyView.class);
  }

  @Override
  public void unbind() {
    HouseQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeat call fails the check above.
    this.target = null;

    // Mirrors the three assignments in the constructor; any field added there needs a matching
    // line here.
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.empty_product = null;
  }
}
