package com.netease.nis.quicklogin.listener;

import android.app.Activity;

/**
 * Stand-in for NetEase quick login's authorisation-screen lifecycle callbacks.
 */
public interface ActivityLifecycleCallbacks {

    void onCreate(Activity activity);

    void onResume(Activity activity);

    void onStart(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);
}
