/*
 * Declares the app's HTTP endpoints as a Retrofit interface: Retrofit generates the
 * implementation, and each method maps to one request whose Observable emits the reply wrapped in
 * ServerBaseResponse with a typed payload. Most GET calls take their query string from a map. POST
 * calls send a serialized body object, a form-encoded field map or a multipart part, and two of
 * them send only query parameters. The base URL, converters and shared headers belong to whatever
 * Retrofit instance builds the implementation. The Observable is cold, so a request is only sent
 * on subscription and is sent again for each new subscription.
 */
package com.dalvodor.m.general;

import com.dalvodor.m.fragment.HouseMatch3Fragment;
import com.dalvodor.m.locate.CityInfo;
import com.dalvodor.m.model.CheckResponse;
import com.dalvodor.m.model.Floor;
import com.dalvodor.m.model.HomeInfoResponse;
import com.dalvodor.m.model.HouseFindConfigResponse;
import com.dalvodor.m.model.HouseSearchOptionResponse;
import com.dalvodor.m.model.LoginResponse;
import com.dalvodor.m.model.MapDetailResponse;
import com.dalvodor.m.model.MapListReponse;
import com.dalvodor.m.model.MatchProductResponse;
import com.dalvodor.m.model.MyFollowResponse;
import com.dalvodor.m.model.NewItem;
import com.dalvodor.m.model.PraiseResponse;
import com.dalvodor.m.model.ProductDyNamicResponse;
import com.dalvodor.m.model.ProductListResponse;
import com.dalvodor.m.model.PushStart;
import com.dalvodor.m.model.SearchIndexResponse;
import com.dalvodor.m.model.SpaceCollectionResponse;
import com.dalvodor.m.model.SpecialInfoResponse;
import com.dalvodor.m.model.StrateSearchIndex;
import com.dalvodor.m.model.StrategyInfoResponse;
import com.dalvodor.m.model.StrategyResponse;
import com.dalvodor.m.model.UserInfo;
import com.dalvodor.m.model.XiaoNengInfo;
import com.dalvodor.m.model.bigv.ProfessorHotModel;
import com.dalvodor.m.model.bigv.ProfessorIndexModel;
import com.dalvodor.m.model.bigv.ProfessorLabelModel;
import com.dalvodor.m.model.bigv.ProfessorSpecialModel;
import com.dalvodor.m.model.bigv.VideoModel;
import com.dalvodor.m.model.floor.FloorDetailNewModel;
import com.dalvodor.m.model.floor.FloorNewListModel;
import com.dalvodor.m.model.home.FindHouseBean;
import com.dalvodor.m.model.home.HomeInfoNewResponse;
import com.dalvodor.m.model.house.DetailAttrInfo;
import com.dalvodor.m.model.house.DetailSaleSuiteInfo;
import com.dalvodor.m.model.house.FloorDetail;
import com.dalvodor.m.model.house.HouseDetailResponse;
import com.dalvodor.m.model.house.OpenProductResponse;
import com.dalvodor.m.model.house.SpecialState;
import com.dalvodor.m.model.login.LoginCaptchaRequest;
import com.dalvodor.m.model.login.LoginOnceRequest;
import com.dalvodor.m.model.newproduct.HouseDetailNewResponse;
import com.dalvodor.m.model.newproduct.HouseInfoNew;
import com.dalvodor.m.model.newproduct.LoginNewResponse;
import com.dalvodor.m.model.newproduct.ShareInfoResponse;
import com.dalvodor.m.model.order.FistOrderConfirmResponse;
import com.dalvodor.m.model.question.QuestionHotResponse;
import com.dalvodor.m.model.question.QuestionResponse;
import com.dalvodor.m.model.request.LoginRequest;
import com.dalvodor.m.model.search.SearchResponse;
import com.dalvodor.m.model.search.SearchResultResponse;
import com.dalvodor.m.model.search.SearchStrategyResponse;
import com.dalvodor.m.model.specialcollection.SpecialInfoNewResponse;
import com.dalvodor.m.model.strategy.StrategyInfoNewRecommendResponse;
import com.dalvodor.m.model.strategy.StrategyInfoNewResponse;
import com.dalvodor.m.model.strategy.StrategyListResponse;
import com.dalvodor.m.model.strategy.StrategyTypeResponse;
import com.dalvodor.m.utilities.Server.ServerBaseResponse;
import com.dalvodor.m.view.order.OrderDialog;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

