/*
 * Binds DetailNewsVH's views by id. The date and title views are optional and stay null when the
 * layout lacks them, while the more label and the content view are required and make binding fail
 * if absent. unbind nulls all four fields and throws if called a second time.
 */
package com.dalvodor.m.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;

public class DetailNewsVH_ViewBinding implements Unbinder {
  private DetailNewsVH target;

  public DetailNewsVH_ViewBinding(DetailNewsVH target, View source) {
    this.target = target;

    target.tvNewsDate = Utils.findOptionalViewAsType(source, R.id.tv_news_date, "field 'tvNewsDate'", TextView.class);
    target.tv_news_title = Utils.findOptionalViewAsType(source, R.id.tv_news_title, "field 'tv_news_title'", TextView.class);
    target.mDescMoreTv = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mDescMoreTv'", TextView.class);
    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mDescTv'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailNewsVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewsDate = null;
    target.tv_news_title = null;
    target.mDescMoreTv = null;
    target.mDescTv = null;
  }
}
