/*
 * Binds smartRefreshLayout and recyclerView of PageContainerTab2 from the inflated view and clears
 * them in unbind. findRequiredViewAsType throws when either id is missing or has the wrong type,
 * and a second unbind throws IllegalStateException because target is already null.
 */
package com.dalvodor.m.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PageContainerTab2_ViewBinding implements Unbinder {
  private PageContainerTab2 target;

  public PageContainerTab2_ViewBinding(PageContainerTab2 target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.strategy_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.strategy_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PageContainerTab2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
