/*
 * Shows a phone-and-verification-code dialog: the user enters a mobile number, requests an SMS
 * code through RequestUtils.captchaSend, then submits, and the entries reach an OrderListener as
 * an OrderRequest1. Settings arrive as a serialized DetailBottomVH.Config under the key "c", which
 * initIntent reads and getContentLayout and initContentView use; initContentView also binds the
 * views. The mutex flag lets only one code request run at a time, and mode together with
 * getCodeCount decide when onGetPhone fires. onDestroyView unbinds the views to null, so the
 * network callback checks btnCode before touching it.
 */
package com.dalvodor.m.view.order;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import anet.channel.util.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalvodor.m.R;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.fragment.AfDialogFragment;
import com.dalvodor.m.fragment.HouseMatch3Fragment;
import com.dalvodor.m.holder.DetailBottomVH;
import com.dalvodor.m.model.BaseInfo;
import com.dalvodor.m.model.login.LoginCaptchaRequest;
import com.dalvodor.m.model.newproduct.LoginNewResponse;
import com.dalvodor.m.model.request.BaseRequest;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.DialogUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.Utils;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.CountDownButton;
import com.trello.rxlifecycle4.components.RxActivity;

public class OrderDialog extends AfDialogFragment<OrderDialog.OrderListener> {

    /**
     * Callbacks into the host; each call below is skipped when listener is null.
     */
    public interface OrderListener {
        /**
         * 开始请求验证码（点击下一步）
         */
        void onGetPhone();

        void onOrder(HouseMatch3Fragment.OrderRequest1 orderRequest1);

        /**
         * 提交时验证码已填写6位
         */
        void onGetCode();
    }

    /**
     * Holds salt and hash strings on top of BaseInfo's fields.
     */
    public static class CodeResponse extends BaseInfo {
        public String salt;
        public String hash;
    }

    @BindView(R.id.iv_close)
    ImageView ivClose;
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
    Unbinder unbinder;
    String title, desc;
    /**
     * Stays 0 unless llCode is visible when initContentView runs.
     */
    int mode;    //输入模式  1手机验证码  0普通手机号
    /**
     * Null until initIntent assigns it; getContentLayout and initContentView dereference it.
     */
    DetailBottomVH.Config config;
    @BindView(R.id.tv_agree)
    public TextView mTvAgree;
    @BindView(R.id.ck_agree)
    public CheckBox mCkAgree;
    @BindView(R.id.iv_left_phone)
    ImageView mIvLeftPhone;
    @BindView(R.id.iv_left_code)
    ImageView mIvLeftCode;
    @BindView(R.id.iv_phone_clear)
    ImageView mIvPhoneClear;
    @BindView(R.id.iv_code_clear)
    ImageView mIvCodeClear;
    /**
     * Passed to RequestUtils.captchaSend with each code request.
     */
    RxActivity rx;
    /**
     * Counts successful sends; in mode 1 only the first one triggers onGetPhone.
     */
    int getCodeCount = 0;


    public void setRx(RxActivity rx) {
        this.rx = rx;
    }

    @Override
    protected int getContentLayout() {
        // A positive layoutId overrides the default layout; 0 or a negative value falls back to
        // dialog_order.
        if (config.layoutId > 0)
            return config.layoutId;
        else
            return R.layout.dialog_order;
    }

    /**
     * Detaches the end listener so the countdown's finish no longer restyles btnCode; after unbind
     * btnCode is null and this does nothing.
     */
    public void removeCode() {
        if (null != btnCode) {
            btnCode.setEndListener(null);
        }
    }

