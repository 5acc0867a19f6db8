/*
 * Connects a HeaderVH to its layout: the constructor finds the title TextView under the given root
 * and stores it in the holder, and unbind clears that reference and the stored holder, rejecting a
 * second call.
 */
package com.dalvodor.m.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;

public class OpenProductActivity$HeaderVH_ViewBinding implements Unbinder {
    private OpenProductActivity.HeaderVH target;

    public OpenProductActivity$HeaderVH_ViewBinding(OpenProductActivity.HeaderVH target, View source) {
        this.target = target;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        OpenProductActivity.HeaderVH target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTvTitle = null;
    }
}
