/*
 * Shows a home-screen card that summarises the user's house-finding preferences when logged in, or
 * a logged-out layout otherwise. setData stores the home response and fills the two text rows from
 * its find_house entry. Clicks on the edit controls open the matching questionnaire. The remaining
 * button rebuilds the stored preferences into a keyed map, falling back to a default budget from
 * the config set through setConfig, and opens the results screen with that map as JSON.
 */
package com.dalvodor.m.view.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dalvodor.m.R;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.fragment.HouseMatch3Fragment;
import com.dalvodor.m.fragment.HouseMatchResultFragment;
import com.dalvodor.m.holder.AfViewHolder;
import com.dalvodor.m.model.HomeInfoResponse;
import com.dalvodor.m.model.HouseFindConfigResponse;
import com.dalvodor.m.model.home.FindHouseBean;
import com.dalvodor.m.utilities.Utils;
import com.dalvodor.m.utilities.V3Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class HomeFindVH extends AfViewHolder {
    /**
     * Kept from the last setData call because onClick reads find_house from it later.
     */
    HomeInfoResponse indexInfo;
    @BindView(R.id.ll_login)
    LinearLayout mLlLogin;
    @BindView(R.id.ll_nologin)
    LinearLayout mLlNoLogin;
    @BindView(R.id.btn_submit2)
    TextView btn_submit2;
    @BindView(R.id.btn_submit1)
    TextView btn_submit1;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_area)
    TextView tv_area;

    /**
     * Must be set before btn_submit1 is clicked while no budget is stored, because onClick then
     * reads its default price range.
     */
    HouseFindConfigResponse config;

    public void setConfig(HouseFindConfigResponse config) {
        this.config = config;
    }

    public HomeFindVH(View itemView) {
        super(itemView);
        // Binding has to run before the listeners are attached, since the view fields are null
        // until then.
        ButterKnife.bind(this, itemView);
        btn_submit2.setOnClickListener(this);
        btn_submit1.setOnClickListener(this);
        tv_edit.setOnClickListener(this);
    }

    public void setData(HomeInfoResponse indexInfo) {
        this.indexInfo = indexInfo;
        // The login state is checked on every bind, so a recycled holder switches layouts as the
        // state changes.
        if (DalvodorConfig.isLogin()) {
            mLlNoLogin.setVisibility(View.GONE);
            mLlLogin.setVisibility(View.VISIBLE);
            FindHouseBean find_house = indexInfo.find_house;

            List<String> tags = new ArrayList<String>();
            if (find_house != null) {
                if (StringUtils.isNotBlank(find_house.purchaseregion)) {//意向城区
                    // Region separators become spaces so they do not clash with the "/" used to
                    // join the tags; "A、B" becomes "A B".
                    tags.add(find_house.purchaseregion.replaceAll("、"," "));
                }
                if (StringUtils.isNotBlank(find_house.purchasebudget)) {
                    tags.add(find_house.purchasebudget);
                }
                if (StringUtils.isNotBlank(find_house.demandarea)) {
                    tags.add(find_house.demandarea);
                }
                if (StringUtils.isNotBlank(find_house.hexinxuqiu)) {
                    tags.add(find_house.hexinxuqiu);
                }
            }
            // Blank fields are skipped, so region "A B" and budget "200" give "A B/200", and no
            // fields give an empty string.
            String price = StringUtils.join(tags.toArray(), "/");
            tv_price.setText(price);

            if (find_house != null && find_house.product_titles != null) {
                String product = StringUtils.join(find_house.product_titles, "/");
                tv_area.setText(product);
            } else {
                // The text is cleared so that a recycled holder does not keep the titles from its
                // previous bind.
                tv_area.setText("");
            }
        } else {
            mLlNoLogin.setVisibility(View.VISIBLE);
            mLlLogin.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == btn_submit2 || view == tv_edit) {
            HouseMatch3Fragment.go(getContext(), "1");
        } else if (view == btn_submit1) {
            List<String> kws = new ArrayList<String>();
            Map<String, Object> map = new HashMap<String, Object>();
            // This reads find_house without a null check, so this branch expects setData to have
            // received a non-null find_house.
            if (!Utils.isBlank(indexInfo.find_house.demandarea)) {
                map.put(HomeHeaderLayout.KEY_demandarea, indexInfo.find_house.demandarea);
            }
            if (!Utils.isBlank(indexInfo.find_house.purchaseregion)) {
                map.put(HomeHeaderLayout.KEY_purchaseregion, indexInfo.find_house.purchaseregion);
            }
            if (!Utils.isBlank(indexInfo.find_house.purchasebudget)) {
                map.put(HomeHeaderLayout.KEY_purchasebudget, indexInfo.find_house.purchasebudget);
            }
            if (!Utils.isBlank(indexInfo.find_house.hexinxuqiu)) {
                map.put(HomeHeaderLayout.KEY_hexinxuqiu, indexInfo.find_house.hexinxuqiu);
            }

            // HashMap iteration order is not defined, so the order of the keywords in the joined
            // string can vary between runs.
            for (String k : map.keySet()) {
                String c = map.get(k).toString();
                // Empty values and values equal to the literal "不限" are left out of the keyword
                // list.
                if (!TextUtils.isEmpty(c) && !"不限".equals(c)) {
                    if (k.equals("purchasebudget")) {
                        kws.add(c);
                    } else {
                        kws.add(c);
                    }
                }
            }

            // The joined keywords are added after the loop, so this entry is not itself read back
            // as a keyword.
            map.put("xxooxxoo", Utils.join(",",kws));

            // When no budget is stored, the first two config defaults become a range; for example,
            // defaults "100" and "300" give "100-300". With fewer than two defaults, no budget key
            // is added.
            if (!map.containsKey(HomeHeaderLayout.KEY_purchasebudget) || Utils.isBlank(String.valueOf(map.get(HomeHeaderLayout.KEY_purchasebudget)))) {
                if (config.config.price.de_faults != null && config.config.price.de_faults.size() > 1) {
                    String budget = String.format("%s-%s", config.config.price.de_faults.get(0), config.config.price.de_faults.get(1));
                    map.put(HomeHeaderLayout.KEY_purchasebudget, budget);
                }
            }

            V3Utils.onEvent(getContext(),"查看最新匹配的楼盘","");

            // The whole map, including the keyword entry and any default budget, goes to the
            // results screen as one JSON string.
            HouseMatchResultFragment.go(getContext(), new Gson().toJson(map));
        }
    }
}
