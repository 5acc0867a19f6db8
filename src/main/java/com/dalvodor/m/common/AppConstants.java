/*
 * Constant strings shared across the app: the name of a region data file, push-type codes, and, in
 * Prefs, the keys under which settings and session values are persisted.
 */
package com.dalvodor.m.common;

public final class AppConstants {
    /**
     * File name only; the code that opens it is not here.
     */
    public static final String REGION_FILE = "city.json";


    /**
     * 资讯跳转key
     */
    public static final String PUSH_TYPE_OPEN = "57";

    /**
     * 精彩广场
     */
    public static final String PUSH_TYPE_FLOOR = "62";

    /**
     * 问问专家
     */
    public static final String PUSH_TYPE_QUESTION = "61";

    /**
     * 购房策略
     */
    public static final String PUSH_TYPE_STRATEGY = "59";
    /**
     * 特采列表
     */
    public static final String PUSH_TYPE_PRODUT = "22";


    /**
     * Keys under which values are persisted, several of them read through SharedPrefsUtils by
     * DalvodorConfig. Renaming a key leaves values stored under the old name unread.
     */
    public static class Prefs {
        public static final String KEY_FIRST_FIND_RESULT = "KEY_FIRST_FIND_RESULT";
        /**
         * Read by DalvodorConfig.init; if it is missing, a new id is generated and stored under
         * this key.
         */
        public static final String KEY_UUID = "device.uuid";

        public static final String HUAWEI_FIRST = "HUAWEI_FIRST"; //是否是荣耀手机第一次进入
        public static final String DEAL_PRICE_LOOK_TIME = "DEAL_PRICE_LOOK_TIME"; //成交价格上次关注的时间

        public static final String SWITCH_CITY_TIME = "SWITCH_CITY_TIME"; //上次切换城市保存的时间

        public static final String UPGRADE_DATE = "UPGRADE_DATE";//上次看完升级弹框的时间
        /**
         * DalvodorConfig.getDeviceToken falls back to the value stored under this key when its
         * in-memory token is blank.
         */
        public static final String DEVICE_TOKEN = "deviceToken";

        public static final String EXTRA_SAVE_FIRST_LOCATION = "FIRST_LOCATION";
        public static final String EXTRA_SAVE_FIRST_SHOW_PROFESSOR = "EXTRA_SAVE_FIRST_SHOW_PROFESSOR";
        public static final String EXTRA_SAVE_FIRST_SHOW_MY = "EXTRA_SAVE_FIRST_SHOW_MY";
        /**
         * Holds the city name that DalvodorConfig.init restores on start.
         */
        public static final String LOCATION_CITY = "locate.city";
        public static final String KEY_APP_VERSION = "app.version";
        public static final String KEY_CLIENT_VERSION = "client.version";


        public static final String KEY_USER_TOKEN = "user.token";
        public static final String KEY_USER_INFO = "user.info";


        public static String KEY_JPUSH_REGID = "jpush.regid";

        public static final String KEY_FIRST_MAIN_STATE = "first_main_state";
        public static final String KEY_FIRST_LOGIN_STATE = "first_login_state";

        public static final String KEY_REGION_TIMESTAMP = "city.timestamp";
    }

}
