/*
 * Activity that shows the city home-buying strategy screen: a scrolling tab row linked to a
 * ViewPager, one page per strategy channel fetched from the server, plus a share icon in the
 * header. initContentView builds the page adapter, links it to the tabs through TabMediatorVp and
 * requests share info. initData then loads the channel list into both adapters and selects the tab
 * whose value equals channel, which initIntent reads from the "af.data" extra. The share icon
 * appears only after share info arrives; a click snapshots the page currently shown and opens the
 * share panel with that bitmap.
 */
package com.dalvodor.m.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import anet.channel.util.StringUtils;

import butterknife.OnClick;
import butterknife.Unbinder;

import com.cy.tablayoutniubility.ContainerPageAdapterVp;
import com.cy.tablayoutniubility.PageContainer;
import com.cy.tablayoutniubility.TabAdapter;
import com.cy.tablayoutniubility.TabLayoutScroll;
import com.cy.tablayoutniubility.TabMediatorVp;
import com.cy.tablayoutniubility.TabViewHolder;
import com.dalvodor.m.R;
import com.dalvodor.m.base.BaseActivity;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.model.newproduct.ShareInfoResponse;
import com.dalvodor.m.model.share.ShareType;
import com.dalvodor.m.model.strategy.StrategyTypeResponse;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.ShareUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//攻略
public class StrategyFragment extends BaseActivity {
    Unbinder unbinder;


    TabAdapter<StrategyTypeResponse> tabAdapter;
    ContainerPageAdapterVp<StrategyTypeResponse> containerPageAdapter;

    TabMediatorVp<StrategyTypeResponse> tabMediatorVp;

    ViewPager viewPager;
    TabLayoutScroll tabLayoutLine;


    protected ImageView mShare;
    ShareInfoResponse shareInfoResponse;
    /**
     * Channel value to preselect; when it is null, blank or matches no channel, the first tab
     * stays selected.
     */
    String channel = null;

    /**
     * The header share icon gets 10dp padding on the left, top and bottom and a fixed 20 px on the
     * right; onClick recognizes clicks on it by comparing against this reference.
     */
    public void addShareView() {
        int d = AppUtils.dp2px(this, 10);
        mShare = createRightIcon(R.mipmap.icon_header_share_black, true);
        mShare.setPadding(d, d, 20, d);
    }

