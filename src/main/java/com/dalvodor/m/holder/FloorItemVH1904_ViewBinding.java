/*
 * Looks up the thirteen views of a FloorItemVH1904 in a source view, assigns them to its fields,
 * and nulls all of them on unbind. Ten lookups are required and fail when the ID is missing; three
 * are optional.
 */
package com.dalvodor.m.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.RoundButton;
import com.dalvodor.m.view.home.FlowLayout;

public class FloorItemVH1904_ViewBinding implements Unbinder {
  private FloorItemVH1904 target;

  public FloorItemVH1904_ViewBinding(FloorItemVH1904 target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvSheng = Utils.findRequiredViewAsType(source, R.id.tv_sheng, "field 'tvSheng'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_line1, tv_tag3 and tv_tag4 may be absent from the layout; their fields then stay null, so
    // any use of them must check for null.
    target.tvLine1 = Utils.findOptionalViewAsType(source, R.id.tv_line1, "field 'tvLine1'", TextView.class);
    // The status view is looked up as a RoundButton, so the layout must use that class at this ID
    // or the required lookup fails.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", RoundButton.class);
    target.tvTag3 = Utils.findOptionalViewAsType(source, R.id.tv_tag3, "field 'tvTag3'", RoundButton.class);
    target.tvTag4 = Utils.findOptionalViewAsType(source, R.id.tv_tag4, "field 'tvTag4'", RoundButton.class);
    target.flTag = Utils.findRequiredViewAsType(source, R.id.fl_tag, "field 'flTag'", FlowLayout.class);
    target.tvLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_label1, "field 'tvLabel1'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    target.tvLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_label2, "field 'tvLabel2'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
  }

  @Override
  public void unbind() {
    FloorItemVH1904 target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws instead of touching the
    // holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvSheng = null;
    target.tvTitle = null;
    target.tvLine1 = null;
    target.tvStatus = null;
    target.tvTag3 = null;
    target.tvTag4 = null;
    target.flTag = null;
    target.tvLabel1 = null;
    target.tvPrice1 = null;
    target.tvLabel2 = null;
    target.tvPrice2 = null;
    target.tvArea = null;
  }
}
