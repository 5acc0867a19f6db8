package com.landaria.echatsdk.utils.provider.datashare;

import com.landaria.echatsdk.utils.EChatPushManager;

/**
 * Stand-in for the EChat chat SDK's store shared between the app and the chat process. There is
 * one process and no chat server here, so the credentials have no use. Unread messages are not
 * kept per visitor: every visitor sees the local unread count.
 */
public class DataShareStore {

    public static void setAppId(String id) {
    }

    public static void setAppSecret(String secret) {
    }

    public static Long getUnReadCount(String visitorId) {
        return (long) EChatPushManager.getInstance().getUnreadCount();
    }

    public static void clearAll() {
        EChatPushManager.getInstance().clearUnread();
    }
}
