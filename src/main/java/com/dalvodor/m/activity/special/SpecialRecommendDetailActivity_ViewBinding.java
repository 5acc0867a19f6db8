/*
 * Looks up the header image and the product flow layout by id in a source view and assigns them to
 * the activity's fields; findRequiredViewAsType fails if either is missing or of another type. The
 * one-argument constructor uses the window's decor view as the source.
 */
package com.dalvodor.m.activity.special;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.RatioImageView;
import com.dalvodor.m.view.home.FlowLayout;

public class SpecialRecommendDetailActivity_ViewBinding implements Unbinder {
  private SpecialRecommendDetailActivity target;

  public SpecialRecommendDetailActivity_ViewBinding(SpecialRecommendDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpecialRecommendDetailActivity_ViewBinding(SpecialRecommendDetailActivity target,
      View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RatioImageView.class);
    target.mFlRecommendProduct = Utils.findRequiredViewAsType(source, R.id.fl_recommend_product, "field 'mFlRecommendProduct'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    SpecialRecommendDetailActivity target = this.target;
    // A second unbind call throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.mFlRecommendProduct = null;
  }
}
