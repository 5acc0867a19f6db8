/*
 * Shows one recommendation collection whose id comes from the launch extras. initContentView binds
 * the views and attaches an empty adapter to the flow layout. initData then posts the id and, on
 * success, stores the response, builds share data from it, loads the cover, sets the title and
 * fills the adapter with the products. The share icon does nothing until that response arrives.
 */
package com.dalvodor.m.activity.special;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalvodor.m.R;
import com.dalvodor.m.adapter.special.SpecialRecommendAdapter;
import com.dalvodor.m.base.BaseActivity;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.model.request.BasePostRequest;
import com.dalvodor.m.model.share.ShareInfo;
import com.dalvodor.m.model.specialcollection.SpecialInfoNewResponse;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.ShareUtils;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.RatioImageView;
import com.dalvodor.m.view.home.FlowLayout;

import java.util.Map;

public class SpecialRecommendDetailActivity extends BaseActivity {
    private String mId;
    /**
     * Read from the "af.type" extra; create() never sets it, so an activity started through go()
     * has it null.
     */
    private String recommend_type;

    @BindView(R.id.iv_head)
    RatioImageView ivHead;
    @BindView(R.id.fl_recommend_product)
    FlowLayout mFlRecommendProduct;
    SpecialRecommendAdapter recommendAdapter;
    public SpecialInfoNewResponse infoResponse;
    Unbinder unbinder;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected ImageView mShareIv;

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        mShareIv = createRightIcon(R.mipmap.icon_header_share_black, true);
    }

    @Override
    protected void initContentView(View view) {
        super.initContentView(view);
        // Binding must come before the adapter line below, which uses the bound flow layout; the
        // returned unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this, view);
        recommendAdapter = new SpecialRecommendAdapter();
        mFlRecommendProduct.setAdapter(recommendAdapter);
    }

    /**
     * Null until the collection request succeeds, so onClick ignores share taps made before the
     * data has loaded.
     */
    protected ShareInfo mShare;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == mShareIv && mShare != null) {
            // Only a type of exactly "1" picks the first event label; null or any other value, as
            // after a go() launch, picks the second.
            String position = "1".equals(recommend_type) ? "特价房专题" : "单项目专题";
            V3Utils.onEvent(this, "点击分享", "", new Pair<String, Object>("触发位置", position));
            ShareUtils.showShare(this, mShare);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The common request fields from BasePostRequest are extended with the collection id.
        Map<String, Object> requestBody = new BasePostRequest().toMap();
        requestBody.put("id", mId);
        RequestUtils.singleSpecialCollection(this, requestBody, new ServerBaseObserver<SpecialInfoNewResponse>() {
            @Override
            public void onSuccess(SpecialInfoNewResponse infoResponse) {
                SpecialRecommendDetailActivity.this.infoResponse = infoResponse;
                // Must follow the assignment above, because getPD reads infoResponse.
                mShare = getPD();
                V3Utils.showImage(ivHead, infoResponse.cover_url);
                setTitle(SpecialRecommendDetailActivity.this.infoResponse.title);
                recommendAdapter.setDataList(infoResponse.products);
                recommendAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable e, String response) {
                System.out.println(response);
            }
        });
    }

    /**
     * Requires infoResponse to be set; its title fills the title, description and share title, and
     * the cover URL serves as the share URL.
     */
    public ShareInfo getPD() {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.title = infoResponse.title;
        shareInfo.description = infoResponse.title;
        shareInfo.url = infoResponse.cover_url;
        shareInfo.shareTitle = infoResponse.title;

        // Both links embed the id and the current city code; for example, id 42 and city code c
        // give the page query id=42&city_id=c.
        shareInfo.wxaPage = String.format("/page/packA/pages/special/recommend?id=%s&city_id=%s", mId, DalvodorConfig.getCurrentCityCode());
        shareInfo.path = String.format("https://w.app.example/recommend/%s?cityid=%s&client=MAndroid", mId, DalvodorConfig.getCurrentCityCode());
        return shareInfo;
    }


    @Override
    protected void initIntent(Bundle extras) {
        super.initIntent(extras);
        mId = extras.getString("af.id");
        recommend_type = extras.getString("af.type");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved under the same keys initIntent reads.
        outState.putString("af.id", mId);
        outState.putString("af.type", recommend_type);
        super.onSaveInstanceState(outState);
    }

    public static Intent create(Context context, String id) {
        Intent intent = new Intent(context, SpecialRecommendDetailActivity.class);
        intent.putExtra("af.id", id);
        return intent;
    }


    public String getId() {
        return mId;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because unbinder is only set once initContentView has run.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.special_recommend_detail;
    }

    public static void go(Context context, String id) {
        context.startActivity(create(context, id));
    }
}
