/*
 * Shows an order result dialog whose texts and look come from a DetailBottomVH.Config, with an
 * optional block showing a number the user can copy. create either takes a full config or builds
 * one from a title and a description, and stores it in the arguments under "c". initIntent reads
 * it back before initContentView applies it. The submit button dismisses the dialog and then calls
 * the listener; the close icon only dismisses. When the config carries a wechat number, the submit
 * button is hidden, leaving the close icon and the copy button.
 */
package com.dalvodor.m.view.order;

import android.content.ClipData;
import android.content.ClipboardManager;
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
import android.widget.RelativeLayout;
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

public class OrderSuccessDialogV1902 extends AfDialogFragment<OrderSuccessDialogV1902.OrderListener> {
    DetailBottomVH.Config config;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.btn_submit)
    RoundButton btnSubmit;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    Unbinder unbinder;
    @BindView(R.id.tv_wechat_desc)
    TextView tvWechatDesc;
    @BindView(R.id.btn_copy)
    RoundButton btnCopy;
    @BindView(R.id.ll_wechat)
    RelativeLayout llWechat;
    @BindView(R.id.tv_wechat_value)
    RoundButton tvWechatValue;
    Unbinder viewUnbinder;

    @Override
    protected void initContentView(View rootView) {
        super.initContentView(rootView);
        unbinder = ButterKnife.bind(this, rootView);
        // Each setting is applied only when it is non-empty or non-zero; otherwise the layout's
        // own value stays. For example, an orderDescGravity of 0 leaves the desc alignment as laid
        // out, while Gravity.CENTER centers it.
        if (!TextUtils.isEmpty(config.orderTitle)) {
            tvTitle.setText(config.orderTitle);
        }
        if (!TextUtils.isEmpty(config.orderDesc)) {
            tvDesc.setText(config.orderDesc);
        }
        if (!TextUtils.isEmpty(config.submitText)) {
            btnSubmit.setText(config.submitText);
        }
        // A zero color is read as unset, so a fully transparent background cannot be requested
        // through submitBg.
        if (config.submitBg != 0) {
            btnSubmit.setBackgroundColor(config.submitBg);
        }
        if (!TextUtils.isEmpty(config.orderTip)) {
            tvTip.setText(config.orderTip);
            tvTip.setVisibility(View.VISIBLE);
        }
        if (config.orderDescGravity != 0) {
            tvDesc.setGravity(config.orderDescGravity);
        }
        // wechat_number_describe is shown only alongside a non-empty number.
        if (!TextUtils.isEmpty(config.wechat_number)) {
            tvWechatValue.setText(config.wechat_number);
            tvWechatDesc.setText(config.wechat_number_describe);
            llWechat.setVisibility(View.VISIBLE);
            ivClose.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.btn_submit, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                doSubmit();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public void doSubmit() {
        // Dismissed before the listener runs, so the callback works with the dialog already
        // closing.
        dismiss();
        if (listener != null) {
            listener.onOk();
        }
    }

    @Override
    protected void initIntent(Bundle arguments) {
        super.initIntent(arguments);
        config = (DetailBottomVH.Config) arguments.getSerializable("c");
    }

    public static OrderSuccessDialogV1902 create(String title, String desc, OrderListener listener) {
        // Fields other than title and desc keep the values a new Config starts with.
        DetailBottomVH.Config c = new DetailBottomVH.Config();
        c.orderTitle = title;
        c.orderDesc = desc;
        return create(c, listener);
    }

    public static OrderSuccessDialogV1902 create(DetailBottomVH.Config c, OrderListener listener) {
        OrderSuccessDialogV1902 dialog = new OrderSuccessDialogV1902();
        Bundle bundle = new Bundle();
        bundle.putSerializable("c", c);
        dialog.setArguments(bundle);
        dialog.setStyle(STYLE_NO_TITLE, R.style.Dialog_WhenLarge_Dim);
        dialog.setDialogListener(listener);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        viewUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.dialog_order_success_v1902;
    }


    public interface OrderListener {
        void onOk();
    }

    @OnClick(R.id.btn_copy)
    public void onClick() {
        // Copies whatever text the value button currently shows, under the clip label "Label",
        // then confirms with the custom toast.
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
// 将文本内容放到系统剪贴板里。
        ClipData clip = ClipData.newPlainText("Label", tvWechatValue.getText());
        clipboard.setPrimaryClip(clip);
        showToast(getActivity(), "复制成功，快打开微信加小尾");

    }

    public void showToast(Context context, CharSequence text) {
        // The empty text is replaced by the custom view set below; only the duration and the toast
        // object come from makeText.
        Toast toast = Toast.makeText(context, "", Toast.LENGTH_LONG);

        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setMinHeight(AppUtils.dp2px(context,35));
        // Both the TextView minimum and the View minimum get the same 35 dp pixel value, so the
        // toast stays at least that tall.
        tv.setMinimumHeight(tv.getMinHeight());
        tv.setGravity(Gravity.CENTER);
        int px6 = AppUtils.dp2px(context,6);
        tv.setPadding(px6, 0, px6, 0);

        // 圆角绘制背景
        RoundedColorDrawable drawable = new RoundedColorDrawable(AppUtils.dp2px(context,24),
                AppUtils.getColor(context,R.color.black_alpha_80));
        drawable.applyTo(tv);

        toast.setView(tv);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }
}
