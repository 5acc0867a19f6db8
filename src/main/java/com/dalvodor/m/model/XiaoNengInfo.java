/*
 * Wraps one ItemsBean whose id, name, image URL, page URL, category and market price are all
 * strings.
 */
package com.dalvodor.m.model;

public class XiaoNengInfo extends BaseInfo{

    public ItemsBean items;

    public static class ItemsBean extends BaseInfo{
        public String id;
        public String name;
        public String imageurl;
        public String url;
        public String category;
        public String marketprice;

    }
}
