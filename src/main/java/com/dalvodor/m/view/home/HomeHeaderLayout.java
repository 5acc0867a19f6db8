/*
 * Drives the home screen header: a banner carousel plus a find-house card that shows either a chip
 * summary of server data or the user's saved match preferences. Preferences are kept as a JSON map
 * in shared preferences, under the current city code followed by MATCH_KEY. initCache merges popup
 * choices and indexInfo values into that map, writes it back and redraws the region and demand
 * texts. The host must call setHost before setFind, because setFind reads the activity's
 * application to get the quick login helper. setConfig must also run before the go or submit
 * buttons are used, since getMapLogin and the go branch read config.
 */
package com.dalvodor.m.view.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dalvodor.m.holder.DetailBottomVH;
import com.dalvodor.m.holder.order.LoginProcessor;
import com.dalvodor.m.model.HomeInfoResponse;
import com.dalvodor.m.model.HouseFindConfigResponse;
import com.dalvodor.m.model.home.FindHouseBean;
import com.dalvodor.m.model.request.BasePostRequest;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.SharedPrefsUtils;
import com.dalvodor.m.utilities.Utils;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.order.OrderDialog;
import com.dalvodor.m.view.popup.CityPopup;
import com.dalvodor.m.view.popup.DemandPopup;
import com.netease.nis.quicklogin.QuickLogin;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import razerdp.basepopup.BasePopupWindow;

public class HomeHeaderLayout extends LinearLayout implements View.OnClickListener {
	/**
	 * Keys of the stored preference map, and of the maps passed to initCache and to the match
	 * result screen.
	 */
	public static String KEY_demandarea="demandarea";
	public static String KEY_hexinxuqiu="hexinxuqiu";
	public static String KEY_purchasebudget="purchasebudget";//总价
	public static String KEY_purchaseregion="purchaseregion";//意向地区
	/**
	 * Suffix added to the current city code to form the shared preferences key, so each city keeps
	 * its own preference map.
	 */
	static String MATCH_KEY="match_no_options";
	@BindView(R.id.auto_play_activity)
	ActivityAutoPlayView mAutoPlayActivity;
	@BindView(R.id.tv_home_find_region)
	TextView mTvFindRegion;
	@BindView(R.id.bt_edit)
	AppCompatButton mBtEdit;
	@BindView(R.id.fl_login_demand)
	FlowLayout mFlLoginDemand;
	@BindView(R.id.fl_login_product)
	FlowLayout mFlLoginProduct;
	@BindView(R.id.tv_demand)
	TextView mTvDemand;

	@BindView(R.id.bt_delregion)
	AppCompatButton mBtDelRegion;
	@BindView(R.id.bt_del_demand)
	AppCompatButton mBtDelDemand;
	@BindView(R.id.ll_nologin)
	RelativeLayout mLlNoLogin;
	@BindView(R.id.ll_login)
	RelativeLayout mLlLogin;
	@BindView(R.id.btn_submit)
	AppCompatButton mBtnSubmit;
	@BindView(R.id.btn_go)
	AppCompatButton mBtnGo;
	@BindView(R.id.tv_no_product)
	TextView tv_no_product;
	ImageView mIvTop;
	/**
	 * Config handed to the login processor; submit sets its success callback so that a completed
	 * login opens the match result screen.
	 */
	public DetailBottomVH.Config orderConfig =new DetailBottomVH.Config();
	public CityPopup cityPopup;
	public DemandPopup demandPopup;
	public DetailBottomVH.Config config1 =new DetailBottomVH.Config();
	BaseActivity activity;
	int _talking_data_codeless_plugin_modified;
	/**
	 * Server-supplied find-house data, set by setFind and read by initLogin, initCache and the go
	 * button.
	 */
	FindHouseBean indexInfo;
	private QuickLogin loginHelper;
	HouseFindConfigResponse config;
	private LoginProcessor loginProcessor;
	OrderDialog dialogFragment = null;
	public HomeHeaderLayout(Context context) {
		super(context);
	}

