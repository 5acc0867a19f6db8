/*
 * Wraps each backend call in a static method that picks one of two API handles from
 * RetrofitManager (getApiUrl or getMApiUrl) and calls the matching service method with the
 * caller's map or request object. It then applies the transformer that
 * ServerHelper.observableIO2Main builds from the activity, and subscribes the caller's
 * ServerBaseObserver. No method returns a value or keeps state, so results and errors reach the
 * caller only through the observer. Four methods write fixed keys into the caller's map before
 * sending: getStrategy, getStrategyChannel, getStrategyChannelHome and getCode.
 */
package com.dalvodor.m.utilities;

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
import com.dalvodor.m.utilities.Server.RetrofitManager;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.Server.ServerHelper;
import com.dalvodor.m.view.order.OrderDialog;
import com.trello.rxlifecycle4.components.RxActivity;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.QueryMap;

/**
 * Has no fields and no instance logic; every member is a static pass-through with the same
 * compose-then-subscribe chain. Adding an endpoint means declaring the service method on the right
 * API handle and adding a wrapper here that repeats that chain.
 */
public class RequestUtils {
    /**
     * Takes no request parameters; the observer receives whatever List<CityInfo> the getApiUrl
     * handle's getRegion call emits.
     */
    public static void getRegion(RxActivity activity, ServerBaseObserver<List<CityInfo>> observer) {
        // compose is applied before subscribe so the observer sees the transformed stream rather
        // than the raw service observable; subscribe is the step that starts the chain, so without
        // it nothing is sent.
        RetrofitManager.getApiUrl().getRegion()
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Delegates to the service method getInfo, not one named getHomeInfo, and expects
     * HomeInfoNewResponse; productBanner further down yields the different HomeInfoResponse type.
     */
    public static void getHomeInfo(RxActivity activity, ServerBaseObserver<HomeInfoNewResponse> observer) {
        RetrofitManager.getApiUrl().getInfo()
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Yields the same FindHouseBean type as productFindHouse, but through the service method
     * findm; both take no parameters and both use the getApiUrl handle.
     */
    public static void findm(RxActivity activity, ServerBaseObserver<FindHouseBean> observer) {
        RetrofitManager.getApiUrl().findm()
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * The caller's map is forwarded unchanged, and the observer receives a plain list of strings
     * rather than a model class.
     */
    public static void getIndexProductTitle(RxActivity activity, Map<String, Object> params, ServerBaseObserver<List<String>> observer) {
        RetrofitManager.getApiUrl().getIndexProductTitle(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * Before sending, fills in the ad parameter on the caller's own map, so the map object is
     * changed after the call returns.
     */
    public static void getStrategy(RxActivity activity, Map<String, Object> params, ServerBaseObserver<StrategyListResponse> observer) {
        // Overwrites any ad value the caller set with 0; params must be non-null and mutable, e.g.
        // a map from Map.of throws UnsupportedOperationException here and no request is made.
        params.put("ad", 0);
        // Runs after the put above, so the request always carries ad=0 alongside the caller's
        // other keys.
        RetrofitManager.getApiUrl().getStrategy(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * Unlike getStrategy, this goes through the getMApiUrl handle and adds no ad key, so its
     * params are sent exactly as the caller built them.
     */
    public static void getStrategyRecommend(RxActivity activity, Map<String, Object> params, ServerBaseObserver<StrategyResponse> observer) {
        RetrofitManager.getMApiUrl().getStrategyRecommend(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Same ad=0 write as getStrategy, on the caller's map; a caller reusing one map for several
     * requests will find ad set to 0 afterwards.
     */
    public static void getStrategyChannel(RxActivity activity, Map<String, Object> params, ServerBaseObserver<List<StrategyTypeResponse>> observer) {
        params.put("ad", 0);
        RetrofitManager.getApiUrl().getStrategyChannel(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Same ad=0 write and the same List<StrategyTypeResponse> result as getStrategyChannel,
     * differing only in the service method it calls.
     */
    public static void getStrategyChannelHome(RxActivity activity, Map<String, Object> params, ServerBaseObserver<List<StrategyTypeResponse>> observer) {
        params.put("ad", 0);
        RetrofitManager.getApiUrl().getStrategyChannelHome(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Marked deprecated; strategyInfoNew near the end of this class calls strategyInfoNew on the
     * same getApiUrl handle and yields StrategyInfoNewResponse instead of StrategyInfoResponse.
     */
    @Deprecated
    public static void strategyInfo(RxActivity activity, Map<String, Object> params, ServerBaseObserver<StrategyInfoResponse> observer) {
        RetrofitManager.getApiUrl().strategyInfo(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * Yields SpecialInfoResponse; singleSpecialCollection is a separate call on the same handle
     * that yields SpecialInfoNewResponse.
     */
    public static void specialCollection(RxActivity activity, Map<String, Object> params, ServerBaseObserver<SpecialInfoResponse> observer) {
        RetrofitManager.getApiUrl().specialCollection(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * Takes no parameters; the configuration arrives as a HouseFindConfigResponse through the
     * observer.
     */
    public static void getFindHouseConf(RxActivity activity, ServerBaseObserver<HouseFindConfigResponse> observer) {
        RetrofitManager.getApiUrl().getFindHouseConf()
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * The observer type is the nested OrderDialog.CodeResponse, so this call's result model lives
     * inside a view class rather than the model package.
     */
    public static void getCode(RxActivity activity, Map<String, Object> params, ServerBaseObserver<OrderDialog.CodeResponse> observer) {
        // Sets smsType to 1001 on every call, overwriting any smsType the caller put in the map;
        // like the ad write above, params must be non-null and mutable.
        params.put("smsType",1001);
        RetrofitManager.getApiUrl().getCode(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * Takes Map<String, String> rather than Map<String, Object>, so numeric values must be turned
     * into strings before the call; the wrapper name differs from the service method
     * matchingProduct.
     */
    public static void getMatchProduct(RxActivity activity, Map<String, String> params, ServerBaseObserver<MatchProductResponse> observer) {
        RetrofitManager.getApiUrl().matchingProduct(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Sends a HouseMatch3Fragment.OrderRequest1 object as the request instead of a map; addOrder1
     * below sends a map. Both report through a LoginResponse observer.
     */
    public static void addOrder(RxActivity activity, HouseMatch3Fragment.OrderRequest1 orderRequest, ServerBaseObserver<LoginResponse> observer) {
        RetrofitManager.getApiUrl().addOrder(orderRequest)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Map-based counterpart of addOrder, reaching the service method addOrder1 on the same
     * getApiUrl handle.
     */
    public static void addOrder1(RxActivity activity, Map<String, Object> params, ServerBaseObserver<LoginResponse> observer) {
        RetrofitManager.getApiUrl().addOrder1(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }



    /**
     * The LoginRequest type is shared with binduser; both go through getApiUrl and both yield
     * LoginResponse.
     */
    public static void login(RxActivity activity, LoginRequest loginRequest, ServerBaseObserver<LoginResponse> observer) {
        RetrofitManager.getApiUrl().login(loginRequest)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }



    //用户绑定
    public static void binduser(RxActivity activity, LoginRequest loginRequest, ServerBaseObserver<LoginResponse> observer) {
        // Differs from login only in the service method called; the request object and result type
        // are the same.
        RetrofitManager.getApiUrl().binduser(loginRequest)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }


    /**
     * Yields the same UserInfo type as updateUserIcon and updateUserInfo, so one observer class
     * can handle all three.
     */
    public static void userInfo(RxActivity activity, Map<String, Object> params, ServerBaseObserver<UserInfo> observer) {
        RetrofitManager.getApiUrl().userInfo(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * The observer receives a raw Map<String, Object> rather than a model class, so callers read
     * the result by key.
     */
    public static void userCheck(RxActivity activity, Map<String, Object> params, ServerBaseObserver<Map<String, Object>> observer) {
        RetrofitManager.getApiUrl().userCheck(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * Sends one multipart part that the caller builds, including its content type and file data;
     * the reply is parsed as UserInfo.
     */
    public static void updateUserIcon(RxActivity activity, MultipartBody.Part image, ServerBaseObserver<UserInfo> observer) {
        RetrofitManager.getApiUrl().updateUserIcon(image)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * The wrapper name differs from the service method listProduct; listRecommendProduct returns
     * the same ProductListResponse type through getMApiUrl.
     */
    public static void productList(RxActivity activity, Map<String, Object> params, ServerBaseObserver<ProductListResponse> observer) {
        RetrofitManager.getApiUrl().listProduct(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Forwards the map to productFilter and delivers the available options as a
     * HouseSearchOptionResponse.
     */
    public static void productFilter(RxActivity activity, Map<String, Object> params, ServerBaseObserver<HouseSearchOptionResponse> observer) {
        RetrofitManager.getApiUrl().productFilter(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * The reply is parsed as LoginResponse, the same type used by the login and order calls, not a
     * type specific to this request.
     */
    public static void productExclusive(RxActivity activity, Map<String, Object> params, ServerBaseObserver<LoginResponse> observer) {
        RetrofitManager.getApiUrl().productExclusive(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Uses getApiUrl and LoginResponse; orderDescNew further down reaches orderDescNew on
     * getMApiUrl and yields LoginNewResponse.
     */
    public static void orderDesc(RxActivity activity, Map<String, Object> params, ServerBaseObserver<LoginResponse> observer) {
        RetrofitManager.getApiUrl().orderDesc(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Same List<NewItem> result as productNewsLists, but through getApiUrl and the service method
     * productNews.
     */
    public static void productNews(RxActivity activity, Map<String, Object> params, ServerBaseObserver<List<NewItem>> observer) {
        RetrofitManager.getApiUrl().productNews(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * The observer is typed Object, so the payload arrives without a model class and callers must
     * inspect or cast it themselves.
     */
    public static void productSimpleInfo(RxActivity activity, Map<String, Object> params, ServerBaseObserver<Object> observer) {
        RetrofitManager.getApiUrl().productSimpleInfo(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Yields List<SpecialState>; productSpecialSuiteLists is the getMApiUrl call yielding
     * DetailSaleSuiteInfo.SpecialSuiteDetail items instead.
     */
    public static void specialSuiteList(RxActivity activity, Map<String, Object> params, ServerBaseObserver<List<SpecialState>> observer) {
        RetrofitManager.getApiUrl().specialSuiteList(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * Yields HouseDetailResponse via getApiUrl; houseDetailNew reaches productDetailNew on
     * getMApiUrl and yields HouseDetailNewResponse.
     */
    public static void productInfo(RxActivity activity, Map<String, Object> params, ServerBaseObserver<HouseDetailResponse> observer) {
        RetrofitManager.getApiUrl().productInfo(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Marked deprecated; floorListNew below sends the same kind of map to getMApiUrl and yields
     * FloorNewListModel instead of Floor.
     */
    @Deprecated
    public static void floorList(RxActivity activity, Map<String, Object> params, ServerBaseObserver<Floor> observer) {
        RetrofitManager.getApiUrl().floorList(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Handle and result type both differ from floorList, so switching a caller also means
     * switching its observer type.
     */
    public static void floorListNew(RxActivity activity, Map<String, Object> params, ServerBaseObserver<FloorNewListModel> observer) {
        RetrofitManager.getMApiUrl().floorListNew(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Marked deprecated; floorInfoNew below uses getMApiUrl and yields FloorDetailNewModel instead
     * of FloorDetail.
     */
    @Deprecated
    public static void floorInfo(RxActivity activity, Map<String, Object> params, ServerBaseObserver<FloorDetail> observer) {
        RetrofitManager.getApiUrl().floorInfo(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Same params shape as floorInfo, but a different handle and model.
     */
    public static void floorInfoNew(RxActivity activity, Map<String, Object> params, ServerBaseObserver<FloorDetailNewModel> observer) {
        RetrofitManager.getMApiUrl().floorInfoNew(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * Forwards the map unchanged and yields SearchIndexResponse through getApiUrl.
     */
    public static void searchIndex(RxActivity activity, Map<String, Object> params, ServerBaseObserver<SearchIndexResponse> observer) {
        RetrofitManager.getApiUrl().searchIndex(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * Yields SearchResponse, the same type searchResult returns, so one observer class can serve
     * both.
     */
    public static void searchproduct(RxActivity activity, Map<String, Object> params, ServerBaseObserver<SearchResponse> observer) {
        RetrofitManager.getApiUrl().searchproduct(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * strateSearchIndex2 further down yields the same StrateSearchIndex type through a separately
     * named service method.
     */
    public static void strateSearchIndex(RxActivity activity, Map<String, Object> params, ServerBaseObserver<StrateSearchIndex> observer) {
        RetrofitManager.getApiUrl().strateSearchIndex(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * The method and service names are spelled searchStragegy; the observer receives a list, while
     * searchStrategy_new below yields a single SearchResultResponse.
     */
    public static void searchStragegy(RxActivity activity, Map<String, Object> params, ServerBaseObserver<List<SearchStrategyResponse>> observer) {
        RetrofitManager.getApiUrl().searchStragegy(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Separate endpoint from searchStragegy with its own result model.
     */
    public static void searchStrategy_new(RxActivity activity, Map<String, Object> params, ServerBaseObserver<SearchResultResponse> observer) {
        RetrofitManager.getApiUrl().searchStrategy_new(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Wrapper name mapList maps to the lowercase service method maplist, which matters when
     * searching for the service declaration.
     */
    public static void mapList(RxActivity activity, Map<String, Object> params, ServerBaseObserver<List<MapListReponse>> observer) {
        RetrofitManager.getApiUrl().maplist(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Wrapper name mapDetail maps to the lowercase service method mapdetail.
     */
    public static void mapDetail(RxActivity activity, Map<String, Object> params, ServerBaseObserver<MapDetailResponse> observer) {
        RetrofitManager.getApiUrl().mapdetail(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Forwards the map and yields PraiseResponse through getApiUrl.
     */
    public static void praise(RxActivity activity, Map<String, Object> params, ServerBaseObserver<PraiseResponse> observer) {
        RetrofitManager.getApiUrl().praise(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Forwards the map to the service method dynamic and yields ProductDyNamicResponse.
     */
    public static void dynamic(RxActivity activity, Map<String, Object> params, ServerBaseObserver<ProductDyNamicResponse> observer) {
        RetrofitManager.getApiUrl().dynamic(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * The reply is parsed as UserInfo, the same type userInfo returns.
     */
    public static void updateUserInfo(RxActivity activity, Map<String, Object> params, ServerBaseObserver<UserInfo> observer) {
        RetrofitManager.getApiUrl().updateUserInfo(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Observer typed Object; the reply has no model class.
     */
    public static void userSuggest(RxActivity activity, Map<String, Object> params, ServerBaseObserver<Object> observer) {
        RetrofitManager.getApiUrl().userSuggest(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * Like getMatchProduct, takes Map<String, String>, so every value must already be a string;
     * the reply is LoginResponse as with login.
     */
    public static void wxLogin(RxActivity activity, Map<String, String> params, ServerBaseObserver<LoginResponse> observer) {
        RetrofitManager.getApiUrl().wxLogin(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Forwards the map and yields MyFollowResponse through getApiUrl.
     */
    public static void myFollow(RxActivity activity, Map<String, Object> params, ServerBaseObserver<MyFollowResponse> observer) {
        RetrofitManager.getApiUrl().myFollow(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Forwards the map and yields CheckResponse through getApiUrl.
     */
    public static void appInfo(RxActivity activity, Map<String, Object> params, ServerBaseObserver<CheckResponse> observer) {
        RetrofitManager.getApiUrl().appInfo(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Same StrateSearchIndex result type as strateSearchIndex, reached through the service method
     * strateSearchIndex2.
     */
    public static void strateSearchIndex2(RxActivity activity, Map<String, Object> params, ServerBaseObserver<StrateSearchIndex> observer) {
        RetrofitManager.getApiUrl().strateSearchIndex2(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Shares the SearchResponse type with searchproduct but calls searchResult.
     */
    public static void searchResult(RxActivity activity, Map<String, Object> params, ServerBaseObserver<SearchResponse> observer) {
        RetrofitManager.getApiUrl().searchResult(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Wrapper name xiaoneng maps to the service method spelled xiaoNeng and yields XiaoNengInfo.
     */
    public static void xiaoneng(RxActivity activity, Map<String, Object> params, ServerBaseObserver<XiaoNengInfo> observer) {
        RetrofitManager.getApiUrl().xiaoNeng(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * 问答列表
     */
    public static void questionsList(RxActivity activity, Map<String, Object> params, ServerBaseObserver<QuestionResponse> observer) {
        // Uses getMApiUrl, while hotQuestionsList, answersPraise and statsAdd below use getApiUrl;
        // questionDetail also uses getMApiUrl.
        RetrofitManager.getMApiUrl().questionsList(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * Yields QuestionHotResponse through getApiUrl.
     */
    public static void hotQuestionsList(RxActivity activity, Map<String, Object> params, ServerBaseObserver<QuestionHotResponse> observer) {
        RetrofitManager.getApiUrl().hotQuestionsList(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * The reply is parsed as QuestionResponse, the same type the questions list uses.
     */
    public static void answersPraise(RxActivity activity, Map<String, Object> params, ServerBaseObserver<QuestionResponse> observer) {
        RetrofitManager.getApiUrl().answersPraise(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Also typed QuestionResponse, like answersPraise, even though it calls a separately named
     * service method.
     */
    public static void statsAdd(RxActivity activity, Map<String, Object> params, ServerBaseObserver<QuestionResponse> observer) {
        RetrofitManager.getApiUrl().statsAdd(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * The observer receives a single nested QuestionResponse.QuestionItem rather than a whole
     * QuestionResponse.
     */
    public static void questionDetail(RxActivity activity, Map<String, Object> params, ServerBaseObserver<QuestionResponse.QuestionItem> observer) {
        RetrofitManager.getMApiUrl().questionDetail(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Forwards the map and yields OpenProductResponse through getApiUrl.
     */
    public static void openProductList(RxActivity activity, Map<String, Object> params, ServerBaseObserver<OpenProductResponse> observer) {
        RetrofitManager.getApiUrl().openProductList(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * The result is delivered as a boxed Integer rather than a model object.
     */
    public static void productInfoType(RxActivity activity, Map<String, Object> params, ServerBaseObserver<Integer> observer) {
        RetrofitManager.getApiUrl().productInfoType(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Same ProductListResponse type as productList, but through getMApiUrl.
     */
    public static void listRecommendProduct(RxActivity activity, Map<String, Object> params, ServerBaseObserver<ProductListResponse> observer) {
        RetrofitManager.getMApiUrl().listRecommendProduct(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * No params; same FindHouseBean type as findm.
     */
    public static void productFindHouse(RxActivity activity,  ServerBaseObserver<FindHouseBean> observer) {
        RetrofitManager.getApiUrl().productFindHouse()
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Yields HomeInfoResponse, not the HomeInfoNewResponse that getHomeInfo returns.
     */
    public static void productBanner(RxActivity activity,  ServerBaseObserver<HomeInfoResponse> observer) {
        RetrofitManager.getApiUrl().productBanner()
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * First of four getMApiUrl calls that all report through a PushStart observer:
     * pushStartDetail, umengDevice, changCity and appPoint.
     */
    public static void pushStartDetail(RxActivity activity,  Map<String, Object> params,ServerBaseObserver<PushStart> observer) {
        RetrofitManager.getMApiUrl().pushStartDetail(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Shares the PushStart observer type with pushStartDetail, changCity and appPoint.
     */
    public static void umengDevice(RxActivity activity,  Map<String, Object> params,ServerBaseObserver<PushStart> observer) {
        RetrofitManager.getMApiUrl().umengDevice(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Shares the PushStart observer type and the getMApiUrl handle with the calls around it.
     */
    public static void changCity(RxActivity activity,  Map<String, Object> params ,ServerBaseObserver<PushStart> observer) {
        RetrofitManager.getMApiUrl().changCity(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Last of the four PushStart-typed calls.
     */
    public static void appPoint(RxActivity activity,  Map<String, Object> params ,ServerBaseObserver<PushStart> observer) {
        RetrofitManager.getMApiUrl().appPoint(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Forwards the map to getMApiUrl and yields SpaceCollectionResponse.
     */
    public static void spaceInfo(RxActivity activity,  Map<String, Object> params ,ServerBaseObserver<SpaceCollectionResponse> observer) {
        RetrofitManager.getMApiUrl().spaceInfo(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Wrapper name houseDetailNew maps to the service method productDetailNew.
     */
    public static void houseDetailNew(RxActivity activity,  Map<String, Object> params ,ServerBaseObserver<HouseDetailNewResponse> observer) {
        RetrofitManager.getMApiUrl().productDetailNew(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Maps to productDetailNewMore and yields a list of DetailAttrInfo.
     */
    public static void houseDetailNewMore(RxActivity activity, Map<String, Object> params, ServerBaseObserver<List<DetailAttrInfo>> observer) {
        RetrofitManager.getMApiUrl().productDetailNewMore(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * getMApiUrl counterpart of productNews with the same List<NewItem> result.
     */
    public static void productNewsLists(RxActivity activity, Map<String, Object> params, ServerBaseObserver<List<NewItem>> observer) {
        RetrofitManager.getMApiUrl().productNewsLists(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Yields nested DetailSaleSuiteInfo.SpecialSuiteDetail items.
     */
    public static void productSpecialSuiteLists(RxActivity activity, Map<String, Object> params, ServerBaseObserver<List<DetailSaleSuiteInfo.SpecialSuiteDetail>> observer) {
        RetrofitManager.getMApiUrl().productSpecialSuiteLists(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Yields a list of HouseInfoNew through getMApiUrl.
     */
    public static void productRecommendLists(RxActivity activity, Map<String, Object> params, ServerBaseObserver<List<HouseInfoNew>> observer) {
        RetrofitManager.getMApiUrl().productRecommendLists(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Observer typed Object; no reply model.
     */
    public static void addSubscribe(RxActivity activity, Map<String, Object> params, ServerBaseObserver<Object> observer) {
        RetrofitManager.getMApiUrl().addSubscribe(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Yields LoginNewResponse, the same type orderDescNew, orderCreate and the newer login calls
     * return.
     */
    public static void addOrderNew(RxActivity activity, Map<String, Object> params, ServerBaseObserver<LoginNewResponse> observer) {
        RetrofitManager.getMApiUrl().addOrderNew(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * getMApiUrl counterpart of orderDesc.
     */
    public static void orderDescNew(RxActivity activity, Map<String, Object> params, ServerBaseObserver<LoginNewResponse> observer) {
        RetrofitManager.getMApiUrl().orderDescNew(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Forwards the map and yields ShareInfoResponse through getMApiUrl.
     */
    public static void getShareInfo(RxActivity activity, Map<String, Object> params, ServerBaseObserver<ShareInfoResponse> observer) {
        RetrofitManager.getMApiUrl().getShareInfo(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * 专家首页
     */
    public static void professorHome(RxActivity activity, Map<String, Object> params, ServerBaseObserver<ProfessorIndexModel> observer) {
        // Forwards the map to getMApiUrl and yields ProfessorIndexModel.
        RetrofitManager.getMApiUrl().professorHome(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Paired with professorCancelPraise; both take a map, use getMApiUrl and report a bare
     * Integer.
     */
    public static void professorPraise(RxActivity activity, Map<String, Object> params, ServerBaseObserver<Integer> observer) {
        RetrofitManager.getMApiUrl().professorPraise(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Same shape as professorPraise but calls the cancel service method.
     */
    public static void professorCancelPraise(RxActivity activity, Map<String, Object> params, ServerBaseObserver<Integer> observer) {
        RetrofitManager.getMApiUrl().professorCancelPraise(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Yields VideoModel; professorVideoDetail below yields ProfessorHotModel.ProfessorHotDetail
     * instead.
     */
    public static void videoDetail(RxActivity activity, Map<String, Object> params, ServerBaseObserver<VideoModel> observer) {
        RetrofitManager.getMApiUrl().videoDetail(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    public static void professorList(RxActivity activity, @QueryMap Map<String, Object> params, ServerBaseObserver<ProfessorSpecialModel> observer) {
        RetrofitManager.getMApiUrl().professorList(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Yields a list of ProfessorLabelModel.
     */
    public static void professorLabelList(RxActivity activity, @QueryMap Map<String, Object> params, ServerBaseObserver<List<ProfessorLabelModel>> observer) {
        RetrofitManager.getMApiUrl().professorLabelList(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Yields ProfessorHotModel, whose nested ProfessorHotDetail is what professorVideoDetail
     * returns for one item.
     */
    public static void professorVideoList(RxActivity activity, @QueryMap Map<String, Object> params, ServerBaseObserver<ProfessorHotModel> observer) {
        RetrofitManager.getMApiUrl().professorVideoList(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Yields the nested ProfessorSpecialModel.ProfessorDetail.
     */
    public static void professorInfo(RxActivity activity, @QueryMap Map<String, Object> params, ServerBaseObserver<ProfessorSpecialModel.ProfessorDetail> observer) {
        RetrofitManager.getMApiUrl().professorInfo(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Yields the nested ProfessorHotModel.ProfessorHotDetail.
     */
    public static void professorVideoDetail(RxActivity activity, @QueryMap Map<String, Object> params, ServerBaseObserver<ProfessorHotModel.ProfessorHotDetail> observer) {
        RetrofitManager.getMApiUrl().professorVideoDetail(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Observer typed Object; no reply model.
     */
    public static void professorConsult(RxActivity activity, @QueryMap Map<String, Object> params, ServerBaseObserver<Object> observer) {
        RetrofitManager.getMApiUrl().professorConsult(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Uses getApiUrl, like specialCollection, but yields SpecialInfoNewResponse.
     */
    public static void singleSpecialCollection(RxActivity activity, Map<String, Object> params, ServerBaseObserver<SpecialInfoNewResponse> observer) {
        RetrofitManager.getApiUrl().singleSpecialCollection(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * Sends a LoginOnceRequest object rather than a map and yields LoginNewResponse.
     */
    public static void newOneClickLogin(RxActivity activity, LoginOnceRequest params, ServerBaseObserver<LoginNewResponse> observer) {
        RetrofitManager.getMApiUrl().newOneClickLogin(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * The LoginCaptchaRequest type is shared with captchaLogin; only the service method differs.
     */
    public static void captchaSend(RxActivity activity, LoginCaptchaRequest params, ServerBaseObserver<LoginNewResponse> observer) {
        RetrofitManager.getMApiUrl().captchaSend(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

    /**
     * Same request and result types as captchaSend, so one object type serves both calls.
     */
    public static void captchaLogin(RxActivity activity, LoginCaptchaRequest params, ServerBaseObserver<LoginNewResponse> observer) {
        RetrofitManager.getMApiUrl().captchaLogin(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Yields FistOrderConfirmResponse through getMApiUrl.
     */
    public static void firstPopup(RxActivity activity, Map<String, Object> params, ServerBaseObserver<FistOrderConfirmResponse> observer) {
        RetrofitManager.getMApiUrl().firstPopup(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Yields LoginNewResponse, as addOrderNew does.
     */
    public static void orderCreate(RxActivity activity, Map<String, Object> params, ServerBaseObserver<LoginNewResponse> observer) {
        RetrofitManager.getMApiUrl().orderCreate(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Yields StrategyInfoNewResponse through getApiUrl, unlike the deprecated strategyInfo.
     */
    public static void strategyInfoNew(RxActivity activity, Map<String, Object> params, ServerBaseObserver<StrategyInfoNewResponse> observer) {
        RetrofitManager.getApiUrl().strategyInfoNew(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }
    /**
     * Not the same call as getStrategyRecommend: this one uses getApiUrl and yields
     * StrategyInfoNewRecommendResponse.
     */
    public static void strategyRecommend(RxActivity activity, Map<String, Object> params, ServerBaseObserver<StrategyInfoNewRecommendResponse> observer) {
        RetrofitManager.getApiUrl().strategyRecommend(params)
                .compose(ServerHelper.observableIO2Main(activity))
                .subscribe(observer);
    }

}
