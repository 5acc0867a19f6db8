/*
 * Binds HouseFloorListFragment's flow layout, recycler view and refresh layout from the given root
 * view by id, and clears them again on unbind. The constructor throws if any id is missing or has
 * another view type. unbind nulls the three fields and works only once, since a second call
 * throws.
 */
package com.dalvodor.m.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.home.FlowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HouseFloorListFragment_ViewBinding implements Unbinder {
  private HouseFloorListFragment target;

  @UiThread
  public HouseFloorListFragment_ViewBinding(HouseFloorListFragment target, View source) {
    this.target = target;

    target.mFlHouseType = Utils.findRequiredViewAsType(source, R.id.fl_type, "field 'mFlHouseType'", FlowLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.match_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.match_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseFloorListFragment target = this.target;
    // Clearing target first makes a repeated unbind throw here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlHouseType = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