    @Override
    protected void initContentView(View view) {
        super.initContentView(view);
        // Must come before any view access below, since the bound fields stay null until bind
        // fills them.
        unbinder = ButterKnife.bind(this, view);

        // The text carries one %s placeholder for the countdown to fill.
        btnCode.setCountDownText("%ss后重新获取");

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank or whitespace-only text shows the normal icon and hides the clear button
                // with INVISIBLE, so the row keeps its space.
                if (StringUtils.isNotBlank(s.toString())) {
                    mIvPhoneClear.setVisibility(View.VISIBLE);
                    mIvLeftPhone.setImageResource(R.mipmap.icon_order_left_phone_selected);
                } else {
                    mIvLeftPhone.setImageResource(R.mipmap.icon_order_left_phone_normal);
                    mIvPhoneClear.setVisibility(View.INVISIBLE);
                }

                // Submit is switched on once the text is a valid mobile number; this branch never
                // switches it off.
                if (Utils.isMobileNO(s.toString())) {
                    btnSubmit.setEnabled(true);
                }
            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isNotBlank(s.toString())) {
                    mIvLeftCode.setImageResource(R.mipmap.icon_order_left_code_selected);
                    mIvCodeClear.setVisibility(View.VISIBLE);
                } else {
                    mIvLeftCode.setImageResource(R.mipmap.icon_order_left_code_normal);
                    mIvCodeClear.setVisibility(View.INVISIBLE);
                }
                s.toString().length();
            }
        });
        if (!TextUtils.isEmpty(desc))
            tvDesc.setText(desc);

        // A logged-in user's stored phone is prefilled and submit is enabled at once; otherwise
        // focus goes to the empty phone field.
        if (DalvodorConfig.isLogin() && DalvodorConfig.getUser() != null) {
            etPhone.setText(DalvodorConfig.getUser().phone);
            btnSubmit.setEnabled(true);
        } else {
            etPhone.requestFocus();
        }

        if (!TextUtils.isEmpty(config.submitText))
            btnSubmit.setText(config.submitText);

        btnCode.setTotalTime(45000L);
        // mode comes from the layout: a code row already visible means both fields show together
        // (mode 1).
        if (llCode.getVisibility() == View.VISIBLE) {
            mode = 1;
        }

        // When the countdown ends, btnCode gets back its active background and primary colour; the
        // null check covers a countdown that ends after unbind.
        btnCode.setEndListener(() -> {
               if(null!=btnCode) {
                   btnCode.setBackground(getActivity().getDrawable(R.drawable.bg_order_input_count_down));
                   btnCode.setTextColor(AppUtils.getColor(getActivity(), R.color.colorPrimary));
               }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields to null; calling unbind a second time would throw.
        unbinder.unbind();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under "c", the same key initIntent looks for.
        outState.putSerializable("c", config);
    }

    public CodeResponse code;
    public String phone;
    @OnClick({R.id.btn_code, R.id.btn_submit, R.id.iv_close, R.id.tv_agree, R.id.iv_code_clear, R.id.iv_phone_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_code:
                getCode();
                break;
            case R.id.btn_submit:
                doSubmit();
                break;
            case R.id.iv_close:
                dismiss();
                // Hides the host activity's soft keyboard after dismissing, which needs
                // getActivity to be non-null.
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                break;
            case R.id.tv_agree://服务协议
                V3Utils.goAgree(getActivity());
                break;
            case R.id.iv_phone_clear:
                etPhone.setText("");
                break;
            case R.id.iv_code_clear:
                etCode.setText("");
                break;
        }
    }

    /**
     * Checks, in order, for a valid mobile number, a non-empty code and a ticked agreement box,
     * showing a toast and stopping at the first failure. It then builds an OrderRequest1 and hands
     * it to onOrder; no network request is sent from here.
     */
    public void doSubmit() {
        long t = System.currentTimeMillis();
        if (!Utils.isMobileNO(etPhone.getText().toString().trim())) {
            DialogUtils.showToast(etPhone.getContext(), R.string.error_invalid_mobile);
            return;
        } else if (TextUtils.isEmpty(etCode.getText())) {
            DialogUtils.showToast(getActivity(), etCode.getHint());
            return;
        }else if (!mCkAgree.isChecked()){
            DialogUtils.showToast(this, "请阅读并勾选《买哪儿用户服务协议》");
            return;
        }

        // onGetCode fires only for exactly six characters, such as "123456" but not "12345", and
        // the submit goes on either way.
        if (null != etCode.getText() && etCode.getText().length() == 6) {
            if (null != listener) {
                listener.onGetCode();
            }
        }

        HouseMatch3Fragment.OrderRequest1 r = new HouseMatch3Fragment.OrderRequest1();

        if (!Utils.isBlank(etPhone.getText()))
            r.phone = etPhone.getText().toString().trim();

        if (!Utils.isBlank(etCode.getText()))
            r.captcha = etCode.getText().toString().trim();

        // name needs both a login and a stored user, while has_login needs only the login flag, so
        // a login with no stored user gives has_login "1" and no name.
        if (DalvodorConfig.isLogin() && DalvodorConfig.getUser() != null) {
            r.name = DalvodorConfig.getUser().nickname;
        }

        if (DalvodorConfig.isLogin()) {
            r.has_login = "1";
        }

        if (null != listener)
            listener.onOrder(r);
    }

    /**
     * Validates the phone, then in mode 0 calls onGetPhone before the code request; in mode 1 that
     * call waits until the first send succeeds.
     */
    public void goNext() {
        if (TextUtils.isEmpty(etPhone.getText())) {
            DialogUtils.showToast(etPhone.getContext(), etPhone.getHint().toString());
            return;
        } else if (!Utils.isMobileNO(etPhone.getText().toString().trim())) {
            DialogUtils.showToast(etPhone.getContext(), R.string.error_invalid_mobile);
            return;
        }

        if (mode == 0) {
            if (null != listener && !TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                listener.onGetPhone();
            }
        }

        phone = etPhone.getText().toString().trim();
        getCode();
    }

    /**
     * True while a captchaSend call is pending; every exit path of its callback sets it back to
     * false.
     */
    boolean mutex = false;

    /**
     * Rejects an invalid number before touching mutex, so a bad number never blocks later
     * requests; a tap while a request is pending only shows the too-frequent toast.
     */
    public void getCode() {
        if (!Utils.isMobileNO(etPhone.getText().toString().trim())) {
            DialogUtils.showToast(etPhone.getContext(), R.string.error_invalid_mobile);
            return;
        }

        if (!mutex) {
            mutex = true;

            // The number sent is always the current text of etPhone.
            phone = etPhone.getText().toString().trim();
            BaseRequest r = new BaseRequest();
            r.toMap().put("phone", phone);
            LoginCaptchaRequest b = new LoginCaptchaRequest();
            b.phone = phone;
            RequestUtils.captchaSend(rx, b, new ServerBaseObserver<LoginNewResponse>() {
                @Override
                public void onSuccess(LoginNewResponse response) {
                    // The dialog may have been unbound or detached while the request ran; the lock
                    // is still released before returning.
                    if (null == btnCode || null == getActivity()) {
                        mutex = false;
                        return;
                    }
                    btnCode.start();
                    btnCode.setBackground(getActivity().getDrawable(R.drawable.bg_order_input_count_down_hui));
                    btnCode.setTextColor(AppUtils.getColor(getActivity(), R.color.black_cccccc));

                    DialogUtils.showToast(getContext(), "验证码已发送，请注意查收");
                    etCode.requestFocus();
                    // In mode 0 the first send swaps the phone field for the code row; later sends
                    // find the field GONE and skip this step.
                    if (mode == 0) {
                        if (etPhone.getVisibility() == View.VISIBLE) {
                            etPhone.setVisibility(View.GONE);
                            llCode.setVisibility(View.VISIBLE);
                        }
                    }

                    tvDesc.setGravity(Gravity.CENTER_HORIZONTAL);
                    // Masks the fourth to seventh characters, so "13812345678" becomes "138" +
                    // "****" + "5678" = "138****5678"; it reads etPhone again rather than the
                    // phone value that was sent.
                    StringBuilder phone = new StringBuilder(etPhone.getText().toString().trim());
                    phone.delete(3, 7);
                    phone.insert(3, "****");
                    String text = String.format("已向%s发送了验证码", phone);
                    tvDesc.setText(text);
                    mutex = false;
                    btnCode.setHint("重新获取验证码");
                    // In mode 1 this is the only place onGetPhone fires, and only on the first
                    // success, while getCodeCount is still 0.
                    if (mode != 0 && getCodeCount == 0) {
                        if (null != listener && !TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                            listener.onGetPhone();
                        }
                    }
                    getCodeCount++;
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    // 发送失败后允许重新获取
                    mutex = false;
                    DialogUtils.showToast(getContext(), errorMsg);
                }
            });
        } else {
            DialogUtils.showToast(getActivity(), "您的操作太频繁了，请稍候再试~");
        }
    }

    @Override
    protected void initIntent(Bundle bundle) {
        super.initIntent(bundle);
        // With no "c" entry, as when create got a null config, a default Config is used.
        if (bundle.containsKey("c"))
            config = (DetailBottomVH.Config) bundle.getSerializable("c");
        else
            config = new DetailBottomVH.Config();
        Log.i("dsafsdaf",config.eventId +"空");
        title = config.orderTitle;
        desc = config.orderDesc;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stretches the dialog window to full width and content height each time it resumes;
        // getDialog must be non-null here.
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
    }

    /**
     * A null config leaves the bundle without "c", so initIntent builds a default Config; touching
     * outside the dialog does not cancel it.
     */
    public static OrderDialog create(DetailBottomVH.Config config, OrderListener listener) {
        OrderDialog dialog = new OrderDialog();
        Bundle args = new Bundle();
        if (config != null)
            args.putSerializable("c", config);
        dialog.setArguments(args);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setStyle(STYLE_NO_TITLE, R.style.Dialog_WhenLarge_Dim);
        dialog.setDialogListener(listener);
        return dialog;
    }
}
