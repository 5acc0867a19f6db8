/*
 * Binds SpaceCollectionActivity's header image, map image, flow layout and map row by resource id,
 * and nulls them on unbind. The one-argument constructor searches the activity's whole window.
 * Lookups throw if a view is missing or of the wrong type.
 */
package com.dalvodor.m.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.RatioImageView;
import com.dalvodor.m.view.home.FlowLayout;

public class SpaceCollectionActivity_ViewBinding implements Unbinder {
  private SpaceCollectionActivity target;

  public SpaceCollectionActivity_ViewBinding(SpaceCollectionActivity target) {
    // The window's decor view is the search root, covering the activity's entire view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public SpaceCollectionActivity_ViewBinding(SpaceCollectionActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent or its view is not of the given class; the
    // quoted field name appears in that error.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", RatioImageView.class);
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImage'", AppCompatImageView.class);
    target.mFlSpaceCollection = Utils.findRequiredViewAsType(source, R.id.fl_list_space_collection, "field 'mFlSpaceCollection'", FlowLayout.class);
    target.mRlImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'mRlImg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SpaceCollectionActivity target = this.target;
    // Calling unbind twice throws. target is cleared before the fields, so the binding no longer
    // refers to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHead = null;
    target.mIvImage = null;
    target.mFlSpaceCollection = null;
    target.mRlImg = null;
  }
}
