package com.amap.api.maps;

import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's map controller: it keeps the markers and the camera that MapView draws, and
 * hands marker clicks to the listener.
 */
public class AMap {

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    LatLng target = new LatLng(0, 0);
    float zoom = 10f;
    private float maxZoom = 20f;
    private OnMarkerClickListener markerClickListener;
    private InfoWindowAdapter infoWindowAdapter;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMaxZoomLevel(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        zoom = Math.min(update.zoom, maxZoom);
        mapView.invalidate();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        mapView.invalidate();
        return marker;
    }

    /**
     * Removes every marker and the info window. There is no location layer to keep.
     */
    public void clear(boolean keepMyLocationOverlay) {
        markers.clear();
        mapView.showInfoWindow(null);
        mapView.invalidate();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    /**
     * A click the listener does not consume shows the marker's info window.
     */
    void click(Marker marker) {
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
            marker.showInfoWindow();
        }
    }

    /**
     * Called by Marker.showInfoWindow. Without an adapter there is no view to show.
     */
    public void showInfoWindow(Marker marker) {
        // Without an adapter nothing is shown here, whereas AMap shows its default window with the
        // marker's title and snippet.
        if (infoWindowAdapter != null) {
            View view = infoWindowAdapter.getInfoWindow(marker);
            mapView.showInfoWindow(view != null ? view : infoWindowAdapter.getInfoContents(marker));
        }
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }
}
