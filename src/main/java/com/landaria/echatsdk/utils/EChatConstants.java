/*
 * Collects the SDK's shared constants in one place: log tags, default limits and hosts, broadcast
 * actions, intent extra keys, storage keys, server paths, activity request codes and small code
 * tables grouped into nested interfaces. Nothing here runs; other classes read these values so
 * that the sender and receiver of an intent, or the writer and reader of stored data, agree on the
 * same key. Fields in the nested interfaces are implicitly public, static and final, so they are
 * reached as EChatConstants.Group.NAME. Several names repeat across groups, sometimes with the
 * same value and sometimes not, so the qualifying group matters when a value is compared.
 */
package com.landaria.echatsdk.utils;

/**
 * Holds only static final fields and nested constant interfaces, with no instance state or
 * behaviour.
 */
public class EChatConstants {
    /**
     * Log tags passed to the logging calls; every tag in this block starts with "EChat" except
     * LOG_CHAT_MANAGER, whose value is "ECManager".
     */
    public final static String LOG = "EChatSDK";
    public final static String LOG_CORE = "EChat_Core";
    public final static String LOG_UI = "EChat_UI";
    public final static String LOG_UTILS = "EChat_Utils";

    public final static String LOG_COMETD = "EChat_Cometd";
    public final static String LOG_DATA_SP = "EChat_DataSP";
    public final static String LOG_AUDIO_RECORD = "EChat_Audio";
    public final static String LOG_HTTP = "EChat_HTTP";
    public final static String LOG_CHAT_SERVICE = "EChat_ChatService";
    public final static String LOG_CHAT_SENDMSG = "EChat_ChatSendmsg";
    public final static String LOG_CHAT_GETMSG = "EChat_ChatGetmsg";
    public final static String LOG_WEBACTIVITY = "EChat_WebviewActivity";
    public final static String LOG_18nUtils = "EChat_I18nUtils";
    public final static String LOG_18nRulesUtils = "EChat_I18nRulesUtils";
    public final static String LOG_H5_RES = "EChat_H5res";
    public final static String LOG_DOWNLOAD_SERVER = "EChat_DownloadService";
    public final static String LOG_UPLOAD_SERVER = "EChat_UploadService";
    public final static String LOG_DOWNLOAD_SYSTEM = "EChat_DownloadSYS";
    public final static String LOG_MESSAGE_RECEIVE = "EChat_Msg_Receive";
    public final static String LOG_CHAT_MANAGER = "ECManager";
    public final static String LOG_JSONUtils = "EChat_JSONUtils";
    public final static String LOG_MSG_HANDLER = "EChat_ChatHandler";

    /**
     * *****************************默认参数***********************************
     */
    public final static long DEFAULT_UPDATE_INTERVAL = 28800;
    public final static long DEFAULT_UPLOAD_SIZE = 5242880;
    /**
     * The name fixes the unit as seconds, so 60 here is one minute of recording.
     */
    public final static int DEFAULT_MAX_AUDIO_RECORD_TIME_SECOND = 60;

    /**
     * *****************************默认参数***********************************
     */

    /**
     * *****************************默认地址***********************************
     */
    public final static String DEFAULT_API_SERVER_HOST = "api.example";
    public final static String DEFAULT_DOWNLOAD_SERVER = "https://download.example";
    public final static String DEFAULT_WEBSOCKET_URL = "https://chat.example";
    /**
     * *****************************默认地址***********************************
     */

    public final static String SDK_VERSION = "1.1.1.5x";
    public final static String C_H5_RES_URL = "c_h5_res_url";

    /**
     * ACTION_CONNECTION_STATS is a short unqualified word, unlike the other three actions here,
     * which are namespaced under the SDK package.
     */
    public final static String ACTION_MESSAGE_RECEIVED = "com.landaria.echatsdk.action.new_msg_received";
    public final static String ACTION_CONNECTION_STATS = "connection_status";
    public static final String ACTION_SERVICE_MESSAGE_RECEIVED = "com.landaria.echatsdk.action.new_service_received";
    public final static String ACTION_ECHATSDK_NATIVE_RECEIVED = "com.landaria.echatsdk.action.sdknative";

