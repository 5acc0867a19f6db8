package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for AMap's place search. There is no place service here: a search looks its keyword
 * up in a small table of known places (filled by whoever hosts the app, e.g. a test, through
 * addPlace) and answers on the main thread with the places whose name holds the keyword or is
 * held in it; an unknown keyword gets a result with no places.
 */
public class PoiSearch {

    private static final Map<String, LatLonPoint> PLACES = new LinkedHashMap<>();

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public static void addPlace(String name, double latitude, double longitude) {
        PLACES.put(name, new LatLonPoint(latitude, longitude));
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final ArrayList<PoiItem> found = new ArrayList<>();
        String keyword = query.keyword == null ? "" : query.keyword;
        for (Map.Entry<String, LatLonPoint> e : PLACES.entrySet()) {
            if (!keyword.isEmpty() && (e.getKey().contains(keyword) || keyword.contains(e.getKey()))) {
                found.add(new PoiItem(e.getValue()));
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPoiSearched(new PoiResult(found), 1000);
            }
        });
    }

    public static class Query {

        final String keyword;
        final String city;

        /**
         * The type and city are ignored, and setPageSize and setPageNum do nothing, so one call
         * returns every match. AMap's search, by contrast, narrows results by type and city and
         * returns them in pages.
         */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
        }

        public void setPageNum(int pageNum) {
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }
}
