package com.bytedance.applog;

import android.util.Log;

/**
 * Stand-in for the Bytedance AppLog event helper. Events are only logged.
 */
public class GameReportHelper {

    public static void onEventRegister(String method, boolean isSuccess) {
        Log.i(AppLog.TAG, "register " + method + " " + isSuccess);
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel,
                                       String currency, boolean isSuccess, int amount) {
        Log.i(AppLog.TAG, "purchase " + type + " " + name + " " + id + " x" + num + " " + channel + " "
                + currency + amount + " " + isSuccess);
    }
}
