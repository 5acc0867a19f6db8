/*
 * Shows the first_find_popup layout and closes it with dismiss(true) when btn_close is tapped.
 */
package com.dalvodor.m.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvodor.m.R;
import com.dalvodor.m.model.HouseFindConfigResponse;

import razerdp.basepopup.BasePopupWindow;

/**
 * Popup with a single close button. The constructor only sets the content view.
 */
public class FindFirstPopup extends BasePopupWindow {
    HouseFindConfigResponse.ConfigItem item;
    String city;

    @BindView(R.id.btn_close)
    ImageView btnClose;

    public FindFirstPopup(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    /**
     * Because setContentView calls this first, btnClose is bound by the time the constructor
     * returns.
     */
    public View onCreateContentView() {
        View view = createPopupById(R.layout.first_find_popup);
        ButterKnife.bind(this, view);

        return view;
    }


    @OnClick({R.id.btn_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                dismiss(true);
                break;
        }
    }
}
