/*
 * Shows one special-price suite, with title, final price, price cut and decoration badges, and
 * runs the order flow started from its submit button. setInfo stores the model and builds the
 * shared state: a DetailBottomVH.Config, the host BaseActivity, the application's QuickLogin and
 * an OrderProcessor. The click then fills tracking data into the config and hands it to the
 * OrderProcessor. The holder also has its own chain, in which preShowOrder loads the order text,
 * showOrder1902 opens the dialog, and the dialog's onOrder calls addorder, whose success logs the
 * user in and shows a success dialog.
 */
package com.dalvodor.m.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvodor.m.MNEApplication;
import com.dalvodor.m.R;
import com.dalvodor.m.activity.quicklogin.QuickLoginUiConfig;
import com.dalvodor.m.base.BaseActivity;
import com.dalvodor.m.base.BaseFragment;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.fragment.AfDialogFragment;
import com.dalvodor.m.fragment.HouseMatch3Fragment;
import com.dalvodor.m.holder.order.OrderProcessor;
import com.dalvodor.m.model.house.DetailSaleSuiteInfo;
import com.dalvodor.m.model.newproduct.HouseDetailNewResponse;
import com.dalvodor.m.model.newproduct.LoginNewResponse;
import com.dalvodor.m.model.request.BasePostRequest;
import com.dalvodor.m.utilities.DialogUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.order.OrderDialog;
import com.dalvodor.m.view.order.OrderSuccessDialogV1902;
import com.netease.nis.quicklogin.QuickLogin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DetailSaleSuiteVH extends AfViewHolder {

    public DetailSaleSuiteVH(View view){
        super(view);
        ButterKnife.bind(this,view);
    }

    @BindView(R.id.iv_tag)
    View ivTag;

    @BindView(R.id.iv_tag_hao)
    View ivTagHao;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_price1)
    TextView tvPrice1;

    @BindView(R.id.tv_price2)
    TextView tvPrice2;

    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;

    DetailSaleSuiteInfo.SpecialSuiteDetail mInfo;

    /**
     * Rebuilds the config and host activity from the current context without starting an order;
     * the submit button is wired to the no-argument overload instead.
     */
    @Override
    public void onClick(View v) {
        config = new DetailBottomVH.Config();
        config.attach(getContext());
        config.postAttach();
        config.postAttachLayout(this);

        mHostActivity = (BaseActivity) getContext();
    }

    /**
     * Reads houseInfo, plus the orderProcessor and loginHelper created in setInfo, so setHouseInfo
     * and setInfo must both have run first. A fresh config is built on each click, so tracking
     * data from an earlier click does not carry over.
     */
    @OnClick(R.id.btn_submit)
    public void onClick() {
        //点击按钮后 弹框+按钮
        config = new DetailBottomVH.Config();
        config.attach(getContext());
        config.postAttach();
        config.postAttachLayout(this);

        mHostActivity = (BaseActivity) getContext();
        // Joins city, building title and usage with underscores; for example, city X, title Y and
        // usage Z give X_Y_Z.
        config.eventParam.put("楼盘名称", String.format("%s_%s_%s", DalvodorConfig.getCurrentCity(), houseInfo.basic.data.title, houseInfo.basic.data.usageName));
        // Four event names for this flow: TCEvent1 fires here, while TCEvent2 and TCEvent3 fire
        // from the order dialog's phone and code callbacks.
        config.eventId = new String[]{
                "点击预约看房",
                "楼盘输入手机号码",
                "楼盘输入验证码",
                "楼盘详情页抢特价成功事件",

        };
        config.TCEvent1(getContext());

        // loginHelper is the application's single QuickLogin, so whichever holder set its UI
        // config last owns the callback. Setting it again on click makes this holder's config the
        // one the order form is shown for.
        loginHelper.setUnifyUiConfig(QuickLoginUiConfig.getDialogUiConfig(mHostActivity, () -> {
            loginHelper.quitActivity();
            orderProcessor.preShowOrder(config);
        }));
        // A logged-in user goes straight to loading the order text; otherwise the OrderProcessor
        // starts one-pass login.
        if (DalvodorConfig.isLogin()) {
            V3Utils.onEvent(getContext(), "抢特价房-已登录", "", config.getTCEventPair());
            orderProcessor.loadFirstDesc(config);
        } else {
            orderProcessor.doOnePass(config);
        }
    }

    DetailSaleSuiteInfo.SpecialSuiteDetail getInfo() {
        return mInfo;
    }

    public void setInfo(DetailSaleSuiteInfo.SpecialSuiteDetail model) {
        mInfo = model;
        // Title is position, a space and the area in square metres; for example, position 3-201
        // and area 89 give "3-201 89㎡".
        tvTitle.setText(model.getPosition() + " " + String.format("%s㎡", model.area));

        List<String> tags = new ArrayList<>();
        if (!TextUtils.isEmpty(model.getPosition())) {
            tags.add(model.getPosition());
        }
        if (!TextUtils.isEmpty(model.decorateName)) {
            tags.add(model.decorateName);
        }
        tvPrice1.setText(String.format("%s万", model.finalPrice));
        // The price-cut line shows only for a positive spreadPrice; zero or negative hides it.
        if (model.spreadPrice > 0) {
            tvPrice2.setText(String.format("直降 %s元", model.spreadPrice));
            tvPrice2.setVisibility(View.VISIBLE);
        } else {
            tvPrice2.setVisibility(View.GONE);
        }
        // Badges match substrings of decorateName, so a name containing both keywords shows both
        // badges, and a null or empty name hides both.
        if (!TextUtils.isEmpty(model.decorateName) && model.decorateName.contains("精装")) {
            ivTag.setVisibility(View.VISIBLE);
        } else {
            ivTag.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(model.decorateName) && model.decorateName.contains("豪装")) {
            ivTagHao.setVisibility(View.VISIBLE);
        } else {
            ivTagHao.setVisibility(View.GONE);
        }

        // These casts require the holder to sit in a BaseActivity whose application is an
        // MNEApplication; otherwise they throw ClassCastException.
        config = new DetailBottomVH.Config();
        config.attach(getContext());
        config.postAttach();
        config.postAttachLayout(this);
        mHostActivity = (BaseActivity) getContext();

        app = (MNEApplication) mHostActivity.getApplication();
        loginHelper = app.quickLogin;
        loginHelper.setUnifyUiConfig(QuickLoginUiConfig.getDialogUiConfig(mHostActivity, () -> {
            loginHelper.quitActivity();
            orderProcessor.preShowOrder(config);
        }));

        orderProcessor = new OrderProcessor(mHostActivity, getContext());
    }

    public void setHouseInfo(HouseDetailNewResponse houseInfo) {
        this.houseInfo = houseInfo;
    }

    public HouseDetailNewResponse getHouseInfo() {
        return houseInfo;
    }

    public HouseDetailNewResponse houseInfo;

    OrderDialog dialogFragment = null;

    public void doNum() {
        Map<String, Object> request = new BasePostRequest().toMap();
        request.put("id", mInfo.id);
    }

    /**
     * For a logged-in user, name and both login flags are filled in. config.orderMap is merged
     * last, so its keys override these on collision.
     */
    protected void doOrder() {
        HouseMatch3Fragment.OrderRequest1 request = new HouseMatch3Fragment.OrderRequest1();
        if (DalvodorConfig.getUser() != null) {
            request.name = DalvodorConfig.getUser().nickname;
            request.has_login = "1";
            request.hasLogin = "1";
        }
        Map<String, Object> map = request.toMap();
        map.putAll(config.orderMap);
        addorder(map);
    }

    protected void preShowOrder() {
        Map<String, Object> map = new BasePostRequest().toMap();
        map.putAll(config.orderMap);
        loadOrderDesc(map);
    }

    private OrderProcessor orderProcessor;

    /**
     * Title and button text are fixed for this dialog. The dialog is kept in dialogFragment so a
     * successful order can dismiss it, and it is shown on the host fragment's sub-fragment manager
     * when one is set, else on the activity's.
     */
    protected void showOrder1902(String desc) {
        desc = config.orderDesc;
        config.orderTitle = "抢特价";
        config.submitText = "立即抢购";
        OrderDialog dialog = OrderDialog.create(config, new OrderDialog.OrderListener() {
            @Override
            public void onGetPhone() {
                config.TCEvent2(getContext());
            }

            @Override
            public void onGetCode() {
                config.TCEvent3(getContext());
                V3Utils.onEvent(getContext(), "抢特价房-验证码成功", "", config.getTCEventPair());
            }

            @Override
            public void onOrder(HouseMatch3Fragment.OrderRequest1 request) {
                boolean isEmptyRemark = TextUtils.isEmpty(request.remark);

                Map<String, Object> map = new BasePostRequest().toMap();
                map.put("id", mInfo.id);
                productExclusive(map);

                Map<String, Object> map1 = request.toMap();
                map1.putAll(config.orderMap);
                addorder(map1);
            }
        });
        dialogFragment = dialog;
        if (mHostFragment != null) {
            dialog.show(mHostFragment.getSubFragmentManager(), false);
        } else {
            dialog.show(mHostActivity.getFragmentManager(), false);
        }
    }

    public void productExclusive(Map<String, Object> map) {
    }

    public void addorder(Map<String, Object> map) {
        RequestUtils.addOrderNew(mHostActivity, map, new ServerBaseObserver<LoginNewResponse>() {
            public void hideLoading() {
                if (mHostFragment != null) {
                    mHostFragment.hideLoadingDialog();
                } else if (mHostActivity != null) {
                    mHostActivity.hideLoadingDialog();
                }
            }

            public void showResult(AfDialogFragment fragment) {
                if (mHostFragment != null) {
                    fragment.show(mHostFragment, false);
                } else if (mHostActivity != null) {
                    fragment.show(mHostActivity, false);
                }
            }

            @Override
            public void onSuccess(LoginNewResponse response) {
                // Closes the order dialog first. The success dialog uses a separate Config built
                // from the response's title and prompt, not the field.
                if (dialogFragment != null) {
                    dialogFragment.dismiss();
                }

                doNum();
                hideLoading();
                // Copies the camelCase fields into their snake_case counterparts before the
                // response is handed to DalvodorConfig.onLogin.
                response.new_token = response.newToken;
                response.user_id = response.uid;

                DalvodorConfig.onLogin(response);

                DetailBottomVH.Config config = new DetailBottomVH.Config();
                config.orderTitle = response.title;
                config.orderDesc = response.prompt;
                showResult(OrderSuccessDialogV1902.create(config, null));
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                hideLoading();
                DialogUtils.showToast(getContext(), errorMsg);
            }
        });
    }

    public void loadOrderDesc(Map<String, Object> map) {
        RequestUtils.orderDescNew(mHostActivity, map, new ServerBaseObserver<LoginNewResponse>() {
            @Override
            public void onSuccess(LoginNewResponse response) {
                // Fills the dialog text from the server; on failure, no dialog opens and no
                // message appears.
                config.orderTitle = response.title;
                config.orderDesc = response.prompt;
                config.orderPhoneHint = response.placeholder;
                showOrder1902(null);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
            }
        });
    }

    /**
     * Shared by setInfo, the click handlers, the dialog callbacks and the requests, and replaced
     * on every setInfo and click. A null mHostFragment routes dialogs and loading through
     * mHostActivity.
     */
    DetailBottomVH.Config config;
    public BaseFragment mHostFragment = null;
    public BaseActivity mHostActivity = null;
    private QuickLogin loginHelper;
    private MNEApplication app;
}
