/*
 * List adapter that binds each house item into the list_item_house layout through a HouseNewVH
 * holder, marking every item as recommended before it is shown.
 */
package com.dalvodor.m.adapter.newproduct;

import android.view.View;

import com.dalvodor.m.R;
import com.dalvodor.m.adapter.AfBaseAdapter;
import com.dalvodor.m.holder.newproduct.HouseNewVH;
import com.dalvodor.m.model.newproduct.HouseInfoNew;

public class HouseNewAdapter extends AfBaseAdapter<HouseInfoNew> {

    @Override
    public void onUpdateView(View rootView, int position) {
        HouseInfoNew info = getItem(position);
        // Reuses the holder stored in the row view's tag, and creates and stores one only on the
        // first bind of that view.
        HouseNewVH holder = (HouseNewVH) rootView.getTag();
        if (holder == null) {
            holder = new HouseNewVH(rootView);
            rootView.setTag(holder);
        }
        // Overwrites isRecommend with 1 on the model object itself, so every item renders as
        // recommended.
        info.isRecommend = 1;
        holder.setInfo(info);
    }

    @Override
    public int getLayout() {
        return R.layout.list_item_house;
    }
}