    /**
     * Held as plain strings, so they must match the script-side function names exactly, including
     * case.
     */
    public final static String JAVASCRIPT_FUNCTION_NAME_CALLECHATJS = "callEchatJs";
    public final static String JAVASCRIPT_FUNCTION_NAME_CALLECHATJSCONNECT = "callEchatJsConnect";

    /**
     * SP变量区域
     */
    public final static String SP_NAME = "EChatSP";

    public final static String SP_VERSION = "EChatSPVersion";

    public final static int SP_VERSION_CODE = 1;

    public final static String SP_OBJECT_NAME = "EChatObjectSP";
    public final static String SP_OBJECT_NAME_UNREAD = "EChatObjectSPUnread";

    /**
     * Intent extra keys; the sender and the reader must use the same constant, because a key that
     * does not match reads back as absent (null for a string extra).
     */
    public final static String EXTRA_HTML5_LOAD_URL = "extra_load_url";
    public final static String EXTRA_WEBSOCKET_URL = "extra_websocket_load_url";
    /**
     * EChatMessageSubscription writes this extra on every subscription broadcast, and its receiver
     * drops any broadcast whose value differs from the receiving app's package name.
     */
    public final static String EXTRA_SDK_PACKAGE_NAME = "extra_sdk_package_name";
    public final static String EXTRA_LOW_VERSION_HTML5_URL = "extra_low_version_html5_url";
    public final static String EXTRA_SDK_SERVICE_MODE = "extra_sdk_service_mode";
    public final static String EXTRA_SDK_SERVICE_DEBUG_LOW_ANDROID = "extra_sdk_service_debug_low_android";
    public final static String EXTRA_SDK_SERVICE_NOUI_NOCHAT_COUNT = "extra_sdk_service_noui_nochat_count";
    public final static String EXTRA_DEBUG_CONSOLE = "extra_h5_console";
    public final static String EXTRA_SDK_NAME = "extra_sdk_name";
    public final static String EXTRA_TITLE = "extra_title";
    public final static String EXTRA_URL = "extra_url";
    public final static String EXTRA_BROWER_URL = "extra_brower_url";
    public final static String EXTRA_BROWER_JS_PARAMS = "extra_brower_js_params";
    public final static String EXTRA_MAP_POI = "extra_map_poi";
    /**
     * Same text as VideoDownloadExtras.EXTRA_VIDEO_URL, so either constant reads and writes the
     * same extra.
     */
    public final static String EXTRA_VIDEO_URL = "extra_video_url";

    public final static String WEBVIEW_BRIDGE_NAME = "EchatJsBridge";
    /**
     * Both begin with a colon, the Android form for a process name private to the application;
     * each value is a suffix, not a full process name.
     */
    public final static String CHAT_PROCESS_NAME = ":chat";
    public final static String ECHAT_WEBVIEW_PROCESS_NAME = ":echatwebview";

    public final static String ACTIVITY_EXTRA_CHATPARAM = "activity_extra_chatparam";
    public final static String ACTIVITY_EXTRA_EXTRA_PARAM = "activity_extra_extraparam";
    public final static String ACTIVITY_EXTRA_CHANGEROUTE = "activity_extra_changeroute";
    public final static long INTERVAL_TIME = 500;

    /**
     * A path only, starting with a slash and carrying no host, so it cannot be loaded until a host
     * is put in front of it.
     */
    public final static String DEFAULT_LOWANDROID_WEB_URL = "/visitor/sdk/chat.html";
    public static final String SDK_FUNNAME = "functionName";
    public static final String SDK_FUNVALUE = "value";
    public static final String SDK_FUN_VALUE_VISITORID = "getVisitorId";
    public static final String SDK_FUN_VALUE_SET_VISITORID = "setVisitorId";

    public final static String SDK_FUN_VALUE_IS_SDK_WEB = "isSDKWebview";
    public final static String SDK_FUN_NAMEVALUE_MSG_FROM_SERVER = "msgFromServer";
    public final static String SDK_FUN_NAMEVALUE_PREPAREUPLOAD = "prepareUpload";
    public final static String SDK_FUN_NAMEVALUE_VOICE = "voice";
    /**
     * Shares its simple name with ChatEventNames.SEND_VISEVT but not its value: this one is a
     * server path, that one an event key. Inside ChatEventNames the bare name resolves to the
     * event key, and elsewhere in this class to the path.
     */
    public final static String SEND_VISEVT = "/pushVisitorEvent/1.1";

