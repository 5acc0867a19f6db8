/*
 * Server data for a recommendation topic: the topic heading, then its houses, each with its own
 * special-price suites. getLine() builds one line of region and area text for a house.
 */
package com.dalvodor.m.model.specialcollection;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A recommendation topic: its cover and the houses it lists, each with its special suites.
 */
public class SpecialInfoNewResponse implements Serializable {
    public int id;
    public String title;
    public String cover_url;
    public List<ProductsDTO> products;

    public static class ProductsDTO implements Serializable {
        public int product_id;
        public String title;
        public String default_pic;
        public String avg_price;
        public String region;
        public String area_range;
        public List<String> taglist;
        public List<SpecialSuitesDTO> specialSuites;

        /**
         * Region and area range joined with "丨", skipping empty parts and a bare "建面".
         */
        public String getLine() {
            // Example: region "East" with area_range "80-120㎡" gives "East丨80-120㎡". An empty
            // region with area_range "建面" gives "", because TextUtils.join on an empty array
            // returns an empty string.
            List<String> lines = new ArrayList<>();
            if (!TextUtils.isEmpty(region)) {
                lines.add(region);
            }
            // An area_range equal to exactly "建面" counts as empty; any longer text that contains
            // it is kept.
            if (!TextUtils.isEmpty(area_range) && !"建面".equals(area_range)) {
                lines.add(area_range);
            }
            return TextUtils.join("丨", lines.toArray());
        }
    }

    /**
     * All prices here are text, unlike the int spreadPrice in DetailSaleSuiteInfo.
     */
    public static class SpecialSuitesDTO implements Serializable {
        public int id;
        public String position;
        public String area;
        public String decorate_name;
        public String final_price;
        public String original_price;
        public String spread_price;
    }
}
