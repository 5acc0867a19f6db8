/*
 * Filter row that shows its options as checkable views in a FlowLayout and writes the user's
 * choice back into config.value. setConfig picks the choice mode from config.type, fills the
 * layout through CheckOptionAdapter and checks the initial options. The holder listens through
 * both FlowLayout callbacks: one stores the first checked value, the other joins all checked
 * values.
 */
package com.dalvodor.m.holder.find;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dalvodor.m.R;
import com.dalvodor.m.adapter.AfBaseAdapter;
import com.dalvodor.m.model.HouseFindConfigResponse;
import com.dalvodor.m.utilities.Utils;
import com.dalvodor.m.view.home.FlowLayout;

import java.util.ArrayList;
import java.util.List;

//找房下拉列表项
public class FindVHCheck extends FindVH implements FlowLayout.OnCheckedChangeListener, FlowLayout.OnCheckedChangeListener2 {
    public FlowLayout mFl;

    public FindVHCheck(View v) {
        super(v);
        mFl = ((FlowLayout) v.findViewById(R.id.fl));
        mFl.setOnCheckedChangeListener((FlowLayout.OnCheckedChangeListener) this);
        mFl.setOnCheckedChangeListener2((FlowLayout.OnCheckedChangeListener2) this);
    }

    @Override
    public void setConfig(HouseFindConfigResponse.ConfigItem config) {
        super.setConfig(config);
        //设置配置
        if ("checkbox".equals(config.type)) {
            // checkbox maps to mode 2 and radio to mode 1. Any other type leaves the layout's
            // current mode unchanged.
            mFl.setChoiceMode(2);
        } else if ("radio".equals(config.type)) {
            mFl.setChoiceMode(1);
        }
        CheckOptionAdapter adapter = new CheckOptionAdapter();
        adapter.setDataList(config.options);
        mFl.setAdapter(adapter);

        mFl.setCheckedViews((Object[]) config.getInitOptions());
    }

    @Override
    public boolean check() {
        return super.check();
    }


    @Override
    public void onCheckedChanged(FlowLayout parent, int checkedId) {
        //只考虑非多选的
        List<HouseFindConfigResponse.Options> checkList = parent.getCheckedValues();
        // With nothing checked, config.value keeps its previous value.
        if (checkList.size() > 0) {
            config.value = checkList.get(0).value;
        }
    }

    @Override
    public void onCheckedChanged(FlowLayout parent, CompoundButton buttonView, int checkedId) {
        //多选
        List<HouseFindConfigResponse.Options> checkList = parent.getCheckedValues();
        List<Object> values = new ArrayList<>();
        for (HouseFindConfigResponse.Options item : checkList) {
            values.add(item.value);
        }
        // Checked options with values 1 and 3 give "1,3", in the order getCheckedValues returns
        // them.
        config.value = Utils.join(",", values);
    }

    public static class CheckOptionAdapter extends AfBaseAdapter<HouseFindConfigResponse.Options> {

        @Override
        public void onUpdateView(View v, int position) {
            TextView tv = (TextView) v;
            // Gives each option view an id offset from its position, so position 3 gets 103.
            tv.setId(100 + position);
            tv.setText(getItem(position).label);
            // The tag holds the whole Options object, not just its label.
            tv.setTag(getItem(position));
        }

        @Override
        public int getLayout() {
            return R.layout.house_match_option_checkbox3;
        }

    }
}
