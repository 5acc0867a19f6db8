/*
 * Opens OpenProductActivity the way the home page's shortcut does and checks the projects it lists
 * and where its controls lead. Whether the notification hint row shows follows the shadow
 * NotificationManager setting, which notifications() sets before the screen opens. Other tests tap
 * the hint, share and order buttons and the cards to check the intents and dialogs they produce.
 * One test rebinds a reused card to check that the old picture gives way to the placeholder.
 * ScreenTestBase supplies ctx, open, tap, text and the dialog helpers.
 */
package com.dalvodor.m.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.HouseDetailActivity;
import com.dalvodor.m.activity.OpenProductActivity;
import com.dalvodor.m.adapter.AfRecyclerAdapter;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.model.home.HomeInfoNewResponse;
import com.dalvodor.m.model.house.OpenProductResponse;
import com.dalvodor.m.strategy.ScreenTestBase;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** Projects about to open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN-w360dp-h2400dp")
public class OpenProductTest extends ScreenTestBase {

    /** The screen as the home page's shortcut opens it. */
    private OpenProductActivity openNews() {
        // The payload is a Gson-serialized DataDTO with no ids and only the title, as the shortcut
        // writes it.
        return open(OpenProductActivity.class,
                OpenProductActivity.create(ctx, new Gson().toJson(new HomeInfoNewResponse.DataDTO(null, "开盘动态"))));
    }

    private void notifications(boolean on) {
        // This must run before openNews(), because the hint row is expected to match the setting
        // at open time.
        shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(on);
    }

    private static View card(OpenProductActivity a, int position) {
        // getChildAt counts attached child views, so it matches the adapter position only while
        // the list has not scrolled.
        return ((RecyclerView) a.findViewById(R.id.strategy_recycler_view)).getChildAt(position);
    }

    @Test
    public void openingNewsWithPushHintAndShare() {
        notifications(false);
        OpenProductActivity a = openNews();
        String shown = text(a);

        assertTrue(shown, shown.contains("开盘动态"));
        assertTrue(shown, shown.contains("开启推送，第一时间收到开盘提醒\n开启通知 >\n"));
        assertTrue(shown, shown.contains("6月将开盘\n示例·山语苑\n"));
        assertTrue(shown, shown.contains("推盘120套\n6月中旬开盘，首批推出120套\n示例·滨江府\n"));
        assertTrue(shown, shown.contains("5号楼加推96套"));

        // The hint leads to the notification settings.
        tap(a.findViewById(R.id.tv_right));
        // Tapping the hint must start an intent with the app-notification-settings action.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());

        // The share button is reached through the activity's mShare field by reflection.
        tap((View) ReflectionHelpers.getField(a, "mShare"));
        assertTrue(text(shownDialog()).contains("分享到"));

        // A card's order button starts the enquiry (no carrier sign-in here: phone and SMS code).
        tap(card(a, 1).findViewById(R.id.rb_order));
        assertTrue(text(shownDialog()).startsWith("预约看房\n获取验证码\n立即预约"));
    }

    private static boolean placeholder(ImageView v) {
        // True while the image still shows the default house mipmap, meaning no picture has been
        // loaded into it.
        return shadowOf(v.getDrawable()).getCreatedFromResId() == R.mipmap.default_img_house;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRecycledCardKeepsNoPictureOfTheCardBefore() throws InterruptedException {
        OpenProductActivity a = openNews();
        ImageView second = card(a, 1).findViewById(R.id.iv_img2);
        // Waits at most 50 rounds of 100 ms, 5 s in all, for the second picture to load, idling
        // the main looper each round so that a finished load is applied to the view.
        for (int round = 0; round < 50 && placeholder(second); round++) {
            Thread.sleep(100);
            idle();
        }
        assertFalse(placeholder(second));

        // The same card is bound to an item with one picture.
        RecyclerView list = a.findViewById(R.id.strategy_recycler_view);
        OpenProductResponse.OpenProductItem item = ((AfRecyclerAdapter<OpenProductResponse.OpenProductItem>) list.getAdapter()).getItem(1);
        // With pics cut to one entry there is no second picture, and notifying with the "pics"
        // payload rebinds the same holder in place.
        item.pics = item.pics.subList(0, 1);
        list.getAdapter().notifyItemChanged(1, "pics");
        idle();
        // The same ImageView must be reused, so the placeholder check proves that the rebind reset
        // the earlier picture.
        assertSame(second, card(a, 1).findViewById(R.id.iv_img2));
        assertTrue(placeholder(second));
    }

    @Test
    public void noPushHintWhenNotificationsAreOn() {
        notifications(true);
        OpenProductActivity a = openNews();
        assertTrue(text(a).contains("6月将开盘"));
        assertEquals(View.GONE, a.findViewById(R.id.ll_push).getVisibility());
    }

    @Test
    public void cardsOpenTheHouseOutsideCityTwo() {
        OpenProductActivity a = openNews();
        // Under the starting city a card tap starts nothing.
        tap(card(a, 1));
        assertNull(shadowOf(a).getNextStartedActivity());

        // After the city switch the list holds other projects, and the second card opens house
        // 202.
        DalvodorConfig.setCurrentCity("盐城");
        a = openNews();
        assertTrue(text(card(a, 1)).startsWith("示例·盐都新城"));
        tap(card(a, 1));
        assertEquals("202", started(a, HouseDetailActivity.class).getStringExtra(Intent.EXTRA_UID));
    }
}
