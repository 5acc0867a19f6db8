/*
 * Drives the home page house-finding card. It shows either an option editor or, for a logged-in
 * user with saved conditions, the server's conditions and products as tags. The editor keeps
 * region, budget, area and core-need choices in a per-city JSON map in shared preferences. The
 * popups' dismiss listeners and the two delete buttons write that cache, and initCache reads it
 * back and redraws the region and demand text. getMap turns the cache into the map passed to
 * HouseMatchResultFragment. setHost, setConfig and setFind must run before taps, because onClick
 * and getMapLogin read the activity, the login helpers and config.
 */
package com.dalvodor.m.view.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dalvodor.m.MNEApplication;
import com.dalvodor.m.R;
import com.dalvodor.m.activity.quicklogin.QuickLoginUiConfig;
import com.dalvodor.m.adapter.AfBaseAdapter;
import com.dalvodor.m.base.BaseActivity;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.fragment.AfDialogFragment;
import com.dalvodor.m.fragment.HouseMatch3Fragment;
import com.dalvodor.m.fragment.HouseMatchResultFragment;
import com.dalvodor.m.holder.AfViewHolder;
import com.dalvodor.m.holder.DetailBottomVH;
import com.dalvodor.m.holder.order.LoginProcessor;
import com.dalvodor.m.model.HouseFindConfigResponse;
import com.dalvodor.m.model.home.FindHouseBean;
import com.dalvodor.m.model.request.BasePostRequest;
import com.dalvodor.m.utilities.SharedPrefsUtils;
import com.dalvodor.m.utilities.Utils;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.order.OrderDialog;
import com.dalvodor.m.view.popup.CityPopup;
import com.dalvodor.m.view.popup.DemandPopup;
import com.netease.nis.quicklogin.QuickLogin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * 首页找房卡片，提交则去到结果页
 */
public class HomeNewFindVH extends AfViewHolder {
    /**
     * Order settings handed to LoginProcessor; on a logged-out submit its success callback is set
     * so the result page opens once the login and order flow succeeds.
     */
    public DetailBottomVH.Config orderConfig = new DetailBottomVH.Config();
    /**
     * Only its orderMap is filled, with online_type DO_1, on a logged-in submit.
     */
    public DetailBottomVH.Config config1 = new DetailBottomVH.Config();

    @BindView(R.id.tv_home_find_region)
    TextView mTvFindRegion;

    @BindView(R.id.tv_demand)
    TextView mTvDemand;
    @BindView(R.id.bt_edit)
    AppCompatButton mBtEdit;
    @BindView(R.id.ll_nologin)
    RelativeLayout mLlNoLogin;
    @BindView(R.id.ll_login)
    RelativeLayout mLlLogin;
    @BindView(R.id.fl_login_product)
    FlowLayout mFlLoginProduct;

    @BindView(R.id.tv_no_product)
    TextView tv_no_product;

    @BindView(R.id.fl_login_demand)
    FlowLayout mFlLoginDemand;
    @BindView(R.id.btn_submit)
    AppCompatButton mBtnSubmit;
    @BindView(R.id.bt_delregion)
    AppCompatButton mBtDelRegion;
    @BindView(R.id.bt_del_demand)
    AppCompatButton mBtDelDemand;

    @BindView(R.id.btn_go)
    AppCompatButton mBtnGo;

    BaseActivity activity;
    FindHouseBean indexInfo;

    OrderDialog dialogFragment = null;

    /**
     * Both popups are created on first use and reused; their value field is cleared before each
     * show so that a dismiss without a choice does not reapply the previous one.
     */
    public CityPopup cityPopup;
    public DemandPopup demandPopup;
    // suffix of the per-city cache key for the chosen match options
    static String MATCH_KEY = "match_no_options";
    /**
     * Keys of the cached option map; FindHouseBean has fields of the same names, which serve as
     * fallbacks when a key is missing.
     */
    public static String KEY_purchasebudget = "purchasebudget";

    /**
     * Server option lists; onClick and getMapLogin dereference config.config without a null check,
     * so setConfig must come first.
     */
    HouseFindConfigResponse config;

    public static String KEY_purchaseregion = "purchaseregion";
    public static String KEY_demandarea = "demandarea";  //用逗号分割
    public static String KEY_hexinxuqiu = "hexinxuqiu";
    private QuickLogin loginHelper;
    private LoginProcessor loginProcessor;

