/*
 * A popup that starts playing one strategy video as soon as it is constructed. The constructor
 * builds a StandardVideoController with error, completion, title, VOD control and gesture
 * components, attaches it to the bound VideoView, sets the URL and render factory, and starts
 * playback. Two paths close the popup: the control view's hide callback and a tap on cl_info. Both
 * pause and release the player before dismiss. onDestroy releases the player as well.
 */
package com.dalvodor.m.view.popup;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvodor.m.R;
import com.dalvodor.m.model.strategy.StrategyInfoNewResponse;
import com.dalvodor.m.render.TikTokRenderViewFactory;
import com.dalvodor.m.view.video.StandardVideoController;

import razerdp.basepopup.BasePopupWindow;

import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.Vod1ControlView;
import xyz.doikki.videoplayer.player.VideoView;

public class VideoPopup extends BasePopupWindow {

    @BindView(R.id.player)
    VideoView mVideoView;
    @BindView(R.id.cl_info)
    ConstraintLayout cl_info;
    protected StandardVideoController mController;
    protected ErrorView mErrorView;
    protected CompleteView mCompleteView;
    protected TitleView mTitleView;

    public VideoPopup(Context context, StrategyInfoNewResponse.StrategyInfoContentDTO newsBean ) {
        super(context);
        // This must run first, because ButterKnife binding inside onCreateContentView assigns
        // mVideoView, which is used at the end of this constructor.
        setContentView(onCreateContentView());
        this.mController = new StandardVideoController(context);
        this.mErrorView = new ErrorView(context);
        this.mController.addControlComponent(this.mErrorView);
        this.mCompleteView = new CompleteView(context);
        this.mController.addControlComponent(this.mCompleteView);
        this.mTitleView = new TitleView(context);
        // newsBean must be non-null, since its title and videoUrl are read directly.
        this.mTitleView.setTitle(newsBean.title);
        this.mController.addControlComponent(this.mTitleView);
        Vod1ControlView controlView = new Vod1ControlView(this.getContext());
        // Hiding the VOD control view is treated as closing the popup: the player is paused and
        // released, and then the popup is dismissed.
        controlView.setHideListener(new Vod1ControlView.HideListener() {
            @Override
            public void onHide() {
                if (VideoPopup.this.mVideoView != null) {
                    VideoPopup.this.mVideoView.pause();
                    VideoPopup.this.mVideoView.release();
                }

                VideoPopup.this.dismiss();
            }
        });
        controlView.hideFull();
        this.mController.addControlComponent(controlView);
        this.mController.addControlComponent(new GestureView(context));
        this.mController.setEnableOrientation(true);
        // The controller, URL and render factory are all set before start(), so playback begins
        // with them in place.
        this.mVideoView.setVideoController(this.mController);
        this.mVideoView.setUrl(newsBean.videoUrl);
        this.mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        this.mVideoView.start();
    }

    /**
     * Releasing again here covers the case where the popup is destroyed without going through
     * either close path.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVideoView != null){
            mVideoView.release();
        }
    }

    public View onCreateContentView() {
        View view = this.createPopupById(R.layout.video_popup);
        ButterKnife.bind(this,view);
        return view;
    }

    /**
     * Both ids are bound to this method, but the switch handles only cl_info, so a tap on the
     * player does nothing here.
     */
    @OnClick({R.id.cl_info,R.id.player})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_info: {
                if (mVideoView != null) {
                    mVideoView.pause();
                    mVideoView.release();
                }
                dismiss();
                break;
            }
        }
    }
}
