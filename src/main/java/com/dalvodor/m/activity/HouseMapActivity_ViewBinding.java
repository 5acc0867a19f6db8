/*
 * Looks up the map, the sub-tab strip, the point list and the empty view of HouseMapActivity by id
 * and writes them into its fields; unbind sets them back to null. first_ll and aMap are not set
 * here.
 */
package com.dalvodor.m.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.dalvodor.m.R;

public class HouseMapActivity_ViewBinding implements Unbinder {
  private HouseMapActivity target;

  /**
   * Searches from the window's decor view.
   */
  public HouseMapActivity_ViewBinding(HouseMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HouseMapActivity_ViewBinding(HouseMapActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.two_ll = Utils.findRequiredViewAsType(source, R.id.two_ll, "field 'two_ll'", HorizontalScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.map_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HouseMapActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.two_ll = null;
    target.recyclerView = null;
    target.mLlEmpty = null;
  }
}
