/*
 * Shows a paged, vertically scrolling product list with pull-to-refresh and load-more. The
 * constructor binds the views, sets up a list whose rows use the delegate registered under key 1,
 * and wires the two gestures. Refresh resets the page to 1 and load-more increments it, and both
 * then call load. load makes sure a request exists, sets ad to 1 and passes it to loadList.
 * loadList sends the request as a parameter map; on success it replaces the rows for page 1 or
 * appends them for later pages, and on failure it steps the page back.
 */
package com.dalvodor.m.view.home;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.m.R;
import com.dalvodor.m.adapter.AfRecyclerAdapter;
import com.dalvodor.m.fragment.HouseListFragment;
import com.dalvodor.m.holder.AfViewHolder;
import com.dalvodor.m.model.ProductListResponse;
import com.dalvodor.m.model.request.HouseSearchRequest;
import com.dalvodor.m.utilities.ObjectUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle4.components.RxActivity;

public class HomeProductTabVH extends AfViewHolder {
    @BindView(R.id.product_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.product_recycler_view)
    RecyclerView recyclerView;

    AfRecyclerAdapter adapter;
    RxActivity activity;
    /**
     * Shared request object; its page field is changed by the gesture listeners and rolled back on
     * failure, and loadList's callbacks work on this same instance.
     */
    public HouseSearchRequest mSearchReq;
    /**
     * Goes from 0 to 1 after the first successful response and then stays at 1.
     */
    int count=0;
    public HomeProductTabVH(View itemView,RxActivity activity) {
        super(itemView);
        this.activity = activity;
        // The bound fields are null until this call, so it must come before the recycler setup
        // below.
        ButterKnife.bind(this, itemView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter=new AfRecyclerAdapter();
        adapter.registerDelegate(1,new HouseListFragment.HouseDelegate());
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // When refresh fires before setData, mSearchReq is still null; load then creates a
                // request that starts at page 1.
                if (mSearchReq != null){
                    mSearchReq.page = 1;
                }
                load(false);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page, e.g. 2 to 3; onFailure moves it back if the request
                // fails.
                mSearchReq.page++;
                load(false);
            }
        });
    }

    /**
     * Starts over with a new request at page 1, dropping any filters set on the previous request.
     */
    public void setData() {
        mSearchReq=new HouseSearchRequest();
        mSearchReq.page=1;
        load(false);

    }




    /**
     * Creates a request at page 1 if none exists, then sets ad to 1 on every call before sending.
     */
    protected void load(boolean refurbish) {
        if (mSearchReq==null){
            mSearchReq=new HouseSearchRequest();
            mSearchReq.page=1;
            mSearchReq.ad = 1;
            loadList(mSearchReq);
        }else {
            mSearchReq.ad = 1;
            loadList(mSearchReq);
        }
    }

    public void loadList(HouseSearchRequest request) {
        // ObjectUtils.objectToMap turns the request's fields into request parameters; the
        // callbacks hold the same request object, so their page changes carry into later loads.
        RequestUtils.productList(activity, ObjectUtils.objectToMap(request), new ServerBaseObserver<ProductListResponse>() {
            @Override
            public void onSuccess(ProductListResponse result) {
                // A null result only stops the refresh and load-more animations and leaves the
                // rows untouched.
                if (result == null){
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                    return;
                }
                if (result.list != null && !result.list.isEmpty()) {
                    // Page 1 replaces all rows, and any later page appends. For example, a page-3
                    // result is added after the rows from pages 1 and 2.
                    if (request.page==1) {
                        adapter.setDataList(result.list);
                    }else{
                        adapter.addAll(result.list);
                    }
                    adapter.notifyDataSetChanged();
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (count==0)count++;
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                // Undoes the load-more increment, e.g. a failed page 3 goes back to 2, so the next
                // load-more asks for page 3 again; page 1 is never lowered.
                if (request.page > 1) {
                    request.page -= 1;
                }
                // Both are finished because either gesture may have started this load.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                System.out.println(msg);
            }
        });
    }
}
