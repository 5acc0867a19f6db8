/*
 * Models a list of product dynamics. Each item carries ids that tie it to a product and a floor,
 * int status, usage and price codes with name strings beside them, timestamps as strings,
 * pictures, tags, floor pictures and MetaBean rows. Each nested class implements Serializable, as
 * the outer one does.
 */
package com.dalvodor.m.model;

import java.io.Serializable;
import java.util.List;

public class ProductDyNamicResponse implements Serializable{

    public List<ProductDyNamicItem> data;
    public static class ProductDyNamicItem implements Serializable {


        public int id;
        public int floor_id;
        public int product_id;
        public int type;
        public int sale_status;
        public int usage;
        /**
         * avg_price is an int here, while the HouseInfo entries keep their prices as strings.
         */
        public int avg_price;
        public String title;
        public String cover_url;
        public String updated_at;
        public String created_at;
        /**
         * Typed Object, so it holds whatever value it is given, null included, and callers must
         * cast it.
         */
        public Object deleted_at;
        public String describe;
        public String saleStatusName;
        public String usageName;

        public List<String> pics;
        public List<String> tags;
        /**
         * Each FloorPicsBean pairs one cover URL with the floor_id it belongs to.
         */
        public List<FloorPicsBean> floorPics;
        public List<MetaBean> meta;

        public static class MetaBean implements Serializable {

            public int id;
            public int area;
            public int original_price;
            public String final_price;
            public String position;

        }

        public static class FloorPicsBean implements Serializable {

            public String cover_url;
            public int floor_id;

        }
    }

}
