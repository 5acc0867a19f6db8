package com.netease.nis.quicklogin.listener;

/**
 * Stand-in for NetEase quick login's number prefetch callback.
 */
public abstract class QuickLoginPreMobileListener {

    public abstract void onGetMobileNumberSuccess(String YDToken, String mobileNumber);

    public abstract void onGetMobileNumberError(String YDToken, String msg);
}
