/*
 * Plays a single professor video full screen under a transparent title bar. Callers start it with
 * go, which puts the video ID (and optionally an index) into the intent extras. initIntent reads
 * them back, and onSaveInstanceState writes the same keys. initContentView binds views, registers
 * with EventBus and calls loadDetail, whose success callback builds the player controller around a
 * ProfessorVodControlView and starts playback. onResume and orientation changes refresh that
 * control view once it exists, and onDestroy undoes the registration and binding.
 */
package com.dalvodor.m.activity.bigv;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.githang.statusbar.StatusBarCompat;
import com.dalvodor.m.R;
import com.dalvodor.m.adapter.AdapterDelegate;
import com.dalvodor.m.base.VideoBaseActivity;
import com.dalvodor.m.holder.bigv.ProfessorSpecialItemVH;
import com.dalvodor.m.model.bigv.ProfessorHotModel;
import com.dalvodor.m.model.bigv.ProfessorSpecialModel;
import com.dalvodor.m.model.request.BaseRequest;
import com.dalvodor.m.render.TikTokRenderViewFactory;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.ToastUtils;
import com.dalvodor.m.view.video.StandardVideoController;
import com.dalvodor.m.view.video.ProfessorVodControlView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * 教授视频页
 */
public class ProfessorVideoActivity extends VideoBaseActivity {

    /**
     * Sent to the server as professorWorkId in loadDetail.
     */
    public String videoId;

    /**
     * initMode compares this against 100 to choose between dark and light title styling. Nothing
     * in this class changes it, so at 0 initMode takes the white, translucent branch.
     */
    int mAlpha = 0;

    /**
     * initIntent replaces this -1. Bundle.getInt returns 0 for a missing key, so a launch through
     * go(context, videoId) leaves index at 0.
     */
    int index = -1;
    BaseRequest request;
    /**
     * Stays null until loadDetail succeeds, which is why onResume and onConfigurationChanged check
     * it first.
     */
    ProfessorVodControlView vodControlView = null;

    Unbinder unbinder;

    @Override
    protected int getStatusBarColor() {
        return AppUtils.getColor(this, R.color.black);
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        mTitleLeftView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.title_back_white, 0, 0, 0);
        setTitle("好宅购房指南");
        mTitleTextView.setTextColor(AppUtils.getColor(this,R.color.white));
        mTitleBar.setBackgroundColor(AppUtils.getColor(this, R.color.black));
        // The transparent colour is applied last and wins over the black set just before it,
        // letting the video show through the title bar.
        mTitleBar.setBackgroundColor(Color.TRANSPARENT);
        initMode(Color.TRANSPARENT);

    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();