    public void setConfig(HouseFindConfigResponse config) {
        this.config = config;
    }

    public HomeNewFindVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        if (mTvFindRegion != null) {
            mTvFindRegion.setOnClickListener(this);
        }
    }

    /**
     * Keeps the host and sets up one-pass quick login: the dialog UI callback closes the login
     * activity and shows the order. The lambda reads loginProcessor only when it fires, so
     * assigning the field after this call works as long as the callback comes later.
     */
    public void setHost(BaseActivity activity) {
        this.activity = activity;
        loginHelper = ((MNEApplication) activity.getApplication()).quickLogin;
        loginHelper.setUnifyUiConfig(QuickLoginUiConfig.getDialogUiConfig(activity, () -> {
            loginHelper.quitActivity();
            loginProcessor.showOrder1902(orderConfig);
        }));
        loginProcessor = new LoginProcessor(activity, loginHelper);
    }

    /**
     * Stores the server values and redraws; in the editor layout initLogin also seeds missing
     * cache keys from them.
     */
    public void setFind(FindHouseBean indexInfo) {
        this.indexInfo = indexInfo;
        initLogin();
    }

    /**
     * Both adapters render each string as the text of a house_match_option_checkbox4 checkbox;
     * they differ only in type.
     */
    public static class LoginAdapter extends AfBaseAdapter<String> {

        @Override
        public int getLayout() {
            return R.layout.house_match_option_checkbox4;
        }

        @Override
        public void onUpdateView(View item, int position) {
            CheckBox checkBox = (CheckBox) item;
            checkBox.setText(getItem(position));
        }
    }

    public static class LoginProductAdapter extends AfBaseAdapter<String> {

        @Override
        public int getLayout() {
            return R.layout.house_match_option_checkbox4;
        }

        @Override
        public void onUpdateView(View item, int position) {
            CheckBox checkBox = (CheckBox) item;
            checkBox.setText(getItem(position));
        }
    }

    /**
     * Opens the city region picker; a non-blank pick is logged and merged into the cache under
     * purchaseregion, which also redraws the card.
     */
    public void showActionSheet(HouseFindConfigResponse.ConfigItem region) {
        if (cityPopup == null) {
            cityPopup = new CityPopup(getContext(), region, DalvodorConfig.getCurrentCity());
            cityPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (!Utils.isBlank(cityPopup.value)) {
                        Map<String, String> item = new HashMap<>();
                        item.put(KEY_purchaseregion, cityPopup.value);
                        V3Utils.onEvent(activity, "选择意向区域", "");
                        initCache(item);
                    }
                }
            });
        }
        cityPopup.value = null;
        cityPopup.showPopupWindow();
    }


    /**
     * Same pattern for budget, area and purpose: the popup's value is a JSON object, and only the
     * keys it contains override cached ones in initCache.
     */
    public void showActionDemandPopup(HouseFindConfigResponse config) {
        if (demandPopup == null) {
            demandPopup = new DemandPopup(getContext(), config, DalvodorConfig.getCurrentCity());
            demandPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (!Utils.isBlank(demandPopup.value)) {
                        V3Utils.onEvent(activity, "选择总价/面积/目的", "");
                        initCache(new Gson().fromJson(demandPopup.value, Map.class));
                    }
                }
            });
        }
        demandPopup.value = null;
        demandPopup.showPopupWindow();
    }

    /**
     * The editor shows when the user is logged out or when all four server fields are blank;
     * otherwise the server values are shown as tags.
     */
    public void initLogin() {
        if (indexInfo == null) return;
        boolean hasCondition = !(Utils.isBlank(indexInfo.hexinxuqiu) && Utils.isBlank(indexInfo.demandarea)
                && Utils.isBlank(indexInfo.purchasebudget) && Utils.isBlank(indexInfo.purchaseregion));
        if (!(DalvodorConfig.isLogin() && hasCondition)) {
            mLlNoLogin.setVisibility(View.VISIBLE);
            mLlLogin.setVisibility(View.GONE);
            // Null options: fill only cache keys that are missing, from the server values, then
            // redraw.
            initCache(null);
        } else {
            mLlNoLogin.setVisibility(View.GONE);
            mLlLogin.setVisibility(View.VISIBLE);
            List<String> labels = new ArrayList<>();
            if (!Utils.isBlank(indexInfo.purchaseregion)) {
                // Regions are comma separated, one tag each; List.remove(Object) drops only the
                // first "不限" entry.
                labels.addAll(Arrays.asList(indexInfo.purchaseregion.split(",")));
                if (labels.contains("不限")) labels.remove("不限");
            }
            if (!Utils.isBlank(indexInfo.purchasebudget)) {
                // The budget text from getTotalPrice gets a 总价 prefix unless it already contains
                // it; a blank result is added unchanged.
                String budget = V3Utils.getTotalPrice(indexInfo.purchasebudget);
                if (StringUtils.isNotBlank(budget) && !budget.contains("总价"))
                    budget = String.format("总价%s", budget);
                labels.add(budget);
            }
            if (!Utils.isBlank(indexInfo.hexinxuqiu)) {
                labels.addAll(Arrays.asList(indexInfo.hexinxuqiu.split(",")));
            }
            if (!Utils.isBlank(indexInfo.demandarea)) {
                labels.addAll(Arrays.asList(indexInfo.demandarea.split(",")));
            }
            // With no tags the demand flow layout is left as it was.
            if (labels.size() > 0) {
                LoginAdapter adapter = new LoginAdapter();
                mFlLoginDemand.setAdapter(adapter);
                adapter.setDataList(labels);
                adapter.notifyDataSetChanged();
            }
            // Product titles replace the "no product" text when there is at least one.
            if (indexInfo.product_titles != null && indexInfo.product_titles.size() > 0) {
                LoginProductAdapter adapter = new LoginProductAdapter();
                mFlLoginProduct.setAdapter(adapter);
                adapter.setDataList(indexInfo.product_titles);
                adapter.notifyDataSetChanged();
                tv_no_product.setVisibility(View.GONE);
                mFlLoginProduct.setVisibility(View.VISIBLE);
            } else {
                tv_no_product.setVisibility(View.VISIBLE);
                mFlLoginProduct.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Merges options into the cache and redraws. The key is the current city code followed by
     * match_no_options, so each city keeps its own choices. Per key, an explicit option wins;
     * otherwise a server value fills the key only if the cache lacks it. Budgets lose the 万 unit,
     * so "300-500万" is stored as "300-500".
     */
    public void initCache(Map<String, String> options) {
        String key = String.format("%s%s", DalvodorConfig.getCurrentCityCode(), MATCH_KEY);
        Map<String, String> items;
        String json = SharedPrefsUtils.getString(key);
        if (Utils.isBlank(json)) {
            items = new HashMap<>();
        } else {
            // Gson parses into a raw Map, so values keep whatever JSON type the stored text had.
            items = new Gson().fromJson(json, Map.class);
        }
        if (options != null) {
            if (options.containsKey(KEY_purchasebudget)) {
                String budget = options.get(KEY_purchasebudget).replaceAll("万", "");
                items.put(KEY_purchasebudget, budget);
            } else if (!items.containsKey(KEY_purchasebudget) && !Utils.isBlank(indexInfo.purchasebudget)) {
                String budget = indexInfo.purchasebudget.replaceAll("万", "");
                items.put(KEY_purchasebudget, budget);
            }
            if (options.containsKey(KEY_demandarea)) {
                items.put(KEY_demandarea, options.get(KEY_demandarea));
            } else if (!items.containsKey(KEY_demandarea) && !Utils.isBlank(indexInfo.demandarea)) {
                items.put(KEY_demandarea, indexInfo.demandarea);
            }
            if (options.containsKey(KEY_purchaseregion)) {
                items.put(KEY_purchaseregion, options.get(KEY_purchaseregion));
            } else if (!items.containsKey(KEY_purchaseregion) && !Utils.isBlank(indexInfo.purchaseregion)) {
                items.put(KEY_purchaseregion, indexInfo.purchaseregion);
            }
            if (options.containsKey(KEY_hexinxuqiu)) {
                items.put(KEY_hexinxuqiu, options.get(KEY_hexinxuqiu));
            } else if (!items.containsKey(KEY_hexinxuqiu) && !Utils.isBlank(indexInfo.hexinxuqiu)) {
                items.put(KEY_hexinxuqiu, indexInfo.hexinxuqiu);
            }
            // Written back even when nothing changed, so the server fallbacks become part of the
            // cache.
            SharedPrefsUtils.putString(key, new Gson().toJson(items));
        } else {
            if (!items.containsKey(KEY_purchasebudget) && !Utils.isBlank(indexInfo.purchasebudget)) {
                String budget = indexInfo.purchasebudget.replaceAll("万", "");
                items.put(KEY_purchasebudget, budget);
            }
            if (!items.containsKey(KEY_demandarea) && !Utils.isBlank(indexInfo.demandarea)) {
                items.put(KEY_demandarea, indexInfo.demandarea);
            }
            if (!items.containsKey(KEY_purchaseregion) && !Utils.isBlank(indexInfo.purchaseregion)) {
                items.put(KEY_purchaseregion, indexInfo.purchaseregion);
            }
            if (!items.containsKey(KEY_hexinxuqiu) && !Utils.isBlank(indexInfo.hexinxuqiu)) {
                items.put(KEY_hexinxuqiu, indexInfo.hexinxuqiu);
            }
            SharedPrefsUtils.putString(key, new Gson().toJson(items));
        }

        // The delete button shows whenever the key exists, but the text is only replaced for a
        // non-blank value; "A,B" is shown as "A/B".
        if (items.containsKey(KEY_purchaseregion)) {
            String region = items.get(KEY_purchaseregion);
            mBtDelRegion.setVisibility(View.VISIBLE);
            if (!Utils.isBlank(region)) {
                mTvFindRegion.setText(region.replaceAll(",", "/"));
            }
        } else {
            mBtDelRegion.setVisibility(View.GONE);
            mTvFindRegion.setText(null);
        }

        // Builds the demand line: budget as 总价 plus getTotalPrice, area and core needs with commas
        // turned into spaces, all joined by "/"; area "90,120" and need "x" give "…/90 120/x".
        List<String> labels = new ArrayList<>();
        if (items.containsKey(KEY_purchasebudget)) {
            labels.add("总价" + V3Utils.getTotalPrice(items.get(KEY_purchasebudget).replaceAll("万", "")));
        }
        if (items.containsKey(KEY_demandarea) && !Utils.isBlank(items.get(KEY_demandarea))) {
            labels.add(items.get(KEY_demandarea).replaceAll(",", " "));
        }
        if (items.containsKey(KEY_hexinxuqiu)) {
            labels.add(items.get(KEY_hexinxuqiu).replaceAll(",", " "));
        }
        if (labels.size() > 0) {
            mBtDelDemand.setVisibility(View.VISIBLE);
            String text = StringUtils.join(labels.toArray(), "/");
            mTvDemand.setText(text);
        } else {
            mBtDelDemand.setVisibility(View.GONE);
            mTvDemand.setText(null);
        }
    }

    @Override
    @OnClick({R.id.bt_edit, R.id.bt_delregion, R.id.tv_demand, R.id.btn_submit, R.id.bt_del_demand, R.id.btn_go})
    public void onClick(View v) {
        // The region text needs config to be set, since its option list comes from
        // config.config.region.
        if (v == mTvFindRegion) {
            showActionSheet(config.config.region);
        } else if (v == mTvDemand) {
            showActionDemandPopup(config);
        } else if (v == mBtEdit) {
            V3Utils.onEvent(getContext(), "修改需求", "");
            HouseMatch3Fragment.go(getContext(), "1");
        } else if (v == mBtnSubmit) {
            V3Utils.onEvent(getContext(), "点击帮我找房", "");
            // Logged-in users go straight to results with the map built from the cache by getMap.
            if (DalvodorConfig.isLogin()) {
                Map items = new BasePostRequest().toMap();
                config1.orderMap = new HashMap<>();
                config1.orderMap.put("online_type", "DO_1");
                items.putAll(config1.orderMap);
                String key = String.format("%s%s", DalvodorConfig.getCurrentCityCode(), MATCH_KEY);
                String json = SharedPrefsUtils.getString(key);
                items.put("has_login", 1);
                if (!Utils.isBlank(json)) {
                    items.putAll(new Gson().fromJson(json, Map.class));
                }
                HouseMatchResultFragment.go(getContext(), new Gson().toJson(getMap()));
            } else {
                // Logged out: results open only after the login and order flow calls the success
                // callback; the UI config is set again so its callback uses the current
                // orderConfig before doOnePass starts.
                orderConfig.setOrderSuccess(() -> {
                    HouseMatchResultFragment.go(getContext(), new Gson().toJson(getMap()));
                });
                loginHelper.setUnifyUiConfig(QuickLoginUiConfig.getDialogUiConfig(activity, () -> {
                    loginHelper.quitActivity();
                    loginProcessor.showOrder1902(orderConfig);
                }));
                loginProcessor.doOnePass(orderConfig);
            }
        } else if (v == mBtnGo) {
            V3Utils.onEvent(getContext(), "帮我找房-首页卡片-匹配楼盘", "");
            HouseMatchResultFragment.go(getContext(), new Gson().toJson(getMap()));
        } else if (v == mBtDelDemand) {
            String key = String.format("%s%s", DalvodorConfig.getCurrentCityCode(), MATCH_KEY);
            String json = SharedPrefsUtils.getString(key);
            if (json != null) {
                Map<String, String> items = new Gson().fromJson(json, Map.class);
                Map<String, String> newItems = new HashMap<>();
                if (items.containsKey(KEY_purchaseregion))
                    newItems.put(KEY_purchaseregion, items.get(KEY_purchaseregion));
                SharedPrefsUtils.putString(key, new Gson().toJson(newItems));
            }
            initCache(null);
        } else if (v == mBtDelRegion) {
            String key = String.format("%s%s", DalvodorConfig.getCurrentCityCode(), MATCH_KEY);
            String json = SharedPrefsUtils.getString(key);
            if (json != null) {
                Map<String, String> items = new Gson().fromJson(json, Map.class);
                // Removing through the iterator avoids a ConcurrentModificationException while
                // walking the entries.
                for (Iterator<Map.Entry<String, String>> it = items.entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry<String, String> e = it.next();
                    if (e.getKey().equals(KEY_purchaseregion)) {
                        it.remove();
                    }
                }
                SharedPrefsUtils.putString(key, new Gson().toJson(items));
            }
            initCache(null);
        }
    }

    public Map<String, String> getMap() {
        return getMapLogin();
    }

    /**
     * Reads the cache and adds the key xxooxxoo. Values that are empty or equal to "不限" are left
     * out, and toString also covers non-string JSON values. With region "A,B" and budget
     * "300-500", the joined value is "A,B,300-500" in the cache's iteration order.
     */
    public Map<String, String> getMapLogin() {
        String key = String.format("%s%s", DalvodorConfig.getCurrentCityCode(), MATCH_KEY);
        String json = SharedPrefsUtils.getString(key);
        Map<String, String> items;
        if (Utils.isBlank(json)) {
            items = new HashMap<>();
        } else {
            items = new Gson().fromJson(json, Map.class);
        }
        List<String> values = new ArrayList<>();
        for (String k : items.keySet()) {
            String value = ((Map<?, ?>) items).get(k).toString();
            if (!TextUtils.isEmpty(value) && !"不限".equals(value)) {
                if (k.equals("purchasebudget")) {
                    values.add(value);
                } else {
                    values.add(value);
                }
            }
        }
        // all chosen, non-"any" option values joined by commas
        items.put("xxooxxoo", Utils.join(",", values));
        // With no usable budget, the first two price defaults form one: defaults [100, 300] give
        // "100-300"; with fewer than two, no budget is added.
        if (!items.containsKey(KEY_purchasebudget) || Utils.isBlank(String.valueOf(items.get(KEY_purchasebudget)))) {
            if (config.config.price.de_faults != null && config.config.price.de_faults.size() > 1) {
                items.put(KEY_purchasebudget,
                        String.format("%s-%s", config.config.price.de_faults.get(0), config.config.price.de_faults.get(1)));
            }
        }
        return items;
    }


    /**
     * Both helpers delegate to the host activity, so setHost must have run.
     */
    public void hideLoading() {
        activity.hideLoadingDialog();
    }

    public void showResult(AfDialogFragment fragment) {
        fragment.show(activity, false);
    }
}
