/*
 * Binds SearchSelectPopup's flow layout and two labels from the inflated source view into the
 * popup's package-visible fields. It also attaches click listeners that forward to the popup's
 * onClick. It keeps its own references to both labels so that unbind can replace their listeners
 * later. Unbinding works once, and a second call throws.
 */
package com.dalvodor.m.view.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.home.FlowLayout;
import com.tendcloud.dot.DotOnclickListener;

public class SearchSelectPopup_ViewBinding implements Unbinder {
    int _talking_data_codeless_plugin_modified;
    private SearchSelectPopup target;
    private View viewLabelProduct;
    private View viewLabelStrategy;

    public SearchSelectPopup_ViewBinding(SearchSelectPopup target, View source) {
        this.target = target;
        // The findRequiredView helpers throw when the id is missing from source, so the layout
        // must contain all three ids.
        target.mFl = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'mFl'", FlowLayout.class);
        View view = Utils.findRequiredView(source, R.id.tv_label_product, "field 'tv_label_product' and method 'onClick'");
        target.tv_label_product = Utils.castView(view, R.id.tv_label_product, "field 'tv_label_product'", TextView.class);
        this.viewLabelProduct = view;
        // ButterKnife's debouncing listener suppresses rapid repeat clicks before doClick forwards
        // the tapped view to the popup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The same local is reused for the second label, so the field set on the line before it
        // must stay there.
        view = Utils.findRequiredView(source, R.id.tv_label_strategy, "field 'tv_label_strategy' and method 'onClick'");
        target.tv_label_strategy = Utils.castView(view, R.id.tv_label_strategy, "field 'tv_label_strategy'", TextView.class);
        this.viewLabelStrategy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local so that this.target can be cleared first. A null target
        // means the bindings were already cleared.
        SearchSelectPopup target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mFl = null;
            target.tv_label_product = null;
            target.tv_label_strategy = null;
            // Each label's listener is replaced with the one that
            // DotOnclickListener.getDotOnclickListener(null) returns, and then the stored view is
            // dropped.
            this.viewLabelProduct.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
            this.viewLabelProduct = null;
            this.viewLabelStrategy.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
            this.viewLabelStrategy = null;
        }
    }
}
