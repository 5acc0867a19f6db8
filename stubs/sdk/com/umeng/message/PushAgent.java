package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.message.entity.UMessage;

import java.util.UUID;

/**
 * Stand-in for Umeng's push agent. There is no push server here: registering hands back this
 * install's device token (made once and kept in the stand-in's own preferences), and a push that
 * whoever hosts the app delivers through {@link #clickNotification} goes to the click handler as a
 * tap on its notification would.
 */
public class PushAgent {

    private static PushAgent instance;

    private final Context context;
    private UmengNotificationClickHandler clickHandler;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PushAgent(context.getApplicationContext());
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences("push_agent", Context.MODE_PRIVATE);
        String token = prefs.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_token", token).apply();
        }
        callback.onSuccess(token);
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    /** A push whose custom content is {@code custom} arrives and the user taps its notification. */
    public void clickNotification(String custom) {
        UMessage message = new UMessage();
        message.custom = custom;
        if (clickHandler != null) {
            // Every push reaches dealWithCustomAction here. Umeng's handler calls that method only
            // for a push whose after-open action is custom, and otherwise opens the app, a link or
            // an activity.
            clickHandler.dealWithCustomAction(context, message);
        }
    }
}
