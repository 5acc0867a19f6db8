/*
 * Drives the bottom bar of a single-product detail screen: one button opens the house-match flow,
 * the other submits a viewing appointment. setHost picks a fragment or an activity as host, and
 * getContext, hideLoading and showResult prefer the fragment. Both click handlers call
 * config.postAttach and log an analytics event with config's event pair, and the appointment
 * handler then passes the shared config to OrderProcessor. The appointment button needs setResult
 * first and uses the login helper and order processor that only the activity branch of setHost
 * creates.
 */
package com.dalvodor.m.holder.singleproduct;

import android.app.Fragment;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvodor.m.MNEApplication;
import com.dalvodor.m.R;
import com.dalvodor.m.activity.FragmentActivity;
import com.dalvodor.m.activity.SpecialDetailH5Activity;
import com.dalvodor.m.activity.quicklogin.QuickLoginUiConfig;
import com.dalvodor.m.base.BaseActivity;
import com.dalvodor.m.base.BaseFragment;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.fragment.AfDialogFragment;
import com.dalvodor.m.fragment.HouseMatch3Fragment;
import com.dalvodor.m.graphics.RoundedColorDrawable;
import com.dalvodor.m.holder.AfViewHolder;
import com.dalvodor.m.holder.DetailBottomVH;
import com.dalvodor.m.holder.order.OrderProcessor;
import com.dalvodor.m.model.SpecialInfoResponse;
import com.dalvodor.m.model.order.OnlineTypeData;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.utilities.enums.OnLineTypeEnum;
import com.netease.nis.quicklogin.QuickLogin;

import java.util.Map;

public class SingleBottomVH extends AfViewHolder {
    public BaseActivity mHostActivity;
    public BaseFragment mHostFragment;
    private OrderProcessor orderProcessor;
    private QuickLogin loginHelper;
    /**
     * Product whose id goes into the appointment; while it is null the appointment button does
     * nothing.
     */
    SpecialInfoResponse result;

