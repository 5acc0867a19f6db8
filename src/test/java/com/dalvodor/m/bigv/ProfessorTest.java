/*
 * Tests the expert pages: the expert home, the full expert list, hot videos filtered by label, an
 * expert's profile and the video player. The h2000dp qualifier gives a tall screen, so lower rows
 * are laid out and row() finds their holders. Screens are opened through each screen's go() from a
 * plain host and followed with next. Clicks are checked by the intent they start, including the id
 * carried in EXTRA_UID. Each test that likes something also unlikes it, so the server's counts end
 * where they began.
 */
package com.dalvodor.m.bigv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvodor.m.AppTestBase;
import com.dalvodor.m.R;
import com.dalvodor.m.activity.bigv.ProfessorHotActivity;
import com.dalvodor.m.activity.bigv.ProfessorIndexActivity;
import com.dalvodor.m.activity.bigv.ProfessorInfoActivity;
import com.dalvodor.m.activity.bigv.ProfessorSpecialActivity;
import com.dalvodor.m.activity.bigv.ProfessorVideoActivity;
import com.dalvodor.m.fragment.HouseMatch3Fragment;
import com.dalvodor.m.model.bigv.ProfessorIndexModel;
import com.dalvodor.m.view.bigv.ProfessorAutoPlayView;
import com.dalvodor.m.view.home.FlowLayout;
import com.dalvodor.m.view.order.OrderDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.Supplier;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Experts and their videos, against the backend stand-in's experts 901/902 and videos
 * 9101-9104.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ProfessorTest extends AppTestBase {

    /** Robolectric's MediaPlayer plays only sources it is told of: the stand-in's video 9101, 20 s long. */
    @Before
    public void playableVideo() {
        // Registers video 9101 with a 20000 ms duration and no preparation delay. That is why
        // playback starts at once and completes within idleFor(21000).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "video/9101.mp4"),
                new ShadowMediaPlayer.MediaInfo(20000, 0));
    }

    /** The screen {@code from} asked for last, checked by class and the id it carries. */
    private static Intent opened(Activity from, Class<?> cls, String id) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The intent is consumed here, so each call checks a different start.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra(Intent.EXTRA_UID));
        return intent;
    }

    private static int count(TextView v) {
        // Counts must be shown as plain integers, or parseInt throws.
        return Integer.parseInt(v.getText().toString());
    }

    /** Liking raises the shown count by one as the stand-in answers; liking again takes it back. */
    private static void likeThenUnlike(Supplier<TextView> praise) {
        // The view is fetched anew through the Supplier each time, since a list may rebind and
        // hand back a different view after the server answers.
        int before = count(praise.get());
        praise.get().performClick();
        idle();
        assertEquals(before + 1, count(praise.get()));
        praise.get().performClick();
        idle();
        assertEquals(before, count(praise.get()));
    }

    private static View row(RecyclerView list, int position) {
        // Only a row that is already laid out has a holder.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void expertHomeShowsBannerExpertsAndHotVideos() {
        Activity host = host();
        ProfessorIndexActivity.go(host);
        ProfessorIndexActivity home = next(host);
        String shown = text(home);
        assertTrue(shown, shown.contains("李老师") && shown.contains("陈顾问"));
        assertTrue(shown, shown.contains("1.\n顾问带你看滨江府") && shown.contains("公积金新政三分钟看懂"));

        // Each banner page carries its BannerDetail as tag, so the expected expert id comes from
        // the data rather than a fixed number.
        ViewPager banner = ((ProfessorAutoPlayView) home.findViewById(R.id.auto_play_view)).getViewPager();
        View page = banner.getChildAt(0);
        ProfessorIndexModel.BannerDetail first = (ProfessorIndexModel.BannerDetail) page.getTag();
        page.performClick();
        opened(home, ProfessorInfoActivity.class, String.valueOf(first.professorId));

        RecyclerView experts = home.findViewById(R.id.rv_special);
        // Row 1 of the expert list is expert 902.
        row(experts, 1).performClick();
        opened(home, ProfessorInfoActivity.class, "902");

        FlowLayout hot = home.findViewById(R.id.fl_hot);
        // The first hot-video item opens video 9101.
        hot.getChildAt(0).performClick();
        opened(home, ProfessorVideoActivity.class, "9101");

        likeThenUnlike(() -> hot.getChildAt(0).findViewById(R.id.tv_praise));

        home.findViewById(R.id.tv_special_more).performClick();
        assertEquals(ProfessorSpecialActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.tv_hot_more).performClick();
        assertEquals(ProfessorHotActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void allExpertsListOpensAProfile() {
        Activity host = host();
        ProfessorSpecialActivity.go(host);
        ProfessorSpecialActivity list = next(host);
        String shown = text(list);
        assertTrue(shown, shown.contains("李老师\n简介:十年新房分析师") && shown.contains("陈顾问\n简介:江宁板块专家"));
        row(list.findViewById(R.id.special_recycler_view), 1).performClick();
        opened(list, ProfessorInfoActivity.class, "902");
    }

    @Test
    public void hotVideosByLabel() {
        Activity host = host();
        ProfessorHotActivity.go(host);
        ProfessorHotActivity hot = next(host);
        ViewGroup chips = hot.findViewById(R.id.ll_view);
        // Exactly three label chips, in this order, and no other text in that group.
        assertEquals("买房干货\n楼盘测评\n政策解读\n", text(chips));
        assertTrue(text(hot).contains("公积金新政三分钟看懂"));

        // Checking the second label narrows the list to that label's videos.
        chips.getChildAt(1).performClick();
        idle();
        String shown = text(hot.findViewById(R.id.special_recycler_view));
        assertTrue(shown, shown.contains("顾问带你看滨江府") && shown.contains("江宁刚需盘横评"));
        assertTrue(shown, !shown.contains("首付怎么凑最划算") && !shown.contains("公积金新政三分钟看懂"));

        RecyclerView list = hot.findViewById(R.id.special_recycler_view);
        TextView praise = row(list, 1).findViewById(R.id.tv_praise);
        likeThenUnlike(() -> praise);

        // Within a row, the expert area opens the profile and the rest of the row opens the video:
        // row 1 is video 9103 by expert 902.
        row(list, 1).findViewById(R.id.cl_info).performClick();
        opened(hot, ProfessorInfoActivity.class, "902");
        row(list, 1).performClick();
        opened(hot, ProfessorVideoActivity.class, "9103");
    }

    @Test
    public void checkingALabelUnchecksTheOtherAndUncheckingShowsAll() {
        Activity host = host();
        ProfessorHotActivity.go(host);
        ProfessorHotActivity hot = next(host);
        ViewGroup chips = hot.findViewById(R.id.ll_view);
        RecyclerView list = hot.findViewById(R.id.special_recycler_view);
        chips.getChildAt(0).performClick();
        idle();
        // Checking another label unchecks the first, as with radio buttons, and filters the list
        // to one video. Unchecking it brings all four back.
        chips.getChildAt(2).performClick();
        idle();
        assertTrue(!((CompoundButton) chips.getChildAt(0)).isChecked() && ((CompoundButton) chips.getChildAt(2)).isChecked());
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(text(list).contains("公积金新政三分钟看懂"));
        chips.getChildAt(2).performClick();
        idle();
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void aLikeMadeInTheVideoShowsInTheHotListOnReturn() {
        // Kept as a controller so the hot list can be paused while the video screen is in front
        // and resumed afterwards, as on a device.
        ActivityController<ProfessorHotActivity> screen = Robolectric.buildActivity(ProfessorHotActivity.class).setup();
        idle();
        ProfessorHotActivity hot = screen.get();
        RecyclerView list = hot.findViewById(R.id.special_recycler_view);
        row(list, 0).performClick();
        screen.pause();
        ProfessorVideoActivity video = next(hot);
        TextView praise = video.findViewById(R.id.tv_praise);
        praise.performClick();
        idle();
        // On resume, the hot list shows the count the video screen left, without being reopened.
        screen.resume();
        idle();
        assertEquals(praise.getText(), ((TextView) row(list, 0).findViewById(R.id.tv_praise)).getText());
        // Unliking returns the server's count to where it started.
        praise.performClick();
        idle();
    }

    @Test
    public void expertProfileSharesConsultsAndCalls() {
        Activity host = host();
        ProfessorInfoActivity.go(host, "901");
        ProfessorInfoActivity info = next(host);
        String shown = text(info);
        // Name, title and three counts appear in this order.
        assertTrue(shown, shown.contains("李老师\n十年新房分析师\n320\n18\n560"));
        // Only this expert's videos are listed; one by the other expert must not show.
        assertTrue(shown, shown.contains("顾问带你看滨江府") && shown.contains("首付怎么凑最划算") && !shown.contains("江宁刚需盘横评"));

        ((View) ReflectionHelpers.getField(info, "mShare")).performClick();
        idle();
        assertSharePicker();

        // btn2 starts a screen hosting HouseMatch3Fragment, named in the af.fragment extra.
        info.findViewById(R.id.btn2).performClick();
        Intent call = shadowOf(info).getNextStartedActivity();
        assertEquals(HouseMatch3Fragment.class.getName(), call.getStringExtra("af.fragment"));
        idle();
        // btn3 opens the consult form.
        info.findViewById(R.id.btn3).performClick();
        idle();
        assertOrderForm(info);
    }

    @Test
    public void watchAVideo() {
        String url = server.url() + "video/9101.mp4";
        Activity host = host();
        ProfessorVideoActivity.go(host, "9101");
        ProfessorVideoActivity video = next(host);
        VideoView player = video.findViewById(R.id.player);
        // Two reflective steps reach it: the VideoView's player wrapper, then the MediaPlayer
        // inside it, whose shadow records the data source.
        MediaPlayer media = ReflectionHelpers.getField(ReflectionHelpers.getField(player, "mMediaPlayer"), "mMediaPlayer");
        assertEquals(DataSource.toDataSource(url), shadowOf(media).getDataSource());
        // With the source registered and no preparation delay, the player is already playing when
        // the screen opens.
        assertEquals(VideoView.STATE_PLAYING, player.getCurrentPlayState());
        assertTrue(text(video).contains("李老师"));

        TextView praise = video.findViewById(R.id.tv_praise);
        likeThenUnlike(() -> praise);

        // Chat opens the consult form, since no one is logged in.
        video.findViewById(R.id.tv_chat).performClick();
        idle();
        assertOrderForm(video);
        video.findViewById(R.id.iv_img).performClick();
        idle();
        assertSharePicker();
        video.findViewById(R.id.rl_view).performClick();
        opened(video, ProfessorInfoActivity.class, "901");

        // 21 seconds of clock pass the 20-second duration set in playableVideo, so playback
        // completes and the replay control shows.
        idleFor(21000);
        assertEquals(VideoView.STATE_PLAYBACK_COMPLETED, player.getCurrentPlayState());
        assertTrue(text(video).contains("重播"));
        // Replay starts playback again from the same source.
        video.findViewById(R.id.iv_replay).performClick();
        idle();
        assertEquals(VideoView.STATE_PLAYING, player.getCurrentPlayState());
    }

    /** WeChat sharing starts by asking: a friend or Moments. */
    private static void assertSharePicker() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("分享到\n微信好友\n微信朋友圈\n", text(dialog.getWindow().getDecorView()));
        // Dismissed so the dialog does not stay over the screen during the next clicks.
        dialog.dismiss();
    }

    /** Not logged in and with no carrier one-tap sign-in, consulting asks for a phone number. */
    private static void assertOrderForm(Activity a) {
        // The form is a fragment found by its class name as tag; only its text is checked.
        android.app.Fragment form = a.getFragmentManager().findFragmentByTag(OrderDialog.class.getName());
        assertTrue(text(form.getView()).contains("获取验证码"));
    }
}
