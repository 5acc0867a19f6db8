/*
 * Holds a dated list of OpenProductItem entries with a Bitmap attached at runtime, and builds a
 * ShareInfo either for the whole list or for one item. The list-level getPD derives a web path and
 * a mini-program page from id and the current city code in DalvodorConfig, and passes the bitmap
 * along by reference.
 */
package com.dalvodor.m.model.house;

import android.graphics.Bitmap;

import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.model.BaseInfo;
import com.dalvodor.m.model.share.ShareInfo;

import java.util.List;

public class OpenProductResponse extends BaseInfo {

    public List<OpenProductItem> data;
    public String date;
    public int id;
    public int type;
    public String month;

    /**
     * Set through setBitmap and forwarded as-is by getPD.
     */
    public Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
    public static class OpenProductItem extends BaseInfo {

        public String product_title;
        public int product_id;
        public int usage;
        public String usage_name;
        public int area;
        public String area_name;
        public String avg_price;
        public String describe;
        public int sale_status;
        public int sets;
        public List<String> pics;

        public String increase_decrease;
        public boolean isAdd;
        /**
         * Fills only title and usage; the other ShareInfo fields stay as the constructor leaves
         * them.
         */
        public ShareInfo getPD() {
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.title = product_title;
            shareInfo.usage = usage_name;
            return shareInfo;
        }
    }
    public ShareInfo getPD() {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.title = date;
        shareInfo.description = date;
        shareInfo.url = "https://share-img.example/shareimage/share.jpg";
        // Example: id 7 gives a path ending in /strategy/7, with the city code and client tag as
        // query parameters.
        shareInfo.path = String.format("https://w.example/strategy/%s?cityid=%s&client=MAndroid",id, DalvodorConfig.getCurrentCityCode());
        // The ampersand is passed as its own %s argument, so the result reads id=…&city_id=….
        shareInfo.wxaPage = String.format("/page/packA/pages/strategy-detail/index?id=%s%scity_id=%s",id, "&",DalvodorConfig.getCurrentCityCode());
        shareInfo.shareTitle = date;
        shareInfo.bitmap = bitmap;
        return shareInfo;
    }

}
