/*
 * Binds FloorNewModel items to floor rows, picking one of two row layouts by the source flag and
 * handing that same flag to a new FloorItemVH1904 for each row.
 */
package com.dalvodor.m.adapter;

import android.view.View;

import com.dalvodor.m.R;
import com.dalvodor.m.holder.FloorItemVH1904;
import com.dalvodor.m.model.floor.FloorNewModel;

public class FloorAdapter extends AfBaseAdapter<FloorNewModel> {

    public int source;

    @Override
    public int getLayout() {
        // Any positive source selects the alternate layout; zero or a negative value keeps the
        // default one.
        if (source > 0) {
            return R.layout.list_item_floor_1904_2;
        }
        return R.layout.list_item_floor_1904;
    }

    public void setSource(int source) {
        this.source = source;
    }

    @Override
    public void onUpdateView(View view, int position) {
        FloorItemVH1904 floorItemVH1904 = new FloorItemVH1904(view);
        floorItemVH1904.setSource(source);
        floorItemVH1904.setInfo(getItem(position));

    }


}
