/*
 * Base holder for one find-filter row. setConfig keeps a ConfigItem and shows its title,
 * setRequest copies its key and current value into a query map, and check reports validity;
 * subclasses override these.
 */
package com.dalvodor.m.holder.find;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.m.R;
import com.dalvodor.m.holder.AfViewHolder;
import com.dalvodor.m.model.HouseFindConfigResponse;

import java.util.Map;

//找房下拉列表项
public class FindVH extends AfViewHolder {
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    protected HouseFindConfigResponse.ConfigItem config;

    public FindVH(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }

    public void setConfig(HouseFindConfigResponse.ConfigItem config) {
        this.config = config;
        if (this.tvTitle != null) {
            this.tvTitle.setText(config.title);
        }
    }

    public void setRequest(Map<String, Object> query) {
        // Map.put replaces any earlier entry under the same key. setConfig must have run first.
        query.put(config.key, config.value);
    }

    public boolean check() {
        // The base row has nothing to validate.
        return true;
    }
}
