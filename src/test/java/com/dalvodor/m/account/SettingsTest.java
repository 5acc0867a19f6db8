/*
 * Drives the settings and account-cancellation screens under Robolectric, starting from a
 * logged-in home screen and using the helpers inherited from AccountTestBase to tap views and
 * follow started activities. The first test clears a file planted in the cache directory, checks
 * the version row and logs out, then brings the home screen back to check it shows the
 * register/login label. The second test walks both cancellation steps and re-verifies the phone
 * with an SMS code in a dialog. It then follows the success page's back arrow home. Each test logs
 * in with its own phone number.
 */
package com.dalvodor.m.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.FragmentActivity;
import com.dalvodor.m.activity.HomeActivity;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.fragment.LogoutOneFragment;
import com.dalvodor.m.fragment.LogoutSuccessFragment;
import com.dalvodor.m.fragment.LogoutTwoFragment;
import com.dalvodor.m.fragment.SettingsFragment;
import com.dalvodor.m.view.Preference;
import com.dalvodor.m.view.home.FlowLayout;
import com.dalvodor.m.view.order.LogOutDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Settings (cache, version, log out) and cancelling the account. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AccountTestBase {

    /**
     * Taps the settings entry on the home screen's current page and returns the activity that tap
     * started, failing unless it hosts SettingsFragment; the home screen must already show the
     * page that holds that entry.
     */
    private static FragmentActivity settings(HomeActivity home) {
        click(home, R.id.pf_set);
        FragmentActivity settings = next(home);
        assertTrue(settings.getFragment() instanceof SettingsFragment);
        return settings;
    }

    /**
     * Reads the text of a Preference row's summary widget, such as the cache size or the version
     * label.
     */
    private static String summary(FragmentActivity a, int id) {
        return ((Preference) a.findViewById(id)).getSummaryWidget().getText().toString();
    }

    @Test
    public void settingsClearCacheCheckVersionAndLogOut() throws Exception {
        // Runs AsyncTask work inline on the calling thread, so size and clearing tasks have
        // finished before the following assertions read the summary.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        logIn("13900000047");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        HomeActivity home = controller.get();
        // Child 2 of the bottom tab bar is the page that holds the settings entry that settings()
        // taps.
        home.mBottomTab.getChildAt(2).performClick();
        idle();
        // Drains every activity start queued by the tab switch, so the next started activity
        // recorded is the one the settings tap starts.
        while (shadowOf(home).getNextStartedActivity() != null) {
        }
        // Planting 4096 bytes makes the cache size non-zero before clearing and lets the test
        // check that the file itself is deleted.
        File junk = new File(home.getCacheDir(), "junk.bin");
        Files.write(junk.toPath(), new byte[4096]);

        FragmentActivity settings = settings(home);
        // Pausing and stopping home matches the settings screen covering it; restarting and
        // resuming it after logout makes it show its page again.
        controller.pause().stop();
        assertNotEquals("0B", summary(settings, R.id.cache));
        click(settings, R.id.cache);
        assertEquals("缓存已清空！", ShadowToast.getTextOfLatestToast());
        assertEquals("0B", summary(settings, R.id.cache));
        assertFalse(junk.exists());

        // The stand-in offers version 2.1.0, newer than this build; there is no app store here.
        assertEquals("当前V1.0", summary(settings, R.id.version));
        click(settings, R.id.version);
        assertEquals("未发现任何应用市场!", ShadowToast.getTextOfLatestToast());

        // The login flag must be cleared right after the tap, while the clock is advanced 2000 ms
        // before the test checks that the settings screen is finishing.
        click(settings, R.id.bt_loginout);
        assertFalse(DalvodorConfig.isLogin());
        idleFor(2000);
        assertTrue(settings.isFinishing());
        controller.restart().resume();
        idle();
        assertTrue(text(home), text(home).contains("注册/登录"));
    }

    @Test
    public void cancelAccountReVerifiesThePhoneThenLogsOut() {
        logIn("13900000048");
        HomeActivity home = myTab();
        FragmentActivity settings = settings(home);
        click(settings, R.id.logout);
        FragmentActivity one = next(settings);
        assertTrue(one.getFragment() instanceof LogoutOneFragment);
        // Submitting before a reason is chosen is refused with a toast; the fifth chip (index 3)
        // is then picked so that the second submit moves on.
        click(one, R.id.btn_submit);
        assertEquals("请选择您想注销的原因", ShadowToast.getTextOfLatestToast());
        ((FlowLayout) one.findViewById(R.id.fl_reason)).getChildAt(3).performClick();
        click(one, R.id.btn_submit);
        FragmentActivity two = next(one);
        assertTrue(two.getFragment() instanceof LogoutTwoFragment);

        click(two, R.id.btn_submit);
        // The dialog is found through its tag, its class name, and its phone field must already
        // hold the logged-in number.
        LogOutDialog dialog = (LogOutDialog) two.getFragmentManager().findFragmentByTag(LogOutDialog.class.getName());
        assertEquals("13900000048", ((TextView) dialog.getDialog().findViewById(R.id.et_phone)).getText().toString());
        dialog.getDialog().findViewById(R.id.btn_code).performClick();
        idle();
        // Once the countdown ends, another code can be sent.
        idleFor(61000);
        dialog.getDialog().findViewById(R.id.btn_code).performClick();
        idle();
        // This toast comes from the second request, which is made only after the clock has passed
        // the countdown started by the first.
        assertEquals("验证码已发送，请注意查收", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.getDialog().findViewById(R.id.et_code)).setText(codeFor("13900000048"));
        // Submitting the code that codeFor gives for the same number signs the account out,
        // finishes step two and starts the success page.
        dialog.getDialog().findViewById(R.id.btn_submit).performClick();
        idle();

        assertFalse(DalvodorConfig.isLogin());
        assertTrue(two.isFinishing());
        FragmentActivity done = next(two);
        assertTrue(done.getFragment() instanceof LogoutSuccessFragment);
        assertTrue(text(done).contains("注销完成"));
        // The title bar's back arrow leads home.
        ViewGroup titleBar = done.getFragment().getView().findViewById(R.id.titleBar);
        ((ViewGroup) titleBar.getChildAt(0)).getChildAt(0).performClick();
        // The back arrow is the first child of the title bar's first child, and tapping it must
        // start HomeActivity.
        assertTrue(started(done, HomeActivity.class));
    }
}
