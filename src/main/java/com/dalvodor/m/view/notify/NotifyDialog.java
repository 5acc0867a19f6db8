/*
 * Shows a dialog built from a DialogConfig passed in the fragment arguments under key "c", with an
 * optional title, description and button label. create puts the config into the arguments and sets
 * the listener. initIntent reads the config back and keeps the host as a HouseDetailActivity when
 * it is one, and initContentView then fills the views from the config. Submit closes the dialog
 * and then, depending on config.onlineType, either sends a subscribe request built from that
 * activity's house detail or calls AppUtils.initClickListener on it; both do nothing when the host
 * is not a HouseDetailActivity.
 */
package com.dalvodor.m.view.notify;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.HouseDetailActivity;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.fragment.AfDialogFragment;
import com.dalvodor.m.model.DialogConfig;
import com.dalvodor.m.model.newproduct.HouseDetailNewResponse;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.view.RoundButton;

import java.util.HashMap;
import java.util.Map;

public class NotifyDialog extends AfDialogFragment<NotifyDialog.OrderListener> {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.btn_submit)
    RoundButton btnSubmit;
    Unbinder unbinder;
    /**
     * Read from the arguments in initIntent; initContentView and doSubmit dereference it without a
     * check, so the arguments must carry it under "c".
     */
    DialogConfig config;

    @Override
    protected void initContentView(final View rootView) {
        super.initContentView(rootView);
        // Binding must come before the text is set below, because the view fields are null until
        // then; the returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(NotifyDialog.this, rootView);
        // A null or empty config value leaves the text from the layout in place; the same rule
        // holds for the description and the button label.
        if(!TextUtils.isEmpty(config.title))tvTitle.setText(config.title);
        if(!TextUtils.isEmpty(config.desc))tvDesc.setText(config.desc);
        if(!TextUtils.isEmpty(config.buttonName))btnSubmit.setText(config.buttonName);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.dialog_notify;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view fields are cleared after the base teardown; a second unbind on the same
        // Unbinder throws IllegalStateException.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_close, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.iv_close:dismiss();break;
            case R.id.btn_submit:doSubmit();break;
        }
    }

    public void doSubmit(){
        // The dialog is closed before the switch, so it closes for every type, and for a type not
        // listed nothing else happens. The work below still runs because it uses the kept activity
        // and the listener, not the dialog's views.
        dismiss();
        switch (config.onlineType){
            case DIALOG_TYPE_PRICE:
            case DIALOG_TYPE_ADD:
                addSubscribe();
                break;
            case DIALOG_TYPE_ADD_SUCCESS:
            case DIALOG_TYPE_PRICE_SUCCESS:
                openNotify();
                break;
        }
    }

    public void openNotify(){
        // activity is set only when the host context is a HouseDetailActivity, so on any other
        // host this does nothing.
        if(activity!=null){
            AppUtils.initClickListener(activity);
        }
    };

    @Override
    protected void initIntent(Bundle bundle) {
        super.initIntent(bundle);
        // The key "c" must match the one used in create.
        config = (DialogConfig)bundle.getSerializable("c");
        if(getContext() instanceof HouseDetailActivity) {
            activity = (HouseDetailActivity)this.getContext();
        }
    }

    public static NotifyDialog create(final DialogConfig config, OrderListener listener) {
        NotifyDialog notifyDialog = new NotifyDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("c",config);
        notifyDialog.setArguments(bundle);
        // Removes the title bar and applies the dim dialog style before the dialog is shown.
        notifyDialog.setStyle(STYLE_NO_TITLE, R.style.Dialog_WhenLarge_Dim);
        notifyDialog.setDialogListener(listener);
        return notifyDialog;
    }

    /**
     * Stays null unless initIntent found a HouseDetailActivity host; openNotify and addSubscribe
     * both check it.
     */
    HouseDetailActivity activity;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Builds the request from three values: the type code from config.onlineType.getType(), the
     * product id from the activity's mHouseDetail.basic.data, and the device token. Callbacks use
     * the activity rather than the dialog, which has already been dismissed by doSubmit.
     */
    public void addSubscribe(){
        if(activity!=null){
            Map<String, Object> map = new HashMap<>();
            HouseDetailNewResponse mHouseDetail = activity.mHouseDetail;
            map.put("onlineType", config.onlineType.getType());
            map.put("onlineTypeId",mHouseDetail.basic.data.productId);
            map.put("deviceToken", DalvodorConfig.getDeviceToken());
            RequestUtils.addSubscribe(activity, map, new ServerBaseObserver<Object>() {
                @Override
                public void onSuccess(Object info) {
                    // onOk is reported only on success; a failure shows a retry toast on the
                    // activity and tells the listener nothing.
                    if(listener!=null)listener.onOk();
                }

                @Override
                public void onFailure(Throwable error, String msg) {
                    AppUtils.showToast(activity,"订阅失败，请重试");
                }
            });
        }
    }


    /**
     * Supplied through create; onOk fires only after a subscribe request succeeds.
     */
    public interface OrderListener{
        void onOk();
    }
}
