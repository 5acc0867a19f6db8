/*
 * Holds the match-result header views and fills their flow layout with criteria tags. The
 * constructor binds the views and makes this holder the click listener for tvMore. A click there
 * finishes the hosting Activity and then runs the base handler. A caller that sets another
 * listener on tvMore replaces this behaviour, as the fragment does.
 */
package com.dalvodor.m.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.m.R;
import com.dalvodor.m.holder.AfViewHolder;
import com.dalvodor.m.view.RBTag;
import com.dalvodor.m.view.home.FlowLayout;

import java.util.List;

public class HouseMatchResultHeaderVH extends AfViewHolder {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.fl1)
    FlowLayout fl1;
    @BindView(R.id.tv_decorate)
    TextView tvDecorate;
    @BindView(R.id.tv_name)
    TextView tvName;

    public HouseMatchResultHeaderVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        tvMore.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Finishing only happens when the holder's context is an Activity; the base handler runs
        // in every case.
        if (v == tvMore && getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
        super.onClick(v);
    }

    public void setTags(List<String> subtags) {
        // Passes fl1, the full tag list and the tag item layout to RBTag.reset; every caller
        // supplies the complete list.
        RBTag.reset(fl1, 0, subtags, R.layout.house_match_result_header_tag1);
    }
}
