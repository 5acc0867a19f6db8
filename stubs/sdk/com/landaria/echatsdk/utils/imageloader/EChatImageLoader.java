package com.landaria.echatsdk.utils.imageloader;

/**
 * Stand-in for the EChat chat SDK's image loading hook. The stand-in chat screen shows no images.
 */
public interface EChatImageLoader {
}
