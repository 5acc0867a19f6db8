/*
 * Builds the house-finding questionnaire screen. It loads a filter configuration from the server,
 * inflates one input block per entry of the configured order into a flow layout, and on search
 * collects every block's answers into a request that is serialized to JSON and handed to the order
 * flow. Quick login and OrderProcessor share one DetailBottomVH.Config, whose success action opens
 * the match result page with that JSON. City events from EventBus reload the form, and a share
 * icon appears only after share info arrives.
 */
package com.dalvodor.m.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalvodor.m.MNEApplication;
import com.dalvodor.m.R;
import com.dalvodor.m.activity.FragmentActivity;
import com.dalvodor.m.activity.H5Activity;
import com.dalvodor.m.activity.HomeActivity;
import com.dalvodor.m.activity.quicklogin.QuickLoginUiConfig;
import com.dalvodor.m.base.BaseFragment;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.event.CityEvent;
import com.dalvodor.m.holder.DetailBottomVH;
import com.dalvodor.m.holder.find.FindVH;
import com.dalvodor.m.holder.find.FindVHCheck;
import com.dalvodor.m.holder.find.FindVHPrice;
import com.dalvodor.m.holder.find.FindVHRegion;
import com.dalvodor.m.holder.order.OrderProcessor;
import com.dalvodor.m.model.HouseFindConfigResponse;
import com.dalvodor.m.model.newproduct.ShareInfoResponse;
import com.dalvodor.m.model.request.OrderRequest;
import com.dalvodor.m.model.share.ShareType;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.ShareUtils;
import com.dalvodor.m.utilities.Utils;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.EmptyView;
import com.dalvodor.m.view.RoundButton;
import com.dalvodor.m.view.VScrollView;
import com.dalvodor.m.view.home.FlowLayout;
import com.netease.nis.quicklogin.QuickLogin;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HouseMatch3Fragment extends BaseFragment implements FlowLayout.OnCheckedChangeListener {
    public ImageView ivHeader;
    public FlowLayout fl;
    public String city;

    public TextView tvCity;
    /**
     * Flat request fields sent with the order; onClick fills hexinxuqiu, demandarea,
     * purchasebudget, purchaseregion and xxooxxoo, plus the inherited has_login and online_type.
     */
    public static class OrderRequest1 extends  OrderRequest{
        public String guid;
        public String firstpay ;
        public String housetype;
        public String buyuse;
        public String hexinxuqiu;
        public String demandarea;
        public String purchasebudget;
        public String purchaseregion;
        public String xuqiufangxing;
        public String xxooxxoo;
    }
    public OrderRequest1 request = new OrderRequest1();
    /**
     * Shared with OrderProcessor and the quick-login callback; onClick puts the serialized filters
     * into its orderMap and sets its success action.
     */
    public DetailBottomVH.Config config = new DetailBottomVH.Config();
    public interface MatchCallback {
        void setField(String type, String value);
    }
    public static class DefaultMatchCallback implements MatchCallback {
        @Override
        public void setField(String type, String value) {

        }
    }
    /**
     * Writes any value it receives into request.purchaseregion, whatever type is passed.
     */
    DefaultMatchCallback callback = new DefaultMatchCallback() {
        public void setField(String type, String value) {
            request.purchaseregion = value;
        }
    };

    @Override
    protected void initHeaderView(){
        // The left view ends up visible only when a source code was supplied in pagefrom;
        // initContentView may hide it again inside HomeActivity.
        super.initHeaderView();
        mTitleLeftView.setVisibility(View.GONE);
        if(pagefrom == null){
            mTitleLeftView.setVisibility(View.GONE);
        }else{
            mTitleLeftView.setVisibility(View.VISIBLE);
        }
        setTitle("帮我找房");
    }
    protected ImageView mShare ;
    /**
     * Padding is 10dp on three sides and 20 raw pixels on the right. This is called only from the
     * share-info success path, so the icon never appears if that request fails.
     */
    public void addShareView() {
        int size = AppUtils.dp2px(getBaseActivity(), 10);
        mShare = createRightIcon(R.mipmap.icon_header_share_black, true);
        mShare.setPadding(size, size, 20, size);
    }
    /**
     * Order matters: loginHelper must be read from the application before OrderProcessor is built,
     * because it is passed in. The dialog callback uses orderProcessor only later, after this
     * method has assigned it.
     */
    public void initQuickLogin() {
        config.attachActivity(getBaseActivity());
        config.attachFragment(this);
        config.postAttach();
        loginHelper = ((MNEApplication) getBaseActivity().getApplication()).quickLogin;
        // When the quick-login dialog completes, it closes the login activity and resumes the
        // pending order with config.
        loginHelper.setUnifyUiConfig(QuickLoginUiConfig.getDialogUiConfig(getBaseActivity(), () -> {
            loginHelper.quitActivity();
            Log.i("dsfsafsd2", "dsafs");

            orderProcessor.preShowOrder(config);
        }));
        orderProcessor = new OrderProcessor(getBaseActivity(), loginHelper, getContext());
    }
    @Override
    protected void initContentView(View contentView) {
        // Registers with EventBus here; onDestroyView unregisters, so the pair must stay in these
        // two callbacks.
        super.initContentView(contentView);
        ivHeader = contentView.findViewById(R.id.iv_head);

        city = DalvodorConfig.getCurrentCity();

        mTvFooterTitle = contentView.findViewById(R.id.tv_footer_title);
        mBtnSearch = contentView.findViewById(R.id.btn_search);
        setTitle(TextUtils.isEmpty(mTitle) ? "帮我找房" : mTitle);
        setOnClickListener(mBtnSearch, ivHeader);
        // Inside HomeActivity the left header view is made INVISIBLE rather than GONE, so it still
        // takes its space.
        if (getActivity() instanceof HomeActivity) {
            mTitleLeftView.setVisibility(View.INVISIBLE);
        }
        initQuickLogin();

        fl = (FlowLayout) contentView.findViewById(R.id.fl);
        tvCity= (TextView) contentView.findViewById(R.id.tv_city);
        tvCity.setText(DalvodorConfig.getCurrentCity());
        svContent  = (VScrollView) contentView.findViewById(R.id.sv_content);
        mEmptyView = (EmptyView) contentView.findViewById(R.id.empty);
        EventBus.getDefault().register(this);
        getShareInfo();
    }

    /**
     * Requests share data for the house-match type. On success it stores the response and adds the
     * share icon; failures are ignored and leave no icon.
     */
    public void getShareInfo(){
        Map<String, Object> params = new HashMap<>();
        params.put("onlineType", ShareType.HOUSE_MATCH.getValue());
        RequestUtils.getShareInfo(getBaseActivity(), params, new ServerBaseObserver<ShareInfoResponse>() {
            @Override
            public void onSuccess(ShareInfoResponse response) {
                addShareView();
                shareInfoResponse = response;
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {

            }
        });
    }
    @Override
    protected void initData() {
        super.initData();
        load(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        DalvodorConfig.getCurrentCity();

    }


    /**
     * Refreshes the city label and the city field, then fetches the filter config. The response's
     * sort list drives both the order of blocks in fl and the findVHs array, so findVHs[i] belongs
     * to the i-th sort entry.
     */
    protected void load(boolean isResult) {
        tvCity.setText(DalvodorConfig.getCurrentCity());
        city = DalvodorConfig.getCurrentCity();
        RequestUtils.getFindHouseConf(getBaseActivity(), new ServerBaseObserver<HouseFindConfigResponse>() {
            @Override
            public void onSuccess(HouseFindConfigResponse response) {
                if (response != null) {
                    responseInfo = response;
                    // The banner image shows only when the banner has a non-blank link, since
                    // tapping it opens that link.
                    if(response.banner != null && StringUtils.isNotBlank(response.banner.link)) {
                        V3Utils.showImage(ivHeader, response.banner.image);
                        ivHeader.setVisibility(View.VISIBLE);
                    }else{
                        ivHeader.setVisibility(View.GONE);
                    }
                    // Clearing first keeps a reload, for example after a city change, from adding
                    // a second copy of the blocks.
                    fl.removeAllViews();
                    LayoutInflater from = LayoutInflater.from(getContext());
                    List<String> sort = response.sort;
                    if (sort != null && sort.size() > 0) {
                        findVHs = new FindVH[sort.size()];
                        for (int i = 0; i < findVHs.length; i++) {
                            View view;
                            // "price" and "region" get dedicated holders kept in vhPrice and
                            // vhRegion, and region also needs the current city; every other key is
                            // looked up as a field in response.config.
                            if ("price".equals(sort.get(i))) {
                                view = from.inflate(R.layout.house_match_include_price, fl, false);
                                vhPrice = new FindVHPrice(view);
                                vhPrice.setConfig(response.config.price);
                                findVHs[i] = vhPrice;
                            } else if ("region".equals(sort.get(i))) {
                                view = from.inflate(R.layout.house_match_include_region, fl, false);
                                vhRegion = new FindVHRegion(view);
                                vhRegion.setCity(city);
                                vhRegion.setConfig(response.config.region);
                                findVHs[i] = vhRegion;
                            } else {
                                HouseFindConfigResponse.ConfigItem configItem = response.config.getByField(sort.get(i));
                                // An unknown field skips the block and leaves findVHs[i] null,
                                // which is why onClick checks each entry. Example: sort [price, x,
                                // region] with no config for x gives an array of three with slot 1
                                // null, and two blocks in fl.
                                if (configItem == null) continue;
                                view = from.inflate(R.layout.house_match_include_check, fl, false);
                                FindVHCheck vhCheck = new FindVHCheck(view);
                                vhCheck.setConfig(configItem);
                                findVHs[i] = vhCheck;
                            }
                            fl.addView(view);
                        }
                    }
                    mEmptyView.setVisibility(View.GONE);
                    svContent.setVisibility(View.VISIBLE);
                } else {
                    svContent.setVisibility(View.GONE);
                    mEmptyView.showErrorLayout(null);
                    mEmptyView.setVisibility(View.VISIBLE);
                    mEmptyView.findViewById(R.id.ptr_empty_layout_empty).setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
                    mEmptyView.findViewById(R.id.ptr_empty_layout_error).setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
                    mEmptyView.findViewById(R.id.ptr_empty_tv_error_retry).setClickable(true);
                    mEmptyView.findViewById(R.id.ptr_empty_tv_error_retry).setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            load(false);
                        }
                    }));
                    mEmptyView.setRetryListener(new EmptyView.RetryListener() {
                        @Override
                        public void onErrorClick() {
                            load(false);
                        }

                        @Override
                        public void onDataEmptyClick() {
                            load(false);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // Failures reuse the null branch, so network errors and empty responses show the
                // same error screen.
                onSuccess(null);
            }
        });

    }

    HouseFindConfigResponse responseInfo;
    public VScrollView svContent;
    public EmptyView mEmptyView;
    public FindVH[] findVHs;
    public FindVHPrice vhPrice;
    public FindVHRegion vhRegion;
    public TextView mTvFooterTitle;
    public RoundButton mBtnSearch;
    protected String mTitle;
    ShareInfoResponse shareInfoResponse;

    /**
     * go adds FLAG_ACTIVITY_CLEAR_TOP; goNew and goSearch start the screen without it. All three
     * pass their argument as the source code that initIntent reads into pagefrom.
     */
    public static void go(Context context, String assistUid) {
        Intent intent = FragmentActivity.create(context, HouseMatch3Fragment.class, false);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(Intent.EXTRA_ASSIST_UID, assistUid);
        context.startActivity(intent);
    }


    public static void goNew(Context context, String assistUid) {
        Intent intent = FragmentActivity.create(context, HouseMatch3Fragment.class, false);

        intent.putExtra(Intent.EXTRA_ASSIST_UID, assistUid);
        context.startActivity(intent);
    }

    private OrderProcessor orderProcessor;

    public static void goSearch(Context context, String position) {
        Intent intent = FragmentActivity.create(context, HouseMatch3Fragment.class, false);
        intent.putExtra(Intent.EXTRA_ASSIST_UID, position);
        context.startActivity(intent);
    }

    /**
     * Sets only the title, so pagefrom stays null and getPosition returns the tab-bar label.
     */
    public static Intent create(Context context, String title) {
        Intent intent = FragmentActivity.create(context, HouseMatch3Fragment.class, false);
        intent.putExtra(Intent.EXTRA_TITLE, title);
        return intent;
    }

    @Override
    protected void initIntent(Bundle bundle) {
        // Reads both values from the same keys that onSaveInstanceState writes.
        super.initIntent(bundle);
        mTitle = bundle.getString(Intent.EXTRA_TITLE);
        pagefrom = bundle.getString(Intent.EXTRA_ASSIST_UID);
    }

    protected String pagefrom;

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putString(Intent.EXTRA_TITLE, mTitle);
        savedInstanceState.putString(Intent.EXTRA_ASSIST_UID, pagefrom);
        super.onSaveInstanceState(savedInstanceState);
    }

    public String paramsJson;
    private QuickLogin loginHelper;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == ivHeader) {
            // Uses responseInfo from the last load; the header is only made visible after a
            // response whose banner has a link.
            H5Activity.go(getContext(), responseInfo.banner.link, responseInfo.banner.title);
        } else if (v == mBtnSearch) {
            Map<String, Object> map = new HashMap<>();

            // Each non-null holder writes its own answers into map under its field key.
            if (findVHs != null && findVHs.length > 0) {
                for (int i = 0; i < findVHs.length; i ++) {
                    FindVH vh = findVHs[i];
                    if (vh != null) {
                        vh.setRequest(map);
                    }
                }
            }
            if (DalvodorConfig.isLogin()) {
                request.has_login = "1";
            } else {
                request.has_login = "0";
            }
            request.online_type = "find_house";
            List<String> select = new ArrayList<>();
            Set<String> set = map.keySet();
            for (String s : set) {
                String value = map.get(s).toString();
                // Only values that are non-empty and not the "不限" choice are added to select; the
                // field assignments below run for every key regardless.
                if(  !TextUtils.isEmpty(value) && !"不限".equals(value))
                if(s.equals("purchasebudget")){
                    select.add(value);
                }else{
                    select.add( value);
                }

                if(s.equals("hexinxuqiu")) request.hexinxuqiu = value;
                if(s.equals("demandarea")) request.demandarea = value;
                // Normalizes the budget to one trailing 万; for example "300" and "300万" both
                // become "300万".
                if(s.equals("purchasebudget")) request.purchasebudget = value.replaceAll("万","") + "万";
                if(s.equals("purchaseregion")) request.purchaseregion = value;
            }
            // Joins the chosen values in the map's iteration order with commas; two picks "A" and
            // "B" give "A,B".
            request.xxooxxoo =Utils.join(",", select);

            if(!Utils.isBlank(request.purchasebudget)){
                request.purchasebudget = request.purchasebudget.replaceAll(" 万","");
            }
            Map<String, Object> params = request.toMap();
            // putAll runs last, so any key also produced by request.toMap takes the raw value from
            // the holders.
            params.putAll(map);

            Gson gson = new Gson();
            paramsJson = gson.toJson(params);
            // The JSON travels with the order as onlineTypeData and is also kept in paramsJson for
            // the success action that opens HouseMatchResultFragment.
            config.orderMap.put("onlineTypeData", paramsJson);

            config.setOrderSuccess(() -> {

                HouseMatchResultFragment.go(getContext(), paramsJson);});
            // The dialog callback is installed again on every search, so it continues with the
            // config just filled.
            loginHelper.setUnifyUiConfig(QuickLoginUiConfig.getDialogUiConfig(getBaseActivity(), () -> {
                loginHelper.quitActivity();
                Log.i("dsfsafsd1", "dsafs");

                orderProcessor.preShowOrder(config);
            }));

            // Logged-in users go to loadFirstDesc; others go through doOnePass, and the
            // quick-login dialog callback set above calls preShowOrder.
            if (DalvodorConfig.isLogin()) {
                orderProcessor.loadFirstDesc(config);
            } else {
                orderProcessor.doOnePass(config);
            }

        }else if(v == mShare){
            if(shareInfoResponse != null){
                // The shared page path carries the current city code as city_id.
                String path = String.format("/page/packA/pages/tools/find-house?city_id=%s", DalvodorConfig.getCurrentCityCode());
                ShareUtils.showShareOne(getBaseActivity(), shareInfoResponse.getPD(path));
            }
        }
    }


    /**
     * Maps the source code in pagefrom to a label. null gives the tab-bar label, "2" and "5" share
     * one label, "1", "3", "6" and "7" each have their own, and any other value returns null.
     */
    public String getPosition() {
        if (pagefrom == null)
            return "标签栏";
        if (pagefrom.equals("2") || pagefrom.equals("5"))
            return "攻略";
        if (pagefrom.equals("3"))
            return "个人中心";
        if (pagefrom.equals("1"))
            return "首页";
        if (pagefrom.equals("6"))
            return "搜索";
        if (pagefrom.equals("7"))
            return "楼盘详情";
        return null;
    }

    @Subscribe
    public void onEvent(Object event) {
        if (event instanceof CityEvent) {
            load(false);
        }
    }


    /**
     * Set once the fragment has first been visible to the user; until then setUserVisibleHint logs
     * nothing.
     */
    public boolean created=false;

    @Override
    protected void onFirstUserVisible() {
        super.onFirstUserVisible();
        created=true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(created){
            if(isVisibleToUser){
                android.util.Log.w("TC", "onResume 首页-找房");
            }else{
                android.util.Log.w("TC", "onPause 首页-找房" );
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the registration in initContentView, so a recreated view
        // can register again without a duplicate registration.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.frament_house_match3;
    }


    @Override
    public void onCheckedChanged(FlowLayout flowLayout, int checkedId) {

    }
}
