/*
 * Runtime permission helpers: check before asking, ask through a framework Fragment, then read the
 * grant results that come back.
 */
package com.dalvodor.m.utilities;

import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtils {

    public static boolean hasPermissions(Context context, String... permissions) {
        // Stops at the first permission not granted. With no permissions passed, the loop does
        // nothing and the answer is true.
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Fragment fragment, int requestCode, String... permissions) {
        // The answer arrives in the fragment's onRequestPermissionsResult with the same
        // requestCode, where isGraned can read it.
        fragment.requestPermissions(permissions, requestCode);
    }

    /**
     * True when every requested permission was granted.
     */
    public static boolean isGraned(String[] permissions, int[] grantResults) {
        if (grantResults.length == 0) {
            // The system delivers an empty result array when the request was interrupted, so it
            // counts as not granted.
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
