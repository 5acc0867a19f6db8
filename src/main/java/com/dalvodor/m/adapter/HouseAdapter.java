/*
 * Binds house records to list_item_house rows, reusing a HouseVH cached in the row's tag and
 * marking every shown item as recommended before display.
 */
package com.dalvodor.m.adapter;

import android.view.View;

import com.dalvodor.m.R;
import com.dalvodor.m.holder.HouseVH;
import com.dalvodor.m.model.MatchProductResponse;

public class HouseAdapter extends AfBaseAdapter<MatchProductResponse.HouseInfo> {

    @Override
    public void onUpdateView(View view, int position) {
        MatchProductResponse.HouseInfo item = getItem(position);
        HouseVH houseVH = (HouseVH) view.getTag();
        if (null == houseVH) {
            houseVH = new HouseVH(view);
            view.setTag(houseVH);
        }
        // This changes the adapter's own item, so the flag stays set on the data after display.
        item.is_recommend = 1;
        houseVH.setInfo(item);
    }

    @Override
    public int getLayout() {
        return R.layout.list_item_house;
    }
}
