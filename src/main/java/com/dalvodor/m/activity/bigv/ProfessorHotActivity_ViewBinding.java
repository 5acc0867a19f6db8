/*
 * Binds the four views of ProfessorHotActivity to its fields by resource id and clears them on
 * unbind. The two-argument constructor searches the root view that ProfessorHotActivity passes to
 * ButterKnife.bind; the one-argument form searches the window's decor view.
 */
package com.dalvodor.m.activity.bigv;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ProfessorHotActivity_ViewBinding implements Unbinder {
  private ProfessorHotActivity target;

  public ProfessorHotActivity_ViewBinding(ProfessorHotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProfessorHotActivity_ViewBinding(ProfessorHotActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.special_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.special_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mHvView = Utils.findRequiredViewAsType(source, R.id.hv_view, "field 'mHvView'", HorizontalScrollView.class);
    target.mLlView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'mLlView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProfessorHotActivity target = this.target;
    // Unbinding twice throws. The target is dropped first, so this binder stops holding the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.mHvView = null;
    target.mLlView = null;
  }
}
