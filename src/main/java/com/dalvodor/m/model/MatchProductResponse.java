/*
 * Models a matched-product reply: an int counselor flag, a share title and a list of HouseInfo
 * entries, each of which may hold FloorsBean floor plans. Every class here is a public-field bean,
 * and its getter/setter pairs only read and write those same fields, so setting a field directly
 * and setting it through its setter give the same result. HouseInfo also builds short one-line
 * summaries by joining some of its non-empty fields with "丨", choosing which fields by an int type
 * argument.
 */
package com.dalvodor.m.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable reply root. Its fields stay null or 0 until something fills them, so lists is null
 * until it is set.
 */
public class MatchProductResponse implements Serializable {
    public int has_counselor;  //是否有称心管家

    public String share_title;
    /**
     * getLists returns this same list, not a copy, so any change a caller makes to it also shows
     * up in the reply.
     */
    public List<HouseInfo> lists;

    public int getHas_counselor() {
        return has_counselor;
    }

    public void setHas_counselor(int has_counselor) {
        this.has_counselor = has_counselor;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public List<HouseInfo> getLists() {
        return lists;
    }

    public void setLists(List<HouseInfo> lists) {
        this.lists = lists;
    }

    /**
     * One house or product entry. Many values come twice, in snake_case and camelCase
     * (product_id/productId, cover_url/coverUrl, avg_price/avgPrice, area_range/rangeArea and
     * more). Each pair is two independent fields, and nothing here copies one into the other, so
     * code must read the spelling its data source filled. The accessors below cover only the
     * snake_case side, while geQuestLine1 reads the camelCase labels.
     */
    public static class HouseInfo extends BaseInfo{
        public int product_id;
        public int productId;
        public String title;
        public String product_title;
        public String cover_url;
        public String coverUrl;
        public String avg_price;
        public String avgPrice;
        public String area_price;
        public String around_price;
        public String aroundPrice;
        public String region; //区域
        public String area_range;
        public String rangeArea;
        public String rangePrice;
        public String showPrice;
        public String discount_price;
        public String discountPrice;
        public String discount;
        public String discountLabel;
        /**
         * _discount is separate from both discount and discountLabel. get_discount and
         * set_discount touch only _discount, even though the setter's parameter is named discount.
         */
        public String _discount;

        public String usage;
        public String usageLabel;
        public String product_label;
        public String productLabel;
        public String rankingLabel;
        public String sale_status_label;
        public String saleStatusLabel;
        /**
         * sale_status is an int while saleStatus is a String, so the two cannot be compared or
         * copied into each other without a conversion.
         */
        public int sale_status;
        public String saleStatus;
        public String list_tag;
        public String link;
        public String comment;
        /**
         * Same split as the sale status: think_look_num is an int and thinkLookNum is a String.
         */
        public int think_look_num;
        public String thinkLookNum;
        public int order;
        public int is_recommend;  //楼盘是否推荐
        public int is_ad;  //是否是广告位
        /**
         * taglist and floors are stored by reference through their setters and stay null if never
         * set.
         */
        public List<String> taglist;
        public List<FloorsBean> floors;

        /**
         * Builds a summary line from usage (type 1 only), region (any type) and area_range (type 2
         * only), in that order. It skips null or empty values through TextUtils.isEmpty and joins
         * the rest with "丨". Example: usage "U", region "R" and area_range "80-120" give "U丨R" for
         * type 1, "R丨80-120" for type 2 and "R" for any other type.
         */
        public String getLine1(int type){
            List<String> lines = new ArrayList<>();
            if(type==1&&!TextUtils.isEmpty(usage)){
                lines.add(usage);
            }
            // Region is added whatever the type, so it is the one part that every type-based line
            // can carry.
            if(!TextUtils.isEmpty(region)){
                lines.add(region);
            }
            // An area_range equal to the literal "建面" is left out, so with region "R" a type 2
            // call yields just "R".
            if(type==2&&!TextUtils.isEmpty(area_range)&&!"建面".equals(area_range)){
                lines.add(area_range);
            }
            // When nothing is collected, the join gives an empty string, so callers get "" rather
            // than null.
            return TextUtils.join("丨", lines.toArray());
        }

        /**
         * Same layout as getLine1, but it reads usageLabel and rangeArea instead of usage and
         * area_range, and shares region. It suits entries filled only on the camelCase side.
         * Example: usageLabel "U", an empty region and rangeArea "90" give "U" for type 1 and "90"
         * for type 2; the "建面" literal is again skipped.
         */
        public String geQuestLine1(int type){
            List<String> lines = new ArrayList<>();
            if(type==1&&!TextUtils.isEmpty(usageLabel)){
                lines.add(usageLabel);
            }
            if(!TextUtils.isEmpty(region)){
                lines.add(region);
            }
            if(type==2&&!TextUtils.isEmpty(rangeArea)&&!"建面".equals(rangeArea)){
                lines.add(rangeArea);
            }
            return TextUtils.join("丨", lines.toArray());
        }

        /**
         * Joins usage (type 1 only) and region with "丨", skipping empty values. Usage "U" and
         * region "R" give "U丨R" for type 1 and "R" for any other type.
         */
        public String getLine(int type){
            List<String> lines = new ArrayList<>();
            if(type==1&&!TextUtils.isEmpty(usage)){
                lines.add(usage);
            }
            if(!TextUtils.isEmpty(region)){
                lines.add(region);
            }
            if(type==2&&!TextUtils.isEmpty(area_range)&&!"建面".equals(area_range)){

            }
            return TextUtils.join("丨", lines.toArray());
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

        public void set_discount(String discount) {
            this._discount = discount;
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

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public List<String> getTaglist() {
            return taglist;
        }

        public void setTaglist(List<String> taglist) {
            this.taglist = taglist;
        }

        public List<FloorsBean> getFloors() {
            return floors;
        }

        public void setFloors(List<FloorsBean> floors) {
            this.floors = floors;
        }

        /**
         * Floor plan of a house entry, with its own getter/setter pairs. Room is its only numeric
         * field besides id; the rest, areas and prices included, are strings. floor_taglist and
         * floor_taglist2 are two independent tag lists, each stored by reference.
         */
        public static class FloorsBean {

            public int id;
            public String area;
            public String cover_url;
            public int room;
            public String floor;
            public String avg_price;
            public String sale_status_name;
            public String shop_price;
            public String assistant_remark;
            public String down;
            public String down_payment;
            public String decorate_name;
            public List<String> floor_taglist2;
            public List<String> floor_taglist;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getCover_url() {
                return cover_url;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public int getRoom() {
                return room;
            }

            public void setRoom(int room) {
                this.room = room;
            }

            public String getFloor() {
                return floor;
            }

            public void setFloor(String floor) {
                this.floor = floor;
            }

            public String getAvg_price() {
                return avg_price;
            }

            public void setAvg_price(String avg_price) {
                this.avg_price = avg_price;
            }

            public String getSale_status_name() {
                return sale_status_name;
            }

            public void setSale_status_name(String sale_status_name) {
                this.sale_status_name = sale_status_name;
            }

            public String getShop_price() {
                return shop_price;
            }

            public void setShop_price(String shop_price) {
                this.shop_price = shop_price;
            }

            public String getAssistant_remark() {
                return assistant_remark;
            }

            public void setAssistant_remark(String assistant_remark) {
                this.assistant_remark = assistant_remark;
            }

            public String getDown() {
                return down;
            }

            public void setDown(String down) {
                this.down = down;
            }

            public String getDown_payment() {
                return down_payment;
            }

            public void setDown_payment(String down_payment) {
                this.down_payment = down_payment;
            }

            public String getDecorate_name() {
                return decorate_name;
            }

            public void setDecorate_name(String decorate_name) {
                this.decorate_name = decorate_name;
            }

            public List<String> getFloor_taglist2() {
                return floor_taglist2;
            }

            public void setFloor_taglist2(List<String> floor_taglist2) {
                this.floor_taglist2 = floor_taglist2;
            }

            public List<String> getFloor_taglist() {
                return floor_taglist;
            }

            public void setFloor_taglist(List<String> floor_taglist) {
                this.floor_taglist = floor_taglist;
            }
        }
    }



}
