/*
 * Connects the views of the home header layout to the fields of a HomeHeaderLayout and routes
 * their clicks to its onClick. The constructor looks up every required id under a source view,
 * casts each view into the matching field of the target, and attaches click forwarding to six of
 * them. unbind undoes this once: it clears the target's fields, detaches the six listeners and
 * forbids a second call.
 */
package com.dalvodor.m.view.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.tendcloud.dot.DotOnclickListener;

public class HomeHeaderLayout_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; once it is null the bindings count as cleared, and any further unbind
   * call throws.
   */
  private HomeHeaderLayout target;

  /**
   * The raw clickable views are kept here only so unbind can detach their listeners; the same
   * views are also stored, cast, in the target's typed fields.
   */
  private View tvDemandView;

  private View btEditView;

  private View btnSubmitView;

  private View btDelRegionView;

  private View btDelDemandView;

  private View btnGoView;

  /**
   * Uses the target itself as the root for the lookups, so its own hierarchy must already contain
   * every id below.
   */
  public HomeHeaderLayout_ViewBinding(HomeHeaderLayout target) {
    this(target, target);
  }

  /**
   * Every lookup is required: a missing id or a wrong view class throws, with the quoted
   * description in the message, so the layout and this list must change together.
   */
  public HomeHeaderLayout_ViewBinding(final HomeHeaderLayout target, View source) {
    this.target = target;

    View view;
    target.mAutoPlayActivity = Utils.findRequiredViewAsType(source, R.id.auto_play_activity, "field 'mAutoPlayActivity'", ActivityAutoPlayView.class);
    target.mTvFindRegion = Utils.findRequiredViewAsType(source, R.id.tv_home_find_region, "field 'mTvFindRegion'", TextView.class);
    // Each clickable view is fetched untyped, cast into its field, kept in a private field, and
    // then given a listener that forwards to target.onClick; all six share that one method, which
    // must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_demand, "field 'mTvDemand' and method 'onClick'");
    target.mTvDemand = Utils.castView(view, R.id.tv_demand, "field 'mTvDemand'", TextView.class);
    tvDemandView = view;
    // The debouncing base class drops rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_edit, "field 'mBtEdit' and method 'onClick'");
    target.mBtEdit = Utils.castView(view, R.id.bt_edit, "field 'mBtEdit'", AppCompatButton.class);
    btEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Containers and labels without click handling are only looked up and cast.
    target.mLlNoLogin = Utils.findRequiredViewAsType(source, R.id.ll_nologin, "field 'mLlNoLogin'", RelativeLayout.class);
    target.mLlLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'mLlLogin'", RelativeLayout.class);
    target.mFlLoginProduct = Utils.findRequiredViewAsType(source, R.id.fl_login_product, "field 'mFlLoginProduct'", FlowLayout.class);
    target.tv_no_product = Utils.findRequiredViewAsType(source, R.id.tv_no_product, "field 'tv_no_product'", TextView.class);
    target.mFlLoginDemand = Utils.findRequiredViewAsType(source, R.id.fl_login_demand, "field 'mFlLoginDemand'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", AppCompatButton.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_delregion, "field 'mBtDelRegion' and method 'onClick'");
    target.mBtDelRegion = Utils.castView(view, R.id.bt_delregion, "field 'mBtDelRegion'", AppCompatButton.class);
    btDelRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_del_demand, "field 'mBtDelDemand' and method 'onClick'");
    target.mBtDelDemand = Utils.castView(view, R.id.bt_del_demand, "field 'mBtDelDemand'", AppCompatButton.class);
    btDelDemandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go, "field 'mBtnGo' and method 'onClick'");
    target.mBtnGo = Utils.castView(view, R.id.btn_go, "field 'mBtnGo'", AppCompatButton.class);
    btnGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target and nulls the field before any clearing, so a repeated call hits the guard and
    // throws instead of working on a half-cleared object.
    HomeHeaderLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view reference that the constructor handed to the target.
    target.mAutoPlayActivity = null;
    target.mTvFindRegion = null;
    target.mTvDemand = null;
    target.mBtEdit = null;
    target.mLlNoLogin = null;
    target.mLlLogin = null;
    target.mFlLoginProduct = null;
    target.tv_no_product = null;
    target.mFlLoginDemand = null;
    target.mBtnSubmit = null;
    target.mBtDelRegion = null;
    target.mBtDelDemand = null;
    target.mBtnGo = null;

    // Replaces each stored view's listener with the wrapper returned for null, so the view no
    // longer holds the anonymous listener that captures target, and then drops the view reference.
    tvDemandView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    tvDemandView = null;
    btEditView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    btEditView = null;
    btnSubmitView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    btnSubmitView = null;
    btDelRegionView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    btDelRegionView = null;
    btDelDemandView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    btDelDemandView = null;
    btnGoView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    btnGoView = null;
  }
}
