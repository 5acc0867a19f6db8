/*
 * Shows the dedicated buying advisor of a strategy article (photo, description, name) and lets the
 * user book that advisor. setInfo must run before any click, because it supplies the advisor, the
 * article and the host activity that every later step uses. A click on the order button logs an
 * event; logged-in users then see a confirmation dialog (showLogin), while others fill in a phone
 * form (showOrder). Both paths build a strategy_assistant request carrying the advisor id and
 * submit it through addOrder, which on success stores the returned login data and shows a success
 * dialog, and on failure toasts the error.
 */
package com.dalvodor.m.holder.strategy;

import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.m.R;
import com.dalvodor.m.base.BaseActivity;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.fragment.AfDialogFragment;
import com.dalvodor.m.fragment.HouseMatch3Fragment;
import com.dalvodor.m.holder.AfViewHolder;
import com.dalvodor.m.holder.DetailBottomVH;
import com.dalvodor.m.model.LoginResponse;
import com.dalvodor.m.model.house.AInfo;
import com.dalvodor.m.model.strategy.StrategyInfoNewResponse;
import com.dalvodor.m.utilities.DialogUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.RoundButton;
import com.dalvodor.m.view.RoundImageView;
import com.dalvodor.m.view.order.OrderDialog;
import com.dalvodor.m.view.strategy.OrderStrategyLoginDialog;
import com.dalvodor.m.view.strategy.OrderStrategySuccessDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.dot.DotOnclickListener;

import java.util.Map;

/**
 * 攻略的专属顾问
 */
