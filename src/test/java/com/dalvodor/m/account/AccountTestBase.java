/*
 * Helpers for the account tests: opening the home screen on its third tab, checking which screens
 * a screen asked to start, and calling the server as the logged-in user.
 */
package com.dalvodor.m.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalvodor.m.AppTestBase;
import com.dalvodor.m.activity.HomeActivity;
import com.dalvodor.m.config.DalvodorConfig;

import org.robolectric.RuntimeEnvironment;

/** What the account tests share: the My tab, the screens it started, the stand-in's answers for the user. */
abstract class AccountTestBase extends AppTestBase {

    static HomeActivity myTab() {
        HomeActivity home = start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // Child 2 of the bottom tab bar is the My tab. The idle() after the click lets the tab
        // load.
        home.mBottomTab.getChildAt(2).performClick();
        idle();
        // Forget the permission request the home screen makes at start.
        while (shadowOf(home).getNextStartedActivity() != null) {
        }
        return home;
    }

    /** Whether {@code from} asked Android to start a screen of class {@code cls}. */
    static boolean started(Activity from, Class<?> cls) {
        // Drains the started-intent queue while searching. Intents checked here are gone for
        // next() and for any later started() call.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                return true;
            }
        }
        return false;
    }

    /** The stand-in's raw answer to {@code path} for the logged-in user. */
    static String api(String path) {
        // Appends the uid and token from DalvodorConfig, using & when the path already has a
        // query. For example, a?x=1 becomes a?x=1&uid=…&token=….
        return get(path + (path.contains("?") ? "&" : "?") + "uid=" + DalvodorConfig.uid + "&token=" + DalvodorConfig.token);
    }
}
