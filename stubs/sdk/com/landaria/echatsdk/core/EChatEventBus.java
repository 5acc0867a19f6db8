package com.landaria.echatsdk.core;

import com.landaria.echatsdk.model.ChatParamConfig;
import com.landaria.echatsdk.utils.LogUtils;

/**
 * Stand-in for the EChat chat SDK's internal event bus. The stand-in chat screen listens to no
 * events, so posts are only logged.
 */
public class EChatEventBus {

    private static final EChatEventBus instance = new EChatEventBus();

    public static EChatEventBus getInstance() {
        return instance;
    }

    public void post(String name, ChatParamConfig config) {
        LogUtils.iTag("EChatEventBus", name + ": " + config);
    }
}
