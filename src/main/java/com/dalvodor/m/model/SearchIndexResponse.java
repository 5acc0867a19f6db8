/*
 * Search landing data: placeholder text plus a hot-product block whose title, size and list of
 * SearchBean entries are filled as given.
 */
package com.dalvodor.m.model;

import java.util.List;

public class SearchIndexResponse extends BaseInfo{
    public String placeholder;
    public HotProductsBean hot_products;

    public static class HotProductsBean extends BaseInfo{
        public String title;
        public int size;
        public List<SearchBean> list;
    }

    public static class SearchBean extends BaseInfo{
        public String title;
        public String address;
        public String usage_label;
        public int id;
        public int type;


        /**
         * A SearchBean matches only when the other bean's type is 1 or 2 and its title equals this
         * title. A null title on the other side, any other type, or an object that is not a
         * SearchBean gives false. This bean's own type is not read, so {type 3, "A"} equals {type
         * 1, "A"}.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof SearchBean) {
                SearchBean lbs = (SearchBean) obj;
                if (lbs.title == null){
                    return false;
                }
                if (lbs.type == 1 && lbs.title.equals(title)){
                    return true;
                }
                if (lbs.type == 2 && lbs.title.equals(title)){
                    return true;
                }
            } else {
                return false;
            }
            return false;
        }
    }

}
