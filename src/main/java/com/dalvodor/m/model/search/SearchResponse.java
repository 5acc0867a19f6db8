/*
 * Response model for a combined search, with strategy, product and region sections plus recommend
 * and similar sections. Each section bean carries a size, a title and a list. The helper methods
 * read only size, never the list length, and treat a missing section as a count of zero or as
 * empty.
 */
package com.dalvodor.m.model.search;

import com.dalvodor.m.model.BaseInfo;
import com.dalvodor.m.model.StrategyResponse;

import java.util.List;

public class SearchResponse extends BaseInfo {


    public StrategyBean strategy;
    public ProductsBean products;
    public RegionsBean regions;
    /**
     * recommend reuses StrategyBean, so it has the same shape as strategy, but no helper below
     * counts it.
     */
    public StrategyBean recommend;
    public SimilarBean similar;


    public static class StrategyBean extends BaseInfo{

        public int size;
        public String title;
        public List<StrategyResponse.StrategyItemBean> list;
    }

    public static class ProductsBean extends BaseInfo{

        public int size;
        public String title;
        public List<SProductsBean> list;

        public static class SProductsBean extends BaseInfo {

            public String title;
            public String cover_url;
            public String usageName;
            public String areaTitle;
            public String region;
            public String avg_price;
            public String area_price;
            public String list_tag;
            public String comment;
            public String discount_price;
            public String area_range;
            public String discount;
            public int think_look_num;
            public String around_price;
            /**
             * product_id and productId are two separate fields, each filled only from its own key.
             */
            public int product_id;
            public int productId;
            public int sale_status;
            public String _discount;
            public String usage;
            public String sale_status_label;
            public List<String> taglist;
        }
    }
    public static class RegionsBean extends BaseInfo {

        public int size;
        public String title;
        public List<SRegion> list;

        public static class SRegion extends BaseInfo {

            public int id;
            public String title;
        }
    }
    public static class SimilarBean extends BaseInfo {

        public int size;
        public String title;
        /**
         * List<?> leaves the element type of similar items open, so callers must cast the
         * elements.
         */
        public List<?> list;
    }
    /**
     * Returns strategy.size, or 0 when the section is null. The product and region counters below
     * follow the same pattern.
     */
    public int getStrategyCount() {
        return strategy == null ? 0 : strategy.size;
    }

    public int getProductCount() {
        return products == null ? 0 : products.size;
    }

    public int getRegionCount() {
        return regions == null ? 0 : regions.size;
    }

    /**
     * Adds the strategy, product and region sizes and leaves out recommend and similar. For
     * example, sizes 2, 5 and 0 give 7.
     */
    public int getTotalCount() {
        return getStrategyCount() + getProductCount() + getRegionCount();
    }

    /**
     * True when the section is null or its size is zero or negative, whatever its list holds.
     */
    public boolean strategyIsEmpty() {
        return strategy == null || strategy.size <= 0;
    }

    public boolean productIsEmpty() {
        return products == null || products.size <= 0;
    }

    public boolean regionIsEmpty() {
        return regions == null || regions.size <= 0;

    }

    /**
     * Total without strategies, so product and region sizes of 5 and 0 give 5.
     */
    public int getProductAndRegionCount() {
        return getProductCount() + getRegionCount();
    }


}
