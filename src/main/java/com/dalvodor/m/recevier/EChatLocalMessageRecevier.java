/*
 * Turns local new-message broadcasts from the chat SDK into a system notification, and removes
 * notifications when the unread state is cleared. Both overrides call the base receiver first.
 * receiveNewMsg posts a notification only when the push manager says notifying is needed, with an
 * optional large icon and the manager's unread count. clearUnRead cancels every notification shown
 * through RemoteNotificationUtils.
 */
package com.dalvodor.m.recevier;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.landaria.echatsdk.model.SDKMessage;
import com.landaria.echatsdk.receiver.EChatLocalMessageReceiver;
import com.landaria.echatsdk.utils.EChatPushManager;
import com.landaria.echatsdk.utils.EChatUtils;
import com.landaria.echatsdk.utils.ImageUtils;
import com.landaria.echatsdk.utils.JsonUtil;
import com.dalvodor.m.utilities.echat.RemoteNotificationUtils;

public class EChatLocalMessageRecevier extends EChatLocalMessageReceiver {

    @Override
    public void receiveNewMsg(Context context, SDKMessage sdkMessage) {
        super.receiveNewMsg(context, sdkMessage);
        Log.i("PUSH", "收到本地通知消息：" + JsonUtil.toJSON(sdkMessage));
        if (EChatPushManager.getInstance().isNeedNotify()) {
            Bitmap bitmap = null;
            // A content URI is read through a file descriptor, and any other non-empty value is
            // decoded as a path. An empty or null path leaves bitmap null, so the notification has
            // no large icon.
            if (EChatUtils.isContent(sdkMessage.getBigIconPath())) {
                bitmap = ImageUtils.getBitmap(EChatUtils.getUri2Fd(context, Uri.parse(sdkMessage.getBigIconPath())));
            } else if (!TextUtils.isEmpty(sdkMessage.getBigIconPath())) {
                bitmap = ImageUtils.getBitmap(sdkMessage.getBigIconPath());
            }
            // Count, icon and id are set on the builder before showNotification. The title gets a
            // "[LOCAL]" prefix, and the timestamp is the time of receipt, not a time carried by
            // the message.
            RemoteNotificationUtils.getInstance(context)
                    .setCount(EChatPushManager.getInstance().getUnreadCount())
                    .setBigIcon(bitmap)
                    .setNotificationId(1200)
                    .showNotification("[LOCAL]" + sdkMessage.getTitle(),
                            sdkMessage.getContent(),
                            System.currentTimeMillis());
        }
    }

    @Override
    public void clearUnRead(Context context) {
        super.clearUnRead(context);
        RemoteNotificationUtils.cancelAll(context);
    }
}
