/*
 * Binds the suite row holder's views from an inflated row, wires the submit button to the holder's
 * onClickButton, and releases all of it in unbind. The constructor looks up each view by id and
 * casts it to the field's type, so a missing or wrongly typed view fails when binding rather than
 * later. The submit view is kept in a field so that unbind can reach it again. Each binding can be
 * unbound once; a second call throws.
 */
package com.dalvodor.m.adapter.special;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.RoundButton;
import com.tendcloud.dot.DotOnclickListener;

public class SpecialRecommendSuiteAdapter$SpecialRecommendSuiteVH_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it and uses null as the "already cleared" marker.
   */
  private SpecialRecommendSuiteAdapter.SpecialRecommendSuiteVH target;

  /**
   * Kept because unbind has to reach the button after the holder's fields are cleared.
   */
  private View submitView;

  public SpecialRecommendSuiteAdapter$SpecialRecommendSuiteVH_ViewBinding(final SpecialRecommendSuiteAdapter.SpecialRecommendSuiteVH target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'mIvTag'", ImageView.class);
    target.mIvTagHao = Utils.findRequiredViewAsType(source, R.id.iv_tag_hao, "field 'mIvTagHao'", ImageView.class);
    target.mTvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'mTvPrice1'", TextView.class);
    target.mTvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'mTvPrice2'", TextView.class);
    target.tvTagReduce = Utils.findRequiredViewAsType(source, R.id.tv_tag_reduce, "field 'tvTagReduce'", RoundButton.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickButton'");
    submitView = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another, so a quick
    // double tap does not start two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButton();
      }
    });
  }

  @Override
  public void unbind() {
    SpecialRecommendSuiteAdapter.SpecialRecommendSuiteVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call hits the check above and throws.
    this.target = null;

    target.mTvTitle = null;
    target.mIvTag = null;
    target.mIvTagHao = null;
    target.mTvPrice1 = null;
    target.mTvPrice2 = null;
    target.tvTagReduce = null;

    // Swaps the button's listener before the reference is dropped, so the view no longer calls
    // back into the unbound holder.
    submitView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    submitView = null;
  }
}
