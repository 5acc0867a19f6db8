/*
 * Shows a paged list of hot professor videos under a row of label check boxes that act as a
 * single-choice filter. initContentView builds the list, creates the ProfessorRequest and calls
 * loadList and loadLabel. That one request carries the page number and the chosen label id into
 * every list call. Load-more moves to the next page and appends; a label change goes back to page
 * 1 and replaces the list. The lastid field is used in two ways: the label listener uses it to
 * ignore the callback it causes itself, and onResume uses it to refresh one row's praise data
 * through loadDetail.
 */
package com.dalvodor.m.activity.bigv;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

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
import com.dalvodor.m.holder.bigv.ProfessorHotItemVH;
import com.dalvodor.m.model.bigv.ProfessorHotModel;
import com.dalvodor.m.model.bigv.ProfessorLabelModel;
import com.dalvodor.m.model.request.ProfessorRequest;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.ObjectUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tendcloud.dot.DotOnCheckedChangeListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 教授工作站------视频热榜
 */
public class ProfessorHotActivity extends BaseActivity {

    @BindView(R.id.special_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.special_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    Unbinder unbinder;
    /**
     * Holds the rows. loadList replaces or appends to its data, and loadDetail patches one row in
     * place.
     */
    AfRecyclerAdapter adapter = new AfRecyclerAdapter();
    ProfessorRequest request;
    @BindView(R.id.hv_view)
    HorizontalScrollView mHvView;
    @BindView(R.id.ll_view)
    LinearLayout mLlView;
    //onResume 时需要刷新详情的作品id，也用于屏蔽标签互斥时的回调
    public int lastid;
    /**
     * Row index passed to notifyItemChanged in loadDetail. It keeps the value given by setLastId
     * unless a row with the refreshed id is found.
     */
    public int lastPosition;
    int lastCheck=0;

    @Override
    protected int getStatusBarColor() {
        return AppUtils.getColor(this, R.color.color_51C373);
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        mTitleLeftView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.title_back_white, 0, 0, 0);
        setTitle("视频热榜");
        mTitleTextView.setTextColor(AppUtils.getColor(this, R.color.white));
        mTitleBar.setBackgroundColor(AppUtils.getColor(this, R.color.color_51C373));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void initContentView(View rootView) {
        super.initContentView(rootView);
        unbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.registerDelegate(new HotItemDelegate());
        recyclerView.setAdapter(adapter);
        int bottom = getResources().getDimensionPixelSize(R.dimen.bottom1);
        recyclerView.addItemDecoration(new SpacesItemDecoration(0,0,bottom));
        // Pull-to-refresh is turned off. The listener still resets paging to page 1 if a refresh
        // does run, and skips the reset while request is null.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (request != null) {
                request.current = 1;
            }
            loadList();
        });
        // Each load-more asks for the next page. loadList rolls the counter back if that page
        // fails.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            request.current += 1;
            loadList();
        });
        // Page 1 with no label chosen, so the first list load is unfiltered. loadLabel sends this
        // same request as its parameters.
        request = new ProfessorRequest();
        request.current = 1;
        loadList();
        loadLabel();
    }

    /**
     * Replaces the label row with one check box per returned label. Each box is tagged with its
     * ProfessorLabelModel so the listener can read the id back. The scroll row is set visible only
     * when at least one label arrives.
     */
    public void loadLabel() {
        RequestUtils.professorLabelList(this, ObjectUtils.objectToMap(request), new ServerBaseObserver<List<ProfessorLabelModel>>() {
            @Override
            public void onSuccess(List<ProfessorLabelModel> professorLabelModels) {
                mLlView.removeAllViews();
                for (int i = 0; i < professorLabelModels.size(); i++) {
                    CheckBox checkedTextView = (CheckBox) LayoutInflater.from(getBaseContext()).inflate(R.layout.professor_hot_option_checkbox, null);
                    ProfessorLabelModel model = professorLabelModels.get(i);
                    checkedTextView.setText(model.title);
                    checkedTextView.setTag(model);
                    // The box is inflated without a parent, so its size and its 10dp start margin
                    // come from these params.
                    RadioGroup.LayoutParams p = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    p.setMarginStart(AppUtils.dp2px(getBaseContext(),10));
                    mLlView.addView(checkedTextView,p);
                    // Checking a box unchecks any other checked box, which makes the row
                    // single-choice. Unchecking that other box fires its own listener
                    // synchronously. Because lastid was set first to the other box's view id, that
                    // nested call takes the else branch and only clears lastid, so one tap gives
                    // one reload as long as the id is nonzero. Example: with A checked, tapping B
                    // runs A's listener, which resets lastid; then B stores its label id and loads
                    // page 1.
                    checkedTextView.setOnCheckedChangeListener(DotOnCheckedChangeListener.getOnCheckChangeListener((buttonView, isChecked) -> {
                        Log.i("isccccc",isChecked+"");
                        if(lastid==0){
                            if (isChecked) {
                                for (int j = 0; j < mLlView.getChildCount(); j++) {
                                    if(mLlView.getChildAt(j)!=buttonView){
                                        CheckBox otherbox=(CheckBox)mLlView.getChildAt(j);
                                        if(otherbox.isChecked()){
                                            lastid=otherbox.getId();
                                            ((CheckBox)mLlView.getChildAt(j)).setChecked(false);
                                        }
                                    }
                                }
                                ProfessorLabelModel tag = (ProfessorLabelModel) buttonView.getTag();
                                request.professorLabelId =tag.id;
                            } else {
                                request.professorLabelId = null;
                            }
                            // A filter change restarts paging, so the new results replace the old
                            // rows instead of being appended.
                            request.current=1;
                            loadList();
                        }else{
                            lastid=0;
                        }
                    }));
                    mHvView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                ToastUtils.showToast(ProfessorHotActivity.this, errorMsg);
            }
        });
    }

    /**
     * Fetches the page in request.current with the current label filter. Page 1 replaces the
     * adapter data and later pages append. finishLoadMore runs on both outcomes, so the load-more
     * footer stops either way.
     */
    public void loadList() {
        RequestUtils.professorVideoList(this, ObjectUtils.objectToMap(request), new ServerBaseObserver<ProfessorHotModel>() {
            @Override
            public void onSuccess(ProfessorHotModel infoModel) {
                if (request.current == 1) {
                    adapter.setDataList(infoModel.records);
                } else {
                    adapter.addAll(infoModel.records);
                }
                adapter.notifyDataSetChanged();
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // A failed later page is asked for again on the next load-more.
                if (request.current > 1) {
                    request.current -= 1;
                }
                smartRefreshLayout.finishLoadMore();
                ToastUtils.showToast(ProfessorHotActivity.this, errorMsg);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public static void go(Context context) {
        Intent intent = new Intent(context, ProfessorHotActivity.class);
        Bundle options = new Bundle();
        intent.putExtras(options);
        context.startActivity(intent);
    }

    /**
     * Stores the work id to refresh on the next onResume and its row index. Passing 0,0 cancels
     * the pending refresh.
     */
    public void setLastId(int lastid,int lastPosition){
        this.lastid=lastid;
        this.lastPosition=lastPosition;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A row is refreshed only after an id has been stored through setLastId.
        if(lastid>0){
            loadDetail();
        }
    }

    /**
     * Re-fetches the stored work, copies its praise flag and praise count into the matching row,
     * and redraws just that row. lastid is cleared only on success with a non-null list, so a
     * failed call is tried again on the next onResume.
     */
    public void loadDetail(){
        Map<String,Object> params=new HashMap<>();
        params.put("professorWorkId",lastid);
        params.put("isRefresh",true);
        RequestUtils.professorVideoDetail(this, params, new ServerBaseObserver<ProfessorHotModel.ProfessorHotDetail>() {
            @Override
            public void onSuccess(ProfessorHotModel.ProfessorHotDetail info) {
                List<ProfessorHotModel.ProfessorHotDetail> item=adapter.getDataList();
                if(item!=null){
                    for(ProfessorHotModel.ProfessorHotDetail detail:item){
                        if(detail.id==info.id){
                            // The index is taken from the row that matches, so notifyItemChanged
                            // targets that row even if the stored index is out of date.
                            lastPosition=item.indexOf(detail);
                            detail.isPraise=info.isPraise;
                            detail.sumPraiseNumber=info.sumPraiseNumber;
                        }
                    }
                    adapter.setDataList(item);
                    adapter.notifyItemChanged(lastPosition);
                    setLastId(0,0);
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                ToastUtils.showToast(ProfessorHotActivity.this, errorMsg);
            }
        });
    }

    @Subscribe
    public void onEventMainThread(Object obj) {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_professor_hot;
    }

    /**
     * The list's only delegate. isForViewType accepts every item, so all rows use
     * ProfessorHotItemVH with the professor_hot_item layout.
     */
    public static class HotItemDelegate extends AdapterDelegate<ProfessorHotModel.ProfessorHotDetail> {

        @Override
        public void onUpdateView(RecyclerView.ViewHolder holder, ProfessorHotModel.ProfessorHotDetail model, int position) {
            ProfessorHotItemVH vh = (ProfessorHotItemVH) holder;
            vh.setInfo(model, position);
        }

        @Override
        public Class<? extends RecyclerView.ViewHolder> getViewHolderClass() {
            return ProfessorHotItemVH.class;
        }

        @Override
        public int getLayout() {
            return R.layout.professor_hot_item;
        }

        @Override
        public boolean isForViewType(ProfessorHotModel.ProfessorHotDetail model, int position) {
            return true;
        }
    }
}
