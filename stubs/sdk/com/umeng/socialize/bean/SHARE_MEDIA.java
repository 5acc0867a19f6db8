package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng's platform list; only WeChat is used.
 */
public enum SHARE_MEDIA {
    WEIXIN
}