    /**
     * VIP
     */
    public final static String VISITOR_VIP_BIND_PUSHINFO = "/chatapi/sdkLogin";
    /**
     * Like the other server paths in this class it begins with a slash and has no host part.
     */
    public final static String VISITOR_VIP_UNBIND_PUSHINFO = "/chatapi/sdkLogout";
    public final static String KV_METADATA_PUSHINFO_VIP_CURRENT_USER = "kv_metadata_pushinfo_vip_current_user";
    /**
     * Ends in an underscore, unlike KV_METADATA_PUSHINFO_VIP_CURRENT_USER; the underscore is part
     * of the value, so dropping it would change every stored key that uses this text.
     */
    public final static String KV_METADATA_PUSHINFO_VIP_INFO = "kv_metadata_pushinfo_vip_info_";
    public final static String GET_SDK_LOG_UP_TOKEN = "/upload/token/sdkLog";

    public final static String GET_COUNT_UNREAD = "/getVisitorUnReadMsgCount/1.2";

    public final static String SP_H5_LAST_UPDATE_TIME = "sp_h5_last_update_time";
    public final static String SP_H5_UPDATEINTERVAL = "sp_h5_updateinterval";

    /**
     * Adjacent int codes 90001 and 90002; comparisons against them rely only on the two being
     * different from each other.
     */
    public final static int MSG_MAINTENANCE_SERVICE = 90001;
    public final static int MSG_START_SERVICE = 90002;

    /**
     * Each request code is distinct, so a returned result can be traced back to the request that
     * made it; every _NOT_MESSAGE code is its partner plus one (17001 and 17002, 17006 and 17007,
     * 17021 and 17022).
     */
    public static final int REQUEST_CODE_FROM_ALBUM = 17001;
    public static final int REQUEST_CODE_FROM_ALBUM_NOT_MESSAGE = 17002;
    public static final int REQUEST_CODE_FROM_MAP_LOCATION = 17003;
    public static final int REQUEST_CODE_FROM_CUSTOM_GALLARY = 17004;
    public static final int REQUEST_CODE_FROM_CUSTOM_CAMERA = 17005;
    public static final int REQUEST_CODE_FROM_SYSTEM_GALARY = 17006;
    public static final int REQUEST_CODE_FROM_SYSTEM_GALARY_NOT_MESSAGE = 17007;

    public static final int REQUEST_CODE_FROM_CAMERA = 17021;
    public static final int REQUEST_CODE_FROM_CAMERA_NOT_MESSAGE = 17022;

    public static final String EXTRA_SDK_NATIVE_NAME = "extra_sdk_native_name";
    public static final String EXTRA_SDK_NATIVE_MESSAGE = "extra_sdk_native_message";
    public static final String EXTRA_SDK_NATIVE_MESSAGE_SERIALIZABLE = "extra_sdk_native_message_serializable";

    public static final String EXTRA_MESSAGE_TYPE = "extra_message_type";
    public static final String EXTRA_NAME = "extra_name";
    public static final String EXTRA_NOTIFY = "extra_notify";
    public static final String EXTRA_NOTIFY_ID = "extra_notify_id";
    public static final String EXTRA_SDK_MESSGE = "extra_sdk_messge";
    public static final String EXTRA_MESSAGE = "extra_message";

    public final static String SP_ROBOT_NICKNAME = "sp_robot_nickname";
    public final static String SP_UPLOAD_SIZE = "sp_upload_size";
    public final static String SP_UPLOAD_SERVICE_PARAMS = "sp_upload_service_params";
    public final static String SP_UPLOAD_FILE_TPYE = "sp_upload_file_tpye";

    public final static String SERVICE_START_TIME = "service_start_time";
    /**
     * The four transport mode values 1, 2, 4 and 8 are each a different power of two, so no two of
     * them share a bit.
     */
    public final static int JETTY_MODE = 4;
    public final static int WEBSOCKET_MODE = 1;
    public final static int OKHTTP_WEBSOCKET_MODE = 2;
    public final static int OKHTTP_MODE = 8;
    public final static String SP_TRANSPORT_MODE = "sp_transport_mode";