	public HomeHeaderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HomeHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public HomeHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public void setHost(BaseActivity view) {
		this.activity = view;
	}
	public void setConfig(HouseFindConfigResponse config) {
		this.config = config;

	}
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Binding must run before any view field is touched. The region text gets its listener
		// here because its id is not in the @OnClick list.
		ButterKnife.bind(this);
		AppUtils.getScreenWidth(getContext());

		mAutoPlayActivity.setIndicatorItemLayout(R.layout.home_header_indicator_item);
		mAutoPlayActivity.init();
		View tv__find_region = this.mTvFindRegion;
		if (tv__find_region != null){
			tv__find_region.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		}

	}

	/**
	 * Chooses between the two card layouts. The logged-in layout is used only when the user is
	 * logged in and at least one of the four indexInfo fields is non-blank. Otherwise the
	 * not-logged-in layout is shown, and initCache(null) seeds and draws the stored preferences.
	 */
	public void initLogin() {
		if (indexInfo == null){
			return;
		}
		boolean hashmap=true;
		if (Utils.isBlank(indexInfo.hexinxuqiu) && Utils.isBlank(indexInfo.demandarea) && Utils.isBlank(indexInfo.purchasebudget) && Utils.isBlank(indexInfo.purchaseregion)) {
			hashmap=false;
		}
		if (DalvodorConfig.isLogin()  && hashmap) {
			mLlNoLogin.setVisibility( GONE);
			mLlLogin.setVisibility( VISIBLE);
			// Chips are collected in a fixed order: regions, total price, core needs, then demand
			// areas. Each comma-separated field is split into separate chips.
			List<String> list=new ArrayList<>();
			//意向地区
			if (!Utils.isBlank(indexInfo.purchaseregion)) {
				list.addAll(Arrays.asList(indexInfo.purchaseregion.split(",")));
				// The "不限" option is dropped from the region chips.
				if (list.contains("不限")) {
					list.remove("不限");
				}
			}
			if (!Utils.isBlank(indexInfo.purchasebudget)) {
				String totalPrice = V3Utils.getTotalPrice(indexInfo.purchasebudget);
				if (StringUtils.isNotBlank(totalPrice)) {
					// A price that already carries the 总价 prefix is left as is, so the prefix
					// never appears twice.
					if (!totalPrice.contains("总价")) {
						totalPrice = String.format("总价%s",totalPrice);
					}
				}
				list.add(totalPrice);

			}
			if (!Utils.isBlank(indexInfo.hexinxuqiu)) {
				String[] s = indexInfo.hexinxuqiu.split(",");
				list.addAll(Arrays.asList(s));
			}

			if (!Utils.isBlank(indexInfo.demandarea)) {
				list.addAll(Arrays.asList(indexInfo.demandarea.split(",")));
			}

			// With no chips, the demand flow layout keeps whatever adapter it had before.
			if (list.size() > 0) {
				LoginAdapter  adapter=new LoginAdapter();
				mFlLoginDemand.setAdapter(adapter);
				adapter.setDataList(list);
				adapter.notifyDataSetChanged();
			}
			// Product titles get their own chip row; when there are none, the empty-state text is
			// shown instead.
			if (indexInfo.product_titles != null && indexInfo.product_titles.size() > 0) {
				LoginProductAdapter adapter = new LoginProductAdapter();
				mFlLoginProduct.setAdapter(adapter);
				adapter.setDataList(indexInfo.product_titles);
				adapter.notifyDataSetChanged();
				tv_no_product.setVisibility( View.GONE);
				mFlLoginProduct.setVisibility( VISIBLE);
			}else{
				tv_no_product.setVisibility(View.VISIBLE);
				mFlLoginProduct.setVisibility( View.GONE);
			}

		}else{
			mLlNoLogin.setVisibility( VISIBLE);
			mLlLogin.setVisibility( GONE);
			initCache(null);

		}
	}


	public void setData(HomeInfoResponse data) {
		// A null or empty banner list hides the whole header, not just the carousel.
		if (data.top_banners==null||data.top_banners.isEmpty()){
			this.setVisibility(GONE);
			return;
		}
		this.setVisibility(VISIBLE);
		mAutoPlayActivity.setActivityList(data.top_banners);

	}

	/**
	 * initLogin runs first with the new data. The quick login callback reads the loginProcessor
	 * field at call time rather than capturing it now.
	 */
	public void setFind(FindHouseBean indexInfo) {
		this.indexInfo = indexInfo;
		initLogin();
		loginHelper = ((MNEApplication) activity.getApplication()).quickLogin;
		loginHelper.setUnifyUiConfig(QuickLoginUiConfig.getDialogUiConfig(activity, () -> {
			loginHelper.quitActivity();
			loginProcessor.showOrder1902(orderConfig);
		}));
		loginProcessor =new LoginProcessor(activity,loginHelper);
	}



	/**
	 * The popup is built once, with the region passed on the first call, and later calls reuse it.
	 * Its value is cleared before each show, so a dismiss without a choice leaves it blank and the
	 * listener returns without touching the cache.
	 */
	public  void showActionSheet(final HouseFindConfigResponse.ConfigItem region) {

		if (cityPopup == null) {
			cityPopup = new CityPopup(getContext(), region, DalvodorConfig.getCurrentCity());
			cityPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					if (Utils.isBlank(cityPopup.value)) return;
					Map<String, String> map = new HashMap<>();
					map.put(KEY_purchaseregion, cityPopup.value);
					V3Utils.onEvent(activity, "选择意向区域","");
					initCache(map);
				}
			});
		}
		cityPopup.value = null;
		cityPopup.showPopupWindow();
	}

	/**
	 * Loads the city's stored map, merges into it, saves it and redraws. A key present in map
	 * overwrites the stored one. A key missing from both map and the store is filled from
	 * indexInfo when that value is non-blank, and other stored keys stay. Passing null only does
	 * the fill-from-indexInfo step. For example, map {purchasebudget: "100-200万"} stores the
	 * budget as "100-200", with 万 stripped.
	 */
	public  void initCache(Map<String, String> map) {
		String s = DalvodorConfig.getCurrentCityCode()+MATCH_KEY ;
		String str = SharedPrefsUtils.getString(s);
		Map<String,String> hashmap=new HashMap<>();
		if (!Utils.isBlank(str)) {
			hashmap = new Gson().fromJson(str, Map.class);
		}
		if (map != null) {

			if (map.containsKey(KEY_purchasebudget)) {
				String purchasebudget = map.get(KEY_purchasebudget);
				purchasebudget = purchasebudget.replaceAll("万", "");
				hashmap.put(KEY_purchasebudget, purchasebudget);
			} else {
				if (!hashmap.containsKey(KEY_purchasebudget)) {
					if (!Utils.isBlank(indexInfo.purchasebudget)) {
						String purchasebudget = indexInfo.purchasebudget;
						purchasebudget = purchasebudget.replaceAll("万", "");
						hashmap.put(KEY_purchasebudget, purchasebudget);
					}

				}
			}
			if (map.containsKey(KEY_demandarea)) {
				hashmap.put(KEY_demandarea, map.get(KEY_demandarea));
			} else {
				if (!hashmap.containsKey(KEY_demandarea)) {
					if (!Utils.isBlank(indexInfo.demandarea)) {
						hashmap.put(KEY_demandarea, indexInfo.demandarea);
					}

				}
			}
			if (map.containsKey(KEY_purchaseregion)) {
				hashmap.put(KEY_purchaseregion, map.get(KEY_purchaseregion));
			} else {
				if (!hashmap.containsKey(KEY_purchaseregion)) {
					if (!Utils.isBlank(indexInfo.purchaseregion)) {
						hashmap.put(KEY_purchaseregion, indexInfo.purchaseregion);
					}

				}
			}

			//核心需求
			if (map.containsKey(KEY_hexinxuqiu)) {
				hashmap.put(KEY_hexinxuqiu, map.get(KEY_hexinxuqiu));
			} else {
				if (!hashmap.containsKey(KEY_hexinxuqiu)) {
					if (!Utils.isBlank(indexInfo.hexinxuqiu)) {
						hashmap.put(KEY_hexinxuqiu, indexInfo.hexinxuqiu);
					}

				}
			}
			// The merged map is written back before drawing, so the texts below reflect what is
			// stored.
			SharedPrefsUtils.putString(s, new Gson().toJson(hashmap));
		} else {
			if (!hashmap.containsKey(KEY_purchasebudget)) {
				if (!Utils.isBlank(indexInfo.purchasebudget)) {
					String purchasebudget = indexInfo.purchasebudget;
					purchasebudget = purchasebudget.replaceAll("万", "");
					hashmap.put(KEY_purchasebudget, purchasebudget);
				}

			}
			if (!hashmap.containsKey(KEY_demandarea)) {
				if (!Utils.isBlank(indexInfo.demandarea)) {
					hashmap.put(KEY_demandarea, indexInfo.demandarea);
				}

			}
			if (!hashmap.containsKey(KEY_purchaseregion)) {
				if (!Utils.isBlank(indexInfo.purchaseregion)) {
					hashmap.put(KEY_purchaseregion, indexInfo.purchaseregion);
				}

			}
			if (!hashmap.containsKey(KEY_hexinxuqiu)) {
				if (!Utils.isBlank(indexInfo.hexinxuqiu)) {
					hashmap.put(KEY_hexinxuqiu, indexInfo.hexinxuqiu);
				}

			}

			SharedPrefsUtils.putString(s, new Gson().toJson(hashmap));
		}
		// A stored region key shows the delete button even when its value is blank. Commas in the
		// region become slashes, so "A,B" shows as "A/B".
		String purchasebudget = null;
	    if (hashmap.containsKey(KEY_purchaseregion)) {
			purchasebudget = hashmap.get(KEY_purchaseregion);
			mBtDelRegion.setVisibility( View.VISIBLE);
			if (!Utils.isBlank(purchasebudget)) {
				mTvFindRegion.setText(purchasebudget.replaceAll(",", "/"));
			}
		}else{
			mBtDelRegion.setVisibility( GONE);
			mTvFindRegion.setText(null);
		}

		// The demand text joins total price, demand areas and core needs with slashes, and commas
		// inside a value become spaces. For example, with no budget, areas "80,100" and needs "x"
		// give "80 100/x".
		List<String> lists  =new ArrayList<>();
		//总价
		if (hashmap.containsKey(KEY_purchasebudget)) {
			String demand = hashmap.get(KEY_purchasebudget);
			demand = demand.replaceAll("万", "");
			lists.add("总价"+V3Utils.getTotalPrice(demand));
		}
		if (hashmap.containsKey(KEY_demandarea)&&!Utils.isBlank(hashmap.get(KEY_demandarea))) {
			lists.add(hashmap.get(KEY_demandarea).replaceAll(",", " "));
		}
		if (hashmap.containsKey(KEY_hexinxuqiu)) {
			lists.add(hashmap.get(KEY_hexinxuqiu).replaceAll(",", " "));
		}

		if (lists.size() > 0) {
			mBtDelDemand.setVisibility( View.VISIBLE);
			String s1 = StringUtils.join(lists.toArray(), "/");
			mTvDemand.setText(s1);
		}else{
			mBtDelDemand.setVisibility( GONE);
			mTvDemand.setText(null);
		}

	}

	/**
	 * Uses the same reuse and clear-before-show pattern as the region popup. The popup's value is
	 * a JSON object, parsed into the map that initCache merges.
	 */
	public void showActionDemandPopup(final HouseFindConfigResponse findHouseConfig) {
		if (demandPopup == null) {
			demandPopup = new DemandPopup(getContext(), findHouseConfig,DalvodorConfig.getCurrentCity());
			demandPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					if (Utils.isBlank(demandPopup.value)) return;
					V3Utils.onEvent(activity, "选择总价/面积/目的","");
					initCache(new Gson().fromJson(demandPopup.value, Map.class));


				}
			});
		}
		demandPopup.value = null;
		demandPopup.showPopupWindow();
	}


	@Override
	@OnClick({R.id.tv_demand, R.id.bt_edit, R.id.btn_submit, R.id.btn_go, R.id.bt_delregion, R.id.bt_del_demand})
	public void onClick(View v) {
		// The region text reaches this branch through the listener set in onFinishInflate, and
		// nothing happens until setConfig has supplied config.
		if (v == mTvFindRegion) {
			if (config != null) {
				showActionSheet(config.config.region);
			}

		}else if (v == mTvDemand) {
			showActionDemandPopup(this.config);
		}else if (v == mBtEdit) {
			V3Utils.onEvent(getContext(), "修改需求","");
			HouseMatch3Fragment.go(getContext(), "1");
		} else if (v == mBtnSubmit) {
			V3Utils.onEvent(getContext()," 帮我找房-首页","");
			if (DalvodorConfig.isLogin()) {
				Map postData = new BasePostRequest().toMap();
				config1.orderMap =new HashMap();
				config1.orderMap.put("online_type", "find_house");//类型-找房
				postData.putAll(config1.orderMap);
				String str = SharedPrefsUtils.getString(DalvodorConfig.getCurrentCityCode() + MATCH_KEY);
				int hasLogin = 1;
				postData.put("has_login", hasLogin);
				if (!Utils.isBlank(str)) {
					Map<String, String> hashmap = new Gson().fromJson(str, Map.class);

					postData.putAll(hashmap);
				}

				HouseMatchResultFragment.go(getContext(), new Gson().toJson(getMap()));

			} else {

				orderConfig.setOrderSuccess(() -> HouseMatchResultFragment.go(getContext(), new Gson().toJson(getMap())));
				// The login UI config is rebuilt on each submit with the same fallback as in
				// setFind: close the login screen, then show the order dialog through
				// loginProcessor.
				loginHelper.setUnifyUiConfig(QuickLoginUiConfig.getDialogUiConfig(activity, () -> {
					loginHelper.quitActivity();
					loginProcessor.showOrder1902(orderConfig);
				}));
				loginProcessor.doOnePass(orderConfig);
			}
		} else if (v == mBtnGo) {
			// Builds the results request from indexInfo alone, without the stored preferences. It
			// has the same shape as getMapLogin's output: the non-blank fields, the xxooxxoo
			// summary and a default budget.
			List<String> list = new ArrayList<>();
			Map<String, String> map = new HashMap<>();
			if (!Utils.isBlank(indexInfo.demandarea)){
				map.put(KEY_demandarea,indexInfo.demandarea);
			}
			if (!Utils.isBlank(indexInfo.purchaseregion)){
				map.put(KEY_purchaseregion,indexInfo.purchaseregion);
			}

			if (!Utils.isBlank(indexInfo.purchasebudget)){
				map.put(KEY_purchasebudget,indexInfo.purchasebudget);
			}

			if (!Utils.isBlank(indexInfo.hexinxuqiu)){
				map.put(KEY_hexinxuqiu,indexInfo.hexinxuqiu);
			}

			// Blank values and "不限" are left out of the summary list. Both branches add the value,
			// so the budget is treated like any other key.
			for (String key : map.keySet()) {
				String s = map.get(key).toString();
				if (TextUtils.isEmpty(s)) {
					continue;
				}
				if ("不限".equals(s)) {
					continue;
				}
				if (key.equals(KEY_purchasebudget)) {
					list.add(s);
				} else {
					list.add(s);
				}
			}


			map.put("xxooxxoo", Utils.join(",", list));


			// When there is no budget, the first two configured price defaults form a range; for
			// example, "50" and "300" give "50-300". With fewer than two defaults, no budget is
			// sent. This runs after the summary is built, so the default is not part of it.
			if (!map.containsKey(KEY_purchasebudget) || Utils.isBlank(String.valueOf(map.get(KEY_purchasebudget)))) {
				if (config.config.price.de_faults!=null&&config.config.price.de_faults.size()>1) {
					map.put(KEY_purchasebudget, String.format("%s-%s", config.config.price.de_faults.get(0), config.config.price.de_faults.get(1)));
				}
			}
			V3Utils.onEvent(getContext() ,"帮我找房-楼盘主页卡片-匹配楼盘","");
			HouseMatchResultFragment.go(getContext(), new Gson().toJson(map));

		} else if (v == mBtDelDemand) {
			String s = DalvodorConfig.getCurrentCityCode()+MATCH_KEY;
			String string = SharedPrefsUtils.getString(s);
			if (string != null) {
				Map hashmap = new Gson().fromJson(string, Map.class);
				Map<String, Object> map = new HashMap<>();
				if (hashmap.containsKey(KEY_purchaseregion)) {
					map.put(KEY_purchaseregion, hashmap.get(KEY_purchaseregion));
				}
				SharedPrefsUtils.putString(s, new Gson().toJson(map));
			}

			initCache(null);
		} else if (v == mBtDelRegion) {
			String s = DalvodorConfig.getCurrentCityCode()+MATCH_KEY;
			String string = SharedPrefsUtils.getString(s);
			if (string != null) {
				Map hashmap = new Gson().fromJson(string, Map.class);
				Iterator<Map.Entry<String, String>> it = hashmap.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry<String, String> entry = it.next();
					String demandarea = entry.getKey();
					if (demandarea.equals(KEY_purchaseregion)) {
						it.remove();
					}
				}
				SharedPrefsUtils.putString(s, new Gson().toJson(hashmap));

			}

			initCache(null);

		}
	}



	/**
	 * Both adapters bind each string to a checkbox from the same item layout; the checkboxes here
	 * only display text.
	 */
	public static class LoginAdapter extends AfBaseAdapter<String> {
		@Override
		public int getLayout() {
			return R.layout.house_match_option_checkbox4;
		}



		@Override
		public void onUpdateView(View view, int position) {
			CheckBox itemView = (CheckBox) view;
			String text = getItem(position);
			itemView.setText(text);
		}


	}

	public static class LoginProductAdapter extends AfBaseAdapter<String> {

		@Override
		public int getLayout() {
			return R.layout.house_match_option_checkbox4;
		}

		@Override
		public void onUpdateView(View view, int position) {
			((CheckBox) view).setText(getItem(position));

		}
	}

	/**
	 * Builds the map sent to the match result screen from the city's stored preferences.
	 */
	public Map<String, String> getMap() {
		return getMapLogin();
	}
	/**
	 * Values are read through toString because Gson's untyped map can hold non-string values.
	 * xxooxxoo carries the non-blank, non-"不限" values passed to Utils.join with a comma. As in the
	 * go branch, the config budget default is added afterwards, which requires setConfig to have
	 * run.
	 */
	public Map<String, String> getMapLogin() {
		Map<String, String> hashmap = new HashMap<>();
		String s1 = DalvodorConfig.getCurrentCityCode()+MATCH_KEY;
		String str = SharedPrefsUtils.getString(s1);
		if (Utils.isBlank(str)) {
			hashmap =new HashMap<>();
		}else{
			hashmap = new Gson().fromJson(str, Map.class);
		}
		List<String> list = new ArrayList<>();
		for (String key : hashmap.keySet()) {
			String s = ((Map<?, ?>) hashmap).get(key).toString();
			if (TextUtils.isEmpty(s)) {
				continue;
			}
			if ("不限".equals(s)) {
				continue;
			}
			if (key.equals(KEY_purchasebudget)) {
				list.add(s);
			} else {
				list.add(s);
			}
		}
		hashmap.put("xxooxxoo", Utils.join(",", list));

		if (!hashmap.containsKey(KEY_purchasebudget) || Utils.isBlank(String.valueOf(hashmap.get(KEY_purchasebudget)))) {
			if (config.config.price.de_faults!=null&&config.config.price.de_faults.size()>1) {
				hashmap.put(KEY_purchasebudget, String.format("%s-%s", config.config.price.de_faults.get(0), config.config.price.de_faults.get(1)));
			}
		}
		return hashmap;
	}

	/**
	 * Both methods delegate to the host activity, so setHost must have been called first.
	 */
	public void hideLoading() {activity.hideLoadingDialog();

	}

	public void showResult(AfDialogFragment dialogFragment) {
		dialogFragment.show(activity, false);
	}
}
