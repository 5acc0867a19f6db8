/*
 * Binds the eight views of ProfessorIndexActivity to its fields by resource id and clears them on
 * unbind. The two-argument constructor searches the root view that ProfessorIndexActivity passes
 * to ButterKnife.bind; the one-argument form searches the window's decor view.
 */
package com.dalvodor.m.activity.bigv;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.bigv.ProfessorAutoPlayView;
import com.dalvodor.m.view.home.FlowLayout;

public class ProfessorIndexActivity_ViewBinding implements Unbinder {
  private ProfessorIndexActivity target;

  public ProfessorIndexActivity_ViewBinding(ProfessorIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProfessorIndexActivity_ViewBinding(ProfessorIndexActivity target, View source) {
    this.target = target;

    // Each lookup throws, with the field name in the message, when the id is absent or the view
    // has another type. A layout missing any of these ids therefore fails at bind time rather than
    // later.
    target.autoPlayView = Utils.findRequiredViewAsType(source, R.id.auto_play_view, "field 'autoPlayView'", ProfessorAutoPlayView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'relativeLayout'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_special, "field 'recyclerView'", RecyclerView.class);
    target.llSpecial = Utils.findRequiredViewAsType(source, R.id.ll_special, "field 'llSpecial'", LinearLayout.class);
    target.llHot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'llHot'", LinearLayout.class);
    target.flHot = Utils.findRequiredViewAsType(source, R.id.fl_hot, "field 'flHot'", FlowLayout.class);
    target.mTvHotMore = Utils.findRequiredViewAsType(source, R.id.tv_hot_more, "field 'mTvHotMore'", TextView.class);
    target.mTvSpecialMore = Utils.findRequiredViewAsType(source, R.id.tv_special_more, "field 'mTvSpecialMore'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfessorIndexActivity target = this.target;
    // A second unbind throws. The target is dropped before the fields are nulled, so this binder
    // stops referencing the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that runs after onDestroy must not
    // touch them.
    target.autoPlayView = null;
    target.relativeLayout = null;
    target.recyclerView = null;
    target.llSpecial = null;
    target.llHot = null;
    target.flHot = null;
    target.mTvHotMore = null;
    target.mTvSpecialMore = null;
  }
}