    @BindView(R.id.tv_zixun)
    TextView tvZixun;
    @BindView(R.id.btn2)
    ViewGroup btn2;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.btn3)
    public ViewGroup btn3;

    /**
     * Bound to the host by setHost and handed to OrderProcessor on each appointment click, with
     * onlineTypeData added to its orderMap.
     */
    public DetailBottomVH.Config config = new DetailBottomVH.Config();


    public static final String[] EVID_HOUSE = new String[]{"点击预约看房",
            "楼盘输入手机号码", "楼盘输入验证码", "预约看房/领取优惠点击我知道了触发事件"};

    /**
     * Only index 0 is read, as the appointment event id outside special-topic H5 pages.
     */
    public String[] eventId = EVID_HOUSE;

    public void setResult(SpecialInfoResponse result) {
        this.result = result;
    }

    public SingleBottomVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        if (itemView.getContext() instanceof BaseActivity) {
            setHost((BaseActivity) itemView.getContext());
        }
    }

    public void setOrderEnable(boolean enable) {
        // Only a RoundedColorDrawable background is recolored, grey when disabled and the strong
        // theme color otherwise.
        if (btn3.getBackground() instanceof RoundedColorDrawable) {
            RoundedColorDrawable rcd = (RoundedColorDrawable) btn3.getBackground();
            if (!enable) {
                rcd.setColor(0xff666666);
            } else {
                rcd.setColor(AppUtils.getColor(getContext(), R.color.strong));
            }
        }
    }

    public void setHost(BaseFragment fragment) {
        this.mHostFragment = fragment;
        this.config.attachFragment(fragment);
        setButtonNames();
    }

    public void setHost(BaseActivity activity) {
        // A FragmentActivity showing a BaseFragment hands hosting to that fragment and returns
        // early, so mHostActivity, loginHelper and orderProcessor stay unset.
        if (activity instanceof FragmentActivity) {
            Fragment f = ((FragmentActivity) activity).getFragment();
            if (f != null && f instanceof BaseFragment) {
                setHost((BaseFragment) f);
                return;
            }
        }
        this.mHostActivity = activity;
        this.config.attachActivity(activity);
        setButtonNames();
        loginHelper = ((MNEApplication) mHostActivity.getApplication()).quickLogin;
        // Runs after quick login: it closes the login screen and resumes the order with config. It
        // reads orderProcessor only when it runs, so assigning that field on a later line is still
        // in time.
        loginHelper.setUnifyUiConfig(QuickLoginUiConfig.getDialogUiConfig(activity, () -> {
            loginHelper.quitActivity();
            orderProcessor.preShowOrder(config);
        }));
        orderProcessor = new OrderProcessor(mHostActivity, getContext());
    }

    /**
     * Empty hook run at the end of each setHost, after the views are bound.
     */
    public void setButtonNames() {
    }

    @Override
    public Context getContext() {
        // If the fragment has no context yet and no activity is set, falls back to AfViewHolder's
        // context.
        Context ctx = null;
        if (mHostFragment != null) {
            ctx = mHostFragment.getContext();
        } else {
            ctx = mHostActivity;
        }
        if (ctx != null) {
            return ctx;
        }
        return super.getContext();
    }


    @OnClick(R.id.btn3)
    public void onBtn1Clicked() {
        config.postAttach();
        String EVENT_ID = config.callEventId;
        // Special-topic H5 pages log a fixed name instead of config.callEventId.
        if (mHostActivity != null && mHostActivity instanceof SpecialDetailH5Activity) {
            EVENT_ID = "专题电话咨询";
        }
        V3Utils.onEvent(getContext(), EVENT_ID, "", config.getTCEventPair());
        if (config.newPointLengthMoreZero()) {
            V3Utils.onEvent(getContext(), config.getNewPoint()[0], "", config.getTCEventPair());
        }

        HouseMatch3Fragment.go(getContext(), "7");
    }

    @OnClick(R.id.btn2)
    public void onBtn3Clicked() {
        if (result == null) {
            return;
        }
        config.postAttach();
        String EVENT_ID = eventId[0];
        if (mHostActivity != null && mHostActivity instanceof SpecialDetailH5Activity) {
            EVENT_ID = "专题预约看房";
        }
        V3Utils.onEvent(getContext(), EVENT_ID, "", config.getTCEventPair());

        config.orderMap.put("onlineTypeData", OnlineTypeData.builder()
                .addPara("id", result.id)
                .toJson());

        // Re-registered on each click so the after-login callback resumes with this config.
        loginHelper.setUnifyUiConfig(QuickLoginUiConfig.getDialogUiConfig(mHostActivity, () -> {
            loginHelper.quitActivity();
            orderProcessor.preShowOrder(config);
        }));
        // Logged-in users go straight to loadFirstDesc and log the third new point; others start a
        // quick login through doOnePass, which the callback above continues.
        if (DalvodorConfig.isLogin()) {
            orderProcessor.loadFirstDesc(config);
            if (config.newPointLengthMoreZero()) {
                V3Utils.onEvent(getContext(), config.getNewPoint()[2], "", config.getTCEventPair());
            }
        } else {
            orderProcessor.doOnePass(config);
        }
    }

    public void hideLoading() {
        // The fragment host wins over the activity; with neither set nothing happens.
        if (mHostFragment != null) {
            mHostFragment.hideLoadingDialog();
        } else if (mHostActivity != null) {
            mHostActivity.hideLoadingDialog();
        }
    }

    public void showResult(AfDialogFragment res) {
        // Same host preference as hideLoading.
        if (mHostFragment != null) {
            res.show(mHostFragment, false);
        } else if (mHostActivity != null) {
            res.show(mHostActivity, false);
        }
    }

    public void bindMap(Map<String, String> pMap, String remarks) {
        // config.pd must be non-null; the entry is tagged with the fixed online type loupan and
        // its OnLineTypeEnum mapping.
        pMap.put("title", config.pd.title);
        pMap.put("pic", config.pd.url);
        pMap.put("usage", config.pd.usage);
        pMap.put("region", config.pd.region);
        pMap.put("avg_price", config.pd.avg_price);
        pMap.put("path", config.pd.path);
        pMap.put("online_type", "loupan");
        pMap.put("onlineType", OnLineTypeEnum.getOnLineType("loupan"));
        pMap.put("remarks", remarks);
    }
}
