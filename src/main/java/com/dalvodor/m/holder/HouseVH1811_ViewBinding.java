/*
 * Binds the HouseVH1811 view fields to their views in the row layout and clears them again on
 * unbind. The constructor looks up each id under the source view. Every lookup except tv_desc is
 * required, so a layout missing one of those ids fails at binding time, while a missing tv_desc
 * leaves tvDesc null, which is why the holder checks it before use. unbind nulls each field and
 * works only once: a second call throws because target is already null.
 */
package com.dalvodor.m.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.home.FlowLayout;

public class HouseVH1811_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; that null is how a repeated unbind is
   * detected.
   */
  private HouseVH1811 target;

  public HouseVH1811_ViewBinding(HouseVH1811 target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvXian = Utils.findRequiredViewAsType(source, R.id.tv_xian, "field 'tvXian'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvZhe = Utils.findRequiredViewAsType(source, R.id.tv_zhe, "field 'tvZhe'", TextView.class);
    target.tvLine1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'tvLine1'", TextView.class);
    target.flTag1 = Utils.findRequiredViewAsType(source, R.id.fl_tag1, "field 'flTag1'", FlowLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.tvPrice4 = Utils.findRequiredViewAsType(source, R.id.tv_price4, "field 'tvPrice4'", TextView.class);
    target.mRvFloor = Utils.findRequiredViewAsType(source, R.id.rv_floor, "field 'mRvFloor'", RecyclerView.class);

    //这个可选
    target.tvDesc = Utils.findOptionalViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // Required, so the layout must contain tv_like_count even though the holder's bind code never
    // reads this field.
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);

    target.tvUsage = Utils.findRequiredViewAsType(source, R.id.tv_usage, "field 'tvUsage'", TextView.class);
    target.rbProductLabel = Utils.findRequiredViewAsType(source, R.id.rb_product_label, "field 'rbProductLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    HouseVH1811 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first releases the holder from this binding and marks the bindings as
    // cleared.
    this.target = null;

    target.ivIcon = null;
    target.tvXian = null;
    target.tvTag = null;
    target.tvTitle = null;
    target.tvZhe = null;
    target.tvLine1 = null;
    target.flTag1 = null;
    target.tvPrice = null;
    target.tvPrice1 = null;
    target.tvPrice2 = null;
    target.tvPrice4 = null;
    target.mRvFloor = null;
    target.tvDesc = null;
    target.tvLikeCount = null;
    target.tvUsage = null;
    target.rbProductLabel = null;
  }
}
