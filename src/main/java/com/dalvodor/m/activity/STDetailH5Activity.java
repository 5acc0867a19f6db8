/*
 * Shows a strategy or recommendation web page plus a native bottom bar. initIntent reads an id and
 * a type. initContentView uses them to build the page URL, with the type choosing the path, and
 * loads it. initData fetches strategy info by id, and only a successful response reveals the
 * bottom bar and hands the data to its holder. The same response supplies the title used by event,
 * so analytics depend on that call having returned. The id and type are written back under the
 * same keys on save, so a recreated screen rebuilds the same URL.
 */
package com.dalvodor.m.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.dalvodor.m.R;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.holder.BottomVHStrategy;
import com.dalvodor.m.model.request.BasePostRequest;
import com.dalvodor.m.model.strategy.StrategyInfoNewResponse;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.V3Utils;

import java.util.HashMap;
import java.util.Map;

public class STDetailH5Activity extends H5Activity {
    /**
     * Stays null until strategyInfoNew succeeds; event and the bottom bar holder read it.
     */
    public StrategyInfoNewResponse infoResponse;
    private String mId;
    private BottomVHStrategy mBottomVH;
    /**
     * Value from "af.type"; "1" and "2" switch the URL path away from the default strategy page.
     */
    private String recommend_type;

    public static void go(Context rxActivity, String id, String type) {
        rxActivity.startActivity(create(rxActivity, id, type));
    }

    public void event() {
        super.event();
        // Needs infoResponse set by the initData callback. The label is "<city>_<title>", e.g. a
        // city "A" and title "B" give "A_B".
        V3Utils.onEvent(this, "攻略里面点击推荐楼盘", "", new Pair<String, Object>("攻略名称",String.format("%s_%s", DalvodorConfig.getCurrentCity(), infoResponse.title)));
    }


    @Override
    protected void initHeaderView() {
        super.initHeaderView();

        setTitle("攻略详情");
    }

    protected void initBottomView() {
        super.initBottomView();

        // Inflated into the superclass's bottom bar at full width, then hidden until strategy info
        // arrives.
        View bottomView = View.inflate(this, R.layout.strategy_detail_bottom, null);
        mBottomBar.addView(bottomView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mBottomVH = new BottomVHStrategy(bottomView);
        mBottomVH.itemView.setVisibility(View.GONE);
    }

    @Override
    protected void initContentView(View content) {
        super.initContentView(content);
        ButterKnife.bind(this);
        BasePostRequest request = new BasePostRequest();
        Map<String, Object> map = request.toMap();
        map.put("id", mId);

        initWebViewSettings();
        // Default page: the strategy path with the id and city code substituted, e.g. id 12 gives
        // "strategy/12?cityid=<code>&client=MAndroid".
        mUrl = "https://w.example/" + "strategy/%s?cityid=%s&client=MAndroid";
        mUrl = String.format(mUrl, mId, DalvodorConfig.getCurrentCityCode());
        // recommend_type must be non-null here. "1" selects the recommend path and "2" the
        // single-project path; any other value keeps the strategy URL.
        if(recommend_type .equals("1")){
            mUrl = "https://w.example/" + "recommend/%s?cityid=%s&client=MAndroid";
            mUrl = String.format(mUrl, mId, DalvodorConfig.getCurrentCityCode());
        }

        if(recommend_type .equals("2")){
            mUrl = "https://w.example/" + "single-project/%s?cityid=%s&client=MAndroid";
            mUrl = String.format(mUrl, mId, DalvodorConfig.getCurrentCityCode());
        }
        load();
        initWebViewSettings();
    }

    @Override
    protected void initWebViewSettings() {
        /* 允许使用js脚本 */
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Page navigation and browser-chrome events go to the H5Activity clients, and downloads go
        // to SystemDownloadListener.
        mWebView.setWebViewClient(new H5WebViewClient());
        mWebView.setWebChromeClient(new H5WebChromeClient());
        WebSettings websettings = mWebView.getSettings();
        websettings.setCacheMode(WebSettings.LOAD_DEFAULT);// 用缓存
        websettings.setDomStorageEnabled(true);
        mWebView.setDownloadListener(new SystemDownloadListener(this));

        //支持放大缩小
        mWebView.getSettings().setSupportZoom(true);
        // Wide viewport together with overview mode lays the page out at its own width, then zooms
        // out to fit the screen.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // setMixedContentMode exists only from API 21. Compatibility mode lets an https page load
        // some http subresources.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @Override
    protected void initData() {
        super.initData();

        Map<String, Object> param = new HashMap<>();
        param.put("id", mId);
        // Always asks for the first page of 25 entries.
        param.put("limit", 25);
        param.put("page", 1);
        RequestUtils.strategyInfoNew(this, param, new ServerBaseObserver<StrategyInfoNewResponse>() {
            @Override
            public void onSuccess(StrategyInfoNewResponse infos) {
                    infoResponse = infos;
                    // The bottom bar appears only on success; after a failure it stays hidden and
                    // the message is just printed.
                    mBottomVH.itemView.setVisibility(View.VISIBLE);  //显示底部
                    mBottomVH.infoResponse = infoResponse;
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                System.out.println(errorMsg);
            }
        });
    }

    protected boolean shouldOverrideUrlLoading(WebView view, String url) {

        return super.shouldOverrideUrlLoading(view, url);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    public void onClick(View v) {
        // Taps on the share icon are consumed here and never reach H5Activity's handler.
        if (v == mShareIv) {

            return;
        }

        super.onClick(v);
    }

    protected Pair<String, Object> getShareParam() {

        // The share label value is "<city>_<id>".
        return new Pair<>("限时特卖ID", DalvodorConfig.getCurrentCity() + "_" + getId());
    }

    @Override
    protected void initIntent(Bundle data) {
        super.initIntent(data);

        // Reads the keys that create and onSaveInstanceState write, so fresh and restored launches
        // give the same id and type.
        mId = data.getString("af.id");
        recommend_type = data.getString("af.type");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("af.id", mId);
        outState.putString("af.type", recommend_type);
        super.onSaveInstanceState(outState);
    }

    /**
     * Unlike the other screens' create methods, this adds no intent flags, so each call stacks a
     * new instance.
     */
    public static Intent create(Context context, String id, String type) {
        Intent intent = new Intent(context, STDetailH5Activity.class);
        intent.putExtra("af.id", id);
        intent.putExtra("af.type", type);
        return intent;
    }

    public String getId() {
        return mId;
    }
}
