/*
 * Connects MyFragment's annotated fields and click handlers to its inflated layout. The
 * constructor looks up each view by id under source, which fails when a view is missing or has the
 * wrong type, stores it on the fragment, and attaches a DebouncingOnClickListener that calls the
 * matching handler. The seven clickable views are also kept here so that unbind can detach their
 * listeners. unbind clears the fragment's bound fields and those listeners and works only once; a
 * second call throws IllegalStateException.
 */
package com.dalvodor.m.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.Preference;
import com.dalvodor.m.view.home.FlowLayout;
import com.tendcloud.dot.DotOnclickListener;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, and also serves as the marker that bindings are still active.
   */
  private MyFragment target;

  private View followView;
  private View strategyView;
  private View setView;
  private View aboutView;
  private View contactView;
  private View feedbackView;
  private View findView;
  int _talking_data_codeless_plugin_modified;

  /**
   * source is the root view given to ButterKnife.bind; every lookup below searches under it.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_nmae, "field 'mTvName'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    View view;
    // The description string is used only in the exception message when the view is missing.
    view = Utils.findRequiredView(source, R.id.fl_follow, "field 'mFlFollow' and method 'onProductFolowClicked'");
    target.mFlFollow = Utils.castView(view, R.id.fl_follow, "field 'mFlFollow'", FlowLayout.class);
    followView = view;
    // The debouncing listener ignores rapid repeat clicks, so a fast double tap normally calls the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductFolowClicked();
      }
    });
    target.mtvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'mtvFollow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_strategy, "field 'mFlStrategy' and method 'onStrategyFollowClicked'");
    target.mFlStrategy = Utils.castView(view, R.id.fl_strategy, "field 'mFlStrategy'", FlowLayout.class);
    strategyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStrategyFollowClicked();
      }
    });
    target.mTvStrategy = Utils.findRequiredViewAsType(source, R.id.tv_strategy, "field 'mTvStrategy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pf_set, "field 'pfSet' and method 'onCacheClicked'");
    target.pfSet = Utils.castView(view, R.id.pf_set, "field 'pfSet'", Preference.class);
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCacheClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.pf_about, "field 'mTvAbout' and method 'onRateClicked'");
    target.mTvAbout = Utils.castView(view, R.id.pf_about, "field 'mTvAbout'", Preference.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.pf_contact, "field 'mTvContact' and method 'onCallClicked'");
    target.mTvContact = Utils.castView(view, R.id.pf_contact, "field 'mTvContact'", Preference.class);
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.pf_feedback, "field 'mTvFeedback' and method 'onSuggestClicked'");
    target.mTvFeedback = Utils.castView(view, R.id.pf_feedback, "field 'mTvFeedback'", Preference.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSuggestClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.pf_find, "field 'mTvFind' and method 'onFindClicked'");
    target.mTvFind = Utils.castView(view, R.id.pf_find, "field 'mTvFind'", Preference.class);
    findView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFindClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that a later unbind call fails at the check above instead of clearing the
    // fields again.
    this.target = null;

    target.mTvName = null;
    target.mTvTip = null;
    target.mFlFollow = null;
    target.mtvFollow = null;
    target.mFlStrategy = null;
    target.mTvStrategy = null;
    target.pfSet = null;
    target.mTvAbout = null;
    target.mTvContact = null;
    target.mTvFeedback = null;
    target.mTvFind = null;
    // Replaces the debouncing listener, which references the fragment, with the one
    // DotOnclickListener.getDotOnclickListener returns for null, so the view no longer holds that
    // reference.
    followView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    followView = null;
    strategyView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    strategyView = null;
    setView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    setView = null;
    aboutView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    aboutView = null;
    contactView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    contactView = null;
    feedbackView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    feedbackView = null;
    findView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    findView = null;

  }
}
