/*
 * Holds one floor-plan entry and formats its area and starting price for display, falling back to
 * a pending-price text when a value is empty or zero.
 */
package com.dalvodor.m.model.newproduct;

import android.text.TextUtils;

import com.dalvodor.m.model.BaseInfo;

public class FloorInfoNew extends BaseInfo {

    public int id;
    public int productId;
    public String productTitle;
    public String floor;

    public String area;
    public String shopPrice;
    public String avgPrice;
    public String decorateName;

    public String coverUrl;
    public String saleStatusName;

    public String getArea() {
        if (TextUtils.isEmpty(area) || "0".equals(area)) {
            return "售价待定";
        } else {
            return area + "㎡";
        }
    }

    public String getP() {
        // Both "0" and "0.0" count as no price; "120" gives "120万/套起".
        if (TextUtils.isEmpty(shopPrice) || "0".equals(shopPrice) || "0.0".equals(shopPrice)) {
            return "售价待定";
        } else {
            return shopPrice + "万/套起";
        }
    }
}
