/*
 * Holds a floor's detail in snake_case fields and derives display values from them: up to five
 * tags from the assistant remark, and price text in which null, empty and the exact string "0"
 * count as missing.
 */
package com.dalvodor.m.model.house;

import android.text.TextUtils;

import com.dalvodor.m.model.BaseInfo;

import java.util.ArrayList;
import java.util.List;

//楼盘详情
public class FloorDetail extends BaseInfo {

    public int id;
    public int product_id;
    public String cover_url;
    public String product_cover_url;
    public String product_title;
    public String product_address;
    public String floor;
    public String avg_price;
    public String area;
    public String decorate_name;
    public String shop_price;
    public String down;
    public int sale_status;
    public String sale_status_name;
    public String product_comment;
    public String down_payment;
    public String rate_house;
    public String elevator;
    public String finish_time;
    public String floor_distribution;
    public String orientation;
    public String storey_height;
    public HouseDetailResponse.AfInfo assistant_remark;
    public String share_title;
    public int is_think_look;
    public int think_look_number;

    // At most the first five tags of the assistant's remark
    public List<String> getTags() {
        // Returns an empty new list when assistant_remark or its floor_taglist is null. Elements
        // are copied into a new ArrayList, so changes to the result never reach the remark's list;
        // seven tags yield the first five.
        List<String> tags = assistant_remark != null ? assistant_remark.floor_taglist : null;
        List<String> result = new ArrayList<>();
        if (tags != null) {
            if (tags.size() > 5) {
                List<String> firstTags = tags.subList(0, 5);
                result.addAll(firstTags);
            } else {
                result.addAll(tags);
            }
        }
        return result;
    }

    public boolean hasP() {
        return !TextUtils.isEmpty(shop_price) && !"0".equals(shop_price);
    }

    public String getP() {
        // Example: shop_price "120" returns "120万/套起"; null, "" or "0" give "售价待定".
        if (TextUtils.isEmpty(shop_price) || "0".equals(shop_price)) {
            return "售价待定";
        } else {
            return String.format("%s万/套起", shop_price);
        }

    }

    public boolean hasP1() {
        // Requires a shop price as well, so avg_price "15000" with shop_price "0" gives false.
        return hasP() && !TextUtils.isEmpty(avg_price) && !"0".equals(avg_price);
    }

    public String getP1() {
        // Falls back to "售价待定" in both missing cases: shop_price "0" with avg_price "15000" still
        // gives that text, while both set gives "15000元/㎡起".
        if (!hasP()) {
            return "售价待定";
        } else if (TextUtils.isEmpty(avg_price) || "0".equals(avg_price)) {
            return "售价待定";
        } else {
            return String.format("%s元/㎡起", avg_price);
        }
    }

    public String getP2() {
        return "";
    }

}
