/*
 * Binds a phone number to the account behind a token that arrives in the launch bundle under
 * "af.data". The token is kept across state saves. A captcha is fetched with doGetCode, which
 * starts the countdown on the code button. doSubmit then sends the phone, captcha and token
 * through RequestUtils.binduser. On success the response is stored through DalvodorConfig.onLogin,
 * posted on EventBus and HomeActivity is started. onEventMainThread finishes the hosting activity
 * whenever a LoginResponse event reaches it, including the one doSubmit posts.
 */
package com.dalvodor.m.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.FragmentActivity;
import com.dalvodor.m.activity.HomeActivity;
import com.dalvodor.m.base.BaseFragment;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.graphics.RoundedColorDrawable;
import com.dalvodor.m.model.LoginResponse;
import com.dalvodor.m.model.request.BaseRequest;
import com.dalvodor.m.model.request.LoginRequest;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.DialogUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.SharedPrefsUtils;
import com.dalvodor.m.utilities.Utils;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.CountDownButton;
import com.dalvodor.m.view.order.OrderDialog;
import com.tendcloud.dot.DotOnclickListener;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BindPhoneFragment extends BaseFragment {
    public TextView mEtPhone;
    public View mLayoutPhone;
    public View mLayoutCode;

    public TextView mEtPwd;
    public View mLayoutInput;
    public CountDownButton mBtnCode;
    public AppCompatButton mBtnSubmit;
    public TextView tvWxLogin;
    public TextView mEtCode;
    public TextView mBtnReg;
    public TextView mBtnForgot;
    public View mLayoutPwd;
    public RadioGroup mRgType;
    public View ivClear;

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        mTitleTextView.setText("绑定手机号");
        // Tapping the title logs out through DalvodorConfig.logout instead of navigating back.
        mTitleTextView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DalvodorConfig.logout(getBaseActivity(), true);
            }
        }));
    }

    @Override
    protected void setOnClickListener(View... views) {
        super.setOnClickListener(views);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.my_fragment_bind_phone;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initContentView(View view) {
        super.initContentView(view);
        mLayoutPhone = view.findViewById(R.id.ll_phone);
        mLayoutCode = view.findViewById(R.id.ll_code);
        mLayoutInput = view.findViewById(R.id.ll_input);
        mEtPhone = view.findViewById(R.id.et_phone);
        mEtCode = view.findViewById(R.id.et_code);
        mBtnSubmit = view.findViewById(R.id.btn_submit);
        mBtnCode = view.findViewById(R.id.btn_code);
        ivClear = view.findViewById(R.id.iv_clear);
        tvWxLogin = view.findViewById(R.id.tv_wx_login);
        setOnClickListener(mBtnCode, mBtnSubmit, mBtnForgot, mBtnReg,
                ivClear,tvWxLogin);
        mLayoutPwd = mEtPwd;
        int radius = AppUtils.dp2px(view.getContext(), 2);
        RoundedColorDrawable bg = new RoundedColorDrawable(AppUtils.getColor(view.getContext(), R.color.white));
        bg.setRadius(radius);
        bg.setBorder(AppUtils.getColor(view.getContext(), R.color.divider), 1);
        ColorStateList colors = new ColorStateList(new int[][]{{android.R.attr.state_enabled}, new int[]{}}, new int[]{0, 0});

        // The submit button starts enabled regardless of input; checking the phone and captcha is
        // left to doSubmit.
        mBtnSubmit.setEnabled(true);
        // The %s slot in this text is for CountDownButton to fill while it counts down after a
        // captcha has been sent.
        mBtnCode.setCountDownText("重新获取(%sS)");
        mEtPhone.addTextChangedListener(textWatcher);
        // The saved "login.phone" value is set only after textWatcher is attached, so a prefilled
        // 11-character number immediately recolours the code button. A missing or empty value
        // leaves the field blank.
        String phone= SharedPrefsUtils.getString("login.phone");
        if(!TextUtils.isEmpty(phone)) {
            mEtPhone.setText(phone);
        }

        mEtCode.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
                Log.e("mEtCode","输入文本之前的状态");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The event fires each time the length becomes exactly 6. Typing a sixth digit
                // logs it, and deleting one and retyping logs it again.
                if(s!=null&&s.toString().length()==6){
                    V3Utils.onEvent(getBaseActivity(),"输入验证码","");
                }
                Log.e("mEtCode",String.format("输入字符数:%s",s.toString().length()));
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
        });


    }


    /**
     * Recolours the code button's hint purely by length: colorPrimary at exactly 11 characters,
     * grey otherwise. For example, 10 or 12 characters give grey. The characters themselves are
     * not checked here.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s != null && s.toString().length() == 11) {
                mBtnCode.setHintTextColor(getResources().getColor(R.color.colorPrimary));

            } else {
                mBtnCode.setHintTextColor(getResources().getColor(R.color.black_999999));
            }
        }
    };

    @Override
    public void onClick(View view) {
        // The base class handles its own views first; only the submit, code and clear views are
        // dispatched here.
        super.onClick(view);
        if (view == mBtnSubmit) {
            doSubmit();
        }
        else if (view == mBtnCode) {
            doGetCode();
        }
        else if (view == ivClear) {
            mEtPhone.setText("");
        }
    }

    public void doSubmit() {
        // Each validator returns false to abort the submit before any request is sent.
        if (!Utils.validatePhone(mEtPhone))
            return;
        if (!Utils.validateRequire(mEtCode))
            return;
        Map<String, Object> mapData = new BaseRequest().toMap();
        mapData.put("phone", mEtPhone.getText().toString());
        mapData.put("captcha", mEtCode.getText().toString());
        // The request carries the phone, the captcha and the token from the launch bundle. The
        // token is null if the bundle had no "af.data" entry.
        LoginRequest request=new LoginRequest();
        request.phone=mEtPhone.getText().toString();
        request.captcha=mEtCode.getText().toString();
        request.wechat_token=wechat_token;
        RequestUtils.binduser(getBaseActivity(), request, new ServerBaseObserver<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // A null response counts as failure and asks the user to retry rather than storing
                // anything.
                if (loginResponse != null) {
                    // The login is stored before the event is posted and HomeActivity is started;
                    // the posted LoginResponse is what finishes this screen through
                    // onEventMainThread.
                    DalvodorConfig.onLogin(loginResponse);
                    DialogUtils.showToast(getBaseActivity(), "绑定成功");
                    EventBus.getDefault().post(loginResponse);
                    V3Utils.onEvent(getBaseActivity(), "绑定手机号", "");
                    Intent intent = new Intent(getBaseActivity(), HomeActivity.class);
                    startActivity(intent);
                } else {
                    DialogUtils.showToast(getBaseActivity(), "绑定失败,请重试");
                }
            }

            @Override
            public void onFailure(Throwable e, String resultMsg) {
                // The server's own message is shown as-is.
                DialogUtils.showToast(getBaseActivity(), resultMsg);
            }
        });
    }
    /**
     * Filled by initIntent from "af.data" and written back under the same key in
     * onSaveInstanceState.
     */
    String wechat_token;
    @Override
    protected void initIntent(Bundle bundle) {
        super.initIntent(bundle);
        wechat_token=bundle.getString("af.data");
    }

    @Override
    public void onSaveInstanceState(Bundle outstate) {
        // Saved under the same "af.data" key that initIntent reads, so both paths see the token.
        outstate.putString("af.data",wechat_token);
        super.onSaveInstanceState(outstate);
    }

    /**
     * 发送验证码
     */
    public void doGetCode() {
        // A valid phone is required before a code is requested; otherwise nothing is sent.
        if (!Utils.validatePhone(mEtPhone))
            return;
        Map<String, Object> mapData = new BaseRequest().toMap();
        mapData.put("phone", mEtPhone.getText().toString());
        // The code is requested with type "login".
        mapData.put("type", "login");
        RequestUtils.getCode(getBaseActivity(), mapData, new ServerBaseObserver<OrderDialog.CodeResponse>() {
            @Override
            public void onSuccess(OrderDialog.CodeResponse codeResponse) {
                // The countdown only starts once the server accepts the request; on failure the
                // button stays usable for another try.
                mBtnCode.start();
                mBtnCode.setTextColor(getResources().getColor(R.color.black_5F6F77));
                DialogUtils.showToast(BindPhoneFragment.this, "验证码已发送，请注意查收");
                mEtCode.requestFocus();
            }

            @Override
            public void onFailure(Throwable e, String resultMsg) {
                DialogUtils.showToast(BindPhoneFragment.this, resultMsg);
            }
        });
    }

    public static Intent create(Context context,String token) {
        // The token is stored under "af.data", the key initIntent reads when the fragment starts.
        Intent intent = FragmentActivity.create(context, BindPhoneFragment.class, false);
        intent.putExtra("af.data",token);
        return intent;
    }
    @Subscribe
    public void onEventMainThread(Object event) {
        // Only LoginResponse events are acted on; everything else delivered here is ignored.
        if (event instanceof LoginResponse) {
            getBaseActivity().finish();
        }
    }
}
