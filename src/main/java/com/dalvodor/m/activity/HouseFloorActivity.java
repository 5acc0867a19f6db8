/*
 * Shows one floor plan's detail screen keyed by mId. It fetches the floor detail, fills the header
 * texts, info holder, assistant layout and belong view, then fetches the detail of the product
 * that the floor points to, which getPD needs for sharing. load fires three independent requests:
 * floor detail, a stats record of type "floor", and share info. Only the floor detail success
 * chains into loadProduct with its product id. mFloorDetail, productResponse and shareInfoResponse
 * are filled asynchronously, and the share click checks the first and third before acting.
 */
package com.dalvodor.m.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.m.R;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.holder.FloorInfoVH;
import com.dalvodor.m.holder.HouseVH;
import com.dalvodor.m.model.floor.FloorDetailNewModel;
import com.dalvodor.m.model.house.StatsRequest;
import com.dalvodor.m.model.newproduct.HouseDetailNewResponse;
import com.dalvodor.m.model.newproduct.ShareInfoResponse;
import com.dalvodor.m.model.question.QuestionResponse;
import com.dalvodor.m.model.share.ShareInfo;
import com.dalvodor.m.model.share.ShareType;
import com.dalvodor.m.utilities.ObjectUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.ShareUtils;
import com.dalvodor.m.utilities.ToastUtils;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.RatioImageView;
import com.dalvodor.m.view.floor.FloorBelong;
import com.dalvodor.m.view.floor.FloorDetailAssistantLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class HouseFloorActivity extends HouseAbsDetailActivity {
    @BindView(R.id.iv_icon)
    RatioImageView ivIcon;
    @BindView(R.id.floor_title)
    TextView floor_title;
    @BindView(R.id.floor_price)
    TextView floor_price;
    @BindView(R.id.floor_total)
    TextView floor_total;

    @BindView(R.id.layout_assist)
    FloorDetailAssistantLayout mAssistLayout;
    @BindView(R.id.layout_info1)
    View mInfo1Layout;
    /**
     * Wraps mInfo1Layout, so it can only be built after ButterKnife has bound that view in
     * initContentView.
     */
    FloorInfoVH mInfo1VH;

    @BindView(R.id.layout_belong)
    FloorBelong mBelong;
    /**
     * Also restored from the saved bundle in initIntent, so after recreation it can hold the
     * previous detail until load replaces it.
     */
    public FloorDetailNewModel mFloorDetail;
    /**
     * Stays null until getShareInfo succeeds, and a failure leaves it null. While it is null,
     * tapping share does nothing.
     */
    ShareInfoResponse shareInfoResponse;

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        setTitle("户型详情");
    }

    public HouseDetailNewResponse productResponse;

    @Override
    protected void initContentView(View base_content_layout) {
        super.initContentView(base_content_layout);
        // Binding has to come before the holder below is created, because mInfo1Layout is null
        // until this call.
        ButterKnife.bind(this, base_content_layout);

        mInfo1VH = new FloorInfoVH(mInfo1Layout);
    }

    @Override
    protected void initData() {
        super.initData();
        // Always calls load with false. This class's load ignores the flag and reloads everything.
        load(false);
    }

    public void getShareInfo() {
        Map<String, Object> param = new HashMap<>();
        // Tags the share lookup with the floor detail share type and this screen's id.
        param.put("onlineType", ShareType.FLOOR_DETAIL.getValue());
        param.put("onlineTypeId", mId);
        RequestUtils.getShareInfo(this, param, new ServerBaseObserver<ShareInfoResponse>() {
            @Override
            public void onSuccess(ShareInfoResponse result) {
                shareInfoResponse = result;
            }

            @Override
            public void onFailure(Throwable tr, String error) {

            }
        });
    }

    @Override
    protected void load(boolean loadMore) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", mId);

        RequestUtils.floorInfoNew(this, params, new ServerBaseObserver<FloorDetailNewModel>() {
            @Override
            public void onSuccess(FloorDetailNewModel result) {
                // A null result leaves every view unchanged but still falls through to hide the
                // empty view.
                if (result != null) {
                    mFloorDetail = result;

                    // For example, floor "A" and area "89" display as "A 89㎡".
                    floor_title.setText(result.floor + " " + result.area + "㎡");

                    // With avgPrice "25000" the text reads "均价 25000元/㎡". When V3Utils.isEmpty
                    // judges it empty, the size-13 placeholder from HouseVH is shown instead.
                    if (!V3Utils.isEmpty(result.avgPrice)) floor_price.setText(String.format("均价 %s元/㎡", result.avgPrice));
                    else floor_price.setText(HouseVH.getUndefinedNormal(13));


                    // The total price follows the same pattern with shopPrice. For example, "180"
                    // gives "总价 180万/套起".
                    if (!V3Utils.isEmpty(result.shopPrice)) floor_total.setText(String.format("总价 %s万/套起", result.shopPrice));
                    else floor_total.setText(HouseVH.getUndefinedNormal(13));



                    ImageLoader.getInstance().displayImage(result.coverUrl, ivIcon);
                    mInfo1VH.setInfo(result);
                    mAssistLayout.setInfo(result.assistantData, result, HouseFloorActivity.this);
                    mBelong.setInfo(result);

                    // The bottom holder receives its host only once data has arrived.
                    mBottomVH.setHost(HouseFloorActivity.this);
                    // Chains the product request off the floor result, which dereferences
                    // result.productInfo. productResponse therefore stays unset until both
                    // requests have succeeded in turn.
                    loadProduct(result.productInfo.productId);

                }

                // Hidden on every success, including a null result. On failure it is left as it
                // was and only a toast appears.
                if (mEmptyView != null)
                    mEmptyView.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Throwable tr, String error) {
                ToastUtils.showToast(HouseFloorActivity.this, error);
            }
        });

        // Records a "floor" view for mId; both its result and any error are ignored.
        RequestUtils.statsAdd(this, ObjectUtils.objectToMap(new StatsRequest("floor", mId)), new ServerBaseObserver<QuestionResponse>() {
            @Override
            public void onSuccess(QuestionResponse result) {

            }

            @Override
            public void onFailure(Throwable tr, String error) {

            }
        });
        // Share info is requested in parallel with the detail, so it may arrive before or after
        // mFloorDetail.
        getShareInfo();
    }

    /**
     * Stores the product detail that getPD reads. A failure leaves productResponse at its earlier
     * value, null on the first load.
     */
    public void loadProduct(final int productId) {
        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId);

        RequestUtils.houseDetailNew(this, params, new ServerBaseObserver<HouseDetailNewResponse>() {
            @Override
            public void onSuccess(HouseDetailNewResponse result) {
                productResponse = result;
            }

            @Override
            public void onFailure(Throwable tr, String error) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // The base class handles every click first. After that, nothing more happens until the
        // floor detail has arrived.
        super.onClick(view);
        if (mFloorDetail == null) return;

        if (mShare == view) {
            // Sharing needs both the floor detail, checked above, and the share info. Without the
            // share info the tap is silently ignored.
            if (shareInfoResponse == null) {
                return;
            }
            mBottomVH.config.postAttach();

            ShareInfo shareInfo = mBottomVH.config.pd;


            V3Utils.onEvent(this, "分享楼盘", "");
            ShareUtils.showShare(this, shareInfoResponse.getShareInfo(shareInfo));
        } else {
            // Any click other than share goes to the shared handler in the base class.
            onAbsClick(view);
        }
    }

    @Override
    public String getHouseId() {
        // Returns the product id rather than the floor id, so it needs mFloorDetail to be loaded.
        return String.valueOf(mFloorDetail.productInfo.productId);
    }

    /**
     * Before the detail arrives this falls back to the launch id mId, for example "42" from the
     * intent. Afterwards it uses the id returned by the server.
     */
    public String getFloorId() {
        if (mFloorDetail != null) {
            return String.valueOf(mFloorDetail.id);
        }
        return mId;
    }

    @Override
    protected String getSuiteId() {
        return null;
    }

    /**
     * Together with the three URLs below, this points the base class's follow check, follow and
     * unfollow calls at the product-suite endpoints, using product_suite_id as the parameter name.
     */
    @Override
    protected String getFavP1() {
        return "product_suite_id";
    }

    @Override
    protected String getFavUrl1() {
        return "user/has-followed-product-suite";
    }

    @Override
    protected String getFavUrl2() {
        return "user/follow-product-suite";
    }

    @Override
    protected String getFavUrl3() {
        return "user/unfollow-product-suite";
    }

    /**
     * Passes the id under Intent.EXTRA_UID. goPush and create use the same key, so all three
     * launches are read the same way.
     */
    public static void go(Context context, String id) {
        Intent intent = new Intent(context, HouseFloorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(Intent.EXTRA_UID, id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void goPush(Context context, String id) {
        Intent intent = new Intent(context, HouseFloorActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen, which
        // is what goPush callers rely on.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString(Intent.EXTRA_UID, id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static Intent create(Context context, String id) {
        Intent intent = new Intent(context, HouseFloorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(Intent.EXTRA_UID, id);
        intent.putExtras(bundle);
        return intent;
    }

    public String getOrderSubtext() {
        return null;
    }

    public boolean hasXinTejia() {
        return false;
    }

    @Override
    protected void initIntent(Bundle bundle) {
        super.initIntent(bundle);
        // "af.data" matches the key written in onSaveInstanceState. The launchers never put it, so
        // it is null on a fresh start.
        mFloorDetail = (FloorDetailNewModel) bundle.getSerializable("af.data");
    }

    @Override
    protected void onSaveInstanceState(Bundle out) {
        out.putSerializable("af.data", mFloorDetail);
        super.onSaveInstanceState(out);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.house_floor_detail;
    }

    /**
     * Combines the floor detail with the basic data in productResponse, so both responses must
     * have arrived. Returns null while the floor detail is missing.
     */
    @Override
    public ShareInfo getPD() {
        if (mFloorDetail != null) {
            ShareInfo shareInfo = new ShareInfo();
            HouseDetailNewResponse.BasicBean.BasicInfoNew data = productResponse.basic.data;
            shareInfo.title = data.title;
            shareInfo.usage = data.usageName;
            shareInfo.url = mFloorDetail.coverUrl;
            shareInfo.path = String.format("https://w.app.example/product/%s?cityid=%s&client=MAndroid", productResponse.basic.data.productId, DalvodorConfig.getCurrentCityCode());
            shareInfo.wxaPage = String.format("/page/packA/pages/product-suite/newinfo?id=%s&city_id=%s", mFloorDetail.id, DalvodorConfig.getCurrentCityCode());
            // With avgPrice set, a title "T", floor "A" and area "89" give "【T】【A 建面89㎡】
            // 均价25000元/㎡ ". Without a price, the last slot reads "售价待定".
            if (!V3Utils.isEmpty(mFloorDetail.avgPrice)) shareInfo.shareTitle = String.format("【%s】【%s 建面%s㎡】 均价%s元/㎡ ", data.title, mFloorDetail.floor, mFloorDetail.area, mFloorDetail.avgPrice);
            else shareInfo.shareTitle = String.format("【%s】【%s 建面%s㎡】 %s ", data.title, mFloorDetail.floor, mFloorDetail.area, "售价待定");

            // The same empty test decides avg_price: for example "25000元/㎡", or "售价待定" when the
            // price is missing.
            if (!V3Utils.isEmpty(mFloorDetail.avgPrice)) shareInfo.avg_price = String.format("%s元/㎡", mFloorDetail.avgPrice);
            else shareInfo.avg_price = "售价待定";


            if (!V3Utils.isEmpty(mFloorDetail.avgPrice)) shareInfo.title1 = String.format("%s-%s %s㎡", data.title,mFloorDetail.floor,mFloorDetail.area);
            else shareInfo.title1 = String.format("%s-%s %s㎡", data.title,mFloorDetail.floor,mFloorDetail.area);



            shareInfo.region = data.areaTitle;
            return shareInfo;
        }
        return null;
    }

    @Override
    public boolean hasPD() {
        // Always false on this screen, whatever getPD can build.
        return false;
    }
}
