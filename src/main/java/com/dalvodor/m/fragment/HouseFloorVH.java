/*
 * setInfo fills a recycled card each time it is called and keeps the floor for onClick. The base
 * class routes taps on the whole item view to onClick.
 */
package com.dalvodor.m.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.HouseFloorActivity;
import com.dalvodor.m.holder.AfViewHolder;
import com.dalvodor.m.model.MatchProductResponse;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One floor-plan card under a matched house: cover, plan and area, price. A tap opens the floor
 * plan.
 */
public class HouseFloorVH extends AfViewHolder {

    @BindView(R.id.iv_icon)
    AppCompatImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_floor)
    LinearLayout ll_floor;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    MatchProductResponse.HouseInfo.FloorsBean floor;

    public HouseFloorVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setInfo(MatchProductResponse.HouseInfo.FloorsBean floor, MatchProductResponse.HouseInfo house) {
        this.floor = floor;
        ImageLoader.getInstance().displayImage(floor.cover_url, ivIcon);
        // The area is added only when present: floor A with area 89 reads "A 89㎡", and with an
        // empty area just "A".
        tvTitle.setText(TextUtils.isEmpty(floor.area) ? floor.floor : String.format("%s %s㎡", floor.floor, floor.area));
        // A total price is shown first, then the average price; "0" counts as no price.
        if (!TextUtils.isEmpty(floor.shop_price) && !"0".equals(floor.shop_price)) {
            // For example, shop_price 0 with avg_price 18000 falls through to the next branch and
            // reads 18000元/㎡.
            tvPrice.setText(String.format("%s万/套", floor.shop_price));
        } else if (!TextUtils.isEmpty(floor.avg_price) && !"0".equals(floor.avg_price)) {
            tvPrice.setText(String.format("%s元/㎡", floor.avg_price));
        } else {
            tvPrice.setText("售价待定");
        }
    }

    @Override
    public void onClick(View v) {
        // floor is null until setInfo runs, so an early tap only reaches super.onClick.
        if (floor != null) {
            // The floor id is passed as a string, e.g. id 57 gives "57".
            HouseFloorActivity.go(getContext(), String.valueOf(floor.id));
        }
        super.onClick(v);
    }
}
