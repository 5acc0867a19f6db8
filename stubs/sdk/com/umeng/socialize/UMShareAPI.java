package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for Umeng's social sign-in. There is no WeChat app here: the signed-in user's fields
 * come from the system property umeng.weixin.user, a JSON object such as
 * {"openid":"o1","unionid":"u1","name":"Tom"}. Without it WeChat counts as not installed and a
 * sign-in is cancelled. Answers are posted to the main thread.
 */
public class UMShareAPI {

    private static final String USER_PROPERTY = "umeng.weixin.user";

    private static UMShareAPI instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return !TextUtils.isEmpty(System.getProperty(USER_PROPERTY));
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final String user = System.getProperty(USER_PROPERTY);
        listener.onStart(platform);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(user)) {
                    listener.onCancel(platform, 0);
                    return;
                }
                try {
                    JSONObject json = new JSONObject(user);
                    Map<String, String> data = new HashMap<>();
                    Iterator<String> keys = json.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        data.put(key, json.getString(key));
                    }
                    listener.onComplete(platform, 0, data);
                } catch (JSONException e) {
                    listener.onError(platform, 0, e);
                }
            }
        });
    }

    /**
     * No sign-in screen is started, so no result comes back for it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
