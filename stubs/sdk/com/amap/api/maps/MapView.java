package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

/**
 * Stand-in for AMap's map view. There are no map tiles here: the view draws the markers' icons
 * around the camera target on a plain background, a tap on an icon clicks its marker, and an info
 * window is shown as a child view at the top. The lifecycle calls have nothing to do.
 */
public class MapView extends FrameLayout {

    private final AMap map = new AMap(this);
    private View infoWindow;

    public MapView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    void showInfoWindow(View view) {
        if (infoWindow != null) {
            removeView(infoWindow);
        }
        infoWindow = view;
        if (view != null) {
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
    }

    /**
     * Web Mercator at the camera zoom, flattened: 256 * 2^zoom pixels go round the world.
     */
    private PointF toScreen(LatLng p) {
        float pixelsPerDegree = (float) (256 * Math.pow(2, map.zoom) / 360);
        LatLng c = map.target;
        return new PointF(getWidth() / 2f + (float) (p.longitude - c.longitude) * pixelsPerDegree,
                getHeight() / 2f - (float) (p.latitude - c.latitude) * pixelsPerDegree);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (Marker marker : map.markers) {
            Bitmap icon = marker.getIcon();
            // A marker without an icon is neither drawn nor tappable here, whereas AMap gives such
            // a marker its default pin.
            if (icon != null) {
                PointF pt = toScreen(marker.getPosition());
                canvas.drawBitmap(icon, pt.x - icon.getWidth() / 2f, pt.y - icon.getHeight(), null);
            }
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is consumed and only a finger lift is read, so this map cannot be panned or
        // pinch-zoomed the way AMap's can.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The top-most icon under the finger wins.
            for (int i = map.markers.size() - 1; i >= 0; i--) {
                Marker marker = map.markers.get(i);
                Bitmap icon = marker.getIcon();
                PointF pt = toScreen(marker.getPosition());
                if (icon != null && Math.abs(event.getX() - pt.x) <= icon.getWidth() / 2f
                        && event.getY() <= pt.y && event.getY() >= pt.y - icon.getHeight()) {
                    map.click(marker);
                    break;
                }
            }
        }
        return true;
    }
}
