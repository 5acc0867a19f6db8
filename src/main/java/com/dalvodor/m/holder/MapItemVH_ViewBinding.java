/*
 * Binds the three MapItemVH text fields to their required views under the source view, failing if
 * any id is missing from the layout, and nulls them on unbind. A second unbind throws because the
 * first one cleared target.
 */
package com.dalvodor.m.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;

public class MapItemVH_ViewBinding implements Unbinder {
    private MapItemVH target;

    public MapItemVH_ViewBinding(MapItemVH target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvKm = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'tvKm'", TextView.class);
    }

    @Override
    public void unbind() {
        MapItemVH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvAddress = null;
        target.tvKm = null;
    }
}
