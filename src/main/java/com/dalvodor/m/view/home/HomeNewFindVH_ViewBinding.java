/*
 * Binds HomeNewFindVH's views by resource id and routes taps on six of them to its onClick; unbind
 * releases the fields and listeners. The region text is bound here without a listener, because the
 * holder's constructor attaches that one.
 */
package com.dalvodor.m.view.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.tendcloud.dot.DotOnclickListener;

public class HomeNewFindVH_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private HomeNewFindVH target;

  /**
   * Each clickable view is kept so that unbind can replace its listener.
   */
  private View tvDemandView;

  private View btEditView;

  private View btnSubmitView;

  private View btDelRegionView;

  private View btDelDemandView;

  private View btnGoView;

  public HomeNewFindVH_ViewBinding(HomeNewFindVH target, View source) {
    this.target = target;

    target.mTvFindRegion = Utils.findRequiredViewAsType(source, R.id.tv_home_find_region, "field 'mTvFindRegion'", TextView.class);
    View view;
    // findRequiredView throws if the id is missing from the layout; the message names the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.tv_demand, "field 'mTvDemand' and method 'onClick'");
    target.mTvDemand = Utils.castView(view, R.id.tv_demand, "field 'mTvDemand'", TextView.class);
    tvDemandView = view;
    // ButterKnife's debouncing listener ignores taps until the main thread runs its re-enable
    // post, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_edit, "field 'mBtEdit' and method 'onClick'");
    target.mBtEdit = Utils.castView(view, R.id.bt_edit, "field 'mBtEdit'", AppCompatButton.class);
    btEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlNoLogin = Utils.findRequiredViewAsType(source, R.id.ll_nologin, "field 'mLlNoLogin'", RelativeLayout.class);
    target.mLlLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'mLlLogin'", RelativeLayout.class);
    target.mFlLoginProduct = Utils.findRequiredViewAsType(source, R.id.fl_login_product, "field 'mFlLoginProduct'", FlowLayout.class);
    target.tv_no_product = Utils.findRequiredViewAsType(source, R.id.tv_no_product, "field 'tv_no_product'", TextView.class);
    target.mFlLoginDemand = Utils.findRequiredViewAsType(source, R.id.fl_login_demand, "field 'mFlLoginDemand'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", AppCompatButton.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_delregion, "field 'mBtDelRegion' and method 'onClick'");
    target.mBtDelRegion = Utils.castView(view, R.id.bt_delregion, "field 'mBtDelRegion'", AppCompatButton.class);
    btDelRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_del_demand, "field 'mBtDelDemand' and method 'onClick'");
    target.mBtDelDemand = Utils.castView(view, R.id.bt_del_demand, "field 'mBtDelDemand'", AppCompatButton.class);
    btDelDemandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go, "field 'mBtnGo' and method 'onClick'");
    target.mBtnGo = Utils.castView(view, R.id.btn_go, "field 'mBtnGo'", AppCompatButton.class);
    btnGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeNewFindVH target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the holder's fields lets the views be released along with the item view.
    target.mTvFindRegion = null;
    target.mTvDemand = null;
    target.mBtEdit = null;
    target.mLlNoLogin = null;
    target.mLlLogin = null;
    target.mFlLoginProduct = null;
    target.tv_no_product = null;
    target.mFlLoginDemand = null;
    target.mBtnSubmit = null;
    target.mBtDelRegion = null;
    target.mBtDelDemand = null;
    target.mBtnGo = null;

    // Each stored view gets the listener returned by
    // DotOnclickListener.getDotOnclickListener(null) in place of the binding's listener, and the
    // reference is then dropped.
    tvDemandView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    tvDemandView = null;
    btEditView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    btEditView = null;
    btnSubmitView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    btnSubmitView = null;
    btDelRegionView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    btDelRegionView = null;
    btDelDemandView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    btDelDemandView = null;
    btnGoView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    btnGoView = null;
  }

  int _talking_data_codeless_plugin_modified;
}
