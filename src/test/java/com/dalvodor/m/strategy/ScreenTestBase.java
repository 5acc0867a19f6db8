/*
 * Every helper that changes a screen ends in settle(), which advances the main looper by one
 * second. This lets the delayed answers, and the work they set off, run before the test looks.
 * Before each test, the RxAndroid main-thread scheduler is replaced by one that posts to the main
 * looper with the extra delay. After each test the plugin is reset, so other test classes get the
 * normal scheduler. The lookup helpers assert as they go: a missing started screen, dialog or
 * popup, or one no longer showing, fails the test at once.
 */
package com.dalvodor.m.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.dalvodor.m.AppTestBase;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * What the guide, Q&A and opening-news tests share. Answers reach a screen 50 ms after they are
 * posted, as over a phone's network, so a screen has laid out its lists before data arrives (some
 * list headers take their data from a holder that exists only after the first layout).
 */
public abstract class ScreenTestBase extends AppTestBase {

    protected final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void answersAfterFirstFrame() {
        // The real main-looper scheduler is built once and wrapped, so every Rx step that observes
        // on the main thread goes through the delayed worker below.
        Scheduler main = AndroidSchedulers.from(Looper.getMainLooper());
        // The handler ignores the scheduler it is given and always returns the wrapping one.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker w = main.createWorker();
                return new Worker() {
                    @Override
                    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                        // Adds 50 ms to every requested delay after converting it to milliseconds.
                        // A task asked for at 0 runs at 50 ms, and one at 2 s runs at 2050 ms.
                        // Worker's one-argument schedule reaches this method with a delay of zero.
                        return w.schedule(run, unit.toMillis(delay) + 50, TimeUnit.MILLISECONDS);
                    }

                    @Override
                    public void dispose() {
                        // Disposal goes to the wrapped worker, so cancelled tasks do not run.
                        w.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return w.isDisposed();
                    }
                };
            }
        });
    }

    @After
    public void resetAnswers() {
        // Without the reset, the delayed scheduler would stay in place for later tests in the same
        // process.
        RxAndroidPlugins.reset();
    }

    /** Runs everything due within a second: answers, the work they start and their answers. */
    protected static void settle() {
        // One second covers the 50 ms delay many times over, so a short chain of answers finishes.
        // Tasks scheduled further out stay pending.
        idleFor(1000);
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T a = start(cls, intent);
        settle();
        return a;
    }

    protected static void tap(View v) {
        v.performClick();
        settle();
    }

    /** The screen {@code a} started last (consumed), with its class checked. */
    protected static Intent started(Activity a, Class<?> cls) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Reading the next started activity consumes it, so two calls in a row see two different
        // screens. A null result names the activity that started nothing.
        assertNotNull(a.getClass().getSimpleName() + " started nothing", i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    protected static Dialog shownDialog() {
        // Only the most recent dialog is checked, and it must still be showing.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        assertTrue(d.isShowing());
        return d;
    }

    protected static String text(Dialog d) {
        // Reading from the window's decor view covers the dialog's title and buttons as well as
        // its content.
        return text(d.getWindow().getDecorView());
    }

    protected static View latestPopup() {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", w);
        assertTrue(w.isShowing());
        return w.getContentView();
    }
}
