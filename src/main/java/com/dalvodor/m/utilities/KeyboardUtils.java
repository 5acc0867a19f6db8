/*
 * A single wrapper that passes the activity and touch event on to Utils.autoHideSoftKB.
 */
package com.dalvodor.m.utilities;

import android.app.Activity;
import android.view.MotionEvent;

/**
 * Soft keyboard helpers.
 */
public class KeyboardUtils {

    /** Hides the keyboard when a touch goes down outside the focused text field. */
    public static void autoHideSoftInput(Activity activity, MotionEvent event) {
        Utils.autoHideSoftKB(activity, event);
    }
}
