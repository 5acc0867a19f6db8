/*
 * Connects the login dialog's layout to its fields. Each of the five views is looked up by id and
 * stored on the target, and the close icon and submit button get listeners that forward clicks to
 * onViewClicked. ButterKnife.bind creates this object, and its unbind clears those fields and
 * listeners and may succeed only once.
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

public class OrderStrategyLoginDialog_ViewBinding implements Unbinder {
    int _talking_data_codeless_plugin_modified;
    private OrderStrategyLoginDialog target;
    /**
     * Kept so unbind can still reach the two clickable views after the target's fields are nulled.
     */
    private View closeClickView;
    private View submitClickView;

    public OrderStrategyLoginDialog_ViewBinding(OrderStrategyLoginDialog target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws IllegalStateException, naming the field and method, when the
        // layout has no such id; castView throws if the view is another type.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        closeClickView = view;
        // The debouncing listener ignores further clicks until its posted reset runs, so rapid
        // taps don't each reach onViewClicked.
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
        target.tv_phone_title = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'tv_phone_title'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderStrategyLoginDialog target = this.target;
        // A second call finds target already cleared and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivClose = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.btnSubmit = null;
        target.tv_phone_title = null;
        closeClickView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        closeClickView = null;
        submitClickView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        submitClickView = null;
    }
}
