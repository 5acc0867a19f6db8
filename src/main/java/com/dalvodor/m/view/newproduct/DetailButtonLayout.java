/*
 * Shows one consultation button on a new-home detail page, with its label and behaviour chosen by
 * a ButtonType. setInfo must run first: it stores the response and type, builds the order Config
 * and, when the context is a BaseActivity, sets up quick login and the OrderProcessor. A tap logs
 * an event by type and then starts the order flow, which goes through one-tap login if needed. For
 * the news type it instead shows a subscribe dialog that leads to a success notice or toast.
 */
package com.dalvodor.m.view.newproduct;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvodor.m.MNEApplication;
import com.dalvodor.m.R;
import com.dalvodor.m.activity.quicklogin.QuickLoginUiConfig;
import com.dalvodor.m.base.BaseActivity;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.fragment.AfDialogFragment;
import com.dalvodor.m.holder.DetailBottomVH;
import com.dalvodor.m.holder.order.OrderProcessor;
import com.dalvodor.m.model.DialogConfig;
import com.dalvodor.m.model.newproduct.HouseDetailNewResponse;
import com.dalvodor.m.model.order.OnlineTypeData;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.utilities.enums.OnLineTypeEnum;
import com.dalvodor.m.view.RoundButton;
import com.dalvodor.m.view.notify.NotifyDialog;
import com.netease.nis.quicklogin.QuickLogin;

import java.util.HashMap;
import java.util.Map;

public class DetailButtonLayout extends FrameLayout implements View.OnClickListener {


    public DetailButtonLayout(Context context) {
        super(context);
    }

    public DetailButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailButtonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DetailButtonLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @BindView(R.id.rb_button)
    RoundButton mRbButton;

    HouseDetailNewResponse response;
    public static String CHART_TYPE = "1";
    public ButtonType buttonType;
    /**
     * Built in setInfo and carried through the order flow; goOrder writes onlineTypeData and, for
     * specials, onlineType into its orderMap.
     */
    DetailBottomVH.Config config = null;
    /**
     * activity, orderProcessor and loginHelper are set only by initQuickLogin, which setInfo calls
     * only for a BaseActivity context.
     */
    BaseActivity activity;
    private OrderProcessor orderProcessor;
    private QuickLogin loginHelper;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * 咨询类型
     */
    public enum ButtonType {
        /**
         * Each constant pairs a type key with the button label set in setInfo; ADDRESS_TYPE has no
         * branch in onRbClick, so its taps do nothing.
         */
        SPECIAL_TYPE("specialSuites", "咨询最新特价房源信息"),
        FLOOR_TYPE("floors", "咨询首付比例"),
        EVALUATION_TYPE("evaluation", "咨询更多测评内容"),
        NEWS_TYPE("news", "订阅销售动态"),
        BASIC_TYPE("basic", "咨询更多楼盘信息"),
        ADDRESS_TYPE("address", "咨询楼盘及周边配套");

        String type;
        String title;


