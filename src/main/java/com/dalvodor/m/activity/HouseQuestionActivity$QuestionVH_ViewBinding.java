/*
 * Gives a HouseQuestionActivity.QuestionVH its views. The constructor finds the question, answer,
 * two image, time and like views by ID and puts them into the holder's fields. unbind clears them
 * and can run only once. ButterKnife.bind in the holder's constructor creates this binding, and
 * setInfo and onClick then use the fields it filled.
 */
package com.dalvodor.m.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.RatioImageView;

public class HouseQuestionActivity$QuestionVH_ViewBinding implements Unbinder {
  private HouseQuestionActivity.QuestionVH target;

  public HouseQuestionActivity$QuestionVH_ViewBinding(HouseQuestionActivity.QuestionVH target,
      View source) {
    this.target = target;

    // Each lookup is required, so a row layout that lacks one of these IDs, or holds a view of a
    // different type, fails here while the holder is being built.
    target.mTvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'mTvQuestion'", TextView.class);
    target.mTvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'mTvAnswer'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", RatioImageView.class);
    target.mIvIconMax = Utils.findRequiredViewAsType(source, R.id.iv_icon_max, "field 'mIvIconMax'", RatioImageView.class);
    target.mTvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'mTvTimes'", TextView.class);
    target.mTvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'mTvLike'", TextView.class);
  }

  @Override
  public void unbind() {
    HouseQuestionActivity.QuestionVH target = this.target;
    // The target is cleared before the fields, so a repeated call throws at this line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvQuestion = null;
    target.mTvAnswer = null;
    target.mIvIcon = null;
    target.mIvIconMax = null;
    target.mTvTimes = null;
    target.mTvLike = null;
  }
}
