/*
 * Connects the fields of AboutFragment.WechatDialog to views in its layout and routes taps on both
 * buttons to the dialog's onViewClicked. The constructor looks up each required view by id, casts
 * it, stores it on the target and keeps the two button views. unbind later replaces their
 * listeners and clears the dialog's fields, and it may run only once per binding.
 */
package com.dalvodor.m.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.tendcloud.dot.DotOnclickListener;

public class AboutFragment$WechatDialog_ViewBinding implements Unbinder {
  private AboutFragment.WechatDialog target;

  private View viewBtn1;

  private View viewBtn2;

  public AboutFragment$WechatDialog_ViewBinding(final AboutFragment.WechatDialog target,
      View source) {
    this.target = target;

    View view;
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onViewClicked'");
    target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", TextView.class);
    viewBtn1 = view;
    // Both buttons share one handler, and the dialog tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onViewClicked'");
    target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", TextView.class);
    viewBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AboutFragment.WechatDialog target = this.target;
    // A second call fails here because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.btn1 = null;
    target.btn2 = null;

    // Replacing the listener drops the anonymous one that holds the dialog, so the button no
    // longer reaches it.
    viewBtn1.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewBtn1 = null;
    viewBtn2.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewBtn2 = null;
  }

  int _talking_data_codeless_plugin_modified;
}
