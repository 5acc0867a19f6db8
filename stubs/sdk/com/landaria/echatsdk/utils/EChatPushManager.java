package com.landaria.echatsdk.utils;

/**
 * Stand-in for the EChat chat SDK's notification state: the count of unread local messages. The
 * stand-in chat screen shows no messages, so a new message always needs a notification.
 */
public class EChatPushManager {

    private static final EChatPushManager instance = new EChatPushManager();

    private int unreadCount;

    public static EChatPushManager getInstance() {
        return instance;
    }

    public boolean isNeedNotify() {
        return true;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void addUnread() {
        unreadCount++;
    }

    public void clearUnread() {
        unreadCount = 0;
    }
}
