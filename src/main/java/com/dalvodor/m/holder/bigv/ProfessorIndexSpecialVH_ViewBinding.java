/*
 * A ButterKnife Unbinder for ProfessorIndexSpecialVH. It assigns the image and title views found
 * under source to the holder, and unbind clears them and throws if it is called a second time.
 */
package com.dalvodor.m.holder.bigv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;

public class ProfessorIndexSpecialVH_ViewBinding implements Unbinder {
  private ProfessorIndexSpecialVH target;

  public ProfessorIndexSpecialVH_ViewBinding(ProfessorIndexSpecialVH target, View source) {
    this.target = target;

    // The lookup throws an exception naming the field if the id is missing or the view is not of
    // the requested class.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfessorIndexSpecialVH target = this.target;
    // A repeated unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
  }
}
