/*
 * Gives every test the same starting point and the same tools. There is one backend server per
 * JVM, and the app's base-URL properties point at it. I/O work runs inline, so a request's answer
 * waits on the main looper. Each test gets a connected Wi-Fi network and the static state of a
 * freshly started app. Tests open screens with start, host and next, and run pending main-thread
 * work with idle or idleFor. They find and tap views by their shown text, and they read the
 * server's recorded captchas and orders by reflection. logIn chains these into a full SMS sign-in,
 * so both @Before methods must have run before it.
 */
package com.dalvodor.m;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.dalvodor.m.activity.LoginActivity;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.utilities.SharedPrefsUtils;
import com.dalvodor.m.utilities.location.LocationUtils;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * What the tests share: the backend stand-in (one per test JVM, on a free port, with the app's
 * base URLs pointed at it), requests run in order on the main thread, and ways to start screens,
 * follow the screens they open and read what they show; each test starts from the static state of
 * a new app process; the stand-in's captchas and orders, and sign-in through the app's SMS login.
 */
public abstract class AppTestBase {

    /**
     * Static so that it outlives each test instance. JUnit builds a new instance per test, but the
     * server is started only when this field is still null.
     */
    protected static BackendServer server;

    @Before
    public void startBackend() {
        if (server == null) {
            // Port 0 asks for any free port. url() is read only after start, so the properties
            // carry the port actually in use.
            server = BackendServer.start(0);
            // Both the api and the mapi base point at the same server, so that server has to
            // answer the paths of both.
            System.setProperty("dalvodor.api.url", server.url());
            System.setProperty("dalvodor.mapi.url", server.url());
        }
        // Reset for every test because RxJavaPlugins is static. With trampoline, work subscribed
        // on Schedulers.io() runs on the calling thread. Results the app posts to the main looper
        // then wait only for idle().
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // A phone's connected network has a type name; Robolectric's default one has none.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // Set by reflection because ShadowNetworkInfo.newInstance takes no type name.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Installed again in each test because Robolectric resets its shadows between tests.
        shadowOf(cm).setActiveNetworkInfo(wifi);
    }

    /**
     * What a new app process starts without: the statics an earlier test's app left behind (the
     * cached preferences, the city and location, the login read from them, the event bus, the
     * location client) and ButterKnife's closed click gate.
     */
    @Before
    public void freshProcess() {
        SharedPrefsUtils.sharedPreferences = null;
        DalvodorConfig.currentCityCode = 0;
        DalvodorConfig.gaodeCode = null;
        DalvodorConfig.aMapLocation = null;
        // init runs after the fields above are cleared. The login state it reads therefore comes
        // from this test's preferences, not from values an earlier test left in the statics.
        DalvodorConfig.init(RuntimeEnvironment.getApplication());
        // A null defaultInstance makes EventBus.getDefault() build a new bus. Subscribers left
        // registered by an earlier test's screens then receive nothing from this test.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(LocationUtils.class, "uniqueInstance", null);
        // ButterKnife's debouncer turns enabled off on a click and turns it back on from a posted
        // runnable. If an earlier test ended before that runnable ran, every click in this test
        // would be ignored.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Runs everything posted to the main thread, including the answers of requests. */
    protected static void idle() {
        // Runs only tasks already due at the current looper time. Delayed posts need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main thread's clock run on, so that delayed work (a splash delay) runs. */
    protected static void idleFor(long millis) {
        // Advances the paused looper's clock and runs everything that falls due on the way. For
        // example, idleFor(61000) lets a 60-second countdown run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() drives create, start, postCreate, resume and visible. The idle() after it
        // delivers the answers to requests fired in those callbacks.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** A plain screen to call the screens' go() from. */
    protected static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Starts the screen that {@code from} asked Android to start last. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) {
        // getNextStartedActivity consumes the intent it returns, so the same start cannot be
        // followed twice.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        try {
            // Works only for explicit intents, since the class is loaded from the component name.
            // The cast to T is unchecked, so a wrong type parameter fails only where the caller
            // uses the result.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // The new screen gets the very intent the caller built, so its extras arrive as they
            // would on a device.
            return start(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of every shown TextView under {@code v}, one per line. */
    protected static String text(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    protected static String text(Activity a) {
        return text(a.getWindow().getDecorView());
    }

    private static void collect(View v, StringBuilder sb) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are left out, so the result holds no blank lines. Buttons and edit
        // fields count, since they extend TextView.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        // Children are walked depth first in child-index order. Tests rely on this order when they
        // match adjacent lines, such as a name followed by the hint under it.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }

    /** The first shown view under {@code v} whose text is {@code label}, or null. */
    protected static View find(View v, String label) {
        // Same visibility rule as collect: nothing inside a hidden view is ever matched.
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only the whole text matches. contentEquals compares by characters, so a Spanned text
        // still equals a plain String label.
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown text: the click goes to it or its nearest clickable parent. */
    protected static void tap(View root, String label) {
        View v = find(root, label);
        if (v == null) {
            throw new AssertionError("nothing shown reads " + label);
        }
        // Climbs toward the root until it reaches a clickable view. A label with no clickable
        // ancestor ends at a parent that is not a View, and the cast throws.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        // Idling after the click lets the click's requests, their answers and the UI changes they
        // cause finish before the caller checks anything.
        v.performClick();
        idle();
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Same reason as in tap: the click's whole round trip ends before the next step.
        idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The stand-in's raw answer to {@code path}. */
    protected static String get(String path) {
        // A plain HTTP GET made outside the app, so the answer shows what the server itself holds.
        try (InputStream in = new URL(server.url() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The captcha the stand-in sent to phone and keeps until it is used. */
    protected static String codeFor(String phone) {
        // Reads the server's private map, keyed by phone number. The code button must already have
        // been clicked for that phone, or no entry exists and this fails.
        Map<String, String> codes = ReflectionHelpers.getField(server, "codes");
        String code = codes.get(phone);
        if (code == null) {
            throw new AssertionError("no captcha sent to " + phone);
        }
        return code;
    }

    /** The orders the stand-in has recorded so far. */
    protected static List<JsonObject> orders() {
        List<JsonObject> orders = ReflectionHelpers.getField(server, "orders");
        // The copy is made while holding the list's own lock, since the server may add orders from
        // its request thread. The caller gets a snapshot that later orders do not change.
        synchronized (orders) {
            return new ArrayList<>(orders);
        }
    }

    /** Logs in with the SMS code the stand-in sends to {@code phone}, on the app's login screen. */
    protected static void logIn(String phone) {
        // Builds a new login screen from create(...), so it works whatever screen the test is on.
        // The resulting login state stays in DalvodorConfig for screens started afterwards.
        LoginActivity login = start(LoginActivity.class, LoginActivity.create(RuntimeEnvironment.getApplication()));
        type(login, R.id.et_phone, phone);
        // The code is requested before codeFor reads it. click idles, so the server has recorded
        // the code by then.
        click(login, R.id.btn_code);
        type(login, R.id.et_code, codeFor(phone));
        ((CheckBox) login.findViewById(R.id.ck_agree)).setChecked(true);
        // Submit goes through only with the agreement box checked. Otherwise it stops at the
        // agreement toast, as LoginTest shows.
        click(login, R.id.btn_submit);
        // Success is judged by the same DalvodorConfig flag the screens read.
        if (!DalvodorConfig.isLogin()) {
            throw new AssertionError("login as " + phone + " failed");
        }
    }
}
