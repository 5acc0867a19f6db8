/*
 * Runs the app's main screen: a pager of three fragment pages driven by a bottom tab bar, plus
 * push routing, location-based city selection and a two-press exit. initWindowFeature asks for
 * storage, location and phone permissions, and the permission result installs a LocationUtils
 * callback that records the located city and may select it. Each onResume reads the current
 * intent: a PushInfo extra switches city and opens a detail page, otherwise a flag set by
 * onNewIntent opens the chat screen. City changes go out as CityEvent posts, which other pages and
 * this activity's own subscriber act on.
 */
package com.dalvodor.m.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.landaria.echatsdk.core.EChatSDK;
import com.dalvodor.m.R;
import com.dalvodor.m.base.BaseActivity;
import com.dalvodor.m.common.AppConstants;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.event.CityEvent;
import com.dalvodor.m.event.LocationEvent;
import com.dalvodor.m.event.LocationHomeEvent;
import com.dalvodor.m.fragment.HouseListFragment;
import com.dalvodor.m.fragment.MainFragmentV3;
import com.dalvodor.m.fragment.MyFragment;
import com.dalvodor.m.locate.CityInfo;
import com.dalvodor.m.locate.CityUtils;
import com.dalvodor.m.model.PushInfo;
import com.dalvodor.m.utilities.DialogUtils;
import com.dalvodor.m.utilities.SharedPrefsUtils;
import com.dalvodor.m.utilities.Utils;
import com.dalvodor.m.utilities.location.LocationUtils;
import com.dalvodor.m.view.BaseFragmentAdapter;
import com.dalvodor.m.view.MainBottomTab;
import com.dalvodor.m.view.first.HuaweiDialog;
import com.tendcloud.dot.DotXOnPageChangeListener;

