/*
 * Shows a phone-number and verification-code dialog that collects a mobile number, requests a code
 * for it and hands an order request to an OrderDialog.OrderListener. onViewClicked sends the
 * close, code and submit buttons to dismiss, getCode and doSubmit. In mode 0, submit first
 * validates the phone through goNext and getCode, and a successful code response swaps the phone
 * field for the code row. Once the code row is visible, submit builds an OrderRequest1 and passes
 * it to listener.onOrder. The mutex, mode and getCodeCount fields carry state between these calls.
 */
package com.dalvodor.m.view.order;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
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
import com.dalvodor.m.fragment.HouseMatch3Fragment;
import com.dalvodor.m.holder.DetailBottomVH;
import com.dalvodor.m.model.request.BaseRequest;
import com.dalvodor.m.utilities.DialogUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.Utils;
import com.dalvodor.m.view.CountDownButton;
import com.trello.rxlifecycle4.components.RxActivity;

import java.util.Map;

/**
 * The listener type is OrderDialog.OrderListener, so it receives the onGetPhone, onGetCode and
 * onOrder callbacks made below.
 */
public class StrategyOrderDialog extends AfDialogFragment<OrderDialog.OrderListener> {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * Set in initIntent and copied into tvTitle only when non-empty, so an empty value keeps the
     * layout's own text.
     */
    String title;
    String desc;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_code)
    CountDownButton btnCode;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;
    @BindView(R.id.view1)
    View view1;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView, which relies on initContentView
     * having run first.
     */
    Unbinder unbinder;
    public String phone;

    /**
     * The caller must set this before any code request, because getCode passes rx straight to
     * RequestUtils.getCode.
     */
    public void setRx(RxActivity rx) {
        this.rx = rx;
    }

    RxActivity rx;
    /**
     * 获取验证码次数
     */
    int getCodeCount = 0;

    @Override
    protected int getContentLayout() {
        return R.layout.dialog_order_strategy;
    }

    @Override
    protected void initContentView(View rootView) {
        super.initContentView(rootView);
        unbinder = ButterKnife.bind(this, rootView);


        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Submit is enabled once the text passes Utils.isMobileNO; this watcher only enables
            // and never disables it.
            @Override
            public void afterTextChanged(Editable editable) {

                if (Utils.isMobileNO(editable.toString())) {
                    btnSubmit.setEnabled(true);
                }

            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int len = editable.toString().length();
            }
        });
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(desc)) {
            tvDesc.setText(desc);
        }

        // A logged-in user with a loaded profile gets their stored phone prefilled and submit
        // enabled, so no typing is needed.
        if (DalvodorConfig.isLogin()&&DalvodorConfig.getUser()!=null) {
            etPhone.setText(DalvodorConfig.getUser().phone);
            btnSubmit.setEnabled(true);
        } else {
            etPhone.requestFocus();
        }

        if (!TextUtils.isEmpty(config.orderPhoneHint)) {
            etPhone.setHint(config.orderPhoneHint);
        }

        if (!TextUtils.isEmpty(config.submitText)) {
            btnSubmit.setText(config.submitText);
        }

        // The code button's countdown length is set to 45 * 1000, which is 45000.
        btnCode.setTotalTime(45 * 1000);

        // mode stays 0 (phone step, then code step) unless the layout already shows the code row,
        // which gives mode 1.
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
                StrategyOrderDialog.this.dismiss();
                break;
            case R.id.btn_code:
                getCode();
                break;
            case R.id.btn_submit:
                doSubmit();
                break;
        }
    }

    /**
     * With the code row visible, this validates the code and sends the order; otherwise it runs
     * the phone step through goNext.
     */
    public void doSubmit() {
        if (llCode.getVisibility() == View.VISIBLE) {
            System.currentTimeMillis();

            // An empty code shows the field's hint as a toast and stops before any request is
            // built.
            if (TextUtils.isEmpty(etCode.getText())) {
                DialogUtils.showToast(getActivity(), etCode.getHint());
                return;
            }

            // onGetCode fires only for exactly 6 characters, but the order is still sent for other
            // non-empty lengths.
            if (etCode.getText() != null && etCode.getText().length() == 6) {
                if (listener != null) {
                    listener.onGetCode();
                }
            }

            // phone and captcha are set only when non-blank, and name and has_login only for a
            // logged-in user, so the fields otherwise keep their defaults.
            HouseMatch3Fragment.OrderRequest1 orderRequest = new HouseMatch3Fragment.OrderRequest1();
            if (!Utils.isBlank(etPhone.getText()))
                orderRequest.phone = etPhone.getText().toString().trim();
            if (!Utils.isBlank(etCode.getText()))
                orderRequest.captcha = etCode.getText().toString().trim();
            if (DalvodorConfig.isLogin() && DalvodorConfig.getUser() != null) {
                orderRequest.name = DalvodorConfig.getUser().nickname;
            }
            if (DalvodorConfig.isLogin()) {
                orderRequest.has_login = "1";
            }

            if (listener != null) {
                listener.onOrder(orderRequest);
            }
        } else {
            // If neither the code row nor the phone field is visible, submit does nothing.
            if (etPhone.getVisibility() == View.VISIBLE) {
                goNext();
            }
        }
    }

    /**
     * Rejects an empty or invalid number with a toast, tells the listener in mode 0, then stores
     * the trimmed phone and requests a code.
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

        if (mode == 0 && listener != null && !TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            listener.onGetPhone();
        }

        phone = etPhone.getText().toString().trim();
        getCode();
    }

    /**
     * True while a code request is in flight; both callbacks reset it so later taps can request
     * again.
     */
    boolean mutex = false;
    /**
     * Holds the last successful code response; it stays null until a request succeeds.
     */
    public OrderDialog.CodeResponse code;
    int mode;

    /**
     * Checks the number, then sends it as "phone" in a BaseRequest map; a second tap while a
     * request is pending gets a "too frequent" toast instead.
     */
    public void getCode() {

        if (!Utils.isMobileNO(etPhone.getText().toString().trim())) {
            DialogUtils.showToast(etPhone.getContext(), R.string.error_invalid_mobile);
            return;
        }
        if (!mutex) {
            mutex = true;
            // phone is taken from the field on every request, so a changed number is used.
            phone = etPhone.getText().toString().trim();

            BaseRequest baseRequest = new BaseRequest();
            Map<String, Object> map = baseRequest.toMap();
            map.put("phone", phone);
            RequestUtils.getCode(rx, map, new ServerBaseObserver<OrderDialog.CodeResponse>() {
                @Override
                public void onSuccess(OrderDialog.CodeResponse codeResponse) {
                    // The views are nulled by unbind, so a response that arrives after the
                    // dialog's view is destroyed only clears the mutex.
                    if (btnCode == null) {
                        mutex = false;
                        return;
                    }
                    btnCode.start();
                    DialogUtils.showToast(getContext(), "验证码已发送，请注意查收");
                    etCode.requestFocus();
                    code = codeResponse;
                    // In mode 0 the first success hides the phone field and shows the code row, so
                    // the next submit goes down the order branch.
                    if (mode == 0 && etPhone.getVisibility() == View.VISIBLE) {
                        etPhone.setVisibility(View.GONE);
                        llCode.setVisibility(View.VISIBLE);
                    }
                    tvDesc.setGravity(Gravity.CENTER_HORIZONTAL);
                    // Masks digits 3 to 6 of the number: "13812345678" becomes "1385678" after
                    // delete(3, 7), then "138****5678" after the insert.
                    StringBuilder sb = new StringBuilder(etPhone.getText().toString().trim());
                    sb.delete(3, 7);
                    sb.insert(3, "****");
                    String desc = String.format("已向%s发送了验证码", sb);
                    tvDesc.setText(desc);

                    mutex = false;
                    btnCode.setHint("重新获取");
                    // In mode 1 onGetPhone is sent only on the first successful request, because
                    // getCodeCount is 0 only then; mode 0 already sent it in goNext.
                    if (mode != 0 && getCodeCount == 0 && listener != null && !TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                        listener.onGetPhone();
                    }
                    getCodeCount++;
                }

                @Override
                public void onFailure(Throwable e, String errorMessage) {
                    mutex = false;
                    DialogUtils.showToast(getContext(), errorMessage);
                }

            });

        } else {
            DialogUtils.showToast(getActivity(), "您的操作太频繁了，请稍候再试~");
        }
    }

    /**
     * Reads "t" and "d", then replaces them with the config's orderTitle and orderDesc; the Bundle
     * must contain "c", since c is dereferenced without a check.
     */
    @Override
    protected void initIntent(Bundle b) {
        super.initIntent(b);
        title = b.getString("t");
        desc = b.getString("d");
        DetailBottomVH.Config c = (DetailBottomVH.Config) b.getSerializable("c");
        config = c;
        title = c.orderTitle;
        desc = c.orderDesc;
    }

    DetailBottomVH.Config config;

    /**
     * Puts only the config under "c" and attaches the listener; setRx must still be called before
     * the code button is used.
     */
    public static StrategyOrderDialog create(DetailBottomVH.Config config, OrderDialog.OrderListener orderListener) {
        StrategyOrderDialog f = new StrategyOrderDialog();
        Bundle b = new Bundle();
        b.putSerializable("c", config);
        f.setArguments(b);
        f.setStyle(STYLE_NO_TITLE, R.style.Dialog_WhenLarge_Dim);
        f.setDialogListener(orderListener);
        return f;
    }

}
