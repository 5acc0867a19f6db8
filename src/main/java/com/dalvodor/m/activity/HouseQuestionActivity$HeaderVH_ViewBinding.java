/*
 * Gives a HouseQuestionActivity.HeaderVH its views. The constructor finds the rolling view and its
 * container in the inflated row by ID and puts them into the holder's fields, and unbind clears
 * those fields again. ButterKnife.bind in the holder's constructor creates this binding.
 */
package com.dalvodor.m.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.autoscroll.XCycleRollingView;

public class HouseQuestionActivity$HeaderVH_ViewBinding implements Unbinder {
  private HouseQuestionActivity.HeaderVH target;

  public HouseQuestionActivity$HeaderVH_ViewBinding(HouseQuestionActivity.HeaderVH target,
      View source) {
    this.target = target;

    target.mXcAuto = Utils.findRequiredViewAsType(source, R.id.xc_auto, "field 'mXcAuto'", XCycleRollingView.class);
    target.mLlAuto = Utils.findRequiredViewAsType(source, R.id.ll_auto, "field 'mLlAuto'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HouseQuestionActivity.HeaderVH target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXcAuto = null;
    target.mLlAuto = null;
  }
}
