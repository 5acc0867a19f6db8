/*
 * Only logs to logcat, where TalkingData's agent records analytics events.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for TalkingData's analytics agent. Events and page views are only logged.
 */
public class TCAgent {

    private static final String TAG = "TCAgent";

    public static void onEvent(Context context, String eventId, String label, Map<String, Object> params) {
        Log.i(TAG, "event " + eventId + " [" + label + "] " + params);
    }

    public static void onPageStart(Context context, String pageName) {
        Log.i(TAG, "page start " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.i(TAG, "page end " + pageName);
    }
}
