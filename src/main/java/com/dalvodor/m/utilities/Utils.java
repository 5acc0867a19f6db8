/*
 * Static helpers shared across an Android app: phone validation and masking, soft-keyboard
 * control, relative time labels from server timestamps, dp and pixel sizing, image URL resizing,
 * form-style request bodies, MD5 hex digests, HTML-to-text stripping and page analytics points.
 * Most methods stand alone. The chained ones are getRequestBody to getMapBody to
 * getRequestParamValue to join, getTimeOver to parseServerTime, autoHideSoftKB to
 * isShouldHideInput to hideSoftInput, and loadFresco to guessWidth and guessHeight over the
 * IMG_WIDTH and IMG_HEIGHT tables. Shared state is the static xiaoNengMap and classMap, filled
 * once by the static initializer when the class loads; classMap decides which keys addPointCheck
 * reports.
 */
package com.dalvodor.m.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvodor.m.R;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.locate.CityInfo;
import com.dalvodor.m.locate.CityUtils;
import com.dalvodor.m.model.PushStart;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.view.RatioImageView;
import com.landaria.echatsdk.core.EChatSDK;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.trello.rxlifecycle4.components.RxActivity;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class Utils {
    /**
     * Keys of xiaoNengMap; the static initializer maps each one to the XIAONNEG string with the
     * same suffix.
     */
    public static final String KEY_NANJING_PRODUCT = "1";
    public static final String KEY_YANCHENG_PRODUCT = "2";
    public static final String KEY_SIYANG_PRODUCT = "3";
    public static final String KEY_NANJING_STRATEGY = "4";
    public static final String KEY_YANCHENG_STRATEGY = "5";
    public static final String KEY_SIYANG_STRATEGY = "6";
    /**
     * Candidate sizes for guessWidth and guessHeight. Both tables are in ascending order, and the
     * search keeps the first of two equally close entries, so a tie resolves to the smaller size.
     */
    public static final int[] IMG_WIDTH = {60, 120, 240, 320, 360, 480, 640, 720, 1080};
    public static final int[] IMG_HEIGHT = {0,30, 45, 60, 66,90, 120, 135,180,200,240, 270,320,360, 400,480,540, 600, 640, 720, 810, 1080};
    /**
     * Lowercase hex digits indexed by a 4-bit value, used by getMd5 to print each digest byte as
     * two characters.
     */
    public static final char[] HEX_CHAR = "0123456789abcdef".toCharArray();
    /**
     * These fields are not final, but xiaoNengMap receives their values when the class loads, so
     * assigning a new string to one of them later does not change the map.
     */
    public static  String XIAONNEG_NANJING_PRODUCT = "NJ-zixunshi";
    public static  String XIAONNEG_YANCHENG_PRODUCT = "YC-zixunshi";
    public static  String XIAONNEG_SIYANG_PRODUCT = "SQ-zixunshi";
    public static  String XIAONNEG_NANJING_STRATEGY = "NJ-woniuge";
    public static  String XIAONNEG_YANCHENG_STRATEGY = "YC-woniuge";
    public static  String XIAONNEG_SIYANG_STRATEGY = "SQ-woniuge";

    public static int NANJING = 2;
    public static int YANCHENG = 60;
    public static int DAFENG = 87;
    public static int SIYANG = 71;
    /**
     * Lookup from the KEY_ constants above to the XIAONNEG strings; main reads key "1" from it.
     */
    public static Map<String,String> xiaoNengMap = new HashMap<>();
    /**
     * Page keys that addPointCheck never sends; they are the same three names that addPointIndex
     * reports.
     */
    public static List<String> classMap;

    static {
        // Runs once at class load, before any static method here can read the map or the list.
        xiaoNengMap.put(KEY_NANJING_PRODUCT,XIAONNEG_NANJING_PRODUCT);
        xiaoNengMap.put(KEY_YANCHENG_PRODUCT,XIAONNEG_YANCHENG_PRODUCT);
        xiaoNengMap.put(KEY_SIYANG_PRODUCT,XIAONNEG_SIYANG_PRODUCT);
        xiaoNengMap.put(KEY_NANJING_STRATEGY,XIAONNEG_NANJING_STRATEGY);
        xiaoNengMap.put(KEY_YANCHENG_STRATEGY,XIAONNEG_YANCHENG_STRATEGY);
        xiaoNengMap.put(KEY_SIYANG_STRATEGY,XIAONNEG_SIYANG_STRATEGY);
        // Double-brace initialization: an anonymous ArrayList subclass whose instance block adds
        // the three entries.
        classMap = new ArrayList<String>(){
            {
                add("MainFragmentV3");
                add("HouseListFragment");
                add("MyFragment");
            }
        };

    }
    /**
     * 验证手机格式
     */
    public static boolean isMobileNO(String number) {
        //第一位必定为1，第二位为3到9，其余为0-9，共11位
        if (TextUtils.isEmpty(number)) {
            // Null and empty input return false here and never reach matches. For example,
            // 13900000000 passes, 12900000000 fails on its second digit, and a 12-digit number
            // fails on length.
            return false;
        } else {
            return number.matches("[1][3456789]\\d{9}");
        }
    }

    /**
     * Puts the separator only between items and writes null items as empty text, so join("-", "a",
     * null, "c") gives "a--c". A null array returns null and an empty one returns "".
     */
    public static String join(String separator, Object... array) {
        if (array == null) {
            return null;
        }
        StringBuilder buf = new StringBuilder();

        for (int i = 0; i < array.length; i++) {
            if (i > 0) {
                buf.append(separator);
            }
            buf.append(array[i] == null ? "" : array[i]);
        }
        return buf.toString();
    }
    
    /**
     * Gives the same output as the array form, for List input; getRequestParamValue calls it to
     * join list values with commas.
     */
    public static String join(String separator, List<?> array) {
        if (array == null) {
            return null;
        }
        StringBuilder buf = new StringBuilder();

        for (int i = 0, size = array.size(); i < size; i++) {
            if (i > 0) {
                buf.append(separator);
            }
            Object o = array.get(i);
            buf.append(o == null ? "" : o.toString());
        }
        return buf.toString();
    }

    /**
     * Returns the view's text as an integer, plus one when countdown is true and minus one
     * otherwise; it does not write back to the view. Text that is not an integer counts as 0, so
     * "abc" yields 1 or -1, while "5" yields 6 or 4. A null view returns 0.
     */
    public static int paseViewString(TextView view, boolean countdown) {
        if(view != null){
            String num = view.getText().toString();
            int n = 0;
            try{
                n = Integer.parseInt(num);
            }catch(Exception e){
            }
            if(countdown)
                n++;
            else
                n--;
            return n;
        }
        return 0;
    }

    public static void hideSoftInput(View v) {
        if (v == null) {
            return;
        }
        // A view that is not attached to a window has no token; returning early avoids passing
        // null to the input method manager.
        IBinder token = v.getWindowToken();
        if (token == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(token,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void showSoftInput(View v) {
        //切换软键盘显示状态
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the current state, so calling this while the keyboard is already
        // up hides it. v must not be null.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    public static void setMargins(View v, int l, int t, int r, int b) {
        // Views whose layout params carry no margins are left untouched. requestLayout is needed
        // for the new margins to take effect.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }


    // 自动隐藏软键盘
    public static void autoHideSoftKB(Activity activity, MotionEvent event) {
        // Only ACTION_DOWN is checked, so moves and releases never hide the keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = activity.getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                hideSoftInput(v);
            }
        }
    }

    // Return whether the touch is outside the focused EditText.

    public static boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText can produce true; null or any other view gives false. The
        // field's window location is compared with event.getX and getY using strict comparisons,
        // so a touch exactly on the field's edge counts as outside.
        boolean bool = false;
        if (v != null && v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0], top = location[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top
                    && event.getY() < bottom) {
                bool = false;
            } else {
                bool = true;
            }
        }
        return bool;
    }

    /**
     * 解析服务器时间戳
     */
    public static long parseServerTime(String a) {
        //2014-10-11 23:06:21
        if (a.length() > 19) {
            // Input longer than the 19-character pattern, such as a timestamp with a trailing
            // fraction of a second, is cut to its first 19 characters. a must not be null, since
            // its length is read first.
            a = a.substring(0, 19);
        }
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads; parsing uses the device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return formatter.parse(a).getTime();
        } catch (Exception e) {
            // Unparseable text falls back to the current time, which makes getTimeOver return its
            // final literal.
            return System.currentTimeMillis();
        }
    }

    public static String getTimeOver(String a) {
        // Chooses a label by the timestamp's age, testing in this order. An earlier calendar year
        // gives year, month and day; an earlier day of the same year gives month and day. More
        // than an hour earlier on the same day gives HH:mm. Otherwise the label is whole minutes
        // ago, or the final literal when under a minute.
        long b = parseServerTime(a);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(b);
        Calendar cal = Calendar.getInstance();
        int year2 = cal.get(Calendar.YEAR);
        int year = c.get(Calendar.YEAR);
        if (year < year2) {
            return year + "年" + (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DATE)
                    + "日";
        }
        // The day-of-year difference is comparable only because the year check above has already
        // returned for earlier years. A timestamp later in the current year makes it negative, so
        // it falls through.
        long over = cal.get(Calendar.DAY_OF_YEAR) - c.get(Calendar.DAY_OF_YEAR);
        if (over > 0) {
            return (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DATE) + "日";
        }
        // Example: at 14:30, a stamp of 13:00 is 90 minutes old; 90 minus 60 is positive, so the
        // label is "13:00". A stamp of 14:10 is 20 minutes old and goes on to the minutes branch.
        over = cal.getTimeInMillis() - b - 60 * 60 * 1000;
        if (over > 0) {
            int hour = c.get(Calendar.HOUR_OF_DAY);
            String res = "";
            // Single digits are padded by hand, so 9:05 prints as "09:05".
            if (hour >= 10) {
                res = res + hour;
            } else {
                res = res + "0" + hour;
            }
            res += ":";
            int min = c.get(Calendar.MINUTE);
            if (min >= 10) {
                res = res + min;
            } else {
                res = res + "0" + min;
            }
            return res;
        }
        // Integer division floors to whole minutes. So 59 seconds gives 0 and reaches the final
        // literal, while 20 minutes gives 20 followed by the minutes suffix. Future stamps also
        // give a non-positive value here.
        over = (cal.getTimeInMillis() - b) / (60 * 1000);
        if (over > 0) {
            return (over) + "分钟前";
        }
        return "刚刚";
    }

    public static boolean hasVirtualSoftKey(Context c) {
        ViewConfiguration configuration = ViewConfiguration.get(c);
        // Returns true when the device reports no permanent menu key.
        boolean hasPermanentMenuKey = configuration.hasPermanentMenuKey();
        return !hasPermanentMenuKey;
    }

    public static int getSoftbuttonsbarHeight(Context c) {
        int heightSoftbuttonsbar = 0;
        // getRealMetrics needs API 17, so older devices always report 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager) c.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
            // getMetrics gives the height apps can use and getRealMetrics gives the full display
            // height; their difference is the bar height, for example 2340 minus 2214 gives 126
            // pixels.
            int usableHeight = metrics.heightPixels;
            ((WindowManager) c.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
            int realHeight = metrics.heightPixels;
            if (realHeight > usableHeight)
                heightSoftbuttonsbar = realHeight - usableHeight;
            else
                heightSoftbuttonsbar = 0;
        }
        return heightSoftbuttonsbar;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest integer: 10dp at
        // density 2.75 is 27.5, and adding 0.5 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenDpWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Truncates, so 1080 pixels at density 2.75 gives 392 rather than 392.7.
        return (int) (metrics.widthPixels / metrics.density);
    }


    /**
     * Returns the IMG_WIDTH entry closest to w. For 300, the distances to 240 and 320 are 60 and
     * 20, so 320 wins. For 180, both 120 and 240 are 60 away, and 120 is kept because only a
     * strictly smaller distance replaces the result.
     */
    public static int guessWidth(int w) {
        int result = w;
        int diff = Integer.MAX_VALUE;
        for (int i = 0; i < IMG_WIDTH.length; i++) {
            int cur = Math.abs(IMG_WIDTH[i] - w);
            if (cur < diff) {
                diff = cur;
                result = IMG_WIDTH[i];
            }
        }
        return result;
    }


    /**
     * Same nearest-match search over IMG_HEIGHT, which starts at 0, so an h of 0 stays 0 and 607
     * becomes 600.
     */
    public static int guessHeight(int h) {
        int result = h;
        int diff = Integer.MAX_VALUE;
        for (int i = 0; i < IMG_HEIGHT.length; i++) {
            int cur = Math.abs(IMG_HEIGHT[i] - h);
            if (cur < diff) {
                diff = cur;
                result = IMG_HEIGHT[i];
            }
        }
        return result;
    }


    public static void setPopupWindowModal(PopupWindow w, boolean modal) {
        try {
            // setTouchModal is looked up on PopupWindow by reflection. If the lookup or the call
            // fails, the stack trace is printed and the popup keeps its current touch mode.
            Method method = PopupWindow.class.getDeclaredMethod("setTouchModal", boolean.class);
            method.setAccessible(true);
            method.invoke(w, modal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static String getWellFloat(float f) {
        // Whole values print without a fraction, so 3.0f gives "3" and 3.5f gives "3.5". Values
        // outside the int range never equal their cast, so they print in float form, such as
        // "1.0E10".
        int v = (int) f;
        if (v == f)
            return "" + v;
        else
            return "" + f;
    }


    public static String getWellDouble(double d) {
        // Same rule as getWellFloat, for doubles: 2.0 gives "2" and 2.25 gives "2.25".
        int v = (int) d;
        if (v == d)
            return "" + v;
        else
            return "" + d;
    }


    public static String getWellDecimal(BigDecimal d) {
        // Rounded half up to two decimals. 1.5 gives "1.50" and 1.235 gives "1.24".
        BigDecimal round = d.setScale(2, RoundingMode.HALF_UP);
        return round.toPlainString();
    }


    public static void showAsDropDown(PopupWindow w, View v, int x, int y) {
        // From API 24, when the anchor's context is an Activity, the popup is placed on the decor
        // view just below the anchor. y becomes the anchor's window top plus its height plus the y
        // offset, while x is used as an absolute window position rather than an offset from the
        // anchor. Other contexts and older versions fall back to the plain showAsDropDown, with
        // both offsets relative to the anchor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int loc[] = new int[2];
            v.getLocationInWindow(loc);
            if (v.getContext() instanceof Activity) {
                Activity a = (Activity) v.getContext();
                w.showAtLocation(a.getWindow().getDecorView(), Gravity.NO_GRAVITY, x, loc[1] + v.getHeight() + y);
                return;
            }
        }
        w.showAsDropDown(v, x, y);
    }

    public static void call(Context context, String phone) {
        // ACTION_DIAL opens the dialer with the number filled in; nothing is dialed.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static void call(Context context) {
        // Starts from the app's contact phone resource and replaces it with the current city's
        // phone when CityUtils finds a city.
        String contactPhone = context.getResources().getString(R.string.settings_contact_phone);
        CityInfo city = CityUtils.getCity(context, DalvodorConfig.getCurrentCity());
        if (city != null)
            contactPhone = city.getPhone();
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contactPhone)));
    }

    public static boolean isBlank(CharSequence cs) {
        // Null, empty and all-whitespace input all count as blank; the first character that
        // Character.isWhitespace rejects makes the result false.
        if (cs != null) {
            int strLen = cs.length();
            if (strLen != 0) {
                for (int i = 0; i < strLen; i++) {
                    if (!Character.isWhitespace(cs.charAt(i))) {
                        return false;
                    }
                }
                return true;
            }
        }
        return true;
    }

    public static final String getMd5(byte[] bytes) {
        try {
            // An MD5 digest is 16 bytes, so the result is 32 lowercase hex characters. Any
            // exception returns null.
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bytes);
            byte[] md = messageDigest.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            for (int i = 0,k = 0; i <j; i++) {
                byte byte0 = md[i];
                // The byte is sign-extended to int before the shift, and & 0xf keeps only the
                // wanted nibble: byte 0xAB gives 0x0FFFFFFA, masked to 0xA, then 0xB, printed as
                // "ab".
                str[k++] = HEX_CHAR[byte0 >>> 4 & 0xf];
                str[k++] = HEX_CHAR[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }

    public static final String getMd5(String dataStr) {
        if (dataStr == null)
            return null;
        // getBytes uses the platform default charset, so the digest of non-ASCII text depends on
        // that charset.
        return getMd5(dataStr.getBytes());
    }

    public static String decodeUnicodeInternal1(String theString) {
        StringBuilder sb = new StringBuilder(theString);
        for (int i = 0; i < sb.length(); i++) {
            if (sb.charAt(i) == '\\') {

                // Requiring i + 5 to be less than the length ensures all four hex digits exist; a
                // short escape at the end is left as is.
                if (i + 5 < sb.length() && (sb.charAt(i + 1) == 'u')) {
                    try {
                        // Text that is not valid hex throws and is caught, leaving the escape
                        // unchanged. After a replacement the loop moves past the inserted
                        // character, so that character is not examined again.
                        int num = Integer.parseInt(sb.substring(i + 2, i + 6),
                                16);
                        sb.delete(i, i + 6);
                        sb.insert(i, (char) num);

                    } catch (Exception e) {
                    }

                }

            }
        }
        return sb.toString();
    }

    public static String decodeUnicode(String theString) {
        // Null returns null instead of reaching the StringBuilder constructor.
        if (theString == null)
            return null;
        return decodeUnicodeInternal1(theString);
    }

    /**
     * @param params       直接传入POJO object
     * @param charset      the Charset of the entity. 为空表示使用utf-8
     * @param includeNullV 为true时跳过值为null的字段; 为false时包含值为null的字段, 在生成的body里出现 key=
     */
    public static String getRequestBody(Object params, String charset, boolean includeNullV) {
        // An empty charset falls back to UTF-8, and Map input goes to getMapBody. For other
        // objects only public fields are read, including inherited ones, in whatever order
        // getFields returns. Example: public fields a = "x y" and b = null with includeNullV false
        // give "a=x+y&b=".
        if (TextUtils.isEmpty(charset))
            charset = "UTF-8";
        if (params == null)
            return null;
        if (params instanceof Map) {
            return getMapBody((Map) params, charset, includeNullV);
        }
        StringBuilder sb = new StringBuilder();
        Field fs[] = params.getClass().getFields();
        for (int i = 0; i < fs.length && fs.length > 0; i++) {
            fs[i].setAccessible(true);
            String k = fs[i].getName();
            Object oV;
            try {
                // A field whose value cannot be read is skipped entirely rather than written with
                // an empty value.
                oV = fs[i].get(params);
                if (oV == null && includeNullV) {
                    continue;
                }
            } catch (Exception e) {
                continue;
            }
            sb.append(k);
            sb.append('=');
            sb.append(getRequestParamValue(oV, charset));
            sb.append('&');
        }
        // Removes the trailing '&'; when no field was written the result is "".
        if (sb.length() > 1)
            sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * Keys are appended through toString and are not URL-encoded; only values pass through
     * getRequestParamValue. Pairs follow the map's own iteration order, which a HashMap does not
     * fix. Example: {"ids": [1, 2]} gives "ids=1%2C2" in UTF-8.
     */
    public static String getMapBody(Map params, String charset, boolean includeNullV) {
        StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(charset))
            charset = "UTF-8";
        for (Object key : params.keySet()) {
            Object oV = params.get(key);
            if (oV == null && includeNullV) {
                continue;
            }
            sb.append(key);
            sb.append('=');
            sb.append(getRequestParamValue(oV, charset));
            sb.append('&');
        }
        if (sb.length() > 1)
            sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    @Deprecated
    public static String getRequestParam(Object params, String charset) {
        // Passes true, so null values are left out of the body.
        return getRequestBody(params, charset, true);
    }

    public static String getRequestParamValue(Object obj, String charset) {
        // Null becomes an empty value, so the pair reads "key=".
        if (obj == null)
            return "";
        String v;
        // Lists and object arrays are joined with commas before encoding, so each comma is sent as
        // %2C and a null element becomes an empty slot.
        if (obj instanceof List) {
            v = join(",", (List<Object>) obj);
        } else if (obj instanceof Object[]) {
            v = join(",", (Object[]) obj);
        } else {
            v = obj.toString();
        }
        try {
            // URLEncoder form-encodes, turning spaces into '+'. If the charset name is
            // unsupported, the unencoded text is returned.
            v = URLEncoder.encode(v, charset);
        } catch (UnsupportedEncodingException e) {
        }
        return v;

    }

    public static boolean validatePhone(TextView edit) {
        // Checks for emptiness first and then the format via isMobileNO; each failure shows its
        // own toast and returns false.
        if (TextUtils.isEmpty(edit.getText())) {
            DialogUtils.showToast(edit.getContext(), "请先输入您的手机号码");
            return false;
        }
        if (!Utils.isMobileNO(edit.getText().toString())) {
            DialogUtils.showToast(edit.getContext(), "请输入正确的手机号码");
            return false;
        }
        return true;
    }

    public static boolean validateRequire(TextView edit) {
        if (TextUtils.isEmpty(edit.getText())) {
            // The toast shows the field's hint as its message.
            DialogUtils.showToast(edit.getContext(), edit.getHint());
            return false;
        }
        return true;
    }

    public static boolean validateRequireCode(TextView edit) {
        if (TextUtils.isEmpty(edit.getText())) {
            DialogUtils.showToast(edit.getContext(), "请先输入验证码");
            return false;
        }
        return true;
    }

    public static String hidePhone(String phone) {
        // Masks the middle four digits of each 11-digit run, so "13900001234" becomes
        // "139****1234". Text without such a run is returned unchanged.
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    public static interface EditTextCallBack{
        public void getFileName(String filePath);
    }


    public static void loadFresco(ImageView iv, String url, int w, int h) {
        // Both sizes are snapped to the nearest table entries; they are used only if the URL is
        // rewritten below.
        int gw = guessWidth(w);
        int gh = guessHeight(h);
        if (!TextUtils.isEmpty(url)) {
            // The URL is rewritten only when at least one size is positive. The last path segment
            // keeps its name up to the first '_' and keeps its extension, with "_WxH_c0" added
            // between them. So "/p/abc_100x100.jpg" with w 300 and h 200 becomes
            // "/p/abc_320x200_c0.jpg". A segment with no '.' is left unchanged.
            if (w > 0 || h > 0) {
                int index = url.lastIndexOf('/');
                String pre = url.substring(0, index);
                String next = url.substring(index);
                index = next.lastIndexOf('.');
                if (index >= 0 && index < next.length()) {
                    String ext = next.substring(index);
                    next = next.substring(0, index);
                    index = next.indexOf("_");
                    if (index >= 0)
                        next = next.substring(0, index);
                    next += "_" + gw + "x" + gh + "_c0";
                    url = pre + next + ext;
                }
            }
        }
        // The resulting URL is loaded through Universal Image Loader's shared ImageLoader
        // instance.
        ImageLoader.getInstance().displayImage(url, iv);
    }

    public static void loadFresco(ImageView iv, final String url) {
        // The width is the screen width from AppUtils and the height defaults to 9/16 of it, so
        // 1080 gives 607, which guessHeight later snaps to 600. A RatioImageView with a positive
        // ratio uses width divided by ratio instead, so 1080 / 1.5 gives 720.
        int s = AppUtils.getScreenWidth(iv.getContext());
        int h = s * 9 / 16;

        if (iv instanceof RatioImageView) {
            float r = ((RatioImageView) iv).getRatio();
            if (r > 0) {
                h = (int) (s / r);
            }
        }
        loadFresco(iv, url, s, h);
    }

    public static void loadFresco(ImageView iv, String url, int s) {
        // Square request: the same size is used for width and height.
        loadFresco(iv, url, s, s);
    }

    public static String Html2Text(String inputString) {
        String htmlStr = inputString; // 含html标签的字符串
        String textStr = "";
        Pattern p_script;
        Matcher m_script;
        Pattern p_style;
        Matcher m_style;
        Pattern p_html;
        Matcher m_html;

        try {
            String regEx_script = "<[\\s]*?script[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?script[\\s]*?>"; // 定义script的正则表达式
            String regEx_style = "<[\\s]*?style[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?style[\\s]*?>"; // 定义style的正则表达式
            String regEx_html = "<[^>]+>"; // 定义HTML标签的正则表达式
            // Script and style blocks are removed together with their contents before the generic
            // tag pattern runs. If the tag pattern ran first, only the tags would go and the
            // script and style text would remain.
            p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
            m_script = p_script.matcher(htmlStr);
            htmlStr = m_script.replaceAll(""); // 过滤script标签
            p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
            m_style = p_style.matcher(htmlStr);
            htmlStr = m_style.replaceAll(""); // 过滤style标签
            p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
            m_html = p_html.matcher(htmlStr);
            htmlStr = m_html.replaceAll(""); // 过滤html标签
            textStr = htmlStr;
        } catch (Exception e) {
            // If a pattern step throws, for example on null input, textStr is still "", and the
            // entity and whitespace steps below run on that empty text.
            System.err.println("Html2Text: " + e.getMessage());
        }

        String replaces[] = {"&quot;", "&amp;", "&lt;", "&gt;", "&rdquo;", "&ldquo;", "&mdash;", "&middot;", "&nbsp;"};
        // Entities are deleted rather than converted, so "&amp;" disappears instead of becoming
        // "&".
        for (String r : replaces) {
            textStr = textStr.replaceAll(r, "");
        }
        // Newlines are dropped before runs of spaces collapse to one, so text from separate lines
        // joins without any separator.
        textStr = textStr.replaceAll("\n", "");
        // 去除连续空格
        textStr = textStr.replaceAll("[ ]+", " ");
        textStr = textStr.replaceAll("(?m)^\\s*$(\\n|\\r\\n)", "");
        return textStr;// 返回文本字符串
    }

    public static String getDUName() {
        String phone = null;
        if (DalvodorConfig.getUser() != null) {
            phone = DalvodorConfig.getUser().phone;
            if (!TextUtils.isEmpty(phone)) {
                try {
                    // Keeps the first three characters and everything from index 7 on, with "**"
                    // between them, so an 11-digit phone loses its middle four digits behind two
                    // stars. A phone shorter than 7 characters throws inside the try and is
                    // returned unmasked.
                    phone = phone.substring(0, 3) + "**" + phone.substring(7);
                } catch (Exception e) {
                }
                return phone;
            }
        }
        return null;
    }

    /**
     * 以应用来评分好评
     */
    public static void goMarket(Context context) {
        // The market URI names this app's package. resolveActivity checks for a handler first, so
        // startActivity is called only when an app can receive the intent.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        intent.setData(uri);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            // launch the app store to rate it
            context.startActivity(intent);
        } else {
            // if there's no app store on the device, display a toast
            DialogUtils.showToast(context, "未发现任何应用市场!");
        }
    }

    public static void main(String[] args) {
        // Prints the xiaoNengMap entry for KEY_NANJING_PRODUCT.
        String s = xiaoNengMap.get("1");
        System.out.println(s);
    }


    /**
     * 获取UUID
     */
    public static String getUUID() {
        String uuid = UUID.randomUUID().toString();
        // Removing the four dashes leaves 32 hex characters.
        return StringUtils.replace(uuid, "-", "");
    }

    /**
     * 手机页面打点
     * @param key
     */
    public static void addPointCheck(String key, RxActivity act){
        // Keys listed in classMap are never sent from here.
        if(!classMap.contains(key)){
            addPoint(key,act);
        }
    }

    /**
     *
     *手机页面打点
     * @param key
     */
    public static void addPoint(String key, RxActivity act){
        // Sends one request with the single parameter "key". Both callbacks are empty, so the
        // result and any failure are ignored.
        Map<String, Object> map =  new HashMap<>();
        map.put("key",key);
        RequestUtils.appPoint(act, map, new ServerBaseObserver<PushStart>() {
            @Override
            public void onSuccess(PushStart pushStart) {

            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {

            }
        });
    }


    /**
     * 固底打点tab跳转
     */
    public static void addPointIndex(int i, RxActivity act){
        String key = "MainFragmentV3";
        // 1 and 2 select the second and third page keys; any other value, including 0, keeps
        // MainFragmentV3.
        switch (i) {
            case 1:
                key = "HouseListFragment";
                break;
            case 2:
                key = "MyFragment";
                break;
        }
        Utils.addPoint(key,act);
    }

    public static void onlinechat(Context context){
        // Opens the chat screen of the bundled chat SDK with the given context.
        EChatSDK.openEChatActivity(context);
    }
}
