/*
 * Holds one coupon entry in a linear layout, with two text lines, a claim button and a container.
 * Its views are bound by ButterKnife once inflation completes, after which the package-private
 * fields can be read by the parent or the binding class. The click handler is present but does
 * nothing.
 */
package com.dalvodor.m.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.m.R;
import com.dalvodor.m.view.RoundButton;

public class DetailCouponLayoutItem extends LinearLayout implements View.OnClickListener{
    @BindView(R.id.tv_coupon1)
    TextView tvCoupon1;
    @BindView(R.id.tv_coupon2)
    TextView tvCoupon2;
    @BindView(R.id.btn_get)
    RoundButton btnGet;
    @BindView(R.id.ll_coupon1)
    RelativeLayout llCoupon1;

    public DetailCouponLayoutItem(Context context) {
        super(context);
    }

    /**
     * 构造方法
     *
     * @param context
     * @param attrs
     */
    public DetailCouponLayoutItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public DetailCouponLayoutItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DetailCouponLayoutItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Uses the view itself as both target and source, so the ids are searched among this
        // item's own children. The fields stay null until this runs.
        ButterKnife.bind(this ,this);

    }

    @Override
    public void onClick(View v) {

    }
}