public interface ServerAPI {

    /**
     * 检查更新
     */
    @GET("/api/v6.0/app-upgrade/info")
    Observable<ServerBaseResponse<CheckResponse>> appInfo(@QueryMap Map<String, Object> paramMap);
    /**
     * 首页基本信息
     */
    @GET("/forestage/v1.0/app-point/android")
    Observable<ServerBaseResponse<PushStart>> appPoint(@QueryMap Map<String, Object> paramMap);
    /**
     * 生成订单
     */
    @POST("/v5.0/subscribe/create-dalvodor")
    Observable<ServerBaseResponse<LoginResponse>> addOrder (@Body HouseMatch3Fragment.OrderRequest1 request);
    /**
     * Posts to the same create path as addOrder but takes an untyped map. The body fields
     * therefore come from the map keys rather than from the request class, and both calls decode
     * the same LoginResponse payload.
     */
    @POST("/v5.0/subscribe/create-dalvodor")
    Observable<ServerBaseResponse<LoginResponse>> addOrder1 (@Body Map<String,Object> map);
    /**
     * 聊天
     */
    @GET("/api/xiaoneng/info")
    Observable<ServerBaseResponse<XiaoNengInfo>> xiaoNeng(@QueryMap Map<String, Object> paramMap);

    /**
     * 所有城市
     */
    @GET("/api/v5.0/region")
    Observable<ServerBaseResponse<List<CityInfo>>> getRegion();
    /**
     * 获取今日新闻
     */
    @GET("/api/v6.0/dynamic/lists")
    Observable<ServerBaseResponse<ProductDyNamicResponse>> dynamic(@QueryMap Map<String, Object> paramMap);
    /**
     * 首页banner
     */
    @GET("/api/v6.13/product/banner")
    Observable<ServerBaseResponse<HomeInfoResponse>> productBanner();

    /**
     * 楼盘
     */
    @Deprecated
    @GET("/api/dalvodor/floor/info")
    Observable<ServerBaseResponse<FloorDetail>> floorInfo(@QueryMap Map<String, Object> paramMap);
    /**
     * 楼盘搜索
     */
    @Deprecated
    @GET("/api/dalvodor/floor/lists")
    Observable<ServerBaseResponse<Floor>> floorList(@QueryMap Map<String, Object> paramMap);
    /**
     * 我的关注
     */
    @GET("/api/v6.0/user/my-follow")
    Observable<ServerBaseResponse<MyFollowResponse>> myFollow(@QueryMap Map<String, Object> paramMap);
    /**
     * 登录
     */
    @POST("/v5.0/user/login")
    Observable<ServerBaseResponse<LoginResponse>> login(@Body LoginRequest request);
    /**
     * 星盘
     */
    @GET("/api/dalvodor/map/lists")
    Observable<ServerBaseResponse<List<MapListReponse>>> maplist(@QueryMap Map<String, Object> paramMap);
    /**
     * 新获取星盘详情
     */
    @GET("/api/dalvodor/map/detail")
    Observable<ServerBaseResponse<MapDetailResponse>> mapdetail(@QueryMap Map<String, Object> paramMap);
    /**
     * app启动页
     */
    @GET("/forestage/v1.0/push_start/detail")
    Observable<ServerBaseResponse<PushStart>> pushStartDetail(@QueryMap Map<String, Object> map);
    /**
     * Sends the map as the query string of a GET. It shares the PushStart payload type with
     * appPoint, pushStartDetail and umengDevice, so a change to that model affects all four calls.
     */
    @GET("/forestage/v1.0/umeng-device/change-city")
    Observable<ServerBaseResponse<PushStart>> changCity(@QueryMap Map<String, Object> map);
    @POST("/forestage/v1.0/umeng-device/info")
    Observable<ServerBaseResponse<PushStart>> umengDevice(@QueryMap Map<String, Object> map);
    /**
     * 楼盘搜索
     */
    @GET("/api/dalvodor/search/info")
    Observable<ServerBaseResponse<SearchResponse>> searchproduct(@QueryMap Map<String, Object> paramMap);
    /**
     * 搜索主页
     */
    @GET("/api/dalvodor/search/index")
    Observable<ServerBaseResponse<SearchIndexResponse>> searchIndex(@QueryMap Map<String, Object> paramMap);
    /**
     * 搜索策略
     */
    @GET("/api/dalvodor/search/strategy-search")
    Observable<ServerBaseResponse<List<SearchStrategyResponse>>> searchStragegy(@QueryMap Map<String, Object> paramMap);

