/*
 * Shows an order-success dialog configured by a DetailBottomVH.Config in the fragment arguments.
 * It covers title, description, button text and colour, and description gravity. create() puts the
 * Config under "c" and sets the listener, initIntent reads it back, and initContentView binds
 * views and applies it. initContentView dereferences config, so it depends on initIntent having
 * run. Submit dismisses and then calls OrderListener.onOk, close only dismisses, and a non-empty
 * wechat_number hides submit and shows close.
 */
package com.dalvodor.m.view.strategy;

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

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalvodor.m.R;
import com.dalvodor.m.fragment.AfDialogFragment;
import com.dalvodor.m.graphics.RoundedColorDrawable;
import com.dalvodor.m.holder.DetailBottomVH;
import com.dalvodor.m.utilities.AppUtils;

public class OrderStrategySuccessDialog extends AfDialogFragment<OrderStrategySuccessDialog.OrderListener> {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;
    /**
     * Assigned in initContentView and released in onDestroyView; unbinding twice throws
     * IllegalStateException.
     */
    Unbinder unbinder;

    /**
     * Stays null until initIntent reads it.
     */
    DetailBottomVH.Config config;

    @Override
    protected void initContentView(View view) {
        super.initContentView(view);
        unbinder = ButterKnife.bind(this, view);
        // Empty or null strings keep the layout's default text; the same goes for desc and
        // submitText.
        if (!TextUtils.isEmpty(config.orderTitle)) {
            tvTitle.setText(config.orderTitle);
        }
        if (!TextUtils.isEmpty(config.orderDesc)) {
            tvDesc.setText(config.orderDesc);
        }
        if (!TextUtils.isEmpty(config.submitText)) {
            btnSubmit.setText(config.submitText);
        }
        // Colour 0 counts as unset, so transparent can't be requested; other ARGB values set a
        // flat background.
        if (config.submitBg != 0) {
            btnSubmit.setBackgroundColor(config.submitBg);
        }
        // 0 (Gravity.NO_GRAVITY) leaves the layout gravity untouched.
        if (config.orderDescGravity != 0) {
            tvDesc.setGravity(config.orderDescGravity);
        }
        //公众号逻辑
        if (!TextUtils.isEmpty(config.wechat_number)) {
            // Once submit is gone, only the close icon remains and onOk can't fire from these
            // buttons.
            ivClose.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_close, R.id.btn_submit})
    public void onViewClicked(View view) {
        // Ids other than the two handled do nothing.
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_submit:
                doSubmit();
                break;
        }
    }

    /**
     * Dismissal happens even when no listener was registered.
     */
    public void doSubmit() {
        dismiss();
        if (listener != null) {
            listener.onOk();
        }
    }

    @Override
    protected void initIntent(Bundle intent) {
        super.initIntent(intent);
        config = (DetailBottomVH.Config) intent.getSerializable("c");
    }

    /**
     * Sets only title and desc on a new Config; the other fields are not touched.
     */
    public static OrderStrategySuccessDialog create(String title, String desc, OrderStrategySuccessDialog.OrderListener listener) {
        DetailBottomVH.Config config = new DetailBottomVH.Config();
        config.orderTitle = title;
        config.orderDesc = desc;
        return create(config, listener);
    }

    public static OrderStrategySuccessDialog create(DetailBottomVH.Config config, OrderStrategySuccessDialog.OrderListener listener) {
        OrderStrategySuccessDialog dialog = new OrderStrategySuccessDialog();
        Bundle bundle = new Bundle();
        // initIntent reads the same key "c"; a mismatch would leave config null.
        bundle.putSerializable("c", config);
        dialog.setArguments(bundle);
        dialog.setStyle(STYLE_NO_TITLE, R.style.Dialog_WhenLarge_Dim);
        dialog.setDialogListener(listener);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public interface OrderListener {
        void onOk();
    }

    /**
     * Shows a long toast with a custom centred TextView on a rounded R.color.black_alpha_80
     * background; the empty makeText text is replaced by setView.
     */
    public void showToast(Context mContext, CharSequence message) {
        Toast toast = Toast.makeText(mContext, "", Toast.LENGTH_LONG);
        TextView tv = new TextView(mContext);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tv.setText(message);
        tv.setTextColor(Color.WHITE);
        tv.setMinHeight(AppUtils.dp2px(mContext, 35));
        // Copies TextView's min height into View's minimum so both measure passes use the 35dp
        // floor.
        tv.setMinimumHeight(tv.getMinHeight());
        tv.setGravity(Gravity.CENTER);
        int padding = AppUtils.dp2px(mContext, 6);
        tv.setPadding(padding, 0, padding, 0);
        RoundedColorDrawable tvBg =
                new RoundedColorDrawable(AppUtils.dp2px(mContext, 24), AppUtils.getColor(mContext, R.color.black_alpha_80));
        tvBg.applyTo(tv);
        toast.setView(tv);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.dialog_order_success_strategy;
    }
}
