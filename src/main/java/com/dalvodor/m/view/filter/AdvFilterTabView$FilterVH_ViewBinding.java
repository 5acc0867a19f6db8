/*
 * Wires the title text view and the flow layout of one filter row into a FilterVH holder by
 * looking each up by id in the source view, and nulls both fields again on unbind, which throws if
 * called a second time.
 */
package com.dalvodor.m.view.filter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.home.FlowLayout;

public class AdvFilterTabView$FilterVH_ViewBinding implements Unbinder {
  private AdvFilterTabView.FilterVH target;

  public AdvFilterTabView$FilterVH_ViewBinding(AdvFilterTabView.FilterVH target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    AdvFilterTabView.FilterVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.fl = null;
  }
}
