/*
 * Connects HouseMatchResultHeaderVH to the header layout. The constructor looks up the title, the
 * more link, the flow layout, the decorate text and the name text by id and assigns them to the
 * holder's fields. unbind sets the same five fields back to null, so views must not be used after
 * unbinding.
 */
package com.dalvodor.m.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.home.FlowLayout;

public class HouseMatchResultHeaderVH_ViewBinding implements Unbinder {
  private HouseMatchResultHeaderVH target;

  public HouseMatchResultHeaderVH_ViewBinding(HouseMatchResultHeaderVH target, View source) {
    this.target = target;

    // Each lookup is required and checks the view's class, so a missing id or a view of another
    // type fails while the holder is built.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.fl1 = Utils.findRequiredViewAsType(source, R.id.fl1, "field 'fl1'", FlowLayout.class);
    target.tvDecorate = Utils.findRequiredViewAsType(source, R.id.tv_decorate, "field 'tvDecorate'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    HouseMatchResultHeaderVH target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMore = null;
    target.fl1 = null;
    target.tvDecorate = null;
    target.tvName = null;
  }
}
