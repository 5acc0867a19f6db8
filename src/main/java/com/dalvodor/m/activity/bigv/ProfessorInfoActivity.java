/*
 * Shows one professor's profile header with a paged list of their hot works, and lets the user
 * share the profile. initContentView builds a paging request from professorId, then calls
 * loadInfo(true) and loadList(). A successful loadInfo(true) fills the header, shows the bottom
 * bar and calls getShareInfo, whose result both the share button and the bottom bar need. The
 * request's current page is shared by the load-more listener and loadList's callbacks, which step
 * it back on failure. EventBus events reload only the header, and onResume re-fetches one work
 * recorded through setLastId to patch its praise state in place.
 */
package com.dalvodor.m.activity.bigv;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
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
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.event.ProfessorEvent;
import com.dalvodor.m.event.ProfessorMsgEvent;
import com.dalvodor.m.holder.ProfessorBottomVH;
import com.dalvodor.m.holder.bigv.ProfessorInfoHotItemVH;
import com.dalvodor.m.model.bigv.ProfessorHotModel;
import com.dalvodor.m.model.bigv.ProfessorSpecialModel;
import com.dalvodor.m.model.newproduct.ShareInfoResponse;
import com.dalvodor.m.model.request.ProfessorRequest;
import com.dalvodor.m.model.share.ShareInfo;
import com.dalvodor.m.model.share.ShareType;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.ObjectUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.ShareUtils;
import com.dalvodor.m.utilities.ToastUtils;
import com.dalvodor.m.view.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProfessorInfoActivity extends BaseActivity {
    @BindView(R.id.special_refresh_layout)
     SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.special_recycler_view)
     RecyclerView recyclerView;
    /**
     * Paging request reused for every list call; load-more raises its current page and loadList's
     * failure branch lowers it again.
     */
    ProfessorRequest request;
    AfRecyclerAdapter adapter;
    Unbinder unbinder ;
    @BindView(R.id.iv_icon)
    RoundImageView mIvIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_praise)
    TextView mTvPraise;
    @BindView(R.id.tv_professor_number)
    TextView mTvProfessorNumber;
    @BindView(R.id.tv_consult)
    TextView mTvConsult;
    @BindView(R.id.sv_content)
    NestedScrollView mSvContent;
    /**
     * Created in initHeaderView; onClick compares the clicked view to it by identity.
     */
    protected ImageView mShare;
    /**
     * Built hidden in initBottomView; loadInfo(true) shows it and getShareInfo hands it the share
     * data.
     */
    ProfessorBottomVH bottomVH;
    /**
     * Null until loadInfo succeeds; onClick will not share while it or its name is null.
     */
    ProfessorSpecialModel.ProfessorDetail professorDetail;
    /**
     * Read from the launch bundle in initIntent and sent as the id in the header, list and share
     * requests.
     */
    public String professorId;
    /**
     * Null until getShareInfo succeeds; its bitmap is filled the first time the user shares.
     */
    ShareInfoResponse shareInfoResponse;

    /**
     * The only delegate: isForViewType always returns true, so every list item is bound to
     * ProfessorInfoHotItemVH together with its position.
     */
    public static class HotItemDelegate extends AdapterDelegate<ProfessorHotModel.ProfessorHotDetail> {

        @Override
        public void onUpdateView(RecyclerView.ViewHolder viewHolder, ProfessorHotModel.ProfessorHotDetail item, int position) {
            ProfessorInfoHotItemVH holder = (ProfessorInfoHotItemVH) viewHolder;
            holder.setInfo(item,position);
        }

        @Override
        public Class<? extends RecyclerView.ViewHolder> getViewHolderClass() {
            return ProfessorInfoHotItemVH.class;
        }

        @Override
        public boolean isForViewType(ProfessorHotModel.ProfessorHotDetail item, int position) {
            return true;
        }

        @Override
        public int getLayout() {
            return R.layout.professor_info_hot_item;
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_professor_info;
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        mTitleLeftView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.title_back_white, 0, 0, 0);
        setTitle("大V主页");
        mTitleTextView.setTextColor(AppUtils.getColor(this,R.color.white));
        mTitleBar.setBackgroundColor(AppUtils.getColor(this,R.color.color_51C373));
        int padding = AppUtils.dp2px(this,10);
        mShare = createRightIcon(R.mipmap.icon_header_share_white, true);
        // setPadding takes left, top, right, bottom, so the icon gets 10dp on three sides and a
        // fixed 20 pixels on the right.
        mShare.setPadding(padding,padding,20,padding);
    }
    @Override
    protected int getStatusBarColor() {
        return AppUtils.getColor(this,R.color.color_51C373);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v==mShare){
            // Sharing silently does nothing until both the profile and the share info have loaded.
            if(professorDetail==null || professorDetail.name==null || shareInfoResponse==null){
                return ;
            }
            // The scroll content is rendered to a bitmap only when the response has none yet, so
            // later shares reuse that snapshot.
            if(shareInfoResponse.bitmap==null){
                shareInfoResponse.setBitmap(ShareUtils.view2Bitmap(mSvContent));
            }
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.title = professorDetail.name;
            shareInfo.description = professorDetail.describe;
            shareInfo.url = professorDetail.generatePosterUrl;
            shareInfo.shareTitle = professorDetail.name;
            shareInfo.bitmap = shareInfoResponse.bitmap;
            // Mini-program page path with the professor id and current city code filled in; for
            // example, id 42 and city 310100 give ...info?professorId=42&city_id=310100.
            shareInfo.wxaPage = String.format("/page/packA/pages/bigv/info/info?professorId=%s&city_id=%s",professorDetail.id, DalvodorConfig.getCurrentCityCode());
            shareInfo.path = "https://w.example/";
            ShareUtils.showProfessorShare(this, shareInfo);
        }
    }

    @Override
    protected void initContentView(View root) {
        super.initContentView(root);
        // Views must be bound before any of the lines below touch recyclerView or
        // smartRefreshLayout.
        unbinder = ButterKnife.bind(this, root);
        // Registered here and unregistered in onDestroy; posted professor events cause a header
        // reload.
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AfRecyclerAdapter<ProfessorHotModel.ProfessorHotDetail>();
        adapter.registerDelegate(new HotItemDelegate());
        recyclerView.setAdapter(adapter);
        int bottom = getResources().getDimensionPixelSize(R.dimen.bottom1);
        recyclerView.addItemDecoration(new SpacesItemDecoration(0, 0, bottom));
        // Pull-to-refresh is turned off; if refresh does fire, the listener below resets to page 1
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
        request = new ProfessorRequest();
        request.professorId = professorId;
        request.current = 1;
        // true makes the first successful header load also show the bottom bar and fetch share
        // info.
        loadInfo(true);
        loadList();
    }

    /**
     * Called only from loadInfo's success path, so professorDetail is already set when it is
     * passed to the bottom bar along with the response and the scroll view. On failure nothing is
     * stored, and the share button stays inactive.
     */
    public void getShareInfo(){
        Map<String, Object> params = new HashMap<>();
        params.put("onlineType", ShareType.PROFESSOR_INFO.getValue());
        params.put("onlineTypeId",professorId);
        RequestUtils.getShareInfo(this, params, new ServerBaseObserver<ShareInfoResponse>() {
            @Override
            public void onFailure(Throwable e, String errorMsg) {
            }

            @Override
            public void onSuccess(ShareInfoResponse model) {
                shareInfoResponse = model;
                bottomVH.setShareInfoResponse(shareInfoResponse,professorDetail,mSvContent);
            }
        });
    }
    /**
     * Inflates the bottom layout into mBottomBar at full width and hides it until loadInfo(true)
     * succeeds.
     */
    @Override
    protected void initBottomView() {
        super.initBottomView();
        View view  = View.inflate(this, R.layout.professor_info_bottom,null);
        mBottomBar.addView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        bottomVH = new ProfessorBottomVH(view);
        bottomVH.itemView.setVisibility(View.GONE);
    }
    /**
     * Fetches the profile and writes its name, description and counts into the header. Only the
     * first call passes isGetShare true; event-driven reloads refresh the numbers without touching
     * the bottom bar or fetching share info again.
     */
    public void loadInfo(boolean isGetShare) {
        Map<String, Object> params = new HashMap<>();
        params.put("professorId",professorId);
        RequestUtils.professorInfo(this, params, new ServerBaseObserver<ProfessorSpecialModel.ProfessorDetail>() {
            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // Ends any load-more spinner that is running, then shows the server's message.
                smartRefreshLayout.finishLoadMore();
                ToastUtils.showToast(ProfessorInfoActivity.this, errorMsg);
            }

            @Override
            public void onSuccess(ProfessorSpecialModel.ProfessorDetail model) {
                professorDetail = model;
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .showImageForEmptyUri(R.mipmap.default_img_house)
                        .showImageOnFail(R.mipmap.default_img_house)
                        .cacheOnDisk(true)
                        .displayer(new RoundedBitmapDisplayer(AppUtils.dp2px(ProfessorInfoActivity.this,5))).build();
                ImageLoader.getInstance().displayImage(model.coverUrl, mIvIcon);
                mTvName.setText(model.name);
                mTvDesc.setText(model.describe);
                // The counts go through String.valueOf: if a count were an int passed directly,
                // setText would take it as a resource id.
                mTvPraise.setText(String.valueOf(model.praiseNumber));
                mTvProfessorNumber.setText(String.valueOf(model.professorNumber));
                mTvConsult.setText(String.valueOf(model.consultNumber));
                if(isGetShare){
                    bottomVH.itemView.setVisibility(View.VISIBLE);
                    bottomVH.setHost(ProfessorInfoActivity.this);
                    getShareInfo();
                }
            }
        });
    }
    /**
     * Sends the request, turned into a map, for the current page. Page 1 replaces the adapter's
     * data and later pages are appended. For example, after two load-mores current is 3 and the
     * results are appended; if that call fails, current goes back to 2.
     */
    public void loadList() {
        RequestUtils.professorVideoList(this, ObjectUtils.objectToMap(request), new ServerBaseObserver<ProfessorHotModel>() {
            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // Only pages above 1 are stepped back, so current never falls below 1.
                if (request.current > 1) {
                    request.current--;
                }
                smartRefreshLayout.finishLoadMore();
                ToastUtils.showToast(ProfessorInfoActivity.this, errorMsg);
            }

            @Override
            public void onSuccess(ProfessorHotModel model) {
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
    /**
     * Takes every posted event type through Object. Only the two professor event types reload the
     * header, with false, so the bottom bar and share info stay as they are.
     */
    @Subscribe
    public void onEventMainThread(Object event){
        if(event instanceof ProfessorEvent){
            loadInfo(false);
        }else if(event instanceof ProfessorMsgEvent){
            loadInfo(false);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if(unbinder!=null){
            unbinder.unbind();
        }
    }

    @Override
    protected void initIntent(Bundle bundle) {
        super.initIntent(bundle);
        // Uses the same Intent.EXTRA_UID key that go() writes and onSaveInstanceState stores.
        professorId = bundle.getString(Intent.EXTRA_UID);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(Intent.EXTRA_UID,professorId);
    }

    /**
     * Starts this screen for the given professor id, passed in the extras bundle.
     */
    public static void go(Context context,String professorId){
        Intent intent = new Intent(context,ProfessorInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(Intent.EXTRA_UID,professorId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /**
     * Id and list position of a work to re-check on return, set through setLastId; 0 means nothing
     * is pending.
     */
    public int lastid;
    public int lastPosition;
    public void setLastId(int id,int position){
        lastid = id;
        lastPosition = position;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // A positive lastid triggers a refresh of that single item when the screen is resumed.
        if(lastid>0){
            loadDetail();
        }
    }
    /**
     * Fetches the work in lastid with isRefresh set, copies its praise flag and praise total into
     * the matching list item, redraws that row, then clears lastid so later resumes skip the
     * refresh. For example, lastid 17 found at index 4 sets lastPosition to 4 and redraws item 4.
     * If the adapter has no list, lastid stays set and the next resume tries again.
     */
    public void loadDetail(){
        Map<String,Object> params = new HashMap<>();
        params.put("professorWorkId",lastid);
        params.put("isRefresh",true);
        RequestUtils.professorVideoDetail(this, params, new ServerBaseObserver<ProfessorHotModel.ProfessorHotDetail>() {
            @Override
            public void onFailure(Throwable e, String errorMsg) {
                ToastUtils.showToast(ProfessorInfoActivity.this,errorMsg);
            }

            @Override
            public void onSuccess(ProfessorHotModel.ProfessorHotDetail model) {
                List<ProfessorHotModel.ProfessorHotDetail> professorHotDetailList = adapter.getDataList();
                if(professorHotDetailList!=null){
                    for(ProfessorHotModel.ProfessorHotDetail professorHotDetail : professorHotDetailList){
                        // Ids are compared with ==, every matching item is updated, and
                        // lastPosition ends at the index of the last match; with no match it keeps
                        // the value given to setLastId.
                        if(professorHotDetail.id == model.id){
                            lastPosition = professorHotDetailList.indexOf(professorHotDetail);
                            professorHotDetail.isPraise = model.isPraise;
                            professorHotDetail.sumPraiseNumber = model.sumPraiseNumber;
                        }
                    }
                    adapter.setDataList(professorHotDetailList);
                    adapter.notifyItemChanged(lastPosition);
                    setLastId(0,0);
                }
            }
        });
    }
}
