/*
 * Holds one suite's parsed fields and turns them into display text: flag methods compare int
 * codes, getLine1 joins the location parts, and the price getters add units or a placeholder.
 * Nothing here changes a field, so the methods can be called in any order.
 */
package com.dalvodor.m.model.house;

import android.text.TextUtils;

import com.dalvodor.m.model.BaseInfo;

import java.util.ArrayList;
import java.util.List;

public class SuiteInfo2 extends BaseInfo {

    public String title;
    public String usage;
    public int sale_type2;        // 1 新房
    public int is_measured;       // 1 实测
    public int sale_method;
    public int current_floor;
    public String floor;
    public String floor_pos;
    public String room_number;
    public String orientation;    // 朝向
    public String area;           // 户型面积

    public String region;
    public String business;

    public int product_id;
    public int id;

    public List<String> taglist;
    public List<String> floor_taglist;

    //----------------------------------------

    public String price_range;
    public String sale_info;
    public String cover_url;

    public String shop_price;
    public String sales_office_price;

    public String avg_price;
    public String discount;
    public String _discount;

    public String around_price;
    public String save_money;

    public String area_range;

    public String sale_status;
    public String sale_status_label;

    public int room;
    public int decorate;
    public String decorate_name;

    public int on_sale_number;
    public String is_ready_house;

    //-------------------------------------------------

    public boolean isXin() {
        return 1 == sale_type2;
    }

    public boolean isWei() {
        return 2 == sale_type2;
    }

    /**
     * True only for sale_method 2; the default 0 and every other value give false.
     */
    public boolean isXian() {
        return 2 == sale_method;
    }

    public boolean isCe() {
        return 1 == is_measured;
    }

    /**
     * Both empty and "0" mean no saving; "12" passes, and getSheng then gives "立省12万".
     */
    public boolean hasSheng() {
        return !TextUtils.isEmpty(save_money) && !"0".equals(save_money);
    }

    public String getSheng() {
        return String.format("立省%s万", save_money);
    }

    public boolean hasTags() {
        return taglist != null && !taglist.isEmpty();
    }

    public int getTagSize() {
        return taglist == null ? 0 : taglist.size();
    }

    /**
     * Adds up to four parts in fixed order, skipping empty ones, and joins them with two spaces;
     * with usage and orientation empty, room_number "1201" and area "89", the result is "1201
     * 89㎡".
     */
    public String getLine1() {
        List<Object> list = new ArrayList<>();

        if (!TextUtils.isEmpty(usage)) {
            list.add(usage);
        }

        if (!TextUtils.isEmpty(room_number)) {
            list.add(String.format("%s", room_number));
        } else if (!TextUtils.isEmpty("" + current_floor)) {
            list.add(String.format("楼层 %s#", current_floor));
        }

        if (!TextUtils.isEmpty(orientation)) {
            list.add(String.format("%s", orientation));
        }

        if (!TextUtils.isEmpty(area) && !"0".equals(area)) {
            list.add(area + "㎡");
        }

        return TextUtils.join("  ", list.toArray());
    }

    public String getP() {
        // Empty or "0" gives the pending-price text; "350" gives "350万".
        if (!TextUtils.isEmpty(shop_price) && !"0".equals(shop_price)) {
            return shop_price + "万";
        } else {
            return "售价待定";
        }
    }

    public String getP1() {
        return String.format("%s元/㎡", avg_price);
    }

    public String getP2() {
        // Falls back to an empty string, not a placeholder, when no nearby price is set.
        if (!TextUtils.isEmpty(around_price) && !"0".equals(around_price)) {
            return String.format("%s元/㎡", around_price);
        } else {
            return "";
        }
    }
}
