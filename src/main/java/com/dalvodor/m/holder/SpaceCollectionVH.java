/*
 * Renders one ranked product row in a space collection list, and on tap either starts an order or
 * opens the product detail. setInfo is the entry point: it stores the activity, position and item
 * and reads the list-level info from a SpaceCollectionActivity host. It then fills rank, deal
 * count, image, tag, price and review before calling initQuickLogin. That last step attaches
 * config, registers the quick-login dialog and creates the OrderProcessor that orderClick uses, so
 * orderClick depends on setInfo having run.
 */
package com.dalvodor.m.holder;

import android.graphics.Paint;
import android.text.TextPaint;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvodor.m.MNEApplication;
import com.dalvodor.m.R;
import com.dalvodor.m.activity.HouseDetailActivity;
import com.dalvodor.m.activity.SpaceCollectionActivity;
import com.dalvodor.m.activity.quicklogin.QuickLoginUiConfig;
import com.dalvodor.m.base.BaseActivity;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.holder.order.OrderProcessor;
import com.dalvodor.m.model.SpaceCollectionResponse;
import com.dalvodor.m.model.order.OnlineTypeData;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.RatioImageView;
import com.dalvodor.m.view.RoundButton;
import com.netease.nis.quicklogin.QuickLogin;

import org.apache.commons.lang3.StringUtils;

