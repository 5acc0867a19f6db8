/*
 * Wires a HomeSnailTabVH to its flow layout, title and "more" views, and routes taps on the "more"
 * view to onClickBtn. unbind clears those fields and the click handler, and it works only once,
 * throwing if called again.
 */
package com.dalvodor.m.view.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.tendcloud.dot.DotOnclickListener;

public class HomeSnailTabVH_ViewBinding implements Unbinder {
  private HomeSnailTabVH target;

  private View moreViewRef;

  int _talking_data_codeless_plugin_modified;

  public HomeSnailTabVH_ViewBinding(final HomeSnailTabVH target, View source) {
    this.target = target;

    target.flStrategy = Utils.findRequiredViewAsType(source, R.id.fl_type, "field 'flStrategy'", FlowLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View moreView = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onClickBtn'");
    target.mTvMore = Utils.castView(moreView, R.id.tv_more, "field 'mTvMore'", TextView.class);
    moreViewRef = moreView;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap
    // reaches onClickBtn only once.
    moreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBtn(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomeSnailTabVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flStrategy = null;
    target.mTvTitle = null;
    target.mTvMore = null;

    // Swaps in the listener that DotOnclickListener returns for null. The old listener would
    // otherwise keep calling onClickBtn on the captured target after its fields were cleared.
    moreViewRef.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    moreViewRef = null;
  }
}
