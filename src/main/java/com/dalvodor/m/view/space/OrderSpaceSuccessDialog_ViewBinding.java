/*
 * Connects OrderSpaceSuccessDialog to its inflated layout. The constructor finds each required
 * view by id, casts it into the dialog's fields, and routes clicks on the close icon and the
 * submit button to onViewClicked. unbind reverses this exactly once: it nulls the dialog's view
 * fields and replaces both click listeners, and a second call throws because target is already
 * cleared.
 */
package com.dalvodor.m.view.space;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.dalvodor.m.view.RoundButton;
import com.tendcloud.dot.DotOnclickListener;

public
class OrderSpaceSuccessDialog_ViewBinding implements Unbinder
{
    private OrderSpaceSuccessDialog target;

    /**
     * Kept only so unbind can still reach these views to replace their click listeners after the
     * dialog's fields are nulled.
     */
    private View ivCloseView;
    private View btnSubmitView;

    public
    OrderSpaceSuccessDialog_ViewBinding(final OrderSpaceSuccessDialog target, View source)
    {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the id is absent, so the layout
        // must contain every view bound here.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        // DebouncingOnClickListener drops a tap that arrives right after one it has just
        // dispatched, so a double tap can't dismiss or submit twice.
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
    }

    @Override
    public
    void unbind()
    {
        OrderSpaceSuccessDialog target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivClose = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.btnSubmit = null;

        // The anonymous listeners capture target. Replacing them, and then nulling these
        // references, leaves no path from the views back to the dialog through this binding.
        ivCloseView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        ivCloseView = null;
        btnSubmitView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        btnSubmitView = null;
    }

    int _talking_data_codeless_plugin_modified;
}
