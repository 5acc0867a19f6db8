/*
 * Shows a titled list of same-layout floor plans through a FloorAdapter, with the title and
 * adapter source chosen by the hosting activity. setHost must be called before setInfo, since
 * setInfo passes the current source to the adapter it creates.
 */
package com.dalvodor.m.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.HouseFloorActivity;
import com.dalvodor.m.adapter.FloorAdapter;
import com.dalvodor.m.base.BaseActivity;
import com.dalvodor.m.model.floor.FloorNewModel;
import com.dalvodor.m.view.AutoHeightListView;

import java.util.List;

/**
 * 相同户型
 *
 */
public class FloorRecomVH extends AfViewHolder {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.listView)
    AutoHeightListView listView;

    /**
     * Source given to each new FloorAdapter: 0 by default, 2 once setHost sees a
     * HouseFloorActivity.
     */
    public int source = 0;

    public FloorRecomVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        tvTitle.setText("本楼盘相同户型");
    }

    /**
     * Any other host leaves both the title and the source unchanged, and nothing here resets
     * source back to 0.
     */
    public void setHost(BaseActivity act) {
        if (act instanceof HouseFloorActivity) {
            tvTitle.setText("其它楼盘相同户型");
            source = 2;
        }
    }

    /**
     * A null or empty list hides the row; otherwise a fresh adapter is made on every call and
     * replaces the list view's adapter.
     */
    public void setInfo(List<FloorNewModel> list) {
        if (list != null && !list.isEmpty()) {
            FloorAdapter adapter = new FloorAdapter();
            adapter.setSource(source);
            adapter.setDataList(list);
            listView.setAdapter(adapter);
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

}
