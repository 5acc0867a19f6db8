/*
 * Binds AboutFragment's value text and five preference rows to views in its layout, and wires a
 * click on each row to its handler method. The constructor throws through Utils if any id is
 * missing or has the wrong view type, and it keeps each clickable view. unbind later replaces
 * those listeners and nulls the fragment's fields, and it may run only once.
 */
package com.dalvodor.m.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.tendcloud.dot.DotOnclickListener;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  private View viewWechat;

  private View viewWeb;

  private View viewTvAgree;

  private View viewPhone;

  private View viewBytedance;

  /**
   * The final target lets each anonymous listener call straight into the fragment. Here the
   * handlers take no arguments, unlike the dialog binding, which passes the clicked view.
   */
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.web, "field 'web' and method 'onWebClicked'");
    target.web = Utils.castView(view, R.id.web, "field 'web'", com.dalvodor.m.view.Preference.class);
    viewWeb = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap runs
    // onWebClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWebClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onPhoneClicked'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", com.dalvodor.m.view.Preference.class);
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPhoneClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onTvAgreeClicked'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", com.dalvodor.m.view.Preference.class);
    viewTvAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTvAgreeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat, "field 'wechat' and method 'onWechatClicked'");
    target.wechat = Utils.castView(view, R.id.wechat, "field 'wechat'", com.dalvodor.m.view.Preference.class);
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWechatClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bytedance, "field 'bytedance' and method 'onBytedanceClicked'");
    target.bytedance = Utils.castView(view, R.id.bytedance, "field 'bytedance'", com.dalvodor.m.view.Preference.class);
    viewBytedance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBytedanceClicked();
      }
    });
  }

  /**
   * Fields are cleared before the listeners, and the early null check makes a repeated unbind
   * throw instead of touching the already-nulled views.
   */
  @Override
  public void unbind() {
    AboutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvValue = null;
    target.web = null;
    target.phone = null;
    target.tvAgree = null;
    target.wechat = null;
    target.bytedance = null;

    // Replacing each listener drops the anonymous one that holds the fragment, so the views no
    // longer reach the cleared target.
    viewWeb.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewWeb = null;
    viewPhone.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewPhone = null;
    viewTvAgree.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewTvAgree = null;
    viewWechat.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewWechat = null;
    viewBytedance.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewBytedance = null;
  }

  int _talking_data_codeless_plugin_modified;
}
