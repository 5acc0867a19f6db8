/*
 * Checks the in-app chat from two entry points, on a screen 2000dp tall. One test taps the
 * assistant's button on a floor-plan screen and expects the chat activity to open. The other sets
 * up the home screen and broadcasts a local chat message to the app's receiver. It reads the
 * notification posted under id 1200 and sends that notification's tap intent back into the running
 * home screen, which must open the chat. A second broadcast carrying the clear-unread flag must
 * then remove every notification.
 */
package com.dalvodor.m.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dalvodor.m.AppTestBase;
import com.dalvodor.m.R;
import com.dalvodor.m.activity.HomeActivity;
import com.dalvodor.m.activity.HouseFloorActivity;
import com.landaria.echatsdk.model.SDKMessage;
import com.landaria.echatsdk.receiver.EChatLocalMessageReceiver;
import com.landaria.echatsdk.ui.activity.EChatChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Online chat on the chat SDK's stand-in: consulting opens its chat screen, and a local chat
 * message shows as a notification that opens the chat, until the unread messages are cleared.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ChatTest extends AppTestBase {

    @Test
    public void theFloorPlansAssistantOpensTheChat() {
        HouseFloorActivity floor = start(HouseFloorActivity.class,
                HouseFloorActivity.create(RuntimeEnvironment.getApplication(), "1011"));
        // The order button is looked up inside the assistant layout rather than from the activity
        // root.
        floor.findViewById(R.id.layout_assist).findViewById(R.id.btn_order).performClick();
        assertEquals(EChatChatActivity.class, next(floor).getClass());
    }

    @Test
    public void aLocalMessageIsNotifiedAndItsTapOpensTheChatUntilUnreadIsCleared() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // setup() runs create, start and resume. This lets the controller later be paused and
        // handed a new intent like a running screen.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();
        idle();
        // the system's permission prompt is not one of the app's screens
        shadowOf(home.get()).clearNextStartedActivities();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        SDKMessage message = new SDKMessage();
        message.setTitle("顾问小王");
        message.setContent("您好，有什么可以帮您？");
        // setPackage limits the broadcast to this app, so it reaches the app's own receiver.
        app.sendBroadcast(new Intent(EChatLocalMessageReceiver.ACTION).setPackage(app.getPackageName())
                .putExtra(EChatLocalMessageReceiver.EXTRA_MESSAGE, message));
        idle();
        // The notification is looked up under the fixed id 1200. If none is there, shown is null
        // and the next line fails.
        Notification shown = shadowOf(manager).getNotification(1200);
        // The title is expected as the message title with a [LOCAL] prefix, and the text
        // unchanged.
        assertEquals("[LOCAL]顾问小王", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您好，有什么可以帮您？", shown.extras.getString(Notification.EXTRA_TEXT));

        // The tap brings the running home screen back, which opens the chat.
        shown.contentIntent.send();
        // Sending the PendingIntent only records the started activity. The test reads it here and
        // delivers it by hand below.
        Intent tapped = shadowOf((Application) app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), tapped.getComponent().getClassName());
        // Pausing before newIntent and resuming after it mirrors how the system hands an intent to
        // an activity already running.
        home.pause().newIntent(tapped).resume();
        idle();
        assertEquals(EChatChatActivity.class, next(home.get()).getClass());

        app.sendBroadcast(new Intent(EChatLocalMessageReceiver.ACTION).setPackage(app.getPackageName())
                .putExtra(EChatLocalMessageReceiver.EXTRA_CLEAR_UNREAD, true));
        idle();
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
