/*
 * Copies the views of one adapter row into a TypeContentVH holder and later releases them. The
 * constructor finds thirteen views by id under source, checks each against the class its holder
 * field declares, and writes it straight into that package-visible field. unbind then nulls the
 * same fields and may run only once per binding.
 */
package com.dalvodor.m.view.strategy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.RoundButton;

/**
 * ButterKnife.bind finds this class by the holder's runtime class name plus "_ViewBinding", so the
 * "$" of the nested class has to stay in the name.
 */
public class StrategyContentAdapter$TypeContentVH_ViewBinding implements Unbinder {
  /**
   * The holder being bound; it becomes null on unbind, which is how a repeated unbind is detected.
   */
  private StrategyContentAdapter.TypeContentVH target;

  public StrategyContentAdapter$TypeContentVH_ViewBinding(StrategyContentAdapter.TypeContentVH target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws, and the quoted
    // field name appears in that error.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.ll_img = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'll_img'", LinearLayout.class);
    target.tv_img_desc = Utils.findRequiredViewAsType(source, R.id.tv_img_desc, "field 'tv_img_desc'", TextView.class);
    target.tv_img_have_title = Utils.findRequiredViewAsType(source, R.id.tv_img_have_title, "field 'tv_img_have_title'", TextView.class);
    target.iv_help = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'iv_help'", ImageView.class);
    target.rl_product = Utils.findRequiredViewAsType(source, R.id.rl_product, "field 'rl_product'", RelativeLayout.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_product_title = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tv_product_title'", TextView.class);
    // The view is checked as RoundButton because that is the declared type of the holder's tv_tag
    // field.
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", RoundButton.class);
    target.tv_line1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'tv_line1'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local so the field can be cleared before the holder's views are released
    // through it.
    StrategyContentAdapter.TypeContentVH target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these writes the holder no longer refers to any view of the row.
    target.tv_content = null;
    target.tv_title = null;
    target.iv_img = null;
    target.ll_img = null;
    target.tv_img_desc = null;
    target.tv_img_have_title = null;
    target.iv_help = null;
    target.rl_product = null;
    target.iv_icon = null;
    target.tv_product_title = null;
    target.tv_tag = null;
    target.tv_line1 = null;
    target.tv_price = null;
  }
}
