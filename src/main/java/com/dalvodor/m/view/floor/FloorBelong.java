/*
 * Shows the card of the project a floor plan belongs to: its cover image, title and address, taken
 * from FloorDetailNewModel.productInfo. setInfo stores the model and only then installs the click
 * listener. That listener opens HouseDetailActivity for the stored product id, so a click can only
 * come after data has been set.
 */
package com.dalvodor.m.view.floor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.HouseDetailActivity;
import com.dalvodor.m.model.floor.FloorDetailNewModel;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.Utils;
import com.dalvodor.m.view.RoundFrameLayout;
import com.dalvodor.m.view.RoundImageView;
import com.tendcloud.dot.DotOnclickListener;

/**
 所属楼盘的视图View
 */
public class FloorBelong extends RoundFrameLayout implements View.OnClickListener {

    public static final int DESC_MAX_LINE = 3;
    public RoundImageView mHead;
    public TextView mTvTitle;
    public TextView product_desc;
    public TextView product_title;

    public FloorBelong(Context context) {
        super(context);
    }

    public FloorBelong(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloorBelong(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FloorBelong(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHead = (RoundImageView) findViewById(R.id.head);
        product_desc = (TextView) findViewById(R.id.product_desc);
        product_title = (TextView) findViewById(R.id.product_title);
        // mHead is used without a null check, so the layout must contain R.id.head.
        mHead.setImageResource(R.mipmap.mo);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        if (mTvTitle != null) {
            mTvTitle.setText("所属楼盘");
        }
    }


    /**
     * Set by setInfo and read by onClick to get the product id.
     */
    FloorDetailNewModel response;

    public void setInfo(FloorDetailNewModel floorDetailNewModel) {
        if (floorDetailNewModel != null) {
            response = floorDetailNewModel;
            int width;
            // Uses 44dp as the width when the image has not been measured yet and still reports a
            // width of 0.
            if (mHead.getMeasuredWidth() == 0) {
                width = AppUtils.dp2px(getContext(), 44);
            } else {
                width = mHead.getMeasuredWidth();
            }
            // productInfo is read without a check, so it must be non-null whenever the model is.
            Utils.loadFresco(mHead, floorDetailNewModel.productInfo.productCoverUrl, 0);
            product_desc.setText(floorDetailNewModel.productInfo.productAddress);
            product_title.setText(floorDetailNewModel.productInfo.productTitle);
            setVisibility(View.VISIBLE);
            // The listener is added only in this branch, so the card stays unclickable until a
            // non-null model arrives.
            setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        } else {
            setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The numeric id is turned into a string by concatenating it with "".
        HouseDetailActivity.go(getContext(), "" + response.productInfo.productId);
    }
}
