/*
 * A list holder that shows one text in its description view and hides the whole row when there is
 * no text.
 */
package com.dalvodor.m.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.m.R;

/**
 * 户型分布
 */

public class FloorDistributionVH extends AfViewHolder {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    public FloorDistributionVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Null or empty text sets the row GONE so it takes no space; otherwise the text is set and the
     * row made visible again, which matters when an earlier call hid it.
     */
    public void setText(String fd) {
        if (TextUtils.isEmpty(fd)) {
            itemView.setVisibility(View.GONE);
        } else {
            tvDesc.setText(fd);
            itemView.setVisibility(View.VISIBLE);
        }
    }

}
