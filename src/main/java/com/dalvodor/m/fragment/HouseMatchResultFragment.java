/*
 * Shows the houses matched to a user's search criteria. go() starts the host activity with the
 * criteria as a JSON string, initIntent parses it into param, and initData calls load(), which
 * sends the criteria to the server and fills the list. Each successful load updates a fixed header
 * with the match count and criteria tags through setCount, may open a popup, requests share info
 * and posts a MatchEvent. Once share info arrives, a share icon is added, and clicking it captures
 * the list as an image. param is shared state: initIntent appends the 万 unit to the budget, load
 * strips it in place before sending, and setCount later reads the bare value to build tags.
 */
package com.dalvodor.m.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.dalvodor.m.R;
import com.dalvodor.m.activity.FragmentActivity;
import com.dalvodor.m.adapter.AdapterDelegate;
import com.dalvodor.m.adapter.AfRecyclerAdapter;
import com.dalvodor.m.base.BaseFragment;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.event.MatchEvent;
import com.dalvodor.m.holder.HouseVH1811;
import com.dalvodor.m.model.MatchProductResponse;
import com.dalvodor.m.model.home.FindHouseBean;
import com.dalvodor.m.model.newproduct.ShareInfoResponse;
import com.dalvodor.m.model.share.ShareType;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.DialogUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.ShareUtils;
import com.dalvodor.m.utilities.SharedPrefsUtils;
import com.dalvodor.m.utilities.Utils;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.home.HomeHeaderLayout;
import com.dalvodor.m.view.popup.FindFirstPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class HouseMatchResultFragment extends BaseFragment {
    static String MATCH_KEY = "match_no_options";
    public AfRecyclerAdapter<MatchProductResponse.HouseInfo> mAdapter;
    @BindView(R.id.match_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.head_view)
    View headView;

    @BindView(R.id.match_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Share icon in the title bar; it stays null until getShareInfo succeeds, so the share branch
     * of onClick cannot match before then.
     */
    protected ImageView mShare;
    Unbinder unbinder;
    /**
     * Raw JSON criteria from the intent, kept so onSaveInstanceState can store the original text
     * rather than the edited param.
     */
    String request;
    HeaderDelegate headerDelegate;
    HouseMatchResultHeaderVH houseMatchResultHeaderVH;
    Map<String, String> param;
    /**
     * Latest successful match result; the share click reads its list to decide whether to capture
     * the list view.
     */
    MatchProductResponse matchProductResponse;
    /**
     * Null until getShareInfo succeeds, and replaced on every later success; onClick ignores share
     * taps while it is null.
     */
    ShareInfoResponse shareInfoResponse;
    /**
     * Left, top and bottom padding are 10dp converted to pixels, while the right padding is a raw
     * 20 pixels because setPadding takes pixel values.
     */
    public void addShareView() {
        int h = AppUtils.dp2px(getBaseActivity(), 10);
        mShare = createRightIcon(R.mipmap.icon_header_share_black, true);
        mShare.setPadding(h, h, 20, h);
    }

    /**
     * The criteria JSON travels under "af.data", the same key that initIntent reads and
     * onSaveInstanceState writes.
     */
    public static void go(Context context, String data) {
        Intent intent = FragmentActivity.create(context, HouseMatchResultFragment.class, false);
        intent.putExtra("af.data", data);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent(Bundle bundle) {
        super.initIntent(bundle);
        request = bundle.getString("af.data");
        Gson gson = new Gson();
        param = gson.fromJson(request, Map.class);

        // Normalises the budget so it ends with exactly one 万: any existing 万 is removed first, so
        // both "300" and "300万" become "300万".
        if (param.containsKey(HomeHeaderLayout.KEY_purchasebudget)) {
            param.put(HomeHeaderLayout.KEY_purchasebudget, param.get(HomeHeaderLayout.KEY_purchasebudget).replaceAll("万", "") + "万");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the unparsed JSON under the key initIntent reads, not the param map that load has
        // since modified.
        outState.putString("af.data", request);
        super.onSaveInstanceState(outState);
    }

    public void getShareInfo() {
        Map<String, Object> data = new HashMap<>();
        data.put("onlineType", ShareType.HOUSE_MATCH_RESULT.getValue());
        // The share type tells the server which share content to return; on failure nothing
        // happens and no share icon is added.
        RequestUtils.getShareInfo(getBaseActivity(), data, new ServerBaseObserver<ShareInfoResponse>() {
            @Override
            public void onSuccess(ShareInfoResponse response) {
                shareInfoResponse = response;
                // A blank cover URL is replaced by a fixed default image, so the share card still
                // gets a cover.
                if (StringUtils.isBlank(response.coverUrl))
                    shareInfoResponse.coverUrl = "https://dalvodor-img.oss-cn-hangzhou.aliyuncs.com/shareimage/share.jpg";

                // The icon is created only here, after share data exists, which is what lets
                // onClick rely on shareInfoResponse when mShare is tapped.
                addShareView();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Back button: pop the child fragment back stack first, then this fragment's manager, and
        // finish the activity only if neither had an entry to pop. Below API 17 the child stack is
        // skipped.
        if (v == mTitleLeftView) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (getChildFragmentManager().popBackStackImmediate()) {
                    return;
                }
            }
            if (getFragmentManager().popBackStackImmediate()) {
                return;
            }

            getActivity().finish();
        } else if (v == mShare && shareInfoResponse != null) {
            // The list is captured as a bitmap only when there are results. The bitmap is cached
            // on shareInfoResponse until a later getShareInfo replaces that object.
            if (matchProductResponse != null && !CollectionUtils.isEmpty(matchProductResponse.lists)) {
                if (shareInfoResponse.bitmap == null) {
                    shareInfoResponse.bitmap = ShareUtils.view2Bitmap(recyclerView);
                }
            }

            // The shared page path carries the current city code as city_id.
            String url = String.format("/page/packA/pages/tools/find-house?city_id=%s", DalvodorConfig.getCurrentCityCode());
            ShareUtils.showShareOne(getBaseActivity(), shareInfoResponse.getPD(url));
        }
    }

    @Override
    protected void initContentView(View contentView) {
        super.initContentView(contentView);
        // Binding must come first, because recyclerView, headView and smartRefreshLayout stay null
        // until ButterKnife fills them.
        unbinder = ButterKnife.bind(this, contentView);
        mAdapter = generateAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        headerDelegate = new HeaderDelegate();
        // The header is a fixed view outside the list, wrapped in its own holder; setCount writes
        // the count and tags into it.
        houseMatchResultHeaderVH = new HouseMatchResultHeaderVH(headView);
        // This replaces the listener HouseMatchResultHeaderVH sets on tvMore in its constructor.
        // The tap now logs an event, opens HouseMatch3Fragment and posts "nav.home.find" instead
        // of finishing the activity.
        houseMatchResultHeaderVH.tvMore.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                V3Utils.onEvent(getContext(), "修改需求", "");
                HouseMatch3Fragment.go(getContext(), "4");
                EventBus.getDefault().post("nav.home.find");
            }
        }));
        // Only HouseDelegate is registered here; the header is shown through headView rather than
        // as a list row.
        mAdapter.registerDelegate(new HouseDelegate());
        recyclerView.setAdapter(mAdapter);

        // Reads the first-visit flag, defaulting to true when nothing is stored; showActionSheet
        // stores false.
        KEY_FIRST_FIND_RESULT = SharedPrefsUtils.getBoolean("KEY_FIRST_FIND_RESULT", true);
    }

    boolean KEY_FIRST_FIND_RESULT;
    public FindFirstPopup findPopup;

    /**
     * Marks the first-visit flag as seen, creates the popup on the first call and reuses the same
     * instance on later calls.
     */
    public void showActionSheet() {
        SharedPrefsUtils.putBoolean("KEY_FIRST_FIND_RESULT", false);
        if (findPopup == null) {
            findPopup = new FindFirstPopup(getContext());
            findPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
        findPopup.showPopupWindow();
    }

    protected AfRecyclerAdapter<MatchProductResponse.HouseInfo> generateAdapter() {
        return new AfRecyclerAdapter<>();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.house_match_result_fresh;
    }

    @Override
    protected void initData() {
        super.initData();
        // Pull-to-refresh and load-more are both turned off, so list data comes only from load
        // calls.
        smartRefreshLayout.setHeaderMaxDragRate(1.0f);
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setDisableContentWhenRefresh(true);

        load(false);
    }

    /**
     * Strips 万 from the budget in place before sending, so "300万" is sent as "300". param keeps
     * the bare value afterwards, and setCount reads it in that form.
     */
    protected void load(boolean refresh) {
        if (param.containsKey(HomeHeaderLayout.KEY_purchasebudget))
            param.put(HomeHeaderLayout.KEY_purchasebudget, param.get(HomeHeaderLayout.KEY_purchasebudget).replaceAll("万", ""));

        RequestUtils.getMatchProduct(getBaseActivity(), param, new ServerBaseObserver<MatchProductResponse>() {
            @Override
            public void onSuccess(MatchProductResponse response) {
                // A null response or list leaves the screen unchanged: there is no count update,
                // popup, share request or event.
                if (response != null && response.lists != null) {
                    matchProductResponse = response;
                    mAdapter.setDataList(response.lists);
                    // The header count is the list size; for example, 12 results show 为您匹配楼盘（12）.
                    setCount(response.lists.size());
                    mAdapter.notifyDataSetChanged();

                    // A has_counselor value of zero or less opens the popup.
                    if (response.has_counselor <= 0) {
                        showActionSheet();
                    }
                    // Share info is requested after every successful load, and the share icon is
                    // added when that request succeeds.
                    getShareInfo();
                    EventBus.getDefault().post(new MatchEvent());
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // Server or network errors only show a toast; the current list stays as it was.
                DialogUtils.showToast(HouseMatchResultFragment.this, errorMsg);
            }
        });
    }

    /**
     * Sets the count text and visibility immediately, then fills the tags asynchronously once
     * productFindHouse answers. On failure it only writes a log line, and the tags keep their
     * previous content.
     */
    public void setCount(int count) {
        List<String> listtag = new ArrayList<>();

        RequestUtils.productFindHouse(getBaseActivity(), new ServerBaseObserver<FindHouseBean>() {
            @Override
            public void onSuccess(FindHouseBean response) {
                // Tags are built in this order: region, budget, area, core needs. For each one, a
                // key present in param wins over the server's value in response; region and area
                // fall back to 不限 tags.
                if (param.containsKey(HomeHeaderLayout.KEY_purchaseregion)) {
                    String data = param.get(HomeHeaderLayout.KEY_purchaseregion);
                    if (StringUtils.isBlank(param.get(HomeHeaderLayout.KEY_purchaseregion)))
                        listtag.add("区域不限");
                    else {
                        // A plain 不限 becomes 区域不限, so "不限" gives the single tag "区域不限". replace
                        // changes every occurrence, and a value that already contains 区域不限 is left
                        // unchanged.
                        if (data.contains("不限")) {
                            if (!data.contains("区域不限"))
                                data = data.replace("不限", "区域不限");
                        }
                        // Comma-separated values become one tag each; for example, "A,B" gives two
                        // tags.
                        listtag.addAll(Arrays.asList(data.split(",")));

                    }
                } else if (!Utils.isBlank(response.purchaseregion))
                    listtag.addAll(Arrays.asList(response.purchaseregion.split(",")));
                else
                    listtag.add("区域不限");

                if (param.containsKey(HomeHeaderLayout.KEY_purchasebudget)) {
                    // The budget text is passed through V3Utils.getTotalPrice and prefixed with
                    // 总价. If there is no budget in param or the response, no price tag is added.
                    String zj = V3Utils.getTotalPrice(param.get(HomeHeaderLayout.KEY_purchasebudget));
                    listtag.add("总价" + zj);
                } else if (!Utils.isBlank(response.purchasebudget)) {
                    String zj = V3Utils.getTotalPrice(response.purchasebudget);
                    listtag.add("总价" + zj);
                }
                if (param.containsKey(HomeHeaderLayout.KEY_demandarea)) {
                    String data = param.get(HomeHeaderLayout.KEY_demandarea);
                    listtag.addAll(Arrays.asList(data.split(",")));
                } else if (!Utils.isBlank(response.demandarea)) {
                    listtag.addAll(Arrays.asList(response.demandarea.split(",")));
                } else {
                    listtag.add("面积不限");
                }
                // Core needs get no default tag when they are absent.
                if (param.containsKey(HomeHeaderLayout.KEY_hexinxuqiu)) {
                    listtag.addAll(Arrays.asList(param.get(HomeHeaderLayout.KEY_hexinxuqiu).split(",")));
                } else if (!Utils.isBlank(response.hexinxuqiu)) {
                    listtag.addAll(Arrays.asList(response.hexinxuqiu.split(",")));
                }
                houseMatchResultHeaderVH.setTags(listtag);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                Log.e("MainActivity", "onFailure: " + errorMsg);

            }
        });
        houseMatchResultHeaderVH.tvName.setText(String.format("为您匹配楼盘（%s）", count));
        // A count above zero shows the title; a count of zero hides it and shows tvDecorate
        // instead.
        if (count > 0) {
            houseMatchResultHeaderVH.tvName.setVisibility(View.VISIBLE);
            houseMatchResultHeaderVH.tvDecorate.setVisibility(View.GONE);

        } else {
            houseMatchResultHeaderVH.tvName.setVisibility(View.GONE);
            houseMatchResultHeaderVH.tvDecorate.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public CharSequence getTitle() {
        return "为您匹配的楼盘";
    }

    /**
     * Renders position 0 with the same count text and tag rules as the fragment's fixed header,
     * but keeps its own count and holder.
     */
    public class HeaderDelegate extends AdapterDelegate<MatchProductResponse.HouseInfo> {

        public int count;
        HouseMatchResultHeaderVH vh;

        @Override
        public void onUpdateView(RecyclerView.ViewHolder holder, MatchProductResponse.HouseInfo data, int position) {
            // Each rebind redraws from the stored count and issues a new productFindHouse request.
            setCount(count);
        }

        @Override
        protected RecyclerView.ViewHolder instanceViewHolder(View itemView) {
            // vh is assigned here, and setCount writes through it, so setCount must not run before
            // a holder has been created.
            vh = new HouseMatchResultHeaderVH(itemView);
            vh.tvMore.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    V3Utils.onEvent(HouseMatchResultFragment.this.getContext(), "修改需求", "");
                    HouseMatch3Fragment.go(HouseMatchResultFragment.this.getContext(), "4");
                    EventBus.getDefault().post("nav.home.find");
                }
            }));
            return vh;
        }

        /**
         * Applies the same tag rules as the fragment's setCount, but writes into this delegate's
         * vh.
         */
        public void setCount(int count) {
            this.count = count;
            List<String> listtag = new ArrayList<>();

            RequestUtils.productFindHouse(getBaseActivity(), new ServerBaseObserver<FindHouseBean>() {
                @Override
                public void onSuccess(FindHouseBean response) {
                    if (param.containsKey(HomeHeaderLayout.KEY_purchaseregion)) {
                        String data = param.get(HomeHeaderLayout.KEY_purchaseregion);
                        if (StringUtils.isBlank(param.get(HomeHeaderLayout.KEY_purchaseregion)))
                            listtag.add("区域不限");
                        else {
                            if (data.contains("不限")) {
                                if (!data.contains("区域不限"))
                                    data = data.replace("不限", "区域不限");
                            }
                            listtag.addAll(Arrays.asList(data.split(",")));

                        }
                    } else if (!Utils.isBlank(response.purchaseregion))
                        listtag.addAll(Arrays.asList(response.purchaseregion.split(",")));
                    else
                        listtag.add("区域不限");

                    if (param.containsKey(HomeHeaderLayout.KEY_purchasebudget)) {
                        String zj = V3Utils.getTotalPrice(param.get(HomeHeaderLayout.KEY_purchasebudget));
                        listtag.add("总价" + zj);
                    } else if (!Utils.isBlank(response.purchasebudget)) {
                        String zj = V3Utils.getTotalPrice(response.purchasebudget);
                        listtag.add("总价" + zj);
                    }
                    if (param.containsKey(HomeHeaderLayout.KEY_demandarea)) {
                        String data = param.get(HomeHeaderLayout.KEY_demandarea);
                        listtag.addAll(Arrays.asList(data.split(",")));
                    } else if (!Utils.isBlank(response.demandarea)) {
                        listtag.addAll(Arrays.asList(response.demandarea.split(",")));
                    } else {
                        listtag.add("面积不限");
                    }
                    if (param.containsKey(HomeHeaderLayout.KEY_hexinxuqiu)) {
                        listtag.addAll(Arrays.asList(param.get(HomeHeaderLayout.KEY_hexinxuqiu).split(",")));
                    } else if (!Utils.isBlank(response.hexinxuqiu)) {
                        listtag.addAll(Arrays.asList(response.hexinxuqiu.split(",")));
                    }
                    vh.setTags(listtag);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    Log.e("MainActivity", "onFailure: " + errorMsg);

                }
            });
            vh.tvName.setText(String.format("为您匹配楼盘（%s）", count));

            if (count > 0) {
                vh.tvName.setVisibility(View.VISIBLE);
                vh.tvDecorate.setVisibility(View.GONE);

            } else {
                vh.tvName.setVisibility(View.GONE);
                vh.tvDecorate.setVisibility(View.VISIBLE);
            }
        }

        public int getCount() {
            return count;
        }

        @Override
        public int getLayout() {
            return R.layout.house_match_result_header;
        }

        @Override
        public boolean isForViewType(MatchProductResponse.HouseInfo data, int position) {
            // Claims only the first position.
            return position == 0;
        }
    }

    /**
     * Static delegate for house rows that binds each HouseInfo through HouseVH1811.setInfo; it
     * holds no reference to the fragment.
     */
    public static class HouseDelegate extends AdapterDelegate<MatchProductResponse.HouseInfo> {


        @Override
        public void onUpdateView(RecyclerView.ViewHolder holder, MatchProductResponse.HouseInfo data, int position) {
            HouseVH1811 vh = (HouseVH1811) holder;
            vh.setInfo(data, 1);
        }

        @Override
        public Class<? extends RecyclerView.ViewHolder> getViewHolderClass() {
            return HouseVH1811.class;
        }

        @Override
        public int getLayout() {
            return R.layout.list_item_house_v1811;
        }
    }
}
