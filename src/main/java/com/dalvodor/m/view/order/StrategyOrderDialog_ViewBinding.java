/*
 * Connects StrategyOrderDialog's fields to views in its inflated layout and sends clicks on the
 * close, code and submit views to onViewClicked. unbind reverses this: it nulls every field,
 * resets the three click listeners and allows only one call.
 */
package com.dalvodor.m.view.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.CountDownButton;
import com.tendcloud.dot.DotOnclickListener;

public class StrategyOrderDialog_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;

  private StrategyOrderDialog target;

  private View ivCloseView;

  private View btnCodeView;

  private View btnSubmitView;

  /**
   * Each lookup fails with its description string when the id is missing or the view has the wrong
   * type, so the layout must contain all nine ids.
   */
  public StrategyOrderDialog_ViewBinding(StrategyOrderDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // The three clickable views are kept so that unbind can reset their listeners after the
    // dialog's fields have been cleared.
    ivCloseView = view;
    // Butterknife's DebouncingOnClickListener ignores a click that arrives before the previous one
    // has been handled, so one tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", CountDownButton.class);
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // view1 is only looked up, so any View type is accepted and it gets no click handling.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
  }

  @Override
  public void unbind() {
    StrategyOrderDialog target = this.target;
    // target is nulled on the first call, so a second unbind throws here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.etPhone = null;
    target.etCode = null;
    target.btnCode = null;
    target.llCode = null;
    target.btnSubmit = null;
    target.view1 = null;

    // Each clickable view gets the listener that DotOnclickListener returns for null, and its
    // reference is dropped afterwards.
    ivCloseView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    ivCloseView = null;
    btnCodeView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    btnCodeView = null;
    btnSubmitView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    btnSubmitView = null;
  }
}
