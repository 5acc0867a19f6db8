/*
 * Runs a login screen that signs in with a phone number and an SMS code, or through WeChat.
 * initContentView binds the views, restores a saved phone number and wires the text watchers, and
 * onClick sends taps to doGetCode, doSubmit, the agreement page or WeChat authorization. doGetCode
 * asks the server to send a code and starts the countdown on success. doSubmit checks the phone,
 * the code and the agreement box, then sends the captcha login and on success hands the response
 * to DalvodorConfig.onLogin, posts it on EventBus and finishes. The activity is registered on
 * EventBus from onCreate to onDestroy, and it closes itself in onResume whenever DalvodorConfig
 * already reports a login.
 */
package com.dalvodor.m.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.dalvodor.m.R;
import com.dalvodor.m.base.BaseActivity;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.fragment.BindPhoneFragment;
import com.dalvodor.m.graphics.RoundedColorDrawable;
import com.dalvodor.m.model.LoginResponse;
import com.dalvodor.m.model.login.LoginCaptchaRequest;
import com.dalvodor.m.model.newproduct.LoginNewResponse;
import com.dalvodor.m.model.request.BaseRequest;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.DialogUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.SharedPrefsUtils;
import com.dalvodor.m.utilities.Utils;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.CountDownButton;
import com.tendcloud.dot.DotOnclickListener;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//PVTrack注释: LoginActivity 为登录页面
public class LoginActivity extends BaseActivity {


