/*
 * Header widget that shows the current city and opens a city picker when tapped. onFinishInflate
 * binds the child views and fills in the stored city. Attaching the view registers it with the
 * default EventBus and detaching unregisters it. While registered, a CityEvent closes any open
 * popup and refreshes the city text. setBgAlpha recolours the icon from an opacity value.
 */
package com.dalvodor.m.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvodor.m.R;
import com.dalvodor.m.base.BaseActivity;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.event.CityEvent;
import com.dalvodor.m.fragment.CityListFragment;
import com.dalvodor.m.graphics.RoundedColorDrawable;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.popup.CitySelectPopup;
import com.tendcloud.dot.DotOnclickListener;
import com.trello.rxlifecycle4.components.RxActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import razerdp.basepopup.BasePopupWindow;

public class CityView extends LinearLayout implements View.OnClickListener {
    public ImageView ivCity;
    public TextView tvCity;
    Context context;
    /**
     * Anchor for the popup. It must be assigned before showActionDemandPopup is called, because
     * showPopupWindow(mt) uses it.
     */
    public TitleBar mt;
    public int is_nav;
    CitySelectPopup demandPopup;
    RxActivity rxActivity;

    public CityView(Context context) {
        super(context);
        this.context = context;
    }

    public CityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public CityView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    public void diss() {
        if (demandPopup != null) {
            demandPopup.dismiss();
        }
    }

    /**
     * The first call builds the popup and keeps this activity. Later calls ignore the argument and
     * reuse the same popup, calling initCity on it before showing it again.
     */
    public void showActionDemandPopup(RxActivity rxActivity) {
        if (demandPopup == null) {
            this.rxActivity = rxActivity;
            demandPopup = new CitySelectPopup(context, rxActivity);
            demandPopup.setAlignBackground(true);
            demandPopup.setPopupGravity(Gravity.BOTTOM);
            demandPopup.setAlignBackgroundGravity(Gravity.TOP);
            demandPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        } else {
            demandPopup.initCity();
        }

        demandPopup.showPopupWindow(mt);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        RoundedColorDrawable bg = new RoundedColorDrawable(AppUtils.getColor(getContext(), R.color.black_alpha_50));
        bg.setRadius(AppUtils.dp2px(getContext(), 15));

        setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        // Both ids must exist in the inflated layout, because onEvent and setBgAlpha call these
        // views without null checks.
        tvCity = findViewById(R.id.tv_city);
        tvCity.setText(DalvodorConfig.getCurrentCity());

        ivCity = findViewById(R.id.iv_city);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering here balances the register in onAttachedToWindow, so the bus stops
        // delivering events to a view that is off screen. Re-attaching registers the view again.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe
    public void onEvent(Object event) {
        // The subscriber takes every posted Object, so each event type other than CityEvent is
        // filtered out here.
        if (event instanceof CityEvent) {
            diss();
            tvCity.setText(DalvodorConfig.getCurrentCity());
        }
    }

    @Override
    public void onClick(View v) {
        // Taps open the city list only when the view sits in a BaseActivity. Any other context
        // ignores the tap.
        if (getContext() instanceof BaseActivity) {
            CityListFragment.go(getContext());
            V3Utils.onEvent(v.getContext(), "首页切换城市", "");
        }
    }

    public void setBgAlpha(int opacity) {
        // grey level for the icon tint, darker as opacity grows
        int ca = Math.abs(opacity - 255);
        // Builds an opaque grey by copying ca into the red, green and blue channels. Opacity 0
        // gives ca 255 and white (0xffffffff). Opacity 255 gives ca 0 and black. Because of the
        // abs, an opacity of 300 gives ca 45.
        int color = 0xff000000 | ca << 16 | ca << 8 | ca;
        // The text colour stays fixed dark grey whatever the opacity; only the icon tint changes.
        tvCity.setTextColor(0xff333333);
        Drawable drawable = ivCity.getDrawable();
        AppUtils.tintDrawable(drawable, color);
    }

}
