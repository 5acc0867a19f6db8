/*
 * Connects DetailButtonLayout to its layout: finds the required rb_button view, assigns it to
 * mRbButton and sends its clicks through a debouncing listener to onRbClick. unbind may run only
 * once; it clears the field and the stored view and sets the click listener to one built from a
 * null delegate.
 */
package com.dalvodor.m.view.newproduct;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.RoundButton;
import com.tendcloud.dot.DotOnclickListener;

public class DetailButtonLayout_ViewBinding implements Unbinder {
  private DetailButtonLayout target;

  private View rbButtonView;

  public DetailButtonLayout_ViewBinding(DetailButtonLayout target) {
    this(target, target);
  }

  public DetailButtonLayout_ViewBinding(final DetailButtonLayout target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rb_button, "field 'mRbButton' and method 'onRbClick'");
    target.mRbButton = Utils.castView(view, R.id.rb_button, "field 'mRbButton'", RoundButton.class);
    rbButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRbClick();
      }
    });
  }

  @Override
  public void unbind() {
    DetailButtonLayout target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRbButton = null;

    rbButtonView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    rbButtonView = null;
  }
}
