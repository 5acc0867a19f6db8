/*
 * Connects SpaceOrderDialog to its inflated layout. The constructor looks up each required view by
 * id, stores it in the dialog's fields, and routes clicks on the close icon, the code button and
 * the submit button to onViewClicked. The three clickable views are also kept here so unbind can
 * replace their listeners. unbind nulls the dialog's ten view fields and may run only once; it
 * throws if target is already cleared.
 */
package com.dalvodor.m.view.space;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.CountDownButton;
import com.dalvodor.m.view.RoundButton;
import com.tendcloud.dot.DotOnclickListener;

public
class SpaceOrderDialog_ViewBinding implements Unbinder
{
    private SpaceOrderDialog target;

    /**
     * These three are the only clickable bindings; they are held so unbind can still reach the
     * views after the dialog's fields are nulled.
     */
    private View ivCloseView;
    private View btnCodeView;
    private View btnSubmitView;

    public
    SpaceOrderDialog_ViewBinding(final SpaceOrderDialog target, View source)
    {
        this.target = target;

        View view;
        // A missing id fails here with the quoted field description, so every view bound in this
        // constructor must exist in dialog_order_space.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        // Each click is wrapped in DebouncingOnClickListener and forwarded to onViewClicked, which
        // picks the action by view id.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public
            void doClick(View clicked)
            {
                target.onViewClicked(clicked);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
        target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", CountDownButton.class);
        btnCodeView = view;
        // Debounced like the other two, so a rapid double tap on the code button reaches getCode
        // once; getCode's mutex guards against slower repeats.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public
            void doClick(View clicked)
            {
                target.onViewClicked(clicked);
            }
        });
        target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", RoundButton.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public
            void doClick(View clicked)
            {
                target.onViewClicked(clicked);
            }
        });
        // view1 is bound as a plain View with no cast, because the dialog declares it only as
        // View.
        target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    }

    @Override
    public
    void unbind()
    {
        SpaceOrderDialog target = this.target;
        // A null target marks an already-unbound instance; SpaceOrderDialog.onDestroyView calls
        // this once for each view it creates.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields lets the dialog's methods detect a destroyed view, as getCode's
        // onSuccess does with btnCode.
        target.ivClose = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.etPhone = null;
        target.etCode = null;
        target.btnCode = null;
        target.llCode = null;
        target.btnSubmit = null;
        target.view1 = null;
        target.mTvTip = null;

        // Replacing the listeners drops the anonymous instances that capture target, and then the
        // view references held here are cleared as well.
        ivCloseView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        ivCloseView = null;
        btnCodeView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        btnCodeView = null;
        btnSubmitView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        btnSubmitView = null;
    }

    int _talking_data_codeless_plugin_modified;
}
