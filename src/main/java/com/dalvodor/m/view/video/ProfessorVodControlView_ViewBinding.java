/*
 * Fills and clears the view fields of a ProfessorVodControlView from a view hierarchy. The
 * constructor looks up each id under source and stores the typed view in the matching field of
 * target. unbind later nulls those same fields and drops the target reference, so each binding can
 * be unbound only once.
 */
package com.dalvodor.m.view.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.RatioImageView;
import com.dalvodor.m.view.RoundButton;
import com.dalvodor.m.view.RoundImageView;

/**
 * Binds the eight annotated views of ProfessorVodControlView to their ids in the inflated layout.
 */
public class ProfessorVodControlView_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the binding as already cleared.
   */
  private ProfessorVodControlView target;

  /**
   * Searches the control view itself, so every id must be found among its own inflated children.
   */
  public ProfessorVodControlView_ViewBinding(ProfessorVodControlView target) {
    this(target, target);
  }

  /**
   * source may differ from target when the views sit in a hierarchy other than the control view's
   * own.
   */
  public ProfessorVodControlView_ViewBinding(ProfessorVodControlView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has another type, so the
    // layout must contain all eight.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", RoundImageView.class);
    target.mRbName = Utils.findRequiredViewAsType(source, R.id.rb_name, "field 'mRbName'", RoundButton.class);
    target.mTvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'mTvChat'", TextView.class);
    target.mTvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'mTvPraise'", TextView.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", RatioImageView.class);
    target.mLlRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'mLlRight'", LinearLayout.class);
    target.mLlReplay = Utils.findRequiredViewAsType(source, R.id.ll_replay, "field 'mLlReplay'", LinearLayout.class);
    target.mIvReplay = Utils.findRequiredViewAsType(source, R.id.iv_replay, "field 'mIvReplay'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Read into a local so the field can be cleared before the target's view fields are nulled.
    ProfessorVodControlView target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding these fields are null, so handlers using them must not run afterward.
    target.mIvIcon = null;
    target.mRbName = null;
    target.mTvChat = null;
    target.mTvPraise = null;
    target.mIvImg = null;
    target.mLlRight = null;
    target.mLlReplay = null;
    target.mIvReplay = null;
  }
}
