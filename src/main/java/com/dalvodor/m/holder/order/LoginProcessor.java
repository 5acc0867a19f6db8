/*
 * Logs a user in before an order, trying carrier one-tap login first and falling back to a
 * phone-and-captcha dialog. doOnePass asks the QuickLogin SDK held on the application for a token;
 * on success prefetchNumber fetches the carrier token, stores it on the application and calls
 * onceLogin on the UI thread. If one-tap is switched off or any step fails, showOrder1902 opens an
 * OrderDialog whose submit calls newLogin. Both login paths store the response with
 * DalvodorConfig.onLogin and then call the config's order-success callback. The getToken flag and
 * the dialogFragment field carry state between these asynchronous callbacks.
 */
package com.dalvodor.m.holder.order;

import android.util.Log;

import com.dalvodor.m.MNEApplication;
import com.dalvodor.m.base.BaseActivity;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.fragment.HouseMatch3Fragment;
import com.dalvodor.m.holder.DetailBottomVH;
import com.dalvodor.m.model.login.LoginCaptchaRequest;
import com.dalvodor.m.model.login.LoginOnceRequest;
import com.dalvodor.m.model.newproduct.LoginNewResponse;
import com.dalvodor.m.utilities.DialogUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.ToastUtils;
import com.dalvodor.m.view.order.OrderDialog;
import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LoginProcessor {
    BaseActivity activity;

    /**
     * Application object shared across screens: it holds the QuickLogin instance, the isQuickLogin
     * switch and the last carrier token in YDToken.
     */
    MNEApplication app;


    /**
     * The quickLogin argument is not stored; every SDK call goes through app.quickLogin instead.
     */
    public LoginProcessor(BaseActivity activity, QuickLogin quickLogin) {
        this.activity = activity;
        app = (MNEApplication) activity.getApplicationContext();
    }

    public static final String TAG = "QuickLogin";

    /**
     * Set while a number prefetch is in flight, so repeated calls do not start a second prefetch.
     * The success and error callbacks clear it.
     */
    boolean getToken = false;

    /**
     * Captcha dialog last opened by showOrder1902. It stays null until the fallback path runs,
     * which is why newLogin checks it before dismissing.
     */
    OrderDialog dialogFragment = null;


    /**
     * Fetches the carrier token and, when accessCode is non-null, completes one-tap login with it.
     * A null accessCode only refreshes app.YDToken. If the SDK reports an error, the SDK page is
     * closed and the captcha dialog opens.
     */
    public void prefetchNumber(DetailBottomVH.Config config, String accessCode) {
        if (!getToken) {
            getToken = true;
            QuickLoginPreMobileListener mPreLoginListener = new QuickLoginPreMobileListener() {
                @Override
                public void onGetMobileNumberSuccess(final String YDToken, final String mobileNumber) {
                    Log.d(TAG, "[onGetMobileNumberSuccess]callback mobileNumber is:" + mobileNumber + activity);
                    getToken = false;

                    // Once stored here, onceLogin uses this token in preference to its own token
                    // argument.
                    app.YDToken = YDToken;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "[onGetMobileNumberSuccess]callback 一键登录");
                            // Null comes from the retry in onceLogin's failure handler, so that
                            // path only refreshes the token and does not start a second login.
                            if (accessCode != null) {

                                onceLogin(YDToken, accessCode, config);
                            }
                        }
                    });
                }

                @Override
                public void onGetMobileNumberError(final String YDToken, final String msg) {
                    Log.e(TAG, "[onGetMobileNumberError]callback error msg is:" + msg);
                    getToken = false;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The SDK's authorization page is closed first so the captcha dialog
                            // is not hidden behind it.
                            if (app.quickLogin != null)
                                app.quickLogin.quitActivity();

                            showOrder1902(config);

                        }
                    });
                }
            };
            app.quickLogin.prefetchMobileNumber(mPreLoginListener);
        }
    }

    /**
     * When app.isQuickLogin is false, the captcha dialog opens at once. Otherwise onePass asks for
     * an access code, and the flow continues in prefetchNumber.
     */
    public void doOnePass(DetailBottomVH.Config config) {
        if (app.isQuickLogin) {
            DialogUtils.showToast(activity, "加载中");
            QuickLoginTokenListener loginListener = new QuickLoginTokenListener() {
                @Override
                public boolean onExtendMsg(JSONObject arg) {
                    return super.onExtendMsg(arg);
                }

                @Override
                public void onGetTokenSuccess(final String YDToken, final String accessCode) {
                    Log.d(TAG, "yd token and accessCode received");
                    DialogUtils.showToast(activity, "登录中...");

                    // The token passed to this callback is not forwarded; the token fetched by
                    // prefetchNumber replaces it.
                    prefetchNumber(config, accessCode);


                }

                @Override
                public void onGetTokenError(final String YDToken, final String msg) {
                    Log.d(TAG, "获取运营商token失败" + ":" + msg);

                    showOrder1902(config);


                }

                // A cancel shows nothing further, so no login or order callback runs.
                @Override
                public void onCancelGetToken() {
                    Log.d(TAG, "用户取消登录");
                }
            };
            app.quickLogin.onePass(loginListener);
        } else {
            showOrder1902(config);
        }
    }

    /**
     * Sends both one-tap tokens to the server. The token argument is used only while app.YDToken
     * is null.
     */
    public void onceLogin(String token, String accessToken, DetailBottomVH.Config config) {
        LoginOnceRequest request = new LoginOnceRequest();
        request.oneClickAccessToken = accessToken;

        if (app.YDToken != null) {
            Log.e(TAG, "[获取运营商token onGetMobileNumberError]用了YDToken");

            request.oneClickToken = app.YDToken;
        } else {
            request.oneClickToken = token;
        }

        RequestUtils.newOneClickLogin(activity, request, new ServerBaseObserver<LoginNewResponse>() {
            @Override
            public void onSuccess(final LoginNewResponse data) {
                // Both field pairs hold the same values when the response is handed to
                // DalvodorConfig.onLogin.
                data.new_token = data.newToken;
                data.user_id = data.uid;
                DalvodorConfig.onLogin(data);
                ToastUtils.hide(activity);
                if (app.quickLogin != null)
                    app.quickLogin.quitActivity();
                // The order-success callback is optional, so a config without one just ends after
                // login.
                if (config.getOrderSuccess() != null) {
                    config.getOrderSuccess().success();
                }
            }

            @Override
            public void onFailure(Throwable e, String errorEvent) {
                DialogUtils.showToast(activity, "登录超时，请重试!");
                if (app.quickLogin != null)
                    app.quickLogin.quitActivity();
                // Retries the prefetch with a null access code. This refreshes the stored carrier
                // token without logging in; if the prefetch fails, the captcha dialog opens
                // instead.
                prefetchNumber(config, null);
            }
        });
    }

    /**
     * Opens the captcha dialog with no config. Only onOrder acts; the phone and code callbacks do
     * nothing here.
     */
    public void showOrder1902(DetailBottomVH.Config config) {

        if (activity != null) {
            ToastUtils.hide(activity);
        }

        dialogFragment = OrderDialog.create(null, new OrderDialog.OrderListener() {

            @Override
            public void onGetPhone() {

            }

            @Override
            public void onOrder(HouseMatch3Fragment.OrderRequest1 request) {
                LoginCaptchaRequest request1 = new LoginCaptchaRequest();
                request1.phone = request.phone;
                request1.captcha = request.captcha;
                newLogin(request1, config);
            }

            @Override
            public void onGetCode() {

            }
        });

        dialogFragment.setRx(activity);
        dialogFragment.show(activity.getFragmentManager(), false);
    }

    /**
     * Logs in with phone and captcha. On success it hides the loading dialog, closes the captcha
     * dialog, runs the order-success callback and posts the response on the EventBus. On failure
     * it toasts the server's error text and leaves the dialog open so the user can retry.
     */
    public void newLogin(LoginCaptchaRequest request, DetailBottomVH.Config config) {

        RequestUtils.captchaLogin(activity, request, new ServerBaseObserver<LoginNewResponse>() {
            @Override
            public void onSuccess(final LoginNewResponse data) {
                data.new_token = data.newToken;
                data.user_id = data.uid;
                DalvodorConfig.onLogin(data);
                activity.hideLoadingDialog();
                if (dialogFragment != null)
                    dialogFragment.dismiss();
                if (config.getOrderSuccess() != null)
                    config.getOrderSuccess().success();
                EventBus.getDefault().post(data);
            }


            @Override
            public void onFailure(Throwable e, String errorEvent) {
                DialogUtils.showToast(activity, errorEvent);

            }
        });
    }
}
