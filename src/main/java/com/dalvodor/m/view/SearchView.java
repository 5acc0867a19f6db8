/*
 * Search bar layout that shows the current city, opens a selection popup beneath itself, and
 * reacts to SearchEvent objects posted on the default EventBus. The city views are looked up once
 * inflation finishes, and bus registration lasts from attach to detach. The popup is built once
 * and then reused, and each SearchEvent closes it and refreshes the city text.
 */
package com.dalvodor.m.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvodor.m.R;
import com.dalvodor.m.base.BaseActivity;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.event.SearchEvent;
import com.dalvodor.m.graphics.RoundedColorDrawable;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.view.popup.SearchSelectPopup;
import com.tendcloud.dot.DotOnclickListener;
import com.trello.rxlifecycle4.components.RxActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import razerdp.basepopup.BasePopupWindow;

public class SearchView extends LinearLayout implements View.OnClickListener {
    Context context;

    public SearchView(Context context) {
        super(context);
        this.context = context;
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    /**
     * Null until the first showActionDemandPopup call, which is why diss() checks it before
     * dismissing.
     */
    SearchSelectPopup demandPopup;

    public void diss() {
        if (demandPopup != null)
            demandPopup.dismiss();
    }

    RxActivity rxActivity;

    /**
     * Only the first call builds the popup and stores rxActivity; later calls reuse it and ignore
     * their argument. The popup is anchored to this view each time it is shown.
     */
    public void showActionDemandPopup(RxActivity rxActivity) {
        if (demandPopup == null) {
            this.rxActivity = rxActivity;
            demandPopup = new SearchSelectPopup(context);
            demandPopup.setAlignBackground(true);
            demandPopup.setPopupGravity(Gravity.BOTTOM);
            demandPopup.setAlignBackgroundGravity(Gravity.TOP | Gravity.RIGHT);
            demandPopup.setBackground(0);
            demandPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
        demandPopup.showPopupWindow(this);
    }

    public TextView btn_cancel;

    public TextView tvCity;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        RoundedColorDrawable drawable = new RoundedColorDrawable(AppUtils.getColor(getContext(), R.color.black_alpha_50));
        drawable.setRadius(AppUtils.dp2px(getContext(), 15));
        setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        // Both views stay null until inflation finishes, and onEvent and setBgAlpha dereference
        // them.
        tvCity=findViewById(R.id.tv_city);
        ivCity=findViewById(R.id.iv_city);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so the default bus drops this view
        // once it leaves the window.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    public TitleBar mt;

    /**
     * The Object parameter means every posted object arrives here, but only a SearchEvent closes
     * the popup, stores its type and reloads the city name.
     */
    @Subscribe
    public void onEvent(Object object) {
        if (object instanceof SearchEvent) {
            diss();
            type = ((SearchEvent) object).type;
            tvCity.setText(DalvodorConfig.getCurrentCity());
        }
    }

    @Override
    public void onClick(View v) {
        boolean fromBaseActivity = getContext() instanceof BaseActivity;
    }

    public ImageView ivCity;

    /**
     * Starts at 2 and is overwritten by each SearchEvent's type.
     */
    int type = 2;
    int _talking_data_codeless_plugin_modified;

    public void setBgAlpha(int alpha) {
        // For alpha in 0..255 this is 255 - alpha: alpha 255 gives 0, so c is 0xff000000, and
        // alpha 55 gives 200 (0xc8), so c is 0xffc8c8c8.
        int i = Math.abs(alpha - 255);
        // opaque grey whose brightness follows the inverted alpha
        int c = 0xff000000 | i << 16 | i << 8 | i;
        // The text colour stays fixed, and only the icon tint follows alpha.
        tvCity.setTextColor(0xff333333);
        AppUtils.tintDrawable(ivCity.getDrawable(), c);
    }
}
