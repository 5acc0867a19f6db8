/*
 * Fills MyFollowFragment's six view fields by looking up ids in the given root view, and sets
 * those fields to null again on unbind. ButterKnife.bind in the fragment's initContentView returns
 * this object as the fragment's Unbinder.
 */
package com.dalvodor.m.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.EmptyView;

public class MyFollowFragment_ViewBinding implements Unbinder {
  private MyFollowFragment target;

  public MyFollowFragment_ViewBinding(MyFollowFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted field name appears in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.match_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.match_recycler_view1, "field 'recyclerView1'", RecyclerView.class);
    target.ll_product = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'll_product'", LinearLayout.class);
    target.ll_strategy = Utils.findRequiredViewAsType(source, R.id.ll_strategy, "field 'll_strategy'", LinearLayout.class);
    target.empty_product = Utils.findRequiredViewAsType(source, R.id.empty_product, "field 'empty_product'", EmptyView.class);
    target.empty_strategy = Utils.findRequiredViewAsType(source, R.id.empty_strategy, "field 'empty_strategy'", EmptyView.class);
  }

  @Override
  public void unbind() {
    MyFollowFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so any code that uses them must not run
    // after unbind.
    target.recyclerView = null;
    target.recyclerView1 = null;
    target.ll_product = null;
    target.ll_strategy = null;
    target.empty_product = null;
    target.empty_strategy = null;
  }
}
