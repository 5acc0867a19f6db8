/*
 * Builds the professor home page from one professorHome request: a banner carousel, a horizontal
 * row of professor cards and a flow layout of hot videos. The counts in the response decide which
 * sections show. The two "more" links open ProfessorSpecialActivity and ProfessorHotActivity. The
 * response is kept in info. A ProfessorEvent posted over EventBus refreshes the view count and
 * praise data of one video in that list and redraws only its tile.
 */
package com.dalvodor.m.activity.bigv;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.common.util.CollectionUtils;
import com.dalvodor.m.R;
import com.dalvodor.m.adapter.AdapterDelegate;
import com.dalvodor.m.adapter.AfRecyclerAdapter;
import com.dalvodor.m.adapter.bigv.ProfessorHotAdapter;
import com.dalvodor.m.base.BaseActivity;
import com.dalvodor.m.event.ProfessorEvent;
import com.dalvodor.m.holder.bigv.ProfessorIndexSpecialVH;
import com.dalvodor.m.model.bigv.ProfessorIndexModel;
import com.dalvodor.m.model.bigv.VideoModel;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.ToastUtils;
import com.dalvodor.m.view.ListDividerItemDecoration;
import com.dalvodor.m.view.bigv.ProfessorAutoPlayView;
import com.dalvodor.m.view.home.FlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 教授工作站------主页
 */
public class ProfessorIndexActivity extends BaseActivity {

    @BindView(R.id.auto_play_view)
    ProfessorAutoPlayView autoPlayView;
    @BindView(R.id.rl_layout)
    RelativeLayout relativeLayout;
    @BindView(R.id.rv_special)
    RecyclerView recyclerView;
    @BindView(R.id.ll_special)
    LinearLayout llSpecial;
    @BindView(R.id.ll_hot)
    LinearLayout llHot;
    @BindView(R.id.fl_hot)
    FlowLayout flHot;
    Unbinder unbinder;
    SpecialAdapter specialAdapter;
    ProfessorHotAdapter adapter;
    /**
     * Last home response. The event handler edits its video list in place.
     */
    ProfessorIndexModel info;
    /**
     * Card width and height passed to each professor card's ViewHolder. cw is set in initData.
     */
    public int ch, cw;
    @BindView(R.id.tv_hot_more)
    TextView mTvHotMore;
    @BindView(R.id.tv_special_more)
    TextView mTvSpecialMore;

