/*
 * Builds a requirements form from a server config: for each key in config.sort it inflates a price
 * section or a checkbox section into the FlowLayout. On submit it validates every section and
 * serializes their combined request fields to JSON in value. Section holders sit in findVHs at the
 * same index as their key in config.sort, so the array holds nulls for skipped keys. Submit stops
 * without dismissing as soon as one section's check fails.
 */
package com.dalvodor.m.view.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dalvodor.m.R;
import com.dalvodor.m.holder.find.FindVH;
import com.dalvodor.m.holder.find.FindVHCheck;
import com.dalvodor.m.holder.find.FindVHPrice;
import com.dalvodor.m.holder.find.FindVHRegion;
import com.dalvodor.m.model.HouseFindConfigResponse;
import com.dalvodor.m.view.home.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class DemandPopup extends BasePopupWindow {
    HouseFindConfigResponse config;
    public FindVH[] findVHs;
    String city;
    public FindVHRegion vhRegion;

    public DemandPopup(Context context, HouseFindConfigResponse config, String city) {
        super(context);
        setContentView(onCreateContentView());
        this.config = config;
        this.city = city;

        fl.removeAllViews();

        final LayoutInflater inflater = LayoutInflater.from(getContext());

        List<String> order = config.sort;
        // A null or empty sort list leaves findVHs null and the form empty; submit then yields the
        // JSON of an empty map, "{}".
        if (order != null && order.size() > 0) {
            findVHs = new FindVH[order.size()];
            for (int i = 0; i < findVHs.length; i++) {
                // Region keys, and keys with no matching config item, leave a null slot; for
                // example, sort ["price","region","x"] with x found gives [vhPrice, null, check
                // holder].
                if ("region".equals(order.get(i)))
                    continue;
                View v = null;
                if ("price".equals(order.get(i))) {
                    // Inflated against fl without attaching, so layout params come from fl; the
                    // view is added once at the end of the iteration.
                    v = inflater.inflate(R.layout.house_match_include_price, fl, false);
                    vhPrice = new FindVHPrice(v);
                    vhPrice.setConfig(config.config.price);
                    findVHs[i] = vhPrice;
                } else {
                    HouseFindConfigResponse.ConfigItem item = config.config.getByField(order.get(i));
                    if (item == null)
                        continue;
                    v = inflater.inflate(R.layout.house_match_include_check, fl, false);
                    FindVHCheck vh = new FindVHCheck(v);
                    vh.setConfig(item);
                    findVHs[i] = vh;
                }
                fl.addView(v);
            }
        }

    }

    @BindView(R.id.fl)
    FlowLayout fl;
    public FindVHPrice vhPrice;
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;

    public View onCreateContentView() {
        View view = createPopupById(R.layout.find_demand_popup);
        ButterKnife.bind(this, view);


        return view;
    }


    @OnClick({R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                Map<String, Object> map = new HashMap<>();
                if (findVHs != null && findVHs.length > 0) {
                    // Sections fill one shared map in array order, so a later section overwrites
                    // an earlier one that writes the same key.
                    for (int i = 0; i < findVHs.length; i++) {
                        if (findVHs[i] == null)
                            continue;
                        // Returns from onClick, leaving value unchanged and the popup open.
                        if (!findVHs[i].check())
                            return;
                        findVHs[i].setRequest(map);
                    }
                }
                List<String> labels = new ArrayList<>();
                for (String k : map.keySet()) {
                    String v = map.get(k).toString();
                    if (!TextUtils.isEmpty(v) && !"不限".equals(v)) {
                        if (k.equals("purchasebudget"))
                            labels.add(v + "万");
                        else
                            labels.add(v);
                    }
                }
                // value holds the JSON object of all collected fields and stays null until a
                // submit passes every check.
                value = new Gson().toJson(map);

                dismiss();
                break;
        }
    }
    public String value;
}
