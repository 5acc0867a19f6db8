package com.tendcloud.dot;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for TalkingData's fragment page tracking. It only logs what it is told.
 */
public class DotFragmentManager {

    private static final String TAG = "DotFragmentManager";

    public static void onViewCreated(Fragment fragment, View view, Bundle savedInstanceState) {
        Log.d(TAG, "view created: " + fragment.getClass().getName());
    }

    public static void onVisibilityChangedToUser(Fragment fragment, boolean isVisibleToUser, boolean isHint) {
        Log.d(TAG, fragment.getClass().getName() + " visible to user: " + isVisibleToUser);
    }
}
