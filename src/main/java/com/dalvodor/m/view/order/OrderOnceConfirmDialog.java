/*
 * Shows a confirmation dialog before an order is placed and, on submit, sends the order and logs
 * the user in from the reply. create packs the order config and the confirm response into the
 * arguments under the keys "c" and "confirmResponse", and initIntent reads them back.
 * initContentView then binds the views and fills them from the response. A submit click merges a
 * fresh OrderNewRequest map into the config's order map and posts it through
 * RequestUtils.orderCreate, using the activity given to setBaseActivity. A success stores the
 * login reply and passes it to the listener; a failure only shows a toast.
 */
package com.dalvodor.m.view.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalvodor.m.R;
import com.dalvodor.m.base.BaseActivity;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.fragment.AfDialogFragment;
import com.dalvodor.m.holder.DetailBottomVH;
import com.dalvodor.m.model.newproduct.LoginNewResponse;
import com.dalvodor.m.model.order.FistOrderConfirmResponse;
import com.dalvodor.m.model.order.OrderNewRequest;
import com.dalvodor.m.utilities.DialogUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.utilities.enums.FirstOrderTypeEnum;
import com.dalvodor.m.view.RoundButton;

import java.util.Map;

public class OrderOnceConfirmDialog extends AfDialogFragment<OrderOnceConfirmDialog.OrderListener> {
    DetailBottomVH.Config config;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.btn_submit)
    RoundButton btnSubmit;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    Unbinder unbinder;
    /**
     * Only setBaseActivity assigns this, so it must be called before a submit, because addOrder
     * hands it to the request.
     */
    BaseActivity baseActivity;
    FistOrderConfirmResponse confirmResponse;

    public void setBaseActivity(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    protected void initContentView(View rootView) {
        super.initContentView(rootView);
        unbinder = ButterKnife.bind(this, rootView);
        //初始化组件
        tvPhone.setText(V3Utils.hidePhone(DalvodorConfig.phone));
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields bound in initContentView; a second unbind on the same binding
        // throws.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_submit, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                doSubmit();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public void doSubmit() {
        OrderNewRequest orderNewRequest = new OrderNewRequest();
        // putAll overwrites keys already in orderMap, so the new request's values win over any the
        // config carried, and the config's own map is changed in place.
        config.orderMap.putAll(orderNewRequest.toMap());
        addOrder(config.orderMap);
    }

    public void addOrder(Map<String, Object> orderInfo) {
        RequestUtils.orderCreate(baseActivity, orderInfo, new ServerBaseObserver<LoginNewResponse>() {
            @Override
            public void onSuccess(LoginNewResponse loginNewResponse) {
                // Copies newToken into new_token before onLogin. The listener is called without a
                // null check, so create needs a non-null listener.
                loginNewResponse.new_token = loginNewResponse.newToken;
                DalvodorConfig.onLogin(loginNewResponse);
                listener.onOk(loginNewResponse);
            }

            @Override
            public void onFailure(Throwable throwable, String errorMsg) {
                DialogUtils.showToast(getContext(), errorMsg);
            }
        });
    }

    @Override
    protected void initIntent(Bundle arguments) {
        super.initIntent(arguments);
        config = (DetailBottomVH.Config) arguments.getSerializable("c");
        confirmResponse = (FistOrderConfirmResponse) arguments.getSerializable("confirmResponse");
    }

    public static OrderOnceConfirmDialog create(FistOrderConfirmResponse confirmDTO,DetailBottomVH.Config c, OrderListener listener) {
        OrderOnceConfirmDialog dialog = new OrderOnceConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("c", c);
        bundle.putSerializable("confirmResponse", confirmDTO);
        dialog.setArguments(bundle);
        dialog.setStyle(STYLE_NO_TITLE, R.style.Dialog_WhenLarge_Dim);
        dialog.setDialogListener(listener);
        return dialog;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.dialog_order_confirm;
    }

    public interface OrderListener {
        void onOk(LoginNewResponse response);
    }

    public void initView() {
        if (confirmResponse != null) {
            // The label's drawable id goes on the left, and the zeros leave top, right and bottom
            // without a drawable; when the response is null, the layout's own texts stay.
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(FirstOrderTypeEnum.getId(confirmResponse.label),0,0,0);
            tvTitle.setText(confirmResponse.title);
            tvDesc.setText(confirmResponse.prompt);
            btnSubmit.setText(confirmResponse.button);
            tvTip.setText(confirmResponse.tips);
        }
    }
}
