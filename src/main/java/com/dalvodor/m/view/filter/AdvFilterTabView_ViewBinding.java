/*
 * Looks up the option flow layout and the reset and OK buttons inside the given source view and
 * assigns them to the AdvFilterTabView fields; unbind nulls those fields and throws if called a
 * second time.
 */
package com.dalvodor.m.view.filter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.RoundButton;
import com.dalvodor.m.view.home.FlowLayout;

public class AdvFilterTabView_ViewBinding implements Unbinder {
  private AdvFilterTabView target;

  public AdvFilterTabView_ViewBinding(AdvFilterTabView target) {
    // With one argument the view itself is searched, so its content must already contain the three
    // ids.
    this(target, target);
  }

  public AdvFilterTabView_ViewBinding(AdvFilterTabView target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", FlowLayout.class);
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btnReset'", RoundButton.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", RoundButton.class);
  }

  @Override
  public void unbind() {
    AdvFilterTabView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.btnReset = null;
    target.btnOk = null;
  }
}
