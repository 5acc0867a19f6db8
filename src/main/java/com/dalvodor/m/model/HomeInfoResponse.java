/*
 * Gson model of a home info reply; field names match the JSON keys, as in top_banners and
 * cover_url. Every class is Serializable, so the whole reply can travel in an Intent or Bundle.
 * DataBean accepts its ids under either "ids" or "id"; if both appear, Gson keeps the last one it
 * reads.
 */
package com.dalvodor.m.model;

import com.dalvodor.m.model.home.FindHouseBean;
import com.dalvodor.m.model.home.HomeInfoNewResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Home and house-list header data: banners, recommendation groups, a strategy block and the
 * find-house card.
 */
public class HomeInfoResponse implements Serializable {
    /**
     * Null when the reply has no such key, since Gson leaves missing fields unset.
     */
    public List<TopBannerBean> top_banners;
    public RecommendsBean recommends;
    public StrategyBean strategy;
    public FindHouseBean find_house;

    /**
     * A banner; type, link, wxaLink and data say where it leads, as on the home shortcuts.
     */
    public static class TopBannerBean implements Serializable {
        public String title;
        public String image;
        public int type;
        public String link;
        public String wxaLink;
        public HomeInfoNewResponse.DataDTO data;
    }

    /**
     * Same title, image and link as a banner, without type or data.
     */
    public static class IconsFourBean implements Serializable {
        public String title;
        public String image;
        public String link;

        /**
         * The JSON a shortcut passes to a strategy list: its title and the channel or ids it shows.
         */
        public static class DataBean implements Serializable {
            public String title;
            public String channel;
            // The shortcuts write the article ids under "id" (HomeInfoNewResponse.DataDTO).
            @SerializedName(value = "ids", alternate = "id")
            public String ids;
        }
    }

    public static class RecommendsBean implements Serializable {
        /**
         * Holds the recommendation groups in the order the JSON gives them.
         */
        public List<HomeRecommendBean> list;

        public static class HomeRecommendBean implements Serializable {
            public String title;
            public int type;
            public String cover_url;
            public List<HomeRecommendItem> products;

            /**
             * rtype is set on the client: above 0 for a group header cell, 0 for a product.
             */
            public static class HomeRecommendItem implements Serializable {
                /**
                 * If the JSON lacks rtype, it stays 0, so the item counts as a product.
                 */
                public int rtype;
                public int type;
                public String title;
                public String cover_url;
                public String content;
                public String avg_price;
                public String region;
            }
        }
    }

    public static class StrategyBean implements Serializable {
        public String title;
        public List<StrategyItem> list;

        public static class StrategyItem implements Serializable {
            public String title;
            public String cover_url;
        }
    }
}
