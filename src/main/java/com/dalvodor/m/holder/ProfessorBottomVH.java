/*
 * Drives the two-button bottom bar on a professor detail page. One button starts an order flow,
 * and the other logs analytics events and opens HouseMatch3Fragment. The constructor binds the
 * views and, when the view's context is a BaseActivity, picks a host. A BaseFragment found inside
 * a FragmentActivity takes priority over the activity for context, loading and dialogs. Only the
 * activity branch of setHost prepares the quick-login dialog and the OrderProcessor that
 * onBtn3Clicked relies on, and setShareInfoResponse must supply infoResponse before that button is
 * pressed.
 */
package com.dalvodor.m.holder;

import android.app.Fragment;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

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
import com.dalvodor.m.fragment.HouseFloorListFragment;
import com.dalvodor.m.fragment.HouseMatch3Fragment;
import com.dalvodor.m.holder.order.OrderProcessor;
import com.dalvodor.m.model.bigv.ProfessorSpecialModel;
import com.dalvodor.m.model.newproduct.ShareInfoResponse;
import com.dalvodor.m.model.order.OnlineTypeData;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.popup.ProductPopup;
import com.netease.nis.quicklogin.QuickLogin;

public class ProfessorBottomVH extends AfViewHolder {

    @BindView(R.id.btn2)
    public ViewGroup btn2;

    @BindView(R.id.btn3)
    public ViewGroup btn3;

    /**
     * Shared order settings: attachActivity, postAttach and orderMap entries fill it before it is
     * handed to OrderProcessor.
     */
    public DetailBottomVH.Config config = new DetailBottomVH.Config();

    public BaseFragment mHostFragment;
    public BaseActivity mHostActivity;
    private MNEApplication app;
    ShareInfoResponse shareInfoResponse;
    View view;
    ProductPopup productPopup;
    private QuickLogin loginHelper;
    private OrderProcessor orderProcessor;
    private ProfessorSpecialModel.ProfessorDetail infoResponse;

    /**
     * Stores the detail data; onBtn3Clicked dereferences infoResponse for the order id, so this
     * call has to come before that click.
     */
    public void setShareInfoResponse(ShareInfoResponse shareInfoResponse, ProfessorSpecialModel.ProfessorDetail infoResponse, View view) {
        this.shareInfoResponse = shareInfoResponse;
        this.infoResponse = infoResponse;
        this.view = view;
    }


    public ProfessorBottomVH(View convertView) {
        super(convertView);
        ButterKnife.bind(this, convertView);
        // Only an activity context sets a host here; with any other context both hosts stay null
        // until setHost is called from outside, and getContext then falls back to the base
        // holder's context.
        if (convertView.getContext() instanceof BaseActivity) {
            setHost((BaseActivity) convertView.getContext());
        }
    }

    public void setHost(BaseFragment host) {
        mHostFragment = host;
        setButtonNames();
    }

    public void setButtonNames() {
    }

    /**
     * When the activity is a FragmentActivity holding a BaseFragment, the fragment becomes the
     * host and the method returns early, so config, loginHelper and orderProcessor are not set up
     * on that path. Otherwise the activity is stored, config is attached to it, and the
     * application's shared QuickLogin gets a dialog UI whose callback closes the login screen and
     * shows the order.
     */
    public void setHost(final BaseActivity host) {
        if (host instanceof FragmentActivity) {
            Fragment fragment = ((FragmentActivity)host).getFragment();
            if (fragment != null && (fragment instanceof BaseFragment)) {
                setHost((BaseFragment)fragment);
                return;
            }
        }

        mHostActivity = host;
        setButtonNames();
        config.attachActivity(host);

        app  = (MNEApplication) mHostActivity.getApplication();
        loginHelper = app.quickLogin;
        // The callback reads orderProcessor when it runs, not when it is created, so the
        // assignment after this call is what it will use.
        loginHelper.setUnifyUiConfig(QuickLoginUiConfig.getDialogUiConfig(host, () -> {
            loginHelper.quitActivity();
            orderProcessor.preShowOrder(config);
        }));
        orderProcessor = new OrderProcessor(host, getContext());
    }

    @Override
    public Context getContext() {
        Context context = null;
        if (mHostFragment != null) {
            context = mHostFragment.getContext();
        } else {
            context = mHostActivity;
        }
        if(context != null)
            return context;
        else
            return super.getContext();
    }

    @OnClick({R.id.btn3})
    public void onBtn3Clicked() {
        // Finalises config first, then adds the professor id as onlineTypeData JSON for the order
        // request.
        config.postAttach();
        String eventId = config.eventId[0];
        config.orderMap.put("onlineTypeData", OnlineTypeData.builder().addPara("id", infoResponse.id).toJson());
        // Re-registers the login dialog against mHostActivity so a successful quick login
        // continues straight into preShowOrder with this config.
        loginHelper.setUnifyUiConfig(QuickLoginUiConfig.getDialogUiConfig(mHostActivity, () -> {
            loginHelper.quitActivity();
            orderProcessor.preShowOrder(config);
        }));
        // Logged-in users go straight to loadFirstDesc and an event is recorded; everyone else
        // goes through doOnePass first.
        if (DalvodorConfig.isLogin()) {
            orderProcessor.loadFirstDesc(config);
            V3Utils.onEvent(getContext(), "预约买房顾问-大V主页-已登录", "", config.getTCEventPair());
        } else {
            orderProcessor.doOnePass(config);
        }
    }

    @OnClick({R.id.btn2})
    public void onBtn2Clicked() {
        config.postAttach();
        String userCallEventId = config.callEventId;
        String tcText = userCallEventId;
        // The event name defaults to config.callEventId but is replaced with a fixed label when
        // the host is SpecialDetailH5Activity.
        if (mHostActivity != null && (mHostActivity instanceof SpecialDetailH5Activity)) {
            tcText = "专题电话咨询";
        }
        V3Utils.onEvent(getContext(), tcText, "", config.getTCEventPair());
        // A second event, named by the first entry of getNewPoint, is logged only when
        // newPointLengthMoreZero reports entries.
        if (config.newPointLengthMoreZero()) {
            V3Utils.onEvent(getContext(), config.getNewPoint()[0], "", config.getTCEventPair());
        }
        HouseMatch3Fragment.go(getContext(), "7");
    }

    /**
     * Returns {"loupan", house id} for a HouseFloorListFragment and null for any other fragment,
     * including a null argument.
     */
    public static String[] getPageParam(BaseFragment fragment) {
        String[] pageParam = null;
        if (fragment instanceof HouseFloorListFragment) {
            HouseFloorListFragment f = (HouseFloorListFragment) fragment;
            pageParam = new String[]{"loupan", f.getHouseId()};
        }
        return pageParam;
    }

    /**
     * The fragment host wins over the activity; with neither set, nothing happens.
     */
    public void hideLoading() {
        if (mHostFragment != null) {
            mHostFragment.hideLoadingDialog();
        } else if (mHostActivity != null) {
            mHostActivity.hideLoadingDialog();
        }
    }

    /**
     * Shows the dialog on the fragment host when there is one, else on the activity; with neither
     * set, the dialog is not shown.
     */
    public void showResult(AfDialogFragment result) {
        if (mHostFragment != null) {
            result.show(mHostFragment, false);
        } else if (mHostActivity != null) {
            result.show(mHostActivity, false);
        }
    }



}
