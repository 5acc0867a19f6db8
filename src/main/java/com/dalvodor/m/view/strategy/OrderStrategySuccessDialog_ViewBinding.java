/*
 * Links the success dialog's four views to its fields by id and forwards close-icon and
 * submit-button clicks to onViewClicked. ButterKnife.bind creates this object. unbind nulls the
 * fields, detaches the listeners and works only once.
 */
package com.dalvodor.m.view.strategy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.tendcloud.dot.DotOnclickListener;

public class OrderStrategySuccessDialog_ViewBinding implements Unbinder {
    int _talking_data_codeless_plugin_modified;
    private OrderStrategySuccessDialog target;
    /**
     * Held so unbind can reach the clickable views after the target's fields are cleared.
     */
    private View closeClickView;
    private View submitClickView;

    public OrderStrategySuccessDialog_ViewBinding(OrderStrategySuccessDialog target, View source) {
        this.target = target;
        View view;
        // Throws IllegalStateException naming the field and method if the id is missing; castView
        // throws on a wrong view type.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        closeClickView = view;
        // Clicks are dropped until the debouncing listener's posted reset runs, so quick repeats
        // don't all reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
        submitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        OrderStrategySuccessDialog target = this.target;
        // Fails on a repeat call, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivClose = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.btnSubmit = null;
        closeClickView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        closeClickView = null;
        submitClickView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        submitClickView = null;
    }
}
