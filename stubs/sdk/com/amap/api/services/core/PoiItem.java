package com.amap.api.services.core;

/**
 * Stand-in for an AMap search place.
 */
public class PoiItem {

    private final LatLonPoint latLonPoint;

    public PoiItem(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
