/*
 * Static helpers that read display metrics, resources, package data and the notification setting
 * from the Context passed in; none of them keeps state between calls.
 */
package com.dalvodor.m.utilities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

/**
 * App-wide helpers: sizes, resources, the app's version and its notification setting.
 */
public class AppUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel instead of truncating. For
        // example, 1dp at density 1.5 is 1.5 + 0.5 = 2px, and 16dp at density 2.75 is 44.0 + 0.5 =
        // 44px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        // Both sizes come from the current display metrics, so width and height swap when the
        // device rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    public static void tintDrawable(Drawable drawable, int color) {
        // mutate() gives this drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource.
        drawable.mutate().setTint(color);
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Looks up the app's own package, so the checked exception is rewrapped as unchecked
            // and callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    /** The app's version name, e.g. "1.0". */
    public static String getAppVersion(Context context) {
        return getPackageInfo(context).versionName;
    }

    /** Whether the user lets this app post notifications. */
    public static boolean isOn(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Opens the system page where this app's notifications are switched on. */
    public static void initClickListener(Context context) {
        // Settings.EXTRA_APP_PACKAGE tells the settings screen which app's page to show, and the
        // caller's Context starts it.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        context.startActivity(intent);
    }

    public static void showToast(Context context, String text) {
        ToastUtils.showToast(context, text);
    }
}
