/*
 * Connects HouseMatchResultFragment to its layout. The constructor finds the list, the refresh
 * layout and the header view by id and stores them in the fragment's fields, and unbind sets those
 * fields back to null.
 */
package com.dalvodor.m.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HouseMatchResultFragment_ViewBinding implements Unbinder {
  private HouseMatchResultFragment target;

  public HouseMatchResultFragment_ViewBinding(HouseMatchResultFragment target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field when its id is missing, so the
    // layout must keep all three ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.match_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.match_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.headView = Utils.findRequiredView(source, R.id.head_view, "field 'headView'");
  }

  @Override
  public void unbind() {
    HouseMatchResultFragment target = this.target;
    // A second unbind throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.headView = null;
  }
}
