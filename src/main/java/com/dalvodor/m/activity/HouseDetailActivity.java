/*
 * Product detail screen for a house listing. It fetches the detail for mId, fills the section
 * views bound by ButterKnife, and builds a tab bar whose tabs jump to those sections. A successful
 * load first requests recommendations, then runs onLoadHouseDetail, which picks the tabs, fills
 * anchorList in the same order, installs the scroll and tab listeners and then fetches share info.
 * The isScroll flag decides which way the sync runs: a user touch lets scrolling move the tab
 * indicator, while selecting a tab turns that off so its own smooth scroll is not fought. Several
 * getters and click handlers return early or give empty values until mHouseDetail is set.
 */
package com.dalvodor.m.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.dalvodor.m.R;
import com.dalvodor.m.holder.home.DetailSaleSuiteBlockVH;
import com.dalvodor.m.model.house.StatsRequest;
import com.dalvodor.m.model.newproduct.HouseDetailNewResponse;
import com.dalvodor.m.model.newproduct.HouseInfoNew;
import com.dalvodor.m.model.newproduct.ShareInfoResponse;
import com.dalvodor.m.model.question.QuestionResponse;
import com.dalvodor.m.model.share.ShareInfo;
import com.dalvodor.m.model.share.ShareType;
import com.dalvodor.m.utilities.ObjectUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.ShareUtils;
import com.dalvodor.m.utilities.ToastUtils;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.VScrollView;
import com.dalvodor.m.view.floor.DetailAssistantLayout;
import com.dalvodor.m.view.home.DetailCouponLayout;
import com.dalvodor.m.view.home.DetailInfo1Layout;
import com.dalvodor.m.view.home.DetailInfo2Layout;
import com.dalvodor.m.view.home.DetailRecomm1Layout;
import com.dalvodor.m.view.home.DetailSuite2Layout;
import com.dalvodor.m.view.newproduct.DetailDescLayout;
import com.dalvodor.m.view.product.DetailEvaluationLayout;
import com.dalvodor.m.view.product.DetailHeaderLayout;
import com.dalvodor.m.view.product.DetailNewsLayout;
import com.trello.rxlifecycle4.components.RxActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HouseDetailActivity extends HouseAbsDetailActivity {
    @BindView(R.id.layout_header)
    DetailHeaderLayout mHeaderLayout;
    @BindView(R.id.layout_info1)
    DetailInfo1Layout mInfo1Layout;
    @BindView(R.id.layout_coupon)
    DetailCouponLayout mCouponLayout;
    @BindView(R.id.tablayout_real)
    TabLayout realTabLayout;
    @BindView(R.id.layout_info2)
    DetailInfo2Layout mInfo2Layout;
    @BindView(R.id.layout_assist)
    DetailAssistantLayout mAssistantLayout;
    @BindView(R.id.layout_sale_suite)
    View saleSuite;
    /**
     * Wraps the saleSuite view; it is created in initContentView after binding and filled once the
     * detail arrives.
     */
    DetailSaleSuiteBlockVH mSaleSuiteVH;
    /**
     * Empty until onLoadHouseDetail, so the scroll callback's tab loop does nothing before then.
     * Each entry must line up with the entry at the same index in anchorList.
     */
    public String[] tabTxt = {};
    @BindView(R.id.layout_suite2)
    DetailSuite2Layout mSuite2Layout;
    @BindView(R.id.layout_house_news)
    DetailNewsLayout mNewsLayout;
    @BindView(R.id.layout_house_evaluation)
    DetailEvaluationLayout mEvaluationLayout;
    @BindView(R.id.layout_recom)
    DetailRecomm1Layout mRecommLayout;
    @BindView(R.id.sv_content)
    VScrollView sv_content;
    @BindView(R.id.layout_desc)
    DetailDescLayout mLayoutDesc;
    /*
     * 与各标签页对应的锚点视图
     */
    public List<View> anchorList = new ArrayList<>();
    public HouseDetailNewResponse mHouseDetail;
    /**
     * Starts at -1 so the first setScrollPos call always moves the indicator.
     */
    public int lastPos = -1;
    @BindView(R.id.bottom_tips)
    View bottomTips;
    @BindView(R.id.ll_con)
    LinearLayout mLLcon;
    DetailAssistantLayout mAssist;
    RxActivity activity;
    /**
     * Set by a touch-down on the scroll view and cleared when a tab is selected; only while it is
     * true does scrolling update the tab indicator.
     */
    public boolean isScroll;
    public ViewTreeObserver.OnGlobalLayoutListener listener;

    @Override
    protected String getSuiteId() {
        return "0";
    }


    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        // A placeholder title; onLoadHouseDetail replaces it with the product title.
        mTitleTextView.setText("真尾房 真特卖");

    }

    @Override
    protected void onClickFav() {
        // Favouriting is ignored until the detail has loaded.
        if (mHouseDetail == null) {
            return;
        }
        super.onClickFav();
    }


    @Override
    protected void initContentView(View decorView) {
        super.initContentView(decorView);
        // Binding must come before the next line, which needs the bound saleSuite view. mAssist
        // ends up as the same view as mAssistantLayout.
        ButterKnife.bind(this, decorView);
        mSaleSuiteVH =  new DetailSaleSuiteBlockVH(saleSuite, this);
        mAssist = (DetailAssistantLayout) decorView.findViewById(R.id.layout_assist);
    }



    /**
     * setScrollPosition only moves the indicator, without selecting a tab, so the tab listener and
     * isScroll stay untouched. Repeated positions are skipped.
     */
    public void setScrollPos(int position) {
        if (lastPos != position) {
            realTabLayout.setScrollPosition(position, 0, true);
        }
        lastPos = position;
    }


    public   int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Looks up the platform dimension named status_bar_height by name and returns 0 if it is not
     * found.
     */
    public  int getStatusBarHeight(Context context) {
        int statusHeight = 0;
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            statusHeight = resources.getDimensionPixelSize(resourceId);
        }
        return statusHeight;
    }
    @Override
    protected void initData() {
        super.initData();
        load(false);
    }

    @Override
    protected void load(boolean pull) {
        Map<String, Object> param = new HashMap<>();
        param.put("productId", mId);
        // On success the recommendation request is started before the detail is applied; on
        // failure only a toast is shown and the screen stays empty.
        RequestUtils.houseDetailNew(this, param, new ServerBaseObserver<HouseDetailNewResponse>() {
            @Override
            public void onSuccess(HouseDetailNewResponse obj) {
                loadRecommend();
                onLoadHouseDetail(obj, HouseDetailActivity.this);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                ToastUtils.showToast(HouseDetailActivity.this, errorMsg);
            }
        });

        // Reports a view of this product; the result is ignored either way.
        StatsRequest obj = new StatsRequest("product", mId);
        RequestUtils.statsAdd(this, ObjectUtils.objectToMap(obj), new ServerBaseObserver<QuestionResponse>() {
            @Override
            public void onSuccess(QuestionResponse obj) {
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
            }
        });
    }

    ShareInfoResponse shareInfoResponse;
    /**
     * Needs mHouseDetail to be set, so it is only called at the end of onLoadHouseDetail. Sharing
     * in onClick does nothing until this response arrives.
     */
    public void getShareInfo() {
        Map<String, Object> param = new HashMap<>();
        param.put("onlineType", ShareType.PRODUCT_DETAIL.getValue());
        param.put("onlineTypeId", mHouseDetail.basic.data.productId);
        RequestUtils.getShareInfo(this, param, new ServerBaseObserver<ShareInfoResponse>() {
            @Override
            public void onSuccess(ShareInfoResponse response) {
                shareInfoResponse = response;
            }
            @Override
            public void onFailure(Throwable e, String errorMsg) {
            }
        });
    }

    public void initListener() {
        // Runs once, after the next layout pass, and then removes itself.
        listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int screenHeight = getScreenHeight();
                int  statusBarHeight = getStatusBarHeight(HouseDetailActivity.this);
                View view = anchorList.get(anchorList.size() - 1);
                int agentUsedViewHeight = mTitleBar.getHeight();
                mLLcon.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            }
        };
        mLLcon.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        sv_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a touch-down turns on the tab sync. Returning false leaves the scroll view
                // to handle the touch as usual.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isScroll = true;
                }
                return false;
            }
        });
        sv_content.setCallbacks(new VScrollView.Callbacks() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                int tabLayoutHeight = mTitleBar.getHeight() + realTabLayout.getHeight();
                // The tab bar is moved down to sit just under the title bar once scrolling passes
                // its own top. With a 100px title bar and tab top at 800, t=0 gives 800 and t=750
                // gives 850.
                int y = Math.max(mTitleBar.getHeight() + t, realTabLayout.getTop());//t为滚动距离
                realTabLayout.setTranslationY(y);
                // The tab bar shows once the header has scrolled up behind the title bar and tab
                // bar. With header 600, title 100 and tab bar 80, it appears when t exceeds 420.
                if (t > (mHeaderLayout.getHeight() - mTitleBar.getHeight() - realTabLayout.getHeight()))
                    realTabLayout.setVisibility(View.VISIBLE);
                else {
                    realTabLayout.setVisibility(View.GONE);
                }

                if (isScroll) {
                    // Picks the last section whose top, less the tab bar height and 20px, is above
                    // the scroll offset. With tops 0, 900 and 1500, a tab bar height of 180 and
                    // t=1350, section 2 wins, since 1300 < 1350. anchorList must have at least
                    // tabTxt.length entries.
                    for (int i = tabTxt.length - 1; i >= 0; i--) {
                        if (t > anchorList.get(i).getTop() - tabLayoutHeight-20) {
                            setScrollPos(i);
                            break;
                        }
                    }
                }
            }
        });
        realTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Clearing isScroll stops the smooth scroll below from driving the indicator back
                // through intermediate sections.
                isScroll = false;
                int position = tab.getPosition();
                int top = anchorList.get(position).getTop();
                // Scrolls so the section's top lands just under the title bar and tab bar.
                sv_content.smoothScrollTo(0, top - mTitleBar.getHeight() - realTabLayout.getHeight());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Only reselecting the first tab scrolls again; reselecting any other tab does
                // nothing.
                if (realTabLayout.getSelectedTabPosition() == 0) {
                    isScroll = false;
                    int position = tab.getPosition();
                    int top = anchorList.get(position).getTop();
                    sv_content.smoothScrollTo(0, top - mTitleBar.getHeight() - realTabLayout.getHeight());
                }
            }
        });
    }

    public void loadRecommend() {
        Map<String, Object> param = new HashMap<>();
        param.put("productId", mId);

        RequestUtils.productRecommendLists(this, param, new ServerBaseObserver<List<HouseInfoNew>>() {
            @Override
            public void onSuccess(List<HouseInfoNew> list) {
                // Fills the last section, which is always the final tab and the final anchor.
                mRecommLayout.setInfo(list);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                ToastUtils.showToast(HouseDetailActivity.this, errorMsg);
            }
        });

        StatsRequest obj = new StatsRequest("product", mId);
        RequestUtils.statsAdd(this, ObjectUtils.objectToMap(obj), new ServerBaseObserver<QuestionResponse>() {
            @Override
            public void onSuccess(QuestionResponse obj) {
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
            }
        });

    }

    public void onLoadHouseDetail(HouseDetailNewResponse result,   RxActivity activity) {
        // Stored even when null, so every null-guarded getter keeps returning its empty value
        // after a failed load.
        mHouseDetail = result;
        if (result != null) {
            mTitleTextView.setText(result.basic.data.title);
                mHeaderLayout.setInfo1811(result);
            mInfo1Layout.setInfo(result);

            mInfo2Layout.setInfo(result);
            tabTxt = new String[]{"详情", "特价房", "户型", "测评", "动态","位置", "推荐"};
            List<String> tabStr = new ArrayList<>();
            // The details tab is always first and points at mInfo1Layout; optional tabs are added
            // only when their data is not blank, each paired with its anchor in the same step so
            // tab i scrolls to anchorList.get(i).
            tabStr.add("详情");
            mLayoutDesc.setInfo(result);
            anchorList.add(mInfo1Layout);

            if (mHouseDetail.isNotBlankSpecialSuites()) {
                tabStr.add("特价房");
                anchorList.add(saleSuite);
            }
            if (mHouseDetail.isNotBlankFloor()) {
                tabStr.add("户型");
                anchorList.add(mSuite2Layout);
            }

            if (mHouseDetail.isNotBlankEvaluation()) {
                tabStr.add("测评");
                anchorList.add(mEvaluationLayout);
            }
            if (mHouseDetail.isNotBlankNews()) {
                tabStr.add("动态");
                anchorList.add(mNewsLayout);
            }
            // The recommendation tab is always last, so anchorList is never empty when
            // initListener reads its last entry.
            tabStr.add("推荐");
            anchorList.add(mRecommLayout);

            tabTxt = tabStr.toArray(new String[tabStr.size()]);
            // The listeners are installed before the tabs are added, so the tab listener is
            // already in place when tab 0 is selected below.
            initListener();
            for (int i = 0; i < tabTxt.length; i++) {
                realTabLayout.addTab(realTabLayout.newTab().setText(tabTxt[i]), i == 0);
            }
            TabLayout.Tab tabAt = realTabLayout.getTabAt(0);
            tabAt.select();
            mSuite2Layout.setInfo(result);
            mNewsLayout.setInfo(result);
            mEvaluationLayout.setInfo(result);
            mBottomVH.setHost(HouseDetailActivity.this);
            mSaleSuiteVH.setInfo(result);
            if (mEmptyView != null) {
                mEmptyView.setVisibility(View.GONE);
            }
            bottomTips.setVisibility(View.VISIBLE);
            // Fetched last because it reads the productId from the detail just stored.
            getShareInfo();
        } else {
            // Shown when the request succeeds but returns no detail.
            ToastUtils.showToast(this, "加载失败！");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (mHouseDetail == null) {
            return;
        }
        // The share button works only once share info has loaded; postAttach is called before
        // config.pd is read. Any other view goes to onAbsClick.
        if (mShare == v) {
            if (shareInfoResponse != null) {
                mBottomVH.config.postAttach();
                ShareInfo shareInfo = mBottomVH.config.pd;
                V3Utils.onEvent(HouseDetailActivity.this, "分享楼盘", "");
                ShareUtils.showShare(HouseDetailActivity.this, shareInfoResponse.getShareInfo(shareInfo));
            }
        } else {
            onAbsClick(v);
        }
    }


    @Override
    public ShareInfo getPD() {
        if (mHouseDetail != null) {
            return mHouseDetail.getPD();
        }
        return null;
    }

    @Override
    public boolean hasPD() {
        // Always false, whatever has loaded.
        return false;
    }

    public boolean hasXinTejia() {
        return false;
    }

    @Override
    public String getHouseId() {
        if (mHouseDetail != null) {
            return String.valueOf(mHouseDetail.basic.data.productId);
        }
        return "";
    }


    @Override
    protected int getContentLayout() {
        return R.layout.house_detail;
    }

    /**
     * All three starters put the product id under the platform's EXTRA_UID key. goPush adds
     * FLAG_ACTIVITY_NEW_TASK, which starting from a non-Activity context requires.
     */
    public static void go(Context context, String uid) {
        Intent intent = new Intent(context, HouseDetailActivity.class);
        Bundle b = new Bundle();
        b.putString("android.intent.extra.UID", uid);
        intent.putExtras(b);

        context.startActivity(intent);
    }

    public static Intent create(Context context, String uid) {
        Intent intent = new Intent(context, HouseDetailActivity.class);
        Bundle b = new Bundle();
        b.putString("android.intent.extra.UID", uid);
        intent.putExtras(b);
        return intent;
    }

    public static void goPush(Context context, String uid) {
        Intent intent = new Intent(context, HouseDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle b = new Bundle();
        b.putString("android.intent.extra.UID", uid);
        intent.putExtras(b);

        context.startActivity(intent);
    }

    @Override
    protected void initIntent(Bundle bundle) {
        super.initIntent(bundle);
        // Reads the same key that onSaveInstanceState writes; initData still requests the detail
        // from the network afterwards.
        mHouseDetail = (HouseDetailNewResponse) bundle.getSerializable("af.data");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("af.data", mHouseDetail);
        super.onSaveInstanceState(outState);
    }

    @Override
    public String getTCEventId() {
        // Returns a fixed event label once the detail has loaded, and the parent's id before then.
        if ((mHouseDetail != null)) {
            return "统计不同新房楼盘详情页不同模块的点击量";
        }
        return super.getTCEventId();
    }

    public String getProductTitle() {
        if (mHouseDetail != null) {
            return mHouseDetail.basic.data.title;
        } else {
            return "";
        }
    }

    public String getOrderSubtext() {
        return null;
    }

    public HouseDetailNewResponse getInfo() {
        return mHouseDetail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
