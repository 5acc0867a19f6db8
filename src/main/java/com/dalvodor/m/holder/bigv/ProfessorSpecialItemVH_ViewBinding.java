/*
 * Connects the annotated view fields of ProfessorSpecialItemVH to views found in a source view and
 * clears them again on unbind. The constructor looks up each id with a required, type-checked
 * lookup. unbind may run only once.
 */
package com.dalvodor.m.holder.bigv;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.RatioImageView;

public class ProfessorSpecialItemVH_ViewBinding implements Unbinder {
  private ProfessorSpecialItemVH target;

  public ProfessorSpecialItemVH_ViewBinding(ProfessorSpecialItemVH target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the requested
    // type, so the layout and the fields must stay in step.
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", RatioImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGo = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'tvGo'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvConsult = Utils.findRequiredViewAsType(source, R.id.tv_consult, "field 'tvConsult'", TextView.class);
    target.tvProfessorNumber = Utils.findRequiredViewAsType(source, R.id.tv_professor_number, "field 'tvProfessorNumber'", TextView.class);
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfessorSpecialItemVH target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;
    target.tvTitle = null;
    target.tvGo = null;
    target.tvDesc = null;
    target.tvConsult = null;
    target.tvProfessorNumber = null;
    target.tvPraise = null;
  }
}
