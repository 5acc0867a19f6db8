package com.landaria.echatsdk.utils.imageloader;

/**
 * Stand-in for the EChat chat SDK's holder of the host app's image loader. The stand-in chat
 * screen shows no images, so the loader has no use.
 */
public class ImageLoaderHolder {

    public static void setLoader(EChatImageLoader imageLoader) {
    }
}