    @Override
    protected int getStatusBarColor() {
        return AppUtils.getColor(this, R.color.color_51C373);
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        mTitleLeftView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.title_back_white, 0, 0, 0);
        setTitle("大V聊房");
        mTitleTextView.setTextColor(AppUtils.getColor(this, R.color.white));
        mTitleBar.setBackgroundColor(AppUtils.getColor(this, R.color.color_51C373));
    }

    /**
     * Sends the two "more" links, registered in initContentView, to the full list screens.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == mTvSpecialMore) {
            ProfessorSpecialActivity.go(this);
        } else if (v == mTvHotMore) {
            ProfessorHotActivity.go(this);
        }
    }

    @Override
    protected void initContentView(View rootView) {
        super.initContentView(rootView);
        unbinder = ButterKnife.bind(this, rootView);
        autoPlayView.setIndicatorItemLayout(R.layout.bigv_header_indicator_item);
        autoPlayView.init();
        specialAdapter = new SpecialAdapter();
        recyclerView.setAdapter(specialAdapter);
        // A transparent 15dp divider spaces the horizontally scrolling professor cards.
        ListDividerItemDecoration dividerItemDecoration = new ListDividerItemDecoration(this, LinearLayoutManager.HORIZONTAL);
        dividerItemDecoration.setDividerColor(Color.TRANSPARENT);
        dividerItemDecoration.setDividerHeight(AppUtils.dp2px(this, 15));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerView.addItemDecoration(dividerItemDecoration);
        EventBus.getDefault().register(this);
        setOnClickListener(mTvSpecialMore, mTvHotMore);
    }

    @Override
    protected void initData() {
        super.initData();
        RequestUtils.professorHome(this, new HashMap<>(), new ServerBaseObserver<ProfessorIndexModel>() {
            @Override
            public void onSuccess(ProfessorIndexModel infoModel) {
                info = infoModel;
                // The banner block is hidden when the banner list is empty.
                if (!CollectionUtils.isEmpty(infoModel.banner.list)) {
                    relativeLayout.setVisibility(View.VISIBLE);
                    autoPlayView.setActivityList(infoModel.banner.list);
                } else {
                    relativeLayout.setVisibility(View.GONE);
                }
                // The professor row needs at least two professors; with one or none the whole
                // section is hidden. Its "more" link appears only from three professors up.
                if (infoModel.professor.count > 1) {
                    specialAdapter.setDataList(infoModel.professor.list);
                    specialAdapter.notifyDataSetChanged();
                    llSpecial.setVisibility(View.VISIBLE);
                } else {
                    llSpecial.setVisibility(View.GONE);
                }
                // Card width is half of what is left after the list's left padding and 55dp.
                // Example: a 1080px screen, 45px padding and 3x density (55dp = 165px) give (1080
                // - 45 - 165) / 2 = 435px. It is set before the RecyclerView's next layout pass
                // binds rows, which runs after this callback returns.
                cw = (AppUtils.getScreenWidth(ProfessorIndexActivity.this) - recyclerView.getPaddingLeft() - AppUtils.dp2px(ProfessorIndexActivity.this, 55)) / 2;
                if (infoModel.video.count > 0) {
                    // The hot adapter is created only when there is at least one video, so it
                    // stays null otherwise.
                    adapter = new ProfessorHotAdapter();
                    flHot.setAdapter(adapter);
                    adapter.setDataList(infoModel.video.list);
                    adapter.notifyDataSetChanged();
                    llHot.setVisibility(View.VISIBLE);
                } else {
                    llHot.setVisibility(View.GONE);
                }
                if (infoModel.professor.count > 2) {
                    mTvSpecialMore.setVisibility(View.VISIBLE);
                }
                // The hot "more" link appears only when there are more than ten videos.
                if (infoModel.video.count > 10) {
                    mTvHotMore.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                ToastUtils.showToast(ProfessorIndexActivity.this, errorMsg);
            }
        });

    }

    /**
     * Refreshes one video after a ProfessorEvent. Does nothing until a successful initData has set
     * info and adapter.
     */
    @Subscribe
    public void onEventMainThread(Object obj) {
        // The handler receives every posted object, so it acts only on ProfessorEvent.
        if (obj instanceof ProfessorEvent) {
            ProfessorEvent event = (ProfessorEvent) obj;
            Map<String, Object> params = new HashMap<>();
            params.put("professorWorkId", event.id);
            params.put("isRefresh", true);
            RequestUtils.videoDetail(this, params, new ServerBaseObserver<VideoModel>() {
                @Override
                public void onSuccess(VideoModel infoModel) {
                    if (info == null || adapter == null) {
                        return;
                    }
                    // Matches by id across the cached list and copies the view count, praise flag
                    // and praise count onto each match.
                    List<VideoModel> list=info.video.list;
                    for(VideoModel model:list){
                        if(infoModel.id==model.id){
                            model.isPraise=infoModel.isPraise;
                            model.sumPageView=infoModel.sumPageView;
                            model.sumPraiseNumber=infoModel.sumPraiseNumber;
                        }
                    }
                    adapter.setDataList(list);
                    // Only the tile at event.index is redrawn, so that index must equal the
                    // video's position in flHot.
                    View view = flHot.getChildAt(event.index);
                    adapter.onUpdateView(view, event.index);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    ToastUtils.showToast(ProfessorIndexActivity.this, errorMsg);
                }
            });
        }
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
        Intent intent = new Intent(context, ProfessorIndexActivity.class);
        Bundle options = new Bundle();
        intent.putExtras(options);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_professor_index;
    }

    /**
     * Adapter for the professor row, with SpecialDelegate as its only delegate.
     */
    public class SpecialAdapter extends AfRecyclerAdapter<ProfessorIndexModel.ProfessorDetail> {
        public SpecialAdapter() {
            registerDelegate(new SpecialDelegate());
        }
    }

    /**
     * Non-static, so onUpdateView can read the activity's cw and ch when each card is bound.
     */
    public class SpecialDelegate extends AdapterDelegate<ProfessorIndexModel.ProfessorDetail> {

        @Override
        public void onUpdateView(RecyclerView.ViewHolder holder, ProfessorIndexModel.ProfessorDetail model, int position) {
            ProfessorIndexSpecialVH vh = (ProfessorIndexSpecialVH) holder;
            vh.setInfo(model, cw, ch);
        }

        @Override
        public Class<? extends RecyclerView.ViewHolder> getViewHolderClass() {
            return ProfessorIndexSpecialVH.class;
        }

        @Override
        public int getLayout() {
            return R.layout.list_item_dav_index_special;
        }
    }
}
