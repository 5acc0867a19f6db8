/*
 * Assigns HomeRecomTabVH's scroll view field and recycler view from views looked up by ID in the
 * source view, and sets both back to null on unbind. Construction fails if either view is missing
 * or of the wrong class.
 */
package com.dalvodor.m.view.home;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;

public class HomeRecomTabVH_ViewBinding implements Unbinder {
  private HomeRecomTabVH target;

  @UiThread
  public HomeRecomTabVH_ViewBinding(HomeRecomTabVH target, View source) {
    this.target = target;

    // The field fl is looked up by the ID rg, so the view with that ID in the layout must be a
    // HorizontalScrollView.
    target.fl = Utils.findRequiredViewAsType(source, R.id.rg, "field 'fl'", HorizontalScrollView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecomTabVH target = this.target;
    // Unbinding twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl = null;
    target.rv = null;
  }
}
