package com.amap.api.maps.model;

import android.graphics.Bitmap;

import com.amap.api.maps.AMap;

/**
 * Stand-in for a marker on the AMap stand-in.
 */
public class Marker {

    private final AMap map;
    private final MarkerOptions options;
    private String title;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
        this.title = options.title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public Bitmap getIcon() {
        return options.icon != null ? options.icon.bitmap : null;
    }

    public void showInfoWindow() {
        if (options.infoWindowEnable) {
            map.showInfoWindow(this);
        }
    }
}