        ButtonType(String type, String title) {
            this.type = type;
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Builds a fresh Config and fills a local map with project fields and the current button title
     * as remarks, then returns 1.
     */
    public int goChat() {
        Map<String, String> map = new HashMap<>();
        DetailBottomVH.Config config = new DetailBottomVH.Config();
        config.attach(getContext());
        config.postAttach();
        bindMap(map, buttonType.title, config);

        return 1;
    }

    /**
     * 绑定图表数据
     *
     * @param map
     * @param remarks
     */
    public void bindMap(Map<String, String> map, String remarks, DetailBottomVH.Config vo) {
        // Copies the project fields from vo.pd and sets the online type to loupan, both as the raw
        // value and as mapped through OnLineTypeEnum.
        map.put("title", vo.pd.title);
        map.put("pic", vo.pd.url);
        map.put("usage", vo.pd.usage);
        map.put("region", vo.pd.region);
        map.put("avg_price", vo.pd.avg_price);
        map.put("path", vo.pd.path);
        map.put("online_type", "loupan");
        map.put("onlineType", OnLineTypeEnum.getOnLineType("loupan"));
        map.put("remarks", remarks);
    }

    @OnClick(R.id.rb_button)
    public void onRbClick() {
        // Nothing happens until setInfo has set a type; each consult type passes its own section's
        // isReservation and logs an event, except SPECIAL_TYPE, which logs none.
        if (buttonType != null) {
            switch (buttonType) {
                case FLOOR_TYPE:
                    goTap(response.floors.isReservation);
                    V3Utils.onEvent(getContext(), "咨询-户型卡片下方咨询首付比例", "");
                    break;
                case BASIC_TYPE:
                    goTap(response.basic.isReservation);
                    V3Utils.onEvent(getContext(), "咨询-楼盘信息下方", "");
                    break;
                case EVALUATION_TYPE:
                    goTap(response.evaluation.isReservation);
                    V3Utils.onEvent(getContext(), "咨询-测评下方", "");
                    break;
                case SPECIAL_TYPE:
                    goTap(response.specialSuites.isReservation);
                    break;
                case NEWS_TYPE:
                    addSubscribe();
                    break;
            }
        }
    }

    public void goTap(String isReservation) {
        goOrder();
    }

    public void goOrder() {
        // The product id always comes from the basic section, whatever the button type.
        config.orderMap.put("onlineTypeData",
                OnlineTypeData.builder().addPara("id", response.basic.data.productId).toJson());

        switch (buttonType) {
            case SPECIAL_TYPE:
                config.orderMap.put("onlineType", OnLineTypeEnum.getOnLineType("special_suite_button"));
                break;
        }

        // Registers the login UI again so that, once one-tap login closes, the order dialog opens
        // with this button's Config.
        loginHelper.setUnifyUiConfig(QuickLoginUiConfig.getDialogUiConfig(activity, () -> {
            loginHelper.quitActivity();
            orderProcessor.preShowOrder(config);
        }));
        // Logged-in users go straight to loading the order description; others go through one-tap
        // login first, and its callback above continues to preShowOrder.
        if (DalvodorConfig.isLogin()) {
            orderProcessor.loadFirstDesc(config);
        } else {
            orderProcessor.doOnePass(config);
        }
    }


    public void setInfo(HouseDetailNewResponse item, ButtonType buttonType) {
        this.response = item;
        this.buttonType = buttonType;
        mRbButton.setText(buttonType.getTitle());

        config = new DetailBottomVH.Config();
        config.attach(getContext());
        config.postAttach();

        // Quick login and order processing need a BaseActivity; with any other context they stay
        // unset.
        if (getContext() instanceof BaseActivity) {
            activity = (BaseActivity) getContext();
            initQuickLogin();
        }
    }

    public void initQuickLogin() {
        config.attachActivity(activity);
        loginHelper = ((MNEApplication) activity.getApplication()).quickLogin;

        // The lambda reads the orderProcessor field, which is assigned just below, only when the
        // callback fires.
        loginHelper.setUnifyUiConfig(QuickLoginUiConfig.getDialogUiConfig(activity, () -> {
            loginHelper.quitActivity();
            orderProcessor.preShowOrder(config);
        }));

        orderProcessor = new OrderProcessor(activity, getContext());
    }

    public void hideLoading() {
        activity.hideLoadingDialog();
    }

    public void showResult(AfDialogFragment result) {
        result.show(activity, false);
    }

    public void addSubscribe() {
        NotifyDialog dialog = NotifyDialog.create(new DialogConfig("订阅销售动态", "该楼盘有最新销售动态时，第一时间通知我", "立即订阅", DialogConfig.NotifyType.DIALOG_TYPE_ADD), new NotifyDialog.OrderListener() {
            @Override
            public void onOk() {
                showAddChangeSuccess();
            }
        });

        showResult(dialog);
    }

    public void showAddChangeSuccess() {
        showDialog(new DialogConfig("订阅成功", "记得开启通知，避免错过加推消息", "开启通知", DialogConfig.NotifyType.DIALOG_TYPE_ADD_SUCCESS));
    }

    public void showDialog(DialogConfig config) {
        // If AppUtils.isOn reports true for this context, a toast is shown; otherwise the given
        // dialog is shown, with a confirm action that does nothing.
        if (AppUtils.isOn(getContext())) {
            AppUtils.showToast(getContext(), "订阅成功");
        } else {
            NotifyDialog dialog = NotifyDialog.create(config, new NotifyDialog.OrderListener() {
                @Override
                public void onOk() {

                }
            });

            showResult(dialog);
        }
    }
}
