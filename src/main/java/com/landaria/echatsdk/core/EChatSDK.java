/*
 * Public entry point of a chat SDK, kept as a process-wide singleton whose creation also runs
 * EChatCore.init with the host Application. Nearly every method forwards to EChatCore,
 * DataShareStore or EChatEventBus. The instance itself only holds the optional media, map, URL and
 * video loaders that the host app registers for other SDK code to fetch. One of the init overloads
 * must run first, because getInstance throws until the singleton exists. The appId, appSecret and
 * server-URL setters branch on EChatUtils.isChatProcess, writing to EChatCore in the chat process
 * and to DataShareStore elsewhere.
 */
package com.landaria.echatsdk.core;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.landaria.echatsdk.callback.MapCustomLoader;
import com.landaria.echatsdk.callback.MeidaLoader;
import com.landaria.echatsdk.callback.OpenUrlLoader;
import com.landaria.echatsdk.callback.VideoPlayerLoader;
import com.landaria.echatsdk.model.ChatParamConfig;
import com.landaria.echatsdk.model.ExtraParamConfig;
import com.landaria.echatsdk.model.VisEvt;
import com.landaria.echatsdk.ui.activity.EChatChatActivity;
import com.landaria.echatsdk.utils.EChatUtils;
import com.landaria.echatsdk.utils.LogUtils;
import com.landaria.echatsdk.utils.RegexUtils;
import com.landaria.echatsdk.utils.AppContext;
import com.landaria.echatsdk.utils.imageloader.EChatImageLoader;
import com.landaria.echatsdk.utils.imageloader.ImageLoaderHolder;
import com.landaria.echatsdk.utils.privacy.H5ResManager;
import com.landaria.echatsdk.utils.provider.datashare.DataShareStore;

import java.util.List;

public class EChatSDK {

    public final static String LOGTAG = "EChatSDK";

    /**
     * Null until the first init; the constructor and init both assign it, and nothing in this
     * class clears it.
     */
    private static EChatSDK instance;

    private MeidaLoader meidaLoader;

    private MapCustomLoader mapLoader;

    private OpenUrlLoader openUrlLoader;

    private VideoPlayerLoader playerLoader;


    public static String USERID = "EChat";

    private EChatSDK(Application app) {
        // The instance is published before EChatCore.init runs, so any getInstance call reached
        // during core initialization returns this object instead of throwing.
        instance = this;
        EChatCore.init(app);
    }

    public static void setDebug(boolean debug) {
        EChatCore.setDebug(debug);
    }

    /**
     * Not synchronized, unlike the four-argument overload. Once an instance exists, calls are
     * no-ops and the new Application is ignored.
     */
    public static void init(Application app) {
        if (instance == null) {
            instance = new EChatSDK(app);
        }
    }

    public static void init(Application app, String appId, String appSecret) {
        init(app, appId, appSecret, null);
    }


    /**
     * The singleton is built only once, but the appId, appSecret and image loader are applied on
     * every call, overwriting earlier values. The three-argument overload passes a null image
     * loader.
     */
    public static synchronized void init(Application app, String appId, String appSecret,
                                         EChatImageLoader imageLoader) {
        if (instance == null) {
            instance = new EChatSDK(app);
        }
        EChatCore.getInstance().setAppId(appId);
        EChatCore.getInstance().setAppSecret(appSecret);
        ImageLoaderHolder.setLoader(imageLoader);
    }


    /**
     * Does not create the instance lazily, because building it needs an Application; callers must
     * have called init first.
     */
    public static EChatSDK getInstance() {
        if (instance == null) {
            throw new UnsupportedOperationException("未初始化");
        } else {
            return instance;
        }
    }

    /**
     * Deprecated 已过期
     */
    @Deprecated
    public void resetH5Res() {
        H5ResManager.getInstance(AppContext.get().getApplicationContext()).resource().reset();
    }

    public Application getApplicationInstance() {
        return EChatCore.getInstance().getApplicationInstance();
    }

