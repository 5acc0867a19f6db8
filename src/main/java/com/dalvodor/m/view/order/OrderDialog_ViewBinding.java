/*
 * Binds an OrderDialog's fields to its layout's views by id, and sends clicks on six views (close,
 * code, submit, the agreement text and the two clear icons) through debouncing listeners to
 * onViewClicked, whose switch picks the action by view id. Every lookup happens in the
 * constructor, so the layout must contain all fifteen bound ids. unbind nulls the fifteen fields,
 * replaces the six listeners and may run only once; OrderDialog calls it from onDestroyView.
 */
package com.dalvodor.m.view.order;

import android.view.View;
import android.widget.CheckBox;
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

public class OrderDialog_ViewBinding implements Unbinder {
    int _talking_data_codeless_plugin_modified;
    /**
     * Set to null in unbind; that null is how a repeated unbind is detected.
     */
    private OrderDialog target;

    /**
     * One handle per clickable view, kept so unbind can replace that view's listener; views bound
     * without a click need none.
     */
    private View viewIvClose;
    private View viewBtnCode;
    private View viewBtnSubmit;
    private View viewTvAgree;
    private View viewIvCodeClear;
    private View viewIvPhoneClear;

    public OrderDialog_ViewBinding(OrderDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is absent, and castView throws
        // when the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        viewIvClose = view;
        // Every click listener here calls the same onViewClicked, and the dialog tells the views
        // apart by view.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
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
        // The agreement text is clickable, but the checkbox mCkAgree below is only looked up;
        // doSubmit reads its checked state.
        view = Utils.findRequiredView(source, R.id.tv_agree, "field 'mTvAgree' and method 'onViewClicked'");
        target.mTvAgree = Utils.castView(view, R.id.tv_agree, "field 'mTvAgree'", TextView.class);
        viewTvAgree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mCkAgree = Utils.findRequiredViewAsType(source, R.id.ck_agree, "field 'mCkAgree'", CheckBox.class);
        target.mIvLeftPhone = Utils.findRequiredViewAsType(source, R.id.iv_left_phone, "field 'mIvLeftPhone'", ImageView.class);
        target.mIvLeftCode = Utils.findRequiredViewAsType(source, R.id.iv_left_code, "field 'mIvLeftCode'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_phone_clear, "field 'mIvPhoneClear' and method 'onViewClicked'");
        target.mIvPhoneClear = Utils.castView(view, R.id.iv_phone_clear, "field 'mIvPhoneClear'", ImageView.class);
        viewIvPhoneClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_code_clear, "field 'mIvCodeClear' and method 'onViewClicked'");
        target.mIvCodeClear = Utils.castView(view, R.id.iv_code_clear, "field 'mIvCodeClear'", ImageView.class);
        viewIvCodeClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        OrderDialog target = this.target;
        // Reached on a second unbind, because the first already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the dialog's fields are null, which is why its network and countdown
        // callbacks check btnCode first.
        target.ivClose = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.etPhone = null;
        target.etCode = null;
        target.btnCode = null;
        target.llCode = null;
        target.btnSubmit = null;
        target.view1 = null;
        target.mTvAgree = null;
        target.mCkAgree = null;
        target.mIvLeftPhone = null;
        target.mIvLeftCode = null;
        target.mIvPhoneClear = null;
        target.mIvCodeClear = null;

        // Each stored view gets its replacement listener before its handle is dropped.
        viewIvClose.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        viewIvClose = null;
        viewBtnCode.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        viewBtnCode = null;
        viewBtnSubmit.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        viewBtnSubmit = null;
        viewTvAgree.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        viewTvAgree = null;
        viewIvPhoneClear.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        viewIvPhoneClear = null;
        viewIvCodeClear.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        viewIvCodeClear = null;
    }
}
