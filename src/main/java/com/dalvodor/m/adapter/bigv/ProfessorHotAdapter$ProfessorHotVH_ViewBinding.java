/*
 * Wires each view field of ProfessorHotVH to its view in a row, found by resource id, and clears
 * them again on unbind. The constructor does every lookup at once, and
 * Utils.findRequiredViewAsType fails if a view is missing or has the wrong type. unbind may run
 * only once, because a second call finds target null and throws.
 */
package com.dalvodor.m.adapter.bigv;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.RatioImageView;
import com.dalvodor.m.view.RoundButton;

public class ProfessorHotAdapter$ProfessorHotVH_ViewBinding implements Unbinder {
  private ProfessorHotAdapter.ProfessorHotVH target;

  public ProfessorHotAdapter$ProfessorHotVH_ViewBinding(ProfessorHotAdapter.ProfessorHotVH target,
      View source) {
    this.target = target;

    // The quoted field name only appears in the error raised when this lookup fails.
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", RatioImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'mTvHot'", TextView.class);
    target.mTvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'mTvPraise'", TextView.class);
    target.mRlView = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'mRlView'", RelativeLayout.class);
    target.mRbTime = Utils.findRequiredViewAsType(source, R.id.rb_time, "field 'mRbTime'", RoundButton.class);
  }

  @Override
  public void unbind() {
    ProfessorHotAdapter.ProfessorHotVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated unbind hits the check above.
    this.target = null;

    target.mTvNumber = null;
    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvDesc = null;
    target.mTvHot = null;
    target.mTvPraise = null;
    target.mRlView = null;
    target.mRbTime = null;
  }
}
