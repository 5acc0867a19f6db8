/*
 * Binds the confirm dialog's views by id into its fields and routes clicks on the close icon and
 * the submit button to onViewClicked. The constructor looks up each required view and fails if one
 * is missing or of another type. It keeps the two clickable views so unbind can detach their
 * listeners. unbind nulls every field and may run only once per binding.
 */
package com.dalvodor.m.view.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.RoundButton;
import com.tendcloud.dot.DotOnclickListener;

public class OrderOnceConfirmDialog_ViewBinding implements Unbinder {
    int _talking_data_codeless_plugin_modified;

    private OrderOnceConfirmDialog target;

    private View ivCloseView;

    private View btnSubmitView;

    public OrderOnceConfirmDialog_ViewBinding(OrderOnceConfirmDialog target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        // The debouncing wrapper drops a repeat click that comes before the previous one is
        // handled, which keeps a double tap on submit from reaching onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", RoundButton.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderOnceConfirmDialog target = this.target;
        // target is cleared right after this check, so any later call to unbind throws here
        // instead of nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.btnSubmit = null;
        target.tvTip = null;
        target.tvPhone = null;

        // Replaces the forwarding listener, which holds the dialog, with the one
        // getDotOnclickListener(null) returns, so these views no longer reach the dialog.
        ivCloseView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        ivCloseView = null;
        btnSubmitView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        btnSubmitView = null;
    }
}
