/*
 * Collects a phone number and a verification code and submits them through RequestUtils.login,
 * then reports to the listener or closes with a failure toast. initContentView binds the views,
 * fills in the phone for a logged-in user and enables submit, sets the code button's countdown,
 * and chooses a mode from whether the code row is visible. The code button calls getCode, which
 * sends the phone to RequestUtils.getCode and uses the mutex flag to allow one request at a time;
 * on success it starts the countdown and keeps the response in code. Both requests run against the
 * RxActivity given to setRx.
 */
package com.dalvodor.m.view.order;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalvodor.m.R;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.fragment.AfDialogFragment;
import com.dalvodor.m.model.LoginResponse;
import com.dalvodor.m.model.request.BaseRequest;
import com.dalvodor.m.model.request.LoginRequest;
import com.dalvodor.m.utilities.DialogUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.Utils;
import com.dalvodor.m.view.CountDownButton;
import com.trello.rxlifecycle4.components.RxActivity;

import java.util.Map;

public class LogOutDialog extends AfDialogFragment<LogOutDialog.OrderListener> {
    @BindView(R.id.tv_title)
    TextView tvTitle;//tv_title
    @BindView(R.id.et_code)
    EditText etCode;//et_code
    @BindView(R.id.et_phone)
    TextView etPhone;//et_phone
    @BindView(R.id.btn_code)
    CountDownButton btnCode;//btn_code
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;//btn_submit
    @BindView(R.id.ll_code)
    LinearLayout llCode;//ll_code
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.view1)
    View view1;
    Unbinder unbinder;
    /**
     * Set only by a successful getCode response; until then it stays null.
     */
    public OrderDialog.CodeResponse code;
    /**
     * getCode fills this only when it is empty, so after the first request any later code goes to
     * that same number, even if the field is edited. goNext overwrites it with the field's trimmed
     * text.
     */
    public String phone;
    /**
     * 0 by default and 1 when the code row is visible at content setup; goNext calls onGetPhone
     * only in mode 0.
     */
    int mode;
    int getCodeCount = 0;
    /**
     * Set while a code request is in flight. While it is set, getCode only shows the "too
     * frequent" toast.
     */
    boolean mutex = false;
    /**
     * Passed to both RequestUtils calls; set through setRx, since create does not supply it.
     */
    RxActivity rx;

    public void setRx(RxActivity rx) {
        this.rx = rx;
    }

    @Override
    protected void initContentView(final View rootView) {
        super.initContentView(rootView);
        unbinder = ButterKnife.bind(LogOutDialog.this, rootView);
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.toString().length();
            }
        });
        if(DalvodorConfig.isLogin() && DalvodorConfig.getUser()!=null){
            etPhone.setText(DalvodorConfig.getUser().phone);
            // Submit is enabled here only for a logged-in user with a stored user; otherwise it
            // keeps whatever state the layout gives it.
            btnSubmit.setEnabled(true);
        }else {
            etPhone.requestFocus();
        }
        // 60 * 1000 = 60000 is the total that btnCode.start() later counts down from.
        btnCode.setTotalTime(60 * 1000);
        // The mode is decided once, from the layout's visibility at setup; a visibility change
        // made later does not update it.
        if (llCode.getVisibility() == View.VISIBLE) {
            mode = 1;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_close, R.id.btn_code, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_code:
                getCode();
                break;
            case R.id.btn_submit:
                doSubmit();
                break;
        }
    }


    public void doSubmit() {
        // If either check fails, the method returns without sending a request.
        if (!Utils.validatePhone(etPhone)) {
            return;
        }
        if (!Utils.validateRequire(etCode)) {
            return;
        }

        Map<String, Object> map = (new BaseRequest()).toMap();
        map.put("phone", etPhone.getText().toString());
        map.put("captcha", etCode.getText().toString());

        // The login request is built from the current field text, not from the cached phone field.
        LoginRequest request = new LoginRequest();
        request.phone = etPhone.getText().toString();
        request.captcha = etCode.getText().toString();
        RequestUtils.login(rx, request, new ServerBaseObserver<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse info) {
                // A non-null response only calls onOrder and leaves the dialog open; a null
                // response closes the dialog and shows the failure toast.
                if (info != null) {
                    if (listener != null) listener.onOrder();
                } else {
                    dismiss();
                    DialogUtils.showToast(getContext(), "注销失败，请稍后再试");
                }
            }

            @Override
            public void onFailure(Throwable error, String msg) {
                // The keyboard is hidden before the dialog closes, while etCode is still bound.
                Utils.hideSoftInput(etCode);
                dismiss();
                DialogUtils.showToast(getContext(), "注销失败，请稍后再试");
            }
        });


    }

    /**
     * Checks the field is non-empty (showing its hint as a toast) and is a valid mobile number,
     * tells the listener in mode 0, caches the trimmed number, then asks for a code.
     */
    public void goNext() {
        if (TextUtils.isEmpty(etPhone.getText())) {
            DialogUtils.showToast(etPhone.getContext(), etPhone.getHint().toString());
            return;
        }
        if (!Utils.isMobileNO(etPhone.getText().toString().trim())) {
            DialogUtils.showToast(etPhone.getContext(), R.string.error_invalid_mobile);
            return;
        }

        if (mode == 0) {
            if(listener!=null && !TextUtils.isEmpty(etPhone.getText().toString().trim()))
            listener.onGetPhone();
        }
        phone = etPhone.getText().toString().trim();
        getCode();
    }

    public void getCode() {
        // An invalid number returns before the mutex is touched, so no request is sent and the
        // flag stays clear.
        if (!Utils.isMobileNO(etPhone.getText().toString().trim())) {
            DialogUtils.showToast(etPhone.getContext(), R.string.error_invalid_mobile);
            return;
        }
        // For example, with two taps while the first request is pending, the second finds mutex
        // true and only shows a toast. Both callbacks clear the flag, so the next tap after a
        // reply sends again.
        if (!mutex) {
            mutex = true;
            if (TextUtils.isEmpty(phone)) phone = etPhone.getText().toString().trim();
            Map<String, Object> map = (new BaseRequest()).toMap();
            map.put("phone", phone);
            RequestUtils.getCode(rx, map, new ServerBaseObserver<OrderDialog.CodeResponse>() {
                @Override
                public void onSuccess(OrderDialog.CodeResponse info) {
                    mutex = false;
                    // The view fields are null after onDestroyView unbinds, so a reply that
                    // arrives after the dialog is closed stops here, with the mutex already
                    // released.
                    if (btnCode == null) {
                        return;
                    }
                    btnCode.start();
                    DialogUtils.showToast(getContext(), "验证码已发送，请注意查收");
                    etCode.requestFocus();
                    // The response is stored only after the countdown starts and the toast shows;
                    // an early return above leaves the previous value.
                    code = info;
                }

                @Override
                public void onFailure(Throwable error, String msg) {
                    mutex = false;
                    // The server's message is shown as is, and the countdown is not started, so
                    // the user can retry at once.
                    DialogUtils.showToast(getContext(), msg);
                }
            });
        } else {
            DialogUtils.showToast(getActivity(), "您的操作太频繁了，请稍候再试~");
        }
    }

    @Override
    protected void initIntent(Bundle bundle) {
        super.initIntent(bundle);
    }

    /**
     * The arguments bundle is empty; the RxActivity for requests must be given separately through
     * setRx.
     */
    public static LogOutDialog create(OrderListener listener) {
        LogOutDialog dialog = new LogOutDialog();
        Bundle bundle = new Bundle();
        dialog.setArguments(bundle);
        dialog.setStyle(STYLE_NO_TITLE, R.style.Dialog_WhenLarge_Dim);
        dialog.setDialogListener(listener);
        return dialog;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.dialog_order_logout;
    }

    /**
     * onOrder fires after a login call returns a non-null response; onGetPhone fires from goNext
     * in mode 0 once a valid phone is entered.
     */
    public interface OrderListener {
        void onOrder();

        void onGetCode();

        void onGetPhone();
    }
}
