/*
 * Holds shared string constants: API host roots, an H5 web root, and String.format templates that
 * build H5 page URLs and in-app page paths from an id and a city id. Each H5 template joins the
 * web root, a page segment and END_TAG, so every H5 link ends with the same client query
 * parameter.
 */
package com.dalvodor.m.general;

public class General {
    /**
     * These fields are compile-time constants, so javac copies their values into every class that
     * reads them, and a changed value only takes effect in classes that are recompiled.
     */
    public static final String BASEURL = "http://api.house.example";
    public static final String MBASEURL = "https://mapi.house.example";
    public static final String BASEH5 = "https://w.house.example/";
    public static final String END_TAG = "client=MAndroid";
    public static final String h5ProductPath = BASEH5 + "product/%s?cityid=%s&" + END_TAG;
    public static final String h5SingleProduct = BASEH5 + "single-project/%s?cityid=%s&" + END_TAG;
    public static final String h5MoreProduct = BASEH5 + "much-project/%s?cityid=%s&" + END_TAG;
    public static final String h5StrategyPath = BASEH5 + "strategy/%s?cityid=%s&" + END_TAG;
    public static final String h5StrategyPath1 = BASEH5 + "recommend/%s?cityid=%s&" + END_TAG;
    /**
     * The wxa templates take their arguments in the order id, then city id, and those with one %s,
     * such as wxaOpenProduct, take only the city id. Passing fewer arguments than placeholders
     * makes String.format throw MissingFormatArgumentException.
     */
    public static final String wxaProductPath = "/page/packA/pages/product/info?id=%s&city_id=%s";
    public static final String wxaStrategyPath = "/page/packA/pages/strategy-detail/index?id=%s&city_id=%s";
    public static final String wxaProductPath_PEI = "/page/packA/pages/product/newinfo?id=%s&city_id=%s";
    public static final String wxaStrategyPath1 = "/page/packA/pages/special/recommend?id=%s&city_id=%s";
    public static final String wxaStrategyPath2 = "/page/packA/pages/special/single-project?id=%s&city_id=%s";
    public static final String wxaMultiPath = "/page/packB/pages/special/multi-project?id=%s&city_id=%s";
    public static final String wxaOpenProduct = "/page/packB/pages/open-news/index?city_id=%s";
    public static final String wxaHouseMatchPath = "/page/packA/pages/tools/find-house?city_id=%s";
    public static final String wxaFloorPath = "/page/packA/pages/product-suite/newinfo?id=%s&city_id=%s";
    public static final String wxaStrategyList = "page/packB/pages/strategy/index?city_id=%s";
    public static final String SHARE_IMAGE = "https://img.house.example/shareimage/share.jpg";
    public static final String wxaQuestionPath = "/page/packB/pages/question-answer/info?id=%s&city_id=%s";
    public static final String wxaQuestionListPath = "/page/packB/pages/question-answer/index?city_id=%s";
    public static final String wxaProfessorInfoPath = "/page/packA/pages/bigv/info/info?professorId=%s&city_id=%s";
    public static final String wxaProfessorVideoInfoPath = "/page/packA/pages/bigv/video/video?id=%s&city_id=%s";
    public static final int DEFAULT_TIME = 10;

}
