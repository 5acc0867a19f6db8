/*
 * Lets the user pick the current city. The city list is loaded from the server into a RecyclerView
 * and saved through CityUtils. On each resume, initGPS checks the location permission and
 * providers and either runs a reverse-geocoded lookup or shows the "no" panel with its open
 * button. Picking a listed city, or the located one if it is served, saves it through CityUtils
 * and runs selectCity. selectCity sets DalvodorConfig's current city, posts CityEvent and finishes
 * the activity. The open button either requests location permission or opens the system location
 * settings; the resulting return re-runs initGPS. EventBus registration is made in initContentView
 * and released in onDestroy.
 */
package com.dalvodor.m.fragment;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.dalvodor.m.MNEApplication;
import com.dalvodor.m.R;
import com.dalvodor.m.activity.FragmentActivity;
import com.dalvodor.m.adapter.AdapterDelegate;
import com.dalvodor.m.adapter.AfRecyclerAdapter;
import com.dalvodor.m.base.BaseFragment;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.event.CityEvent;
import com.dalvodor.m.event.LocationEvent;
import com.dalvodor.m.locate.CityInfo;
import com.dalvodor.m.locate.CityUtils;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.DialogUtils;
import com.dalvodor.m.utilities.PermissionUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.utilities.location.LocationUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CityListFragment extends BaseFragment {
    @BindView(R.id.match_recycler_view)
    RecyclerView recyclerView;
    public AfRecyclerAdapter<CityInfo> mAdapter;
    private TextView mTvReLocate, mTvLocatedCity;
    private boolean mLocated = false;
    @BindView(R.id.no)
    LinearLayout no;
    CityInfo cityInfo = null;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @Override
    protected int getContentLayout() {
        return R.layout.activity_location;
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        // The left title view shows a back arrow; its taps are handled at the top of onClick.
        mTitleLeftView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.login_back, 0, 0, 0);

    }

    Unbinder unbinder;

    @Override
    protected void initContentView(View view) {
        super.initContentView(view);
        // The @BindView fields (recyclerView, no, tvOpen) are only usable after this bind. The
        // unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        mTvLocatedCity = (TextView) view.findViewById(R.id.tv_located);
        setOnClickListener(mTvReLocate, mTvLocatedCity,tvOpen);
        // This registration is paired with the unregister in onDestroy, not with onDestroyView.
        EventBus.getDefault().register(this);
    }

    /**
     * Overridable adapter factory; initData calls it exactly once before registering the
     * delegates.
     */
    protected AfRecyclerAdapter<CityInfo> generateAdapter() {
        return new AfRecyclerAdapter<CityInfo>();
    }

    public void loadcity() {
        RequestUtils.getRegion(getBaseActivity(), new ServerBaseObserver<List<CityInfo>>() {
            @Override
            public void onSuccess(List<CityInfo> result) {
                // The fetched list is saved through CityUtils before the adapter's data is
                // replaced. A failure is only logged, leaving the list empty.
                CityUtils.saveCityList(MNEApplication.getInstance(), result);
                mAdapter.setDataList(result);
                mAdapter.notifyDataSetChanged();
                Log.e("城市列表", "onSuccess: " + new Gson().toJson(result));
            }

            @Override
            public void onFailure(Throwable e, String resultMsg) {
                Log.e("城市列表", "onFailure: " + resultMsg);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs after initContentView, since recyclerView must already be bound. FooterDelegate
        // claims the last position; CityDelegate renders city names.
        mAdapter = generateAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        mAdapter.registerDelegate(-3, new FooterDelegate());
        mAdapter.registerDelegate(1, new CityDelegate());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new AfRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AfRecyclerAdapter adapter, View view, int position) {
                CityInfo cityInfo = (CityInfo) adapter.getItem(position);
                // Positions without an item are ignored, so nothing is saved or selected.
                if (cityInfo == null)
                    return;
                CityUtils.saveCity(getActivity(), cityInfo);
                selectCity(cityInfo.getName());
            }
        });
        loadcity();
    }

    @Override
    public void onClick(View view) {
        // Back handling first tries the child back stack (only on API 17+), then this fragment's
        // manager. The activity is finished only when neither had an entry to pop.
        if (view == mTitleLeftView) {
            V3Utils.onEvent(getContext(), "关闭城市选择页面", "");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (getChildFragmentManager().popBackStackImmediate()) {
                    return;
                }
            }
            if (getFragmentManager().popBackStackImmediate()) {
                return;
            }
            getActivity().finish();

        }
        switch (view.getId()) {
            case R.id.tv_located:
                String cityName = mTvLocatedCity.getText().toString();
                if(!TextUtils.isEmpty(cityName)){
                   // A positive region code is treated as a served city. Anything else, including
                   // the "(该城市未开通业务)" text set by locate, shows the not-served toast instead.
                   if(CityUtils.getRegionCode(getActivity(), cityName)>0){
                       CityInfo city = CityUtils.getCity(getContext(), cityName);
                       CityUtils.saveCity(getActivity(), city);
                       selectCity(mTvLocatedCity.getText().toString());
                   }else{
                       DialogUtils.showToast(view.getContext(),"该城市未开通业务");
                   }
                }
                break;
            case R.id.tv_open:
                goGps();
                break;
        }
    }

    /**
     * Order matters: the city is set in config before CityEvent is posted, so subscribers read the
     * new value, and the activity closes last.
     */
    private void selectCity(String city) {
        DalvodorConfig.setCurrentCity(city);
        EventBus.getDefault().post(new CityEvent());
        getActivity().finish();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public class FooterDelegate extends AdapterDelegate<CityInfo> {

        @Override
        public int getLayout() {
            return R.layout.list_item_city;
        }

        @Override
        public boolean isForViewType(CityInfo data, int position) {
            // True only for the final position. For example, with 5 items, position 4 gives 4 + 1
            // == 5. That row shows the fixed "more cities" text instead of its city name.
            return position + 1 == mAdapter.getItemCount();
        }

        @Override
        public void onUpdateView(RecyclerView.ViewHolder viewHolder, CityInfo data, int position) {
            TextView tvCity = viewHolder.itemView.findViewById(R.id.tv_city);
            tvCity.setText("更多城市敬请期待");
            // setTextSize(float) is in sp, so the footer text is 14sp.
            tvCity.setTextSize(14);
            tvCity.setTextColor(AppUtils.getColor(getBaseActivity(), R.color.black_5F6F77));
        }
    }

    public class CityDelegate extends AdapterDelegate<CityInfo> {

        @Override
        public int getLayout() {
            return R.layout.list_item_city;
        }

        @Override
        public void onUpdateView(RecyclerView.ViewHolder viewHolder, CityInfo data, int position) {
            TextView tvCity = (TextView) viewHolder.itemView.findViewById(R.id.tv_city);
            tvCity.setText(data.getName());
        }
    }


    private void locate() {
        // The flag is cleared before each lookup. It becomes true again in onEvent when the
        // LocationEvent posted below arrives.
        mLocated = false;
        mTvLocatedCity.setText("正在定位...");
        LocationUtils.getInstance(getContext()).setAddressCallback(new LocationUtils.AddressCallback() {
            @Override
            public void onGetAddress(Address location) {
                // 设置当前定位结果
                String country = location.getCountryName();
                String province = location.getAdminArea();
                String city = location.getLocality();
                String district = location.getSubLocality();
                String street = location.getFeatureName();
                // The raw Address is stored globally and broadcast before it is matched to a city,
                // so listeners get it even for unserved places.
                DalvodorConfig.aMapLocation = location;
                EventBus.getDefault().post(new LocationEvent(location));
                boolean isOpen=true;
                cityInfo = CityUtils.getCity(getBaseActivity(), location);
                if (cityInfo == null) {
                    cityInfo = new CityInfo();
                    cityInfo.title = location.getLocality();
                    cityInfo.name = location.getLocality();
                    isOpen=false;
                }

                // With no locality there is no name to show, so the located label is hidden and
                // the "no" panel appears.
                if (location.getLocality() != null) {
                    if(isOpen){
                        mTvLocatedCity.setText(cityInfo.getName());
                    }else{
                        mTvLocatedCity.setText(cityInfo.getName()+"(该城市未开通业务)");
                    }
                } else {
                    no.setVisibility(View.VISIBLE);
                    mTvLocatedCity.setVisibility(View.GONE);

                }
            }

            @Override
            public void onGetLocation(double latitude, double longitude) {
                Log.i("定位经纬度",latitude + "--" + longitude);
            }

            @Override
            public void failLocation() {
                // A failed lookup falls back to the same panel as missing permission.
                no.setVisibility(View.VISIBLE);
                mTvLocatedCity.setVisibility(View.GONE);

            }
        });

    }

    @Subscribe
    public void onEvent(Object event) {
        if (event instanceof LocationEvent) {
            mLocated = true;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so coming back from the permission dialog or the settings
        // screen refreshes the location state.
        initGPS();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result is handed to PermissionUtils and its return value is ignored; the state is
        // refreshed on the next resume.
        PermissionUtils.isGraned(permissions, grantResults);
    }

    private void initGPS() {
        // Without fine-location permission no lookup is attempted; the "no" panel offers the open
        // button instead.
        if (!PermissionUtils.hasPermissions(getActivity(), "android.permission.ACCESS_FINE_LOCATION")) {
            no.setVisibility(View.VISIBLE);
            mTvLocatedCity.setVisibility(View.GONE);
            return;
        }
        LocationManager locationManager = (LocationManager) getContext()
                .getSystemService(Context.LOCATION_SERVICE);
        // 通过GPS卫星定位，定位级别可以精确到街（通过24颗卫星定位，在室外和空旷的地方定位准确、速度快）
        boolean gps = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 通过WLAN或移动网络(3G/2G)确定的位置（也称作AGPS，辅助GPS定位。主要用于在室内或遮盖物（建筑群或茂密的深林等）密集的地方定位）
        boolean network = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either provider being on is enough to start locate(); both off shows the "no" panel.
        if (gps | network) {
            no.setVisibility(View.GONE);
            mTvLocatedCity.setVisibility(View.VISIBLE);
            locate();
        } else {
            no.setVisibility(View.VISIBLE);
            mTvLocatedCity.setVisibility(View.GONE);

        }
    }

    private void goGps() {
        if (!PermissionUtils.hasPermissions(getActivity(), "android.permission.ACCESS_FINE_LOCATION")) {
            // Request code 16; the answer arrives in onRequestPermissionsResult.
            PermissionUtils.requestPermissions(this, 16, "android.permission.ACCESS_FINE_LOCATION");
        } else {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            //使用startActivityForResult，用户操作完成后返回
            startActivityForResult(intent, 2);
        }
    }
    public static void go(Context context){
        // Opens this fragment inside FragmentActivity with no extras.
        context.startActivity(FragmentActivity.create(context, CityListFragment.class, false));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // initGPS runs for every request code, before the base class handles the result.
        initGPS();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public CharSequence getTitle() {
        // Title shown in the header set up by initHeaderView.
        return "选择城市";
    }
}
