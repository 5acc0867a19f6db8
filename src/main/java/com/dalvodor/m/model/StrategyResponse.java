/*
 * Data for one page of strategy list rows as the server returns it, plus a few fields the client
 * fills in later. Every class is Serializable, so a row can be put into an Intent or Bundle whole.
 */
package com.dalvodor.m.model;

import com.dalvodor.m.model.question.QuestionResponse;

import java.io.Serializable;
import java.util.List;

/**
 * A page of strategy articles. Items of type 0 are articles, above 1 recommendation ads.
 */
public class StrategyResponse implements Serializable {
    public List<StrategyItemBean> records;

    public static class ChannelsBean implements Serializable {
        public String title;
        public String channel;
    }

    /**
     * One row type shared by several kinds of list. Some values are declared under both a
     * snake_case and a camelCase name, such as cover_url and coverUrl, or view_number as text and
     * viewNumber as a number. Any field a reply does not send stays null or 0.
     */
    public static class StrategyItemBean implements Serializable {
        public int id;
        public int type;
        public String title;
        public String color;
        public String describe;
        public String cover_url;
        public String coverUrl;
        public String channel_title;
        public int recommend_type;
        public String view_number;
        public int viewNumber;
        public String praise_number;
        public boolean isPraise;
        public List<String> product_titles;
        public List<HomeInfoResponse.RecommendsBean.HomeRecommendBean.HomeRecommendItem> products;
        /**
         * Set on the client: the screen the item was loaded on, and for mixed Q&A lists the kind
         * of row with the question or house it shows.
         */
        public int pageFrom;
        public int qtype;
        public QuestionResponse.QuestionItem questionItem;
        public MatchProductResponse.HouseInfo productInfo;

        public String getTitle() {
            return title;
        }
    }
}
