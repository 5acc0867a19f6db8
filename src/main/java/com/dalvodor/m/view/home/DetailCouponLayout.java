/*
 * Holds two coupon items in a flow layout and hides itself when neither item is visible.
 * ButterKnife binds the two children after inflation, and setInfo then derives this layout's
 * visibility from theirs.
 */
package com.dalvodor.m.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.m.R;
import com.dalvodor.m.model.house.HouseDetailResponse;

public class DetailCouponLayout extends FlowLayout {
    @BindView(R.id.coupon1)
    DetailCouponLayoutItem coupon1;
    @BindView(R.id.coupon2)
    DetailCouponLayoutItem coupon2;

    public DetailCouponLayout(Context context) {
        super(context);
    }

    /**
     * 构造方法
     *
     * @param context
     * @param attrs
     */
    public DetailCouponLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailCouponLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must wait until inflation finishes, because the coupon children do not exist
        // earlier. setInfo dereferences them directly.
        ButterKnife.bind(this,this);

    }

    /**
     * The response argument is not read. Visibility depends only on the children's current state,
     * so set the children's visibility before calling this.
     */
    public void setInfo(HouseDetailResponse houseDetailResponse){
        boolean noCoupon = coupon1.getVisibility() != View.VISIBLE && coupon2.getVisibility() != View.VISIBLE;
        setVisibility(noCoupon? View.GONE:View.VISIBLE);
    }
}
