/*
 * Holds one listing's detail as Gson fills it from JSON, with nested types for coupons, pictures,
 * services, video and site-visit reviews, and helpers that turn raw string fields into display
 * text. Most helpers share one presence test: a value counts only when it is non-empty and not
 * exactly "0". Several get* formatters insert the raw field into a template without checking it,
 * so the matching has* method decides whether their output means anything. getPD builds a
 * ShareInfo from title, address and a price line, and hasCoupon writes into the coupon object as a
 * side effect.
 */
package com.dalvodor.m.model.house;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.dalvodor.m.holder.subscribe.Subscribable;
import com.dalvodor.m.model.BaseInfo;
import com.dalvodor.m.model.FloorInfo;
import com.dalvodor.m.model.MatchProductResponse;
import com.dalvodor.m.model.NewItem;
import com.dalvodor.m.model.share.ShareInfo;
import com.dalvodor.m.model.share.WShareInfo;
import com.dalvodor.m.utilities.Utils;
import com.dalvodor.m.view.ImagePagerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HouseDetailResponse1 implements Serializable, Subscribable {

    public String avg_price;
    public int sale_type;//现售
    /**
     * isXin tests for 1 and isWei for 2; any other value matches neither, and getPD and getP2 then
     * take their non-isXin branch.
     */
    public int sale_type2;//微房  2
    public String sale_status_label;//售卖中
    public String sub_title;

    public String floor_area_ratio;
    public String water_electricity;
    public String all_price;
    public String total;
    public String sale_status;
    public String type;
    public int id;
    public String title;
    public String address;
    public String developer;//开发商
    public String manage_company;//物业公司
    public String age_limit;
    public String green_rate;
    public String region;
    public int is_exclusive;

    public String begin_time;//开盘日期
    public String finish_time;//交房日期
    public String manage_fee;
    public String journal_url;
    public String reference;
    public String info;
    public int is_temai;//是否是特卖
    public int is_special_price;//是否是特价
    public int on_sale_number;//在售个数
    public int is_fav;
    public String parking_percent;
    public String original_price;
    public int cashback_is_valid;
    public String discount_price;
    public List<PicType> pics;
    public String area;
    public String comment;
    public String remark;
    public String decorate;
    public String room_rate;
    public String use_time;
    public String product_special_suite;

    public int ticket_id;

    public int is_special_power;
    public int usage_id;
    public String usage;
    public String exclusive_money;

    public Coupon discount_coupon;
    public Coupon exclusive_explain;
    public Explain discount_explain;

    public List<String> tags;
    public String price_range;
    public List<NewItem> news;
    public int cashback;
    public String sales_office_price;
    public String down_payment;

    public List<ServiceInfo> services;
    public List<String> product_labels;
    public List<MatchProductResponse.HouseInfo> recommends;
    public String xianshi_status;
    public String business;
    public String button;
    public String dalvodor_price;
    public String taxes;
    public String url;
    public DetailSaleSuiteInfo special_suites;

    public int is_subscribe;
    /**
     * Counts the raw list, null and empty entries included, so it can exceed getTags().size(): for
     * ["a", "", null] it returns 3 while getTags returns one item.
     */
    public int getTagCount(){
        if (tags == null){
            return 0;
        }
        return tags.size();
    }
    /**
     * Builds a new list on each call and drops null and empty tags; a null tags field gives an
     * empty list, never null.
     */
    public List<String> getTags(){
        ArrayList<String> arrayList = new ArrayList<>();
        if (tags!= null) {
            for (String tag: tags) {
                if (!TextUtils.isEmpty(tag)) {
                    arrayList.add(tag);
                }
            }
        }
        return arrayList;
    }
    /**
     * True only when cashback_is_valid is nonzero and coupon was present in the JSON. In that case
     * it also copies cashback, id and title into coupon, so code that reads coupon afterwards sees
     * them filled; for example, id 42 becomes houseId "42".
     */
    public boolean hasCoupon(){
        boolean b = cashback_is_valid != 0 && coupon != null;
        if (b){
            coupon.money = cashback;
            coupon.houseId = String.valueOf(id);
            coupon.houseName = title;
        }
        return b;
    }
    /**
     * A value such as "0.0" still counts as present, because only null, empty and exactly "0" are
     * rejected. getP2 uses this to pick its branch.
     */
    public boolean hasXinZhe(){
        return  !TextUtils.isEmpty(discount_price) && !"0".equals(discount_price);
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public static class Coupon extends BaseInfo{
        public int type;
        public String title;
        public String sub_title;
        public String button;
        public String pid;
        public String ptitle;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public String getButton() {
            return button;
        }

        public void setButton(String button) {
            this.button = button;
        }
    }
    public static class Explain extends BaseInfo{

        public String explain;

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public String getButton() {
            return button;
        }

        public void setButton(String button) {
            this.button = button;
        }
        public String button;
    }

    public Subscribable.Document document;
    /**
     * Gson reads this field from the key cashback_deadlinexxx, not from a key named coupon.
     */
    @SerializedName("cashback_deadlinexxx")
    public CouponInfo coupon;
    public int star;
    public String sale_info;//已卖5
    public String discount;//8.5折

    public String save_money;//省10万
    public String around_avg_price;//周边
    public TeMaiInfo temai_data;//特卖

    public static class ServiceInfo extends BaseInfo {
        public String title;
        public String subtitle;
        public String description;
    }

    public static class News extends BaseInfo{
        public int count;
        public NewItem latest;
    }
    public static class CouponInfo extends BaseInfo{
        public String time;
        public String date;
        public String houseName;
        public String houseId;
        public int money;
    }
    public static class TeMaiInfo extends BaseInfo{
        public String temai_title;
        public String temai_sub_title;
        public int attend_number;
        public DeadlineInfo end_time;
    }

    public static class Review extends BaseInfo{
        public int id;
        public String name;
        public int value;
    }
    public StarContent star_content;
    public class StarContent implements Serializable {
        public String content;
        public String label;
    }

    public String final_price;//折后价
    public String weifang_reasons;

    /**
     * isWei and isXin both read sale_type2, while isXian reads sale_type, so isXian can be true
     * together with either of them.
     */
    public boolean isWei() {
        return sale_type2 == 2;
    }

    public boolean isXin() {
        return sale_type2 == 1;
    }
    public boolean isXian() {
        return sale_type == 1;
    }
    public static class Img implements Serializable{
        public long id;
        public String description;
        public String path;
        public String thumb_path;

    }

    public static class PicType extends BaseInfo {
        public String type;
        public int type_id;
        public List<String> pics;
        /**
         * Wraps each URL in pics in an Image that points back at this PicType, keeping list order;
         * a null pics gives an empty list.
         */
        public List<ImagePagerAdapter.IImage> getImages(){
            ArrayList<ImagePagerAdapter.IImage> arrayList = new ArrayList<>();
            if (pics != null) {
                for (String img : pics) {
                    Image e = new Image(img,this);
                    arrayList.add(e);
                }
            }
            return arrayList;
        }
        public int getPicCount(){
            return pics == null ? 0 : pics.size();
        }
    }
    /**
     * Keeps the PicType that created it in owner, so each image still carries its category's type
     * and type_id.
     */
    public static class Image implements ImagePagerAdapter.IImage{
        public String url;
        public PicType owner;

        public Image(String url, PicType owner) {
            this.url = url;
            this.owner = owner;
        }

        @Override
        public String getUrl() {
            return url;
        }
    }

    /**
     * Gson fills this from the key mf_serve; the field name itself never matches a JSON key.
     */
    @SerializedName("mf_serve")
    public WeiService mf_server;

    public static class WeiService extends BaseInfo{
        public String cover_url;
        public String url;
        public String describe;

    }

    public WShareInfo wxa_share;
    public ShareInfo share;

    public ShareInfo share_h5;

    /**
     * Reads share.url and share.path, so share must be filled before this is called. The
     * description is the address alone, and ext carries the sales-office price through getP1Xin
     * when isXin is true, otherwise avg_price through getP1.
     */
    public ShareInfo getPD() {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.title = title;
        shareInfo.url = share.url;
        shareInfo.path = share.path;
        ArrayList<String> dec = new ArrayList<>();
        dec.add(address);
        shareInfo.description = Utils.join(" ",dec);
        if (isXin()){
            shareInfo.ext = "参考均价："+getP1Xin();
        }else {
            shareInfo.ext = "尾房价："+getP1();
        }
        return shareInfo;
    }

    public boolean hasSaleNum(){
        return !TextUtils.isEmpty(sale_info) && !"0".equals(sale_info);
    }
    public boolean hasZBJJ(){
        return !TextUtils.isEmpty(around_avg_price) && !"0".equals(around_avg_price);
    }
    public String getSaleNum(){
        return sale_info;
    }
    public boolean hasZhe(){
        return !TextUtils.isEmpty(discount) && !"0".equals(discount);
    }
    /**
     * Parses discount as a whole number: "8" gives 8, while "8.5" throws NumberFormatException and
     * yields 0, as do null and empty values.
     */
    public int getIntZhe(){
        int zhe = 0;
        if (!TextUtils.isEmpty(discount)) {
            try {
                zhe = Integer.parseInt(discount);
            } catch (NumberFormatException e) {
            }
        }
        return zhe;
    }
    /**
     * Appends the suffix to discount as it stands, with no presence check; hasZhe is the matching
     * test.
     */
    public String getZhe(){
        return discount+"折";
    }
    public boolean hasSheng(){
        return !TextUtils.isEmpty(save_money) && !"0".equals(save_money);
    }
    /**
     * save_money goes into the template unparsed, so "10" appears literally inside the fixed text.
     */
    public String getSheng(){
        return String.format("立省%s万",save_money);
    }
    public boolean hasP(){
        return !TextUtils.isEmpty(all_price) && !"0".equals(all_price);
    }
    /**
     * When present, returns all_price unchanged with no unit added; otherwise returns the same
     * placeholder label that getP1 and getP1Xin use.
     */
    public String getP(){
        return hasP() ?""+all_price: "售价待定";
    }
    /**
     * Example: avg_price "12000" gives "12000元/㎡", while null, empty or "0" gives the placeholder.
     */
    public String getP1(){
        if (TextUtils.isEmpty(avg_price) || "0".equals(avg_price)){
            return "售价待定";
        }
        return String.format("%s元/㎡",avg_price);
    }
    /**
     * When isXin and hasXinZhe both hold, it shows the sales-office price with a prefix, or the
     * placeholder if that price is missing. Otherwise it shows around_avg_price, or an empty
     * string if that is missing. For example, sale_type2 1, discount_price "0" and
     * around_avg_price "9000" take the second branch and give "9000元/㎡".
     */
    public String getP2(){
        if (isXin() && hasXinZhe()){
            if (!hasP1Xin()){
                return  "售价待定";
            }
            return "原价"+String.format("%s元/㎡",sales_office_price);
        }
        else {
            if (!hasZBJJ()){
                return  "";
            }
            return String.format("%s元/㎡",around_avg_price);
        }
    }

    public boolean hasP1Xin(){
        return !TextUtils.isEmpty(sales_office_price) && !"0".equals(sales_office_price);
    }
    public String getP1Xin(){
        if (TextUtils.isEmpty(sales_office_price) || "0".equals(sales_office_price)){
            return  "售价待定";
        }
        return String.format("%s元/㎡",sales_office_price);
    }

    /**
     * All three conditions must hold: is_exclusive equals 1, exclusive_explain is non-null, and
     * exclusive_money is neither empty, "0" nor "0.0". For example, "5000" yields the cashback
     * sentence containing 5000; anything else returns null, which callers must handle.
     */
    public String getDiscountMoney(){
        if (is_exclusive == 1){
            if (exclusive_explain!=null ){
                if (!TextUtils.isEmpty(exclusive_money) && !"0".equals(exclusive_money) && !"0.0".equals(exclusive_money)){
                    return String.format("购房返现%s元",exclusive_money);
                }
            }
        }
        return null;
    }

    @Override
    public boolean isSubscribed() {
        return is_subscribe == 1;
    }

    @Override
    public void setSubscribed(boolean subscribed) {
        is_subscribe = subscribed ? 1 : 0;
    }

    /**
     * Constant false here, independent of is_measured.
     */
    public boolean isCe() {
        return false;
    }

    public int is_measured;
    public List<NewItem> all_news;

    public static class VideoInfo extends BaseInfo{
        public String type;
        public String vid;


        /**
         * Builds a player page URL from vid only when type is exactly "tencent"; any other type,
         * including null, returns null.
         */
        public String getH5Url(){
            String h5Url = null;
            if ("tencent".equals(type)){
                h5Url = String.format("https://v.qq.com/iframe/player.html?vid=%s&tiny=0&auto=0",vid);
            }
            return h5Url;
        }
    }
    public VideoInfo video;
    public static class ReviewBlock extends BaseInfo{
        public String remark;
        public List<Review> detail;

    }
    /**
     * Filled from the key field_trip; hasReview additionally requires a non-empty detail list.
     */
    @SerializedName("field_trip")
    public ReviewBlock reviewBlock;
    /**
     * Checks the floors list (key suites), not floor_count.
     */
    public boolean hasFoors(){
        return floors != null && floors.size() > 0;
    }


    public boolean hasReview(){
        return reviewBlock != null && reviewBlock.detail != null && reviewBlock.detail.size() >0;
    }

    public boolean hasServices() {
        return services != null && services.size() > 0;
    }

    public boolean hasRecom() {
        return recommends != null && recommends.size() > 0;
    }

    public boolean hasVideo() {
        return video != null && !TextUtils.isEmpty(video.vid);
    }
    /**
     * Read from its own key, not derived from floors.size().
     */
    @SerializedName("suites_total_count")
    public int floor_count;


    @SerializedName("suites")
    public List<FloorInfo> floors;

    /**
     * The coordinates come from the keys point_lat2 and point_lng2 and default to 0.0 when those
     * keys are absent.
     */
    @SerializedName("point_lat2")
    public double point_lat;
    @SerializedName("point_lng2")
    public double point_lng;

    @SerializedName("assistant_remarks")
    public AInfo assistant;

}
