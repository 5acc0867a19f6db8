package com.netease.nis.quicklogin.listener;

import org.json.JSONObject;

/**
 * Stand-in for NetEase quick login's one-pass token callback.
 */
public abstract class QuickLoginTokenListener {

    public abstract void onGetTokenSuccess(String YDToken, String accessCode);

    public abstract void onGetTokenError(String YDToken, String msg);

    public abstract void onCancelGetToken();

    /**
     * Extra messages from the authorisation screen; returns whether the listener handled it.
     */
    public boolean onExtendMsg(JSONObject extendMsg) {
        return false;
    }
}
