/*
 * Static helpers shared across screens that style text, load images, validate phone numbers,
 * format prices and send analytics events. Price display uses two pieces: strongPrice picks a
 * style and hlnum applies spans to each digit run found by pNum. Analytics go through onEvent,
 * which merges city, user, device, app-version and network fields with caller pairs before calling
 * TCAgent. Image helpers build DisplayImageOptions for the shared ImageLoader instance. The only
 * mutable shared state is the public static fields, with MAX_PRICE read by getTotalPrice.
 */
package com.dalvodor.m.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvodor.m.MNEApplication;
import com.dalvodor.m.R;
import com.dalvodor.m.activity.H5Activity;
import com.dalvodor.m.activity.HouseAbsDetailActivity;
import com.dalvodor.m.activity.StrategyDetailActivity;
import com.dalvodor.m.base.BaseActivity;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.view.home.FlexibleRoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class V3Utils {
    /**
     * Upper price bound that getTotalPrice treats as open-ended: with the default 1000,
     * "500-1000万" becomes "500万以上".
     */
    public static int MAX_PRICE = 1000;

    public static void setTextStyle(TextView textView, int style) {
        // The builder is made from toString(), so any spans already on the text are dropped and
        // only the new style covers the whole string.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(textView.getText().toString());
        StyleSpan styleSpan = new StyleSpan(style);
        spannableString.setSpan(styleSpan, 0, textView.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    public static Pair getCityProductParam(String value) {
        // Prefixes the value with the current city, so a value v becomes "<city>_v" under the
        // fixed key; meant to be passed as one of onEvent's pairs.
        return new Pair("楼盘名称", DalvodorConfig.getCurrentCity() + "_" + value);
    }

    public static void hideEmpty(TextView textView) {
        textView.setVisibility(TextUtils.isEmpty(textView.getText()) ? View.GONE : View.VISIBLE);
    }

    public static boolean isEmpty(String string) {
        // "0" and "0.0" count as empty alongside null and "", so a zero price or area reads as
        // missing.
        return TextUtils.isEmpty(string) || "0".equals(string) || "0.0".equals(string);
    }

    public static CharSequence getUndefined() {
        SpannableString spannableString = new SpannableString("售价待定");
        // Both spans cover indices 0 to 4, which is the full length of the four-character
        // placeholder.
        spannableString.setSpan(new ForegroundColorSpan(0xff838a8c), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static void setPrice(TextView textView, CharSequence text) {
        // String.equals only matches when text is a String with the same characters, so a Spanned
        // holding the placeholder is set unchanged.
        if ("售价待定".equals(text))
            textView.setText(getUndefined());
        else textView.setText(text);
    }

    public static void onEvent(Context context, String id, String name) {
        // The cast makes the varargs array hold one null element, which the loop in the other
        // overload skips, so only the default fields are sent.
        onEvent(context, id, name, (Pair) null);
    }

    public static void onEvent(Context context, String id, String name, Pair<String, ?>... values) {
        DalvodorConfig.getDebug();

        // A null context falls back to the application context, which is needed below for the app
        // version and the connectivity service.
        if (context == null) context = MNEApplication.getInstance().getApplicationContext();
        Map<String, Object> m = new HashMap<>();
        m.put("城市", DalvodorConfig.getCurrentCity());
        String cityName = SharedPrefsUtils.getString("realCity");
        m.put("city", TextUtils.isEmpty(cityName) ? "" : cityName);

        if (DalvodorConfig.isLogin() && DalvodorConfig.getUser() != null) {
            m.put("userId", DalvodorConfig.getUser().id);
            m.put("userPhone", DalvodorConfig.getUser().phone);
        }
        m.put("OS_version", Build.VERSION.RELEASE);
        m.put("manufacturer", Build.MANUFACTURER);
        m.put("device_model", Build.MODEL);
        m.put("app_version", AppUtils.getAppVersion(context));

        // Caller pairs are put after the city, user and device fields, so a pair with the same key
        // replaces them; pairs that are null or have a null key are skipped.
        if (values != null)
            for (int i = 0; i < values.length; i++) {
                Pair<String, ?> pair = values[i];
                if (pair != null && pair.first != null)
                    m.put(pair.first, pair.second);
            }

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // When there is no active network, or it is not connected, the value is "empty"; otherwise
        // the type name is lowercased, so "WIFI" is sent as "wifi". It is put last, so it
        // overrides any caller pair keyed "network".
        String netName = activeNetInfo != null && activeNetInfo.isConnected() ? activeNetInfo.getTypeName() : "empty";
        m.put("network", netName.toLowerCase());
        TCAgent.onEvent(context, id, DalvodorConfig.getUUID(), m);
    }

    public static boolean onPageStart(BaseActivity activity, String pageName) {
        // Returns false without recording anything, whatever the activity.
        return false;
    }

    public static boolean onPageEnd(BaseActivity activity, String pageName) {
        return false;
    }

    public static boolean onPageStart1(BaseActivity activity, String pageName) {
        // Only a StrategyDetailActivity is tracked; it opens two pages, a shared detail page and
        // one named by city and pageName, and the method returns whether tracking happened.
        if (activity instanceof StrategyDetailActivity) {
            TCAgent.onPageStart(activity, "攻略详情页");
            TCAgent.onPageStart(activity, String.format(" 单个攻略_%s_%s", DalvodorConfig.getCurrentCity(), pageName));
        } else {
            return false;
        }
        return true;

    }

    public static boolean onPageEnd1(BaseActivity activity, String pageName) {
        // Mirrors onPageStart1; pageName and the current city must be the same as at start so the
        // same per-strategy page name is ended.
        if (activity instanceof StrategyDetailActivity) {
            TCAgent.onPageEnd(activity, "攻略详情页");
            TCAgent.onPageEnd(activity, String.format(" 单个攻略_%s_%s", DalvodorConfig.getCurrentCity(), pageName));
        } else {
            return false;
        }
        return true;
    }

    /**
     * Every part is optional, so the pattern also matches empty strings; hlnum skips those. On
     * "120-150万" one match covers "120-150", because the optional hyphen joins the two digit runs.
     */
    public static Pattern pNum = Pattern.compile("\\d*\\.?-?\\d*");

    public static SpannableStringBuilder hlnum(CharSequence builder, int numSize, int color) {
        return hlnum(builder, numSize, color, Typeface.NORMAL);
    }

    public static SpannableStringBuilder hlnum(CharSequence builder, int numSize, int color, int typeFace) {
        SpannableStringBuilder spannableStringBuilder;
        // An incoming SpannableStringBuilder is styled in place and returned as the same object;
        // any other CharSequence is copied first.
        if (builder instanceof SpannableStringBuilder)
            spannableStringBuilder = (SpannableStringBuilder) builder;
        else spannableStringBuilder = new SpannableStringBuilder(builder);
        Matcher m = pNum.matcher(builder);
        while (m.find()) {
            if (m.start() != m.end()) {
                // Each span is optional: numSize must be positive, color non-zero and typeFace
                // zero or more. Typeface.NORMAL is 0, so passing it still adds a StyleSpan, and
                // only a negative value skips the style.
                if (numSize > 0)
                    spannableStringBuilder.setSpan(new AbsoluteSizeSpan(numSize), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (color != 0)
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (typeFace >= 0)
                    spannableStringBuilder.setSpan(new StyleSpan(typeFace), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableStringBuilder;
    }

    public static String SERVICE_URL = "http://portal.example/m/agreementa";
    public static String PRI_URL = "https://portal.example/m/agreementb";

    public static void goAgree(Context context) {
        context.startActivity(H5Activity.create(context, SERVICE_URL, "服务协议"));
    }

    public static void goYinsi(Context context) {
        context.startActivity(H5Activity.create(context, PRI_URL, "隐私协议"));
    }

    public static void throughText(TextView input, boolean trough) {
        int flag = input.getPaint().getFlags();
        // Only the strike-through bit is set or cleared; the paint's other flags stay as they
        // were.
        flag = trough ? flag | Paint.STRIKE_THRU_TEXT_FLAG : flag & ~Paint.STRIKE_THRU_TEXT_FLAG;
        input.getPaint().setFlags(flag);
    }

    public static void showImage(ImageView imageView, String image, int roundCorners) {
        // Only CENTER_CROP views get the displayer that crops to the view. roundCorners is in dp.
        RoundedBitmapDisplayer displayer = imageView.getScaleType() == ImageView.ScaleType.CENTER_CROP ? new FlexibleRoundedBitmapDisplayer(AppUtils.dp2px(imageView.getContext(), roundCorners))
                : new RoundedBitmapDisplayer(AppUtils.dp2px(imageView.getContext(), roundCorners));
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.default_img_house)
                .showImageOnFail(R.mipmap.default_img_house)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(displayer)//是否设置圆角
                .build();
        ImageLoader.getInstance().displayImage(image, imageView, options);
    }

    public static void showImage(ImageView imageView, String image) {
        ImageLoader.getInstance().displayImage(image, imageView, imageOptions());
    }

    public static DisplayImageOptions imageOptions() {
        return new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.default_img_house)
                .showImageOnFail(R.mipmap.default_img_house)
                .cacheOnDisk(true)
                .build();
    }

    public static void strongPrice(Context context, TextView textView, String price) {
        // Uses typeFace 0, which is Typeface.NORMAL, and, through the next overload, a size of 18
        // dp.
        strongPrice(context, textView, price, 0);
    }

    public static void strongPrice(Context context, TextView textView, String price, int typeFace) {
        strongPrice(context, textView, price, 18, typeFace);
    }

    public static void strongPrice(Context context, TextView textView, String price, int size, int typeFace) {
        // The placeholder branch ignores size and typeFace: it uses 14 dp inside
        // HouseAbsDetailActivity and 16 dp elsewhere, with a fixed color and bold over the whole
        // text.
        if ("售价待定".equals(price)) {
            int numSize = AppUtils.dp2px(context, textView.getContext() instanceof HouseAbsDetailActivity ? 14 : 16);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(price);
            if (numSize > 0)
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(numSize), 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(0xffa7adb4), 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableStringBuilder);
        } else {
            int color = AppUtils.getColor(context, R.color.strong);
            int numSize = AppUtils.dp2px(context, size);
            if (TextUtils.isEmpty(price))
                price = "";
            else
                price = price.replace('-', '—');
            textView.setText(hlnum(price, numSize, color, typeFace));
        }
    }

    public static DisplayImageOptions getUserOption() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.NONE)
                .showImageForEmptyUri(R.mipmap.user_head_default)//设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.user_head_default) //设置图片加载或解码过程中发生错误显示的图片
                .cacheOnDisk(true)
                .build();
        return options;
    }

    public static DisplayImageOptions getStrategyOption() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.NONE)
                .showImageForEmptyUri(R.mipmap.default_img_house)//设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.default_img_house) //设置图片加载或解码过程中发生错误显示的图片
                .cacheOnDisk(true)
                .build();
        return options;
    }

    public static boolean isMobileNO(String mobiles) {
        if (TextUtils.isEmpty(mobiles))
            return false;

        // Needs exactly 11 digits: a 1, then 3 to 9, then nine more; "13812345678" passes and
        // "12812345678" fails.
        return mobiles.matches("[1][3456789]\\d{9}");
    }

    public static String hidePhone(String phone) {
        if (!isMobileNO(phone))
            return phone;
        // Keeps the first three and last four digits: "13812345678" becomes "138****5678". Input
        // that fails isMobileNO, including null, is returned unchanged.
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    public static String getTotalPrice(String price) {
        // Strips the unit and label words, so "500-1000万" becomes "500-1000" before the city
        // check.
        String text = price.replaceAll("万以上","").replaceAll("万", "").replaceAll("总价","");
        // Only city code 2 treats an upper bound equal to MAX_PRICE as open-ended; for example
        // "300-500万" returns "300-500万". If the upper bound is not all digits, the stripped text
        // is returned without a unit.
        if (DalvodorConfig.getCurrentCityCode() == 2){
            String[] prams = text.split("-");
            if (isNumeric(prams[1])){
                if (Integer.parseInt(prams[1]) == MAX_PRICE){
                    return prams[0]+"万以上";
                }else{
                    return text + "万";
                }
            }
        }else{
            return text + "万";
        }
        return text;
    }

    public static boolean isNumeric(String str) {
        // Accepts any run of ASCII digits with no sign or decimal point, so "1000" passes and
        // "10.5" fails.
        Pattern pattern = Pattern.compile("[0-9]*");
        if (!pattern.matcher(str).matches())
            return false;
        return true;
    }

}
