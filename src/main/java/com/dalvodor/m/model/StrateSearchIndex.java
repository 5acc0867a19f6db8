/*
 * Search index for strategies: a placeholder, a hot-product block of ProductItem rows (id, title,
 * usage label) and a hot-strategy block of SearchStrategyResponse entries. Each block has its own
 * title.
 */
package com.dalvodor.m.model;

import com.dalvodor.m.model.search.SearchStrategyResponse;

import java.util.List;

public class StrateSearchIndex extends BaseInfo {

    public String placeholder;
    public ProductBean hot_product;
    public StrateBean hot_strategy;

    public static class  StrateBean extends BaseInfo {
        public String title;
        public List<SearchStrategyResponse> list;
    }

    public static class  ProductBean extends BaseInfo {
        public String title;
        public List<ProductItem> list;
    }
    public static class ProductItem extends BaseInfo {
        public String title;
        public String usage_label;
        public int id;
    }
}
