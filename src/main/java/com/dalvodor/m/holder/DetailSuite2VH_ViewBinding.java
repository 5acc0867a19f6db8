/*
 * Binds a DetailSuite2VH's image, title, price and tag views by looking up required IDs in a
 * source view, and clears those references on unbind. The constructor fills the fields, and unbind
 * may be called only once, after which the binding holds no target.
 */
package com.dalvodor.m.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;

public class DetailSuite2VH_ViewBinding implements Unbinder {
  private DetailSuite2VH target;

  public DetailSuite2VH_ViewBinding(DetailSuite2VH target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTag3 = Utils.findRequiredViewAsType(source, R.id.tv_tag3, "field 'tvTag3'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailSuite2VH target = this.target;
    // A second unbind finds the target already null and throws, so callers must unbind at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvTag3 = null;
  }
}