import kr.co.namee.permissiongen.PermissionGen;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeActivity extends BaseActivity {

    public static final String ACTION_LOCATED = "com.mne.ACTION_LOCATED";
    public static final String EXTRA_LOC = "loc";
    public static final String EXTRA_LATITUDE = "loc.lat";
    public static final String EXTRA_LONGITUDE = "loc.lng";
    public static final String EXTRA_CITY_CODE = "loc.cityCode";
    public static final String EXTRA_CITY_NAME = "loc.cityName";
    public static final String EXTRA_SAVE_LOC = "saveLocation";
    /**
     * Key of the Serializable PushInfo extra that onResume reads; the intent is then dropped so
     * the push is handled once.
     */
    public static final String EXTRA_PUSH_INFO = "pushInfo";


    /**
     * Tags the request made in initWindowFeature; onRequestPermissionsResult does not compare it,
     * so any permission result starts the location handling.
     */
    public static final int REQ_PERMISSION = 4113;

    /**
     * Stores the city first so that initData and the pages that take CityEvent run against the
     * new current city.
     */
    public void selectCity(String city) {
        DalvodorConfig.setCurrentCity(city);
        initData();
        EventBus.getDefault().post(new CityEvent());
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        mTitleLeftView.setVisibility(View.INVISIBLE);

        setOnClickListener(mTitleTextView);

    }

    /**
     * Inflated in initBottomView; onBackPressed also posts its delayed exit reset on this view, so
     * it must exist before back is pressed.
     */
    public MainBottomTab mBottomTab;

    @Override
    protected void initBottomView() {
        super.initBottomView();
        mBottomTab = (MainBottomTab) View.inflate(this, R.layout.common_bottom_tab, null);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomBar.addView(mBottomTab, lp);

        // Relies on mViewPager already being assigned in initContentView.
        mBottomTab.setViewPager(mViewPager);
        mBottomTab.setRxActivity(this);

            // Counts ACTION_DOWN presses on the first tab in pairs: a second press within
            // totalTime ms resets the counter, and a slower one starts a new window. Example:
            // downs at 0 and 600 ms reset count to 0; downs at 0 and 1500 ms make firstClick 1500
            // and count 1. Nothing else acts on the count.
            mBottomTab.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
                int count = 0;              //记录当前连续点击的次数
                long firstClick = 0;        //记录第一次点击时间
                long secondClick = 0;       //记录第二次点击时间
                long totalTime = 1000;      //间隔时间

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        count++;
                        if (1 == count) {
                            firstClick = System.currentTimeMillis();    //记录第一次点击时间
                        } else if (2 == count) {
                            secondClick = System.currentTimeMillis();   //记录第二次点击时间
                            if (secondClick - firstClick < totalTime) {
                                //连续点击
                                count = 0;
                                firstClick = 0;
                            } else {
                                //当第二次点击时间间隔大于totalTime时，将当前点击次数置为1
                                firstClick = secondClick;
                                count = 1;
                            }
                            secondClick = 0;
                        }
                    }
                    // Returning false leaves the touch unconsumed, so the tab's normal click
                    // handling still runs.
                    return false;
                }
            });

        hideShowBottom();
    }

    @Override
    protected void initWindowFeature() {
        super.initWindowFeature();
        setShowTitleBar(false);
        setImmersiveMode(true);

        // All five permissions go out in one batch; the answer arrives in
        // onRequestPermissionsResult, which drives the location lookup.
        PermissionGen.with(this).addRequestCode(REQ_PERMISSION).permissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_NOTIFICATION_POLICY).request();
    }

    @Override
    protected void initContentView(View contentRootView) {
        super.initContentView(contentRootView);
        mViewPager = (ViewPager) contentRootView.findViewById(R.id.view_pager);
        // setOffscreenPageLimit is called again below with 3, and that later value is the one in
        // effect.
        mViewPager.setOffscreenPageLimit(5);

        mAdapter = new BaseFragmentAdapter(getFragmentManager());
        mAdapter.setFragments(new MainFragmentV3(), new HouseListFragment(), new MyFragment());

        mViewPager.addOnPageChangeListener(DotXOnPageChangeListener.getDotOnPageChangeListener(mViewPager, new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the header title in step with the page the user lands on.
                setTitle(mAdapter.getPageTitle(position));

                if (position < 3) {
                    StatusBarCompat.setStatusBarColor(HomeActivity.this, getStatusBarColor(), true);
                } else {
                    StatusBarCompat.setStatusBarColor(HomeActivity.this, getStatusBarColor(), true);
                }
                // The cast assumes index 2 is the MyFragment passed to setFragments; reordering
                // those fragments breaks it.
                MyFragment myFragment = (MyFragment) mAdapter.getItem(2);
                if (position == 2 && myFragment != null) {
                    // The flag defaults to true, so the tips show only on the first visit to page
                    // 2 and the flag is then stored as false.
                    if (SharedPrefsUtils.getBoolean("EXTRA_SAVE_FIRST_SHOW_MY", true)) {
                        myFragment.showTips();
                    }
                    SharedPrefsUtils.putBoolean("EXTRA_SAVE_FIRST_SHOW_MY", false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        }));

        mViewPager.setAdapter(mAdapter);
        setTitle(mAdapter.getPageTitle(0));
        // false jumps to page 0 without a scroll animation.
        mViewPager.setCurrentItem(0, false);
        mViewPager.setOffscreenPageLimit(3);
//         初始化容器dot
        Utils.addPointIndex(0, this);

        /**
         * 头条sdk
         */

        InitConfig config = new InitConfig("YOUR_APPLOG_APP_ID", "byteDanceAD");

        // 设置数据上下报渠道和地址
        config.setUriConfig(0);
        // setting users'unique identify
        AppLog.setUserUniqueID(DalvodorConfig.uuid);
        AppLog.setEnableLog(false);
        //if have game service, enable it
        config.setEnablePlay(true);


        AppLog.init(this, config);

        GameReportHelper.onEventRegister("wechat", true);

        GameReportHelper.onEventPurchase("gift", "flower", "008",
                1, "wechat", "\u00a5", true, 1);
    }

    /**
     * Shows the dialog and clears HUAWEI_FIRST at once, so the check in onRequestPermissionsResult
     * shows it at most once.
     */
    public void showDialog(){
        HuaweiDialog.create(new HuaweiDialog.OrderListener() {
            @Override
            public void onOk() {

            }
        }).show(this,false);
        SharedPrefsUtils.putBoolean("HUAWEI_FIRST", false);

    }

    /**
     * Reached from the "nav1" string event; animates to the page, unlike the initial
     * setCurrentItem.
     */
    public void nav(int index) {
        Utils.addPointIndex(index, this);
        mViewPager.setCurrentItem(index, true);
    }

    /**
     * Read when the instance is constructed, before any permission result.
     * onRequestPermissionsResult later stores false, so only the first launch starts with true;
     * within one instance it limits the "city not served" and "location off" toasts to one in
     * total.
     */
    boolean isFirstMain = SharedPrefsUtils.getBoolean("first_main_state", true);

    public BaseFragmentAdapter mAdapter;
    int _talking_data_codeless_plugin_modified;
    public ViewPager mViewPager;

    @Override
    protected void initData() {
        super.initData();
        hideShowBottom();
    }

    /**
     * Set by onNewIntent when the new intent carries any extras; gotoChat consumes it in onResume.
     */
    boolean ischat = false;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A PushInfo extra also sets this, but onResume then takes the push branch and clears the
        // flag without opening chat.
        if (intent.getExtras() != null) {//onNewIntent的布尔值在此处设置

            ischat = true;
        }

        // Replaces the launching intent so onResume's getIntent sees the new one.
        setIntent(intent);

    }

    PushInfo pushInfo = null;

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();

        Log.i("safsdfa", "resume");

        // After setIntent(null) below, a later onResume lands in the else branch and only logs.
        if (intent != null) {
            Log.i("safsdfa", "start");
            pushInfo = (PushInfo) intent.getSerializableExtra(EXTRA_PUSH_INFO);
            Log.i("safsdfa", pushInfo != null ? pushInfo.type : "kong");
            Log.i("ischat", ischat + "kong");

            if (pushInfo != null) {
                goPage(pushInfo);
                // Without dropping the intent, returning from the opened page would route the same
                // push again.
                setIntent(null);
                ischat = false;
            } else {
                // Opens chat only when onNewIntent set ischat.
                gotoChat();
            }
        } else {
            Log.i("PUSH", "null intent");
        }

    }

    public void goPage(PushInfo pushInfo) {
        // A missing or non-numeric cityId keeps the current city. The city is switched only when
        // CityUtils knows the id. An unknown type still switches the city but opens no page.
        int cityId;
        try {
            cityId = Integer.parseInt(pushInfo.cityId);
        } catch (NumberFormatException e) {
            cityId = DalvodorConfig.getCurrentCityCode();
        }
        if (DalvodorConfig.getCurrentCityCode() != cityId) {
           CityInfo city = CityUtils.getCityByid(this,cityId);

            if(city!=null){
                CityUtils.saveCity(this,city);
                DalvodorConfig.setCurrentCity(city.name);
                EventBus.getDefault().post(new CityEvent());
            }
        }
        // Each type is compared with equals on the constant, so a null type matches none and opens
        // no page.
        if (AppConstants.PUSH_TYPE_PRODUT.equals(pushInfo.type)) {//22的时候
            HouseDetailActivity.go(this, pushInfo.id);
        } else if (AppConstants.PUSH_TYPE_FLOOR.equals(pushInfo.type)) {//62的时候
            HouseFloorActivity.goPush(this, pushInfo.id);
        } else if (AppConstants.PUSH_TYPE_OPEN.equals(pushInfo.type)) {//57的时候
            // This page gets the whole PushInfo as JSON instead of only its id.
            OpenProductActivity.go(HomeActivity.this, new Gson().toJson(pushInfo));
        }else if (AppConstants.PUSH_TYPE_QUESTION.equals(pushInfo.type)) {//61问答专区
            HouseQuestionDetailActivity.go(HomeActivity.this, pushInfo.id);
        }else if (AppConstants.PUSH_TYPE_STRATEGY.equals(pushInfo.type)) {//59的时候
            StrategyDetailActivity.go(HomeActivity.this, pushInfo.id,"0");
        }
    }

    /**
     * One-shot: the flag is cleared before opening, so repeated resumes open chat only once.
     */
    private void gotoChat() {
        if (ischat) {
            ischat = false;
            openChat();
        }
        return;
    }

    private void openChat() {
        EChatSDK.openEChatActivity(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        Log.i("定位","d");
        // Stored before the callback runs; the next launch constructs isFirstMain as false.
        SharedPrefsUtils.putBoolean("first_main_state", false);

        // Registers the location callback on the shared LocationUtils instance; its methods update
        // city state and post events.
        LocationUtils.getInstance(this).setAddressCallback(new LocationUtils.AddressCallback() {
            @Override
            public void onGetAddress(Address aMapLocation) {
                aMapLocation.getCountryName();//国家
                aMapLocation.getAdminArea();//省
                aMapLocation.getLocality();//市
                aMapLocation.getSubLocality();//区县

                aMapLocation.getFeatureName();//道路
                // A blank locality ends the callback: nothing is stored and no event is posted.
                if(StringUtils.isNotBlank(aMapLocation.getLocality())){
                    Log.e("城市mainaercity",aMapLocation.getLocality());
                    // The raw locality is kept under "realCity" whether or not CityUtils knows the
                    // city.
                    SharedPrefsUtils.putString("realCity",aMapLocation.getLocality());
                    if(aMapLocation!=null&&StringUtils.isNotBlank(aMapLocation.getLocality())) {

                        DalvodorConfig.aMapLocation = aMapLocation;
                    }
                    // Posted before the city match, so subscribers get every located address with
                    // a non-blank locality.
                    EventBus.getDefault().post(new LocationEvent(aMapLocation));
                    // null here means no known CityInfo matches the address, which leads to the
                    // default-city toast.
                    CityInfo city =  CityUtils.getCity(HomeActivity.this,
                            aMapLocation);
                    if(city!=null){
                        // The located city is saved and selected only while
                        // DalvodorConfig.isFirstLOCATION holds, so a city the user picked later is
                        // not overridden.
                        if (DalvodorConfig.isFirstLOCATION) {
                            // Only the stored "FIRST_LOCATION" flag is cleared in this method;
                            // DalvodorConfig.isFirstLOCATION is not assigned here.
                            SharedPrefsUtils.putBoolean("FIRST_LOCATION", false);
                            //定位当前城市
                            CityUtils.saveCity(HomeActivity.this, city);
                            // selectCity sets the current city, reruns initData and posts
                            // CityEvent.
                            selectCity(city.getName());

                        }
                    }else {
                        if (isFirstMain) {
                            isFirstMain = false;
                        DialogUtils.showToast(HomeActivity.this, "您所在城市未开通业务，已为您改为默认城市");

                        }
                    }
                    // Posted last, after any city selection, so its subscribers see the updated
                    // current city.
                    EventBus.getDefault().post(new LocationHomeEvent(aMapLocation));
                }

            }

            @Override
            public void onGetLocation(double d1, double d2) {
                // The coordinates are only logged; the city work is done in onGetAddress.
                Log.i("定位经纬度",d1+"--"+d2);

            }

            @Override
            public void failLocation() {
                if (isFirstMain) {
                    isFirstMain = false;
                    // The toast is skipped when DalvodorConfig.phoneChannel equals the channel
                    // string compared here.
                    if(!"huawei".equals(DalvodorConfig.phoneChannel))
                        DialogUtils.showToast(HomeActivity.this, "定位未开启，已自动将您切换为默认城市");
                }
            }
        });

        boolean isHUAWEI_FIRST = SharedPrefsUtils.getBoolean("HUAWEI_FIRST",true);
        // Both the stored flag and that channel must match; showDialog clears the flag.
        if(isHUAWEI_FIRST&&"huawei".equals(DalvodorConfig.phoneChannel)){
            showDialog();
        }
    }

    /**
     * True for 2000 ms after a first back press; a second press in that window finishes the
     * activity.
     */
    public boolean confirmExit;

    @Override
    public void onBackPressed() {

        // Example: back at 0 ms shows the tip, back at 1500 ms finishes; back at 2500 ms shows the
        // tip again because the reset ran at 2000 ms.
        if (confirmExit) {
            finish();
            return;
        }
        confirmExit = true;
        // The reset runs through the view's handler, so it is tied to mBottomTab being attached.
        mBottomTab.postDelayed(new Runnable() {
            @Override
            public void run() {
                confirmExit = false;
            }
        }, 2000L);
        DialogUtils.showToast(HomeActivity.this, getString(R.string.common_exit_tip));
    }

    /**
     * Starts with no extras, so the new instance has no PushInfo and ischat stays false.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }

    public void hideShowBottom() {
    }

    @Override
    public int getStatusBarHeight() {
        // Reports 0 until mTintManager is set.
        return mTintManager != null ? mTintManager.getConfig().getStatusBarHeight() : 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Balanced by unregister in onDestroy, which runs before super.onDestroy.
        EventBus.getDefault().register(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * With an Object parameter every event posted on the default bus reaches this method; only the
     * "nav1" string and CityEvent act. No threadMode is given, so EventBus calls it on the posting
     * thread despite the name.
     */
    @Subscribe
    public void onEventMainThread(Object event) {
        if (event instanceof String) {
            String str = (String) event;
            if ("nav1".equals(str)) {
                nav(1);
            }
        } else if (event instanceof CityEvent) {
            hideShowBottom();
        }

    }

    @Override
    protected int getContentLayout() {
        return R.layout.home_viewpager;
    }

    public int from;

    @Override
    protected void initIntent(Bundle bundle) {
        super.initIntent(bundle);
        // getInt returns 0 when "from" is absent; onSaveInstanceState writes it back for
        // recreation.
        from = bundle.getInt("from");
    }

    public int getFrom() {
        return from;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("from", from);
        super.onSaveInstanceState(outState);

    }

}
