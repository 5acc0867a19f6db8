/*
 * Shows one house question in detail. It reads the question id, requests the detail and the share
 * info, and fills a header (title, answers in a flow layout, two tabs) and a bottom bar. Switching
 * header tabs posts a QuestionEvent on EventBus, and this activity receives it in
 * onEventMainThread to switch between a product list and a strategy list. Each list sits in its
 * own SmartRefreshLayout with load-more paging. Two QuestionRequest objects keep separate page
 * counters: request for the detail and strategy calls, requestProduct for products. EventBus
 * registration and view binding start in initContentView and end in onDestroy.
 */
package com.dalvodor.m.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalvodor.m.R;
import com.dalvodor.m.adapter.AdapterDelegate;
import com.dalvodor.m.adapter.AfRecyclerAdapter;
import com.dalvodor.m.adapter.home.HomeQStrategyAdapter;
import com.dalvodor.m.adapter.home.SpacesItemDecoration;
import com.dalvodor.m.adapter.question.QuestionContentAdapter;
import com.dalvodor.m.base.BaseActivity;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.event.QuestionEvent;
import com.dalvodor.m.holder.AfViewHolder;
import com.dalvodor.m.holder.HouseQuestionVH;
import com.dalvodor.m.holder.QuestionBottomVH;
import com.dalvodor.m.model.MatchProductResponse;
import com.dalvodor.m.model.ProductListResponse;
import com.dalvodor.m.model.StrategyResponse;
import com.dalvodor.m.model.newproduct.ShareInfoResponse;
import com.dalvodor.m.model.question.QuestionResponse;
import com.dalvodor.m.model.request.QuestionRequest;
import com.dalvodor.m.model.share.ShareType;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.ObjectUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.ShareUtils;
import com.dalvodor.m.utilities.ToastUtils;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.home.FlowLayout;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.trello.rxlifecycle4.components.RxActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HouseQuestionDetailActivity extends BaseActivity {

    @BindView(R.id.home_header)
    View home_header;
    @BindView(R.id.sv_content)
    NestedScrollView svContent;
    @BindView(R.id.strategy_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.product_refresh_layout)
    SmartRefreshLayout product_refresh_layout;
    @BindView(R.id.strategy_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.product_recycler_view)
    RecyclerView product_recycler_view;
    Unbinder unbinder;

    String id;

    ShareInfoResponse shareInfoResponse;

    HeaderVH headerVH;

    AfRecyclerAdapter adapter;

    QuestionBottomVH bottomVH;

    protected ImageView mShare;
    /**
     * Carries the question id and a 1-based page number for the detail and strategy calls;
     * load-more changes current in place, so the page persists between calls.
     */
    QuestionRequest request = new QuestionRequest();
    /**
     * Kept apart from request so the product and strategy lists page independently of each other.
     */
    QuestionRequest requestProduct = new QuestionRequest();

    HomeQStrategyAdapter homeStrategyAdapter;
    View header;
    /**
     * Last QuestionEvent type received; it is stored but does not steer any loading.
     */
    Integer type;

    /**
     * Null until loadDetail succeeds; the share click checks it before building a link.
     */
    QuestionResponse.QuestionItem quesInfo;

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        setTitle("买房问答");
        mTitleTextView.setTextColor(getResources().getColor(R.color.white));
        // onClick compares the clicked view with this reference by identity to recognise the share
        // button.
        mShare = createRightIcon(R.mipmap.title_white_share, true);
        mTitleLeftView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.title_back_white, 0, 0, 0);

    }


    /**
     * 设置状态栏底色颜色
     *
     * @param activity   Activity
     * @param color      状态栏颜色值
     */
    public static void setStatusBarColor(Activity activity, int color) {
        // From Lollipop on, the translucent flag is cleared and system-bar backgrounds are
        // enabled, because setStatusBarColor has no effect without them. color is a resource id
        // and is resolved with getColor. On KitKat the bar is first made translucent, then
        // SystemBarTintManager paints the resource behind it. Older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(color));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            transparencyBar(activity);
            SystemBarTintManager manager = new SystemBarTintManager(activity);
            manager.setStatusBarTintEnabled(true);
            manager.setStatusBarTintResource(color);
        }
    }


    /**
     * Lets content draw under a transparent status bar: from Lollipop on, through a transparent
     * colour plus fullscreen and stable layout flags; on KitKat, through the translucent-status
     * flag.
     */
    public static void transparencyBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();

            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }


    }

    @Override
    protected void initBottomView() {
        super.initBottomView();
        View view = View.inflate(this, R.layout.question_detail_bottom, null);
        mBottomBar.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bottomVH = new QuestionBottomVH(view);
        // Hidden until loadDetail succeeds, so an empty bottom bar never shows.
        bottomVH.itemView.setVisibility(View.GONE);
    }


    @Override
    protected void initContentView(View contentView) {
        super.initContentView(contentView);
        setStatusBarColor(this, R.color.colorPrimary);
        // Binding must come before HeaderVH is created, because home_header is one of the bound
        // fields.
        unbinder = ButterKnife.bind(this, contentView);
        // Registered before any request is sent, because HeaderVH.setInfo posts QuestionEvents
        // once the detail arrives, and this activity must already be listening.
        EventBus.getDefault().register(this);
        headerVH = new HeaderVH(home_header);
        adapter = new AfRecyclerAdapter();
        // Strategies use a two-column staggered grid, while products use a plain vertical list.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        product_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        // Delegate key 1 renders the product list's HouseInfo items.
        adapter.registerDelegate(1, new HouseQuesDelegate());
        product_recycler_view.setAdapter(adapter);


        recyclerView.setLayoutManager(manager);
        int top = getResources().getDimensionPixelSize(R.dimen.top);
        int left = getResources().getDimensionPixelSize(R.dimen.left);
        int bottom = getResources().getDimensionPixelSize(R.dimen.bottom);
        recyclerView.addItemDecoration(new SpacesItemDecoration(top, left, bottom));
        homeStrategyAdapter = new HomeQStrategyAdapter(this);
        header = getLayoutInflater().inflate(R.layout.house_question_detail_header, null);
        recyclerView.setAdapter(homeStrategyAdapter);
        recyclerView.setItemAnimator(null);

        // id must already be set by initIntent at this point; otherwise both requests go out with
        // a null id.
        request.id = id;
        requestProduct.id = id;
        // Pull-to-refresh is off for both lists, so new data comes only through load-more or a tab
        // switch.
        smartRefreshLayout.setEnableRefresh(false);
        product_refresh_layout.setEnableRefresh(false);
        product_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // current is a 1-based page number. It stays advanced when the next page comes
                // back empty, and steps back when it fails.
                requestProduct.current++;
                loadRecommendProduct();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Same paging rule as the product list: advance first, then fetch; the failure
                // handler steps back.
                request.current++;
                loadRecommendStrategy();
            }
        });

        // Both counters start at page 1 before the first load.
        request.current = 1;
        requestProduct.current = 1;
        // The detail and share-info requests run without any ordering between them, so the share
        // button does nothing until both have arrived.
        loadDetail();
        getShareInfo();
    }

    public void loadDetail() {
        // A non-null result is stored, shows the bottom bar and fills the header through initRe. A
        // null result means the question no longer exists: a toast is shown and the screen closes.
        // A failure is only logged.
        RequestUtils.questionDetail(this, ObjectUtils.objectToMap(request), new ServerBaseObserver<QuestionResponse.QuestionItem>() {
            @Override
            public void onSuccess(QuestionResponse.QuestionItem questionResponse) {
                if (questionResponse != null) {
                    quesInfo = questionResponse;
                    bottomVH.itemView.setVisibility(View.VISIBLE);
                    bottomVH.initView(questionResponse);
                    initRe();
                } else {
                    ToastUtils.showToast(getBaseContext(), "该问答已不存在");
                    finish();
                }

            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                if (StringUtils.isBlank(errorMsg)) {
                    // A placeholder replaces a blank message, so Log.i always gets some text.
                    errorMsg = "kong";
                }
                Log.i("questionerror", errorMsg);
            }
        });
    }

    public void getShareInfo() {
        Map<String, Object> map = new HashMap<>();
        // Share info is looked up by the question-detail share type together with this question's
        // id.
        map.put("onlineType", ShareType.HOUSE_QUESTION_DETAIL.getValue());
        map.put("onlineTypeId", id);
        RequestUtils.getShareInfo(this, map, new ServerBaseObserver<ShareInfoResponse>() {
            @Override
            public void onSuccess(ShareInfoResponse shareInfoResponse) {
                // Read on a share click; a failed request leaves it null, and the click then does
                // nothing.
                HouseQuestionDetailActivity.this.shareInfoResponse = shareInfoResponse;
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {

            }
        });
    }

    public void loadRecommendProduct() {
        List<StrategyResponse.StrategyItemBean> listProduct = new ArrayList<>();
        // Sends requestProduct with its current page. Every success ends the load-more spinner. A
        // null or empty record list leaves the list as it is, although current stays advanced.
        RequestUtils.listRecommendProduct(this, ObjectUtils.objectToMap(requestProduct), new ServerBaseObserver<ProductListResponse>() {
            @Override
            public void onSuccess(ProductListResponse productListResponse) {

                product_refresh_layout.finishLoadMore();
                if (productListResponse != null && productListResponse.records != null && productListResponse.records.size() > 0) {
                    for (MatchProductResponse.HouseInfo h : productListResponse.records) {
                        StrategyResponse.StrategyItemBean bean = new StrategyResponse.StrategyItemBean();
                        bean.qtype = 3;
                        bean.productInfo = h;
                        listProduct.add(bean);
                    }

                    // Page 1 replaces the list and later pages append to it; either way the whole
                    // adapter is then refreshed.
                    if (requestProduct.current == 1) {

                        // A short first page turns off nested scrolling on the product list: for
                        // example, 6 records disable it, while 10 leave it on.
                        if (productListResponse.records.size() < 10) {
                            product_recycler_view.setNestedScrollingEnabled(false);
                        }
                        adapter.setDataList(productListResponse.records);
                    } else {
                        adapter.addAll(productListResponse.records);
                    }
                    adapter.notifyDataSetChanged();


                }

            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // Rolls the page back but never below 1. For example, a failed load-more from page
                // 2 returns to 1, and a failed first page stays at 1.
                if (requestProduct.current > 1) {
                    requestProduct.current -= 1;
                }
                product_refresh_layout.finishLoadMore();
                System.out.println(errorMsg);
            }
        });
    }

    public void initRe() {
        List<StrategyResponse.StrategyItemBean> list = new ArrayList<>();
        if (quesInfo != null) {
            StrategyResponse.StrategyItemBean bean = new StrategyResponse.StrategyItemBean();
            bean.questionItem = quesInfo;
            bean.qtype = 1;
            list.add(bean);
            headerVH.setInfo(quesInfo);
        }


    }

    /**
     * Handles events posted by HeaderVH. Type 1 shows the product list, resets only the product
     * page and reloads both lists. Type 2 shows the strategy list, resets only the strategy page
     * and reloads both. Type 3, sent when the question has neither products nor strategies, hides
     * both lists. The list that is not reset reloads at whatever page its counter holds.
     */
    @Subscribe
    public void onEventMainThread(Object event) {
        // Events of any other class are ignored.
        if (event instanceof QuestionEvent) {
            QuestionEvent messageEvent = (QuestionEvent) event;
            Log.i("sfsdafsdfa", messageEvent.type + "");
            type = messageEvent.type;
            if (messageEvent.type == 1) {
                product_refresh_layout.setVisibility(View.VISIBLE);
                smartRefreshLayout.setVisibility(View.GONE);
                requestProduct.current = 1;
                loadRecommendProduct();
                loadRecommendStrategy();
            } else if (messageEvent.type == 2) {
                request.current = 1;
                product_refresh_layout.setVisibility(View.GONE);
                smartRefreshLayout.setVisibility(View.VISIBLE);
                loadRecommendStrategy();
                loadRecommendProduct();
            } else if (messageEvent.type == 3) {
                product_refresh_layout.setVisibility(View.GONE);
                smartRefreshLayout.setVisibility(View.GONE);

            }
        }
    }

    public void loadRecommendStrategy() {
        // Sends request with its current page. Each returned item is tagged with pageFrom 2, the
        // items are copied into a new list and handed to the strategy adapter together with the
        // page number. An empty or null result changes nothing besides ending the spinner.
        RequestUtils.getStrategyRecommend(this, ObjectUtils.objectToMap(request), new ServerBaseObserver<StrategyResponse>() {
            @Override
            public void onSuccess(StrategyResponse strategyResponse) {
                smartRefreshLayout.finishLoadMore();
                if (strategyResponse != null && strategyResponse.records != null && strategyResponse.records.size() > 0) {
                    for (StrategyResponse.StrategyItemBean item : strategyResponse.records) {
                        item.pageFrom = 2;
                    }
                    List<StrategyResponse.StrategyItemBean> list = new ArrayList<>();
                    list.addAll(strategyResponse.records);

                    if (request.current == 1) {

                        // Same threshold as the product list: fewer than 10 records on the first
                        // page turns off nested scrolling for the strategy grid.
                        if (strategyResponse.records.size() < 10) {
                            recyclerView.setNestedScrollingEnabled(false);
                        }
                    }

                    homeStrategyAdapter.addAll(list, request.current);
                }

            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // Same rollback as the product list: undo the load-more increment, but never go
                // below page 1.
                if (request.current > 1) {
                    request.current -= 1;
                }
                smartRefreshLayout.finishLoadMore();

            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == mShare) {

            // share info may be missing if its request failed
            if (quesInfo != null && shareInfoResponse != null) {
                // The two placeholders take the question id and the current city code; for
                // example, id 42 and city 310000 give ...info?id=42&city_id=310000.
                String url = String.format("/page/packB/pages/question-answer/info?id=%s&city_id=%s", quesInfo.id, DalvodorConfig.getCurrentCityCode());

                // The header's answer area is captured as a bitmap only once and cached on
                // shareInfoResponse, so later shares reuse that first image.
                if (shareInfoResponse.getBitmap() == null) {
                    shareInfoResponse.setBitmap(ShareUtils.view2Bitmap(headerVH.getmFlContent()));
                }
                ShareUtils.showShareOne(this, shareInfoResponse.getPD(url));

                V3Utils.onEvent(this, "点击分享答案", "");
            }

        }
    }

    @Override
    protected void initInitData() {
        super.initInitData();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.house_question_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * go and create pass the id under the key af.data, the same key that initIntent reads and
     * onSaveInstanceState writes, so a recreated activity gets the same id back.
     */
    public static void go(Context context, String id) {
        context.startActivity(create(context, id));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the id under the launch key so the next initIntent can restore it.
        outState.putString("af.data", id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initContentView; unbinder is checked because binding may
        // never have run.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public static Intent create(Context context, String data) {
        Intent intent = new Intent(context, HouseQuestionDetailActivity.class);
        intent.putExtra("af.data", data);
        return intent;
    }


    /**
     * Puts the id in a bundle under the same af.data key. FLAG_ACTIVITY_NEW_TASK allows the start
     * from a context that is not an activity.
     */
    public static void goPush(Context context, String data) {
        Intent intent = new Intent(context, HouseQuestionDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("af.data", data);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected void initIntent(Bundle savedInstanceState) {
        super.initIntent(savedInstanceState);
        // Bundle.getString returns null for a missing key, and that null then becomes the id in
        // both requests.
        id = savedInstanceState.getString("af.data");
    }


    /**
     * Renders a product row in list_item_house through HouseQuestionVH. Only non-null items with
     * is_ad equal to 0 are claimed; others are not matched by this delegate.
     */
    public static class HouseQuesDelegate extends AdapterDelegate<MatchProductResponse.HouseInfo> {

        @Override
        public boolean isForViewType(MatchProductResponse.HouseInfo item, int position) {
            return item != null && item.is_ad == 0;
        }

        @Override
        public Class<? extends RecyclerView.ViewHolder> getViewHolderClass() {
            return HouseQuestionVH.class;
        }

        @Override
        public int getLayout() {
            return R.layout.list_item_house;
        }

        @Override
        public void onUpdateView(RecyclerView.ViewHolder holder, MatchProductResponse.HouseInfo item, int position) {
            HouseQuestionVH favoriteZoneVH = (HouseQuestionVH) holder;
            favoriteZoneVH.setInfo(item);
        }
    }

    /**
     * Header holder: it shows the question title and the answers and, through its two radio tabs,
     * chooses the list below by posting QuestionEvents.
     */
    public static class HeaderVH extends AfViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;

        @BindView(R.id.fl_content)
        FlowLayout mFlContent;
        @BindView(R.id.ll_logo)
        LinearLayout mLlLogo;

        @BindView(R.id.rg)
        RadioGroup mRg;
        @BindView(R.id.rb1)
        RadioButton rb1;
        @BindView(R.id.rb2)
        RadioButton rb2;
        @BindView(R.id.v_line)
        View v_line;


        /**
         * Tag string of the checked tab; "1" selects products, and any other value, including
         * null, selects strategies.
         */
        String type = null;

        /**
         * Fills the flow layout with the question's answers.
         */
        QuestionContentAdapter adapter = new QuestionContentAdapter();

        QuestionResponse.QuestionItem info;
        RxActivity rx;

        public FlowLayout getmFlContent() {
            return mFlContent;
        }

        @Override
        public void onClick(View view) {
            super.onClick(view);
        }

        public HeaderVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mFlContent.setAdapter(adapter);
            // The checked tab turns bold and dark and the other turns normal and light. Then event
            // 1 is posted if the checked tab's tag is "1", and event 2 otherwise; for example, rb2
            // tagged "2", or a tab with no tag, both lead to event 2.
            mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.rb1) {
                        type = (String) rb1.getTag();
                        rb1.setTextColor(AppUtils.getColor(getContext(), R.color.black_333333));
                        rb2.setTextColor(AppUtils.getColor(getContext(), R.color.black_999999));
                        rb1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        rb2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        rb1.postInvalidate();
                        rb2.postInvalidate();
                    } else if (checkedId == R.id.rb2) {
                        type = (String) rb2.getTag();
                        rb1.setTextColor(AppUtils.getColor(getContext(), R.color.black_999999));
                        rb2.setTextColor(AppUtils.getColor(getContext(), R.color.black_333333));
                        rb1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        rb2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        rb1.postInvalidate();
                        rb2.postInvalidate();
                    }
                    if ("1".equals(type)) {
                        EventBus.getDefault().post(new QuestionEvent(1));
                    } else {
                        EventBus.getDefault().post(new QuestionEvent(2));
                    }
                }
            });


        }

        /**
         * Shows rb1 when product_ids is non-blank and rb2 when strategy_ids is non-blank. It
         * checks products first, then strategies, and the check fires the tab listener, which
         * posts the matching event. With neither set, the tabs and divider are hidden and event 3
         * hides both lists. info must not be null.
         */
        public void setInfo(QuestionResponse.QuestionItem info) {
            this.rx = rx;
            this.info = info;
            if (StringUtils.isNotBlank(info.product_ids)) {
                rb1.setVisibility(View.VISIBLE);
            }
            if (StringUtils.isNotBlank(info.strategy_ids)) {
                rb2.setVisibility(View.VISIBLE);
            }

            if (StringUtils.isNotBlank(info.product_ids)) {
                rb1.setChecked(true);
            } else if (StringUtils.isNotBlank(info.strategy_ids)) {
                rb2.setChecked(true);
            } else {
                rb1.setVisibility(View.GONE);
                rb2.setVisibility(View.GONE);
                v_line.setVisibility(View.GONE);
                EventBus.getDefault().post(new QuestionEvent(3));
            }
            // The answers are replaced only by a non-empty list, so a null or empty one keeps
            // whatever the adapter already held.
            if (info.answers != null && info.answers.size() > 0) {
                adapter.setDataList(info.answers);
                adapter.notifyDataSetChanged();
            }

            mTvTitle.setText(info.question);

        }
    }
}
