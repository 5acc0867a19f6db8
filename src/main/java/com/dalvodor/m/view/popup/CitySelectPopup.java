/*
 * Shows a single-choice list of cities with a location-status hint, and saves a city as the
 * current one when its row is tapped. The constructor binds the layout, then initGPS shows the
 * no-location view when fine-location permission is missing or both the GPS and network providers
 * are off. initCity then fills the fl_city_list FlowLayout from CityUtils.getCityList. Tapping a
 * row saves a copy of that city, clears the first-location flag, sets it as the current city and
 * posts a CityEvent on the default EventBus; the popup itself neither dismisses nor redraws.
 * reload re-runs the adapter's row binding so the current-city tag follows the stored choice.
 */
package com.dalvodor.m.view.popup;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.m.R;
import com.dalvodor.m.adapter.AfBaseAdapter;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.event.CityEvent;
import com.dalvodor.m.locate.CityInfo;
import com.dalvodor.m.locate.CityUtils;
import com.dalvodor.m.model.HouseFindConfigResponse;
import com.dalvodor.m.utilities.PermissionUtils;
import com.dalvodor.m.utilities.SharedPrefsUtils;
import com.dalvodor.m.view.home.FlowLayout;
import com.tendcloud.dot.DotOnclickListener;
import com.trello.rxlifecycle4.components.RxActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class CitySelectPopup extends BasePopupWindow {
    public Context context;
    String city;
    HouseFindConfigResponse.ConfigItem item;
    ConstraintLayout view;
    int height;

    @BindView(R.id.no_location)
    FlowLayout noLoaction;
    /**
     * Does nothing before initCity has created adapter; otherwise it re-binds every row against
     * DalvodorConfig.getCurrentCity().
     */
    public void reload(){
        if (adapter!=null)
            adapter.notifyDataSetChanged();
    }
    /**
     * The hint is hidden only when the permission is held and at least one of the two providers is
     * enabled; in every other case it is shown.
     */
    public void initGPS() {
        if (!PermissionUtils.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            noLoaction.setVisibility(View.VISIBLE);
        } else {
            LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
            // GPS定位开关,是否开启
            boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // 网络定位开关,是否开启
            boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // A non-short-circuit OR on two booleans gives the same result as ||: the hint is
            // shown only when both providers are off.
            if (!(gps | network)) {
                noLoaction.setVisibility(View.VISIBLE);
            } else {
                noLoaction.setVisibility(View.GONE);
            }
        }

    }

    /**
     * noLoaction and this.view are filled by onCreateContentView right after super(context). Both
     * initGPS and initCity depend on that.
     */
    public CitySelectPopup(Context context, RxActivity activity) {
        super(context);
        setContentView(onCreateContentView());
        this.context = context;
        initGPS();
        initCity();
    }


    public void initCity() {
        // Each call builds a new adapter and clears the list view first, so calling initCity again
        // replaces the rows instead of appending to them.
        List<CityInfo> cityList = CityUtils.getCityList(getContext());
        adapter = new CheckOptionAdapter(context);
        // Looked up through this.view, the ConstraintLayout root saved by onCreateContentView; the
        // local name shadows that field.
        FlowLayout view = (FlowLayout) this.view.findViewById(R.id.fl_city_list);
        adapter.setDataList(cityList);
        view.removeAllViews();
        view.setAdapter(adapter);
        // single choice
        view.setChoiceMode(1);
    }

    CheckOptionAdapter adapter;

    public static class CheckOptionAdapter extends AfBaseAdapter<CityInfo> implements View.OnClickListener {
        public Context context;
        public CheckOptionAdapter(Context context) {
            this.context = context;
        }

        @Override
        public void onUpdateView(View view, int position) {
            LinearLayout cb = (LinearLayout) view.findViewById(R.id.ll_city);
            TextView tv = (TextView) view.findViewById(R.id.tv_city_name);
            TextView rb = (TextView) view.findViewById(R.id.rb_city_tag);
            // The current-city tag shows on a row whose name equals the configured current city.
            if (getItem(position).name.equals(DalvodorConfig.getCurrentCity())) {
                rb.setVisibility(View.VISIBLE);
            } else {
                rb.setVisibility(View.GONE);
            }
            tv.setId(getItem(position).id);
            tv.setText(getItem(position).name);
            // The row's tag is what onClick reads back to know which city was tapped, and the
            // listener is set on the same LinearLayout.
            cb.setTag(getItem(position));
            cb.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        }

        @Override
        public void onClick(View v) {
            CityInfo cityInfo = (CityInfo) v.getTag();
            // 更新选中状态
            CityInfo city = new CityInfo();
            city.id = cityInfo.id;
            city.title = cityInfo.title;
            city.phone = cityInfo.phone;
            city.phone_label = cityInfo.phone_label;
            city.abbr = cityInfo.abbr;
            city.region = cityInfo.region;
            city.region_type = cityInfo.region_type;
            CityUtils.saveCity(context, city);
            // The city is saved and the current city set before the event is posted, so CityEvent
            // subscribers read the new values.
            SharedPrefsUtils.putBoolean("FIRST_LOCATION", false);
            DalvodorConfig.setCurrentCity(city.title);
            EventBus.getDefault().post(new CityEvent());
        }

        @Override
        public int getLayout() {
            return R.layout.list_item;
        }
    }

    /**
     * Stores the root in view before binding; initCity looks its list up through that field.
     */
    public View onCreateContentView() {
        view = (ConstraintLayout) createPopupById(R.layout.home_city_select_popup);
        ButterKnife.bind(this, view);
        return view;
    }

    public void onClick(View view) {
    }

}
