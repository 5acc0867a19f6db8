/*
 * Delivers subscription messages inside the app through ordinary broadcasts restricted to its own
 * package. A caller registers an OnSubscribeCallback, and registration creates a BroadcastReceiver
 * for ACTION_SUBSCRIPTION_MESSAGE for that callback alone. The static sendBroadcastSubscribeMsg
 * methods parcel an SDKMessage into a broadcast that also carries the package name. On receipt,
 * the receiver checks the package, rebuilds a Message and passes it to its own callback, but only
 * if the message type matches the bitmask set by subscribe. The singleton holds the listener list
 * and one mask that every listener shares.
 */
package com.landaria.echatsdk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.model.SDKMessage;

import java.util.LinkedList;

public class EChatMessageSubscription {

    private static final String TAG = "EChatMessageSubscription";
    /**
     * volatile makes the instance written inside the lock visible to threads that take the
     * unlocked first check in getInstance.
     */
    private volatile static EChatMessageSubscription instance = null;
    /**
     * One entry per registration with a non-null callback, each pairing the callback with the
     * receiver created for it; registerListener and unregisterListener change this list while
     * holding the class lock.
     */
    private LinkedList<SubscriptionEntry> managerList = new LinkedList<>();

    /**
     * 作用类型
     */
    private int msgTypes;

    /**
     * Bit flags for subscribe; each uses its own bit, so they combine with |, and WAIT_POSTION_MSG
     * | TEXT_MSG gives 0b0011.
     */
    public static final int WAIT_POSTION_MSG         = 0b0001;
    // 文字消息
    public static final int TEXT_MSG                 = 0b0010;

    private EChatMessageSubscription() {

    }

    /**
     * The unlocked test skips locking once the instance exists; the second test inside the lock
     * stops two threads that both saw null from building two instances.
     */
    public static EChatMessageSubscription getInstance() {
        if (instance == null) {
            synchronized (EChatPushManager.class) {
                if (instance == null) {
                    instance = new EChatMessageSubscription();
                }
            }
        }
        return instance;
    }

