/*
 * Shows the area around one house: an address search centers the map on a marker, a category list
 * from the server fills the chip row, and checking a category requests nearby points that become
 * map markers and rows in the list below. Two asynchronous results must both be ready before
 * nearby points can load: the center coordinates in latLng and the bound category rows. When
 * opened with a title, the row whose keywords match it is stored in the static mapLr while it is
 * bound, and each of the two callbacks checks for it once its own part is done. The static title
 * and mapLr are shared with the static FirstAdapter and are reset on each launch in initIntent.
 */
package com.dalvodor.m.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dalvodor.m.R;
import com.dalvodor.m.adapter.AdapterDelegate;
import com.dalvodor.m.adapter.AfBaseAdapter;
import com.dalvodor.m.adapter.AfRecyclerAdapter;
import com.dalvodor.m.base.BaseActivity;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.holder.MapItemVH;
import com.dalvodor.m.model.MapDetailResponse;
import com.dalvodor.m.model.MapListReponse;
import com.dalvodor.m.model.house.HouseDetailResponse;
import com.dalvodor.m.model.house.StatsRequest;
import com.dalvodor.m.model.question.QuestionResponse;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.ObjectUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.ToastUtils;
import com.dalvodor.m.view.home.FlowLayout;
import com.tendcloud.dot.DotGroupRadioOnCheckedChangeListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements both FlowLayout checked listeners and the map's info-window and marker-click
 * callbacks itself; the map callbacks are registered only inside loadMapDetail.
 */