    public void setImageLoader(EChatImageLoader imageLoader) {
        ImageLoaderHolder.setLoader(imageLoader);
    }

    /**
     * Each loader field stays null until its setter runs, so the matching getter returns null if
     * the host app never registered one.
     */
    public void setMediaLoader(MeidaLoader meidaLoader) {
        this.meidaLoader = meidaLoader;
    }

    public MeidaLoader getMeidaLoader(){
        return meidaLoader;
    }

    public MapCustomLoader getMapLoader() {
        return mapLoader;
    }

    public void setMapLoader(MapCustomLoader mapLoader) {
        this.mapLoader = mapLoader;
    }

    public OpenUrlLoader getOpenUrlLoader() {
        return openUrlLoader;
    }

    public void setOpenUrlLoader(OpenUrlLoader openUrlLoader) {
        this.openUrlLoader = openUrlLoader;
    }

    public VideoPlayerLoader getPlayerLoader() {
        return playerLoader;
    }

    public void setVideoPlayerLoader(VideoPlayerLoader playerLoader) {
        this.playerLoader = playerLoader;
    }

    public static void openEChatActivity(Context context,
                                         ChatParamConfig chatParamConfig) {
        EChatChatActivity.start(context, chatParamConfig);
    }

    public static void openEChatActivity(Context context,
                                         ChatParamConfig chatParamConfig, ExtraParamConfig config) {
        EChatChatActivity.start(context, chatParamConfig, config);
    }

    public static void startOtherRouteChat(Context context,
                                           ChatParamConfig chatParamConfig) {
        EChatCore.startOtherRouteChat(context,chatParamConfig);
    }

    /**
     * Starts the chat screen with a null ChatParamConfig.
     */
    public static void openEChatActivity(Context context) {
        openEChatActivity(context, null);
    }

    /**
     * Defaults to saveAppStatus = true and returns the int result from EChatCore unchanged.
     */
    public int closeEChat() {
        return closeEChat(true);
    }

    public int closeEChat(boolean saveAppStatus) {
        return EChatCore.getInstance().closeEChat(saveAppStatus);
    }

    /**
     * The config created here carries only the two visitor data strings. It is delivered by
     * posting it on the event bus under this key, not by calling EChatCore.
     */
    public static void updateVisitorData(String metaData, String myData) {
        ChatParamConfig c = new ChatParamConfig();
        c.setMetaData(metaData);
        c.setMyData(myData);
        EChatEventBus.getInstance().post("update_visitor_metadata_mydata", c);
    }

    public static void sendVisEvt(VisEvt evt, SendVisEvtCallback callback) {
        EChatCore.getInstance().sendVisEvt(evt, callback);
    }

    public static void sendVisEvt(String name, VisEvt evt, SendVisEvtCallback callback) {
        EChatCore.getInstance().sendVisEvt(evt, callback);
    }

    public void visitorLogin(String userId, String ticket, String language, VisitorBindStatusCallback cb) {
        EChatCore.getInstance().visitorLogin(userId, ticket, language, cb);
    }

    public void visitorLogout(String userId, String language, VisitorBindStatusCallback cb) {
        EChatCore.getInstance().visitorLogout(userId, language, cb);
    }


    public void logout(VisitorLogoutStatusCallback cb) {
        EChatCore.getInstance().logout(cb);
    }

    /**
     * Clears only what DataShareStore holds; the singleton, the loaders and EChatCore state are
     * left as they are.
     */
    public static void clearAll() {
        DataShareStore.clearAll();
    }

    public void disableDefaultNotification(boolean disable) {
        EChatCore.getInstance().disableDefaultNotification(disable);
    }

    public boolean isDisableDefaultNotification() {
        return EChatCore.getInstance().isDisableDefaultNotification();
    }


    /**
     * In the chat process the value goes straight to EChatCore. In any other process it is stored
     * through DataShareStore.
     */
    public void setAppId(String appId) {
        if (EChatUtils.isChatProcess()) {
            EChatCore.getInstance().setAppId(appId);
        } else {
            DataShareStore.setAppId(appId);
        }
    }

