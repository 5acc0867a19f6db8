/*
 * Runs a two-step order dialog. The user enters a phone number and requests a verification code,
 * then submits the code to place an order through the OrderDialog.OrderListener. Whether the code
 * row is visible at creation sets mode: in mode 0 the phone field is swapped for the code row once
 * a code arrives, and in mode 1 the code row is already showing. doSubmit chooses by the code
 * row's visibility: it either builds an OrderRequest1 for listener.onOrder, or goes through goNext
 * to getCode. getCode sends the request with rx and uses mutex to allow one request at a time.
 */
package com.dalvodor.m.view.space;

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
import com.dalvodor.m.view.RoundButton;
import com.dalvodor.m.view.order.OrderDialog;
import com.trello.rxlifecycle4.components.RxActivity;

import java.util.Map;

public
class SpaceOrderDialog extends AfDialogFragment<OrderDialog.OrderListener>
{
    /**
     * getCode passes rx to RequestUtils.getCode, so it must be set before a code is requested.
     */
    public void setRx(RxActivity rx)
    {
        this.rx = rx;
    }

    RxActivity rx;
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
    RoundButton btnSubmit;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    Unbinder unbinder;
    String title;
    String desc;
    DetailBottomVH.Config config;
    /**
     * Number the last code request was sent for; goNext and getCode both refresh it from the phone
     * field.
     */
    public String phone;
    /**
     * Response of the last successful code request, stored in onSuccess.
     */
    public OrderDialog.CodeResponse code;
    // 1 when the code row is already visible on creation, else 0
    int mode;
    /**
     * True while a code request is in flight. getCode sets it, and it is cleared on success, on
     * failure, or when the response arrives after the views are gone.
     */
    boolean mutex = false;
    /**
     * Count of successful code requests; in mode 1, onGetPhone fires only when this is still 0.
     */
    int getCodeCount = 0;

    @Override protected
    int getContentLayout()
    {
        return R.layout.dialog_order_space;
    }

    @Override protected
    void initContentView(View container)
    {
        super.initContentView(container);

        unbinder = ButterKnife.bind(this, container);

        etPhone.addTextChangedListener(new TextWatcher()
        {
            @Override public
            void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override public
            void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override public
            void afterTextChanged(Editable s)
            {
                // Only ever enables the button; editing the number into an invalid one afterwards
                // leaves it enabled.
                if (Utils.isMobileNO(s.toString()))
                {
                    btnSubmit.setEnabled(true);
                }
            }
        });

        etCode.addTextChangedListener(new TextWatcher()
        {
            @Override public
            void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override public
            void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override public
            void afterTextChanged(Editable s)
            {
                s.toString().length();
            }
        });

        if (!TextUtils.isEmpty(title))
        {
            tvTitle.setText(title);
        }

        if (!TextUtils.isEmpty(desc))
        {
            tvDesc.setText(desc);
        }

        // A logged-in user with a stored profile gets their phone prefilled and submit enabled;
        // otherwise the phone field takes focus.
        if (DalvodorConfig.isLogin() && DalvodorConfig.getUser() != null)
        {
            etPhone.setText(DalvodorConfig.getUser().phone);

            btnSubmit.setEnabled(true);
        }
        else
        {
            etPhone.requestFocus();
        }

        if (!TextUtils.isEmpty(config.orderPhoneHint))
        {
            etPhone.setHint(config.orderPhoneHint);
        }

        if (!TextUtils.isEmpty(config.submitText))
        {
            btnSubmit.setText(config.submitText);
        }

        // Countdown total for btnCode; the countdown itself starts only in getCode's onSuccess.
        btnCode.setTotalTime(45000);


        // mode is decided once, from the layout's initial code-row visibility. The visibility
        // change in getCode later does not reset it.
        if (llCode.getVisibility() == View.VISIBLE)
        {
            mode = 1;
        }
    }

