/*
 * Logs a user in and then shows a first-order confirmation, using the same one-tap-then-captcha
 * login flow as LoginProcessor. After either login succeeds, loadFirstDesc sends config.orderMap
 * to the first-popup request and passes the response to an OrderOnceConfirmDialog. That dialog's
 * onOk builds an OrderSuccessDialogV1902 from the returned texts, and only its button runs the
 * config's order-success callback. The captcha fallback enters through preShowOrder, passes the
 * config into the OrderDialog and reports analytics events through the stored context. The
 * getToken flag, dialogFragment and onceConfirmDialog carry state between the asynchronous
 * callbacks.
 */
package com.dalvodor.m.holder.order;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;

import com.dalvodor.m.MNEApplication;
import com.dalvodor.m.base.BaseActivity;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.fragment.HouseMatch3Fragment;
import com.dalvodor.m.holder.DetailBottomVH;
import com.dalvodor.m.model.login.LoginCaptchaRequest;
import com.dalvodor.m.model.login.LoginOnceRequest;
import com.dalvodor.m.model.newproduct.LoginNewResponse;
import com.dalvodor.m.model.order.FistOrderConfirmResponse;
import com.dalvodor.m.model.request.BasePostRequest;
import com.dalvodor.m.utilities.DialogUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.ToastUtils;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.order.OrderDialog;
import com.dalvodor.m.view.order.OrderOnceConfirmDialog;
import com.dalvodor.m.view.order.OrderSuccessDialogV1902;
import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class OrderProcessor {
    BaseActivity activity;
    /**
     * Context used only for analytics events: TCEvent2, TCEvent3 and V3Utils.onEvent.
     */
    Context context;
    MNEApplication app;

    /**
     * Held so the confirm dialog's own onOk callback can dismiss it after the success dialog is
     * shown.
     */
    OrderOnceConfirmDialog onceConfirmDialog = null;

    /**
     * The quickLogin argument is not stored; SDK calls go through app.quickLogin, so both
     * constructors build the same object.
     */
    public OrderProcessor(BaseActivity activity, QuickLogin quickLogin, Context context) {
        this.activity = activity;
        this.context = context;
        app = (MNEApplication) activity.getApplicationContext();

    }

    public OrderProcessor(BaseActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
        app = (MNEApplication) activity.getApplicationContext();
    }

    public static final String TAG = "QuickLogin";

    /**
     * Asks the server for the confirmation content, sending the order fields in config.orderMap. A
     * failed request shows nothing and calls no callback, so the flow ends after login.
     */
    public void loadFirstDesc(DetailBottomVH.Config config) {
        RequestUtils.firstPopup(activity, config.orderMap, new ServerBaseObserver<FistOrderConfirmResponse>() {
            @Override
            public void onSuccess(final FistOrderConfirmResponse data) {
                showConfirm(config, data);
            }

            @Override
            public void onFailure(Throwable e, String errorEvent) {

            }
        });
    }

    public void showConfirm(DetailBottomVH.Config config, FistOrderConfirmResponse data) {

        onceConfirmDialog = OrderOnceConfirmDialog.create(data, config, new OrderOnceConfirmDialog.OrderListener() {
            @Override
            public void onOk(LoginNewResponse data) {

                DetailBottomVH.Config config1 = new DetailBottomVH.Config();
                config1.orderTitle = data.title;
                config1.orderDesc = data.prompt;
                config1.orderTip = data.tips;
                config1.submitText = data.button;
                config1.orderDescGravity = Gravity.LEFT;
                activity.hideLoadingDialog();
                // The success dialog's button calls the callback on the original config, because
                // config1 carries only display texts.
                OrderSuccessDialogV1902.create(config1, new OrderSuccessDialogV1902.OrderListener() {
                    @Override
                    public void onOk() {
                        if (config.getOrderSuccess() != null)
                            config.getOrderSuccess().success();
                    }
                }).show(activity, false);
                // The confirm dialog is dismissed only after the success dialog is already
                // showing.
                if (onceConfirmDialog != null)
                    onceConfirmDialog.dismiss();

            }
        });

        onceConfirmDialog.setBaseActivity(activity);
        onceConfirmDialog.show(activity, false);
    }

    /**
     * Set while a number prefetch is in flight, so repeated calls do not start a second prefetch.
     * Both the success and the error callback clear it.
     */
    boolean getToken = false;

    OrderDialog dialogFragment = null;


    /**
     * Fetches the carrier token, storing it in app.YDToken, and finishes one-tap login when
     * accessCode is non-null. A null accessCode only refreshes the token. On an SDK error the SDK
     * page is closed and the captcha dialog opens.
     */
    public void prefetchNumber(DetailBottomVH.Config config, String accessCode) {
        if (!getToken) {
            getToken = true;
            QuickLoginPreMobileListener mPreLoginListener = new QuickLoginPreMobileListener() {
                @Override
                public void onGetMobileNumberSuccess(final String YDToken, final String mobileNumber) {
                    Log.d(TAG, "[onGetMobileNumberSuccess]callback mobileNumber is:" + mobileNumber + activity);
                    getToken = false;

                    app.YDToken = YDToken;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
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
                            // Closes the SDK authorization page so the captcha dialog is not
                            // hidden behind it.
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
     * Uses one-tap login when app.isQuickLogin is true; otherwise it goes to the captcha dialog
     * through preShowOrder. A cancelled token request only logs.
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

                    // The token from this callback is not forwarded; prefetchNumber's token
                    // replaces it.
                    prefetchNumber(config, accessCode);



                }

                @Override
                public void onGetTokenError(final String YDToken, final String msg) {
                    Log.d(TAG, "获取运营商token失败" + ":" + msg);

                    preShowOrder(config);


                }

                @Override
                public void onCancelGetToken() {
                    Log.d(TAG, "用户取消登录");
                }
            };
            app.quickLogin.onePass(loginListener);
        } else {
            preShowOrder(config);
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
        } else
            request.oneClickToken = token;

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
                // Instead of calling the order-success callback directly, it loads the
                // confirmation step, so success is reached only through the success dialog's
                // button.
                loadFirstDesc(config);
                EventBus.getDefault().post(data);
            }

            @Override
            public void onFailure(Throwable e, String errorEvent) {
                DialogUtils.showToast(activity, "登录超时，请重试!");
                if (app.quickLogin != null)
                    app.quickLogin.quitActivity();
               // Refreshes the stored carrier token without logging in again; if the prefetch
               // fails, the captcha dialog opens.
               prefetchNumber(config, null);
            }
        });
    }

    public void preShowOrder(DetailBottomVH.Config config) {

        BasePostRequest request = new BasePostRequest();
        request.toMap().putAll(config.orderMap);

        showOrder1902(config);
    }

    public void showOrder1902(DetailBottomVH.Config config) {

        if (activity != null) {
            ToastUtils.hide(activity);
        }

        // Unlike the LoginProcessor version, this dialog gets the config, and its phone and code
        // callbacks report analytics events.
        dialogFragment = OrderDialog.create(config, new OrderDialog.OrderListener() {

            @Override
            public void onGetPhone() {
                config.TCEvent2(context);
            }

            @Override
            public void onOrder(HouseMatch3Fragment.OrderRequest1 request) {

                if (!TextUtils.isEmpty(request.remark)) {

                }

                // Order fields are merged into the dialog's request map, but only the phone and
                // captcha are copied into the login request.
                request.toMap().putAll(config.orderMap);
                LoginCaptchaRequest request1 = new LoginCaptchaRequest();
                request1.phone = request.phone;
                request1.captcha = request.captcha;

                newLogin(request1, config);
            }

            @Override
            public void onGetCode() {
                config.TCEvent3(context);
                // The event is sent only when the config reports new-point entries; its name comes
                // from the second entry of getNewPoint().
                if (config.newPointLengthMoreZero())
                    V3Utils.onEvent(context, config.getNewPoint()[1], "", config.getTCEventPair());
            }
        });

        dialogFragment.setRx(activity);
        dialogFragment.show(activity.getFragmentManager(), false);
    }

    /**
     * Logs in with phone and captcha. On success it clears the code from the dialog, dismisses it
     * and continues to the confirmation step. On failure it toasts the server's error text and
     * leaves the dialog open so the user can retry.
     */
    public void newLogin(LoginCaptchaRequest request, DetailBottomVH.Config config) {

        RequestUtils.captchaLogin(activity, request, new ServerBaseObserver<LoginNewResponse>() {
            @Override
            public void onSuccess(final LoginNewResponse data) {
                data.new_token = data.newToken;
                data.user_id = data.uid;
                DalvodorConfig.onLogin(data);
                activity.hideLoadingDialog();
                if (dialogFragment != null) {
                    dialogFragment.removeCode();
                    dialogFragment.dismiss();
                }

                loadFirstDesc(config);
                // Posts the login response on the default EventBus, as the one-tap path does, for
                // any registered listeners.
                EventBus.getDefault().post(data);
            }


            @Override
            public void onFailure(Throwable e, String errorEvent) {
                DialogUtils.showToast(activity, errorEvent);

            }
        });
    }
}
