/*
 * Binds the thirteen view fields of SuiteVH1811 from a root view and nulls them again on unbind,
 * which is the work ButterKnife.bind does for that holder.
 */
package com.dalvodor.m.holder.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.RoundButton;
import com.dalvodor.m.view.home.FlowLayout;

public class SuiteVH1811_ViewBinding implements Unbinder {
  private SuiteVH1811 target;

  public SuiteVH1811_ViewBinding(SuiteVH1811 target, View source) {
    this.target = target;

    // Every lookup is required: an absent id or a view of another class throws, with the quoted
    // field name in the message. The layout must therefore define all thirteen ids, including
    // tv_status, which the SuiteInfo2 overload of setInfo never touches.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvXian = Utils.findRequiredViewAsType(source, R.id.tv_xian, "field 'tvXian'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_zhe must be a RoundButton, and fl_tag1, fl_hui and fl_sheng must be FlowLayouts, for
    // these typed lookups to succeed.
    target.tvZhe = Utils.findRequiredViewAsType(source, R.id.tv_zhe, "field 'tvZhe'", RoundButton.class);
    target.tvLine1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'tvLine1'", TextView.class);
    target.flTag1 = Utils.findRequiredViewAsType(source, R.id.fl_tag1, "field 'flTag1'", FlowLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.flHui = Utils.findRequiredViewAsType(source, R.id.fl_hui, "field 'flHui'", FlowLayout.class);
    target.tvSheng = Utils.findRequiredViewAsType(source, R.id.tv_sheng, "field 'tvSheng'", TextView.class);
    target.flSheng = Utils.findRequiredViewAsType(source, R.id.fl_sheng, "field 'flSheng'", FlowLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    SuiteVH1811 target = this.target;
    // A binding can be cleared only once: target is nulled before the fields, so a second call
    // finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any holder method that reads these fields gets null views.
    target.ivIcon = null;
    target.tvXian = null;
    target.tvTitle = null;
    target.tvZhe = null;
    target.tvLine1 = null;
    target.flTag1 = null;
    target.tvPrice = null;
    target.tvPrice1 = null;
    target.tvPrice2 = null;
    target.flHui = null;
    target.tvSheng = null;
    target.flSheng = null;
    target.tvStatus = null;
  }
}
