/*
 * Strategy detail reply: recommended strategies, related products, assistant data, view and
 * publish info, tags and a list of content blocks. It also turns its id, title and any bitmap set
 * on it into ShareInfo objects: getPD fills a full share card, and getShareInfo fills only the web
 * and mini-program paths. Both read the current city code at call time, so a share built after a
 * city change points to the new city.
 */
package com.dalvodor.m.model;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.model.house.AInfo;
import com.dalvodor.m.model.share.ShareInfo;

import java.util.ArrayList;
import java.util.List;

public class StrategyInfoResponse extends BaseInfo {

    public List<StrategyResponse.StrategyItemBean> recommends;
    public List<MatchProductResponse.HouseInfo> products;
    public List<AInfo> assistant_data;
    public String view_number;
    public String publish_time;
    public String title;
    public int id;
    /**
     * getPD copies this reference when it runs, so setBitmap must come first for the share card to
     * carry an image.
     */
    public Bitmap bitmap;
    public String cover_url;
    public List<StrategyContentBean> content;
    public List<String> tags;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Title fills title, description and shareTitle alike, and url is a fixed image address. In
     * path and wxaPage, the id fills the first %s and the city code the second, so id 7 lands
     * after "strategy/" in one and in the id= parameter of the other.
     */
    public ShareInfo getPD() {
        ShareInfo pd = new ShareInfo();
        pd.title = title;
        pd.description = title;
        pd.url = "https://images.example/shareimage/share.jpg";
        pd.path = String.format("https://www.app.example/strategy/%s?cityid=%s&client=MAndroid", id, DalvodorConfig.getCurrentCityCode());
        // 分享小程序 url
        pd.wxaPage = String.format("/page/packA/pages/strategy-detail/index?id=%s&city_id=%s",id,DalvodorConfig.getCurrentCityCode());
        pd.shareTitle = title;
        pd.bitmap = bitmap;
        return pd;
    }


    /**
     * Builds the same path and wxaPage strings as getPD and leaves title, url and bitmap unset.
     */
    public ShareInfo getShareInfo() {
        ShareInfo pd = new ShareInfo();
        pd.path = String.format("https://www.app.example/strategy/%s?cityid=%s&client=MAndroid", id, DalvodorConfig.getCurrentCityCode());
        // 分享小程序 url
        pd.wxaPage = String.format("/page/packA/pages/strategy-detail/index?id=%s&city_id=%s",id,DalvodorConfig.getCurrentCityCode());
        return pd;
    }


    /**
     * One content block. It carries product-card fields, image fields (with width and height as
     * strings) and text fields side by side, plus an int type.
     */
    public static class StrategyContentBean extends BaseInfo{
        public String title;
        public String region;
        public String usage;
        public String area_range;
        public String area_price;
        public String avg_price;
        public String around_price;
        public String discount_price;
        public String snail_title;
        public String textarea;
        public int product_id;
        public int type;
        public String imageUrl;
        public String width;
        public String height;
        public String cover_url;
        public String description;
        public String paragraph;

        /**
         * Joins region and area_range with "丨", skipping empty values and an area_range equal to
         * "建面". Region "R" with area_range "80" gives "R丨80"; with only region set it gives "R".
         */
        public String getLine1(){
            List<String> lines = new ArrayList<>();
            if(!TextUtils.isEmpty(region)){
                lines.add(region);
            }
            if(!TextUtils.isEmpty(area_range)&&!"建面".equals(area_range)){
                lines.add(area_range);
            }
            return TextUtils.join("丨", lines.toArray());
        }
    }

}
