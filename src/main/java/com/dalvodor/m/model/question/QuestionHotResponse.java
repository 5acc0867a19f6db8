/*
 * Response model for hot questions, with lists and records both holding QuestionHotItem entries
 * and each item carrying its answers as nested QuestionItemOne objects.
 */
package com.dalvodor.m.model.question;

import com.dalvodor.m.model.BaseInfo;

import java.util.List;

public class QuestionHotResponse extends BaseInfo {
    public List<QuestionHotItem> lists;
    public List<QuestionHotItem> records;

    public static class QuestionHotItem extends BaseInfo {
        public int id;
        public String question;
        public String answerTitle;
        public String answerImageUrl;
        public String title_tui;
        public String online_at;
        public String product_ids;
        public String strategy_ids;
        public int praise_number;
        /**
         * is_praise is a boolean here, while QuestionResponse keeps the same name as an int.
         */
        public boolean is_praise;
        public List<QuestionItemOne> answers;
    }


    public static class QuestionItemOne extends BaseInfo {
        public int product_id;
        public int type;
        public String title;
        public String textarea;
        public String imageUrl;
        public String areaTitle;
        public String rangeArea;
        public String avgPrice;
        public String cover_url;
        public int strategy_id;
        /**
         * usageName is an int here, unlike the String in QuestionResponse.QuestionItemOne.
         */
        public int usageName;
    }
}
