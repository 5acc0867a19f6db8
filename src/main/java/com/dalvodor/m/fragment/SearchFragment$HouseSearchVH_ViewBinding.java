/*
 * Connects a HouseSearchVH to its row views. The constructor looks up the title, region-usage and
 * price views inside the given row and stores them in the holder's fields. unbind clears those
 * fields again and may run only once: a second call finds the target already null and throws.
 */
package com.dalvodor.m.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.RoundButton;

public class SearchFragment$HouseSearchVH_ViewBinding implements Unbinder {
  private SearchFragment.HouseSearchVH target;

  public SearchFragment$HouseSearchVH_ViewBinding(SearchFragment.HouseSearchVH target, View source) {
    this.target = target;

    // The quoted field name is used in the error that ButterKnife raises when the id is missing
    // from the row or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_region_usage = Utils.findRequiredViewAsType(source, R.id.tv_region_usage, "field 'tv_region_usage'", TextView.class);
    target.tv_price_search = Utils.findRequiredViewAsType(source, R.id.tv_price_search, "field 'tv_price_search'", RoundButton.class);
  }

  @Override
  public void unbind() {
    SearchFragment.HouseSearchVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_region_usage = null;
    target.tv_price_search = null;
  }
}
