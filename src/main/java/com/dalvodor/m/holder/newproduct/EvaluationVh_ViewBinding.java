/*
 * Looks up the three views of an EvaluationVh by id in the constructor and clears them again in
 * unbind, after which the holder no longer references those views.
 */
package com.dalvodor.m.holder.newproduct;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.RatioImageView;

public class EvaluationVh_ViewBinding implements Unbinder {
  private EvaluationVh target;

  public EvaluationVh_ViewBinding(EvaluationVh target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", RatioImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    EvaluationVh target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvScore = null;
    target.tvContent = null;
  }
}
