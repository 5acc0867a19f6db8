/*
 * Wires a LogOutDialog's fields to views found by id in a source view, and routes clicks on the
 * close, code and submit views to its onViewClicked. The constructor does every lookup at once, so
 * the layout must contain each id used here. unbind then drops those references and swaps out the
 * three click listeners, and it may run only once.
 */
package com.dalvodor.m.view.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.CountDownButton;
import com.tendcloud.dot.DotOnclickListener;

public class LogOutDialog_ViewBinding implements Unbinder {
    int _talking_data_codeless_plugin_modified;
    /**
     * Set to null by unbind, which then treats that null as the already-unbound marker.
     */
    private LogOutDialog target;

    /**
     * Kept only so unbind can reach the views whose listeners it replaces; views bound without a
     * click need no such handle.
     */
    private View viewIvClose;
    private View viewBtnCode;
    private View viewBtnSubmit;

    public LogOutDialog_ViewBinding(LogOutDialog target, View source) {
        this.target = target;

        View view;
        // If the id is missing, ButterKnife throws with this description in its message, so a
        // layout without iv_close fails here rather than at first use.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        viewIvClose = view;
        // DebouncingOnClickListener filters rapid repeat taps before it calls onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
        target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", CountDownButton.class);
        viewBtnCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    }

    @Override
    public void unbind() {
        LogOutDialog target = this.target;
        // A second call lands here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, the dialog's own code sees null instead of a detached view.
        target.ivClose = null;
        target.tvTitle = null;
        target.etPhone = null;
        target.etCode = null;
        target.btnCode = null;
        target.llCode = null;
        target.btnSubmit = null;
        target.view1 = null;

        viewIvClose.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        viewIvClose = null;
        viewBtnCode.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        viewBtnCode = null;
        viewBtnSubmit.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        viewBtnSubmit = null;
    }
}
