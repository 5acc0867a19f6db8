/*
 * Process-wide static store for device, location and login state. init must run first: it keeps
 * the context, sets up SharedPrefsUtils, loads or creates a persisted device id, restores the
 * saved city and then the login data. Login state lives in three places: uid and token in the
 * private "userinfo" preferences, the phone through SharedPrefsUtils, and the profile through
 * UserInfo.read and save. onLogin and logout change both memory and storage and post an event on
 * the default EventBus. The getters fall back to a default city name and code 2, or to null and 0
 * when no user is loaded.
 */
package com.dalvodor.m.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.dalvodor.m.common.AppConstants.Prefs;
import com.dalvodor.m.locate.CityInfo;
import com.dalvodor.m.locate.CityUtils;
import com.dalvodor.m.model.LoginResponse;
import com.dalvodor.m.model.LogoutEvent;
import com.dalvodor.m.model.UserInfo;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.SharedPrefsUtils;
import com.dalvodor.m.utilities.Utils;

import java.util.List;
import java.util.Random;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class DalvodorConfig {


    public static final String TYPE_XIN = "1";
    public static final String TYPE_WEI = "2";

    public static final String client = "Android";





    /**
     * Returned by getCurrentCityCode whenever currentCityCode is still 0.
     */
    public static final int DEFAULT_CITY_CODE = 2;
    public static final String DEFAULT_CITY_NAME = "南京";

    public static final String CACHE_ROOT_DIR = "dalvodor";


    public static String currentCity;
    public static int currentCityCode;
    public static String gaodeCode;


    public static String phoneChannel;
    public static String lastChat;

    public static boolean islocate;
    public static List<CityInfo> listCity;
    public static Address aMapLocation;
    public static boolean isFirstLOCATION;// 首次定位

    public static int messageCount;

    public static String uuid;

    public static String versionName;
    public static String token;
    public static boolean isOpenPushDealPrice = true;
    public static boolean isOpenPushOenProduct = true; //特采是否打开
    public static String uid;
    public static String phone;
    public static UserInfo user; //用户信息

    public static boolean DEBUG;

    /**
     * Assigned in init; initUserInfo, setCurrentCity, getVersionName, onLogin, logout and setUser
     * all use it and need init to have run.
     */
    public static Context mContext;

    public static void init(Context context){


        mContext=context;

        setDebug(DEBUG);


        SharedPrefsUtils.init(context, null);

        uuid = SharedPrefsUtils.getString(Prefs.KEY_UUID);
        // Null means no id has been stored yet; the id generated here is persisted, so later
        // launches reuse it even when it came from a random number.
        if (uuid == null) {
            uuid = generateUUID(context);
            SharedPrefsUtils.putString(Prefs.KEY_UUID, uuid);
        }



        isFirstLOCATION = SharedPrefsUtils.getBoolean(
                Prefs.EXTRA_SAVE_FIRST_LOCATION, true);
        // The stored name is assigned first, then normalised by setCurrentCity; if nothing was
        // stored, currentCity stays null and getCurrentCity returns the default name.
        currentCity = SharedPrefsUtils.getString(Prefs.LOCATION_CITY);


        setCurrentCity(currentCity);

        initUserInfo();
    }

    public static String getLocationCity() {
        if (aMapLocation != null) {
            String str = aMapLocation.getLocality();

            return str;
        }
        return null;
    }



    public static void initUserInfo() {
        // Must match the preference file and keys that onLogin writes and logout clears.
        SharedPreferences sp = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        uid = sp.getString("uid", null);
        token = sp.getString("token", null);
        user = UserInfo.read(mContext);

        phone = SharedPrefsUtils.getString("login.phone");
    }

    public static String getUUID() {
        return uuid;
    }

    public static void setDebug(boolean isDebug) {
        DEBUG = isDebug;
    }

    public static boolean getDebug() {
        return DEBUG;
    }


    public static String getCurrentCity() {
        if(currentCity == null){
            return DEFAULT_CITY_NAME;
        }
        return currentCity;
    }

    public static void setCurrentCity(String cityName) {
        if (!TextUtils.isEmpty(cityName)) {
            // A trailing 市 is stripped from the stored name, but the code lookups below use the
            // name exactly as it was passed in, suffix included.
            if (cityName.endsWith("市")) {
                currentCity = cityName.substring(0, cityName.length() - 1);
            } else {
                currentCity = cityName;
            }

            // Empty or null names skip this block, so the previous name and codes are kept.
            currentCityCode = CityUtils.getRegionCode(mContext, cityName);
            gaodeCode = CityUtils.getGaodeCode(mContext, cityName);
        }
    }

    public static int getCurrentCityCode() {
        // 0 means no city code is set, or the lookup returned 0.
        if(currentCityCode == 0){
            return DEFAULT_CITY_CODE;
        }
        return currentCityCode;
    }

    public static String getVersionName() {
        // Looked up once and cached for the rest of the process.
        if (versionName == null) {
            versionName = AppUtils.getAppVersion(mContext);
        }
        return versionName;
    }


    /**
     * 是否登录
     */
    public static boolean isLogin() {
        // Logged in only when both token and uid are non-blank.
        return !Utils.isBlank(token) && !Utils.isBlank(uid);
    }


    /**
     * 登录相关
     */

    public static void onLogin(LoginResponse bean) {
        // When already logged in, the bean is only posted; the stored token and uid are not
        // replaced.
        if(isLogin()){
            EventBus.getDefault().post(bean);
        }else {
            //记录已经登录
            SharedPrefsUtils.putString("login.phone",
                    bean.phone);
            token = bean.new_token;
            uid = bean.user_id;
            phone = bean.phone;
            SharedPreferences sp = mContext.getSharedPreferences("userinfo",Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("uid", bean.user_id);
            editor.putString("token", bean.new_token);
            // commit writes synchronously, so initUserInfo on the next start sees the new values.
            editor.commit();
            EventBus.getDefault().post(bean);
        }


    }

    public static String getUserName() {
        return user != null ? user.username : null;
    }

    public static String getNickName() {
        if (user != null) {
            String nickname = user.nickname;
            // An empty nickname falls back to the username.
            return TextUtils.isEmpty(nickname) ? user.username : nickname;
        } else {
            return null;
        }
    }

    public static String getUserIcon() {
        return user != null ? user.photo : null;
    }

    public static void setUserIcon(String photo) {
        if (user != null) {
            user.photo = photo;
        }
    }

    public static String getUserPhone() {
        return user != null ? user.phone : null;
    }

    public static String getUserNickName() {
        return user != null ? user.nickname : null;
    }

    public static void setUser(UserInfo userinfo) {
        user = userinfo;
        // userinfo must be non-null because save is called on it directly.
        userinfo.save(mContext);
    }

    public static UserInfo getUser() {
        return user;
    }

    public static void logout(Context context, boolean isRealLogout) {
        token = null;
        uid = null;
        user = null;
        phone = null;
        // Only the uid and token keys are removed from storage here, which is enough to make
        // isLogin false in memory and after a restart.
        SharedPreferences sp = mContext.getSharedPreferences("userinfo",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove("uid");
        editor.remove("token");
        editor.commit();

        EventBus.getDefault().post(new LogoutEvent());
    }



    public static String getHeadIconUrl() {
        return user != null ? user.photo : null;
    }

    public static String getSex() {
        return user != null ? user.sex : null;
    }

    public static String getPhone() {
        return user != null ? user.phone : null;
    }

    public static String getMyAddress() {
        return user != null ? user.address : null;
    }

    public static String getIntro() { return user != null ? user.intro : null;}

    public static String getSign() {
        return user != null ? user.sign : null;
    }


    public static int getAge() {
        return user != null ? user.age : 0;
    }

    public static String getBirthday() {
        return user != null ? user.birthday : null;
    }

    public static String getLevel() {return user != null ? user.level : null;}


    /**
     * The source is chosen in order: ANDROID_ID, then Build.SERIAL, then the string form of a
     * random double, and the result is hashed with Utils.getMd5.
     */
    public static String generateUUID(Context context) {
        String androidId = null;
        if (TextUtils.isEmpty(androidId)) {
            androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }

        if (TextUtils.isEmpty(androidId)) {
            androidId = Build.SERIAL;
        }

        String adid = TextUtils.isEmpty(androidId) ? String.valueOf(new Random().nextDouble()) : androidId;

        return Utils.getMd5(adid);
    }

    public static void setPhoneChannel(String channel) {
        phoneChannel = channel;
    }

    public static void setLastChat(String lastchat) {
        lastChat = lastchat;
    }

    //缓存最新城市列表
    public static void setListCity(List<CityInfo> list) {
        listCity = list;
    }

    public static void setMessageCount(int count) {
        messageCount = count;
    }

    public static void jianMessageCount() {
        // Never goes below zero: at 0 the call does nothing.
        if (messageCount > 0) {
            messageCount--;
        }
    }

    public static String deviceToken;

    public static void setDeviceToken(String deviceToken) {
        DalvodorConfig.deviceToken = deviceToken;
    }
    public static String getDeviceToken() {
        // A non-blank in-memory token wins; otherwise the value stored under Prefs.DEVICE_TOKEN is
        // returned.
        if (StringUtils.isBlank(deviceToken)) {
            return SharedPrefsUtils.getString(Prefs.DEVICE_TOKEN);
        }
        return deviceToken;
    }
}
