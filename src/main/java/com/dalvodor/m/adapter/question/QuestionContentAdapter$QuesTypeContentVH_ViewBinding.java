/*
 * Connects the views of a question content row to the fields of a
 * QuestionContentAdapter.QuesTypeContentVH holder, and disconnects them later. The constructor
 * looks up twelve views by id under the given root and assigns them to the holder. unbind sets
 * those same fields back to null and may succeed only once per binding.
 */
package com.dalvodor.m.adapter.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.RoundButton;

public class QuestionContentAdapter$QuesTypeContentVH_ViewBinding implements Unbinder {
  /**
   * The holder being bound; it becomes null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private QuestionContentAdapter.QuesTypeContentVH target;

  public QuestionContentAdapter$QuesTypeContentVH_ViewBinding(
      QuestionContentAdapter.QuesTypeContentVH target, View source) {
    this.target = target;

    // Each lookup requires a view with this id and type to exist under source. The quoted field
    // name is used in the error raised when it does not.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.ll_img = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'll_img'", LinearLayout.class);
    target.rl_product = Utils.findRequiredViewAsType(source, R.id.rl_product, "field 'rl_product'", RelativeLayout.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_product_title = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tv_product_title'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", RoundButton.class);
    target.tv_line1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'tv_line1'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    // The rl_strategy id is read as a LinearLayout, so the layout must declare that view with a
    // compatible type.
    target.mRlStrategy = Utils.findRequiredViewAsType(source, R.id.rl_strategy, "field 'mRlStrategy'", LinearLayout.class);
    target.mIvIconStrategy = Utils.findRequiredViewAsType(source, R.id.iv_icon_strategy, "field 'mIvIconStrategy'", ImageView.class);
    target.mTvStrategyTitle = Utils.findRequiredViewAsType(source, R.id.tv_strategy_title, "field 'mTvStrategyTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionContentAdapter.QuesTypeContentVH target = this.target;
    // A second call to unbind throws here instead of doing nothing, because the first call has
    // already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
    target.iv_img = null;
    target.ll_img = null;
    target.rl_product = null;
    target.iv_icon = null;
    target.tv_product_title = null;
    target.tv_tag = null;
    target.tv_line1 = null;
    target.tv_price = null;
    target.mRlStrategy = null;
    target.mIvIconStrategy = null;
    target.mTvStrategyTitle = null;
  }
}
