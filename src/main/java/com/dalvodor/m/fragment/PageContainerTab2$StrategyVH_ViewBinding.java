/*
 * Fills and clears the view fields of PageContainerTab2.StrategyVH. The constructor looks up each
 * view by id in the row layout and stores it in the holder, and unbind sets every field back to
 * null. ButterKnife.bind in the holder's constructor reaches this class, so these ids must match
 * both the layout and the holder's @BindView fields.
 */
package com.dalvodor.m.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.home.FlowLayout;

public class PageContainerTab2$StrategyVH_ViewBinding implements Unbinder {
  private PageContainerTab2.StrategyVH target;

  public PageContainerTab2$StrategyVH_ViewBinding(PageContainerTab2.StrategyVH target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or the view has another type, so a layout
    // missing any of these seven views fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.tv_look = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tv_look'", TextView.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.mFlTag1 = Utils.findRequiredViewAsType(source, R.id.fl_tag1, "field 'mFlTag1'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    PageContainerTab2.StrategyVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_content = null;
    target.tv_tag = null;
    target.tv_look = null;
    target.tv_like = null;
    target.iv_icon = null;
    target.mFlTag1 = null;
  }
}