public class SpaceCollectionVH extends AfViewHolder {
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.tv_circle_count)
    TextView mTvCircleCount;
    @BindView(R.id.ll_top1)
    LinearLayout mLlTop1;
    @BindView(R.id.tv_crown_count1)
    TextView mTvCrownCount;
    @BindView(R.id.rl_product)
    FrameLayout mFlProduct;
    @BindView(R.id.tv_sets)
    TextView mTvSets;
    @BindView(R.id.iv_icon)
    RatioImageView mIvIcon;
    @BindView(R.id.tv_product_title)
    TextView mTvProductTitle;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_review)
    TextView mTvReview;
    @BindView(R.id.ll_review)
    LinearLayout mLlReview;
    @BindView(R.id.btn_order)
    RoundButton mBtnOrder;
    @BindView(R.id.tv_line)
    TextView mTvLine;
    @BindView(R.id.tv_sets1)
    TextView mTvSets1;
    @BindView(R.id.tv_tag)
    TextView mTvTag;

    public SpaceCollectionVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // getContext here is the base holder's, since baseActivity is not known until setInfo.
        inflater = LayoutInflater.from(getContext());
    }

    LayoutInflater inflater;
    public BaseActivity baseActivity;
    int position;
    /**
     * List-level info, assigned only when the host is a SpaceCollectionActivity; otherwise setInfo
     * leaves it as it was.
     */
    public SpaceCollectionResponse baseInfo ;
    public DetailBottomVH.Config config = new DetailBottomVH.Config();
    private QuickLogin loginHelper;
    private OrderProcessor orderProcessor;

    SpaceCollectionResponse.ProductsBean info;

    /**
     * The order button builds and submits an order; the other bound view, the product title, opens
     * the product's detail page by productId.
     */
    @OnClick({R.id.tv_product_title, R.id.btn_order})
    public void orderClick(View view) {
        if (view.getId()==R.id.btn_order){
            // attach and postAttach prepare config on every tap, before the order fields are
            // added.
            config.attach(baseActivity);
            config.postAttach();
            if (baseInfo!=null){
                // online_type_id joins the list id and the zero-based position, so id 12 at
                // position 0 gives "12_0".
                config.orderMap.put("online_type_id",
                        String.format("%s_%s",baseInfo.id,position));
                // The event value joins the current city, the list title and the product title
                // with underscores.
                V3Utils.onEvent(getContext(),"排行榜点击咨询楼盘","",new Pair<>("专题楼盘名称", String.format("%s_%s_%s",DalvodorConfig.getCurrentCity(),baseInfo.title,info.title)));
            }
            config.orderMap.put("onlineTypeData", OnlineTypeData.builder().addPara("id", baseInfo.id).addPara("productId", info.productId).toJson());
            // Re-registers the login dialog so a successful quick login continues into
            // preShowOrder with this row's config.
            loginHelper.setUnifyUiConfig(QuickLoginUiConfig.getDialogUiConfig(baseActivity, () -> {
                loginHelper.quitActivity();
                orderProcessor.preShowOrder(config);
            }));
            // Logged-in users go straight to loadFirstDesc; everyone else passes through
            // doOnePass.
            if (DalvodorConfig.isLogin()) {
                orderProcessor.loadFirstDesc(config);
            } else {
                orderProcessor.doOnePass(config);
            }
        }else {
            HouseDetailActivity.go(baseActivity, String.valueOf(info.productId));
        }
    }

    public void setInfo(SpaceCollectionResponse.ProductsBean info, int position, BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
        this.position = position;
        if (baseActivity instanceof SpaceCollectionActivity){
            baseInfo = ((SpaceCollectionActivity)baseActivity).info;
        }
        this.info = info;
        // The shown rank is one-based. Positions 0 to 2 use the crown layout, so position 2 shows
        // "3", and later positions use the circle layout, so position 3 shows "4".
        String count = String.valueOf(1 + position);
        if (position < 3) {
            mTvCrownCount.setText(count);
            mLlTop1.setVisibility(View.VISIBLE);
            mLlTop.setVisibility(View.GONE);
        } else {
            mTvCircleCount.setText(count);
            mLlTop1.setVisibility(View.GONE);
            mLlTop.setVisibility(View.VISIBLE);
        }
        // A blank or "0" deal count shows a fixed label on both views; otherwise the count is
        // formatted in, so sets "12" puts 12 into the format.
        if (StringUtils.isBlank(info.sets) || "0".equals(info.sets)) {
            mTvSets.setText("成交多套");
            mTvSets1.setText("成交多套");
        } else {
            mTvSets.setText(String.format("成交%s套", info.sets));
            mTvSets1.setText(String.format("成交%s套", info.sets));
        }
        V3Utils.showImage(mIvIcon,info.coverUrl);
        mTvProductTitle.setText(info.title);
        if (StringUtils.isNotBlank(info.usageLabel)){
            mTvTag.setText(info.usageLabel);
            mTvTag.setVisibility(View.VISIBLE);
        }else {
            mTvTag.setVisibility(View.GONE);
        }
        // When V3Utils.isEmpty reports the price empty, a pending label is shown; otherwise
        // avgPrice is shown per square metre.
        if (V3Utils.isEmpty(info.avgPrice)) {
            mTvPrice.setText("售价待定");
        } else {
            mTvPrice.setText(info.avgPrice+"/㎡");
        }
        // A stroke of width 2 over the fill thickens the price glyphs; because the paint belongs
        // to the TextView, it is set again on every bind.
        TextPaint tp = mTvPrice.getPaint();
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        tp.setStrokeWidth(2f);
        if (StringUtils.isNotBlank(info.reason)) {
            mTvReview.setText(info.reason);
            mLlReview.setVisibility(View.VISIBLE);
        } else {
            mLlReview.setVisibility(View.GONE);
        }
        mTvLine.setText(info.getLine());

        // Must come after baseActivity is stored, since it reads baseActivity for the config, the
        // application and the OrderProcessor.
        initQuickLogin();
    }


    /**
     * Attaches config to baseActivity and points the application's shared QuickLogin at a dialog
     * whose callback closes the login screen and shows the order. It creates a new OrderProcessor
     * on each call. The callback reads orderProcessor when it runs, so assigning it after
     * registration is enough.
     */
    public void initQuickLogin(){
        config.attachActivity(baseActivity);
        MNEApplication app = (MNEApplication) baseActivity.getApplication();
        loginHelper = app.quickLogin;
        loginHelper.setUnifyUiConfig(QuickLoginUiConfig.getDialogUiConfig(baseActivity , () -> {
            loginHelper.quitActivity();
            orderProcessor.preShowOrder(config);
        }));
        orderProcessor = new OrderProcessor(baseActivity, getContext());
    }

    /**
     * Does nothing until setInfo has supplied an activity.
     */
    public void hideLoading() {
        if (baseActivity != null) {
            baseActivity.hideLoadingDialog();
        }
    }
}
