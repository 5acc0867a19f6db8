/*
 * Shows an upgrade prompt whose text comes from the argument bundle, with one button that opens
 * the app market and one that skips the upgrade. create stores the text under key "c" and applies
 * a dimmed no-title style. initIntent reads the text back into info, and initContentView shows it
 * after binding the views, so info must be read before initContentView runs for the text to
 * appear. Both buttons also log an analytics event.
 */
package com.dalvodor.m.view.upgrade;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalvodor.m.R;
import com.dalvodor.m.fragment.AfDialogFragment;
import com.dalvodor.m.utilities.Utils;
import com.dalvodor.m.utilities.V3Utils;

public class UpgradeDialog extends AfDialogFragment<UpgradeDialog.OrderListener> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;

    @BindView(R.id.btn_cancel)
    AppCompatButton btnCancel;
    Unbinder unbinder;

    String info;
    @Override
    protected void initContentView(View contentView) {
        super.initContentView(contentView);
        unbinder = ButterKnife.bind(this, contentView);
        // A null or empty text keeps the title that the layout defines.
        if(!TextUtils.isEmpty(info)){
            tvTitle.setText(info);
        }
    }

  /*---------------   Activity UI Events  ----------------*/

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.btn_submit, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Opens the market without dismissing, so the prompt stays open when the user
                // comes back. The event is logged after the market call.
                Utils.goMarket(getContext());
                V3Utils.onEvent(getContext(), "点击立即升级", "");
                break;
            case R.id.btn_cancel:
                // Skipping dismisses the prompt first and then logs the event.
                dismiss();
                V3Utils.onEvent(getContext(), "点击跳过升级", "");
                break;
        }
    }

    /**
     * Dismisses and then calls onOk if a listener was set. The button handlers do not call this
     * method.
     */
    public void doSubmit() {
        dismiss();
        // 判断 orderListener 是否存在，然后调下面方法，如果需要
        if (listener != null) listener.onOk();
    }


    /*---------------   Business Relative Methods  ----------------*/

    @Override
    protected void initIntent(Bundle intent) {
        super.initIntent(intent);
        // Expects a String stored under "c" by create. A missing key gives null, which
        // initContentView treats as no text.
        info = (String) intent.getSerializable("c");
    }

    /**
     * info may be null. The Dialog_WhenLarge_Dim style makes this prompt differ from FirstDialog's
     * style.
     */
    public static UpgradeDialog create(String info, OrderListener orderListener) {
        UpgradeDialog f = new UpgradeDialog();
        Bundle intent = new Bundle();
        intent.putSerializable("c", info);
        f.setArguments(intent);
        f.setStyle(STYLE_NO_TITLE, R.style.Dialog_WhenLarge_Dim);
        f.setDialogListener(orderListener);
        return f;
    }

    public interface OrderListener {
        void onOk();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    protected int getContentLayout() {
        return R.layout.dialog_upgrade;
    }
}