    /**
     * 点赞
     */
    @GET("/api/dalvodor/strategy/praise")
    Observable<ServerBaseResponse<PraiseResponse>> praise(@QueryMap Map<String, Object> paramMap);
    /**
     * 返回可显示的楼盘类型
     */
    @GET("/api/dalvodor/product/productMatching")
    Observable<ServerBaseResponse<Integer>> productInfoType(@QueryMap Map<String, Object> paramMap);
    /**
     * 楼盘详情
     */
    @GET("/api/dalvodor/product/info")
    Observable<ServerBaseResponse<HouseDetailResponse>> productInfo(@QueryMap Map<String, Object> paramMap);

    /**
     * 意见反馈
     */
    @POST("/v5.0/user/suggest")
    Observable<ServerBaseResponse<Object>> userSuggest(@Body Map<String, Object> map);
    /**
     * 获取用户信息
     */
    @GET("/api/v6.0/user/info")
    Observable<ServerBaseResponse<UserInfo>> userInfo(@QueryMap Map<String, Object> paramMap);
    /**
     * 更新用户信息
     */
    @POST("/v5.0/user/update-basic-info")
    Observable<ServerBaseResponse<UserInfo>> updateUserInfo(@Body Map<String, Object> map);

    /**
     * 重置头像
     */
    @Multipart
    @POST("/v5.0/user/photo")
    Observable<ServerBaseResponse<UserInfo>> updateUserIcon(@Part MultipartBody.Part file);

    /**
     * 绑定微信
     */
    @POST("/v5.0/wechat/bind-user")
    Observable<ServerBaseResponse<LoginResponse>> binduser(@Body LoginRequest request);

    /**
     * 房产资讯
     */
    @GET("/api/dalvodor/home/product-titles")
    Observable<ServerBaseResponse<List<String>>> getIndexProductTitle(@QueryMap Map<String, Object> paramMap);
    /**
     * 判断手机号是否注册
     */
    @GET("/v5.0/user/check")
    Observable<ServerBaseResponse<Map<String, Object>>> userCheck(@QueryMap Map<String, Object> paramMap);
    /**
     * 获取Verify
     */
    @POST("/api/v3.6/user/phone/captcha")
    Observable<ServerBaseResponse<OrderDialog.CodeResponse>> getCode(@QueryMap Map<String, Object> paramMap);
    /**
     * 获取楼盘列表（筛选条件）
     */
    @GET("/api/dalvodor/product/filters")
    Observable<ServerBaseResponse<HouseSearchOptionResponse>> productFilter(@QueryMap Map<String, Object> paramMap);

    /**
     * 微信登录
     */
    @POST("/api/v6.0/wechat/login")
    Observable<ServerBaseResponse<LoginResponse>> wxLogin(@Body Map<String, String> map);


    /**
     * 搜索策略 new
     */
    @GET("/api/v6.0/search/info1")
    Observable<ServerBaseResponse<SearchResultResponse>> searchStrategy_new(@QueryMap Map<String, Object> paramMap);

