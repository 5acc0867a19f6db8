/*
 * Describes one unit within a listing as Gson fills it from JSON, with nested types for layout
 * rows, a recursive check-filter tree and nearby prices, plus helpers that format string prices
 * for display. Presence follows the same rule everywhere: non-empty and not exactly "0". getPD
 * combines getPics, getP_ and the layout fields into a ShareInfo, and equality depends only on
 * product_suite_id.
 */
package com.dalvodor.m.model.house;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.dalvodor.m.model.BaseInfo;
import com.dalvodor.m.model.FloorInfo;
import com.dalvodor.m.model.MatchProductResponse;
import com.dalvodor.m.model.share.ShareInfo;
import com.dalvodor.m.model.share.WShareInfo;
import com.dalvodor.m.utilities.Utils;
import com.dalvodor.m.view.ImagePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HouseSuiteDetailInfo extends BaseInfo{
    public List<String> taglist;

    // 首付
    public String down_payment;
    // 月供
    public String monthly_payment;
    public int is_measured;

    // dir: "坐向"
    // area: "建面"
    public static class HuDetailsBean extends BaseInfo {
        public String room;
        public String dir;
        @SerializedName("area")
        public String areaX;
    }
    public String feature;
    public String elevator;

    /**
     * children holds more CheckInfo of the same shape, so filters can nest to any depth.
     */
    public static class CheckInfo extends BaseInfo {
        public String label;
        public String img;
        public String key;
        public int val;
        public int right;
        public int error;
        public List<CheckInfo> children;
    }

    public List<CheckInfo> check_filter;
    public List<CheckInfo> policy_filter;
    public int c_right;
    public int c_error;
    public int a_few;
    public int o_right;
    public int o_error;
    public String orientation;
    public String storied;

    public String hu;

    public String storey_height;
    public String sale_title;
    public List<String> floor_taglist;
    public int product_suite_id;
    public List<String> businesses;
    public String sale_status_name;
    public String ready_house;
    public String cover_url;
    public List<String> floor_tags;
    public String address;
    public String total_price;
    public int room;
    public WShareInfo wxa_share;
    public int tail_floor_id;
    public String default_pic;
    public String shop_price;
    public List<String> tags;
    public String product_title;
    public String title;
    public String inner_area;
    public String room_number;
    public String save_money;
    public String usage;
    public String filter_remark;
    public String floor_structure;
    public List<AroundPrice> around_prices;
    public String begin_time;
    public List<SuiteInfo2> same_type;
    public String area;
    public String floor;
    public int product_id;
    public String age_limit;
    public String manage_company;
    /**
     * The JSON key avg_price lands here, not in the avg_price field below, which takes
     * average_price; every price helper in this class reads the latter.
     */
    @SerializedName("avg_price")
    public String avg_price1;
    public List<MatchProductResponse.HouseInfo> recommends;
    public String temai_reasons;
    public String weifang_reasons;
    public String hu_pic;
    public List<String> pics;
    public String floor_pos;
    public int usage_id;
    public List<HuDetailsBean> hu_details;
    public String decorate;
    public String decorate_name;
    public int sale_method;
    public String payments;
    public int sale_type2;
    public ShareInfo share;
    @SerializedName("average_price")
    public String avg_price;
    public List<AInfo> assistant_remarks;

    public String around_avg_price;
    public List<FloorInfo> suites;


    /**
     * Counts raw entries, null and empty ones included; a null list counts as 0.
     */
    public int getTagCount(){
        if (tags == null){
            return 0;
        }
        return tags.size();
    }

    public static class AroundPrice extends BaseInfo {
        public String title;
        public String price;
    }

    /**
     * Two HouseSuiteDetailInfo objects are equal when product_suite_id matches, whatever their
     * other fields hold; any other type falls back to the superclass equals.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof HouseSuiteDetailInfo ? product_suite_id == ((HouseSuiteDetailInfo) obj).product_suite_id : super.equals(obj);
    }

    public boolean hasRecom() {
        return recommends != null && recommends.size() > 0;
    }
    public int getRecomCount() {
        return recommends == null ? 0 : recommends.size();
    }
    /**
     * Checks hu_details, the layout rows, not the suites list.
     */
    public boolean hasFoors(){
        return hu_details != null && hu_details.size() > 0;
    }
    public boolean hasAroundPrice() {
        return around_prices != null && around_prices.size() > 0;
    }
    public boolean hasAInfo(){
        return assistant_remarks != null && assistant_remarks.size() >0;
    }
    /**
     * Compares ready_house with a fixed label instead of reading a numeric sale type.
     */
    public boolean isXian() {
        return "现房".equals(ready_house);
    }

    public boolean isWei() {
        return 2 == sale_type2;
    }

    public boolean isXin() {
        return 1 == sale_type2;
    }

    public boolean isQi() {
        return sale_method == 1;
    }

    public boolean isCe() {
        return 1 == is_measured;
    }

    public boolean hasSheng(){
        return !TextUtils.isEmpty(save_money) && !"0".equals(save_money);
    }
    public String getSheng(){
        return String.format("省%s万",save_money);
    }

    /**
     * Reads avg_price, which is filled from the key average_price.
     */
    public boolean hasZBJJ() {
        return !TextUtils.isEmpty(avg_price) && !"0".equals(avg_price);
    }

    public boolean hasP(){
        return !TextUtils.isEmpty(total_price) && !"0".equals(total_price);
    }
    /**
     * Example: total_price "350" gives "350万"; null, empty or "0" gives the placeholder.
     */
    public String getP(){
        return  (TextUtils.isEmpty(total_price) || "0".equals(total_price))? "售价待定": total_price+"万";
    }

    /**
     * Returns an empty string rather than a placeholder when shop_price is missing or "0"; getPD
     * relies on this to leave the line out.
     */
    public String getP_(){
        return  (TextUtils.isEmpty(shop_price) || "0".equals(shop_price)) ? "": "总价："+shop_price+"万";
    }

    public String getP1_(){
        if (TextUtils.isEmpty(avg_price) || "0".equals(avg_price)){

            return  "";
        }
        return  String.format("均价：%s元/㎡",avg_price);

    }

    /**
     * Requires both total_price and avg_price to be present: total_price "0" gives the placeholder
     * even when avg_price is valid.
     */
    public String getP1(){
        if (!hasP()){
            return  "售价待定";
        }
        if (TextUtils.isEmpty(avg_price) || "0".equals(avg_price)){

            return  "售价待定";
        }
        return  String.format("尾房均价 %s元/㎡",avg_price);
    }
    /**
     * Formats avg_price with no presence check; hasP1 and hasZBJJ are the matching tests.
     */
    public String getP2(){
        return  String.format("%s元/㎡",avg_price);
    }
    public boolean hasP1(){
        return !TextUtils.isEmpty(avg_price) && !"0".equals(avg_price);
    }

    /**
     * Reads share.url, so share must be filled before this is called.
     */
    public ShareInfo getPD() {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.title = product_title;
        shareInfo.url = share.url;
        // getPics can return an empty list, which makes get(0) throw; the catch then leaves path
        // null.
        try {
            shareInfo.path = getPics().get(0).getUrl();
        } catch (Exception e) {
        }
        ArrayList<String> dec = new ArrayList<>();
        ArrayList<String> ext = new ArrayList<>();
        dec.add(""+hu);
        // area is inserted unparsed with the unit appended.
        dec.add("建面："+area+"㎡");
        String p1_ = getP1_();
        boolean hasP1 = TextUtils.isEmpty(p1_);
        String p_ = getP_();
        // Only a non-empty total-price line reaches ext, so ext is joined from an empty list when
        // shop_price is missing or "0".
        if (TextUtils.isEmpty(p_)){

        }else {
            ext.add(p_);
        }
        shareInfo.description = Utils.join(" ",dec);
        shareInfo.ext = Utils.join(" ",ext);
        return shareInfo;
    }

    /**
     * When pics is null, builds at most two images, hu_pic first and then default_pic, skipping
     * empty ones: for hu_pic "a" and default_pic "b" it returns [a, b]. When pics is non-null,
     * only its entries are used and hu_pic and default_pic are ignored.
     */
    public List<ImagePagerAdapter.IImage> getPics() {
        ArrayList<ImagePagerAdapter.IImage> images = new ArrayList<>();
        if (pics == null) {
            if (!TextUtils.isEmpty(hu_pic)) {
                if (pics == null || !pics.contains(hu_pic)) {
                    images.add(new ImagePagerAdapter.Image(hu_pic));
                }
            }
            if (!TextUtils.isEmpty(default_pic)){
                images.add(new ImagePagerAdapter.Image(default_pic));
            }
        } else {
            for (String size: pics) {
                images.add(new ImagePagerAdapter.Image(size));
            }
        }
        return images;
    }
}
