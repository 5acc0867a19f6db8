/*
 * Offers to switch the app's current city to a located city, passed in the arguments under key
 * "c". create stores that CityInfo, turns off cancel on outside touch and sets the listener;
 * initIntent reads it back, and initContentView writes the located and current city names into the
 * title and the two buttons. The switch button saves the city with CityUtils, makes it
 * DalvodorConfig's current city, posts a CityEvent on the default EventBus and closes. Close and
 * continue only close. onResume stretches the dialog window to the full width.
 */
package com.dalvodor.m.view.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalvodor.m.R;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.event.CityEvent;
import com.dalvodor.m.fragment.AfDialogFragment;
import com.dalvodor.m.locate.CityInfo;
import com.dalvodor.m.locate.CityUtils;
import com.dalvodor.m.view.RoundButton;

import org.greenrobot.eventbus.EventBus;

public class CitySwitchDialog extends AfDialogFragment<CitySwitchDialog.OrderListener> {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_now_city)
    RoundButton btnNowCity;
    @BindView(R.id.btn_switch_city)
    RoundButton btnSwitchCity;
    Unbinder unbinder;
    /**
     * Set only from the arguments in initIntent and dereferenced without a check in
     * initContentView and onViewClicked.
     */
    CityInfo localCity;

    @Override
    protected void initContentView(final View rootView) {
        super.initContentView(rootView);
        unbinder = ButterKnife.bind(CitySwitchDialog.this, rootView);
        // The title and the switch button use the located city's name, while the continue button
        // uses the stored current city name.
        tvTitle.setText(String.format("定位显示您在%s", localCity.name));
        btnSwitchCity.setText(String.format("切换到%s", localCity.name));
        btnNowCity.setText(String.format("继续浏览%s", DalvodorConfig.getCurrentCity()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_close, R.id.btn_switch_city, R.id.btn_now_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            // Close and keep-current fall through to the same dismiss, so neither one changes the
            // stored city.
            case R.id.btn_now_city:
                dismiss();
                break;
            case R.id.btn_switch_city:
                // The city is saved first and then made current; selectCity sets the name before
                // posting, so subscribers that read DalvodorConfig.getCurrentCity see the new
                // value.
                CityUtils.saveCity(getActivity(),localCity);
                selectCity(localCity.getName());
                break;
        }
    }

    private void selectCity(final String text) {
        DalvodorConfig.setCurrentCity(text);
        // CityEvent carries no data, so receivers must read the city from DalvodorConfig
        // themselves.
        EventBus.getDefault().post(new CityEvent());
        dismiss();
    }

    @Override
    protected void initIntent(Bundle bundle) {
        super.initIntent(bundle);
        localCity = (CityInfo) bundle.getSerializable("c");
    }

    @Override
    public void onResume() {
        // getAttributes returns a WindowManager.LayoutParams, which makes the cast below valid;
        // the attributes are changed before super.onResume.
        ViewGroup.LayoutParams params =getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
        super.onResume();
    }

    public static CitySwitchDialog create(final CityInfo info, OrderListener listener) {
        CitySwitchDialog dialog = new CitySwitchDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("c", info);
        dialog.setArguments(bundle);
        // Touching outside the dialog will not close it; the user must choose one of the three
        // controls.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setStyle(STYLE_NO_TITLE, R.style.Dialog_WhenLarge_Dim);
        dialog.setDialogListener(listener);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.dialog_switch_city;
    }

    public interface OrderListener {
        void onOk();
    }
}