    /**
     * 楼盘搜索 new
     */
    @GET("/api/v6.0/search/info2")
    Observable<ServerBaseResponse<SearchResponse>> searchResult(@QueryMap Map<String, Object> paramMap);

    /**
     * 搜索策略首页 new
     */
    @GET("/api/v6.0/search/index1")
    Observable<ServerBaseResponse<StrateSearchIndex>> strateSearchIndex(@QueryMap Map<String, Object> paramMap);


    /**
     * 楼盘搜索首页 new
     */
    @GET("/api/v6.0/search/index2")
    Observable<ServerBaseResponse<StrateSearchIndex>> strateSearchIndex2(@QueryMap Map<String, Object> paramMap);

    /**
     * 头条文章
     */
    @GET("/forestage/v1.0/questions-and-answers-house/strategy-lists")
    Observable<ServerBaseResponse<StrategyResponse>> getStrategyRecommend(@QueryMap Map<String, Object> paramMap);
    /**
     * 专题详情
     */
    @GET("/api/dalvodor/special-collection/info")
    Observable<ServerBaseResponse<SpecialInfoResponse>> specialCollection(@QueryMap Map<String, Object> paramMap);

    /**
     * 单个专题详情
     */
    @GET("/api/dalvodor/special-collection/info")
    Observable<ServerBaseResponse<SpecialInfoNewResponse>> singleSpecialCollection(@QueryMap Map<String, Object> paramMap);

    /**
     * 楼盘开盘信息
     */
     @GET("/api/v6.1/dynamic-opening/info")
     Observable<ServerBaseResponse<OpenProductResponse>> openProductList(@QueryMap Map<String, Object> paramMap);
    /**
     * 策略详情
     */
     @Deprecated
     @GET("/api/v6.11/strategy/info")
     Observable<ServerBaseResponse<StrategyInfoResponse>> strategyInfo(@QueryMap Map<String, Object> paramMap);
     /**
     * 找房匹配
     */
     @GET("/api/v6.1/find-house/matching")
     Observable<ServerBaseResponse<FindHouseBean>> findm();


    /**
     * 新首页基本信息
     */
    @GET("/forestage/v3.0/home/info")
    Observable<ServerBaseResponse<HomeInfoNewResponse>> getInfo();
    /**
     * 问答点赞
     */
    @GET("/api/v6.1/questions-and-answers-house/praise")
    Observable<ServerBaseResponse<QuestionResponse>> answersPraise(@QueryMap Map<String, Object> paramMap);

    /**
     * Sends its parameters as a GET query string and decodes the payload as QuestionResponse, the
     * same type answersPraise uses.
     */
    @GET("/api/v6.1/stats/add")
    Observable<ServerBaseResponse<QuestionResponse>> statsAdd(@QueryMap Map<String, Object> paramMap);

    /**
     * Takes no parameters, so the request carries only what the Retrofit client adds to every
     * call. It decodes the same FindHouseBean type as findm, which calls a different path.
     */
    @GET("/api/v6.1/product/find-house")
    Observable<ServerBaseResponse<FindHouseBean>> productFindHouse();

    /**
     * Shares ProductListResponse with listRecommendProduct, so a change to that model affects both
     * calls.
     */
    @GET("/api/v6.0/product/lists")
    Observable<ServerBaseResponse<ProductListResponse>> listProduct(@QueryMap Map<String, Object> paramMap);

    /**
     * Decodes a List<NewItem>, the same element type as productNews on the /v5.0 path.
     */
    @GET("/forestage/v1.0/product-news/list")
    Observable<ServerBaseResponse<List<NewItem>>> productNewsLists(@QueryMap Map<String, Object> paramMap);

    /**
     * The share details come back as ShareInfoResponse from the /forestage share path, driven
     * entirely by the query map.
     */
    @GET("/forestage/v1.0/share/info")
    Observable<ServerBaseResponse<ShareInfoResponse>> getShareInfo(@QueryMap Map<String, Object> paramMap);