public class StrategyAssisVH extends AfViewHolder {
    int _talking_data_codeless_plugin_modified;
    @BindView(R.id.iv_icon)
    RoundImageView iv_icon;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.btn_order)
    RoundButton btn_order;

    ImageView mDescMoreView;
    AInfo info;
    StrategyInfoNewResponse infoResponse;
    BaseActivity mHostActivity;
    /**
     * Holds the phone-form dialog so a successful submit can dismiss it; it stays null on the
     * logged-in path, where there is nothing to dismiss.
     */
    OrderDialog dialogFragment = null;

    public StrategyAssisVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setInfo(AInfo info, BaseActivity aty, StrategyInfoNewResponse infoResponse) {
        this.info = info;
        this.infoResponse = infoResponse;
        this.mHostActivity = aty;
        ImageLoader.getInstance().displayImage(info.photo, iv_icon, V3Utils.getUserOption());
        tv_info.setText(info.describe);
        tv_name.setText(info.realname);
        // The holder itself is the click listener, passed through DotOnclickListener; onClick
        // filters on btn_order.
        btn_order.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    @Override
    public void onClick(View v) {
        if (v == btn_order) {
            // The event value joins the current city and the article title with an underscore,
            // e.g. city X and title Y give X_Y.
            Pair<String, String> mItem = new Pair<>("攻略名称", String.format("%s_%s", DalvodorConfig.getCurrentCity(), infoResponse.title));
            V3Utils.onEvent(mHostActivity, "攻略里面预约买房顾问", "", mItem);
            // Logged-in users get the one-tap confirmation from showLogin; guests get the phone
            // form from showOrder.
            if (DalvodorConfig.isLogin()) {
                showLogin();
            } else {
                showOrder();
            }
        }
    }

    protected void showOrder() {
        DetailBottomVH.Config config = new DetailBottomVH.Config();
        config.orderTitle = "预约买房顾问服务";
        config.submitText = "确定预约";
        config.orderDesc = "买房顾问" + info.realname + "，" + info.describe + "，选择TA，帮您买对房";
        config.orderPhoneHint = "输入您的手机号码";
        dialogFragment = OrderDialog.create(config, new OrderDialog.OrderListener() {
            @Override
            public void onGetCode() {
                Pair<String, String> mItem = new Pair<>("攻略名称", String.format("%s_%s", DalvodorConfig.getCurrentCity(), infoResponse.title));
                V3Utils.onEvent(getContext(), "买房顾问输入验证码", "", mItem);
            }

            @Override
            public void onGetPhone() {
                Pair<String, String> mItem = new Pair<>("攻略名称", String.format("%s_%s", DalvodorConfig.getCurrentCity(), infoResponse.title));
                V3Utils.onEvent(getContext(), "买房顾问输入手机号码", "", mItem);
            }

            @Override
            public void onOrder(HouseMatch3Fragment.OrderRequest1 request) {
                // The form fills request; only the order type and advisor id are added here before
                // submitting.
                request.online_type = "strategy_assistant";
                request.online_type_id = info.assistant_id;
                Map<String, Object> map = request.toMap();
                addOrder(map);
            }
        });
        dialogFragment.setRx(mHostActivity);
        dialogFragment.show(mHostActivity.getFragmentManager(), false);
    }

    public void showLogin() {
        DetailBottomVH.Config config1 = new DetailBottomVH.Config();
        config1.orderTitle = "预约买房顾问服务";
        config1.orderDesc = "买房顾问" + info.realname + "，" + info.describe + "，选择TA，帮您买对房";
        // Unlike the guest form, this dialog sets no submit text or phone hint and left-aligns the
        // description.
        config1.orderDescGravity = Gravity.LEFT;
        AfDialogFragment fragment = OrderStrategyLoginDialog.create(config1, new OrderStrategyLoginDialog.OrderListener() {
            @Override
            public void onOk() {
                // The order is submitted before the confirm event is logged, and the event fires
                // whether or not the request later succeeds.
                doOrder();
                Pair<String, String> mItem = new Pair<>("攻略名称", String.format("%s_%s", DalvodorConfig.getCurrentCity(), infoResponse.title));
                V3Utils.onEvent(getContext(), "确认预约买房顾问", "", mItem);
            }
        });
        showResult(fragment);
    }

    protected void doOrder() {
        HouseMatch3Fragment.OrderRequest1 request = new HouseMatch3Fragment.OrderRequest1();
        // When a user record exists, its nickname is sent and has_login is 1; otherwise both keep
        // the request's defaults.
        if (DalvodorConfig.getUser() != null) {
            request.name = DalvodorConfig.getUser().nickname;
            request.has_login = "1";
        }
        request.online_type = "strategy_assistant";
        request.online_type_id = info.assistant_id;
        Map<String, Object> map = request.toMap();
        addOrder(map);
    }


    public void hideLoading() {
        if (mHostActivity != null) {
            mHostActivity.hideLoadingDialog();
        }
    }

    /**
     * 提交预约
     */
    public void addOrder(Map<String, Object> map) {
        RequestUtils.addOrder1(mHostActivity, map, new ServerBaseObserver<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse result) {
                if (dialogFragment != null) {
                    dialogFragment.dismiss();
                }
                // Stores the returned login data so the user counts as logged in afterwards; the
                // success dialog is then built from the server's title and prompt.
                DalvodorConfig.onLogin(result);
                hideLoading();
                DalvodorConfig.onLogin(result);
                DetailBottomVH.Config config = new DetailBottomVH.Config();
                config.orderTitle = result.title;
                config.orderDesc = result.prompt;
                config.orderDescGravity = Gravity.LEFT;
                OrderStrategySuccessDialog fragment = OrderStrategySuccessDialog.create(config, new OrderStrategySuccessDialog.OrderListener() {
                    // Closing the success dialog needs no further action.
                    @Override
                    public void onOk() {

                    }
                });
                showResult(fragment);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // The server's error message is toasted, and any open form stays up so the user
                // can retry.
                DialogUtils.showToast(getContext(), errorMsg);
            }
        });
    }

    public void showResult(AfDialogFragment res) {
        // Always shown on the host activity, which setInfo must have set.
        res.show(mHostActivity, false);
    }


    public interface Callback {
        void onClick();
    }


}