    /**
     * Blanks the title, puts the login_back image on the left header view and wraps the title's
     * click handler through DotOnclickListener.getDotOnclickListener.
     */
    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        mTitleTextView.setText("");
        mTitleLeftView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.login_back, 0,0,0);
        mTitleTextView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title text is blank but still clickable, and a tap on it logs out through
                // DalvodorConfig.
                DalvodorConfig.logout(getApplicationContext(),true);
            }
        }));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setOnClickListener(View... views){
        super.setOnClickListener(views);
    }

    // UI references.
    public TextView mEtPwd;

    public View mLayoutInput;
    public View mLayoutPhone;
    public View mLayoutCode;
    public View mLayoutPwd;
    public TextView mEtPhone;
    public View ivClear;
    public RadioGroup mRgType;
    public TextView mEtCode;
    public AppCompatButton mBtnSubmit;
    public CountDownButton mBtnCode;
    public TextView mBtnForgot;
    public TextView mBtnReg;
    public TextView mBtnWechat;
    public TextView mTvAgree;

    private CheckBox mCkAgree;
    public TextView tvWxLogin;
    public TextView tvWxLoginTitle;


    @Override
    protected void initContentView( View view) {
        super.initContentView(view);

        mLayoutPhone = view.findViewById(R.id.ll_phone);
        mLayoutCode = view.findViewById(R.id.ll_code);
        mLayoutInput = view.findViewById(R.id.ll_input);

        mEtPhone =  view.findViewById(R.id.et_phone);
        mEtCode = view.findViewById(R.id.et_code);
        mBtnSubmit = view.findViewById(R.id.btn_submit);
        mBtnCode = view.findViewById(R.id.btn_code);
        ivClear = view.findViewById(R.id.iv_clear);
        mCkAgree = view.findViewById(R.id.ck_agree);
        tvWxLogin = view.findViewById(R.id.tv_wx_login);
        tvWxLoginTitle = view.findViewById(R.id.tv_wx_login_title);

        // onClick tells these views apart by comparing the clicked view against the same fields,
        // so each view needs both a listener here and a branch there.
        setOnClickListener(mBtnCode,mBtnSubmit,mBtnForgot,mBtnReg,ivClear,tvWxLogin);

        mLayoutPwd = mEtPwd;

        final int radius = AppUtils.dp2px(view.getContext(), 2);
        RoundedColorDrawable drawable = new RoundedColorDrawable(AppUtils
                .getColor(view.getContext(), R.color.white));
        drawable.setRadius(radius);
        drawable.setBorder(AppUtils.getColor(view.getContext(), R.color.divider), 1.0f);
        int[][] states = new int[][]{new int[]{android.R.attr.state_enabled}, new int[]{}};
        int[] colors = new int[]{0, 0};
        ColorStateList colorList = new ColorStateList(states, colors);
        // The submit button starts enabled because the input checks happen inside doSubmit rather
        // than by toggling the button.
        mBtnSubmit.setEnabled(true);

        mTvAgree =  view.findViewById(R.id.tv_agree);
        mTvAgree.getPaint().setAntiAlias(true);
        setOnClickListener(mBtnWechat,mTvAgree);

        // Sets the text CountDownButton shows while it counts down, with %s as a
        // String.format-style slot.
        mBtnCode.setCountDownText("重新获取(%sS)");
        // The watcher is added before the saved phone is restored below, so a restored
        // 11-character number recolors the code button right away.
        mEtPhone.addTextChangedListener(textWatcher);

        // Prefills the phone field from the "login.phone" preference, and an empty or missing
        // value leaves the field as it is.
        String phone = SharedPrefsUtils.getString("login.phone");
        if (!TextUtils.isEmpty(phone)) {
            mEtPhone.setText(phone);
        }

        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("mEtCode", "输入文本之前的状态");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The analytics event fires each time the text becomes exactly six characters
                // long, so typing a seventh and deleting it fires the event again.
                if (s!=null && s.toString().length() == 6)
                    V3Utils.onEvent(getApplicationContext(), "输入验证码", "");

                Log.e("mEtCode", String.format("输入字符数:%s",s.toString().length()));
            }
        });
    }

    /**
     * Sets the code button's hint colour from the phone text length alone: exactly 11 characters
     * gives colorPrimary, and any other length, including empty, gives black_999999. Whether the
     * input is digits is checked only by Utils.validatePhone.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if(editable!=null&&editable.toString().length()==11){
                mBtnCode.setHintTextColor(getResources().getColor(R.color.colorPrimary));
            }else{
                mBtnCode.setHintTextColor(getResources().getColor(R.color.black_999999));
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The base handler runs first, then the clicked view is matched by identity, and a view that
     * matches none of the branches gets no further handling here.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v == mBtnSubmit) {
           doSubmit();
        } else if (v == mBtnCode) {
            doGetCode();
        }else if(v==mTvAgree){
            V3Utils.goAgree(this);
        }else if(v==ivClear){
            mEtPhone.setText("");
        }
        else if(v==tvWxLogin){
            V3Utils.onEvent(getApplicationContext(),"选择微信注册","");
            // The installed-client check comes before the UMShareAPI profile request, and the
            // profile result arrives asynchronously in authListener.
            if (UMShareAPI.get(this).isInstall(this,SHARE_MEDIA.WEIXIN)) {
                UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
            } else {
                DialogUtils.showToast(LoginActivity.this, "错误：您的设备上未安装微信客户端，请安装后再试");
            }
        }
    }



    @Override
    protected void initIntent(Bundle bundle) {
        super.initIntent(bundle);
    }

    /**
     * Runs only when both Utils validators pass, and the agreement box is checked after them, so
     * its toast appears only for a phone and code that are otherwise valid.
     */
    public void doSubmit() {
        if (Utils.validatePhone(mEtPhone) && Utils.validateRequireCode(mEtCode
                )) {
            if(!mCkAgree.isChecked()){
                DialogUtils.showToast(LoginActivity.this, "请您先确认同意《示例应用用户服务协议》");
                return;
            }
            final BaseRequest request = new BaseRequest();
            Map<String, Object> params = request.toMap();
            params.put("phone", mEtPhone.getText().toString());
            params.put("captcha", mEtCode.getText().toString());


            // The login request carries the raw field text, untrimmed, for both phone and captcha.
            LoginCaptchaRequest request2 = new LoginCaptchaRequest();
            request2.phone = mEtPhone.getText().toString();
            request2.captcha = mEtCode.getText().toString();

            RequestUtils.captchaLogin(LoginActivity.this,request2, new ServerBaseObserver<LoginNewResponse>() {
                @Override
                public void onSuccess(LoginNewResponse data) {
                    if (data != null ) {
                        // Copy newToken and uid into new_token and user_id before
                        // DalvodorConfig.onLogin gets the response, so both field pairs carry the
                        // same values.
                        data.new_token = data.newToken;
                        data.user_id = data.uid;
                        // The analytics event fires only after a successful, non-null response.
                        V3Utils.onEvent(getApplicationContext(),"点击注册登录button","");
                        DalvodorConfig.onLogin(data);
                        DialogUtils.showToast(getApplicationContext(), "登录成功");
                        // finish() follows the post directly, so this screen closes whether or not
                        // its own subscriber matches the event type.
                        EventBus.getDefault().post(data);
                        finish();
                    }else{
                        // A success callback with null data counts as a failed login.
                        DialogUtils.showToast(getApplicationContext(), "登录失败,请重试");
                    }
                }

                @Override
                public void onFailure(Throwable throwable, String msg) {
                    DialogUtils.showToast(getApplicationContext(), msg);
                }
            });
        }
    }

    /**
     * Sends only after the phone validates, and the countdown starts in onSuccess, so a failed
     * send shows the server message and starts no countdown.
     */
    public void doGetCode() {
        if (Utils.validatePhone(mEtPhone)) {
            LoginCaptchaRequest request2 = new LoginCaptchaRequest();
            request2.phone = mEtPhone.getText().toString();

            RequestUtils.captchaSend(LoginActivity.this,request2, new ServerBaseObserver<LoginNewResponse>() {
                @Override
                public void onSuccess(LoginNewResponse data) {
                    mBtnCode.start();
                    V3Utils.onEvent(getApplicationContext(),"输入手机号码","");
                    mBtnCode.setTextColor(getResources().getColor(R.color.black_5F6F77));
                    DialogUtils.showToast(LoginActivity.this, "验证码已发送，请注意查收");
                    // Moves focus to the code field so the user can type the received code next.
                    mEtCode.requestFocus();
                }

                @Override
                public void onFailure(Throwable throwable, String msg) {
                    DialogUtils.showToast(LoginActivity.this, msg);
                }
            });
        }

    }

    /**
     * Builds a plain intent for this activity with no extras.
     */
    public static Intent create(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);


        return intent;
    }

    /**
     * Returns true when it started the login screen because DalvodorConfig reports no login, and
     * false when the user is already logged in and nothing is started, so callers can branch on
     * whether login was needed.
     */
    public static boolean go(Context context) {
        if (!DalvodorConfig.isLogin()) {
            context.startActivity(create(context));
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.my_activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on every return to the screen, so a login finished while this activity was in the
     * background closes it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(DalvodorConfig.isLogin()){
            finish();
        }

    }

    /**
     * Unregisters before super.onDestroy, matching the register call in onCreate, so the destroyed
     * activity gets no more events.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Accepts any posted object and finishes only for a LoginResponse, such as the one the WeChat
     * path posts. That path also calls finish() itself.
     */
    @Subscribe
    public void onEventMainThread(Object event) {
        if (event instanceof LoginResponse) {//登录成功
            finish();
        }
    }

    /**
     * Receives the WeChat authorization results: onComplete and onError act, while onStart and
     * onCancel do nothing.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, final Map<String, String> map) {
            // Adds open_type "15" to the map that came back from WeChat authorization, changing
            // that map in place before it is sent as the wxLogin payload.
            map.put("open_type", "15");
            RequestUtils.wxLogin(LoginActivity.this, map, new ServerBaseObserver<LoginResponse>() {
                @Override
                public void onSuccess(LoginResponse data) {
                    // There are three outcomes: null data shows a failure toast, a blank new_token
                    // opens the BindPhoneFragment screen with data.wechat_token and leaves this
                    // activity open, and anything else completes the login as doSubmit does.
                    if (data == null) {
                        DialogUtils.showToast(getApplicationContext(), "登录失败,请重试");
                    } else if (Utils.isBlank(data.new_token)) {
                startActivity(BindPhoneFragment.create(LoginActivity.this, data.wechat_token));
                    } else {
                        DalvodorConfig.onLogin(data);
                        DialogUtils.showToast(getApplicationContext(), "登录成功");
                        EventBus.getDefault().post(data);
                        finish();
                    }
                }

                @Override
                public void onFailure(Throwable t, String msg) {
                    // Shows a fixed message and ignores the server's msg, unlike the captcha
                    // paths, which show msg.
                    DialogUtils.showToast(LoginActivity.this, "提交失败，请重试");
                }
            });
        }



        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Shows the throwable's message in a long toast.
            Toast.makeText( LoginActivity.this,"失败："+throwable.getMessage(),Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };
}
