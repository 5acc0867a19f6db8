/*
 * A popup with two tab labels that switch between a product search (type 1) and a strategy search
 * (type 2). Clicking a label stores the type, posts it as a SearchEvent on the default EventBus
 * and bolds only the chosen label. The constructor inflates and binds the layout before any click
 * can arrive.
 */
package com.dalvodor.m.view.popup;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvodor.m.R;
import com.dalvodor.m.event.SearchEvent;
import com.dalvodor.m.view.home.FlowLayout;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class SearchSelectPopup extends BasePopupWindow {

        @BindView(R.id.fl_search)
        FlowLayout mFl;
        @BindView(R.id.tv_label_product)
        TextView tv_label_product;
        @BindView(R.id.tv_label_strategy)
        TextView tv_label_strategy;
        public Context context;
        ConstraintLayout view;
        String city;
        int type;

        int height;

        public SearchSelectPopup(Context context ) {
            super(context);
            setContentView(onCreateContentView());
            // The type starts at 1, but initBold is not called here, so neither label is bold
            // until the first click.
            type = 1;
            this.context = context;
        }

        public View onCreateContentView() {
            view = (ConstraintLayout) createPopupById(R.layout.home_search_select_popup);
            ButterKnife.bind(this,view);
            return view;
        }


        /**
         * Clicks arrive through the debounced listeners that the generated binding attaches. A
         * view that matches neither label posts nothing, but it still reaches initBold, which
         * re-applies the current type.
         */
        @OnClick({R.id.tv_label_product, R.id.tv_label_strategy})
        public void onClick(View v) {
            if (v == tv_label_product) {
                type = 1;
                EventBus.getDefault().post(new SearchEvent(type));
            }  else if (v == tv_label_strategy) {
                type = 2;
                EventBus.getDefault().post(new SearchEvent(type));
            }
            initBold();
        }

        /**
         * Both labels are reset to normal first, so exactly one ends up bold: type 1 bolds the
         * product label and any other value bolds the strategy label.
         */
        public void initBold(){
            tv_label_product.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_label_strategy.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            if (type==1){
                tv_label_product.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tv_label_strategy.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }

    }
