/*
 * Shows a topic page in the inherited web view and adds share and bottom-bar features once the
 * topic data has loaded. The id and the type code ("1", "2" or anything else) come from the intent
 * extras that create writes, and initIntent reads them. initContentView uses them to pick the page
 * path and start loading. initData fetches the topic record into infoResponse, sets the title and,
 * only for type "2", builds the share data, shows the share icon and inflates a bottom bar bound
 * to the response. onClick then shares whatever mShare holds.
 */
package com.dalvodor.m.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.dalvodor.m.R;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.holder.singleproduct.SingleBottomVH;
import com.dalvodor.m.model.SpecialInfoResponse;
import com.dalvodor.m.model.request.BasePostRequest;
import com.dalvodor.m.model.share.ShareInfo;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.ShareUtils;
import com.dalvodor.m.utilities.V3Utils;

import java.util.HashMap;
import java.util.Map;

public class SpecialDetailH5Activity extends H5Activity {

    /**
     * Topic id; read in initIntent and used in every URL and request, so it must be set before
     * initContentView and initData run.
     */
    private String mId;
    /**
     * Null until the fetch in initData succeeds, and stays null if the server returns no body.
     */
    public  SpecialInfoResponse infoResponse;
    protected SingleBottomVH mBottomVH;
    /**
     * Type code that selects the page path, the share page and the bottom bar: "1", "2", or any
     * other value for the default page.
     */
    private String recommend_type;


    /**
     * Starts the activity with the extras built by create.
     */
    public static void go(Context context,String id,String type){
        context.startActivity(create(context,id,type));
    }
    @Override
    public void event() {
        super.event();
        // The event value joins the current city and the topic title, e.g. city "A" and title "B"
        // give "A_B"; it reads infoResponse, so it needs the fetch to have succeeded.
        V3Utils.onEvent(this,"攻略里面点击推荐楼盘", "", new Pair("攻略名称"
                , String.format("%s_%s", DalvodorConfig.getCurrentCity(), infoResponse.title)));

    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        AppUtils.dp2px(this, 8);
    }

    @Override
    protected void initBottomView() {
        super.initBottomView();
    }

    @Override
    protected void initContentView(View content) {
        super.initContentView(content);
        ButterKnife.bind(this);

        Map map = new BasePostRequest().toMap();
        map.put("id", mId);

        initWebViewSettings();

        // Default page for types other than "1" and "2"; e.g. id "42" gives the path strategy/42
        // with the current city code and a client tag as query parameters.
        mUrl = "https://w.app-host.example/" + String.format("strategy/%s?cityid=%s&client=MAndroid",mId,DalvodorConfig.getCurrentCityCode());

        // Checks run in order and each replaces mUrl, so type "1" ends on the much-project path
        // and type "2" on the single-project path.
        if (recommend_type.equals("1")){
            mUrl = String.format("https://w.app-host.example/much-project/%s?cityid=%s&client=MAndroid", mId,
                    DalvodorConfig.getCurrentCityCode());
        }
        if (recommend_type.equals("2")){
            mUrl = String.format("https://w.app-host.example/single-project/%s?cityid=%s&client=MAndroid", mId,
                    DalvodorConfig.getCurrentCityCode());
        }

        // Only a holder that already exists here gets its host; the holder created in initData
        // sets its own.
        if (mBottomVH != null) {
            mBottomVH.setHost(this);
        }
        Log.i("afdsf",mUrl);
        load();
    }

    /**
     * Builds share data from infoResponse, so it must only be called after a successful fetch.
     */
    public ShareInfo getPD() {


        ShareInfo share = new ShareInfo();
        share.title = infoResponse.title;
        share.description = infoResponse.title;
        // The share link field takes the cover URL from the response, while the web page URL goes
        // into path below.
        share.url = infoResponse.cover_url;
        share.shareTitle = infoResponse.title;
        // wxaPage is set only for types "1" and "2"; for any other type it keeps the ShareInfo
        // default.
        if (recommend_type.equals("1")) {
            share.wxaPage = String.format("/page/packB/pages/special/multi-project?id=%s&city_id=%s", mId,DalvodorConfig.getCurrentCityCode());
        }
        if (recommend_type.equals("2")) {
            share.wxaPage = String.format("/page/packA/pages/special/single-project?id=%s&city_id=%s", mId,DalvodorConfig.getCurrentCityCode());
        }

        // Takes the URL chosen in initContentView, so the shared path matches the loaded page.
        share.path = mUrl;

        return share;
    }


    @Override
    protected void initData() {
        super.initData();
        // Requests the first page with up to 25 items for this topic id.
        Map map = new HashMap();
        map.put("id", mId);
        map.put("limit", 25);
        map.put("page", 1);
        RequestUtils.specialCollection(this, map, new ServerBaseObserver<SpecialInfoResponse>() {
            @Override
            public void onSuccess(SpecialInfoResponse response) {
                // Stored before the null check, so a null body leaves infoResponse null and
                // everything below is skipped.
                infoResponse = response;
                if (infoResponse != null) {
                    if (recommend_type.equals("2")){
                        // Share data is built only for type "2"; onClick shares mShare, so other
                        // types share whatever the base class set.
                        mShare = getPD();
                        mShareIv.setVisibility(View.VISIBLE);
                    }
                    setTitle(infoResponse.title);
                    if (recommend_type.equals("2")) {
                        // A fresh bottom layout is inflated into mBottomBar at full width, wrapped
                        // in a holder and given this activity as host.
                        View bottom = View.inflate(SpecialDetailH5Activity.this, R.layout.house_detail_bottom2, null);
                        mBottomBar.addView(bottom, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        mBottomVH = new SingleBottomVH(bottom);
                        mBottomVH.setHost(SpecialDetailH5Activity.this);

                    }
                    // For types other than "2" the holder exists only if something else assigned
                    // the protected field.
                    if (mBottomVH != null) {
                        mBottomVH.setResult(response);
                    }



                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // A failure is only printed; the page stays loaded without title, share or bottom
                // bar.
                System.out.println(errorMsg);
            }
        });
    }

    @Override
    protected boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return super.shouldOverrideUrlLoading(webView, url);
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
        // Only the share icon is handled here; every other view goes to the base handler.
        if (v == mShareIv){
            String sharePosition = "单项目专题";
            // The constant is compared first so a null type falls through to the default position
            // label.
            if ("1".equals(recommend_type)){
                sharePosition = "特价房专题";
            }
            V3Utils.onEvent(this, "点击分享", "", new Pair("触发位置", sharePosition));
            ShareUtils.showShare(this, mShare);
        }else super.onClick(v);
    }


    protected Pair<String, Object> getShareParam() {
        // Pairs a label with "<city>_<id>", e.g. city "A" and id "42" give "A_42".
        return new Pair<>("限时特卖ID", DalvodorConfig.getCurrentCity()+"_"+getId());
    }

    @Override
    protected void initIntent(Bundle bundle) {
        super.initIntent(bundle);
        // Uses the same keys that create and onSaveInstanceState write.
        mId = bundle.getString("af.id");
        recommend_type = bundle.getString("af.type");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves id and type under the keys initIntent reads, so a recreated activity can rebuild
        // the same page.
        outState.putString("af.id", mId);
        outState.putString("af.type", recommend_type);
        super.onSaveInstanceState(outState);
    }

    public static Intent create(Context context, String id,String type) {
        return new Intent(context, SpecialDetailH5Activity.class).putExtra("af.id", id).putExtra("af.type", type);
    }

    public String getId() {
        return mId;
    }
}