    @Override public
    void onDestroyView()
    {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({ R.id.iv_close, R.id.btn_submit, R.id.btn_code })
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
            case R.id.btn_code:
                getCode();
                break;
        }
    }

    public
    void doSubmit()
    {
        // The code row's visibility decides the step: visible means a code can be submitted,
        // hidden means a code must be requested first.
        if (llCode.getVisibility() == View.VISIBLE)
        {
            //开始报名
            System.currentTimeMillis();
            // An empty code shows the field's hint as a toast and stops, so no order is sent.
            if (TextUtils.isEmpty(etCode.getText()))
            {
                DialogUtils.showToast(getActivity(), etCode.getHint());
                return;
            }

            if (etCode.getText() != null)
            {
                // onGetCode fires only for exactly 6 characters, but the order below is still sent
                // for any non-empty length. For example, a 4-character code skips onGetCode yet
                // reaches onOrder.
                if (etCode.getText().length() == 6 && listener != null)
                {
                    listener.onGetCode();
                }
            }
            // Each field is filled only when its input is non-blank or the user is logged in;
            // has_login is "1" for logged-in users and left unset otherwise.
            HouseMatch3Fragment.OrderRequest1 r = new HouseMatch3Fragment.OrderRequest1();
            if (!Utils.isBlank(etPhone.getText()))
            {
                r.phone = etPhone.getText().toString().trim();
            }
            if (!Utils.isBlank(etCode.getText()))
            {
                r.captcha = etCode.getText().toString().trim();
            }
            if (DalvodorConfig.isLogin() && DalvodorConfig.getUser() != null)
            {
                r.name = DalvodorConfig.getUser().nickname;
            }

            if (DalvodorConfig.isLogin())
            {
                r.has_login = "1";
            }

            if (listener != null)
            {
                listener.onOrder(r);
            }
        }
        else
        {
            //发送验证码
            if (etPhone.getVisibility() == View.VISIBLE)
            {
                goNext();
            }
        }
    }

    public
    void goNext()
    {
        // An empty phone shows the hint as a toast, and a malformed one shows
        // error_invalid_mobile; both stop before any request.
        if (TextUtils.isEmpty(etPhone.getText()))
        {
            DialogUtils.showToast(etPhone.getContext(), etPhone.getHint().toString());
            return;
        }
        if (!Utils.isMobileNO(etPhone.getText().toString().trim()))
        {
            DialogUtils.showToast(etPhone.getContext(), R.string.error_invalid_mobile);
            return;
        }

        // In mode 0, onGetPhone fires on every valid goNext, before the code request is sent, even
        // if that request later fails.
        if (mode == 0 && listener != null && !TextUtils.isEmpty(etPhone.getText().toString().trim()))
        {
            listener.onGetPhone();
        }

        phone = etPhone.getText().toString().trim();

        getCode();
    }

    public
    void getCode()
    {
        // request a verification code
        if (!Utils.isMobileNO(etPhone.getText().toString().trim()))
        {
            DialogUtils.showToast(etPhone.getContext(), R.string.error_invalid_mobile);
            return;
        }


        // A tap while a request is still in flight gets a toast instead of a second request.
        if (!mutex)
        {
            mutex = true;
            // The number currently in the field is the one sent, so later edits are picked up.
            if (TextUtils.isEmpty(phone) || !phone.equals(etPhone.getText().toString().trim()))
            {
                phone = etPhone.getText().toString().trim();
            }

            Map<String, Object> data = new BaseRequest().toMap();
            data.put("phone", phone);
            RequestUtils.getCode(rx, data, new ServerBaseObserver<OrderDialog.CodeResponse>()
            {
                @Override public
                void onSuccess(OrderDialog.CodeResponse r)
                {
                    // The response can arrive after onDestroyView has nulled the views; in that
                    // case only the mutex is released.
                    if (btnCode == null)
                    {
                        mutex = false;
                        return;
                    }
                    btnCode.start();
                    mTvTip.setText("2/2");
                    // show tip that the code has been sent
                    DialogUtils.showToast(getContext(), "验证码已发送，请注意查收");

                    // set focus for etCode
                    etCode.requestFocus();

                    code = r;

                    // In mode 0 the first success hides the phone field and reveals the code row,
                    // which moves the next doSubmit onto the order branch.
                    if (mode == 0 && etPhone.getVisibility() == View.VISIBLE)
                    {
                        etPhone.setVisibility(View.GONE);
                        llCode.setVisibility(View.VISIBLE);
                    }

                    // show the masked phone number in tv_desc
                    tvDesc.setGravity(Gravity.CENTER_HORIZONTAL);
                    // Masks the middle digits: delete(3, 7) removes indices 3 to 6, and four
                    // asterisks go in their place. For example, 12345678901 becomes 123****8901.
                    StringBuilder sb = new StringBuilder(etPhone.getText().toString().trim());
                    sb.delete(3, 7);
                    sb.insert(3, "****");
                    String result = String.format("已向%s发送了验证码", sb);
                    tvDesc.setText(result);

                    mutex = false;
                    btnCode.setHint("重新获取");

                    // In mode 1, onGetPhone fires only on the first successful code, because
                    // getCodeCount is incremented right after.
                    if (mode != 0 && getCodeCount == 0 && listener != null && !TextUtils.isEmpty(
                            etPhone.getText().toString().trim()))
                    {
                        listener.onGetPhone();
                    }
                    getCodeCount++;
                }

                @Override public
                void onFailure(Throwable e, String error)
                {
                    // Releasing the mutex on failure lets the user retry at once; the error text
                    // passed to onFailure is shown as a toast.
                    mutex = false;
                    DialogUtils.showToast(getContext(), error);
                }
            });
        }
        else
        {
            DialogUtils.showToast(getActivity(), "您的操作太频繁了，请稍候再试~");
        }
    }

    @Override protected
    void initIntent(Bundle savedInstanceState)
    {
        super.initIntent(savedInstanceState);
        // The "t" and "d" values are overwritten from the config just below, so the config's
        // orderTitle and orderDesc always win.
        title = savedInstanceState.getString("t");
        desc = savedInstanceState.getString("d");

        // The config must be present under "c", as create() stores it; if it is missing, the next
        // line throws.
        config = (DetailBottomVH.Config)savedInstanceState.getSerializable("c");
        title = config.orderTitle;
        desc = config.orderDesc;
    }


    public static
    SpaceOrderDialog create(DetailBottomVH.Config c, OrderDialog.OrderListener listener)
    {
        SpaceOrderDialog f = new SpaceOrderDialog();
        // Only the config goes into the arguments; the listener is attached directly, and rx must
        // be supplied separately through setRx.
        Bundle b = new Bundle();
        b.putSerializable("c", c);
        f.setArguments(b);
        f.setStyle(STYLE_NO_TITLE, R.style.Dialog_WhenLarge_Dim);
        f.setDialogListener(listener);
        return f;
    }
}
