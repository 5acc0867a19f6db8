/*
 * Shows the service-promise block of a new-home detail page: setInfo fills the title and image
 * from the response and hides the whole view when there is no service content. The more link is
 * wired in onFinishInflate, after ButterKnife binds the views. Tapping it opens the promise link
 * in an H5 page under the promise title.
 */
package com.dalvodor.m.view.newproduct;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.H5Activity;
import com.dalvodor.m.model.newproduct.HouseDetailNewResponse;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.dot.DotOnclickListener;

public class DetailDescLayout extends FrameLayout implements View.OnClickListener {

    public DetailDescLayout(Context context) {
        super(context);
    }

    public DetailDescLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailDescLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DetailDescLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_desc)
    TextView tvDesc;

    @BindView(R.id.iv_image)
    ImageView ivImage;

    @BindView(R.id.tv_more)
    TextView mTvMore;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
        // onClick does not check which view fired, so it serves only the more link registered
        // here.
        mTvMore.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    HouseDetailNewResponse response;

    @Override
    public void onClick(View view) {
        // Relies on setInfo having stored a response with service data; without it, setInfo hides
        // the view.
        H5Activity.go(getContext(), response.servicePromise.data.link, response.servicePromise.title);
    }

    public void setInfo(HouseDetailNewResponse item) {
        this.response = item;
        // A null response, or one that isNotBlankService rejects, makes the whole block GONE; the
        // response is stored either way.
        if (response != null && response.isNotBlankService()) {
            mTvMore.setText("查看详情");
            mTvMore.setVisibility(VISIBLE);
            tvTitle.setText(response.servicePromise.title);
            ImageLoader.getInstance().displayImage(response.servicePromise.data.image, ivImage);

            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
}
