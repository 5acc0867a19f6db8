/*
 * Lists professors in a paged RecyclerView below a titled header. initContentView binds the views,
 * registers with EventBus and sets up the adapter with a single delegate. It then creates a page-1
 * request and loads the first page. The load-more listener raises request.current, and loadList
 * either replaces or appends the results, stepping the page back if the call fails. go() starts
 * the screen with an empty extras bundle.
 */
package com.dalvodor.m.activity.bigv;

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
import com.dalvodor.m.adapter.AdapterDelegate;
import com.dalvodor.m.adapter.AfRecyclerAdapter;
import com.dalvodor.m.adapter.home.SpacesItemDecoration;
import com.dalvodor.m.base.BaseActivity;
import com.dalvodor.m.holder.bigv.ProfessorSpecialItemVH;
import com.dalvodor.m.model.bigv.ProfessorSpecialModel;
import com.dalvodor.m.model.request.BaseRequest;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.ObjectUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProfessorSpecialActivity extends BaseActivity {
    @BindView(R.id.special_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.special_recycler_view)
    RecyclerView recyclerView;
    /**
     * Page request shared by the two listeners and loadList; created at the end of
     * initContentView.
     */
    BaseRequest request;
    AfRecyclerAdapter adapter;
    Unbinder unbinder ;

    /**
     * The only delegate: isForViewType always returns true, so every professor is bound to
     * ProfessorSpecialItemVH.
     */
    public static class SpecialItemDelegate extends AdapterDelegate<ProfessorSpecialModel.ProfessorDetail> {

        @Override
        public void onUpdateView(RecyclerView.ViewHolder viewHolder, ProfessorSpecialModel.ProfessorDetail item, int position) {
            ProfessorSpecialItemVH holder = (ProfessorSpecialItemVH) viewHolder;
            holder.setInfo(item);
        }

        @Override
        public Class<? extends RecyclerView.ViewHolder> getViewHolderClass() {
            return ProfessorSpecialItemVH.class;
        }

        @Override
        public boolean isForViewType(ProfessorSpecialModel.ProfessorDetail item, int position) {
            return true;
        }

        @Override
        public int getLayout() {
            return R.layout.professor_special_item;
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_professor_special;
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        mTitleLeftView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.title_back_white, 0, 0, 0);
        setTitle("大V专栏");
        mTitleTextView.setTextColor(AppUtils.getColor(this,R.color.white));
        mTitleBar.setBackgroundColor(AppUtils.getColor(this,R.color.color_51C373));
    }
    @Override
    protected int getStatusBarColor() {
        return AppUtils.getColor(this,R.color.color_51C373);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void initContentView(View root) {
        super.initContentView(root);
        unbinder = ButterKnife.bind(this, root);
        // EventBus refuses to register a class with no @Subscribe methods; the handler below gives
        // this class one. onDestroy undoes the registration.
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AfRecyclerAdapter<ProfessorSpecialModel.ProfessorDetail>();
        adapter.registerDelegate(new SpecialItemDelegate());
        recyclerView.setAdapter(adapter);
        int bottom = getResources().getDimensionPixelSize(R.dimen.bottom1);
        recyclerView.addItemDecoration(new SpacesItemDecoration(0, 0, bottom));
        // Pull-to-refresh is turned off; if refresh does fire, its listener resets to page 1
        // before loading.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (request != null) {
                    request.current = 1;
                }
                loadList();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the call; loadList's failure branch lowers it again,
                // so a retry asks for the same page.
                request.current++;
                loadList();
            }
        });
        // Created after the listeners are set and just before the first load, which asks for page
        // 1.
        request = new BaseRequest();
        request.current = 1;
        loadList();
    }
    /**
     * Sends the request, turned into a map. Page 1 replaces the adapter's data and later pages are
     * appended. For example, with current at 2 the new records are added after page 1's; if that
     * call fails, current goes back to 1.
     */
    public void loadList() {
        RequestUtils.professorList(this, ObjectUtils.objectToMap(request), new ServerBaseObserver<ProfessorSpecialModel>() {
            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // Only pages above 1 are stepped back, so current never falls below 1.
                if (request.current > 1) {
                    request.current--;
                }
                // The load-more spinner is ended on both failure and success.
                smartRefreshLayout.finishLoadMore();
                ToastUtils.showToast(ProfessorSpecialActivity.this, errorMsg);
            }

            @Override
            public void onSuccess(ProfessorSpecialModel model) {
                if (request.current == 1) {
                    adapter.setDataList(model.records);
                } else {
                    adapter.addAll(model.records);
                }
                adapter.notifyDataSetChanged();
                smartRefreshLayout.finishLoadMore();
            }
        });
    }
    @Override
    protected void initData() {
        super.initData();
    }
    @Subscribe
    public void onEventMainThread(Object event){
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if(unbinder!=null){
            unbinder.unbind();
        }
    }
    /**
     * Starts the list screen; the bundle carries no extras.
     */
    public static void go(Context context){
        Intent intent = new Intent(context,ProfessorSpecialActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
