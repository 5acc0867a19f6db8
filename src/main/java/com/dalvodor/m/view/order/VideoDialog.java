/*
 * Plays a single video in a dialog, taking its title and URL from a StrategyInfoContentDTO passed
 * in the arguments under "c". initContentView builds a StandardVideoController and adds error,
 * completion, title, playback-control and gesture components. It then attaches the controller to
 * the bound VideoView and starts playback at once. onDestroyView releases the player before the
 * views are unbound.
 */
package com.dalvodor.m.view.order;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalvodor.m.R;
import com.dalvodor.m.fragment.AfDialogFragment;
import com.dalvodor.m.model.strategy.StrategyInfoNewResponse;
import com.dalvodor.m.render.TikTokRenderViewFactory;
import com.dalvodor.m.view.video.StandardVideoController;

import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.VideoView;

public class VideoDialog extends AfDialogFragment<VideoDialog.VideoListener> {
    StrategyInfoNewResponse.StrategyInfoContentDTO info;
    @BindView(R.id.player)
    VideoView mVideoView;
    protected StandardVideoController mController;
    protected ErrorView mErrorView;
    protected CompleteView mCompleteView;
    protected TitleView mTitleView;
    Unbinder unbinder;

    @Override
    protected void initContentView(View rootView) {
        super.initContentView(rootView);
        unbinder = ButterKnife.bind(this, rootView);

        //创建控制器
        mController = new StandardVideoController(getContext());
        mErrorView = new ErrorView(getContext());
        mController.addControlComponent(mErrorView);
        mCompleteView = new CompleteView(getContext());
        mController.addControlComponent(mCompleteView);
        Log.i("dsafdsafasfsad",info==null?"空":info.title);
        mTitleView = new TitleView(getContext());
        // info must already be set by initIntent when this runs, since both title and videoUrl are
        // read from it.
        mTitleView.setTitle(info.title);
        mController.addControlComponent(mTitleView);
        VodControlView vodControlView = new VodControlView(getContext());
        //隐藏全屏按钮
        vodControlView.findViewById(R.id.fullscreen).setVisibility(View.GONE);
        mController.addControlComponent(vodControlView);
        mController.addControlComponent(new GestureView(getContext()));
        mController.setEnableOrientation(true);
        // Controller, URL and render factory are all set before start(), so playback begins with
        // them.
        mVideoView.setVideoController(mController);
        mVideoView.setUrl(info.videoUrl);
        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create());

        mVideoView.start();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

    }

    @Override
    public void onDestroyView() {
        // Released before super and before unbind, because unbind sets mVideoView to null and a
        // later release would have no player to reach.
        mVideoView.release();
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void initIntent(Bundle arguments) {
        super.initIntent(arguments);
        info = (StrategyInfoNewResponse.StrategyInfoContentDTO) arguments.getSerializable("c");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves info under the same key, "c", that create uses in the arguments.
        outState.putSerializable("c", info);
    }

    public static VideoDialog create(StrategyInfoNewResponse.StrategyInfoContentDTO info, VideoListener listener) {
        VideoDialog dialog = new VideoDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("c", info);
        dialog.setArguments(bundle);
        dialog.setStyle(STYLE_NO_TITLE, R.style.Dialog_WhenLarge_Dim);
        dialog.setDialogListener(listener);
        return dialog;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.video_popup;
    }


    public interface VideoListener {
        void onVideoClick();
    }
}
