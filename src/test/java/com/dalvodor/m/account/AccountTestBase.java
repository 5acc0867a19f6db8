package com.dalvodor.m.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.dalvodor.m.AppTestBase;
import com.dalvodor.m.R;
import com.dalvodor.m.activity.HomeActivity;
import com.dalvodor.m.activity.LoginActivity;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.utilities.SharedPrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** What the account tests share: the captchas the stand-in issued, SMS login, the My tab. */
abstract class AccountTestBase extends AppTestBase {

    /** The captchas the stand-in issued (it prints each one), by phone. */
    static final Map<String, String> codes = new ConcurrentHashMap<>();
    private PrintStream out;

    /**
     * The app keeps its preferences, and ButterKnife its click gate, in static fields that outlive
     * a test: start each test from this run's own preferences and an open gate.
     */
    @Before
    public void freshStatics() {
        SharedPrefsUtils.sharedPreferences = null;
        DalvodorConfig.init(RuntimeEnvironment.getApplication());
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @Before
    public void watchCodes() {
        out = System.out;
        final Pattern p = Pattern.compile("\\[backend\\] captcha for (\\d+): (\\d+)");
        System.setOut(new PrintStream(out, true) {
            @Override
            public void println(String x) {
                Matcher m = p.matcher(String.valueOf(x));
                if (m.find()) {
                    codes.put(m.group(1), m.group(2));
                }
                super.println(x);
            }
        });
    }

    @After
    public void restoreOut() {
        System.setOut(out);
    }

    static HomeActivity myTab() {
        HomeActivity home = start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.mBottomTab.getChildAt(2).performClick();
        idle();
        // Forget the permission request the home screen makes at start.
        while (shadowOf(home).getNextStartedActivity() != null) {
        }
        return home;
    }

    /** Logs in with the SMS code the stand-in sends to {@code phone}, on the app's login screen. */
    static void logIn(String phone) {
        LoginActivity login = start(LoginActivity.class, LoginActivity.create(RuntimeEnvironment.getApplication()));
        type(login, R.id.et_phone, phone);
        click(login, R.id.btn_code);
        type(login, R.id.et_code, codes.get(phone));
        ((CheckBox) login.findViewById(R.id.ck_agree)).setChecked(true);
        click(login, R.id.btn_submit);
        if (!DalvodorConfig.isLogin()) {
            throw new AssertionError("login as " + phone + " failed");
        }
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Whether {@code from} asked Android to start a screen of class {@code cls}. */
    static boolean started(Activity from, Class<?> cls) {
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                return true;
            }
        }
        return false;
    }

    /** The stand-in's raw answer to {@code path} for the logged-in user. */
    static String api(String path) {
        try (InputStream in = new URL(server.url() + path + (path.contains("?") ? "&" : "?")
                + "uid=" + DalvodorConfig.uid + "&token=" + DalvodorConfig.token).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
