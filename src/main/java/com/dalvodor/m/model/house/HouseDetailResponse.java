/*
 * Holds the detail data for one housing project as public fields with matching getters and
 * setters, and turns part of that data into two share payloads. getPD builds the full ShareInfo:
 * it reads the product id, the current city code from DalvodorConfig, the matching flag and the
 * price fields. wxShareInfo builds a smaller WShareInfo from the title and cover picture only. The
 * nested types model the tabbed sections (news, floors, recommendations, assistant remarks,
 * developer detail) and the picture groups. Null-checking helpers such as hasRecom and the
 * TabsBean isNotEmpty methods report whether a section has content.
 */
package com.dalvodor.m.model.house;

import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.holder.subscribe.Subscribable;
import com.dalvodor.m.model.BaseInfo;
import com.dalvodor.m.model.FloorInfo;
import com.dalvodor.m.model.MatchProductResponse;
import com.dalvodor.m.model.NewItem;
import com.dalvodor.m.model.share.ShareInfo;
import com.dalvodor.m.model.share.WShareInfo;
import com.dalvodor.m.utilities.Utils;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.ImagePagerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Subscribable is implemented by mapping the integer flag is_subscribe to a boolean. Every other
 * member only stores a value, except the two share builders and the emptiness checks.
 */
public class HouseDetailResponse implements Serializable,Subscribable {

    public String title;
    public String comment;
    public String range_price;
    public String range_area;
    public String address;
    public String region;
    public String finish_time;
    public String begin_time;
    public String default_pic;
    public String product_news_share_title;
    public String find_house_remark;
    /**
     * Only the value 1 reads as subscribed in isSubscribed, so 0, 2 or a missing value (default 0)
     * all count as not subscribed.
     */
    public int is_subscribe;
    public String share_title;
    /**
     * Used by getPD to fill both the web URL and the mini-program page, so an unset id (0) yields
     * links ending in product 0.
     */
    public int product_id;
    /**
     * Each PicType is one named group of picture URLs. getImages on a group wraps its URLs for the
     * image pager.
     */
    public List<PicType> pics;

    public Document document;
    /**
     * Inside this class, DetailBean resolves to the top-level nested DetailBean, whose age_limit
     * is an int. It is not TabsBean.DetailBean, whose Dev holds age_limit as a String.
     */
    public DetailBean detail;
    public SatisfactionBean satisfaction;
    public int think_look_number;
    public int is_think_look;
    public int looked_number;

    public String usage;
    /**
     * Prices are kept as strings and are only formatted by getPD, never parsed. A non-empty
     * discount_price takes priority over avg_price there. origin_price is not read by either share
     * builder.
     */
    public String discount_price;
    public String origin_price;
    public String avg_price;
    /**
     * getPD compares this to 1 to pick which mini-program page the share opens.
     */
    public int hasProductMatching;

    /**
     * Builds the lightweight share payload. The title becomes the description, and default_pic is
     * used both as the path and as the thumbnail. webpageUrl is set to an empty string rather than
     * left unset, and no field is null-checked, so a null title or picture passes straight
     * through.
     */
    public WShareInfo wxShareInfo()
    {
        WShareInfo shareInfo = new WShareInfo();
        shareInfo.desc = this.title;
        shareInfo.path = this.default_pic;
        shareInfo.thumb = this.default_pic;
        shareInfo.webpageUrl = "";
        return shareInfo;
    }

