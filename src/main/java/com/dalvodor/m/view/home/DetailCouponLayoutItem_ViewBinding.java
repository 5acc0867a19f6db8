/*
 * Implements ButterKnife's binding for DetailCouponLayoutItem. ButterKnife locates it by the
 * target class name plus "_ViewBinding". The constructor fills the item's four view fields from
 * the source view, and unbind clears them. Once unbound, a second unbind throws.
 */
package com.dalvodor.m.view.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.RoundButton;

public class DetailCouponLayoutItem_ViewBinding implements Unbinder {
    private DetailCouponLayoutItem target;

    public DetailCouponLayoutItem_ViewBinding(DetailCouponLayoutItem target) {
        // When no separate source is given, the target view is searched as its own root.
        this(target, target);
    }

    public DetailCouponLayoutItem_ViewBinding(DetailCouponLayoutItem target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or has the
        // wrong view type, so the layout must provide all four ids.
        target.tvCoupon1 = Utils.findRequiredViewAsType(source, R.id.tv_coupon1, "field 'tvCoupon1'", TextView.class);
        target.tvCoupon2 = Utils.findRequiredViewAsType(source, R.id.tv_coupon2, "field 'tvCoupon2'", TextView.class);
        target.btnGet = Utils.findRequiredViewAsType(source, R.id.btn_get, "field 'btnGet'", RoundButton.class);
        target.llCoupon1 = Utils.findRequiredViewAsType(source, R.id.ll_coupon1, "field 'llCoupon1'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        DetailCouponLayoutItem target = this.target;
        // Clearing the target reference first makes unbinding single-use and lets a repeat call
        // fail with a clear message.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCoupon1 = null;
        target.tvCoupon2 = null;
        target.btnGet = null;
        target.llCoupon1 = null;
    }
}
