/*
 * Server data for one strategy article: header values, the advisor list and an ordered list of
 * content blocks. Each StrategyInfoContentDTO carries the fields of every block type, and its type
 * decides which of them are read. getShareInfo() builds the article's share targets from its id
 * and the current city, and getLine1() formats a block's region and area line.
 */
package com.dalvodor.m.model.strategy;

import android.text.TextUtils;

import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.model.house.AInfo;
import com.dalvodor.m.model.share.ShareInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One strategy article: heading data, its content blocks (type 1..11, see StrategyEnum) and the
 * advisors shown with it.
 */
public class StrategyInfoNewResponse implements Serializable {
    public int id;
    public String title;
    public String coverUrl;
    public int viewNumber;
    public String publishTime;
    public List<String> tags;
    public List<AInfo> assistantData;
    public List<StrategyInfoContentDTO> content;

    /**
     * Only the web path and mini-program page of this article; the share reply fills the rest.
     */
    public ShareInfo getShareInfo() {
        ShareInfo pd = new ShareInfo();
        // Both targets read id and DalvodorConfig.getCurrentCityCode() at call time, so a share
        // built after the city changes names the new city. For example, id 42 in city 1 gives a
        // mini-program page ending in "?id=42&city_id=1".
        pd.path = String.format("https://w.strategy-site.example/strategy/%s?cityid=%s&client=MAndroid", id, DalvodorConfig.getCurrentCityCode());
        pd.wxaPage = String.format("/page/packA/pages/strategy-detail/index?id=%s&city_id=%s", id, DalvodorConfig.getCurrentCityCode());
        return pd;
    }

    /**
     * One house title with its count of sets, listed under a content block's productData.
     */
    public static class ProductDataDTO implements Serializable {
        public String productTitle;
        public int sets;
    }

    /**
     * One content block holding the fields of all block types at once. Fields that a block's type
     * does not use stay null or 0 after parsing.
     */
    public static class StrategyInfoContentDTO implements Serializable {
        public int type;
        public int id;
        public String title;
        public String subTitle;
        public String textarea;
        public String paragraph;
        public String snail_title;
        public String imageUrl;
        public String description;
        public String coverUrl;
        public String videoUrl;
        public String find_house;
        public int productId;
        public String usageLabel;
        public String region;
        public String rangeArea;
        public String avgPrice;
        public String finalPrice;
        public String spreadPrice;
        public int number;
        public int sumPageView;
        public int sumPraiseNumber;
        public List<ProductDataDTO> productData;

        /**
         * Region and area range joined with "丨", skipping empty parts and a bare "建面".
         */
        public String getLine1() {
            // Same rule as SpecialInfoNewResponse.ProductsDTO.getLine(), but over rangeArea.
            // Region "East" with rangeArea "建面" gives "East", and both empty give "".
            List<String> lines = new ArrayList<>();
            if (!TextUtils.isEmpty(region)) {
                lines.add(region);
            }
            if (!TextUtils.isEmpty(rangeArea) && !"建面".equals(rangeArea)) {
                lines.add(rangeArea);
            }
            return TextUtils.join("丨", lines.toArray());
        }
    }
}
