package com.landaria.echatsdk.core;

import android.app.Application;
import android.content.Context;

import com.landaria.echatsdk.model.ChatParamConfig;
import com.landaria.echatsdk.model.VisEvt;
import com.landaria.echatsdk.ui.activity.EChatChatActivity;
import com.landaria.echatsdk.utils.LogUtils;
import com.landaria.echatsdk.utils.provider.datashare.DataShareStore;

/**
 * Stand-in for the EChat chat SDK's core. There is no chat server here: the core opens the
 * stand-in chat screen and answers every server call with "no chat service".
 */
public class EChatCore {

    private static final String TAG = "EChatCore";
    private static final String NO_SERVICE = "no chat service";
    private static EChatCore instance;

    private final Application app;
    private boolean disableDefaultNotification;
    public String tempOnlineUrl;

    private EChatCore(Application app) {
        this.app = app;
    }

    public static void init(Application app) {
        instance = new EChatCore(app);
    }

    public static EChatCore getInstance() {
        return instance;
    }

    public static void setDebug(boolean debug) {
        LogUtils.debug = debug;
    }

    public static void preload(Context context) {
        LogUtils.iTag(TAG, "nothing to preload");
    }

    public static void startOtherRouteChat(Context context, ChatParamConfig config) {
        EChatChatActivity.start(context, config);
    }

    public Application getApplicationInstance() {
        return app;
    }

    public Context getContext() {
        return app;
    }

    // With no chat server, the credentials and server addresses have no use.

    public void setAppId(String appId) {
    }

    public void setAppSecret(String appSecret) {
    }

    public void setServerUrl(String serverUrl) {
    }

    public void setServerHost(String serverHost) {
    }

    public void setH5ResServerUrl(String h5ResServerUrl) {
    }

    public void disableDefaultNotification(boolean disable) {
        this.disableDefaultNotification = disable;
    }

    public boolean isDisableDefaultNotification() {
        return disableDefaultNotification;
    }

    /**
     * Closes the open chat screens; returns how many there were.
     */
    public int closeEChat(boolean saveAppStatus) {
        return EChatChatActivity.finishAll();
    }

    public void sendVisEvt(VisEvt evt, EChatSDK.SendVisEvtCallback callback) {
        callback.onStatus(false, NO_SERVICE);
    }

    public void visitorLogin(String userId, String ticket, String language, EChatSDK.VisitorBindStatusCallback callback) {
        callback.onStatus(false, NO_SERVICE);
    }

    public void visitorLogout(String userId, String language, EChatSDK.VisitorBindStatusCallback callback) {
        callback.onStatus(false, NO_SERVICE);
    }

    /**
     * The local visitor data is cleared; there is no server session to end.
     */
    public void logout(EChatSDK.VisitorLogoutStatusCallback callback) {
        DataShareStore.clearAll();
        callback.onRemoteStatus(false, NO_SERVICE);
        callback.onStatus(true, "");
    }
}