    /**
     * Calls the /forestage special-collection path, not the /api one that specialCollection and
     * singleSpecialCollection share, and decodes SpaceCollectionResponse.
     */
    @GET("/forestage/v1.0/special-collection/info")
    Observable<ServerBaseResponse<SpaceCollectionResponse>> spaceInfo(@QueryMap Map<String, Object> paramMap);

    /**
     * Uses the same QuestionResponse payload as answersPraise and statsAdd, while questionDetail
     * decodes only its nested QuestionItem.
     */
    @GET("/forestage/v1.0/questions-and-answers-house/lists")
    Observable<ServerBaseResponse<QuestionResponse>> questionsList(@QueryMap Map<String, Object> paramMap);

    /**
     * Unlike the other query-map calls, this one takes Map<String, String>, so the caller must
     * convert numbers and other values to strings before the call.
     */
    @GET("/api/dalvodor/find-house/matching-product")
    Observable<ServerBaseResponse<MatchProductResponse>> matchingProduct(@QueryMap Map<String, String> paramMap);

    @Headers("Accept:application/json")
    @POST("/forestage/v1.0/login/one-click-login")
    Observable<ServerBaseResponse<LoginNewResponse>> newOneClickLogin(@Body LoginOnceRequest request);

    /**
     * Decodes FistOrderConfirmResponse from the query-map GET. No other method here returns that
     * type.
     */
    @GET("/forestage/v1.0/order/first-popup")
    Observable<ServerBaseResponse<FistOrderConfirmResponse>> firstPopup(@QueryMap Map<String, Object> paramMap);

    /**
     * Sends the map as a serialized request body, while addOrderNew sends its map as form fields.
     */
    @Headers("Accept:application/json")
    @POST("/forestage/v1.0/order/create")
    Observable<ServerBaseResponse<LoginNewResponse>>orderCreate(@Body Map<String,Object> map);

    @FormUrlEncoded
    @POST("/forestage/v1.0/subscribe/operate-create")
    Observable<ServerBaseResponse<LoginNewResponse>> addOrderNew(@FieldMap Map<String,Object> map);

    /**
     * Shares the LoginCaptchaRequest body type with captchaLogin, so a field added to that class
     * is sent by both calls.
     */
    @Headers("Accept:application/json")
    @POST("/forestage/v1.0/captcha/send")
    Observable<ServerBaseResponse<LoginNewResponse>> captchaSend(@Body LoginCaptchaRequest request);

    /**
     * Returns LoginNewResponse, the payload type also used by newOneClickLogin, orderCreate,
     * addOrderNew, captchaSend and orderDescNew.
     */
    @Headers("Accept:application/json")
    @POST("/forestage/v1.0/login/captcha-login")
    Observable<ServerBaseResponse<LoginNewResponse>> captchaLogin(@Body LoginCaptchaRequest request);

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's path, unlike
     * the slash-prefixed paths that resolve from the host root. The map is form-encoded as in
     * addOrderNew.
     */
    @FormUrlEncoded
    @POST("forestage/v1.0/push/add-subscribe")
    Observable<ServerBaseResponse<Object>> addSubscribe(@FieldMap Map<String,Object> map);

    /**
     * floorInfo and floorList are marked deprecated. This call and floorListNew use the /forestage
     * floor paths and decode the models from the floor package.
     */
    @GET("/forestage/v1.0/floor/info")
    Observable<ServerBaseResponse<FloorDetailNewModel>> floorInfoNew(@QueryMap Map<String, Object> paramMap);

    /**
     * Returns FloorNewListModel for the query map; paging and filters depend entirely on the keys
     * the caller puts in it.
     */
    @GET("/forestage/v1.0/floor/list")
    Observable<ServerBaseResponse<FloorNewListModel>> floorListNew(@QueryMap Map<String, Object> paramMap);


