/*
 * Exercises the My tab and the screens it opens, mostly as a logged-in user. Each test logs in
 * with its own phone so server state stays apart, opens the tab through myTab, and follows started
 * screens with next or the shadow's intent queue. Results are checked on screen and also through
 * the server's own answers via api(), so a change has to reach the server, not just the UI.
 * Dialogs are reached as the latest shown dialog or by a fragment tag equal to their class name.
 */
package com.dalvodor.m.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.FragmentActivity;
import com.dalvodor.m.activity.H5Activity;
import com.dalvodor.m.activity.HomeActivity;
import com.dalvodor.m.activity.HouseDetailActivity;
import com.dalvodor.m.activity.StrategyDetailActivity;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.fragment.AboutFragment;
import com.dalvodor.m.fragment.EditUsernameFragment;
import com.dalvodor.m.fragment.FeedbackFragment;
import com.dalvodor.m.fragment.MyFollowFragment;
import com.dalvodor.m.fragment.UserInfoFragment;
import com.dalvodor.m.utilities.FileUtils;
import com.dalvodor.m.view.chat.MsgDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** The My tab, profile, avatar, user name, follows, feedback, contact, about, tips. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest extends AccountTestBase {

    /** The profile screen, opened from the My tab's header. */
    private static FragmentActivity profile(HomeActivity home) {
        // For a logged-in user, the header leads to the profile screen rather than to login.
        click(home, R.id.layer_login);
        FragmentActivity profile = next(home);
        assertTrue(profile.getFragment() instanceof UserInfoFragment);
        return profile;
    }

    @Test
    public void myTabAndProfileShowTheUser() {
        logIn("13900000042");
        HomeActivity home = myTab();
        // The name and the edit hint are adjacent in view order, one line after the other.
        assertTrue(text(home), text(home).contains("用户0042\n查看并编辑个人资料"));
        String shown = text(profile(home));
        // The phone shows masked in the middle: 13900000042 appears as 139****0042.
        assertTrue(shown, shown.contains("用户0042") && shown.contains("139****0042"));
    }

    @Test
    public void pickedAvatarIsCroppedAndUploaded() throws Exception {
        logIn("13900000043");
        FragmentActivity profile = profile(myTab());
        click(profile, R.id.icon);
        // Tapping the avatar asks for a picker through ACTION_PICK.
        Intent pick = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File photo = new File(profile.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 400x200 PNG written to the cache directory serves as the picked photo.
            Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers RESULT_OK with the file's Uri, as if the picker had returned it. The idle()
        // after it lets the crop, the upload and the profile update finish.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The avatar.jpg the app wrote under its external directory must match, byte for byte,
        // what the server now serves at the user's new icon URL.
        byte[] cropped = Files.readAllBytes(new File(FileUtils.getExternal(profile, null), "avatar.jpg").toPath());
        try (InputStream in = new URL(DalvodorConfig.getUserIcon()).openStream()) {
            assertTrue(java.util.Arrays.equals(cropped, in.readAllBytes()));
        }
        // The server's user info names that same URL.
        assertTrue(api("api/v6.0/user/info").contains(DalvodorConfig.getUserIcon()));
    }

    @Test
    public void editedUserNameIsWhatUserInfoReturnsNext() {
        logIn("13900000044");
        FragmentActivity profile = profile(myTab());
        click(profile, R.id.name);
        FragmentActivity edit = next(profile);
        assertTrue(edit.getFragment() instanceof EditUsernameFragment);
        assertEquals("用户0044", ((TextView) edit.findViewById(R.id.et_text)).getText().toString());
        // The spaces around the name are typed on purpose; what user info returns afterwards has
        // no spaces.
        type(edit, R.id.et_text, " 小明0044 ");
        click(edit, R.id.btn_submit);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        assertTrue(api("api/v6.0/user/info").contains("\"nickname\":\"小明0044\""));
    }

    @Test
    public void myFollowsListHousesAndStrategiesThatOpenTheirPages() {
        logIn("13900000045");
        // Follows are created straight on the server. The house is followed through an order with
        // onlineType loupan and id 102, the strategy through a praise of id 502.
        api("forestage/v1.0/order/create?onlineType=loupan&onlineTypeId=102");
        api("api/dalvodor/strategy/praise?id=502");
        HomeActivity home = myTab();

        click(home, R.id.fl_follow);
        FragmentActivity follows = next(home);
        assertTrue(follows.getFragment() instanceof MyFollowFragment);
        assertTrue(text(follows), text(follows).contains("示例·河西府"));
        // The first row opens the house detail screen, with house id 102 in the UID extra.
        clickRow(follows, R.id.match_recycler_view);
        Intent house = shadowOf(follows).getNextStartedActivity();
        assertEquals(HouseDetailActivity.class.getName(), house.getComponent().getClassName());
        assertEquals("102", house.getStringExtra("android.intent.extra.UID"));

        // Strategy follows have their own list, and the followed house must not appear in it.
        click(home, R.id.fl_strategy);
        follows = next(home);
        assertTrue(text(follows), text(follows).contains("公积金贷款新政解读"));
        assertFalse(text(follows).contains("示例·河西府"));
        clickRow(follows, R.id.match_recycler_view1);
        Intent strategy = shadowOf(follows).getNextStartedActivity();
        assertEquals(StrategyDetailActivity.class.getName(), strategy.getComponent().getClassName());
        assertEquals("502", strategy.getStringExtra("af.id"));
    }

    private static void clickRow(Activity a, int list) {
        RecyclerView rv = a.findViewById(list);
        // A RecyclerView creates rows only once it is laid out. Measuring and laying it out at
        // 1080x1920 makes child 0 exist before the click.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.getChildAt(0).performClick();
        idle();
    }

    @Test
    public void feedbackIsSentAndThanked() {
        // Feedback works without logging in.
        HomeActivity home = myTab();
        click(home, R.id.pf_feedback);
        FragmentActivity feedback = next(home);
        assertTrue(feedback.getFragment() instanceof FeedbackFragment);
        // Empty text stops at a toast before any request is made.
        click(feedback, R.id.btn_submit);
        assertEquals("您还没写下您的投诉或建议哦", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_text, "希望多些盐城的楼盘");
        click(feedback, R.id.btn_submit);
        assertEquals("衷心感谢，我一定会进步的！", ShadowToast.getTextOfLatestToast());
        // Once thanked, the screen closes itself.
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void contactUsDialsTheCityPhone() {
        HomeActivity home = myTab();
        click(home, R.id.pf_contact);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the dialog asks Android to dial the city's service number.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void aboutUsOpensAgreementsAndCopiesAccounts() {
        HomeActivity home = myTab();
        click(home, R.id.pf_about);
        FragmentActivity about = next(home);
        assertTrue(about.getFragment() instanceof AboutFragment);

        // Each agreement link opens the H5 screen, with the page address in EXTRA_URL.
        click(about, R.id.web);
        Intent h5 = shadowOf(about).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
        assertEquals("https://portal.example/m/agreementb", h5.getStringExtra(H5Activity.EXTRA_URL));
        click(about, R.id.tv_agree);
        assertEquals("http://portal.example/m/agreementa", shadowOf(about).getNextStartedActivity().getStringExtra(H5Activity.EXTRA_URL));

        // Copies the WeChat account name to the clipboard, then shows a dialog offering to open
        // WeChat.
        click(about, R.id.wechat);
        ClipboardManager clip = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("示例家购房指南南京站", clip.getPrimaryClip().getItemAt(0).getText().toString());
        Dialog wechat = ShadowDialog.getLatestDialog();
        assertTrue(text(wechat.getWindow().getDecorView()).contains("公众号已复制，快去打开微信搜索"));
        wechat.findViewById(R.id.btn2).performClick();
        idle();
        assertFalse(wechat.isShowing());
        // The open SDK was asked to open WeChat, which this device lacks.
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(l -> l.msg.startsWith("open wx app failed")));

        // Same flow for the second account. With that app missing, the result is a toast rather
        // than a log line.
        click(about, R.id.bytedance);
        assertEquals("南京示例家说房", clip.getPrimaryClip().getItemAt(0).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
        idle();
        assertEquals("未安装此抖音", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstVisitToMyTabShowsTheTipsOnce() {
        HomeActivity home = myTab();
        // The tips dialog is a fragment found by its class name as tag.
        MsgDialog tips = (MsgDialog) home.getFragmentManager().findFragmentByTag(MsgDialog.class.getName());
        assertTrue(tips.getDialog().isShowing());
        tips.getDialog().findViewById(R.id.iv_image).performClick();
        idle();
        // After the tap, the dialog is either gone or no longer showing.
        assertFalse(tips.getDialog() != null && tips.getDialog().isShowing());

        // Leaving the tab and coming back must not bring the tips back, so they appear only on the
        // first visit.
        home.mBottomTab.getChildAt(0).performClick();
        home.mBottomTab.getChildAt(2).performClick();
        idle();
        assertEquals(null, home.getFragmentManager().findFragmentByTag(MsgDialog.class.getName()));
    }
}
