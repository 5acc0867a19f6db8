/*
 * Covers the three ways into an account and the checks on the SMS form. After each flow, the tests
 * read DalvodorConfig.isLogin and, where it matters, which screens were asked for. For one-tap and
 * WeChat, the tests set system properties that the login code reads as the SDK results. Each test
 * clears them in finally so later tests see none.
 */
package com.dalvodor.m.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.FragmentActivity;
import com.dalvodor.m.activity.HomeActivity;
import com.dalvodor.m.activity.LoginActivity;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.fragment.BindPhoneFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** SMS login, one-tap login and WeChat login with phone binding. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountTestBase {

    @Test
    public void smsLoginFromMyTabShowsTheUser() {
        HomeActivity home = myTab();
        // While logged out, the My tab header opens the login screen.
        click(home, R.id.layer_login);
        LoginActivity login = next(home);

        // Every test uses its own phone number, so the server's per-phone accounts and captchas
        // never clash between tests.
        type(login, R.id.et_phone, "13900000039");
        click(login, R.id.btn_code);
        // Right after the code request, the button shows a 60-second countdown and is disabled.
        assertEquals("重新获取(60S)", ((TextView) login.findViewById(R.id.btn_code)).getText().toString());
        assertFalse(login.findViewById(R.id.btn_code).isEnabled());
        // 61 seconds of main-thread clock run the whole countdown, after which the button is
        // enabled again.
        idleFor(61000);
        assertTrue(login.findViewById(R.id.btn_code).isEnabled());
        type(login, R.id.et_code, codeFor("13900000039"));
        ((CheckBox) login.findViewById(R.id.ck_agree)).setChecked(true);
        click(login, R.id.btn_submit);

        assertTrue(DalvodorConfig.isLogin());
        assertTrue(login.isFinishing());
        // The displayed user name is built from the phone's last four digits: 13900000039 gives a
        // name ending in 0039.
        assertTrue(text(home), text(home).contains("用户0039"));
    }

    @Test
    public void smsLoginTakesItsOwnBranchesForMissingInputAndWrongCode() {
        LoginActivity login = start(LoginActivity.class, LoginActivity.create(RuntimeEnvironment.getApplication()));
        // Each submit stops at the first failing check, in this order: phone, code, agreement,
        // then the server's verdict.
        click(login, R.id.btn_submit);
        assertEquals("请先输入您的手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, "13900001039");
        click(login, R.id.btn_submit);
        assertEquals("请先输入验证码", ShadowToast.getTextOfLatestToast());
        // A real code is requested so the server holds one for this phone, but a different value
        // is typed.
        click(login, R.id.btn_code);
        type(login, R.id.et_code, "wrong");
        click(login, R.id.btn_submit);
        assertEquals("请您先确认同意《示例应用用户服务协议》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.ck_agree)).setChecked(true);
        click(login, R.id.btn_submit);
        // Only the server rejects the wrong code; the screen stays open and no login is stored.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(DalvodorConfig.isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void oneTapLoginFromMyTab() {
        System.setProperty("quicklogin.mobile", "139****0040");
        System.setProperty("quicklogin.token", "carrier-13900000040");
        try {
            HomeActivity home = myTab();
            // The one-tap screen's "other login" closes it and opens SMS login instead.
            home.findViewById(R.id.layer_login).performClick();
            // The one-tap page is a dialog, so it is reached as the latest shown dialog.
            Dialog page = ShadowDialog.getLatestDialog();
            assertTrue(text(page.getWindow().getDecorView()).contains("139****0040"));
            page.getWindow().getDecorView().findViewById(R.id.title).performClick();
            idle();
            assertFalse(page.isShowing());
            // started() consumes the queue, so the later check on the same screen sees only starts
            // made after this point.
            assertTrue(started(home, LoginActivity.class));
            assertFalse(DalvodorConfig.isLogin());

            // With the page closed, tapping the header again logs in through one-tap directly,
            // without asking for SMS login.
            click(home, R.id.layer_login);
            assertTrue(DalvodorConfig.isLogin());
            assertTrue(text(home), text(home).contains("用户0040"));
            assertFalse(started(home, LoginActivity.class));
        } finally {
            System.clearProperty("quicklogin.mobile");
            System.clearProperty("quicklogin.token");
        }
    }

    @Test
    public void wechatLoginBindsAPhoneThenLogsStraightIn() {
        // The WeChat profile JSON the login reads; its openid is what gets bound to an account.
        System.setProperty("umeng.weixin.user", "{\"openid\":\"wx-0041\",\"nickname\":\"Tom\"}");
        try {
            LoginActivity login = start(LoginActivity.class, LoginActivity.create(RuntimeEnvironment.getApplication()));
            click(login, R.id.tv_wx_login);
            // An unbound WeChat account first opens a screen hosting BindPhoneFragment.
            FragmentActivity bind = next(login);
            assertTrue(bind.getFragment() instanceof BindPhoneFragment);
            type(bind, R.id.et_phone, "13900000041");
            click(bind, R.id.btn_code);
            type(bind, R.id.et_code, codeFor("13900000041"));
            click(bind, R.id.btn_submit);
            assertTrue(DalvodorConfig.isLogin());
            // After binding, the user is logged in and the flow goes to the home screen.
            assertTrue(started(bind, HomeActivity.class));

            // The bound WeChat account now logs in without the phone step.
            String uid = DalvodorConfig.uid;
            // Logging out leaves the server's binding in place, so the second WeChat login should
            // reach the same uid.
            DalvodorConfig.logout(RuntimeEnvironment.getApplication(), true);
            login = start(LoginActivity.class, LoginActivity.create(RuntimeEnvironment.getApplication()));
            click(login, R.id.tv_wx_login);
            assertEquals(uid, DalvodorConfig.uid);
            // This time the login screen finishes itself with the user logged in.
            assertTrue(login.isFinishing());
            assertFalse(started(login, FragmentActivity.class));
        } finally {
            System.clearProperty("umeng.weixin.user");
        }
    }
}
