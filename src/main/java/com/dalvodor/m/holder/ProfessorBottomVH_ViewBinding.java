/*
 * Wires ProfessorBottomVH to its layout. The constructor looks up btn2 and btn3 in the source view
 * and stores them as ViewGroups on the holder. It also attaches debounced click listeners that
 * call onBtn2Clicked and onBtn3Clicked. unbind reverses this exactly once, clearing the holder
 * fields and replacing both listeners.
 */
package com.dalvodor.m.holder;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.tendcloud.dot.DotOnclickListener;

public class ProfessorBottomVH_ViewBinding implements Unbinder {
  private ProfessorBottomVH target;

  private View btn2View;

  private View btn3View;

  public ProfessorBottomVH_ViewBinding(ProfessorBottomVH target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onBtn2Clicked'");
    target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", ViewGroup.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn3, "field 'btn3' and method 'onBtn3Clicked'");
    target.btn3 = Utils.castView(view, R.id.btn3, "field 'btn3'", ViewGroup.class);
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn3Clicked();
      }
    });
  }

  @Override
  public void unbind() {
    ProfessorBottomVH target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn2 = null;
    target.btn3 = null;

    // The holder's listener is replaced with the one DotOnclickListener returns for null, so the
    // view no longer calls back into the cleared holder.
    btn2View.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    btn2View = null;
    btn3View.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    btn3View = null;
  }
}