    public static final String KV_ENCRYPTVID = "kv_encryptvid";
    public static final String KV_VISITORID = "kv_visitorid";
    public static final String KV_COMPANYID = "kv_companyid";
    public static final String KV_API_SERVER_HOST = "kv_api_server_host";

    public static final int ECHAT_JOB_SERVICE_ID = 1700; //JobService的id

    public static final String KV_CHATPARAMCONFIG = "kv_chatparamconfig";

    /**
     * Matches a dollar sign, an optional opening brace, a word captured as group 1, then up to
     * three optional digit groups each after an optional comma, and a closing brace that is
     * required; for "${name,1,2}" group 1 is "name", group 2 is "1", group 3 is "2" and group 4 is
     * unmatched, and "$name}" also matches because the opening brace is optional.
     */
    public static final String REGEX_LOCAL_MESSAGE = "\\$\\{?(\\w+),?(\\d+?)?,?(\\d+?)?,?(\\d+?)?\\}";

    public static final String RESULT_MSG = "result_msg";
    /**
     * The plain words "success" and "fail", compared as strings, so spelling and case must match
     * what the other side sends.
     */
    public static final String SDK_VALUE_DEFAULT_SUCCESS = "success";
    public static final String SDK_VALUE_DEFAULT_FAIL = "fail";

    public static final String SDK_FUN_VALUE_CLOSE_URL_VIEW = "closeUrlView";
    public static final String SDK_FUN_VALUE_VOICE_INIT_STATUS = "init";
    public static final String SDK_FUN_VALUE_VOICE_TIMEOUT = "timeout";
    public static final String SDK_FUN_VALUE_VOICE_TYPE = "type";
    public static final String SDK_FUN_VALUE_VOICE_DURATION = "duration";
    public static final String SDK_FUN_VALUE_VOICE_DB = "db";

    public static final String SDK_FUN_NAME_UPLOAD_PROGRESS = "uploadProgress";
    public static final String SDK_FUN_NAME_UPLOAD_START = "uploadStart";
    /**
     * The value is "updateLocalMessage", not a name ending in "End", so search by the value when
     * tracing where the upload-finished call goes.
     */
    public static final String SDK_FUN_NAME_UPLOAD_END = "updateLocalMessage";
    public static final String SDK_FUN_NAME_DOWNLOAD_PROGRESS = "downloadProgress";
    public static final String SDK_FUN_NAME_DOWNLOAD_FILE = "downloadFile";
    public static final String SDK_FUN_NAME_CANCEL_DOWNLOAD_FILE = "cancelDownloadFile";
    public static final String SDK_FUN_NAME_RESEND_FILE = "resendFile";
    public static final String SDK_FUN_NAME_NEWORK_CONNECT = "isNetworkConnected";

    public static final String SDK_FUN_NAMEVAULE_SETTITLE = "setTitle";
    public static final String SDK_FUN_NAMEVAULE_CHANGE_CLOSE_BTNSTATUS = "changeCloseBtnStatus";

    /**
     * A version string separate from SDK_VERSION; nothing here ties the two, so changing one
     * leaves the other as it was.
     */
    public static final String SDK_H5_VERSION = "1.0.0.0";
    public static final String KV_CHAT_START_TIME = "kv_chat_start_time";

    /**
     * Two paths in a fixed order, read by index 0 or 1, so swapping them swaps their roles for
     * every reader.
     */
    public static final String[] HTTP_MEIDA_TOEKN = new String[]{"/chatapi/jobh/gqt", "/chatapi/jobh/gat"};

    /**
     * "EChat" differs from SP_NAME's "EChatSP", so the two constants name separate stores.
     */
    public static final String SP_NAME_USER = "EChat";

    public static final String KV_LOCAL_COUNT = "local_count";

    public static final String KV_SERVER_COUNT = "server_count";

    public static final String HUAWEIGalleryPackageName = "com.android.gallery3d";

    /**
     * StageCodes and PhaseCodes hold the same byte values 0, 1 and 2, so a value alone does not
     * show which group it came from.
     */
    public interface StageCodes {
        byte STAGE_0 = 0;
        byte STAGE_1 = 1;
        byte STAGE_2 = 2;
    }

