/*
 * Builds a home-screen fragment that swaps the standard title bar for a custom header with a
 * search hint and a city view, binds four section views with ButterKnife, and wraps each in a
 * holder object. initContentView binds the views and registers the fragment with EventBus, and
 * onDestroyView undoes the registration. initData fills the product section and requests a
 * find-house configuration from the server for the find section. City, login and logout events
 * rerun initData, and every onResume requests the configuration again. A created flag, set on
 * first visibility, gates the visibility logging in setUserVisibleHint.
 */
package com.dalvodor.m.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.SearchActivity;
import com.dalvodor.m.adapter.home.HomeStrategyAdapter;
import com.dalvodor.m.base.BaseFragment;
import com.dalvodor.m.event.CityEvent;
import com.dalvodor.m.event.LocationEvent;
import com.dalvodor.m.event.Logout;
import com.dalvodor.m.model.HouseFindConfigResponse;
import com.dalvodor.m.model.LoginResponse;
import com.dalvodor.m.model.request.StrategyRequest;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.CityView;
import com.dalvodor.m.view.home.HomeFindVH;
import com.dalvodor.m.view.home.HomeNavLayout;
import com.dalvodor.m.view.home.HomeProductTabVH;
import com.dalvodor.m.view.home.HomeRecomTabVH;
import com.dalvodor.m.view.home.HomeStrategyTabVH;
import com.tendcloud.dot.DotOnclickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainFragmentV3bak extends BaseFragment {


    public String info = "{\"search_placeholder\":\"买便宜房，上尾房网\",\"top_banner\":[{\"id\":519,\"type\":22,\"title\":\"示例花园_1住宅\",\"subtitle\":\"\",\"image\":\"http://img.test.app.example/uploads/20200403/1025575eldqd.jpg\",\"data\":\"510\",\"link\":\"http://m-yc.test.app.example/product/510\",\"sort\":1,\"pos_name\":\"app_wxa_banner.App_WXA.1.0.8,app_wxa_banner.M站.1.0.8\",\"discount\":\"0\"}],\"strategy\":{\"title\":\"买房攻略\",\"list\":[{\"id\":5,\"cover_url\":\"http://cdn.test.app.example/uploads/20200506/101901bgoaqj.png\",\"title\":\"这是一个特价房页面\"},{\"id\":5,\"cover_url\":\"http://cdn.test.app.example/uploads/20200506/101901bgoaqj.png\",\"title\":\"这是一个特价个特价个特价房页面\"},{\"id\":5,\"cover_url\":\"http://cdn.test.app.example/uploads/20200506/101901bgoaqj.png\",\"title\":\"这是一个特价房页面\"},{\"id\":5,\"cover_url\":\"http://cdn.test.app.example/uploads/20200506/101901bgoaqj.png\",\"title\":\"这是一个特价房页面\"}]},\"recommends\":{\"title\":\"为您推荐\",\"list\":[{\"id\":46,\"type\":3,\"cover_url\":\"http://img.test.app.example/uploads/20200519/1106220cqw8r.jpg\",\"title\":\"为您推荐\",\"products\":[{\"product_id\":510,\"title\":\"示例花园\",\"cover_url\":\"http://cdn.test.app.example/uploads/20200323/152132n3cqmu.jpg\",\"region\":\"城南\",\"discount_price\":\"\",\"origin_price\":\"\",\"avg_price\":\"11500\",\"content\":\"\"},{\"product_id\":510,\"title\":\"示例花园\",\"cover_url\":\"http://cdn.test.app.example/uploads/20200323/152132n3cqmu.jpg\",\"region\":\"城南\",\"discount_price\":\"\",\"origin_price\":\"\",\"avg_price\":\"11500\",\"content\":\"\"},{\"product_id\":510,\"title\":\"示例花园\",\"cover_url\":\"http://cdn.test.app.example/uploads/20200323/152132n3cqmu.jpg\",\"region\":\"城南\",\"discount_price\":\"\",\"origin_price\":\"\",\"avg_price\":\"11500\",\"content\":\"\"},{\"product_id\":510,\"title\":\"示例花园\",\"cover_url\":\"http://cdn.test.app.example/uploads/20200323/152132n3cqmu.jpg\",\"region\":\"城南\",\"discount_price\":\"\",\"origin_price\":\"\",\"avg_price\":\"11500\",\"content\":\"\"},{\"product_id\":510,\"title\":\"示例花园\",\"cover_url\":\"http://cdn.test.app.example/uploads/20200323/152132n3cqmu.jpg\",\"region\":\"城南\",\"discount_price\":\"\",\"origin_price\":\"\",\"avg_price\":\"11500\",\"content\":\"\"},{\"product_id\":510,\"title\":\"示例花园\",\"cover_url\":\"http://cdn.test.app.example/uploads/20200323/152132n3cqmu.jpg\",\"region\":\"城南\",\"discount_price\":\"\",\"origin_price\":\"\",\"avg_price\":\"11500\",\"content\":\"\"}]},{\"id\":46,\"type\":3,\"cover_url\":\"http://img.test.app.example/uploads/20200519/1106220cqw8r.jpg\",\"title\":\"为您推荐\",\"products\":[{\"product_id\":510,\"title\":\"示例花园\",\"cover_url\":\"http://cdn.test.app.example/uploads/20200323/152132n3cqmu.jpg\",\"region\":\"城南\",\"discount_price\":\"\",\"origin_price\":\"\",\"avg_price\":\"11500\",\"content\":\"\"}]},{\"id\":46,\"type\":3,\"cover_url\":\"http://img.test.app.example/uploads/20200519/1106220cqw8r.jpg\",\"title\":\"为您推荐\",\"products\":[{\"product_id\":510,\"title\":\"示例花园\",\"cover_url\":\"http://cdn.test.app.example/uploads/20200323/152132n3cqmu.jpg\",\"region\":\"城南\",\"discount_price\":\"\",\"origin_price\":\"\",\"avg_price\":\"11500\",\"content\":\"\"}]},{\"id\":46,\"type\":3,\"cover_url\":\"http://img.test.app.example/uploads/20200519/1106220cqw8r.jpg\",\"title\":\"为您推荐\",\"products\":[{\"product_id\":510,\"title\":\"示例花园\",\"cover_url\":\"http://cdn.test.app.example/uploads/20200323/152132n3cqmu.jpg\",\"region\":\"城南\",\"discount_price\":\"\",\"origin_price\":\"\",\"avg_price\":\"11500\",\"content\":\"\"}]},{\"id\":46,\"type\":3,\"cover_url\":\"http://img.test.app.example/uploads/20200519/1106220cqw8r.jpg\",\"title\":\"为您推荐\",\"products\":[{\"product_id\":510,\"title\":\"示例花园\",\"cover_url\":\"http://cdn.test.app.example/uploads/20200323/152132n3cqmu.jpg\",\"region\":\"城南\",\"discount_price\":\"\",\"origin_price\":\"\",\"avg_price\":\"11500\",\"content\":\"\"}]},{\"id\":46,\"type\":3,\"cover_url\":\"http://img.test.app.example/uploads/20200519/1106220cqw8r.jpg\",\"title\":\"为您推荐\",\"products\":[{\"product_id\":510,\"title\":\"示例花园\",\"cover_url\":\"http://cdn.test.app.example/uploads/20200323/152132n3cqmu.jpg\",\"region\":\"城南\",\"discount_price\":\"\",\"origin_price\":\"\",\"avg_price\":\"11500\",\"content\":\"\"}]},{\"id\":46,\"type\":3,\"cover_url\":\"http://img.test.app.example/uploads/20200519/1106220cqw8r.jpg\",\"title\":\"为您推荐\",\"products\":[{\"product_id\":510,\"title\":\"示例花园\",\"cover_url\":\"http://cdn.test.app.example/uploads/20200323/152132n3cqmu.jpg\",\"region\":\"城南\",\"discount_price\":\"\",\"origin_price\":\"\",\"avg_price\":\"11500\",\"content\":\"\"}]},{\"id\":46,\"type\":3,\"cover_url\":\"http://img.test.app.example/uploads/20200519/1106220cqw8r.jpg\",\"title\":\"为您推荐\",\"products\":[{\"product_id\":510,\"title\":\"示例花园\",\"cover_url\":\"http://cdn.test.app.example/uploads/20200323/152132n3cqmu.jpg\",\"region\":\"城南\",\"discount_price\":\"\",\"origin_price\":\"\",\"avg_price\":\"11500\",\"content\":\"\"}]}]},\"products\":{\"title\":\"好居热卖楼盘\",\"lists\":[{\"product_id\":843,\"title\":\"示例雅苑\",\"cover_url\":\"http://cdn.test.app.example/uploads/20200323/152230z25gqf.jpg\",\"avg_price\":\"9100\",\"around_price\":\"\",\"region\":\"城北\",\"area_range\":\"建面 99-200㎡\",\"area_price\":\"90~540万\",\"taglist\":[\"百家湖凤凰广场\",\"学区\",\"毛坯\"],\"discount_price\":\"\",\"discount\":\"\",\"_discount\":\"\",\"usage\":\"住宅\",\"sale_status\":1,\"sale_status_label\":\"在售\",\"comment\":\"2套特价房，最低7736元/㎡\",\"think_look_num\":1,\"list_tag\":\"百家湖凤凰广场|学区|毛坯\"}]},\"find_house\":{\"id\":0,\"uid\":49,\"purchasebudget\":\"50-55万\",\"demandarea\":\"200㎡以上\",\"purchaseregion\":\"城中\",\"hexinxuqiu\":\"品质\"},\"__refreshed_at\":\"2020-10-19 17:29:46\",\"footer_text\":\"好居尾房特卖网 一家专做尾房特卖的网站 价格一次低到家\",\"ysf_gid\":\"1063380\"}";
    /**
     * Holds the binding returned by ButterKnife.bind; its unbind sets the five bound view fields
     * back to null.
     */
    Unbinder unbinder;
    @BindView(R.id.home_nav)
    HomeNavLayout mNavLayout;

    /**
     * Each of the four section views must exist in the content layout, because the binder looks
     * them up as required views and throws if one is missing.
     */
    @BindView(R.id.home_recom_tab)
    View layoutRecomTab;
    @BindView(R.id.home_strategy_tab)
    View layoutStrategyTab;
    @BindView(R.id.home_product)
    View layoutProduct;
    @BindView(R.id.home_find)
    View layoutFind;


    /**
     * All four holders are null until initContentView runs, so initData and the event handlers
     * that reach them rely on that method having run first.
     */
    private HomeRecomTabVH recomTabVH;
    HomeStrategyTabVH strategyTabVH;
    HomeFindVH homeFindVH;
    HomeProductTabVH productTabVH;

    @Override
    protected void initInitData() {
        super.initInitData();
        setShowTitleBar(true);
        setOverlay(false);
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        mTitleBar.getConfig().setMinHeight(AppUtils.dp2px(getContext(), 64));
        setTitle(null);

        // Inflated with attachToRoot false so that setMiddle below places the view; the
        // MATCH_PARENT LinearLayout params are applied after setMiddle so the header fills the
        // middle slot.
        View titleCenterView = LayoutInflater.from(getActivity()).inflate(R.layout.home_title_bar, mTitleBar, false);
        mSearchRound = titleCenterView.findViewById(R.id.round);
        mSearchHint = titleCenterView.findViewById(R.id.tv_hint_text);
        mTitleLeftView.setVisibility(View.GONE);

        mTitleBar.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // Left and right weights are zeroed and padding removed so the custom middle view is what
        // spans the bar.
        mTitleBar.getConfig().setLeftWeight(0);
        mTitleBar.getConfig().setRightWeight(0);
        mTitleBar.setPadding(0, 0, 0, 0);
        mTitleBar.setMiddle(titleCenterView);
        titleCenterView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));


        // findViewById returns null if the inflated header has no tv_hint_text, so the click
        // handler is attached only when the hint exists.
        if (mSearchHint != null) {
            // The listener is wrapped by DotOnclickListener before being set; each click records
            // an analytics event through V3Utils and then opens SearchActivity with an empty
            // query, expecting a result under request code 3.
            mSearchHint.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    V3Utils.onEvent(getContext(), "首页点击搜索", "");
                    Intent intent = SearchActivity.create(getContext(), "");
                    startActivityForResult(intent, 3);
                }
            }));
        }

        mTitleBar.setBottomDrawable(null);

        // Unlike the hint, the city view has no null check, so home_title_bar must contain
        // city_view or the next line throws a NullPointerException.
        mCityView = titleCenterView.findViewById(R.id.city_view);
        mCityView.mt = mTitleBar;
    }

    public View mSearchRound;
    public TextView mSearchHint;

    public CityView mCityView;

    @Override
    protected void initContentView(View contentView) {
        super.initContentView(contentView);
        // Binding happens before the holders are built below, because each holder constructor
        // receives one of the bound layout views.
        unbinder = ButterKnife.bind(this, contentView);
        // EventBus throws if the same subscriber registers twice, so this must stay paired with
        // the unregister in onDestroyView whenever the view is recreated.
        EventBus.getDefault().register(this);
        // A new adapter is created for each new view hierarchy.
        homeadpter = new HomeStrategyAdapter(getBaseActivity());
        // Holders are rebuilt each time initContentView runs, since the bound layout views are
        // new.
        recomTabVH = null;
        strategyTabVH = null;
        homeFindVH = null;
        productTabVH = null;
        if (recomTabVH == null) {
            recomTabVH = new HomeRecomTabVH(layoutRecomTab);
            recomTabVH.setHost(getActivity());
        }
        if (strategyTabVH == null) {
            strategyTabVH = new HomeStrategyTabVH(layoutStrategyTab);
        }
        if (homeFindVH == null) {
            homeFindVH = new HomeFindVH(layoutFind);
        }
        if (productTabVH == null) {
            productTabVH = new HomeProductTabVH(layoutProduct, getBaseActivity());
        }
    }

    /**
     * Set to true on first visibility and never reset, so visibility changes reported before the
     * fragment is first shown produce no log.
     */
    public boolean created = false;

    @Override
    protected void onFirstUserVisible() {
        super.onFirstUserVisible();
        created = true;

    }

    @Override
    protected void initData() {
        super.initData();
        // Called again on every city, login or logout event, so the product section is refilled
        // each time and another configuration request is sent.
        productTabVH.setData();
        initFind();
    }

    /**
     * Failures are ignored, so the find section keeps whatever configuration it last received.
     * Because both initData and onResume call this method, a resume that follows initData sends a
     * second request.
     */
    public void initFind() {
        RequestUtils.getFindHouseConf(getBaseActivity(), new ServerBaseObserver<HouseFindConfigResponse>() {

            @Override
            public void onFailure(Throwable e, String errorMessage) {

            }

            @Override
            public void onSuccess(HouseFindConfigResponse response) {
                // A null response leaves the previous configuration in place instead of passing
                // null to the holder.
                if (response != null) {
                    homeFindVH.setConfig(response);
                }
            }
        });
    }


    HomeStrategyAdapter homeadpter;
    int mColor = 0xf2f2f2;


    StrategyRequest strategyRequest = new StrategyRequest();


    @Override
    protected int getContentLayout() {
        return R.layout.fragment_home_v3_2;
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * 事件刷新
     */
    @Subscribe
    public void onEventMainThread(Object object) {
        // Each of the three event types triggers the same full reload through initData.
        if (object instanceof CityEvent) {
            initData();
        } else if (object instanceof LoginResponse) {
            initData();
        } else if (object instanceof Logout) {
            initData();
        }
    }


    @Subscribe
    public void onEvent(Object object) {
        // A LocationEvent calls diss on the city view; mCityView is only set in initHeaderView, so
        // this needs the header to have been built.
        if (object instanceof LocationEvent) {
            mCityView.diss();
        }
    }


    @Override
    public void onDestroyView() {
        // Unregistering here, before the view is torn down, stops events from reaching handlers
        // that touch views and holders from the old hierarchy.
        EventBus.getDefault().unregister(MainFragmentV3bak.this);
        super.onDestroyView();
    }

    public List<String> list;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Logging runs only after the first visibility, mapping the visible and hidden hints to
        // resume and pause messages under the tag TC.
        if (created) {
            if (isVisibleToUser) {
                Log.w("TC", "onResume 首页-首页");
            } else {
                Log.w("TC", "onPause 首页-首页");
            }
        }
    }


    @Override
    public void onResume() {
        // The configuration is requested before super.onResume, on every resume and not only the
        // first.
        initFind();
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }
}
