/*
 * Binds one floor-plan card. setInfo stores the FloorInfoNew, sets the card width and fills the
 * image, title, price and sale-status tag; onClick later reads the stored data to open the floor
 * page. The action buttons are bound only when the host context is a HouseDetailActivity, using
 * that activity's house detail.
 */
package com.dalvodor.m.holder.newproduct;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.HouseDetailActivity;
import com.dalvodor.m.activity.HouseFloorActivity;
import com.dalvodor.m.holder.AfViewHolder;
import com.dalvodor.m.model.newproduct.FloorInfoNew;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.RBTag;
import com.dalvodor.m.view.newproduct.DetailButtonLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

public class FloorNewVH extends AfViewHolder {

    @BindView(R.id.iv_image)
    ImageView ivIcon;
    @BindView(R.id.tv_line1)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_tag3)
    TextView tvTag3;
    @BindView(R.id.fl_button)
    DetailButtonLayout mFlButton;

    FloorInfoNew data;

    public FloorNewVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Copies ivIcon's measured size into width and height as it stands when the holder is
        // built.
        if (ivIcon != null) {
            width = ivIcon.getMeasuredWidth();
            height = ivIcon.getMeasuredHeight();
        }
    }

    int width;
    int height;

    public void setInfo(FloorInfoNew data, int width, int imageSize) {
        this.data = data;
        // The width argument replaces the item's layout width, so callers can give every card in a
        // row the same width. The width field is shadowed here and left unchanged.
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.width = width;
        itemView.setLayoutParams(layoutParams);
        if (getContext() instanceof HouseDetailActivity) {
            HouseDetailActivity activity = (HouseDetailActivity) getContext();
            mFlButton.setInfo(activity.mHouseDetail, DetailButtonLayout.ButtonType.FLOOR_TYPE);
        }
        ImageLoader.getInstance().displayImage(data.coverUrl, ivIcon);
        tvTitle.setText(String.format("%s %s", data.floor, data.getArea()));

        tvPrice.setText(data.getP());

        if (!V3Utils.isEmpty(data.saleStatusName)) {
            RBTag.setFloorSaleStatus(tvTag3, data.saleStatusName);
        }
    }


    @Override
    public void onClick(View v) {
        // Only a click on the card root with bound data opens the floor page, passing the numeric
        // id as a string; super.onClick runs in every case.
        if (v == itemView && data != null) {
            HouseFloorActivity.go(getContext(), String.valueOf(data.id));
        }
        super.onClick(v);
    }

}
