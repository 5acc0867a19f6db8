/*
 * Response model for questions whose answers are nested items, and each answer item can build one
 * display line from its area fields.
 */
package com.dalvodor.m.model.question;

import android.text.TextUtils;

import com.dalvodor.m.model.BaseInfo;

import java.util.ArrayList;
import java.util.List;

public class QuestionResponse extends BaseInfo {
    public List<QuestionItem> lists;
    public List<QuestionItem> records;

    public static class QuestionItem extends BaseInfo {
        public int id;
        public String question;
        public String answerTitle;
        public String answerImageUrl;
        public String title_tui;
        public String online_at;
        public String product_ids;
        public String strategy_ids;
        public int praiseNumber;
        /**
         * is_praise is an int here, unlike the boolean in QuestionHotResponse.
         */
        public int is_praise;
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
        public String usageName;

        /**
         * Joins areaTitle and rangeArea with the separator 丨, skipping any empty value and a
         * rangeArea equal to 建面. For example, areaTitle "A" with rangeArea "80-120" gives
         * "A丨80-120", and "A" with an empty rangeArea gives "A". When both values are skipped the
         * result is an empty string.
         */
        public String getLine1() {
            List<String> areas = new ArrayList<>();
            if (!TextUtils.isEmpty(areaTitle)) {
                areas.add(areaTitle);
            }
            if (!TextUtils.isEmpty(rangeArea) && !"建面".equals(rangeArea)) {
                areas.add(rangeArea);
            }
            return TextUtils.join("丨", areas.toArray());
        }
    }
}
