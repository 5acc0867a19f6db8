/*
 * Holds the sections of a new-property detail response: basic info, special suites, floor plans,
 * evaluation, news, service promise and photo groups. The isNotBlank and isNotEmpty checks treat a
 * null section or an empty list as absent, so callers can test each one before rendering it. getPD
 * and getShareInfo build share data from basic.data and the current city code, and both need basic
 * and basic.data to be non-null. Photo groups expose their URLs as pager images, and each image
 * keeps a link back to its group.
 */
package com.dalvodor.m.model.newproduct;

import com.google.android.gms.common.util.CollectionUtils;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.model.BaseInfo;
import com.dalvodor.m.model.NewItem;
import com.dalvodor.m.model.house.DetailSaleSuiteInfo;
import com.dalvodor.m.model.share.ShareInfo;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.ImagePagerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class HouseDetailNewResponse extends BaseInfo {

    public BasicBean basic;
    //特惠
    public DetailSaleSuiteInfo specialSuites;
    public FloorsBean floors;
    public EvaluationBean evaluation;
    public NewsBean news;
    public ServicePromiseBean servicePromise;
    public List<PicsBean> pics;

    /**
     * True only when the basic section, its data and a non-empty tag list all exist.
     */
    public boolean isNotEmptyTag() {
        return basic != null && basic.data != null && !CollectionUtils.isEmpty(basic.data.tagList);
    }

    public boolean isNotBlankSpecialSuites() {
        return specialSuites != null && !CollectionUtils.isEmpty(specialSuites.lists);
    }

    public boolean isNotBlankFloor() {
        return floors != null && !CollectionUtils.isEmpty(floors.lists);
    }

    public boolean isNotBlankEvaluation() {
        // Also requires a positive average score, so a section with entries but a score of 0
        // counts as blank.
        return evaluation != null && !CollectionUtils.isEmpty(evaluation.lists) && evaluation.avgScore > 0D;
    }

    public boolean isNotBlankNews() {
        return news != null && !CollectionUtils.isEmpty(news.lists);
    }

    public boolean isNotBlankService() {
        // Only the detail object is checked; a section that has a title but null data is blank.
        return servicePromise != null && servicePromise.data != null;
    }

    /**
     * Reads basic.data without null checks, so it must only be called when both basic and
     * basic.data are present.
     */
    public ShareInfo getPD() {
        ShareInfo shareInfo = new ShareInfo();

        shareInfo.title = basic.data.title;
        shareInfo.usage = basic.data.usageName;
        shareInfo.url = basic.data.coverUrl;

        // The web link and the mini-program page both embed productId and the current city code;
        // getShareInfo builds the same two strings.
        shareInfo.path = String.format("https://w.realty.example/product/%s?cityid=%s&client=MAndroid", basic.data.productId, DalvodorConfig.getCurrentCityCode());
        shareInfo.wxaPage = String.format("/page/packA/pages/product/info?id=%s&city_id=%s",
                basic.data.productId, DalvodorConfig.getCurrentCityCode());

        shareInfo.region = basic.data.areaTitle;

        // Prefers the discount price over the average price, using the pending-price text only
        // when V3Utils.isEmpty reports both as empty.
        if (!V3Utils.isEmpty(basic.data.discountPrice)) {
            shareInfo.avg_price = String.format("%s元/㎡", basic.data.discountPrice);
        } else if (!V3Utils.isEmpty(basic.data.avgPrice)) {
            shareInfo.avg_price = String.format("%s元/㎡", basic.data.avgPrice);
        } else {
            shareInfo.avg_price = "售价待定";
        }

        // The share title follows the same priority as the price line, so the two always agree;
        // title "A" with discountPrice "30000" gives "【A】折扣均价30000元/㎡".
        if (!V3Utils.isEmpty(basic.data.discountPrice)) {
            shareInfo.shareTitle = String.format("【%s】折扣均价%s元/㎡", basic.data.title, basic.data.discountPrice);
        } else if (!V3Utils.isEmpty(basic.data.avgPrice)) {
            shareInfo.shareTitle = String.format("【%s】参考均价%s元/㎡", basic.data.title, basic.data.avgPrice);
        } else {
            shareInfo.shareTitle = String.format("【%s】售价待定", basic.data.title);
        }


        return shareInfo;
    }

    /**
     * Fills only the link and page fields, leaving title, price and image unset; it has the same
     * non-null precondition on basic.data.
     */
    public ShareInfo getShareInfo() {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.path = String.format("https://w.realty.example/product/%s?cityid=%s&client=MAndroid", basic.data.productId, DalvodorConfig.getCurrentCityCode());
        shareInfo.wxaPage = String.format("/page/packA/pages/product/info?id=%s&city_id=%s", basic.data.productId, DalvodorConfig.getCurrentCityCode());
        return shareInfo;
    }

    public static class BasicBean implements Serializable {
        public String title;
        public String button;
        public String isReservation;
        public BasicInfoNew data;

        public static class BasicInfoNew implements Serializable {

            public String title;
            public String comment;
            public String coverUrl;
            public String rangePrice;
            public String rankingLabel;
            public List<String> tagList;
            public String discountPrice;
            public String avgPrice;
            public int rankingId;
            public String rangeArea;
            public String address;
            public String usageName;
            public String areaTitle;
            public int productId;

            public String saleStatusName;

            public String decorateName;
            public String manageFee;
            public String ageLimit;
            public String developer;

            public String floorAreaRatio;       // 容积率
            public String parkingPercent;       // 停车位
            public String manageCompany;
            public String greenRate;            // 绿化率

            public String beginTime;
            public String finishTime;

            public int isThinkLook;

            public String goodDeveloper;
            public String goodManageCompany;

            /**
             * A blank value, including one with only whitespace, shows the to-be-updated text
             * instead.
             */
            public String getSaleStatusName() {
                return StringUtils.isBlank(saleStatusName) ? "待更新" : saleStatusName;
            }

            /**
             * Same blank fallback as getSaleStatusName.
             */
            public String getBeginTime() {
                return StringUtils.isBlank(beginTime) ? "待更新" : beginTime;
            }
        }
    }

    public static class ServicePromiseBean implements Serializable {
        public String title;
        public ServicePromiseDetail data;

        public static class ServicePromiseDetail implements Serializable {

            public int type;
            public String link;
            public String image;
            public String title;

        }
    }

    public static class NewsBean implements Serializable {
        public String title;
        public int number;
        public String isReservation;
        public String button;
        public List<NewItem> lists;

        public String receiveTime;
        public String lotteryTime;

        public Integer saleNews;
    }

    public static class AddressBean implements Serializable {
        public String title;
        public String button;
        public String isReservation;
    }

    public static class EvaluationBean implements Serializable {
        public String title;
        public String subTitle;
        public String button;
        public String isReservation;
        public double avgScore;
        public List<EvaluationDetail> lists;

        public static class EvaluationDetail implements Serializable {

            public String icon;
            public String label;
            public String score;
            public String describe;

            /**
             * Delegates to V3Utils.isEmpty, so its rule for emptiness applies to the score text.
             */
            public boolean scoreIsEmpty() {
                return V3Utils.isEmpty(score);
            }

        }
    }

    public static class FloorsBean implements Serializable {
        public String title;
        public int number;
        public String isReservation;
        public String button;
        public List<FloorInfoNew> lists;
    }

    public static class PicsBean implements Serializable {
        public String type;
        public int typeId;
        public List<String> pics;

        /**
         * Wraps each URL in an Image whose owner is this group, in list order; null pics gives an
         * empty list rather than null.
         */
        public List<ImagePagerAdapter.IImage> getImages() {
            ArrayList<ImagePagerAdapter.IImage> list = new ArrayList<>();
            if (pics != null) {
                for (String url : pics) {
                    list.add(new Image(url, this));
                }
            }
            return list;
        }

        /**
         * Null pics counts as zero, which matches getImages returning an empty list.
         */
        public int getPicCount() {
            return pics == null ? 0 : pics.size();
        }
    }

    /**
     * Pager image holding one URL and the PicsBean it came from; getUrl returns the URL as stored.
     */
    public static class Image implements ImagePagerAdapter.IImage {

        public String url;
        public PicsBean owner;

        public Image(String url, PicsBean owner) {
            this.url = url;
            this.owner = owner;
        }

        @Override
        public String getUrl() {
            return url;
        }
    }
}
