/*
 * Runs once per process before any screen opens. It stores itself in a static field so other code
 * can reach the shared one-tap login state. It initializes the config first, then the image
 * loader, popups, refresh-layout defaults, one-tap login, the chat SDK and push. Push registration
 * hands the device token to DalvodorConfig. A tapped notification has its custom JSON parsed into
 * a PushInfo, which is delivered to HomeActivity in a new task.
 */
package com.dalvodor.m;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.dalvodor.m.activity.HomeActivity;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.model.PushInfo;
import com.google.gson.Gson;
import com.landaria.echatsdk.core.EChatSDK;
import com.netease.nis.quicklogin.QuickLogin;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import razerdp.basepopup.BasePopupInitializer;

/**
 * The application: holds the one-tap login helper and the carrier token it prefetches, and sets up
 * the config, the image loader, popups and push before the first screen opens.
 */
public class MNEApplication extends Application {

    /**
     * Null until onCreate runs; there is one application object per process.
     */
    private static MNEApplication instance;

    public QuickLogin quickLogin;
    /** Token prefetched by quickLogin, read when the one-tap login runs. */
    public String YDToken;
    /** Whether one-tap login is usable; cleared when prefetching fails. */
    public boolean isQuickLogin;

    public static MNEApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any initializer runs, so getInstance() already returns this object to
        // anything the calls below reach.
        instance = this;
        // Initialized before push registration, because the registration callback writes the
        // device token into this config.
        DalvodorConfig.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // BasePopup is normally set up by its content provider, which not every runtime creates.
        new BasePopupInitializer().attachInfo(this, null);
        // The lists load their next page through SmartRefreshLayout's load-more, which needs a
        // footer, and reload through pull-to-refresh, which needs a header; no layout names one.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
        quickLogin = QuickLogin.getInstance(this, "quick-login-business-id");
        // Starts true on every launch; only a failed prefetch clears it.
        isQuickLogin = true;
        EChatSDK.init(this);
        PushAgent pushAgent = PushAgent.getInstance(this);
        // The device token arrives through this callback, not as a return value, so DalvodorConfig
        // has no token until registration reports back.
        pushAgent.register(DalvodorConfig::setDeviceToken);
        // A tapped push opens the home screen, which opens the pushed page (HomeActivity.goPage).
        pushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                Intent intent = new Intent(context, HomeActivity.class);
                // The context handed to the handler need not be an Activity, and starting an
                // activity from a non-Activity context needs NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Gson returns null for a null JSON string, so a push with no custom payload sends
                // a null PushInfo extra.
                intent.putExtra(HomeActivity.EXTRA_PUSH_INFO, new Gson().fromJson(msg.custom, PushInfo.class));
                context.startActivity(intent);
            }
        });
    }
}