    /**
     * Uses the /v5.0 path and the same List<NewItem> result as productNewsLists.
     */
    @GET("/v5.0/product/news")
    Observable<ServerBaseResponse<List<NewItem>>> productNews(@QueryMap Map<String, Object> paramMap);

    /**
     * Decodes a list of SpecialState, while productSpecialSuiteLists on the /forestage v2.0 path
     * decodes DetailSaleSuiteInfo.SpecialSuiteDetail items.
     */
    @GET("/v5.0/special-suite/lists")
    Observable<ServerBaseResponse<List<SpecialState>>> specialSuiteList(@QueryMap Map<String, Object> paramMap);

    /**
     * The payload is typed Object, so the converter builds a generic structure and callers must
     * inspect or cast it themselves.
     */
    @GET("/v5.0/product/simple-info")
    Observable<ServerBaseResponse<Object>> productSimpleInfo(@QueryMap Map<String, Object> paramMap);

    /**
     * Although the call is a GET, its payload is decoded as LoginResponse, like addOrder and
     * login.
     */
    @GET("/v5.0/product/grab-exclusive")
    Observable<ServerBaseResponse<LoginResponse>> productExclusive(@QueryMap Map<String, Object> paramMap);

    /**
     * orderDesc decodes LoginResponse from an /api path, while orderDescNew below decodes
     * LoginNewResponse from a /forestage path. Each caller must match the response type of the
     * method it calls.
     */
    @GET("/api/v6.12/subscribe/description")
    Observable<ServerBaseResponse<LoginResponse>> orderDesc(@QueryMap Map<String, Object> paramMap);

    @GET("/forestage/v1.0/subscribe/describe")
    Observable<ServerBaseResponse<LoginNewResponse>> orderDescNew(@QueryMap Map<String, Object> paramMap);

    /**
     * Decodes QuestionHotResponse, a different type from the QuestionResponse used by
     * questionsList.
     */
    @GET("/api/v6.12/questions-and-answers-house/hot-lists")
    Observable<ServerBaseResponse<QuestionHotResponse>> hotQuestionsList(@QueryMap Map<String, Object> paramMap);

    /**
     * Returns a single QuestionResponse.QuestionItem, the element type nested in the list
     * responses, not the whole list wrapper.
     */
    @GET("/forestage/v1.0/questions-and-answers-house/info")
    Observable<ServerBaseResponse<QuestionResponse.QuestionItem>> questionDetail(@QueryMap Map<String, Object> paramMap);

    @GET("/forestage/v1.0/questions-and-answers-house/product-lists")
    Observable<ServerBaseResponse<ProductListResponse>> listRecommendProduct(@QueryMap Map<String, Object> paramMap);

    /**
     * Strategy calls on the /forestage v2.0 paths, each driven only by its query map and each
     * decoding its own strategy model.
     */
    @GET("/forestage/v2.0/strategy/list")
    Observable<ServerBaseResponse<StrategyListResponse>> getStrategy(@QueryMap Map<String, Object> paramMap);

    /**
     * strategyInfo on /api is marked deprecated. This call decodes StrategyInfoNewResponse instead
     * of StrategyInfoResponse.
     */
    @GET("/forestage/v2.0/strategy/info")
    Observable<ServerBaseResponse<StrategyInfoNewResponse>> strategyInfoNew(@QueryMap Map<String, Object> paramMap);

    @GET("/forestage/v2.0/strategy/recommend")
    Observable<ServerBaseResponse<StrategyInfoNewRecommendResponse>> strategyRecommend(@QueryMap Map<String, Object> paramMap);

    /**
     * getStrategyChannel and getStrategyChannelHome both decode List<StrategyTypeResponse> but
     * call different paths.
     */
    @GET("/forestage/v2.0/strategy/type-list")
    Observable<ServerBaseResponse<List<StrategyTypeResponse>>> getStrategyChannel(@QueryMap Map<String, Object> paramMap);

    @GET("/forestage/v2.0/special-suite/list")
    Observable<ServerBaseResponse<List<DetailSaleSuiteInfo.SpecialSuiteDetail>>> productSpecialSuiteLists(@QueryMap Map<String, Object> paramMap);

