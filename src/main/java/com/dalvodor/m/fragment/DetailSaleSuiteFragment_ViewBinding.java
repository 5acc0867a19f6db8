/*
 * Looks up the fragment's recycler view and refresh layout by id, and unbind clears both fields
 * once.
 */
package com.dalvodor.m.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DetailSaleSuiteFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind, so a second call throws
   * IllegalStateException.
   */
  private DetailSaleSuiteFragment target;

  public DetailSaleSuiteFragment_ViewBinding(DetailSaleSuiteFragment target, View source) {
    this.target = target;

    // A lookup throws when the id is absent or the view is of another class, with the quoted field
    // name in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.match_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.match_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DetailSaleSuiteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
