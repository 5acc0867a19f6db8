/*
 * Binds DetailCouponLayout's two coupon item fields to their child views for ButterKnife and
 * clears them on unbind. The constructor requires both coupon ids to exist with the item type, and
 * unbind may be called only once.
 */
package com.dalvodor.m.view.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;

public class DetailCouponLayout_ViewBinding implements Unbinder {
    private DetailCouponLayout target;

    public DetailCouponLayout_ViewBinding(DetailCouponLayout target) {
        this(target, target);
    }

    public DetailCouponLayout_ViewBinding(DetailCouponLayout target, View source) {
        this.target = target;

        target.coupon1 = Utils.findRequiredViewAsType(source, R.id.coupon1, "field 'coupon1'", DetailCouponLayoutItem.class);
        // Both children are required. setInfo reads their visibility without null checks.
        target.coupon2 = Utils.findRequiredViewAsType(source, R.id.coupon2, "field 'coupon2'", DetailCouponLayoutItem.class);
    }

    @Override
    public void unbind() {
        DetailCouponLayout target = this.target;
        // Rejects a second unbind. Afterwards both fields are null, so setInfo must not be called
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coupon1 = null;
        target.coupon2 = null;
    }
}
