/*
 * Binds the views of StrategyAssisVH to its layout and clears them again in unbind. No click
 * listeners are set here, since setInfo registers the listener for the order button.
 */
package com.dalvodor.m.holder.strategy;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.RoundButton;
import com.dalvodor.m.view.RoundImageView;

public class StrategyAssisVH_ViewBinding implements Unbinder {
    private StrategyAssisVH target;

    public StrategyAssisVH_ViewBinding(StrategyAssisVH target, View source) {
        this.target = target;

        // The icon and info views are optional and stay null if the layout lacks them; the name
        // and order button are required, and a missing one throws.
        target.iv_icon = Utils.findOptionalViewAsType(source, R.id.iv_icon, "field 'iv_icon'", RoundImageView.class);
        target.tv_info = Utils.findOptionalViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.btn_order = Utils.findRequiredViewAsType(source, R.id.btn_order, "field 'btn_order'", RoundButton.class);
    }

    @Override
    public void unbind() {
        StrategyAssisVH target = this.target;
        // unbind may run once; a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv_icon = null;
        target.tv_info = null;
        target.tv_name = null;
        target.btn_order = null;
    }
}
