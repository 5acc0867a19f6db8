/*
 * Shows a paged, load-more list of special-price housing in three nested levels. The
 * RecyclerView's SpecialStateDelegate binds each SpecialState through VH1. VH1's FlowLayout shows
 * that state's houses through HouseAdapter and VH2, and each VH2's FlowLayout shows that house's
 * suites through SuiteAdapter and VH3. initContentView builds the mAdapter1 that load() later
 * fills, and initData creates the shared Request whose page the load-more listener increments and
 * load's callbacks read or roll back. Tapping a suite's submit button in VH3 prepares an order
 * config and then branches on the login state.
 */
package com.dalvodor.m.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.FragmentActivity;
import com.dalvodor.m.activity.HouseDetailActivity;
import com.dalvodor.m.adapter.AdapterDelegate;
import com.dalvodor.m.adapter.AfBaseAdapter;
import com.dalvodor.m.adapter.AfRecyclerAdapter;
import com.dalvodor.m.base.BaseActivity;
import com.dalvodor.m.base.BaseFragment;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.holder.AfViewHolder;
import com.dalvodor.m.holder.DetailBottomVH;
import com.dalvodor.m.holder.SpecialStateBottomVH;
import com.dalvodor.m.model.BaseInfo;
import com.dalvodor.m.model.LoginResponse;
import com.dalvodor.m.model.house.SpecialState;
import com.dalvodor.m.model.request.BasePostRequest;
import com.dalvodor.m.utilities.ObjectUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.Utils;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.home.FlowLayout;
import com.dalvodor.m.view.order.OrderDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SpecialHouseStateFragment extends BaseFragment {

	/**
	 * Filled by ButterKnife.bind in initContentView and null before that call.
	 */
	@BindView(R.id.match_recycler_view)
	RecyclerView recyclerView;

	@BindView(R.id.match_refresh_layout)
	SmartRefreshLayout smartRefreshLayout;

	/**
	 * Created in initData; the load-more listener and load() both dereference it, so neither may
	 * run before initData.
	 */
	Request request;
	SpecialStateBottomVH mBottomVH;

	Unbinder unbinder;
	View v;

	public SpecialState getInfo() {
		return out;
	}

	/**
	 * Holder for one SpecialState row: a label text plus a flow layout of that state's houses.
	 */
	public static class VH1 extends AfViewHolder {

		TextView tvDate;
		FlowLayout fl;

		public VH1(View view) {
			super(view);
			tvDate = (TextView) view.findViewById(R.id.tv_date);
			fl = (FlowLayout) view.findViewById(R.id.fl);
		}

		public SpecialState info;

		public void setInfo(SpecialState info) {
			this.info = info;
			tvDate.setText(info.label);
			// A new HouseAdapter is built on every bind, so a reused holder never keeps the houses
			// of the row it showed before.
			HouseAdapter houseAdapter = new HouseAdapter();
			houseAdapter.setDataList(info.value);
			fl.setAdapter(houseAdapter);
		}

		public SpecialState getInfo() {
			return info;
		}

	}

	/**
	 * One house as the list request returns it: sale_type2 picks the price prefix, current_num
	 * drives the sign-up count, and special_suite feeds the nested suite list.
	 */
	public static class HouseInfo1 extends BaseInfo {

		public String cover;
		public int current_num;
		public String describe;
		public int id;
		public String region;
		public int sale_type2;
		public int usage;
		public String usage_name;
		public List<SuiteInfo> special_suite;
		public String title;
		public String avg_price;
		public String show_at;
		public String discount;

		public String getLabel() {
			return null;
		}

	}

	/**
	 * Renders each SuiteInfo of one house; setHouseInfo must be called before the views are drawn,
	 * because every VH3 gets this house and reads its title when the button is tapped.
	 */
	static class SuiteAdapter extends AfBaseAdapter<SuiteInfo> {

		public SuiteAdapter() {
		}

		@Override
		public void onUpdateView(View contentView, int position) {
			// A fresh VH3 is bound on each update, so the holder's info and houseInfo always match
			// the item at this position.
			VH3 suiteViewHolder = new VH3(contentView);
			suiteViewHolder.setHouseInfo(houseInfo);
			suiteViewHolder.setInfo(getItem(position));
		}

		public HouseInfo1 houseInfo;

		public void setHouseInfo(HouseInfo1 houseInfo) {
			this.houseInfo = houseInfo;
		}

		public HouseInfo1 getHouseInfo() {
			return houseInfo;
		}

		@Override
		public int getLayout() {
			return R.layout.list_item_special_state_suite;
		}
	}

	static class HouseAdapter extends AfBaseAdapter<HouseInfo1> {

		public HouseAdapter() {
			super();
		}

		@Override
		public void onUpdateView(View contentView, int position) {
			// The holder is created anew on each update instead of being cached on the view.
			VH2 info = new VH2(contentView);
			info.setInfo(getItem(position));
		}

		@Override
		public int getLayout() {
			return R.layout.list_item_special_state_house;
		}

		public static class VH2 extends AfViewHolder {

			@BindView(R.id.iv_icon)
			ImageView ivIcon;
			@BindView(R.id.tv_title)
			TextView tvTitle;
			@BindView(R.id.tv_price)
			TextView tvPrice;
			@BindView(R.id.tv_region)
			TextView tvRegion;
			@BindView(R.id.tv_desc)
			TextView tvDesc;
			@BindView(R.id.listView)
			FlowLayout listView;
			@BindView(R.id.tv_count)
			TextView tvCount;
			@BindView(R.id.tv_more)
			TextView tvMore;

			public VH2(View view) {
				super(view);
				ButterKnife.bind(this, view);
				// Taps on the "more" text go to this holder's onClick(View), which opens the house
				// detail.
				tvMore.setOnClickListener(this);

			}

			public HouseInfo1 info;

			public void setInfo(HouseInfo1 info) {
				this.info = info;
				V3Utils.showImage(ivIcon, info.cover, 4);
				tvTitle.setText(info.title);
				tvDesc.setText(info.describe);
				tvCount.setText(Html.fromHtml(
						String.format("已有<b>%s</b>人报名抢购", info.current_num)));

				// Example: avg_price "12000" with sale_type2 1 and a non-blank discount gives
				// "折扣价12000"; with a blank discount it stays "12000"; any other sale_type2 gives
				// "尾房价12000"; a blank price gives "".
				String avg_price = info.avg_price;
				if (!Utils.isBlank(avg_price)) {
					if (info.sale_type2 == 1) {
						if (!Utils.isBlank(info.discount)) {
							avg_price = "折扣价" + avg_price;
						} else {
							avg_price += "";
						}
					} else {
						avg_price = "尾房价" + avg_price;
					}
				} else {
					avg_price = "";
				}
				V3Utils.setPrice(tvPrice, avg_price);
				// Compares the raw field, not the prefixed string, so "售价待定" is replaced by
				// V3Utils.getUndefined() even after a prefix was added above.
				if ("售价待定".equals(info.avg_price)) {
					tvPrice.setText(V3Utils.getUndefined());
				}

				// Example: region "A" and usage_name "B" show "A | B"; an empty region shows
				// nothing even when usage_name is set.
				String regionText = info.region;
				if (!TextUtils.isEmpty(regionText)) {
					if (!TextUtils.isEmpty(info.usage_name)) {
						regionText += " | " + info.usage_name;
					}
				} else {
					regionText = "";
				}
				tvRegion.setText(regionText);
				// The icon appears only above 30 sign-ups; 0 as the resource id means no drawable
				// on that side.
				tvCount.setCompoundDrawablesWithIntrinsicBounds(info.current_num > 30 ? R.mipmap.hot_gray : 0, 0, 0, 0);

				// A count of 0 or less hides the sign-up line completely.
				if (info.current_num <= 0) {
					tvCount.setVisibility(View.GONE);
				} else {
					tvCount.setVisibility(View.VISIBLE);
				}

				SuiteAdapter suiteAdapter = new SuiteAdapter();
				// The house is handed to the suite adapter before its data, so every suite holder
				// it creates can see the house.
				suiteAdapter.setHouseInfo(info);
				suiteAdapter.setDataList(info.special_suite);
				listView.setAdapter(suiteAdapter);
			}

			public HouseInfo1 getInfo() {
				return info;
			}

			@Override
			public void onClick(View v) {
				super.onClick(v);
				// Only the "more" text opens the detail screen, passing the house id as a string;
				// setInfo must have run first or info is null here.
				if (v == tvMore) {
					Pair<String, Object> eventPair = new Pair<String, Object>(
							"楼盘名称", String.format("%s_%s",
									DalvodorConfig
											.getCurrentCity(),
									info.title));
					HouseDetailActivity.go(getContext(), String.valueOf(info.id));
				}
			}

		}

	}


	/**
	 * One suite of a house; prices and area are strings as sent by the server, and is_online is 1
	 * while the suite is on sale.
	 */
	public static class SuiteInfo extends BaseInfo {

		public int id;
		public int is_online;
		// 状态 1 在售可购,0已售完下架
		public String area;
		public String avg_price;
		public int current_num;
		public String decorate_name;
		public String final_price;
		public String hu;
		public String original_price;
		public String position;
	}

	@Override
	protected void initContentView(View v) {
		super.initContentView(v);
		// Binding must come first, because the lines below use recyclerView.
		unbinder = ButterKnife.bind(this,v);

		mAdapter1 = generateAdapter();
		recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
		specialStateDelegate = new SpecialStateDelegate();
		// The delegate is registered before the adapter is attached, so it can already supply the
		// VH1 layout and holder when the list first lays out.
		mAdapter1.registerDelegate(specialStateDelegate);
		recyclerView.setAdapter(mAdapter1);
		ButterKnife.bind(this, v);
	}

	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	@Override
	protected void initData() {
		super.initData();
		// Pull-to-refresh is disabled, so only load-more at the bottom triggers further requests.
		smartRefreshLayout.setHeaderMaxDragRate(1f);
		smartRefreshLayout.setEnableRefresh(false);
		smartRefreshLayout.setDisableContentWhenRefresh(true);
		smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				// The page is incremented before the request; onFailure lowers it again, so a
				// failed page is asked for again on the next load-more.
				request.page++;
				load();
			}
		});
		// Created after the listener is registered, which is fine because the listener reads
		// request only on a later load-more event.
		request = new Request();
		request.page=1;
		load();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected int getContentLayout() {
		return R.layout.base_fresh;
	}

	@Override
	protected void initBottomView() {
		super.initBottomView();

	}

	public AfRecyclerAdapter<SpecialState> mAdapter1;
	SpecialStateDelegate specialStateDelegate;
	/**
	 * Protected so that a subclass can supply a different adapter; initContentView calls it once.
	 */
	protected AfRecyclerAdapter<SpecialState> generateAdapter() {
		return new AfRecyclerAdapter<>();

	}
	/**
	 * Request parameters for the list; page counts from 1, and load() turns this object into a map
	 * with ObjectUtils.objectToMap.
	 */
	public static class Request extends BasePostRequest {

		public int page=1;
	}

	/**
	 * On success the first page replaces the adapter list and later pages are appended, then it is
	 * redrawn; on failure the shown list stays as it was.
	 */
	public void load() {
		RequestUtils.specialSuiteList(getBaseActivity(), ObjectUtils.objectToMap(request), new ServerBaseObserver<List<SpecialState>>() {
			@Override
			public void onSuccess(List<SpecialState> dataList) {
				// Page 1 replaces the adapter list and later pages are appended. Example: after
				// pages 1 and 2, a successful page 3 adds its items after the existing ones.
				if (request.page > 1) {
					mAdapter1.addAll(dataList);
				} else {
					mAdapter1.setDataList(dataList);
				}
				mAdapter1.notifyDataSetChanged();
				// Ends the load-more indicator started by the refresh layout.
				smartRefreshLayout.finishLoadMore();
			}

			@Override
			public void onFailure(Throwable e, String errorMsg) {
				// Page 1 is never lowered, so request.page stays at 1 or above; a failed page 3
				// drops back to 2.
				if (request.page > 1) {
					request.page--;
				}
				// Passing false reports the load as failed to the refresh layout.
				smartRefreshLayout.finishLoadMore(false);
			}
		});
	}

	SpecialState out;

	@Subscribe
	public void onEventMainThread(Object event) {
		if (event instanceof LoginResponse) {
		} else {
			// String events carry a prefix and a value: "special.gone.42" yields id "42" after its
			// 13-character prefix, and "suite.btn.5" yields pos 5 after its 10-character prefix.
			if (event instanceof String) {
				String s = (String) event;
				if (s.startsWith("special.gone.")) {
					String id = s.substring(13);
					for (int i = 0; i < mAdapter1.getItemCount(); i++) {
						SpecialState item = mAdapter1.getItem(i);
					}
				} else if (s.startsWith("suite.btn.")) {
					// parseInt throws NumberFormatException if the text after the prefix is not a
					// whole number.
					int pos = Integer.parseInt(s.substring(10));
				}
			}
		}
	}

	@Override
	public CharSequence getTitle() {
		return "特价房动态";
	}

	/**
	 * The Intent opens FragmentActivity hosting this fragment; go starts it from the given
	 * context.
	 */
	public static Intent create(Context mContext) {
		return FragmentActivity.create(mContext, SpecialHouseStateFragment.class, false);
	}

	public static void go(Context mContext) {
		mContext.startActivity(create(mContext));
	}

	/**
	 * Binds each SpecialState row: it creates a VH1 from list_item_special_state_date and hands it
	 * the row's data.
	 */
	public class SpecialStateDelegate
			extends AdapterDelegate<SpecialState> {

		@Override
		public void onUpdateView(RecyclerView.ViewHolder holder, SpecialState info, int position) {
			((VH1) holder).setInfo(info);
		}

		@Override
		public int getLayout() {
			return R.layout.list_item_special_state_date;
		}

		@Override
		protected RecyclerView.ViewHolder instanceViewHolder(View contentView) {
			return new VH1(contentView);
		}
	}
	/**
	 * Holder for one suite row: title, prices, a tag image, and the submit button that starts an
	 * order.
	 */
	public static class VH3 extends AfViewHolder {

		@BindView(R.id.tv_title)
		TextView tvTitle;

		@BindView(R.id.iv_tag)
		ImageView ivTag;
		@BindView(R.id.tv_label)
		TextView tvLabel;
		@BindView(R.id.tv_price1)
		TextView tvPrice1;
		@BindView(R.id.tv_price2)
		TextView tvPrice2;
		@BindView(R.id.btn_submit)
		TextView btnSubmit;
		DetailBottomVH.Config config;
		public VH3(View contentView) {
			super(contentView);
			ButterKnife.bind(this, contentView);
			V3Utils.throughText(tvPrice2, true);

		}

		public SuiteInfo info;

		public void setInfo(SuiteInfo info) {
			this.info = info;
			// Example: position "3-201" and area "89" give "3-201房89㎡"; an area of "", "0" or
			// "0.0" leaves only the position part.
			String title = "";
			if (!TextUtils.isEmpty(info.position)) {
				title = title + info.position;
				title = title + "房";
			}
			if (!(TextUtils.isEmpty(info.area) || "0".equals(info.area) || "0.0".equals(info.area))) {
				title = title + info.area + "㎡";
			}

			tvTitle.setText(title);
			// Empty prices set null text; the label beside the final price is shown only when
			// tvPrice1 ended up with text.
			tvPrice1.setText(V3Utils.isEmpty(info.final_price) ? null : info.final_price + "万");
			tvPrice2.setText(Utils.isBlank(info.original_price) ? null : "原价 " + info.original_price + "万");
			V3Utils.hideEmpty(tvPrice2);
			if (TextUtils.isEmpty(tvPrice1.getText())) {
				tvLabel.setVisibility(View.GONE);
			} else {
				tvLabel.setVisibility(View.VISIBLE);
			}
			ivTag.setVisibility(V3Utils.isEmpty(info.decorate_name) ? View.GONE : View.VISIBLE);
			// Any state other than 1 grays the texts, the tag image and the button background.
			if (info.is_online != 1) {
				tvTitle.setTextColor(0xffc5cad2);
				tvLabel.setTextColor(0xffc5cad2);
				tvPrice2.setTextColor(0xffc5cad2);
				tvPrice1.setTextColor(0xffc5cad2);
				ivTag.setImageResource(R.mipmap.jingzhuang_gray);
				btnSubmit.setBackgroundResource(R.drawable.bg_gradient_d3d7dd);
			}
		}

		public SuiteInfo getInfo() {
			return info;
		}

		public HouseInfo1 houseInfo;

		public void setHouseInfo(HouseInfo1 houseInfo) {
			this.houseInfo = houseInfo;
		}

		public HouseInfo1 getHouseInfo() {
			return houseInfo;
		}

		@Override
		public void onClick(View v) {
			super.onClick(v);

		}

		/**
		 * Needs houseInfo set and the title already drawn; the value reads like
		 * "city_houseTitle-suiteTitle".
		 */
		public Pair<String, Object> getEventPair() {
			return new Pair<>("楼盘名称_特价房标题",
					String.format("%s_%s-%s", DalvodorConfig.getCurrentCity(), houseInfo.title, tvTitle.getText().toString())
			);
		}

		public BaseFragment mHostFragment = null;
		public BaseActivity mHostActivity = null;

		/**
		 * Acts only after setInfo has run and while is_online is not 0; getContext() must be a
		 * BaseActivity or the cast below throws.
		 */
		@OnClick(R.id.btn_submit)
		public void onClick() {
			if (info != null && info.is_online != 0) {
				// The config is built and attached here, so doOrder, preShowOrder and
				// showOrder1902 all depend on this method having run first.
				config = new DetailBottomVH.Config();
				config.attach(getContext());
				config.postAttach();
				config.postAttachLayout(this);

				mHostActivity = (BaseActivity) getContext();
				config.eventParam.put("楼盘名称_特价房标题",
						String.format("%s_%s-%s", DalvodorConfig.getCurrentCity(), houseInfo.title, tvTitle.getText().toString()));
				// Four analytics event names, kept in this order for the order flow's steps.
				config.eventId = new String[]{
						"特价房动态页面抢特价触发事件",
						"特价房动态页面抢特价弹窗输入手机号码事件",
						"特价房动态页面抢特价获取验证码事件",
						"特价房动态页面抢特价成功事件",
				};
				// A logged-in user goes straight to doOrder; otherwise preShowOrder runs.
				if (DalvodorConfig.isLogin()) {
					doOrder();
				} else {
					preShowOrder();
				}
			}
		}

		public void doNum() {
			BasePostRequest request = new BasePostRequest();
			Map<String, Object> param = request.toMap();
			param.put("id", info.id);
		}

		/**
		 * Fills the name and has_login from the current user when there is one, then merges
		 * config.orderMap over the request map, so its entries win on duplicate keys.
		 */
		protected void doOrder() {
			HouseMatch3Fragment.OrderRequest1 request = new HouseMatch3Fragment.OrderRequest1();
			if (DalvodorConfig.getUser() != null) {
				request.name = DalvodorConfig.getUser().nickname;
				request.has_login = "1";
			}
			Map<String, Object> param = request.toMap();
			param.putAll(config.orderMap);
		}

		/**
		 * Same merge as doOrder, but from a bare request with no user fields.
		 */
		protected void preShowOrder() {
			BasePostRequest request = new BasePostRequest();
			Map<String, Object> param = request.toMap();
			param.putAll(config.orderMap);

		}

		/**
		 * The dialog is shown through the host fragment's sub-fragment manager when mHostFragment
		 * is set. Otherwise it uses the fragment manager of mHostActivity, which only onClick
		 * assigns.
		 */
		protected void showOrder1902(String errorMsg) {
			String orderDesc;
			orderDesc = config.orderDesc;
			OrderDialog dlg = OrderDialog.create(config, new OrderDialog.OrderListener() {
				@Override
				public void onOrder(HouseMatch3Fragment.OrderRequest1 data) {
					if (TextUtils.isEmpty(data.remark)) {
					}
					// config.orderMap is merged over the dialog's data, so its entries override
					// matching keys.
					Map<String, Object> param = data.toMap();
					param.putAll(config.orderMap);
				}

				@Override
				public void onGetPhone() {
				}

				@Override
				public void onGetCode() {
				}
			});
			if (mHostFragment != null) {
				dlg.show(mHostFragment.getSubFragmentManager(), false);
			} else {
				dlg.show(mHostActivity.getFragmentManager(), false);
			}
		}
	}
}