    public void setAppSecret(String appSecret) {
        if (EChatUtils.isChatProcess()) {
            EChatCore.getInstance().setAppSecret(appSecret);
        } else {
            DataShareStore.setAppSecret(appSecret);
        }
    }

    public static void preload(Context applicationContext) {
        EChatCore.preload(applicationContext);
    }

    @Deprecated
    public static Long getUnReadCount() {
        return getUnReadCount(null);
    }

    @Deprecated
    public static Long getUnReadCount(String visitorId) {
        // A null or empty id becomes null, and any other id gets the "vip" prefix, so "42" is
        // looked up as "vip42".
        if (TextUtils.isEmpty(visitorId)) {
            visitorId = null;
        } else {
            visitorId = "vip" + visitorId;
        }
        return DataShareStore.getUnReadCount(visitorId);
    }

    @Deprecated
    public void setTempOnlineUrl(String tempOnlineUrl) {
        // Writes the EChatCore field directly, with no process check and no validation.
        EChatCore.getInstance().tempOnlineUrl = tempOnlineUrl;
    }

    public interface UnReadCallback {
        void unReadRemoteCount(int unReadCount);
    }

    /**
     * Deprecated 已过期
     */
    @Deprecated
    public boolean setEChatServerURL(String url) {
        boolean status = RegexUtils.isURL(url);
        List<String> regexUrl = RegexUtils.getMatches("^(?:([A-Za-z]+):)?(\\/{0,3})([0-9.\\-A-Za-z]+)", url);
        if (EChatUtils.isChatProcess()) {
            // Both checks must pass: isURL alone is not enough if the regex found no match.
            if (status && !regexUrl.isEmpty()) {
                String url_ = regexUrl.get(0);
                LogUtils.wTag(LOGTAG, "Update Server url：" + url_);
                EChatCore.getInstance().setServerUrl(regexUrl.get(0));
                // H5 resource host: insert "sdkh5" before the first dot of the server host
                EChatCore.getInstance().setH5ResServerUrl(url_.substring(0, url_.indexOf(".")) + "sdkh5" + url_.substring(url_.indexOf(".")));
                // The host keeps the scheme and slashes, because the whole matched prefix is
                // stored.
                EChatCore.getInstance().setServerHost(url_);
            }
        } else {
            // Outside the chat process nothing is updated, and false is returned even for a valid
            // URL.
            status = false;
        }
        return status;
    }

    @Deprecated
    public boolean setEChatH5ResServerURL(String url) {
        // Unlike setEChatServerURL there is no chat-process check. The return value is just the
        // isURL result, true even when the regex matches nothing and no update occurs.
        boolean status = RegexUtils.isURL(url);
        if (status) {
            List<String> regexUrl = RegexUtils.getMatches("^(?:([A-Za-z]+):)?(\\/{0,3})([0-9.\\-A-Za-z]+)", url);
            if (!regexUrl.isEmpty()) {
                String url_ = regexUrl.get(0);
                LogUtils.wTag(LOGTAG, "Update Server url[H5Res]：" + url_);
                // Same derivation as the server setter: the first dot of the matched prefix gets
                // "sdkh5" inserted before it, so this updates only the H5 resource host.
                EChatCore.getInstance().setH5ResServerUrl(url_.substring(0, url_.indexOf(".")) + "sdkh5" + url_.substring(url_.indexOf(".")));
            }
        }
        return status;
    }

    public interface SendVisEvtCallback {
        void onStatus(boolean success, String msg);
    }

    public interface VisitorBindStatusCallback {
        void onStatus(boolean success, String msg);
    }

    /**
     * Implementers receive two separate reports: onRemoteStatus and onStatus.
     */
    public interface VisitorLogoutStatusCallback {
        void onRemoteStatus(boolean success, String msg);

        void onStatus(boolean success, String msg);
    }


}
