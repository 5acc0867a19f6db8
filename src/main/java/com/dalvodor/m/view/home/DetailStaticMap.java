/*
 * Shows the surroundings section of a house detail page: a static map image, an address line, five
 * amenity-category buttons and an online-consult button. onFinishInflate looks up the child views
 * and routes every clickable one to onClick through the DotOnclickListener wrapper. It also picks
 * the transit label and icon from the current city code and precomputes the map width. setInfo
 * must run before any click, because each branch of onClick reads the stored info. getUrl builds a
 * static-map image URL sized from mapImageWidth and tags the image view with a matching location
 * query.
 */
package com.dalvodor.m.view.home;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.HouseMapActivity;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.holder.DetailBottomVH;
import com.dalvodor.m.locate.CityInfo;
import com.dalvodor.m.locate.CityUtils;
import com.dalvodor.m.model.house.HouseDetailResponse;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.Utils;
import com.dalvodor.m.utilities.V3Utils;
import com.tendcloud.dot.DotOnclickListener;
import com.trello.rxlifecycle4.components.RxActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class DetailStaticMap extends LinearLayout implements View.OnClickListener {
    public TextView mTvTitle, mTvMore;
    ImageView mIvImage;
    FlowLayout mFl;
    AppCompatButton bt_call1;
    HouseDetailResponse info;
    TextView mTvAddress;
    RxActivity activity;
    TextView mp_gongjiao;
    TextView mp_gouwu;
    TextView mp_canying;
    TextView mp_xuexiao;
    TextView mp_yiyuan;
    /**
     * Half of the screen width minus 30dp, with the width capped at 1024 before halving. Stays 0
     * until inflation finishes, so getUrl called earlier requests a zero-sized image.
     */
    int mapImageWidth = 0;

    public DetailStaticMap(Context context) {
        super(context);
    }

    public DetailStaticMap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailStaticMap(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DetailStaticMap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTvTitle = findViewById(R.id.tv_title);
        // Only the title and "more" views are null-checked. The later lookups assume their views
        // exist, and a missing one throws on the following call.
        if (mTvTitle != null) {
            mTvTitle.setText("周边配套");
        }
        mTvMore = findViewById(R.id.tv_more);
        if (mTvMore != null) {
            mTvMore.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
            // INVISIBLE keeps the view's layout space. Its click would still open the full map in
            // onClick.
            mTvMore.setVisibility(View.INVISIBLE);
        }

        mIvImage = findViewById(R.id.iv_image);
        mIvImage.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        mFl = findViewById(R.id.fl);
        mFl.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        bt_call1 = findViewById(R.id.bt_call1);

        mTvAddress = findViewById(R.id.tv_address);
        mTvAddress.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        bt_call1.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        mp_gongjiao = findViewById(R.id.mp_gongjiao);
        mp_gouwu = findViewById(R.id.mp_gouwu);
        mp_canying = findViewById(R.id.mp_canying);
        mp_xuexiao = findViewById(R.id.mp_xuexiao);
        mp_yiyuan = findViewById(R.id.mp_yiyuan);
        //set text
        if (DalvodorConfig.getCurrentCityCode() == 2) {
            mp_gongjiao.setText("地铁");
            getContext().getResources().getDrawable(R.mipmap.mp_ditie);
            mp_gongjiao.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.mp_ditie, 0, 0);
        } else {
            mp_gongjiao.setText("公交");
            getContext().getResources().getDrawable(R.mipmap.map_taxi);
            mp_gongjiao.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.map_taxi, 0, 0);
        }
        //set click
        mp_gongjiao.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        mp_gouwu.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        mp_canying.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        mp_xuexiao.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        mp_yiyuan.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

        // Example: a 1080px screen at density 3 gives 1080 - 90 = 990, which is under the cap,
        // then 990 >> 1 = 495. A 2160px screen gives 2070, which is capped to 1024 and then halved
        // to 512.
        mapImageWidth = AppUtils.getScreenWidth(getContext()) - AppUtils.dp2px(getContext(), 30);
        if (mapImageWidth > 1024)
            mapImageWidth = 1024;
        mapImageWidth >>= 1;
    }

    @Override
    public void onClick(View v) {
        // The three attach calls run in this order on a fresh Config before config.pd supplies the
        // product fields for the chat parameters.
        if (v == bt_call1) {
            DetailBottomVH.Config config = new DetailBottomVH.Config();
            config.attach(this.getContext());
            config.postAttach();
            config.postAttachLayout(this);

            CityInfo info1 = CityUtils.getCity(getContext(), DalvodorConfig.getCurrentCity());
            Map<String, String> params = new HashMap<>();
            // Example: product_id 123 and city abbr "bj" give "123_loupan_bj_0_MAndroid". An
            // unknown city yields an empty abbr, giving "123_loupan__0_MAndroid".
            params.put("itemid", String.format("%s_%s_%s_%s_MAndroid", info.product_id, "loupan", info1 != null ? info1.abbr : "", 0));
            params.put("title", config.pd.title);
            params.put("pic", config.pd.url);
            params.put("usage", config.pd.usage);
            params.put("region", config.pd.region);
            params.put("avg_price", config.pd.avg_price);
            params.put("path", config.pd.path);
            params.put("online_type", "loupan");
            Utils.xiaoNengChat(getContext(), "2", params);
            V3Utils.onEvent(getContext(), "点击在线咨询", "", new Pair<String, Object>("触发位置", "周边配套"));
        } else if (v == mp_gongjiao) {
            // Uses the same city-code test as onFinishInflate, so the category passed to the map
            // is the label the user saw.
            String type;
            if (DalvodorConfig.getCurrentCityCode() == 2) {
                type = "地铁";
            } else {
                type = "公交";
            }
            Intent intent = HouseMapActivity.create(getContext(), info, type);
            getContext().startActivity(intent);
        } else if (v == mp_gouwu) {
            Intent intent = HouseMapActivity.create(getContext(), info, "购物");
            getContext().startActivity(intent);
        } else if (v == mp_canying) {
            Intent intent = HouseMapActivity.create(getContext(), info, "餐饮");
            getContext().startActivity(intent);
        } else if (v == mp_xuexiao) {
            Intent intent = HouseMapActivity.create(getContext(), info, "学校");
            getContext().startActivity(intent);
        } else if (v == mp_yiyuan) {
            Intent intent = HouseMapActivity.create(getContext(), info, "医院");
            getContext().startActivity(intent);
        } else if (v == mTvMore || v == mIvImage || v == mFl || v == mTvAddress) {
            V3Utils.onEvent(getContext(), "点击地址", "");
            Intent intent = HouseMapActivity.create(getContext(), info);
            getContext().startActivity(intent);
        }

    }

    /**
     * Stores the house info and activity for later clicks. info must be non-null because its
     * address is read at once. A null or empty address shows placeholder text; otherwise getAddr
     * formats it.
     */
    public void setInfo(HouseDetailResponse info, RxActivity activity) {
        this.activity = activity;
        this.info = info;
        if (TextUtils.isEmpty(info.address)) {
            mTvAddress.setText("暂无地址信息");
        }
        mTvAddress.setText(!TextUtils.isEmpty(info.address) ? getAddr() : "暂无地址信息");
    }

    CharSequence getAddr() {
        // The prefix keeps the default text colour, and only the address span is tinted with
        // opaque 0xFF3A4042. The span covers the whole address, so callers pass only a non-empty
        // address.
        SpannableStringBuilder result = new SpannableStringBuilder("地址：");
        SpannableString str = new SpannableString(info.address);
        str.setSpan(new ForegroundColorSpan(0xFF3A4042), 0, info.address.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        result.append(str);
        return result;
    }

    /**
     * With positive longitude and latitude, the centre and marker use coordinates and the label
     * sits 0.002 degrees north. For example, (116.4, 39.9) gives centre "116.4,39.9" and label
     * "116.4,39.902". If either value is zero or negative, the name is used for centre, marker and
     * label, and the image tag switches to a city-and-name query.
     */
    public String getUrl(String name, String address, double longitude, double latitude) {
        String location;
        String labelsStr;
        String markers;
        if (longitude > 0 && latitude > 0) {
            location = longitude + "," + latitude;
            markers = longitude + "," + latitude;
            labelsStr = longitude + "," + (latitude + 0.002);
            mIvImage.setTag("lng=" + longitude + "&lat=" + latitude);
        } else {
            mIvImage.setTag("city=" + DalvodorConfig.getCurrentCity() + "&address=" + name);
            labelsStr = markers = location = name;
        }
        try {
            URLEncoder.encode(address, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String labelStyles = "";

        // The height is the width shifted right once, so a width of 495 gives a height of 247.
        // Zoom 14 and scale 2 are fixed for every request.
        String url = String.format("http://api.map.baidu.com/staticimage/v2?ak=YOUR_BAIDU_MAP_AK&width=%d&height" +
                        "=%d&zoom=14&scale=2&center=%s&markers=%s&markerStyles=-1,%s&labels=%s&labelStyles=%s,1,30,0x000000,0xffffff,1",
                mapImageWidth, mapImageWidth >> 1, location, markers,
                "http://cdn.example/uploads/test/20190128/14582043jnap_37x52_c0.png", labelsStr, labelStyles);
        return url;
    }
}
