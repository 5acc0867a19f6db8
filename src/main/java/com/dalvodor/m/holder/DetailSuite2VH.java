/*
 * Shows one FloorInfo as a card of given width, with cover image, floor and area title,
 * sale-status tag and price. Clicking the row itself opens HouseFloorActivity for the floor's id.
 */
package com.dalvodor.m.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.HouseFloorActivity;
import com.dalvodor.m.model.FloorInfo;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.RBTag;
import com.nostra13.universalimageloader.core.ImageLoader;

@Deprecated
public class DetailSuite2VH extends AfViewHolder {

    public DetailSuite2VH(View view) {
        super(view);
        ButterKnife.bind(this,view);

        if (ivIcon!=null){
            width = ivIcon.getMeasuredWidth();
            height = ivIcon.getMeasuredHeight();
        }
    }

    @BindView(R.id.tv_line1)
    TextView tvTitle;

    @BindView(R.id.iv_image)
    ImageView ivIcon;

    @BindView(R.id.tv_tag3)
    TextView tvTag3;
    // 价格
    @BindView(R.id.tv_price)
    TextView tvPrice;

    FloorInfo data;

    int width,height;

    /**
     * The width argument sets the row's layout width; the stored width field is left unchanged.
     */
    public void setInfo(FloorInfo model, int width,int pos) {
        data = model;

        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        lp.width = width;
        itemView.setLayoutParams(lp);

        ImageLoader.getInstance().displayImage(model.cover_url,ivIcon);

        tvTitle.setText(String.format("%s %s", model.floor, model.getArea()));

        RBTag.setHouseSaleStatus(tvTag3,model.sale_status);

        V3Utils.strongPrice(getContext(),tvPrice,model.getP(),1);
        // 状态
        if (!V3Utils.isEmpty(model.sale_status_name)){
            RBTag.setHouseSaleStatus(tvTag3,model.sale_status_name);
        }
    }

    @Override
    public void onClick(View v) {
        // Navigation needs the click to be on the row and setInfo to have run; the base handler
        // runs afterwards either way.
        if (v ==itemView && data!=null){
            HouseFloorActivity.go(getContext(), String.valueOf(data.id));
        }
        super.onClick(v);
    }
}