    public interface PhaseCodes {
        byte PHASE_0 = 0;
        byte PHASE_1 = 1;
        byte PHASE_2 = 2;
    }

    /**
     * These codes are the strings "1" and "2", so they are compared with equals, and an int 1 or 2
     * never matches them.
     */
    public interface SubTypeCodes {
        public static final String TYPE_ONE = "1";
        public static final String TYPE_TWO = "2";
    }

    public interface ChatEventNames {
        public final static String CLOSE_CHAT = "close_chat";
        public final static String SEND_VISEVT = "send_visevt";
        public final static String UPDATE_VISITOR_METADATA = "update_visitor_metadata_mydata";
        public final static String CLOSE_DIALOG_HANDLE_SUCCESS = "close_dialog_handle_chat_success";
        public final static String CLOSE_DIALOG_VISITOR_OPERATION = "close_dialog_handle_chat_visitor_operation";
        public final static String INIT_WEBSOCKET = "init_websocket";
        public final static String UPDATE_TITLE = "update_title";
    }

    /**
     * result结果码
     */
    public interface ResultCodes {
        /**
         * Values 1 to 3 with no zero member, so an int left at its default of 0 matches none of
         * them.
         */
        public final static int RESULT_A = 1;
        public final static int RESULT_B = 2;
        public final static int RESULT_C = 3;
    }

    /**
     * 消息发送状态
     */
    public interface SendStatusCodes {
        /**
         * SendStatusCodes runs from 1 to 3 and StatusCodes from 2 to 4, so the same byte names
         * different members in the two groups: 2 is SendStatusCodes.STATUS_B but
         * StatusCodes.STATUS_A, and a value must be compared against the group it came from.
         */
        public static final byte STATUS_A = 1;
        public static final byte STATUS_B = 2;
        public static final byte STATUS_C = 3;
    }

    public interface StatusCodes {
        public static final byte STATUS_A = 2;
        public static final byte STATUS_B = 3;
        public static final byte STATUS_C = 4;
    }

    /**
     * 语音状态
     */
    public interface VoiceCodes {

        /**
         * Six consecutive byte codes from 1 to 6; none of them is 0.
         */
        public static final byte CODE_A = 1;

        public static final byte CODE_B = 2;
        public static final byte CODE_C = 3;
        public static final byte CODE_D = 4;
        public static final byte CODE_E = 5;
        public static final byte CODE_F = 6;
    }

    /**
     * 消息结构类型
     */
    public interface MessageTypes {

        /**
         * Byte values 0 to 8 with 4 skipped, so a message type of 4 matches no member of this
         * group.
         */
        public static final byte TYPE_A = 0;
        public static final byte TYPE_B = 1;
        public static final byte TYPE_C = 2;
        public static final byte TYPE_D = 3;
        public static final byte TYPE_E = 5;
        public static final byte TYPE_F = 6;
        public static final byte TYPE_G = 7;
        public static final byte TYPE_H = 8;
    }

    /**
     * 接口返回码
     */
    public interface ProcessCodes {
        /**
         * CODE_100 and CODE_200 sit in the same group as LEVEL_1 to LEVEL_7; the names LEVEL_1 to
         * LEVEL_4 and their values repeat in LevelCodes, so only the qualifying interface tells
         * them apart.
         */
        public final static int CODE_100 = 100;
        public final static int CODE_200 = 200;
        public final static int LEVEL_1 = 1;
        public final static int LEVEL_2 = 2;
        public final static int LEVEL_3 = 3;
        public final static int LEVEL_4 = 4;
        public final static int LEVEL_5 = 5;
        public final static int LEVEL_6 = 6;
        public final static int LEVEL_7 = 7;
    }

    /**
     * 开关标志
     */
    public interface ToggleFlags {
        int FLAG_ON = 1;//打开
        int FLAG_OFF = 0;//关闭
    }

    public interface ErrorCodes {
        /**
         * Sixteen consecutive int codes, each equal to the number in its name, from 0 to 15.
         */
        int CODE_0 = 0;
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
        int CODE_6 = 6;
        int CODE_7 = 7;
        int CODE_8 = 8;
        int CODE_9 = 9;
        int CODE_10 = 10;
        int CODE_11 = 11;
        int CODE_12 = 12;
        int CODE_13 = 13;
        int CODE_14 = 14;
        int CODE_15 = 15;

    }

