package com.landaria.echatsdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.landaria.echatsdk.model.SDKMessage;
import com.landaria.echatsdk.utils.EChatPushManager;

/**
 * Stand-in for the EChat chat SDK's receiver of local chat messages. A broadcast of ACTION with
 * an SDKMessage under EXTRA_MESSAGE is a new message and counts as unread; one with
 * EXTRA_CLEAR_UNREAD set clears the unread count. Subclasses add what the app shows.
 */
public class EChatLocalMessageReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.landaria.echatsdk.LOCAL_MESSAGE";
    public static final String EXTRA_MESSAGE = "extra_local_message";
    public static final String EXTRA_CLEAR_UNREAD = "extra_clear_unread";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getBooleanExtra(EXTRA_CLEAR_UNREAD, false)) {
            clearUnRead(context);
        } else {
            SDKMessage message = intent.getParcelableExtra(EXTRA_MESSAGE);
            if (message != null) {
                receiveNewMsg(context, message);
            }
        }
    }

    public void receiveNewMsg(Context context, SDKMessage sdkMessage) {
        EChatPushManager.getInstance().addUnread();
    }

    public void clearUnRead(Context context) {
        EChatPushManager.getInstance().clearUnread();
    }
}
