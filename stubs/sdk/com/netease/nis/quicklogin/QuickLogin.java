package com.netease.nis.quicklogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

/**
 * Stand-in for NetEase's carrier one-tap sign-in. There is no carrier here: the masked number
 * comes from the system property quicklogin.mobile and the token from quicklogin.token. With a
 * property empty the matching call answers its error callback, as on a phone without a carrier.
 * Answers are posted to the main thread, as the real SDK answers asynchronously.
 */
public class QuickLogin {

    private static QuickLogin instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String businessId;

    private QuickLogin(String businessId) {
        this.businessId = businessId;
    }

    public static QuickLogin getInstance(Context context, String businessId) {
        if (instance == null) {
            instance = new QuickLogin(businessId);
        }
        return instance;
    }

    /**
     * The stand-in shows no authorisation screen, so the screen's look is not used.
     */
    public void setUnifyUiConfig(UnifyUiConfig config) {
    }

    public void prefetchMobileNumber(final QuickLoginPreMobileListener listener) {
        final String mobile = System.getProperty("quicklogin.mobile", "");
        final String token = System.getProperty("quicklogin.token", "");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(mobile)) {
                    listener.onGetMobileNumberError(null, "no carrier network (" + businessId + ")");
                } else {
                    listener.onGetMobileNumberSuccess(token, mobile);
                }
            }
        });
    }

    public void onePass(final QuickLoginTokenListener listener) {
        final String token = System.getProperty("quicklogin.token", "");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    listener.onGetTokenError(null, "no carrier token (" + businessId + ")");
                } else {
                    listener.onGetTokenSuccess(token, token);
                }
            }
        });
    }

    /**
     * The stand-in opens no authorisation screen, so there is nothing to close.
     */
    public void quitActivity() {
    }
}