public class HouseMapActivity extends BaseActivity implements FlowLayout.OnCheckedChangeListener
        , AMap.InfoWindowAdapter, AMap.OnMarkerClickListener, FlowLayout.OnCheckedChangeListener2 {
    @BindView(R.id.map)
    MapView mMapView;
    AMap aMap;
    @BindView(R.id.two_ll)
    HorizontalScrollView two_ll;
    /**
     * Extra key for the category keyword to preselect; create() writes it and initIntent reads it.
     */
    static String PRE = "TITLE";
    /**
     * Static so the static FirstAdapter can read it. It is reset on every open and set when the PRE
     * extra is present.
     */
    static String title;
    @BindView(R.id.map_recycler_view)
    RecyclerView recyclerView;
    /**
     * Center found by the address search; it stays null until that search returns a result, and
     * loadMapDetail does nothing while it is null.
     */
    LatLng latLng;
    /**
     * House passed in under "af.data": its address drives the search, its title and address label
     * the center marker, and its product_id goes to the stats call.
     */
    HouseDetailResponse detailResponse;
    /**
     * Set by FirstAdapter when a category keyword equals title. Read once the address search has
     * found a center and the category rows are bound.
     */
    public static MapListReponse mapLr;

    /**
     * Static so the address-search callback and initData can preselect a row; it is looked up by
     * hand in initContentView because the view binding does not set it.
     */
    static FlowLayout first_ll;

    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;

    /**
     * Holds the nearby points of the current category, filled by loadMapDetail.
     */
    public AfRecyclerAdapter<MapDetailResponse.PoisBean> mAdapter;

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        setTitle("周边配套");
    }

    @Override
    protected void initInitData() {
        super.initInitData();
    }

    protected AfRecyclerAdapter<MapDetailResponse.PoisBean> generateAdapter() {
        return new AfRecyclerAdapter<>();
    }


    @Override
    protected void initContentView(View contentView) {
        super.initContentView(contentView);
        ButterKnife.bind(this, contentView);
        first_ll = contentView.findViewById(R.id.first_ll);
        first_ll.setChoiceMode(1);
        // Created here and filled later by the category response in initData.
        adapter = new FirstAdapter();
        first_ll.setAdapter(adapter);
        first_ll.setOnCheckedChangeListener2(this);
        first_ll.setOnCheckedChangeListener(this);
        mMapView = (MapView) findViewById(R.id.map);
        mMapView.onCreate(getIntent().getExtras());

        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        aMap.setMaxZoomLevel(21f);
        aMap.getUiSettings().setRotateGesturesEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = generateAdapter();
        mAdapter.registerDelegate(new MapDelegate());
        recyclerView.setAdapter(mAdapter);

        // Searches for the house address as a keyword within DalvodorConfig.gaodeCode;
        // detailResponse must already be non-null here. One result on the first page is enough
        // because only the top match becomes the center.
        PoiSearch.Query query = new PoiSearch.Query(detailResponse.address, "", DalvodorConfig.gaodeCode);
        query.setPageSize(1);
        query.setPageNum(1);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // nothing found for the address: no center to show
                if (poiResult == null || poiResult.getPois() == null || poiResult.getPois().isEmpty()) {
                    return;
                }
                PoiItem item = poiResult.getPois().get(0);
                LatLonPoint latLonPoint = item.getLatLonPoint();
                // Storing latLng here unblocks loadMapDetail; before this, category taps send no
                // request.
                latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                initCenter(latLng);
                // Preselects only if the rows were already bound and one matched title; otherwise
                // initData's callback does it.
                if (title != null && mapLr != null) {
                    first_ll.setCheckedViews(mapLr);
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        poiSearch.searchPOIAsyn();

        // Records a "map" view for this product; the response is ignored and failures are silent.
        RequestUtils.statsAdd(this, ObjectUtils.objectToMap(new StatsRequest("map","" + detailResponse.product_id)), new ServerBaseObserver<QuestionResponse>() {
            @Override
            public void onSuccess(QuestionResponse questionResponse) {

            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                //失败不做操作
            }
        });

    }

    /**
     * Adds the draggable house marker and moves the camera to it at zoom 15; loadMapDetail calls
     * it again after each clear so the house stays on the map.
     */
    public void initCenter(LatLng latLng) {
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.title(detailResponse.title).snippet(detailResponse.address);
        options.draggable(true);
        options.infoWindowEnable(true);
        options.icon(BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.ding)));
        options.setFlat(true);
        aMap.addMarker(options);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f));
    }


    FirstAdapter adapter;

    @Override
    protected void initData() {
        super.initData();
        //地图分类
        RequestUtils.mapList(this, new HashMap<String, Object>(), new ServerBaseObserver<List<MapListReponse>>() {
            @Override
            public void onSuccess(List<MapListReponse> r) {
                // FirstAdapter sets mapLr when it binds the row whose keywords match title.
                adapter.setDataList(r);
                adapter.notifyDataSetChanged();
                // Also needs the center, since loadMapDetail does nothing without it; if the
                // address search is still pending, its own callback preselects instead.
                if (latLng != null && title != null && mapLr != null) {
                    first_ll.setCheckedViews(mapLr);
                }
            }

            @Override
            public void onFailure(Throwable throwable, String errorMsg) {
                ToastUtils.showToast(HouseMapActivity.this, errorMsg);
            }
        });

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view keeps its own state, so this is forwarded together with the other lifecycle
        // calls below.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initIntent(Bundle savedInstanceState) {
        super.initIntent(savedInstanceState);
        // Keys match the extras written by create(); initContentView needs detailResponse to be
        // non-null.
        detailResponse = (HouseDetailResponse) savedInstanceState.getSerializable("af.data");
        // title and mapLr are static, so they are cleared to drop values from an earlier launch;
        // without this, a launch with no title could preselect the previous category.
        title = null;
        mapLr = null;
        if (savedInstanceState.getSerializable(PRE) != null) {
            title = (String) savedInstanceState.getSerializable(PRE);
        }

    }

    /**
     * Opens the map with a category keyword to preselect; a title equal to one row's keywords
     * checks that row once both the center and the rows are ready.
     */
    public static Intent create(Context context, HouseDetailResponse detailResponse, String title) {
        Intent intent = new Intent(context, HouseMapActivity.class);
        intent.putExtra("af.data", detailResponse);
        intent.putExtra(PRE, title);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public static Intent create(Context context, HouseDetailResponse detailResponse) {
        Intent intent = new Intent(context, HouseMapActivity.class);
        intent.putExtra("af.data", detailResponse);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Expects m to hold "types"; adds the center and a fixed offset of 500, then replaces every
     * marker and the list with the response. It is called on category and sub-category changes.
     */
    public void loadMapDetail(Map<String, Object> m) {
        if (latLng != null) {
            // Longitude comes first: a center at latitude 30.5, longitude 114.3 is sent as
            // "114.3,30.5".
            m.put("location", String.format("%s,%s", latLng.longitude, latLng.latitude));
            m.put("offset", 500);
            RequestUtils.mapDetail(HouseMapActivity.this, m, new ServerBaseObserver<MapDetailResponse>() {
                @Override
                public void onSuccess(MapDetailResponse response) {
                    // Clearing also removes the center marker, which is why initCenter runs right
                    // after.
                    aMap.clear(true);
                    initCenter(latLng);
                    if (response != null) {
                        if (response.pois != null && response.pois.size() > 0) {
                            for (MapDetailResponse.PoisBean pb : response.pois) {
                                MarkerOptions options = new MarkerOptions();
                                // Each point's location uses the same longitude,latitude order, so
                                // loc[1] is latitude and loc[0] is longitude.
                                String[] loc = pb.location.split(",");
                                options.position(new LatLng(Double.parseDouble(loc[1]), Double.parseDouble(loc[0])))
                                        .title(pb.name)
                                        .snippet("测");
                                options.draggable(false);
                                options.infoWindowEnable(true);
                                options.icon(BitmapDescriptorFactory.fromBitmap(
                                        BitmapFactory.decodeResource(getResources(), R.mipmap.m_canying)));
                                options.setFlat(true);
                                aMap.addMarker(options);
                            }
                            // The marker-click and info-window callbacks are registered once
                            // points are shown; later loads set the same listener again.
                            aMap.setOnMarkerClickListener(HouseMapActivity.this);
                            aMap.setInfoWindowAdapter(HouseMapActivity.this);
                            mLlEmpty.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            mAdapter.setDataList(response.pois);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // An empty point list swaps the list for the empty view while leaving
                            // the house marker on the map.
                            mLlEmpty.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        mLlEmpty.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Throwable throwable, String errorMsg) {
                    ToastUtils.showToast(HouseMapActivity.this, errorMsg);
                }
            });
        }
    }

    @Override
    public void onCheckedChanged(FlowLayout parent, CompoundButton buttonView, int position) {

    }

    @Override
    public void onCheckedChanged(FlowLayout parent, int position) {
        // Only the first checked value is used; an empty list leaves the map and the sub-tabs as
        // they were.
        List list = parent.getCheckedValues();
        if(list.size()>0){
            MapListReponse mapListReponse = (MapListReponse) list.get(0);
            List<MapListReponse.ChildrenBean> childrenBeans = ((MapListReponse) list.get(0)).children;
            Map<String, Object> m = new HashMap<>();
            m.put("types", mapListReponse.types);
            // With sub-categories the request uses the first child's types, matching the sub-tab
            // checked below; children [A, B] send A.types, not the parent's.
            if (childrenBeans != null && childrenBeans.size() > 0) {
                m.put("types", childrenBeans.get(0).types);
            }
            loadMapDetail(m);
            if (childrenBeans != null && childrenBeans.size() > 0) {
                // Builds a new sub-tab row, one radio button per child, each tagged with its child
                // for the listener.
                RadioGroup mRadioGroup = (RadioGroup) LayoutInflater.from(this).inflate(R.layout.product_view, null);
                for (int i = 0; i < childrenBeans.size(); i++) {
                    RadioButton button = (RadioButton) LayoutInflater.from(this).inflate(R.layout.map_tab_rb, null);
                    MapListReponse.ChildrenBean children = childrenBeans.get(i);
                    button.setText(children.keywords);
                    button.setTag(children);
                    RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMarginStart(AppUtils.dp2px(this, 15));
                    mRadioGroup.addView(button, lp);
                }
                ((RadioButton) mRadioGroup.getChildAt(0)).setChecked(true);
                mRadioGroup.setOnCheckedChangeListener(DotGroupRadioOnCheckedChangeListener.getOnCheckChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        RadioButton button = group.findViewById(group.getCheckedRadioButtonId());
                        int count = mRadioGroup.getChildCount();
                        // Finds the checked child by scanning the buttons and loads its types.
                        for (int i = 0; i < count; i++) {
                            RadioButton rb = (RadioButton) mRadioGroup.getChildAt(i);
                            if (rb.isChecked()) {
                                MapListReponse.ChildrenBean children = (MapListReponse.ChildrenBean) rb.getTag();
                                Map<String, Object> m = new HashMap<>();
                                m.put("types", children.types);
                                loadMapDetail(m);
                            }
                        }
                    }
                }));
                // A HorizontalScrollView holds only one child, so the previous group must be
                // removed before the new one is added.
                two_ll.removeAllViews();
                two_ll.addView(mRadioGroup);
                two_ll.setVisibility(View.VISIBLE);
            } else {
                // Categories without children hide the sub-tab strip.
                two_ll.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 自定义infowinfow窗口
     */
    public void render(Marker marker, View view) {
        // Only the marker title is written into the window; the snippet is not shown.
        String title = marker.getTitle();
        TextView titleUi = ((TextView) view.findViewById(R.id.title));
        titleUi.setText(title);
    }

    AMap.OnInfoWindowClickListener listener = new AMap.OnInfoWindowClickListener() {
        // 监听
        @Override
        public void onInfoWindowClick(Marker marker) {
            marker.showInfoWindow();
            marker.setTitle("infowindow clicked");
        }
    };

    AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            marker.showInfoWindow();
            return false;
        }
    };

    /**
     * Returning true consumes the click, so the map's default handling is skipped and only the
     * info window opens.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.showInfoWindow();
        return true;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        System.out.println("getInfoWindow");
        View infoWindow = LayoutInflater.from(this).inflate(
                R.layout.hk_activity_mapshowfragment_infowindow, null);
        render(marker, infoWindow);
        return infoWindow;

    }

    @Override
    public View getInfoContents(Marker marker) {

        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * Static, so it reaches activity state only through the static title and mapLr.
     */
    public static class FirstAdapter extends AfBaseAdapter<MapListReponse> {

        @Override
        public int getLayout() {
            return R.layout.map_first_checkbox;
        }

        @Override
        public void onUpdateView(View view, int i) {
            CheckBox checkBox = (CheckBox) view;
            // Ids differ per position: row 0 gets 100, row 1 gets 101.
            checkBox.setId(i + 100);
            checkBox.setText(getItem(i).keywords);
            // mapLr is only set when this row is bound. Pre-selection waits until the row has
            // been rendered and the address search has finished.
            if(title!=null && title.equals(getItem(i).keywords)){
                mapLr = getItem(i);
            }
            // The tag carries the whole category item for later lookup.
            checkBox.setTag(getItem(i));
        }
    }

    /**
     * Binds each nearby point to a MapItemVH row built from the map_item layout.
     */
    public class MapDelegate extends AdapterDelegate<MapDetailResponse.PoisBean> {

        public int count;
        MapItemVH vh;

        @Override
        public void onUpdateView(RecyclerView.ViewHolder viewHolder, MapDetailResponse.PoisBean data, int position) {
            vh = (MapItemVH) viewHolder;
            vh.setInfo(data);
        }

        @Override
        public Class<? extends RecyclerView.ViewHolder> getViewHolderClass() {
            return MapItemVH.class;
        }

        @Override
        public int getLayout() {
            return R.layout.map_item;
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_map;
    }
}
