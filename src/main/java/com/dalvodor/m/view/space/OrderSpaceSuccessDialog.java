/*
 * Shows an order-success dialog whose title, description, submit text, submit colour and
 * description alignment come from a DetailBottomVH.Config. create() stores that Config in the
 * arguments under "c", and initIntent reads it back. initContentView binds the views and applies
 * only the config values that are set, so the inflated layout keeps its defaults otherwise.
 * Tapping submit dismisses the dialog and then calls the OrderListener's onOk; tapping close only
 * dismisses. showToast is a separate helper that builds a styled toast and does not touch the
 * dialog's views.
 */
package com.dalvodor.m.view.space;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalvodor.m.R;
import com.dalvodor.m.fragment.AfDialogFragment;
import com.dalvodor.m.graphics.RoundedColorDrawable;
import com.dalvodor.m.holder.DetailBottomVH;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.view.RoundButton;

public
class OrderSpaceSuccessDialog extends AfDialogFragment<OrderSpaceSuccessDialog.OrderListener>
{
    /**
     * Callback for the submit button. onOk runs after dismiss() has been called, and never from
     * the close icon.
     */
    public
    interface OrderListener
    {
        void onOk();
    }

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.btn_submit)
    RoundButton btnSubmit;
    /**
     * Set by ButterKnife.bind in initContentView and released in onDestroyView; the binding throws
     * if it is unbound a second time.
     */
    Unbinder unbinder;
    /**
     * Read from the arguments in initIntent. initContentView dereferences it with no null check,
     * so the dialog has to be built through create().
     */
    DetailBottomVH.Config config;

    @Override protected
    int getContentLayout()
    {
        return R.layout.dialog_order_success_space;
    }

    @Override protected
    void initContentView(View container)
    {
        super.initContentView(container);
        unbinder = ButterKnife.bind(this, container);

        // Each setting below overrides the layout only when present: empty strings and zero values
        // leave the view as inflated.
        if (!TextUtils.isEmpty(config.orderTitle))
        {
            tvTitle.setText(config.orderTitle);
        }


        if (!TextUtils.isEmpty(config.orderDesc))
        {
            tvDesc.setText(config.orderDesc);
        }

        if (!TextUtils.isEmpty(config.submitText))
        {
            btnSubmit.setText(config.submitText);
        }

        // Zero means unset here, so a colour value of 0 (fully transparent) cannot be applied
        // through the config.
        if (config.submitBg != 0)
        {
            btnSubmit.setBackgroundColor(config.submitBg);
        }

        // Same rule as the colour: a gravity of 0 keeps the layout's own alignment.
        if (config.orderDescGravity != 0)
        {
            tvDesc.setGravity(config.orderDescGravity);
        }

        // With a wechat_number the submit button is hidden and the close icon shown. Close is then
        // the only way out, and it never calls onOk.
        if(!TextUtils.isEmpty(config.wechat_number))
        {
            ivClose.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.GONE);
        }
    }

    @Override public
    void onDestroyView()
    {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({ R.id.iv_close, R.id.btn_submit })
    public
    void onViewClicked(View view)
    {
        switch( view.getId() )
        {
            case R.id.iv_close:

                dismiss();
                break;

            case R.id.btn_submit:
                doSubmit();
                break;
        }
    }

    public
    void doSubmit()
    {
        // Dismisses first, then notifies, so onOk runs while the dialog is already going away;
        // with a null listener the tap just dismisses.
        dismiss();

        if (listener != null)
        {
            listener.onOk();
        }
    }

    @Override protected
    void initIntent(Bundle savedInstanceState)
    {
        super.initIntent(savedInstanceState);
        config = (DetailBottomVH.Config)savedInstanceState.getSerializable("c");
    }

    public static
    OrderSpaceSuccessDialog create(String title, String desc, OrderListener listener)
    {
        // Wraps title and desc in a new Config and leaves its other fields as a new Config has
        // them, so the optional overrides in initContentView don't apply unless those fields
        // already hold values.
        DetailBottomVH.Config c = new DetailBottomVH.Config();
        c.orderTitle = title;
        c.orderDesc = desc;
        return create(c, listener);
    }


    public static
    OrderSpaceSuccessDialog create(DetailBottomVH.Config c, OrderListener listener)
    {
        OrderSpaceSuccessDialog f = new OrderSpaceSuccessDialog();
        // The config travels in the arguments bundle under "c", the key initIntent reads; the
        // listener is attached directly rather than through the bundle.
        Bundle b = new Bundle();
        b.putSerializable("c", c);
        f.setArguments(b);
        f.setStyle(STYLE_NO_TITLE, R.style.Dialog_WhenLarge_Dim);
        f.setDialogListener(listener);
        return f;
    }

    @Override
    public
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    public
    void showToast(Context context, CharSequence text)
    {
        // The toast's own text is empty because its view is replaced below. The replacement is a
        // TextView with 14dip white centred text, at least 35dp tall, with 6dp side padding, on a
        // RoundedColorDrawable of radius 24dp in R.color.black_alpha_80, shown vertically centred.
        Toast toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setMinHeight(AppUtils.dp2px(context, 35));
        // setMinHeight and setMinimumHeight set two separate minimums on a TextView; copying one
        // into the other makes both 35dp.
        tv.setMinimumHeight(tv.getMinHeight());
        tv.setGravity(Gravity.CENTER);
        int h = AppUtils.dp2px(context, 6);
        tv.setPadding(h, 0, h, 0);
        new RoundedColorDrawable(AppUtils.dp2px(context, 24),
                                 AppUtils.getColor(context, R.color.black_alpha_80)
        ).applyTo(tv);
        toast.setView(tv);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }
}