    /**
     * Unlike ToggleFlags, where off is 0, off here is 2, so the two groups cannot stand in for
     * each other and a value of 0 is neither state.
     */
    public interface TwoStateCodes {
        int STATE_ON = 1;
        int STATE_OFF = 2;
    }

    public interface LevelCodes {
        int LEVEL_1 = 1;
        int LEVEL_2 = 2;
        int LEVEL_3 = 3;
        int LEVEL_4 = 4;
    }

    public interface LocalBroadcastActions {

        /**
         * ACTION_SUBSCRIPTION_MESSAGE is both the action EChatMessageSubscription's receivers
         * filter on and the action its static send methods put on the intent, so changing it here
         * changes both ends together.
         */
        String ACTION_LOCAL_MSG_NEW_MSG = "com.landaria.echatsdk.action.SDK_LOCAL_MSG_NEW_MSG";
        String ACTION_UNREAD_CHANGE = "com.landaria.echatsdk.action.SDK_UNREAD_CHANGE";
        String ACTION_CLEAR_UNREAD_COUNT = "com.landaria.echatsdk.action.CLEAR_UNREAD_COUNT";
        String ACTION_UPDATE_LAST_MESSAGE = "com.landaria.echatsdk.action.UPDATE_LAST_MESSAGE";
        String ACTION_SUBSCRIPTION_MESSAGE = "com.landaria.echatsdk.action.SUBSCRIPTION_MESSAGE";
    }

    public interface MessageBroadcastExtras {
        /**
         * EXTRA_SUBSCRIPTION_MESSAGE carries the parcelled SDKMessage that
         * EChatMessageSubscription sends and its receiver reads back.
         */
        String EXTRA_NEW_MESSAGE = "extra_new_message";
        String EXTRA_UNREAD_CHANGE = "extra_unread_change";
        String EXTRA_UNREAD_TIME = "extra_unread_time";
        String EXTRA_UPDATE_MESSAGE = "extra_update_message";
        String EXTRA_SUBSCRIPTION_MESSAGE = "extra_subscription_message";
    }

    public interface VideoDownloadExtras {

        /**
         * This action uses a different package prefix from every other action string in this
         * class.
         */
        String ACTION_DOWNLOAD_VIDEO = "com.echat.chat.action.DOWNLOAD_VIDEO";
        String EXTRA_VIDEO_URL = "extra_video_url";
        String EXTRA_VIDEO_FILE_NAME = "extra_video_file_name";
    }

    /**
     * 会话历史消息参数
     */
    public interface HistoryMsgKeys {
        /**
         * HistoryMsgKeys, UnreadMsgKeys and DbMsgKeys share TALK_ID, TALK_TYPE and
         * CHAT_DETAIL_LIST with identical values; only the MSG_FROM_ key differs between them, and
         * DbMsgKeys also adds IS_FORWARD and SEND_STATUS.
         */
        String MSG_FROM_HISTORY = "msgFromHistory";
        String ALL_TALK_ID_FROM_HISTORY = "allTalkIdFromHistory";
        String TALK_ID = "talkId";
        String TALK_TYPE = "talkType";
        String CHAT_DETAIL_LIST = "chatDetailList";
        /**
         * The four-letter text "null", not a Java null reference, so it only matches, through
         * equals, a string that spells the word.
         */
        String NULL_VALUE = "null";
    }

    /**
     * 未读信息参数
     */
    public interface UnreadMsgKeys {
        String MSG_FROM_UNREAD = "msgFromUnRead";
        String TALK_ID = "talkId";
        String TALK_TYPE = "talkType";
        String CHAT_DETAIL_LIST = "chatDetailList";
        String NULL_VALUE = "null";
    }

    public interface DbMsgKeys {
        String MSG_FROM_DB = "msgFromDB";
        String TALK_ID = "talkId";
        String TALK_TYPE = "talkType";
        String CHAT_DETAIL_LIST = "chatDetailList";
        String IS_FORWARD = "isForward";
        String SEND_STATUS = "sendStatus";
    }
}
