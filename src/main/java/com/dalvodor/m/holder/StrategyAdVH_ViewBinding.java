/*
 * Assigns StrategyAdVH's rv and tv_title from the item view and fails if either id is missing or
 * has the wrong type. unbind nulls both fields and throws if it is called a second time.
 */
package com.dalvodor.m.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;

public class StrategyAdVH_ViewBinding implements Unbinder {
  private StrategyAdVH target;

  public StrategyAdVH_ViewBinding(StrategyAdVH target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    StrategyAdVH target = this.target;
    // A second unbind finds target already null and stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tv_title = null;
  }
}