        if (this instanceof ProfessorVideoActivity) {
            // 白色，透明度为 0
            int color = 0x00FFFFFF;
            initMode(color);

        }
    }

    /**
     * With mAlpha > 100, the title bar gets a black back icon, dark text, the light status-bar
     * flag, no translucency and a zero top margin. Otherwise it gets white icon and text, a
     * translucent status bar, and a top margin equal to the status bar height so the title bar
     * sits below it.
     */
    void initMode(int color) {
        if (mAlpha > 100) {
            mTitleLeftView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.title_back_black, 0, 0, 0);
            mTitleTextView.setTextColor(AppUtils.getColor(getApplicationContext(), R.color.black_333333));
        } else {
            mTitleLeftView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.title_back_white, 0, 0, 0);
            mTitleTextView.setTextColor(Color.WHITE);
        }
        StatusBarCompat.setStatusBarColor(this, color, mAlpha > 100);
        StatusBarCompat.setTranslucent(getWindow(), mAlpha <= 100);
        ViewGroup.LayoutParams lp = mTitleBar.getLayoutParams();
        // The margin is changed only when the layout params support margins; otherwise the title
        // bar position is left as is.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).topMargin = mAlpha > 100 ? 0 : getStatusBarHeight();
            mTitleBar.setLayoutParams(lp);
        }
    }

    @Override
    protected void initWindowFeature() {
        super.initWindowFeature();

        //全屏显示
        setImmersiveMode(true);

        if (this instanceof ProfessorVideoActivity) {
            setOverlay(true);
        } else {
            setOverlay(false);
        }
    }

    @Override
    protected void initIntent(Bundle data) {
        super.initIntent(data);

        // Reads the keys written by go and onSaveInstanceState.
        videoId = data.getString(Intent.EXTRA_UID);
        index = data.getInt("af.id");
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void initContentView(View content) {
        super.initContentView(content);

        // Views are bound before loadDetail runs, so the success callback can rely on them.
        unbinder = ButterKnife.bind(this, content);
        // EventBus rejects a register call on a class with no @Subscribe method, which is why the
        // empty onEventMainThread subscriber exists.
        EventBus.getDefault().register(this);

        // This must be assigned before loadDetail, because onSuccess configures and starts
        // mVideoView.
        mVideoView = (VideoView) findViewById(R.id.player);

        loadDetail();

    }
    @Subscribe
    public void onEventMainThread(Object stickyEvent) {
    }

    public void loadDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("professorWorkId", videoId);
        RequestUtils.professorVideoDetail(this, params, new ServerBaseObserver<ProfessorHotModel.ProfessorHotDetail>() {

            @Override
            public void onSuccess(final ProfessorHotModel.ProfessorHotDetail data) {

                // Each successful load builds a fresh controller. The professor control view
                // receives the detail data and index, and the default components get the page
                // title.
                StandardVideoController controller = new StandardVideoController(ProfessorVideoActivity.this);
                vodControlView = new ProfessorVodControlView(ProfessorVideoActivity.this, data, index);
                controller.addControlComponent(vodControlView);
                controller.addDalvodorDefaultControlComponent("好宅购房指南");

                mVideoView.setVideoController(controller);
                mVideoView.setUrl(data.videoUrl);
                // The render factory and URL are set before start so playback begins with this
                // configuration.
                mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create());
                mVideoView.start();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // On failure only a toast is shown: no controller or URL is set, and
                // vodControlView stays null.
                ToastUtils.showToast(ProfessorVideoActivity.this, errorMsg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped until a detail load has succeeded.
        if (vodControlView != null)
            vodControlView.initPlayShow();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // When the device leaves landscape, the control view restores its extra icons.
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            //正常屏
            if (vodControlView != null)
                vodControlView.showOtherIcon();

        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.professor_video;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same keys go uses, so initIntent finds the ID and index in a recreated
        // state.
        outState.putString(Intent.EXTRA_UID, videoId);
        outState.putInt("af.id", index);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in initContentView. The unbind afterwards clears the
        // ButterKnife view references.
        EventBus.getDefault().unregister(this);
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * Without an index extra, initIntent reads index as 0.
     */
    public static void go(Context context, String videoId) {
        Intent intent = new Intent(context, ProfessorVideoActivity.class);
        Bundle extras = new Bundle();
        extras.putString(Intent.EXTRA_UID, videoId);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    public static void go(Context context, String videoId, int index) {
        Intent intent = new Intent(context, ProfessorVideoActivity.class);
        Bundle extras = new Bundle();
        extras.putString(Intent.EXTRA_UID, videoId);
        extras.putInt("af.id", index);
        intent.putExtras(extras);
        context.startActivity(intent);
    }



    /**
     * Matches every item, since isForViewType always returns true. Each item is bound through a
     * ProfessorSpecialItemVH inflated from professor_special_item.
     */
    public static class SpecialItemDelegate extends AdapterDelegate<ProfessorSpecialModel.ProfessorDetail> {

        @Override
        public void onUpdateView(RecyclerView.ViewHolder holder, ProfessorSpecialModel.ProfessorDetail item, int position) {
            ((ProfessorSpecialItemVH) holder).setInfo(item);
        }

        @Override
        public Class<? extends RecyclerView.ViewHolder> getViewHolderClass() {
            return ProfessorSpecialItemVH.class;
        }

        @Override
        public int getLayout() {
            return R.layout.professor_special_item;
        }

        @Override
        public boolean isForViewType(ProfessorSpecialModel.ProfessorDetail item, int position) {
            return true;
        }
    }

}
