/*
 * ButterKnife binding for HouseNewsListFragment. The constructor looks up the recycler view and
 * refresh layout in source, failing if either is missing or of another type, and unbind clears
 * both fields.
 */
package com.dalvodor.m.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HouseNewsListFragment_ViewBinding implements Unbinder {
  private HouseNewsListFragment target;

  public HouseNewsListFragment_ViewBinding(HouseNewsListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.match_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.match_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HouseNewsListFragment target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
