/*
 * Shows special suites as list rows, each with a title built from position and area, decoration
 * tag icons, a final price, an optional crossed-out original price and an optional reduction tag.
 * onUpdateView creates a holder for the row. The holder binds its views through ButterKnife, fills
 * them in setInfo, and then sets up quick login and an OrderProcessor in initQuickLogin. A tap on
 * the submit button builds order parameters from the host detail activity's response and this
 * suite's id. It then either loads the order for a logged-in user or starts one-pass login.
 * setInfo must run before any tap, because the login helper and the order processor only exist
 * after it.
 */
package com.dalvodor.m.adapter.special;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvodor.m.MNEApplication;
import com.dalvodor.m.R;
import com.dalvodor.m.activity.quicklogin.QuickLoginUiConfig;
import com.dalvodor.m.activity.special.SpecialRecommendDetailActivity;
import com.dalvodor.m.adapter.AfBaseAdapter;
import com.dalvodor.m.base.BaseActivity;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.holder.AfViewHolder;
import com.dalvodor.m.holder.DetailBottomVH;
import com.dalvodor.m.holder.order.OrderProcessor;
import com.dalvodor.m.model.order.OnlineTypeData;
import com.dalvodor.m.model.specialcollection.SpecialInfoNewResponse;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.RoundButton;
import com.netease.nis.quicklogin.QuickLogin;

import java.util.Map;

public class SpecialRecommendSuiteAdapter extends AfBaseAdapter<SpecialInfoNewResponse.SpecialSuitesDTO> implements View.OnClickListener {
    /**
     * Filled by the adapter-level binding class; the per-row button used for submitting is the
     * holder's own binding.
     */
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;

    @Override
    public void onUpdateView(View convertView, int position) {
        // A fresh holder is created on every update, so view lookup, listeners and the quick-login
        // setup are all redone each time a row is shown.
        SpecialRecommendSuiteVH mySuiteVH = new SpecialRecommendSuiteVH(convertView);
        mySuiteVH.setInfo(getItem(position));
    }

    @Override
    public int getLayout() {
        return R.layout.list_special_recommend_suite_item;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Holder for one suite row; its state lives only as long as the holder made in onUpdateView.
     */
    public static class SpecialRecommendSuiteVH extends AfViewHolder {

        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.iv_tag)
        ImageView mIvTag;
        @BindView(R.id.iv_tag_hao)
        ImageView mIvTagHao;
        @BindView(R.id.tv_price1)
        TextView mTvPrice1;
        @BindView(R.id.tv_price2)
        TextView mTvPrice2;
        /**
         * Set by setInfo; onClickButton reads its id as specialSuiteId.
         */
        SpecialInfoNewResponse.SpecialSuitesDTO info;

        /**
         * The holder's context cast in setInfo, so the row must sit in a BaseActivity or setInfo
         * throws ClassCastException.
         */
        BaseActivity mHostActivity;
        @BindView(R.id.tv_tag_reduce)
        RoundButton tvTagReduce;

        /**
         * Per-row order configuration; onClickButton writes the order parameters into its orderMap
         * and passes it to the order processor.
         */
        DetailBottomVH.Config config = new DetailBottomVH.Config();


        public SpecialInfoNewResponse.SpecialSuitesDTO getInfo() {
            return info;
        }

        public SpecialRecommendSuiteVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        /**
         * Both are null until initQuickLogin runs from setInfo.
         */
        private QuickLogin loginHelper;
        private OrderProcessor orderProcessor;

        @Override
        public void onClick(View v) {
            super.onClick(v);
        }

        @OnClick(R.id.btn_submit)
        public void onClickButton() {
            // The config is attached to the context and then laid out against this holder before
            // any order data is added.
            config.attach(getContext());
            config.postAttach();
            config.postAttachLayout(this);
            // Only inside the detail activity is a parent response available; elsewhere the tap
            // stops after the attach steps.
            if (getContext() instanceof SpecialRecommendDetailActivity) {
                SpecialInfoNewResponse helpResponse = ((SpecialRecommendDetailActivity) getContext()).infoResponse;

                // For example, response id 12 and suite id 34 give an object with id=12 and
                // specialSuiteId=34, stored as JSON under "onlineTypeData".
                OnlineTypeData onlineTypeData = OnlineTypeData.builder()
                        .addPara("id", helpResponse.id)
                        .addPara("specialSuiteId", info.id);
                config.orderMap.put("onlineTypeData", onlineTypeData.toJson());
                config.TCEvent1(getContext());

                // The UI config is set again here because the QuickLogin instance belongs to the
                // application; this makes the login callback show the order for this tapped row's
                // config.
                loginHelper.setUnifyUiConfig(QuickLoginUiConfig.getDialogUiConfig(mHostActivity, () -> {
                    loginHelper.quitActivity();
                    orderProcessor.preShowOrder(config);

                }));
                // A logged-in user goes straight to the order flow; anyone else is sent through
                // one-pass login, whose callback above then shows the order.
                if (DalvodorConfig.isLogin()) {
                    orderProcessor.loadFirstDesc(config); //登录情况回调
                } else {
                    orderProcessor.doOnePass(config);
                }
            }
        }

        public void setInfo(SpecialInfoNewResponse.SpecialSuitesDTO info) {
            this.info = info;
            mHostActivity = (BaseActivity) getContext();
            // For example, position "A1" and area "89" produce "A1 89㎡".
            mTvTitle.setText(info.position + " " + String.format("%s㎡", info.area));
            // Both icons can show at once when the name contains both words; a null or empty name
            // hides both.
            if (!TextUtils.isEmpty(info.decorate_name) && info.decorate_name.contains("精装"))
                mIvTag.setVisibility(View.VISIBLE);
            else mIvTag.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(info.decorate_name) && info.decorate_name.contains("豪装"))
                mIvTagHao.setVisibility(View.VISIBLE);
            else mIvTagHao.setVisibility(View.GONE);

            // No check is made here, so a null final price is formatted as "null万".
            mTvPrice1.setText(String.format("%s万", info.final_price));
            // The original price and the reduction tag are each hidden when their string is null
            // or empty, so a row shows only the prices it has.
            if (!TextUtils.isEmpty(info.original_price)) {
                mTvPrice2.setText(String.format("原价 %s万", info.original_price));
                V3Utils.throughText(mTvPrice2, true);
                mTvPrice2.setVisibility(View.VISIBLE);
            } else mTvPrice2.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(info.spread_price)) {
                tvTagReduce.setText(String.format("立减%s万", info.spread_price));
                tvTagReduce.setVisibility(View.VISIBLE);
            } else tvTagReduce.setVisibility(View.GONE);
            // Must come after mHostActivity is assigned above, because initQuickLogin reads it.
            initQuickLogin();

        }

        // 弹框授权初始化quickLogin
        public void initQuickLogin() {
            config.attachActivity(mHostActivity);
            // Uses the single QuickLogin held by the application rather than one per row.
            loginHelper = ((MNEApplication) mHostActivity.getApplication()).quickLogin;
            // The lambda reads orderProcessor only when the login callback fires, so creating the
            // processor on the next line is early enough.
            loginHelper.setUnifyUiConfig(QuickLoginUiConfig.getDialogUiConfig(mHostActivity, () -> {
                loginHelper.quitActivity();
                orderProcessor.preShowOrder(config);
            }));
            orderProcessor = new OrderProcessor(mHostActivity, loginHelper, getContext());
        }

        public void productExclusive(Map<String, Object> map) {
        }


    }
}
