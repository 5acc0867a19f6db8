/*
 * Runs the app under Robolectric as a scripted session and makes no assertions. It grants runtime
 * permissions, starts the launcher activity and loops for at most 30 steps. Each step prints the
 * current screen and any showing dialog, then lets queued work run for a second. It then acts on
 * the first of three things: a newly started activity, a pending push while on the home screen, or
 * the next scripted tap. When none applies the loop ends.
 */
package com.dalvodor.m;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dalvodor.m.activity.HomeActivity;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start command's host (not a test): starts the backend stand-in, launches the manifest's
 * launcher activity under Robolectric and prints, step by step, the class of each screen shown and
 * its visible text. The user's taps are given as -Dtap="text1,text2": each is a click on the shown
 * view with that text, made when the screen has nothing more to do by itself. A push given as
 * -Dpush='{"type":"22","id":"102","cityId":"2"}' (PushInfo's fields) arrives through the push
 * stand-in and is tapped once the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun extends AppTestBase {

    @Test
    public void run() throws Exception {
        // Granted before launch so screens that check these permissions go on without waiting for
        // a prompt result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String tapProperty = System.getProperty("tap", "");
        // An empty property must give no taps, because "".split(",") returns one empty label. The
        // ArrayList copy is needed because the list from Arrays.asList is fixed-size and remove(0)
        // would throw.
        List<String> taps = new ArrayList<>(Arrays.asList(tapProperty.isEmpty() ? new String[0] : tapProperty.split(",")));
        String push = System.getProperty("push", "");
        System.out.println("backend stand-in at " + server.url());

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() moves the activity through create, start, resume and visible before anything is
        // printed.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass(launch), launch).setup();
        idle();
        Activity current = controller.get();
        // The cap of 30 steps ends the run even if screens keep starting one another.
        for (int step = 1; step <= 30; step++) {
            System.out.println("== step " + step + ": " + current.getClass().getName());
            System.out.print(text(current));
            // getLatestDialog can return a dialog that was already dismissed, hence the isShowing
            // check.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("-- dialog:");
                System.out.print(text(dialog.getWindow().getDecorView()));
            }
            // Runs work posted up to one second ahead, so delayed navigation shows up in
            // getNextStartedActivity.
            idleFor(1000);
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                // not a screen of the app (Android's permission prompt: the permissions are granted)
                next = null;
            }
            if (next == null && !push.isEmpty() && current instanceof HomeActivity) {
                System.out.println("-- push " + push);
                // push is cleared right after, so the notification is clicked only once. Any
                // activity it starts is then handled like other navigation.
                PushAgent.getInstance(current).clickNotification(push);
                push = "";
                next = shadowOf(current).getNextStartedActivity();
            }
            if (next != null && current instanceof HomeActivity
                    && next.getComponent().getClassName().equals(HomeActivity.class.getName())) {
                // the shown home screen is singleTask: it takes the new intent itself
                controller.pause();
                controller.newIntent(next);
                controller.resume();
                idle();
            } else if (next != null) {
                // Each new screen gets its own controller; the previous activity is left running,
                // neither finished nor destroyed.
                controller = Robolectric.buildActivity(activityClass(next), next).setup();
                idle();
                current = controller.get();
            } else if (!taps.isEmpty()) {
                // Taps are used only when nothing started by itself, and they are consumed in the
                // order given.
                String label = taps.remove(0);
                // A showing dialog is searched first because it covers the activity; find gets
                // null when no dialog shows.
                View v = find(dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null, label);
                if (v == null) {
                    v = find(current.getWindow().getDecorView(), label);
                }
                // A label that matches nothing still uses up its tap and one step.
                System.out.println(v == null ? "-- nothing shown reads \"" + label + "\"" : "-- tap \"" + label + "\"");
                if (v != null) {
                    v.performClick();
                    idle();
                }
            } else {
                break;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // Every intent that reaches here names a component, since intents without one were dropped
        // before use.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }
}
