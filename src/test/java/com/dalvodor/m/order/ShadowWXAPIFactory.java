/*
 * Replaces the WeChat SDK factory under Robolectric, so every API object it hands out is a dynamic
 * proxy that records each sendReq request in the static SENT list. SENT is shared by all users and
 * is never cleared here, so each test must clear it itself.
 */
package com.dalvodor.m.order;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * No WeChat is installed here, so the WeChat API the open SDK's factory hands out keeps the
 * requests it is given instead of passing them on.
 */
@Implements(value = WXAPIFactory.class, isInAndroidSdk = false)
public class ShadowWXAPIFactory {

    public static final List<BaseReq> SENT = new ArrayList<>();

    @Implementation
    protected static IWXAPI createWXAPI(Context context, String appId) {
        return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        SENT.add((BaseReq) args[0]);
                    }
                    // Every other call gets a neutral answer: true for boolean methods, 0 for int
                    // methods and null otherwise.
                    return method.getReturnType() == boolean.class ? Boolean.TRUE
                            : method.getReturnType() == int.class ? 0 : null;
                });
    }
}
