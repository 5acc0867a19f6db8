package com.netease.nis.quicklogin;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

/**
 * Stand-in for NetEase's carrier one-tap sign-in. There is no carrier here: the masked number
 * comes from the system property quicklogin.mobile and the token from quicklogin.token. With a
 * property empty the matching call answers its error callback, as on a phone without a carrier.
 * Answers are posted to the main thread, as the real SDK answers asynchronously. With a token,
 * onePass shows a plain authorisation screen (the masked number and the config's custom views)
 * until quitActivity; its user accepts at once, unless a custom view quits the screen first.
 */
public class QuickLogin {

    private static QuickLogin instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String businessId;
    private UnifyUiConfig uiConfig;
    private Dialog page;
    private Runnable pendingAnswer;

    private QuickLogin(String businessId) {
        this.businessId = businessId;
    }

    public static QuickLogin getInstance(Context context, String businessId) {
        if (instance == null) {
            instance = new QuickLogin(businessId);
        }
        return instance;
    }

    public void setUnifyUiConfig(UnifyUiConfig config) {
        uiConfig = config;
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
        // The real SDK shows its own authorisation page and answers only after the user taps to
        // sign in. This stub shows a screen only when a token is set and the config has at least
        // one custom view, building it on that view's context. It posts the answer at once,
        // whether or not a screen was shown.
        if (!TextUtils.isEmpty(token) && uiConfig != null && !uiConfig.customViews.isEmpty()) {
            showPage(uiConfig.customViews.get(0).getContext());
        }
        pendingAnswer = new Runnable() {
            @Override
            public void run() {
                pendingAnswer = null;
                if (TextUtils.isEmpty(token)) {
                    listener.onGetTokenError(null, "no carrier token (" + businessId + ")");
                } else {
                    listener.onGetTokenSuccess(token, token);
                }
            }
        };
        handler.post(pendingAnswer);
    }

    private void showPage(Context context) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView number = new TextView(context);
        number.setText(System.getProperty("quicklogin.mobile", ""));
        content.addView(number);
        for (View v : uiConfig.customViews) {
            if (v.getParent() != null) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            content.addView(v);
        }
        page = new Dialog(context);
        page.setContentView(content);
        page.show();
    }

    /**
     * Closes the authorisation screen; a sign-in not yet answered is dropped.
     */
    public void quitActivity() {
        if (pendingAnswer != null) {
            handler.removeCallbacks(pendingAnswer);
            pendingAnswer = null;
        }
        if (page != null) {
            page.dismiss();
            page = null;
        }
    }
}