    /**
     * Builds the full share payload. For example, with title "X", discount_price "12000" and any
     * avg_price, avg_price becomes "12000元/㎡" and shareTitle becomes "【X】折扣均价12000元/㎡". If only
     * avg_price is "9000", they become "9000元/㎡" and "【X】参考均价9000元/㎡". If both are empty, the
     * fallback "售价待定" text is used in both.
     */
    public ShareInfo getPD()
    {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.title = this.title;
        shareInfo.usage = this.usage;
        // The description deliberately reuses the title, and url holds the cover picture, not a
        // web address.
        shareInfo.description = this.title;
        shareInfo.url = this.default_pic;
        // The city code is read from DalvodorConfig at call time, so the same object produces
        // different links if the selected city changes between calls. The int product_id is
        // printed in decimal through %s.
        shareInfo.path = String.format("https://w.realty.example/product/%s?cityid=%s&client=MAndroid",this.product_id, DalvodorConfig.getCurrentCityCode());

        // Only the value 1 selects the newinfo page; 0 or any other value falls back to the info
        // page. Both pages carry the same id and city_id query.
        if(hasProductMatching==1)
            shareInfo.wxaPage    = String.format("/page/packA/pages/product/newinfo?id=%s&city_id=%s",this.product_id, DalvodorConfig.getCurrentCityCode());
        else
            shareInfo.wxaPage    = String.format("/page/packA/pages/product/info?id=%s&city_id=%s",this.product_id, DalvodorConfig.getCurrentCityCode());

        shareInfo.region = this.region;

        // This label chain and the title chain below test the same fields in the same order. Keep
        // them aligned so the price label and the share title always describe the same price
        // source.
        if(!V3Utils.isEmpty(discount_price)) {
            shareInfo.avg_price = String.format("%s元/㎡",discount_price);
        }
        else if(!V3Utils.isEmpty(avg_price)) {
            shareInfo.avg_price = String.format("%s元/㎡",avg_price);

        }
        else
            shareInfo.avg_price = "售价待定";

        // Same priority as the price label: discount first, then average, then the fallback text
        // with the bracketed title alone.
        if(!V3Utils.isEmpty(discount_price)) {
            shareInfo.shareTitle = String.format("【%s】折扣均价%s元/㎡", this.title, discount_price);
        }
        else if(!V3Utils.isEmpty(avg_price))
            shareInfo.shareTitle = String.format("【%s】参考均价%s元/㎡", this.title, avg_price);
        else
            shareInfo.shareTitle = String.format("【%s】售价待定", this.title);

        return shareInfo;
    }

    /**
     * Returns the tabs field, which is declared further down next to TabsBean.
     */
    public TabsBean getTabs() {
        return tabs;
    }

