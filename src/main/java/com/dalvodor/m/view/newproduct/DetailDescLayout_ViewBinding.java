/*
 * Looks up the four required views of DetailDescLayout by id and type and assigns them to its
 * fields: title, description, image and more link. unbind clears them all once and throws if
 * called again.
 */
package com.dalvodor.m.view.newproduct;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;

public class DetailDescLayout_ViewBinding implements Unbinder {
  private DetailDescLayout target;

  public DetailDescLayout_ViewBinding(DetailDescLayout target) {
    this(target, target);
  }

  public DetailDescLayout_ViewBinding(DetailDescLayout target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, if the id is missing or the view has
    // the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailDescLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
    target.ivImage = null;
    target.mTvMore = null;
  }
}
