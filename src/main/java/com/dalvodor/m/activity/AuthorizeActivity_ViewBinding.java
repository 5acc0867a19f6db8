/*
 * Wires AuthorizeActivity's two view fields: the constructor looks up tv_per and btn_submit under
 * a root view and assigns them, failing if either is missing or of the wrong type. unbind sets the
 * fields back to null and may run only once.
 */
package com.dalvodor.m.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;

public class AuthorizeActivity_ViewBinding implements Unbinder {
  private AuthorizeActivity target;

  @UiThread
  public AuthorizeActivity_ViewBinding(AuthorizeActivity target) {
    // With no root given, the window's decor view is searched, which holds the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthorizeActivity_ViewBinding(AuthorizeActivity target, View source) {
    this.target = target;

    target.mTvper = Utils.findRequiredViewAsType(source, R.id.tv_per, "field 'mTvper'", TextView.class);
    target.mBtSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtSubmit'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorizeActivity target = this.target;
    // A second unbind throws, because the line below cleared target the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvper = null;
    target.mBtSubmit = null;
  }
}