    public void setTabs(TabsBean tabs) {
        this.tabs = tabs;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * True only when the recommended-products list exists and has at least one entry. Each level
     * is null-checked in order, so a missing tabs, section or list returns false instead of
     * throwing.
     */
    public boolean hasRecom()
    {
        return tabs!=null && tabs.recommend_products!=null && tabs.recommend_products.lists!=null && tabs.recommend_products.lists.size()>0;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getRange_price() {
        return range_price;
    }

    public void setRange_price(String range_price) {
        this.range_price = range_price;
    }

    public String getRange_area() {
        return range_area;
    }

    public void setRange_area(String range_area) {
        this.range_area = range_area;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getDefault_pic() {
        return default_pic;
    }

    public void setDefault_pic(String default_pic) {
        this.default_pic = default_pic;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public String getProduct_news_share_title() {
        return product_news_share_title;
    }

    public void setProduct_news_share_title(String product_news_share_title) {
        this.product_news_share_title = product_news_share_title;
    }

    public SatisfactionBean getSatisfaction() {
        return satisfaction;
    }

    public void setSatisfaction(SatisfactionBean satisfaction) {
        this.satisfaction = satisfaction;
    }

    public int getThink_look_number() {
        return think_look_number;
    }

    public void setThink_look_number(int think_look_number) {
        this.think_look_number = think_look_number;
    }

    public int getIs_think_look() {
        return is_think_look;
    }

    public void setIs_think_look(int is_think_look) {
        this.is_think_look = is_think_look;
    }

    public int getLooked_number() {
        return looked_number;
    }

    public void setLooked_number(int looked_number) {
        this.looked_number = looked_number;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public void setOrigin_price(String origin_price) {
        this.origin_price = origin_price;
    }

    public String getAvg_price() {
        return avg_price;
    }

    public void setAvg_price(String avg_price) {
        this.avg_price = avg_price;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getFind_house_remark() {
        return find_house_remark;
    }

    public void setFind_house_remark(String find_house_remark) {
        this.find_house_remark = find_house_remark;
    }

    public List<PicType> getPics() {
        return pics;
    }

    public void setPics(List<PicType> pics) {
        this.pics = pics;
    }

    /**
     * Part of Subscribable. It is the only reader of is_subscribe in this class.
     */
    @Override
    public boolean isSubscribed() {
        return (is_subscribe==1);
    }

    @Override
    public void setSubscribed(boolean subscribed) {
        // Writes exactly 1 or 0, so setSubscribed(true) followed by isSubscribed() returns true.
        this.is_subscribe = subscribed ? 1 : 0;
    }

    /**
     * Adapts one picture URL to the pager's IImage interface. It keeps a reference to the PicType
     * it came from, so a page can show which group it belongs to.
     */
    public static class Image implements ImagePagerAdapter.IImage
    {
        public PicType owner;
        public String url;
        public Image(String url,PicType owner)
        {
            this.url = url;
            this.owner = owner;
        }

        @Override
        public String getUrl()
        {
            return url;
        }
    }

    /**
     * One category of pictures: a label, a numeric type id and its list of URLs.
     */
    public static class PicType extends BaseInfo
    {
        public String type;
        public int type_id;
        public List<String> pics;

        /**
         * A null list counts as 0 pictures, so callers can sum counts across groups without null
         * checks.
         */
        public int getPicCount()
        {
            return pics == null ? 0 : pics.size();
        }

        /**
         * Returns a fresh list on every call, in the same order as pics, with each Image pointing
         * back to this group. When pics is null the result is an empty list, never null.
         */
        public List<ImagePagerAdapter.IImage> getImages()
        {
            ArrayList<ImagePagerAdapter.IImage> images = new ArrayList<ImagePagerAdapter.IImage>();
            if(pics != null)
            {
                for(String url : pics)
                {
                    images.add(new Image(url,this));
                }
            }
            return images;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getType_id() {
            return type_id;
        }

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }

        public List<String> getPics() {
            return pics;
        }

        public void setPics(List<String> pics) {
            this.pics = pics;
        }
    }

    /**
     * Tabbed sections of the detail page. hasRecom reads it, and getTabs/setTabs expose it.
     */
    public TabsBean tabs;

    /**
     * Groups the page sections. Each section object pairs a title with its lists payload, and the
     * isNotEmpty methods below let callers skip a section whose payload is missing.
     */
    public static class TabsBean extends BaseInfo
    {
        public DetailBean detail;
        public News news;

        public DetailSaleSuiteInfo special_suites;
        public Floor floors;

        public Recommend recommend_products;
        public AssistantRemarksBean assistant_remarks;

        /**
         * A section counts as present only when its wrapper and list are non-null and the list has
         * at least one item. The same pattern is used for floors and special_suites.
         */
        public boolean isNotEmptyNews()
        {
            return news!=null && news.lists !=null && news.lists.size()>0;
        }

        public boolean isNotEmptyFloor()
        {
            return floors!=null && floors.lists !=null && floors.lists.size()>0;
        }

        /**
         * Checks only that taglists is non-null, not its size, so an empty tag list still returns
         * true.
         */
        public boolean isNotEmptyTag()
        {
            return assistant_remarks!=null && assistant_remarks.lists !=null && assistant_remarks.lists.taglists!=null;
        }

        /**
         * Here lists is a single AfInfo object, not a collection. The test is whether its remark
         * text is non-blank according to Utils.isBlank.
         */
        public boolean isNotEmptyassistant_remarks()
        {
            return assistant_remarks!=null && assistant_remarks.lists !=null && !Utils.isBlank(assistant_remarks.lists.remark);
        }

        public boolean isNotEmptyspecial_suites()
        {
            return special_suites!=null && special_suites.lists !=null && special_suites.lists.size()>0;
        }

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        /**
         * Within TabsBean the detail field's DetailBean type resolves to this class, not to the
         * outer DetailBean. It wraps a title and one Dev object, whose fields mirror the outer
         * DetailBean.
         */
        public static class DetailBean extends BaseInfo
        {
            public String title;
            public Dev lists;

            public static class Dev extends BaseInfo
            {
                public String developer;
                public String manage_company;
                public String manage_fee;
                public String sale_status_label;
                public String sale_floors;
                public String occupied_area;
                public String building_area;
                public String floor_area_ratio;
                public String green_rate;
                /**
                 * Held as a String here but as an int in the outer DetailBean, so code moving
                 * values between the two must convert.
                 */
                public String age_limit;

                public String decorate;
                public String parking_percent;

                public String getDeveloper() {
                    return developer;
                }

                public void setDeveloper(String developer) {
                    this.developer = developer;
                }

                public String getManage_company() {
                    return manage_company;
                }

                public void setManage_company(String manage_company) {
                    this.manage_company = manage_company;
                }

                public String getManage_fee() {
                    return manage_fee;
                }

                public void setManage_fee(String manage_fee) {
                    this.manage_fee = manage_fee;
                }

                public String getSale_status_label() {
                    return sale_status_label;
                }

                public void setSale_status_label(String sale_status_label) {
                    this.sale_status_label = sale_status_label;
                }

                public String getSale_floors() {
                    return sale_floors;
                }

                public void setSale_floors(String sale_floors) {
                    this.sale_floors = sale_floors;
                }

                public String getOccupied_area() {
                    return occupied_area;
                }

                public void setOccupied_area(String occupied_area) {
                    this.occupied_area = occupied_area;
                }

                public String getBuilding_area() {
                    return building_area;
                }

                public void setBuilding_area(String building_area) {
                    this.building_area = building_area;
                }

                public String getFloor_area_ratio() {
                    return floor_area_ratio;
                }

                public void setFloor_area_ratio(String floor_area_ratio) {
                    this.floor_area_ratio = floor_area_ratio;
                }

                public String getGreen_rate() {
                    return green_rate;
                }

                public void setGreen_rate(String green_rate) {
                    this.green_rate = green_rate;
                }

                public String getAge_limit() {
                    return age_limit;
                }

                public void setAge_limit(String age_limit) {
                    this.age_limit = age_limit;
                }

                public String getDecorate() {
                    return decorate;
                }

                public void setDecorate(String decorate) {
                    this.decorate = decorate;
                }

                public String getParking_percent() {
                    return parking_percent;
                }

                public void setParking_percent(String parking_percent) {
                    this.parking_percent = parking_percent;
                }
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public Dev getLists() {
                return lists;
            }

            public void setLists(Dev lists) {
                this.lists = lists;
            }
        }
    }

    /**
     * Same title-plus-lists shape as the other section wrappers. isNotEmptyNews checks lists.
     */
    public static class News extends BaseInfo
    {
        public String title;
        public List<NewItem> lists;
    }

    public static class Floor extends BaseInfo
    {
        public String title;
        public List<FloorInfo> lists;
    }

    /**
     * hasRecom reads its lists, whose items are MatchProductResponse.HouseInfo records.
     */
    public static class Recommend extends  BaseInfo{
        public String title;
        public List<MatchProductResponse.HouseInfo> lists;
    }

    /**
     * Despite the name, lists holds one AfInfo object.
     */
    public static class AssistantRemarksBean extends BaseInfo{
        public String title;
        public AfInfo lists;
    }

    /**
     * remark is read by isNotEmptyassistant_remarks and taglists by isNotEmptyTag. floor_taglist
     * is not read by any code in this class.
     */
    public static class AfInfo extends BaseInfo{
        public int id;
        public String photo;
        public String name;
        public String remark;
        public List<String> floor_taglist;
        public List<String> taglists;
    }

    /**
     * Flat developer and sales detail used by the outer detail field. It has the same fields as
     * TabsBean.DetailBean.Dev, except that age_limit is an int.
     */
    public static class DetailBean extends BaseInfo{

        public String developer;
        public String manage_company;
        public String manage_fee;
        public String sale_status_label;
        public String sale_floors;
        public String occupied_area;
        public String building_area;
        public String floor_area_ratio;
        public String green_rate;
        /**
         * An int defaults to 0 when never set, so 0 cannot be told apart from an absent value.
         */
        public int age_limit;

        public String decorate;
        public String parking_percent;

        public String getDeveloper() {
            return developer;
        }

        public void setDeveloper(String developer) {
            this.developer = developer;
        }

        public String getManage_company() {
            return manage_company;
        }

        public void setManage_company(String manage_company) {
            this.manage_company = manage_company;
        }

        public String getManage_fee() {
            return manage_fee;
        }

        public void setManage_fee(String manage_fee) {
            this.manage_fee = manage_fee;
        }

        public String getSale_status_label() {
            return sale_status_label;
        }

        public void setSale_status_label(String sale_status_label) {
            this.sale_status_label = sale_status_label;
        }

        public String getSale_floors() {
            return sale_floors;
        }

        public void setSale_floors(String sale_floors) {
            this.sale_floors = sale_floors;
        }

        public String getOccupied_area() {
            return occupied_area;
        }

        public void setOccupied_area(String occupied_area) {
            this.occupied_area = occupied_area;
        }

        public String getBuilding_area() {
            return building_area;
        }

        public void setBuilding_area(String building_area) {
            this.building_area = building_area;
        }

        public String getFloor_area_ratio() {
            return floor_area_ratio;
        }

        public void setFloor_area_ratio(String floor_area_ratio) {
            this.floor_area_ratio = floor_area_ratio;
        }

        public String getGreen_rate() {
            return green_rate;
        }

        public void setGreen_rate(String green_rate) {
            this.green_rate = green_rate;
        }

        public int getAge_limit() {
            return age_limit;
        }

        public void setAge_limit(int age_limit) {
            this.age_limit = age_limit;
        }

        public String getDecorate() {
            return decorate;
        }

        public void setDecorate(String decorate) {
            this.decorate = decorate;
        }

        public String getParking_percent() {
            return parking_percent;
        }

        public void setParking_percent(String parking_percent) {
            this.parking_percent = parking_percent;
        }
    }

    /**
     * Flat record for one recommended project. Unlike the other nested types it does not extend
     * BaseInfo. Both discount and _discount are stored independently; the latter is exposed as
     * get_discount/set_discount.
     */
    public static class RecommendProductsBean {

        public int product_id;
        public String title;
        public String cover_url;
        public String avg_price;
        public String around_price;
        public String region;
        public String area_range;
        public String area_price;
        public String discount_price;
        public String discount;
        public String _discount;
        public String usage;
        public int sale_status;
        public String sale_status_label;
        public String comment;
        public int think_look_num;
        public String list_tag;
        /**
         * A wildcard list, so the element type is not checked at compile time and readers must
         * cast.
         */
        public List<?> taglist;

        public int getProduct_id() {
            return product_id;
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover_url() {
            return cover_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public String getAvg_price() {
            return avg_price;
        }

        public void setAvg_price(String avg_price) {
            this.avg_price = avg_price;
        }

        public String getAround_price() {
            return around_price;
        }

        public void setAround_price(String around_price) {
            this.around_price = around_price;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getArea_range() {
            return area_range;
        }

        public void setArea_range(String area_range) {
            this.area_range = area_range;
        }

        public String getArea_price() {
            return area_price;
        }

        public void setArea_price(String area_price) {
            this.area_price = area_price;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public void setDiscount_price(String discount_price) {
            this.discount_price = discount_price;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String get_discount() {
            return _discount;
        }

        public void set_discount(String _discount) {
            this._discount = _discount;
        }

        public String getUsage() {
            return usage;
        }

        public void setUsage(String usage) {
            this.usage = usage;
        }

        public int getSale_status() {
            return sale_status;
        }

        public void setSale_status(int sale_status) {
            this.sale_status = sale_status;
        }

        public String getSale_status_label() {
            return sale_status_label;
        }

        public void setSale_status_label(String sale_status_label) {
            this.sale_status_label = sale_status_label;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public int getThink_look_num() {
            return think_look_num;
        }

        public void setThink_look_num(int think_look_num) {
            this.think_look_num = think_look_num;
        }

        public String getList_tag() {
            return list_tag;
        }

        public void setList_tag(String list_tag) {
            this.list_tag = list_tag;
        }

        public List<?> getTaglist() {
            return taglist;
        }

        public void setTaglist(List<?> taglist) {
            this.taglist = taglist;
        }
    }

    /**
     * satisfaction_info is also a wildcard list, so element types are not checked at compile time.
     */
    public static class SatisfactionBean extends BaseInfo{

        public List<?> satisfaction_info;

        public List<?> getSatisfaction_info() {
            return satisfaction_info;
        }

        public void setSatisfaction_info(List<?> satisfaction_info) {
            this.satisfaction_info = satisfaction_info;
        }
    }
}