    @GET("/forestage/v2.0/strategy/home-type-list")
    Observable<ServerBaseResponse<List<StrategyTypeResponse>>> getStrategyChannelHome(@QueryMap Map<String, Object> paramMap);

    /**
     * The product detail page data is split across productDetailNew, productDetailNewMore and
     * productRecommendLists, each a separate request with its own payload type.
     */
    @GET("/forestage/v2.0/product/info")
    Observable<ServerBaseResponse<HouseDetailNewResponse>> productDetailNew(@QueryMap Map<String, Object> paramMap);

    /**
     * Decodes a list of DetailAttrInfo, an extra attribute set fetched separately from the main
     * detail response.
     */
    @GET("/forestage/v2.0/product/more")
    Observable<ServerBaseResponse<List<DetailAttrInfo>>> productDetailNewMore(@QueryMap Map<String, Object> paramMap);

    @GET("/forestage/v2.0/product/recommend-list")
    Observable<ServerBaseResponse<List<HouseInfoNew>>> productRecommendLists(@QueryMap Map<String, Object> paramMap);

    /**
     * The professor calls all use /forestage v2.0 paths. Their payloads come from the bigv model
     * package, apart from the Object and Integer results.
     */
    @GET("/forestage/v2.0/professor/home")
    Observable<ServerBaseResponse<ProfessorIndexModel>> professorHome(@QueryMap Map<String, Object> paramMap);

    @GET("/forestage/v2.0/professor/label-list")
    Observable<ServerBaseResponse<List<ProfessorLabelModel>>> professorLabelList(@QueryMap Map<String, Object> paramMap);

    @GET("/forestage/v2.0/professor/professor-list")
    Observable<ServerBaseResponse<ProfessorSpecialModel>> professorList(@QueryMap Map<String, Object> paramMap);

    /**
     * Calls the same professor/detail path as videoDetail but decodes
     * ProfessorHotModel.ProfessorHotDetail, so one response body can be read through either model.
     */
    @GET("/forestage/v2.0/professor/detail")
    Observable<ServerBaseResponse<ProfessorHotModel.ProfessorHotDetail>> professorVideoDetail(@QueryMap Map<String, Object> paramMap);

    @GET("/forestage/v2.0/professor/video-list")
    Observable<ServerBaseResponse<ProfessorHotModel>> professorVideoList(@QueryMap Map<String, Object> paramMap);

    @GET("/forestage/v2.0/professor/professor-home")
    Observable<ServerBaseResponse<ProfessorSpecialModel.ProfessorDetail>> professorInfo(@QueryMap Map<String, Object> paramMap);

    /**
     * The payload is typed Object, so the caller gets only the ServerBaseResponse wrapper fields
     * in typed form.
     */
    @GET("/forestage/v2.0/professor/consult")
    Observable<ServerBaseResponse<Object>> professorConsult(@QueryMap Map<String, Object> paramMap);

    /**
     * Same path as professorVideoDetail, decoded here as VideoModel.
     */
    @GET("/forestage/v2.0/professor/detail")
    Observable<ServerBaseResponse<VideoModel>> videoDetail(@QueryMap Map<String, Object> paramMap);

    /**
     * professorPraise and professorCancelPraise both decode a bare Integer payload, and each call
     * is a GET driven by its query map.
     */
    @GET("/forestage/v2.0/professor/praise")
    Observable<ServerBaseResponse<Integer>> professorPraise(@QueryMap Map<String, Object> paramMap);

    @GET("/forestage/v2.0/professor/cancel-praise")
    Observable<ServerBaseResponse<Integer>> professorCancelPraise(@QueryMap Map<String, Object> paramMap);

    /**
     * Takes no parameters and returns HouseFindConfigResponse from the /api v6.12 path.
     */
    @GET("/api/v6.12/find-house/conf")
    Observable<ServerBaseResponse<HouseFindConfigResponse>> getFindHouseConf();
}
