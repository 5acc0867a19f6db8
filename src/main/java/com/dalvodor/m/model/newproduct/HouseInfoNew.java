/*
 * Holds one new-property list entry and builds its summary line, whose parts depend on the type
 * passed to getLine1.
 */
package com.dalvodor.m.model.newproduct;

import android.text.TextUtils;

import com.dalvodor.m.model.BaseInfo;

import java.util.ArrayList;
import java.util.List;

public class HouseInfoNew extends BaseInfo {

    public String businessName;
    public int productId;
    public String coverUrl;
    public int isRecommend = 0;
    public String avgPrice;

    public String comment;
    public String discount;
    public String region;
    public String showPrice;

    public Object qrcodeUrl;
    public String rangeArea;
    public String aroundPrice;
    public String title;
    public String rangePrice;
    public String discountPrice;
    public String discountLabel;
    public String rankingLabel;

    public String productLabel;
    public int saleStatus;              // 是否在售
    public String saleStatusLabel;

    public List<String> taglist;

    public String usageLabel;

    public int thinkLookNum;

    /**
     * Type 1 puts usageLabel before region, type 2 puts rangeArea after it, and any other type
     * gives region alone; empty parts are skipped and the rest are joined with 丨, so type 2 with
     * region "East" and rangeArea "80-120㎡" gives "East丨80-120㎡".
     */
    public String getLine1(int type) {
        List<Object> list = new ArrayList<>();

        if (type == 1) {
            if (!TextUtils.isEmpty(usageLabel)) {
                list.add(usageLabel);
            }
        }

        if (!TextUtils.isEmpty(region)) {
            list.add(region);
        }

        if (type == 2) {
            // A rangeArea that is exactly "建面" is skipped, just like an empty one.
            if (!TextUtils.isEmpty(rangeArea) && !"建面".equals(rangeArea)) {
                list.add(rangeArea);
            }
        }

        return TextUtils.join("丨", list.toArray());
    }
}
