/*
 * Looks up three required views in the source view by id and stores them in the fragment's fields;
 * unbind sets those fields back to null.
 */
package com.dalvodor.m.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;

public class CityListFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind, so a second unbind call finds null and
   * throws.
   */
  private CityListFragment target;

  public CityListFragment_ViewBinding(CityListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, and the message names
    // the quoted field.
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
    target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.match_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CityListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOpen = null;
    target.no = null;
    target.recyclerView = null;
  }
}