    /**
     * Requests share data for the strategy-list share type. Only on success is the icon added and
     * the response kept, so after a failed request no share icon appears.
     */
    public void getShareInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("onlineType", ShareType.STRATEGY_LIST.getValue());
        RequestUtils.getShareInfo(this, map, new ServerBaseObserver<ShareInfoResponse>() {
            @Override
            public void onSuccess(ShareInfoResponse response) {
                addShareView();
                shareInfoResponse = response;
            }

            @Override
            public void onFailure(Throwable throwable, String s) {

            }
        });
    }



    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        // The title is the current city name followed by the fixed "买房攻略" suffix.
        setTitle(DalvodorConfig.getCurrentCity() + "买房攻略");
    }

    @Override
    protected void initContentView(View view) {
        super.initContentView(view);

        viewPager = view.findViewById(R.id.view_pager);
        tabLayoutLine = view.findViewById(R.id.tablayout);

        // Registration relies on the @Subscribe method below, because EventBus rejects registering
        // an object whose class declares none.
        EventBus.getDefault().register(this);
        // Each channel becomes one PageContainerTab3 page, built from its StrategyTypeResponse and
        // this activity.
        containerPageAdapter = new ContainerPageAdapterVp<StrategyTypeResponse>(viewPager) {

            @Override
            public PageContainer onCreatePageContainer(ViewGroup container, int position, StrategyTypeResponse response) {
                return new PageContainerTab3(response, StrategyFragment.this);
            }

            @Override
            public void bindDataToTab(TabViewHolder viewHolder, int position, StrategyTypeResponse data, boolean isSelect) {


                TextView tabTxt =(TextView)viewHolder.getView(R.id.tv);
                tabTxt.setText(data.label);
                // Selecting a tab also moves the pager to its page. The two branches differ only
                // in color and bold weight; both keep size 14 and a 5dp top padding, so tabs do
                // not shift when the selection changes.
                if (isSelect) {
                    viewPager.setCurrentItem(position);
                    tabTxt.setTextColor(0xff20343a);

                    tabTxt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tabTxt.setTextSize(14);
                    tabTxt.setPadding(0, AppUtils.dp2px(StrategyFragment.this, 5), 0, 0);

                } else {
                    tabTxt.setTextColor(0xff666666);
                    tabTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tabTxt.setTextSize(14);
                    tabTxt.setPadding(0, AppUtils.dp2px(StrategyFragment.this, 5), 0, 0);
                }
            }

            @Override
            public int getTabLayoutID(int position, StrategyTypeResponse data) {
                return R.layout.item_tab;
            }


            @Override
            public void finishUpdate(ViewGroup container) {
                super.finishUpdate(container);
            }
        };

        // The mediator ties the tab row to the pager and returns the tab adapter built from
        // containerPageAdapter, which initData fills later.
        tabMediatorVp = new TabMediatorVp<>(tabLayoutLine, viewPager);

        tabAdapter = tabMediatorVp.setAdapter(containerPageAdapter);
        getShareInfo();
    }

    @Override
    protected void initData() {
        super.initData();

        // The channel request is sent with no parameters.
        Map<String, Object> map = new HashMap<>();

        RequestUtils.getStrategyChannel(this, map, new ServerBaseObserver<List<StrategyTypeResponse>>() {
            @Override
            public void onSuccess(List<StrategyTypeResponse> responses) {
                // The loop has no break, so the last matching entry wins: for values a, b, a and
                // channel a, selectedP ends at 2. A blank channel or no match keeps it at 0.
                int selectedP = 0;
                if (StringUtils.isNotBlank(channel) && responses != null) {
                    for (int i = 0; i < responses.size(); i++) {
                        if (channel.equals(responses.get(i).value)) {
                            selectedP = i;
                        }
                    }
                }
                // A null list leaves the tabs and pages as they were. The chosen index is set on
                // the tab adapter before both adapters are refilled and again after, and then the
                // pager is moved to that page.
                if (responses != null) {
                    tabAdapter.setPositionSelected(selectedP);
                    tabAdapter.setPositionSelectedLast(selectedP);
                    containerPageAdapter.clearAdd(responses);
                    tabAdapter.clearAdd(responses);
                    tabAdapter.setPositionSelected(selectedP);
                    viewPager.setCurrentItem(selectedP);
                }
            }

            @Override
            public void onFailure(Throwable throwable, String s) {
                System.out.println(s);
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The channel is saved under the same "af.data" key that go() uses for the launch extra.
        outState.putString("af.data", channel);
        super.onSaveInstanceState(outState);
    }


    /**
     * Empty handler that exists so the register call in initContentView finds a subscriber method.
     */
    @Subscribe
    public void onEventMainThread(Object object) {
    }


    @OnClick(R.id.logout)
    public void onLogoutClicked() {
        startFragment(LogoutOneFragment.class);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Reacts only to the share icon, and only once share info has loaded.
        if (view == mShare) {
            if (shareInfoResponse != null) {
                shareInfoResponse.bitmap = null;
                int cityCode = DalvodorConfig.getCurrentCityCode();
                // The city code fills the %s of the page path, so code 101 gives
                // "page/packB/pages/strategy/index?city_id=101".
                String path = String.format("page/packB/pages/strategy/index?city_id=%s", cityCode);
                // The snapshot is retaken on every click from the pager's currently shown page, so
                // it reflects what is laid out at that moment.
                shareInfoResponse.bitmap = ShareUtils.view2Bitmap(currentPageView());
                ShareUtils.showShareOne(this, shareInfoResponse.getPD(path));
            }
        }
    }

    public static void goToMarket(Context context) {
        if (context == null) {
            return;
        }
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(mIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initIntent(Bundle bundle) {
        super.initIntent(bundle);
        // Reads the channel that go() placed under "af.data"; it is null when the extra is absent.
        channel = bundle.getString("af.data");
    }

    public static Intent create(Context context) {
        return new Intent(context, StrategyFragment.class);
    }

    /**
     * Starts this screen with the given channel as the tab to preselect.
     */
    public static void go(Context context, String channel) {
        Intent i = create(context);
        i.putExtra("af.data", channel);
        context.startActivity(i);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The check lets destruction proceed even when registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Picks the pager child whose left edge is nearest the start of the scrolled viewport, which
     * is paddingLeft plus scrollX. With 1080 px pages at lefts 0, 1080 and 2160 and a scrollX of
     * 1080, the middle child wins. Ties keep the earlier child, and an empty pager yields null.
     * The search compares positions because child indexes need not follow page order.
     */
    private View currentPageView() {
        int target = viewPager.getPaddingLeft() + viewPager.getScrollX();
        View best = null;
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View child = viewPager.getChildAt(i);
            if (best == null || Math.abs(child.getLeft() - target) < Math.abs(best.getLeft() - target)) {
                best = child;
            }
        }
        return best;
    }

    @Override
    protected int getContentLayout() {
        // This layout must contain view_pager and tablayout, which initContentView looks up.
        return R.layout.activity_tab_layout_vp_frag_custom;
    }
}