    /**
     * Register listener.
     *
     * @param context the context
     */
    public EChatMessageSubscription registerListener(Context context, OnSubscribeCallback callback) {
        // A null callback registers nothing and still returns this for chaining. Each call builds
        // a fresh receiver, so registering the same callback twice adds two entries and that
        // callback then runs twice for each broadcast.
        synchronized (EChatMessageSubscription.class) {
            LogUtils.iTag(TAG, "registerListener content hashCode: " + context.hashCode());
            if (callback != null) {
                final SubscriptionEntry entry = new SubscriptionEntry();
                entry.setCallback(callback);
                entry.setReceiver(new MessageReceiver());
                try {
                    IntentFilter filter = new IntentFilter(EChatConstants.LocalBroadcastActions.ACTION_SUBSCRIPTION_MESSAGE);
                    // From Android 13 (TIRAMISU), a receiver registered on a context must state
                    // whether it is exported; RECEIVER_NOT_EXPORTED keeps broadcasts from other
                    // apps out.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        context.registerReceiver(entry.getReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
                    } else {
                        context.registerReceiver(entry.getReceiver(), filter);
                    }
                } catch (Exception e) {

                }
                // The entry is added even when registration threw, so a later unregisterListener
                // still finds it, and the failure of that receiver's unregister call is caught
                // there.
                managerList.add(entry);
            }

            return this;
        }
    }

    public EChatMessageSubscription unregisterListener(Context context, OnSubscribeCallback callback) {
        synchronized (EChatMessageSubscription.class) {
            LogUtils.iTag(TAG, "unregisterListener content hashCode: " + context.hashCode());
            if (callback != null) {
                // Entries are matched by reference, and every entry for this callback is removed.
                // After remove(i) the next entry shifts down to index i, so i-- makes the loop
                // check it: with [A, A, B] and callback A, index 0 is removed, i goes to -1 and
                // then back to 0, and the second A is removed too.
                for (int i = 0; i < managerList.size(); i++) {
                    SubscriptionEntry entry = managerList.get(i);
                    if (entry.getCallback() == callback) {
                        try {
                            // Android throws if the receiver was not registered on this context;
                            // the catch absorbs that, and the entry is removed anyway.
                            context.unregisterReceiver(entry.getReceiver());
                        } catch (Exception e) {}
                        entry.setReceiver(null);
                        managerList.remove(i);
                        i--;
                    }
                }
            }

            return this;
        }
    }

    /**
     * Holds a single callback, replaced on each call and kept apart from the broadcast listener
     * list; it returns this for chaining.
     */
    public EChatMessageSubscription setChatUICallback(OnChatUICallback onChatUICallback) {
        this.onChatUICallback = onChatUICallback;
        return this;
    }

    public OnChatUICallback getChatUICallback() {
        return onChatUICallback;
    }

    /**
     * Subscribe.
     * 对应消息类型
     */
    public void subscribe(int msgTypes) {
        // Replaces the mask for all listeners at once. The mask starts at 0, so until this is
        // called isSubscribe is false and no callback runs.
        this.msgTypes = msgTypes;
    }

    private boolean isSubscribe(int msgTypes){
        // With mask 0b0011, a type of 0b0010 gives 2 and passes; a type of 0b0100 gives 0 and is
        // dropped, and so is any type of 0.
        return (msgTypes & this.msgTypes) > 0;
    }

    private void handleCallback(Message msg, MessageReceiver receiver) {
        try {
            if (managerList != null) {
                for (SubscriptionEntry entry : managerList) {
                    // Every registered receiver gets each broadcast, so matching on the receiver
                    // that got it makes each entry's callback run once per broadcast, not once for
                    // every entry in the list.
                    if (entry.getReceiver() == receiver && isSubscribe(msg.getMsgType())) {
                        entry.getCallback().onMessage(msg);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.eTag("PUSH", e);
        }
    }

    class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String packageName = intent.getStringExtra(EChatConstants.EXTRA_SDK_PACKAGE_NAME);
            // A missing extra reads as null, which equals rejects, so a broadcast without the
            // package name is ignored as well.
            if (!context.getPackageName().equals(packageName)) {
                LogUtils.iTag(TAG,"PackageName different, not work");
                return;
            }

            if (EChatConstants.LocalBroadcastActions.ACTION_SUBSCRIPTION_MESSAGE.equals(intent.getAction())) {
                // The extra is the SDKMessage put in by sendBroadcastSubscribeMsg(SDKMessage); its
                // fields are copied into a Message before dispatch.
                SDKMessage sdkMessage = (SDKMessage) intent.getParcelableExtra(
                        EChatConstants.MessageBroadcastExtras.EXTRA_SUBSCRIPTION_MESSAGE);
                Message msg = new Message();
                msg.setTitle(sdkMessage.getTitle());
                msg.setContent(sdkMessage.getContent());
                msg.setMsgType(sdkMessage.getMsgType());
                msg.setPostion(sdkMessage.getPostion());
                msg.setTimestamp(sdkMessage.getTimestamp());
                handleCallback(msg, this);
            }
        }
    }

    /**
     * A non-static inner class, so each Message holds a reference to the singleton, and code
     * outside this class cannot create one without an outer instance.
     */
    public class Message {
        private String title;
        private String content;
        private int msgType;
        private int postion; // 位置
        private long timestamp;

        public int getPostion() {
            return postion;
        }

        public void setPostion(int postion) {
            this.postion = postion;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getMsgType() {
            return msgType;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }
    }

    /**
     * The interface On message callback.
     */
    public interface OnSubscribeCallback {
        /**
         * On message.
         *
         * @param message 消息内容
         */
        void onMessage(Message message);
    }

    /**
     * 聊天相关
     */
    private OnChatUICallback onChatUICallback;
    public interface OnChatUICallback {
        /**
         * On message.
         *
         * @param message 消息内容
         */
        void onMessage(Context context, Message message);
    }

    class SubscriptionEntry {

        private OnSubscribeCallback callback;
        private MessageReceiver receiver;

        public OnSubscribeCallback getCallback() {
            return callback;
        }

        public void setCallback(OnSubscribeCallback callback) {
            this.callback = callback;
        }

        public MessageReceiver getReceiver() {
            return receiver;
        }

        public void setReceiver(MessageReceiver receiver) {
            this.receiver = receiver;
        }
    }

    /**
     * This overload never calls setPostion, so the position keeps whatever value a new SDKMessage
     * starts with; the five-argument overload sets it.
     */
    public static void sendBroadcastSubscribeMsg(String title, String content, int msgType, long timestamp) {
        LogUtils.iTag(TAG, String.format("sub :%s, msgType:%d, tm:%d", content, msgType, timestamp));
        SDKMessage sdkMessage = new SDKMessage();
        sdkMessage.setTitle(title);
        sdkMessage.setContent(content);
        sdkMessage.setMsgType(msgType);
        sdkMessage.setTimestamp(timestamp);
        sendBroadcastSubscribeMsg(sdkMessage);
    }

    public static void sendBroadcastSubscribeMsg(String title, String content, int postion, int msgType, long timestamp) {
        LogUtils.iTag(TAG, String.format("sub :%s, postion: %d, msgType:%d, tm:%d", content, postion, msgType, timestamp));
        SDKMessage sdkMessage = new SDKMessage();
        sdkMessage.setTitle(title);
        sdkMessage.setContent(content);
        sdkMessage.setPostion(postion);
        sdkMessage.setMsgType(msgType);
        sdkMessage.setTimestamp(timestamp);
        sendBroadcastSubscribeMsg(sdkMessage);
    }

    public static void sendBroadcastSubscribeMsg(SDKMessage sdkMessage) {
        Intent intent = new Intent(EChatConstants.LocalBroadcastActions.ACTION_SUBSCRIPTION_MESSAGE);
        intent.putExtra(EChatConstants.MessageBroadcastExtras.EXTRA_SUBSCRIPTION_MESSAGE,
                sdkMessage);
        // The receiver compares this package-name extra with its own package, and setPackage
        // limits delivery to receivers in this app; both calls need EChatCore to already hold a
        // context.
        intent.putExtra(EChatConstants.EXTRA_SDK_PACKAGE_NAME, EChatCore.getInstance().getContext().getPackageName());
        intent.setPackage(EChatCore.getInstance().getContext().getPackageName());
        EChatCore.getInstance().getContext().sendBroadcast(intent);
    }
}
