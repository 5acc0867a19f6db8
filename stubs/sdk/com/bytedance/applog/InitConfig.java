package com.bytedance.applog;

/**
 * Stand-in for the Bytedance AppLog init settings. It keeps what AppLog.init logs.
 */
public class InitConfig {

    final String appId;
    final String channel;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setUriConfig(int uriConfig) {
    }

    public void setEnablePlay(boolean enablePlay) {
    }
}
