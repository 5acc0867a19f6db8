/*
 * Opens the detail screen of house 102, taps an alert button, confirms the dialog, and checks the
 * subscription the test server recorded last. The shadow NotificationManager setting chosen first
 * decides what follows: a dialog that offers the notification settings when notifications are off,
 * or only a toast when they are on.
 */
package com.dalvodor.m.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.HouseDetailActivity;
import com.dalvodor.m.config.DalvodorConfig;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * The price-change and new-release alerts of a house subscribe with the device's push
 * token; the success dialog then offers the notification settings unless they are on.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifyTest extends LeadTestBase {

    HouseDetailActivity detail;

    @Before
    public void openHouse() {
        // Each test starts from a fresh detail screen for house 102.
        detail = start(HouseDetailActivity.class, HouseDetailActivity.create(RuntimeEnvironment.getApplication(), "102"));
    }

    static JsonObject lastSubscription() {
        // Reads the server's "subscriptions" list by reflection and takes the last entry under the
        // list's lock. It throws if nothing was recorded.
        List<JsonObject> subs = ReflectionHelpers.getField(server, "subscriptions");
        synchronized (subs) {
            return subs.get(subs.size() - 1);
        }
    }

    void notifications(boolean on) {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow's setting is the notifications-enabled value the app sees when it decides
        // between the settings dialog and the toast.
        shadowOf(nm).setNotificationsEnabled(on);
    }

    @Test
    public void priceAlertSubscribesThenOffersNotificationSettings() {
        notifications(false);
        detail.findViewById(R.id.rb_price_change).performClick();
        idle();
        View ask = dialog();
        assertTrue(text(ask).contains("变价提醒"));
        ask.findViewById(R.id.btn_submit).performClick();
        idle();
        JsonObject sub = lastSubscription();
        // The price alert records onlineType "3" with the house id. The token must equal
        // DalvodorConfig's device token and must not be empty.
        assertEquals("3", sub.get("onlineType").getAsString());
        assertEquals("102", sub.get("onlineTypeId").getAsString());
        assertEquals(DalvodorConfig.getDeviceToken(), sub.get("deviceToken").getAsString());
        assertFalse(sub.get("deviceToken").getAsString().isEmpty());

        View done = dialog();
        assertTrue(text(done).contains("开启通知"));
        // With notifications off, the success dialog's button opens the app's notification
        // settings screen.
        done.findViewById(R.id.btn_submit).performClick();
        idle();
        Intent settings = shadowOf(detail).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
    }

    @Test
    public void newReleaseAlertWithNotificationsOnOnlySaysSubscribed() {
        notifications(true);
        detail.findViewById(R.id.rb_add_change).performClick();
        idle();
        View ask = dialog();
        assertTrue(text(ask).contains("加推提醒"));
        ask.findViewById(R.id.btn_submit).performClick();
        idle();
        // The new-release alert records onlineType "7". With notifications on, only the toast
        // appears and no dialog is left showing.
        assertEquals("7", lastSubscription().get("onlineType").getAsString());
        assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
