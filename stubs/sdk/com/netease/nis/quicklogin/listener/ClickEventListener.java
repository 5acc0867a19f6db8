package com.netease.nis.quicklogin.listener;

/**
 * Stand-in for NetEase quick login's authorisation-screen click callback.
 */
public interface ClickEventListener {

    void onClick(int viewType, int code);
}
