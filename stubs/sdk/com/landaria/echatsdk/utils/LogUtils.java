package com.landaria.echatsdk.utils;

import android.util.Log;

/**
 * Stand-in for the EChat chat SDK's logger. Info lines are written only in debug mode.
 */
public class LogUtils {

    public static boolean debug;

    public static void iTag(String tag, String msg) {
        if (debug) {
            Log.i(tag, msg);
        }
    }

    public static void wTag(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void eTag(String tag, Exception e) {
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }
}
