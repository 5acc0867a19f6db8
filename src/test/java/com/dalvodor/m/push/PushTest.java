/*
 * Simulates taps on push notifications through PushAgent and checks that the home screen opens the
 * page matching each push's type, passing along the pushed id. push() builds the payload and
 * captures the HomeActivity intent that the click starts. The first such intent launches home, and
 * later ones reach the running instance through deliver(). opened() then checks which page home
 * started and that no chat screen started with it. The pushes also cover city handling: a new city
 * id switches the current city, and an empty one keeps it.
 */
package com.dalvodor.m.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalvodor.m.AppTestBase;
import com.dalvodor.m.activity.HomeActivity;
import com.dalvodor.m.activity.HouseDetailActivity;
import com.dalvodor.m.activity.HouseFloorActivity;
import com.dalvodor.m.activity.HouseQuestionDetailActivity;
import com.dalvodor.m.activity.OpenProductActivity;
import com.dalvodor.m.activity.StrategyDetailActivity;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.model.home.HomeInfoNewResponse;
import com.google.gson.Gson;
import com.landaria.echatsdk.ui.activity.EChatChatActivity;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A push: its click brings HomeActivity up with the PushInfo under "pushInfo", and the home
 * screen opens the pushed page.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTestBase {

    /** The push server sends a push and the user taps its notification. */
    private static Intent push(String cityId, String type, String id) {
        // The payload carries cityId, type and id plus a fixed title, which the type 57 case
        // checks on the opened page.
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).clickNotification(String.format(
                "{\"cityId\":\"%s\",\"type\":\"%s\",\"id\":\"%s\",\"title\":\"推送标题\"}", cityId, type, id));
        // The click's intent is queued on the application, not on an activity, and must be aimed
        // at HomeActivity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Asserts that the first activity home started is cls, then drains the rest of the queue,
     * failing on any EChatChatActivity. Intents without a component pass, and the drain leaves the
     * next check a clean queue.
     */
    private static Intent opened(Activity home, Class<?> cls) {
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
            assertNotEquals("only the pushed page opens", EChatChatActivity.class.getName(),
                    next.getComponent() == null ? null : next.getComponent().getClassName());
        }
        return intent;
    }

    @Test
    public void aPushOfEachTypeOpensItsPage() {
        // The first push starts the app; the later ones reach the running home screen.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, push("2", "22", "101")).setup();
        idle();
        assertEquals("101", opened(home.get(), HouseDetailActivity.class).getStringExtra(Intent.EXTRA_UID));

        // City 60 differs from the current one, so home switches city before opening the floor
        // page for 1011.
        deliver(home, push("60", "62", "1011"));
        assertEquals("1011", opened(home.get(), HouseFloorActivity.class).getStringExtra(Intent.EXTRA_UID));
        // A push of another city switches the app to that city first.
        assertEquals(60, DalvodorConfig.getCurrentCityCode());

        deliver(home, push("2", "57", "7"));
        assertEquals(2, DalvodorConfig.getCurrentCityCode());
        // Type 57 passes a Gson-serialized DataDTO under af.data instead of a bare id, so it is
        // parsed back to check its id and title.
        String json = opened(home.get(), OpenProductActivity.class).getStringExtra("af.data");
        HomeInfoNewResponse.DataDTO news = new Gson().fromJson(json, HomeInfoNewResponse.DataDTO.class);
        assertEquals("7", news.id);
        assertEquals("推送标题", news.title);

        deliver(home, push("2", "61", "601"));
        // Type 61 puts its id under af.data, and type 59 uses af.id, unlike the house pages that
        // use EXTRA_UID.
        assertEquals("601", opened(home.get(), HouseQuestionDetailActivity.class).getStringExtra("af.data"));

        deliver(home, push("2", "59", "503"));
        assertEquals("503", opened(home.get(), StrategyDetailActivity.class).getStringExtra("af.id"));

        // A push without a city keeps the current one.
        deliver(home, push("", "22", "102"));
        assertEquals("102", opened(home.get(), HouseDetailActivity.class).getStringExtra(Intent.EXTRA_UID));
        assertEquals(2, DalvodorConfig.getCurrentCityCode());
    }

    /**
     * Replays a new intent reaching a running activity (pause, onNewIntent, resume), then idles so
     * home can start the pushed page before opened() reads it.
     */
    private static void deliver(ActivityController<HomeActivity> home, Intent push) {
        home.pause();
        home.newIntent(push);
        home.resume();
        idle();
    }
}
