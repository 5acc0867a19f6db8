package com.landaria.echatsdk.utils.privacy;

import android.content.Context;

/**
 * Stand-in for the EChat chat SDK's store of downloaded chat web pages. The stand-in chat screen
 * is native and downloads none, so there is nothing to reset.
 */
public class H5ResManager {

    private static final H5ResManager instance = new H5ResManager();

    private final Resource resource = new Resource();

    public static H5ResManager getInstance(Context context) {
        return instance;
    }

    public Resource resource() {
        return resource;
    }

    public static class Resource {
        public void reset() {
        }
    }
}
