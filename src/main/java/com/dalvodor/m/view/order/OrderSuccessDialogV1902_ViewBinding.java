/*
 * Binds the success dialog's views by id into its fields and wires three click targets: the close
 * icon and the submit button go to onViewClicked, and the copy button goes to onClick. The
 * constructor fails if a required view is missing or has the wrong type. It keeps each clickable
 * view so unbind can detach its listener. The wechat views are bound even when their block stays
 * hidden, so the layout must always contain them.
 */
package com.dalvodor.m.view.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.RoundButton;
import com.tendcloud.dot.DotOnclickListener;

public class OrderSuccessDialogV1902_ViewBinding implements Unbinder {
    int _talking_data_codeless_plugin_modified;

    private OrderSuccessDialogV1902 target;

    private View ivCloseView;

    private View btnSubmitView;

    private View btnCopyView;

    public OrderSuccessDialogV1902_ViewBinding(OrderSuccessDialogV1902 target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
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
        target.tvWechatDesc = Utils.findRequiredViewAsType(source, R.id.tv_wechat_desc, "field 'tvWechatDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_copy, "field 'btnCopy' and method 'onClick'");
        target.btnCopy = Utils.castView(view, R.id.btn_copy, "field 'btnCopy'", RoundButton.class);
        btnCopyView = view;
        // The copy button calls the no-argument onClick. The other two pass the clicked view, so
        // onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.llWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'llWechat'", RelativeLayout.class);
        // The value view is cast to RoundButton, so the layout must declare that type for
        // tv_wechat_value or the cast fails.
        target.tvWechatValue = Utils.findRequiredViewAsType(source, R.id.tv_wechat_value, "field 'tvWechatValue'", RoundButton.class);
    }

    @Override
    public void unbind() {
        OrderSuccessDialogV1902 target = this.target;
        // Clearing target before nulling the fields makes any second unbind throw instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.btnSubmit = null;
        target.tvTip = null;
        target.tvWechatDesc = null;
        target.btnCopy = null;
        target.llWechat = null;
        target.tvWechatValue = null;

        // Each clickable view gets the listener returned by getDotOnclickListener(null), dropping
        // the forwarding listener that holds the dialog; the view fields are then nulled.
        ivCloseView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        ivCloseView = null;
        btnSubmitView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        btnSubmitView = null;
        btnCopyView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        btnCopyView = null;
    }
}
