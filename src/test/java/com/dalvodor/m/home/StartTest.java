/*
 * Launches the app through its launcher intent and follows the splash to the next screen. The
 * first test checks that the first run saves the city list to city.json and goes to the guide with
 * a consent dialog. Agreeing must record consent and open home, and a later launch must go
 * straight home. The second test gets an accepted uid and token from the backend's one-click login
 * and saves them. It then checks that launch keeps a valid login and clears an expired token.
 */
package com.dalvodor.m.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalvodor.m.AppTestBase;
import com.dalvodor.m.R;
import com.dalvodor.m.activity.GuideActivity;
import com.dalvodor.m.activity.HomeActivity;
import com.dalvodor.m.activity.StartActivity;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.locate.CityInfo;
import com.dalvodor.m.locate.CityUtils;
import com.dalvodor.m.utilities.SharedPrefsUtils;
import com.dalvodor.m.view.upgrade.FirstDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The launcher's splash, the first-run consent and the saved login check. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    private static StartActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Confirms StartActivity is the launcher entry, then starts it with that same intent.
        assertEquals(StartActivity.class.getName(), intent.getComponent().getClassName());
        return start(StartActivity.class, intent);
    }

    @Test
    public void firstRunAsksConsentThenLaterLaunchesGoHome() {
        File cityFile = new File(RuntimeEnvironment.getApplication().getFilesDir(), "city.json");
        // The file must not exist yet, so its presence below is caused by this launch.
        assertFalse(cityFile.exists());

        StartActivity splash = launch();
        // the stand-in's city list is kept on the device
        assertTrue(cityFile.exists());
        List<String> names = new ArrayList<>();
        for (CityInfo c : CityUtils.getCityList(splash)) {
            names.add(c.name);
        }
        assertEquals("[南京, 盐城, 沭阳]", names.toString());

        // Lets the splash's delayed step run; after it the guide is started and the splash
        // finishes.
        idleFor(900);
        GuideActivity guide = next(splash);
        assertTrue(splash.isFinishing());
        FirstDialog consent = (FirstDialog) guide.getFragmentManager().findFragmentByTag(FirstDialog.class.getName());
        View dialog = consent.getDialog().getWindow().getDecorView();
        assertTrue(text(dialog).contains("《示例用户隐私协议》"));
        TextView agree = dialog.findViewById(R.id.btn_right);
        assertEquals("同意", agree.getText().toString());
        agree.performClick();
        idle();
        // Agreeing stores first_login_state as false; the default true is what the read returns
        // when the key is missing.
        assertFalse(SharedPrefsUtils.getBoolean("first_login_state", true));
        HomeActivity home = next(guide);
        assertTrue(guide.isFinishing());
        assertTrue(text(home).contains("南京买房攻略"));

        StartActivity again = launch();
        idleFor(900);
        // The second launch starts HomeActivity instead of the guide, because consent is already
        // recorded.
        Intent nextScreen = shadowOf(again).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), nextScreen.getComponent().getClassName());
    }

    @Test
    public void savedLoginIsCheckedAtStart() throws Exception {
        // Signs in once against the backend to get a uid and token that it accepts.
        JsonObject user = JsonParser.parseString(get("forestage/v1.0/login/one-click-login?oneClickToken=13800006001"))
                .getAsJsonObject().getAsJsonObject("data");
        String uid = user.get("uid").getAsString();

        saveLogin(uid, user.get("token").getAsString());
        launch();
        assertTrue(DalvodorConfig.isLogin());

        // Same uid with a token the backend rejects: the start check signs out and removes the
        // token from userinfo.
        saveLogin(uid, "expired-token");
        launch();
        assertFalse(DalvodorConfig.isLogin());
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE).contains("token"));
    }

    /** A login kept from an earlier session, as the app reads it at start. */
    private static void saveLogin(String uid, String token) {
        RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
                .putString("uid", uid).putString("token", token).commit();
        // initUserInfo loads these prefs into DalvodorConfig, so the login state is set before
        // launch runs its check.
        DalvodorConfig.initUserInfo();
    }
}
