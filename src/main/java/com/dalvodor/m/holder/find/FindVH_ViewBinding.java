/*
 * Links FindVH's tvTitle field to the required tv_title view of a source view and throws if that
 * view is missing. unbind clears the field and may run only once.
 */
package com.dalvodor.m.holder.find;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;

public class FindVH_ViewBinding implements Unbinder {
  private FindVH target;

  public FindVH_ViewBinding(FindVH target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    FindVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
