/*
 * Runs a property-updates list screen that pages through results with pull-to-refresh and
 * load-more. initContentView binds the views, sets up a recycler adapter with two delegates, and
 * shows an empty placeholder in place of the refresh layout. Both refresh gestures adjust the
 * shared request's page before calling initData. The network call in initInitData sends that
 * request and ends the load-more animation on either outcome. On failure it also rolls the page
 * back. The ButterKnife unbinder kept from binding is released in onDestroy.
 */
package com.dalvodor.m.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalvodor.m.R;
import com.dalvodor.m.adapter.AfRecyclerAdapter;
import com.dalvodor.m.base.BaseActivity;
import com.dalvodor.m.fragment.PageContainerTab2;
import com.dalvodor.m.holder.StrategyAdDelegate;
import com.dalvodor.m.model.ProductDyNamicResponse;
import com.dalvodor.m.model.request.BaseRequest;
import com.dalvodor.m.utilities.ObjectUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.view.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class ProductDynamicActivity extends BaseActivity{

    @BindView(R.id.strategy_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.strategy_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_product)
    EmptyView empty_product;

    Unbinder unbinder;
    AfRecyclerAdapter adapter;

    /**
     * Shared by both refresh listeners and the network call; its page field is the paging cursor
     * they all read and change.
     */
    BaseRequest request = new BaseRequest();

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        setTitle("楼盘动态");
    }

    @Override
    protected void initContentView(View content) {
        super.initContentView(content);
        // Keeps the Unbinder so onDestroy can clear the bound fields; binding to content rather
        // than the window scopes lookups to the inflated layout.
        unbinder = ButterKnife.bind(this, content);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AfRecyclerAdapter<>();
        // Delegates are registered under the keys 0 and 1, which the adapter uses to choose how
        // each row is built.
        adapter.registerDelegate(0, new StrategyAdDelegate());
        adapter.registerDelegate(1, new PageContainerTab2.StrategyDelegate());
        recyclerView.setAdapter(adapter);

        // Starts with the refresh layout hidden and the empty placeholder shown; the image and
        // text are both set for the placeholder's state keyed 2.
        smartRefreshLayout.setVisibility(View.GONE);
        this.empty_product.showEmptyLayout();
        this.empty_product.setImage(2,R.mipmap.empty_dynamic);
        this.empty_product.setDesc(2,"暂无楼盘动态~");
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts from page 1, discarding whatever page load-more
                // had reached.
                if (request != null) {
                    request.page = 1;
                }
                initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances before requesting, e.g. page 1 becomes 2; onFailure moves it back so a
                // retry asks for the same page.
                request.page++;
                initData();
            }
        });

        // The first load asks for page 1 before any gesture.
        request.page = 1;
        initData();
    }

    @Override
    protected void initInitData() {
        super.initInitData();
        // The request is converted to a map on every call, so the page value current at call time
        // is what gets sent.
        RequestUtils.dynamic(this, ObjectUtils.objectToMap(request), new ServerBaseObserver<ProductDyNamicResponse>() {
            @Override
            public void onSuccess(ProductDyNamicResponse infos) {
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // Undoes the load-more increment, e.g. a failed page 3 returns the cursor to 2;
                // page 1 is never lowered to 0.
                if (request.page > 1) {
                    request.page -= 1;
                }
                // Called on the failure path too, so the load-more footer stops spinning whether
                // or not the call worked.
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    public static void go(Context rxActivity, String data) {
        rxActivity.startActivity(create(rxActivity, data));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if initContentView never ran, so unbind is skipped rather than throwing.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Puts data under "af.data". FLAG_ACTIVITY_CLEAR_TOP makes an existing instance in the task
     * come forward with the activities above it closed, instead of a second copy being stacked.
     */
    public static Intent create(Context context, String data) {
        Intent intent = new Intent(context, ProductDynamicActivity.class);
        intent.putExtra("af.data", data);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

}
