package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Bytedance AppLog analytics SDK. Nothing is reported; calls are logged.
 */
public class AppLog {

    static final String TAG = "AppLog";

    public static void init(Context context, InitConfig config) {
        Log.i(TAG, "init " + config.appId + " channel " + config.channel);
    }

    public static void setEnableLog(boolean enable) {
        Log.i(TAG, "enable log " + enable);
    }

    public static void setUserUniqueID(String id) {
        Log.i(TAG, "user " + id);
    }
}
