/*
 * Shows incoming chat messages as system notifications through a single shared instance. Callers
 * set the unread count, large icon and notification id with the chained setters, then call
 * showNotification. These settings stay on the singleton and carry over to later calls until they
 * are set again. On Android O and later the notification channel is created before posting.
 * Tapping the notification reopens HomeActivity with the "ischat" extra set to true.
 */
package com.dalvodor.m.utilities.echat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.dalvodor.m.activity.HomeActivity;

/**
 * Posts chat messages as system notifications. Set the unread count, large icon and id, then call
 * showNotification; a tap brings HomeActivity back with the "ischat" extra.
 */
public class RemoteNotificationUtils {

    static final String CHANNEL_ID = "echat";
    /**
     * Created lazily; getInstance is synchronized so two threads cannot create two instances.
     */
    private static RemoteNotificationUtils instance;

    private final Context context;
    /**
     * count, bigIcon and notificationId default to 0, null and 0, and keep their last values
     * across showNotification calls.
     */
    private int count;
    private Bitmap bigIcon;
    private int notificationId;

    private RemoteNotificationUtils(Context context) {
        // Only the application context is kept, so the long-lived singleton never holds on to the
        // activity or service that first asked for it.
        this.context = context.getApplicationContext();
    }

    public static synchronized RemoteNotificationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new RemoteNotificationUtils(context);
        }
        return instance;
    }

    public RemoteNotificationUtils setCount(int count) {
        this.count = count;
        return this;
    }

    public RemoteNotificationUtils setBigIcon(Bitmap bigIcon) {
        this.bigIcon = bigIcon;
        return this;
    }

    public RemoteNotificationUtils setNotificationId(int notificationId) {
        this.notificationId = notificationId;
        return this;
    }

    public void showNotification(String title, Object content, long when) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs on every call; creating a channel whose id already exists does not add a
            // second channel.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "在线咨询", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("ischat", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // notificationId is also the request code, so each id has its own PendingIntent;
        // FLAG_UPDATE_CURRENT puts this intent's extras into an existing one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(content == null ? "" : String.valueOf(content))
                .setWhen(when)
                .setShowWhen(true)
                .setNumber(count)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        if (bigIcon != null) {
            builder.setLargeIcon(bigIcon);
        }
        // Posting again with the same notificationId replaces the earlier notification instead of
        // adding another.
        manager.notify(notificationId, builder.build());
    }

    /**
     * Clears every notification this app has posted, not only chat ones.
     */
    public static void cancelAll(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }
}
