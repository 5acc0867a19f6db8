/*
 * A space collection with an id, a title, cover and map images, and ProductsBean entries. Each
 * product keeps its display values as strings, and only productId, saleStatus and thinkLookNum as
 * ints.
 */
package com.dalvodor.m.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SpaceCollectionResponse extends BaseInfo {

    public int id;
    public String title;
    public String coverUrl;
    public String mapImageUrl;
    public List<ProductsBean> products;

    public static class ProductsBean extends BaseInfo {
        public String title;
        public String coverUrl;
        public String discountLabel;
        public String discountPrice;
        public String saleStatusLabel;
        public String region;
        public String avgPrice;
        public String aroundPrice;
        public String rangeArea;
        public String usageLabel;
        public String comment;
        public String reason;
        public String sets;
        public String productLabel;
        public String discount;
        public int productId;
        public int saleStatus;
        public int thinkLookNum;
        public String showPrice;
        public String rangePrice;
        public List<String> taglist;

        /**
         * Joins region and rangeArea with "丨", skipping empty values and a rangeArea equal to
         * "建面". Region "R" with rangeArea "90" gives "R丨90", rangeArea "建面" gives "R", and both
         * empty give "".
         */
        public String getLine(){
            List<String> lines = new ArrayList<>();
            if(!TextUtils.isEmpty(region)){
                lines.add(region);
            }
            if(!TextUtils.isEmpty(rangeArea)&&!"建面".equals(rangeArea)){
                lines.add(rangeArea);
            }
            return TextUtils.join("丨", lines.toArray());
        }
    }

}
