/*
 * Looks up the header holder's views inside a given root view, assigns them to its fields, and
 * clears them again on unbind. The title, flow content, logo row and divider use required lookups,
 * so binding fails if any of them is missing from the layout. The radio group and its two buttons
 * use optional lookups and can stay null. The holder is kept only until unbind, which may run
 * once.
 */
package com.dalvodor.m.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.home.FlowLayout;

public class HouseQuestionDetailActivity$HeaderVH_ViewBinding implements Unbinder {
  private HouseQuestionDetailActivity.HeaderVH target;

  public HouseQuestionDetailActivity$HeaderVH_ViewBinding(HouseQuestionDetailActivity.HeaderVH target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FlowLayout.class);
    target.mLlLogo = Utils.findRequiredViewAsType(source, R.id.ll_logo, "field 'mLlLogo'", LinearLayout.class);
    // Optional lookups: a header layout without these ids leaves all three tab fields null instead
    // of failing.
    target.mRg = Utils.findOptionalViewAsType(source, R.id.rg, "field 'mRg'", RadioGroup.class);
    target.rb1 = Utils.findOptionalViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findOptionalViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
  }

  @Override
  public void unbind() {
    HouseQuestionDetailActivity.HeaderVH target = this.target;
    // Because target is nulled on the first call, a second unbind throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mFlContent = null;
    target.mLlLogo = null;
    target.mRg = null;
    target.rb1 = null;
    target.rb2 = null;
    target.v_line = null;
  }
}
