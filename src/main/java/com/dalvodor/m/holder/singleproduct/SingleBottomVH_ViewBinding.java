/*
 * Wires SingleBottomVH to its layout: the constructor looks up four required views, stores them on
 * the holder and attaches debounced click listeners, and unbind reverses this. The btn2 view calls
 * onBtn3Clicked and btn3 calls onBtn1Clicked.
 */
package com.dalvodor.m.holder.singleproduct;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.tendcloud.dot.DotOnclickListener;

public class SingleBottomVH_ViewBinding implements Unbinder {
    private SingleBottomVH target;

    private View btn2ClickedView;
    int _talking_data_codeless_plugin_modified;
    private View btn3ClickedView;

    public SingleBottomVH_ViewBinding(final SingleBottomVH target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has the wrong type, so the
        // layout must contain all four views.
        target.tvZixun = Utils.findRequiredViewAsType(source, R.id.tv_zixun, "field 'tvZixun'", TextView.class);
          view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onBtn3Clicked'");
          target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", ViewGroup.class);
        btn2ClickedView = view;
          // DebouncingOnClickListener ignores further clicks until the main thread runs its posted
          // re-enable, so a double tap starts one flow.
          view.setOnClickListener(new DebouncingOnClickListener() {
              @Override
              public void doClick(View p0) {
                  target.onBtn3Clicked();
              }
          });
        target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
          view = Utils.findRequiredView(source, R.id.btn3, "field 'btn3' and method 'onBtn1Clicked'");
          target.btn3 = Utils.castView(view, R.id.btn3, "field 'btn3'", ViewGroup.class);
        btn3ClickedView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
              @Override
              public void doClick(View p0) {
                  target.onBtn1Clicked();
              }
          });
      }

    @Override
    public void unbind() {
        SingleBottomVH target = this.target;
        // unbind may run once per binding; a second call throws.
        if (target == null) {
          throw new IllegalStateException("Bindings already cleared.");
        }
      this.target = null;

        target.tvZixun = null;
        target.btn2 = null;
        target.tvOrder = null;
        target.btn3 = null;

        // Each listener is replaced with DotOnclickListener's result for null, which drops the
        // anonymous listeners that hold the holder.
        btn2ClickedView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        btn2ClickedView = null;
        btn3ClickedView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        btn3ClickedView = null;
    }
}
