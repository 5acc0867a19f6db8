/*
 * Binds SuiteInfo2 items into rows of list_item_suite_v1811 through a SuiteVH1811 holder stored as
 * each row view's tag.
 */
package com.dalvodor.m.adapter.home;

import android.view.View;

import com.dalvodor.m.R;
import com.dalvodor.m.adapter.AfBaseAdapter;
import com.dalvodor.m.holder.home.SuiteVH1811;
import com.dalvodor.m.model.house.SuiteInfo2;

public class SuiteRecomAdapter extends AfBaseAdapter<SuiteInfo2> {


    @Override
    public void onUpdateView(View convertView, final int position) {
        SuiteVH1811 suiteVH1811 = (SuiteVH1811) convertView.getTag();

        // A row view without a tag is new, so it gets its holder here once and keeps it for later
        // reuse.
        if (suiteVH1811 == null) {
            suiteVH1811 = new SuiteVH1811(convertView);
            convertView.setTag(suiteVH1811);
        }

        suiteVH1811.setInfo(getItem(position));

    }

    @Override
    public int getLayout() {
        return R.layout.list_item_suite_v1811;
    }
}
