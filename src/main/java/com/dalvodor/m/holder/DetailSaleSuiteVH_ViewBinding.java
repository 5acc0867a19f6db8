/*
 * Binds DetailSaleSuiteVH's six views by id, failing if any is missing from the layout, and routes
 * submit-button clicks to the holder's no-argument onClick. unbind nulls the fields, replaces the
 * click listener and throws if called a second time.
 */
package com.dalvodor.m.holder;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.tendcloud.dot.DotOnclickListener;

public class DetailSaleSuiteVH_ViewBinding implements Unbinder {
  private DetailSaleSuiteVH target;

  private View submitView;

  public DetailSaleSuiteVH_ViewBinding(final DetailSaleSuiteVH target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
    submitView = view;
    // The debouncing listener drops clicks that come right after another one, so a quick double
    // tap does not start two order flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.ivTag = Utils.findRequiredView(source, R.id.iv_tag, "field 'ivTag'");
    target.ivTagHao = Utils.findRequiredView(source, R.id.iv_tag_hao, "field 'ivTagHao'");
  }

  @Override
  public void unbind() {
    DetailSaleSuiteVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPrice1 = null;
    target.tvPrice2 = null;
    target.btnSubmit = null;
    target.ivTag = null;
    target.ivTagHao = null;

    // Replacing the listener drops the button's reference to the anonymous listener that holds the
    // holder.
    submitView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    submitView = null;
  }
}
