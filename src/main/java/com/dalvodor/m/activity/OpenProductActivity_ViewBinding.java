/*
 * Binds the five views the activity marks with @BindView and releases them. Both constructors end
 * in the two-argument one, which finds each view by id under the given root; unbind clears the
 * stored activity before nulling the fields, so calling it twice throws.
 */
package com.dalvodor.m.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.EmptyView;

public class OpenProductActivity_ViewBinding implements Unbinder {
    private OpenProductActivity target;

    public OpenProductActivity_ViewBinding(OpenProductActivity activity) {
        // With no explicit root the window's decor view is searched, so the activity's content
        // must already be set.
        this(activity, activity.getWindow().getDecorView());
    }

    public OpenProductActivity_ViewBinding(OpenProductActivity target, View source) {
        this.target = target;
        // A missing id or a view of another class stops binding with an exception naming the
        // field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.strategy_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.empty_product = Utils.findRequiredViewAsType(source, R.id.empty_product, "field 'empty_product'", EmptyView.class);
        target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mLlPush = Utils.findRequiredViewAsType(source, R.id.ll_push, "field 'mLlPush'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OpenProductActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recyclerView = null;
        target.empty_product = null;
        target.mTvLeft = null;
        target.mTvRight = null;
        target.mLlPush = null;
    }
}
