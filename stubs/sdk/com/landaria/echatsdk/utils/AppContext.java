package com.landaria.echatsdk.utils;

import android.content.Context;

import com.landaria.echatsdk.core.EChatCore;

/**
 * Stand-in for the EChat chat SDK's application context holder.
 */
public class AppContext {

    public static Context get() {
        return EChatCore.getInstance().getContext();
    }
}
