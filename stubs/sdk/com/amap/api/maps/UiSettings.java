package com.amap.api.maps;

/**
 * Stand-in for AMap's map control settings. The stand-in map has no gestures, zoom buttons or
 * location button, so there is nothing to switch.
 */
public class UiSettings {

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
