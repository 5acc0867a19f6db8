/*
 * Control layer for a video player that shows a presenter's avatar, name and praise count, with
 * chat, share and replay buttons alongside play, seek and fullscreen controls. The player's
 * ControlWrapper arrives through attach and then drives the layer: onPlayStateChanged and
 * onPlayerStateChanged switch which parts show, setProgress moves both progress bars, and the
 * SeekBar callbacks seek back through the wrapper. onClick toggles play or fullscreen, sends
 * praise requests through RequestUtils, starts ordering through OrderProcessor and the shared
 * QuickLogin, or opens sharing. Only the constructor that takes info and index sets up the fields
 * those clicks need.
 */
package com.dalvodor.m.view.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalvodor.m.MNEApplication;
import com.dalvodor.m.R;
import com.dalvodor.m.activity.bigv.ProfessorInfoActivity;
import com.dalvodor.m.activity.bigv.ProfessorVideoActivity;
import com.dalvodor.m.activity.quicklogin.QuickLoginUiConfig;
import com.dalvodor.m.base.BaseActivity;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.event.ProfessorEvent;
import com.dalvodor.m.holder.DetailBottomVH;
import com.dalvodor.m.holder.order.OrderProcessor;
import com.dalvodor.m.model.bigv.ProfessorHotModel;
import com.dalvodor.m.model.order.OnlineTypeData;
import com.dalvodor.m.model.share.ShareInfo;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.ShareUtils;
import com.dalvodor.m.utilities.ToastUtils;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.RatioImageView;
import com.dalvodor.m.view.RoundButton;
import com.dalvodor.m.view.RoundImageView;
import com.netease.nis.quicklogin.QuickLogin;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.dot.DotOnclickListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * 点播控制器
 */
public class ProfessorVodControlView extends FrameLayout
        implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener {


    /**
     * Set only by attach; nearly every method dereferences it, so attach must run before any
     * player callback, click, hide or show.
     */
    protected ControlWrapper mControlWrapper;

    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; setProgress returns early while
     * it is set.
     */
    private boolean mIsDragging;
    /**
     * When false, the visibility and play-state logic never shows the thin bottom bar.
     */
    private boolean mIsShowBottomProgress = true;

    private ImageView mFullScreen;
    private LinearLayout mBottomContainer;
    private SeekBar mVideoProgress;
    private TextView mTotalTime, mCurrTime;
    /**
     * mPlayButton's selected state follows playback, while playBtn is a second play button that
     * initPlayShow shows only when playback is not running.
     */
    private ImageView mPlayButton;
    private ImageView playBtn;
    private ProgressBar mBottomProgress;
    private LinearLayout mLlView;
    private RelativeLayout mRlView;
    /**
     * Position sent with ProfessorEvent after a praise change; -1 means no position, so no event
     * is posted.
     */
    int index = -1;

    @BindView(R.id.iv_icon)
    RoundImageView mIvIcon;
    @BindView(R.id.rb_name)
    RoundButton mRbName;

    @BindView(R.id.tv_chat)
    TextView mTvChat;
    @BindView(R.id.tv_praise)
    TextView mTvPraise;
    @BindView(R.id.iv_img)
    RatioImageView mIvImg;
    @BindView(R.id.ll_right)
    LinearLayout mLlRight;
    @BindView(R.id.ll_replay)
    LinearLayout mLlReplay;
    @BindView(R.id.iv_replay)
    ImageView mIvReplay;
    /**
     * Shared by the chat click and the login callback; the third constructor attaches the activity
     * to it.
     */
    public DetailBottomVH.Config config;
    Unbinder unbinder;
    int _talking_data_codeless_plugin_modified;
    /**
     * Set only when the third constructor receives a ProfessorVideoActivity context; sharing,
     * praise requests and ordering all pass it on.
     */
    BaseActivity activity;
    /**
     * The item on screen; its isPraise and sumPraiseNumber are updated in place after each
     * successful praise request.
     */
    ProfessorHotModel.ProfessorHotDetail info;
    private MNEApplication app;
    /**
     * Taken from the application object, so the same instance is shared with other screens and its
     * UI config is reset before each use here.
     */
    private QuickLogin loginHelper;
    private OrderProcessor orderProcessor;
    public ProfessorVodControlView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(VISIBLE);
        // Binding must come before the listeners below, because mTvChat, mTvPraise, mIvImg and
        // mIvReplay are only set by it. Inflating with attach true puts the layout inside this
        // view, so findViewById works.
        unbinder = ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true));



        mFullScreen = findViewById(R.id.fullscreen);
        mFullScreen.setOnClickListener(this);
        mBottomContainer = findViewById(R.id.bottom_container);
        mVideoProgress = findViewById(R.id.seekBar);
        mVideoProgress.setOnSeekBarChangeListener(this);
        mTotalTime = findViewById(R.id.total_time);
        mCurrTime = findViewById(R.id.curr_time);
        mPlayButton = findViewById(R.id.iv_play);
        playBtn = findViewById(R.id.play_btn);
        mPlayButton.setOnClickListener(this);
        playBtn.setOnClickListener(this);
        mBottomProgress = findViewById(R.id.bottom_progress);
        mLlView = findViewById(R.id.ll_view);
        mLlView.setOnClickListener(this);
        mRlView = findViewById(R.id.rl_view);
        mRlView.setOnClickListener(this);
        mTvChat.setOnClickListener(this);
        mTvPraise.setOnClickListener(this);
        mIvImg.setOnClickListener(this);
        mIvReplay.setOnClickListener(this);

        //修改拖动进度条的高度
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            ViewGroup.LayoutParams layoutParams = mVideoProgress.getLayoutParams();
            // On API 22 and lower the seek bar height is switched to wrap content. The view is not
            // yet measured, so the first layout uses the new height.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Each constructor ends with a fresh Config; this one attaches no activity to it.
        config = new DetailBottomVH.Config();


    }

    /**
     * This constructor and the one above leave info, activity, loginHelper and orderProcessor
     * unset. The praise, chat, share, fullscreen and profile clicks all read them.
     */
    public ProfessorVodControlView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(VISIBLE);
        // The same order as the first constructor: bind the layout first, then find the views and
        // set listeners, since mTvChat and the other bound fields are null until the bind.
        unbinder = ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true));
        mFullScreen = findViewById(R.id.fullscreen);
        mFullScreen.setOnClickListener(this);
        mBottomContainer = findViewById(R.id.bottom_container);
        mVideoProgress = findViewById(R.id.seekBar);
        mVideoProgress.setOnSeekBarChangeListener(this);
        mTotalTime = findViewById(R.id.total_time);
        mCurrTime = findViewById(R.id.curr_time);
        mPlayButton = findViewById(R.id.iv_play);
        playBtn = findViewById(R.id.play_btn);
        mPlayButton.setOnClickListener(this);
        playBtn.setOnClickListener(this);
        mBottomProgress = findViewById(R.id.bottom_progress);
        mLlView = findViewById(R.id.ll_view);
        mLlView.setOnClickListener(this);
        mRlView = findViewById(R.id.rl_view);
        mRlView.setOnClickListener(this);
        mTvChat.setOnClickListener(this);
        mTvPraise.setOnClickListener(this);
        mIvImg.setOnClickListener(this);
        mIvReplay.setOnClickListener(this);

        //修改拖动进度条的高度
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            ViewGroup.LayoutParams layoutParams = mVideoProgress.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        config = new DetailBottomVH.Config();
    }

    /**
     * The only constructor that loads info into the views and wires up the activity, login and
     * ordering; index is what praise events carry.
     */
    public ProfessorVodControlView(@NonNull Context context,ProfessorHotModel.ProfessorHotDetail info,int index) {
        super(context);
        setVisibility(VISIBLE);
        unbinder = ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true));
        mFullScreen = findViewById(R.id.fullscreen);
        mFullScreen.setOnClickListener(this);
        mBottomContainer = findViewById(R.id.bottom_container);
        mVideoProgress = findViewById(R.id.seekBar);
        mVideoProgress.setOnSeekBarChangeListener(this);
        mTotalTime = findViewById(R.id.total_time);
        mCurrTime = findViewById(R.id.curr_time);
        mPlayButton = findViewById(R.id.iv_play);
        playBtn = findViewById(R.id.play_btn);
        mPlayButton.setOnClickListener(this);
        playBtn.setOnClickListener(this);
        mBottomProgress = findViewById(R.id.bottom_progress);
        mLlView = findViewById(R.id.ll_view);
        mLlView.setOnClickListener(this);
        mRlView = findViewById(R.id.rl_view);
        mRlView.setOnClickListener(this);
        mTvChat.setOnClickListener(this);
        mTvPraise.setOnClickListener(this);
        mIvImg.setOnClickListener(this);
        mIvReplay.setOnClickListener(this);

        //修改拖动进度条的高度
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            ViewGroup.LayoutParams layoutParams = mVideoProgress.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        config = new DetailBottomVH.Config();
        // The context must be a ProfessorVideoActivity. Only then is activity set, and it is
        // dereferenced a few lines below.
        if(context instanceof ProfessorVideoActivity) {
            activity = (ProfessorVideoActivity) context;
        }
        // info must be stored before initInfo, which reads it straight away.
        this.info = info;
        this.index = index;
        initInfo();
        config.attachActivity(activity);
        // The application is reached through the activity, and its existing quickLogin is reused
        // rather than a new one created.
        app = (MNEApplication) activity.getApplication();
        loginHelper = app.quickLogin;
        // The callback reads orderProcessor when it runs, not now. By then the assignment below
        // has been made.
        loginHelper.setUnifyUiConfig(QuickLoginUiConfig.getDialogUiConfig(activity, ()->{
            loginHelper.quitActivity();
            orderProcessor.preShowOrder(config);
        }));
        orderProcessor = new OrderProcessor(activity, getContext());
    }
    /**
     * hide and show only forward to the wrapper, so both need attach first.
     */
    public void hide(){
        mControlWrapper.hide();
    }
    public void show(){
        mControlWrapper.show();
    }
    /**
     * Redraws the praise state, loads professorCoverUrl into mIvIcon through the shared
     * ImageLoader and sets the name; it needs info to be non-null.
     */
    public void initInfo() {
        initPraise();
        ImageLoader.getInstance().displayImage(info.professorCoverUrl,mIvIcon);
        mRbName.setText(info.professorName);
    }

    public void initPraise() {
        mTvPraise.setText(String.valueOf(info.sumPraiseNumber));
        // A positive isPraise shows the selected icon and red text; zero or less shows the normal
        // icon and white text, with the icon drawn above the count.
        if(info.isPraise > 0){
            mTvPraise.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_video_praise_selected, 0, 0);
            mTvPraise.setTextColor(AppUtils.getColor(getContext(),R.color.red_FB624E));
        } else {
            mTvPraise.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_video_praise_normal, 0, 0);
            mTvPraise.setTextColor(AppUtils.getColor(getContext(),R.color.white));
        }
    }

    /**
     * A subclass may return another layout, but it must contain every id the constructors look up
     * and ButterKnife binds.
     */
    protected int getLayoutId() {
        return R.layout.video_control_view;
    }

    /**
     * 设置底部进度条是否可见
     */
    public void showBottomProgress(boolean isShow) {
        // Only read on the next visibility or play-state change; it does not show or hide the bar
        // now.
        mIsShowBottomProgress = isShow;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        //只在全屏的时候才会显示和隐藏mBottomContainer
        if (mControlWrapper.isFullScreen()) {
            Log.i("mIsShowBottomProgress",""+mIsShowBottomProgress);
            Log.i("mIsShowBottomsVisible",""+isVisible);
            if (isVisible) {
                mBottomContainer.setVisibility(VISIBLE);
                if (anim != null) {
                    mBottomContainer.startAnimation(anim);
                }
                // The thin bar is hidden while the container shows, so the two never appear
                // together in fullscreen.
                if (mIsShowBottomProgress) {
                    mBottomProgress.setVisibility(GONE);
                }
            } else {
                mBottomContainer.setVisibility(GONE);
                if (anim != null) {
                    mBottomContainer.startAnimation(anim);
                }
                // When the controls hide in fullscreen, the thin bottom progress bar fades in over
                // 300 ms to take the container's place.
                if (mIsShowBottomProgress) {
                    mBottomProgress.setVisibility(VISIBLE);
                    AlphaAnimation animation = new AlphaAnimation(0f, 1f);
                    animation.setDuration(300);
                    mBottomProgress.startAnimation(animation);
                }
            }
        } else {
            mBottomContainer.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            // These four states hide the whole control layer; only state 3 makes it visible again.
            case -1:
            case 1:
            case 2:
            case 8:
                setVisibility(GONE);
                break;
            case 0:
            case 5:
                mLlView.setVisibility(GONE);
                mLlReplay.setVisibility(VISIBLE);
                // Both bars are reset to zero and the replay layout replaces mLlView.
                mBottomContainer.setVisibility(GONE);
                mBottomProgress.setProgress(0);
                mBottomProgress.setSecondaryProgress(0);
                mVideoProgress.setProgress(0);
                mVideoProgress.setSecondaryProgress(0);
                break;
            case 3:
                mPlayButton.setSelected(true);
                hidePlay();
                mLlReplay.setVisibility(GONE);
                // In fullscreen, the bottom container or the thin progress bar is shown depending
                // on whether the controls are currently showing. Outside fullscreen neither is
                // touched here.
                if (mControlWrapper.isFullScreen()) {
                    if (mIsShowBottomProgress) {
                        if (mControlWrapper.isShowing()) {
                            mBottomProgress.setVisibility(GONE);
                            mBottomContainer.setVisibility(VISIBLE);
                        } else {
                            mBottomContainer.setVisibility(GONE);
                            mBottomProgress.setVisibility(VISIBLE);
                        }
                    } else {
                        mBottomContainer.setVisibility(GONE);
                    }
                }
                // Undoes the GONE set by states -1, 1, 2 and 8.
                setVisibility(VISIBLE);

                // 开始刷新进度
                mControlWrapper.startProgress();
                break;
            // State 4 only clears the selected state, while 6 and 7 take it from the wrapper's
            // isPlaying.
            case 4:
                mPlayButton.setSelected(false);
                break;
            case 6:
            case 7:
                mPlayButton.setSelected(mControlWrapper.isPlaying());
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        switch (playerState) {
            // State 11 selects the fullscreen button and hides mLlView, 10 reverses both, and any
            // other state leaves them alone.
            case 10:
                mFullScreen.setSelected(false);
                mLlView.setVisibility(VISIBLE);
                break;
            case 11:
                mFullScreen.setSelected(true);
                mLlView.setVisibility(GONE);
                break;
        }
        //做兼容刘海屏全面屏的处理
        Activity activity = PlayerUtils.scanForActivity(getContext());
        // Padding clears the cutout only for the fixed orientations checked below. Landscape pads
        // the left edge, reverse landscape pads the right, and portrait removes the padding. Other
        // requested orientations keep the previous padding.
        if (activity != null && mControlWrapper.hasCutout()) {
            int orientation = activity.getRequestedOrientation();
            int cutoutHeight = mControlWrapper.getCutoutHeight();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                mBottomContainer.setPadding(0, 0, 0, 0);
                mBottomProgress.setPadding(0, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                mBottomContainer.setPadding(cutoutHeight, 0, 0, 0);
                mBottomProgress.setPadding(cutoutHeight, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                mBottomContainer.setPadding(0, 0, cutoutHeight, 0);
                mBottomProgress.setPadding(0, 0, cutoutHeight, 0);
            }
        }
    }

    @Override
    public void setProgress(int duration, int position) {
        // While the user drags the thumb, player updates are dropped so the thumb does not jump
        // under the finger. onStopTrackingTouch clears the flag.
        if (mIsDragging) {
            return;
        }
        // A duration of 0 or less disables the seek bar, as there is no length to map a drag onto;
        // the thin bar keeps its last value.
        if (mVideoProgress != null) {
            if (duration > 0) {
                mVideoProgress.setEnabled(true);
                // Maps playback position onto the seek bar's scale. For example, position 30000 ms
                // of duration 120000 ms with a max of 1000 gives 250. The same value goes to the
                // thin bottom bar, so both bars need the same max.
                int pos = (int) (position * 1.0 / duration * mVideoProgress.getMax());
                mVideoProgress.setProgress(pos);
                mBottomProgress.setProgress(pos);
            } else {
                mVideoProgress.setEnabled(false);
            }
            int percent = mControlWrapper.getBufferedPercentage();
            if (percent >= 95) {
                mVideoProgress.setSecondaryProgress(mVideoProgress.getMax());
                mBottomProgress.setSecondaryProgress(mBottomProgress.getMax());
            } else {
                // The buffered percentage is scaled by 10, so it matches the primary progress only
                // when the bar max is 1000. For example, 40 percent becomes 400. At 95 percent or
                // more, the bar is filled to its max instead.
                mVideoProgress.setSecondaryProgress(percent * 10);
                mBottomProgress.setSecondaryProgress(percent * 10);
            }
        }
        // The time labels are rewritten on every call, including when duration is 0.
        if (mTotalTime != null)
            mTotalTime.setText(PlayerUtils.stringForTime(duration));
        if (mCurrTime != null)
            mCurrTime.setText(PlayerUtils.stringForTime(position));
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking is treated as a hide and unlocking as a show, with no animation.
        onVisibilityChanged(!isLocked, null);
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by view id, so any view with one of these ids that has this listener
        // lands in the matching branch.
        int id = v.getId();
        if (id == R.id.fullscreen) {
            // When info.style is 2, the player never enters fullscreen. The button only flips its
            // selected state and hides or shows the side icons.
            if(info.style == 2){
                if(mFullScreen.isSelected()){
                    mFullScreen.setSelected(false);
                    showOtherIcon();
                } else {
                    mFullScreen.setSelected(true);
                    hideOtherIcon();
                }
            } else {
                toggleFullScreen();
                // hidePlay runs after the toggle and reads the fullscreen state from the wrapper
                // to decide what to hide.
                hidePlay();
                // The check runs after toggleFullScreen, so it sees the new state.
                if(mControlWrapper.isFullScreen()){
                    // Entering fullscreen starts with the bottom container hidden;
                    // onVisibilityChanged shows it again when the controls appear.
                    mBottomContainer.setVisibility(GONE);

                    hideOtherIcon();
                } else {
                    showOtherIcon();
                }
            }


        } else if (id == R.id.iv_play) {
            // Both play buttons act the same way: toggle playback, then hidePlay resets the views
            // and shows or hides playBtn from isPlaying.
            mControlWrapper.togglePlay();
            hidePlay();
        }else  if (id == R.id.play_btn) {
            mControlWrapper.togglePlay();
            hidePlay();
        }else if (id == R.id.ll_view) {
            // Outside fullscreen, tapping mLlView toggles play. In fullscreen the tap does nothing
            // here.
            if (!mControlWrapper.isFullScreen()) {
                mControlWrapper.togglePlay();
                hidePlay();
            }
        } else if(id == R.id.tv_praise){
            // Praise toggles on isPraise. A positive value cancels, and anything else praises.
            if(info.isPraise > 0){
                professorCancelPraise();
            } else {
                professorPraise();
            }
        } else if(id == R.id.tv_chat){

            // The item id goes into config.orderMap as onlineTypeData JSON before either branch
            // below uses config.
            config.postAttach();
            String eventId = config.eventId[0];
            config.orderMap.put("onlineTypeData", OnlineTypeData.builder()
                    .addPara("id", info.id).toJson());
            // loginHelper is the application's shared instance, so its UI config is set again
            // before use. Its callback then quits the login screen and opens this view's order
            // flow.
            loginHelper.setUnifyUiConfig(QuickLoginUiConfig.getDialogUiConfig(activity, ()->{
                loginHelper.quitActivity();
                orderProcessor.preShowOrder(config);
            }));
            // A logged-in user goes straight to the order description. Otherwise the one-pass
            // login runs, and its callback calls preShowOrder.
            if (DalvodorConfig.isLogin()) {
                orderProcessor.loadFirstDesc(config);
                // The event is recorded only on the logged-in path, with config's event pair.
                V3Utils.onEvent(getContext(), "预约买房顾问-视频页-已登录", "", config.getTCEventPair());
            } else {
                orderProcessor.doOnePass(config);
            }
        } else if(id == R.id.iv_img){
            // The presenter's name fills title, description and share title, while the poster and
            // cover URLs come from info.
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.title = info.professorName;
            shareInfo.description = info.professorName;
            shareInfo.url = info.generatePosterUrl;
            shareInfo.shareImage = info.shareCoverUrl;
            shareInfo.shareTitle = info.professorName;
            // The work id and current city code fill the mini-program page path.
            shareInfo.wxaPage = String.format("/page/packA/pages/bigv/video/video?id=%s&city_id=%s", info.id, DalvodorConfig.getCurrentCityCode());
            shareInfo.path = "https://share.example/";
            // The share sheet opens on activity, which only the third constructor sets.
            ShareUtils.showProfessorShare(activity, shareInfo);
        }
        // This is a separate if rather than part of the chain above. Because the ids differ, at
        // most one branch still runs per click.
        if (id == R.id.rl_view){
            // 大V主页
            ProfessorInfoActivity.go(getContext(), String.valueOf(info.professorId));
        }
        else if (id == R.id.iv_replay) {
            // Replays through the wrapper, then hidePlay resets the views and the play button.
            mControlWrapper.replay(true);
            hidePlay();
        }
    }

    /**
     * Hides only the right column; unlike showOtherIcon, it leaves the bottom container as it is.
     */
    public void hideOtherIcon(){
        mLlRight.setVisibility(GONE);
    }

    /**
     * Shows the right column and the bottom container, then refreshes playBtn.
     */
    public void showOtherIcon(){
        mLlRight.setVisibility(VISIBLE);
        mBottomContainer.setVisibility(VISIBLE);
        initPlayShow();
    }

    public void initPlayShow(){
        // playBtn is hidden during playback and shown otherwise.
        if (mControlWrapper.isPlaying()) {
            playBtn.setVisibility(GONE);
        } else {
            // The play button listener is replaced by a wrapped one each time playback is not
            // running. Clicks still reach onClick.
            playBtn.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
            playBtn.setVisibility(VISIBLE);
        }
    }

    public void hidePlay(){
        Log.i("isfullll",""+mControlWrapper.isFullScreen()+"boolean");
        // In fullscreen, mLlView is hidden; outside it, the bottom container is shown. Both paths
        // then refresh playBtn.
        if(mControlWrapper.isFullScreen()){
            mLlView.setVisibility(GONE);
            initPlayShow();
        } else {
            mBottomContainer.setVisibility(VISIBLE);
            initPlayShow();
        }
    }

    /**
     * 切换全屏播放
     */
    private void toggleFullScreen() {
        // The activity found from this view's context is the one the wrapper switches into or out
        // of fullscreen.
        Activity activity = PlayerUtils.scanForActivity(getContext());
        Toast.makeText(activity, "dsafdsfsa", Toast.LENGTH_LONG);
        mControlWrapper.toggleFullScreen(activity);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Progress refresh and auto-hide are paused during the drag, so the controller stays
        // visible and the player does not overwrite the thumb.
        mIsDragging = true;
        mControlWrapper.stopProgress();
        mControlWrapper.stopFadeOut();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = mControlWrapper.getDuration();
        // The product is taken in long because duration in ms times progress can pass the int
        // range. For example, 7200000 times 1000 is 7.2e9. With duration 120000 and progress 250
        // of 1000, the seek lands at 30000.
        long newPosition = (duration * seekBar.getProgress()) / mVideoProgress.getMax();
        mControlWrapper.seekTo((int) newPosition);
        mIsDragging = false;
        // Refresh and auto-hide resume only after the seek has been issued and the drag flag
        // cleared.
        mControlWrapper.startProgress();
        mControlWrapper.startFadeOut();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags rewrite the time label here. Programmatic progress changes already set
        // it in setProgress.
        if (!fromUser) {
            return;
        }

        long duration = mControlWrapper.getDuration();
        // Uses the same mapping as onStopTrackingTouch, so while dragging, the label shows the
        // time the seek will land on when the drag ends.
        long newPosition = (duration * progress) / mVideoProgress.getMax();
        if (mCurrTime != null)
            mCurrTime.setText(PlayerUtils.stringForTime((int) newPosition));
    }
    /**
     * Sends the cancel request with the work id as professorWorkId; the views change only in
     * onSuccess, after the server answers.
     */
    public void professorCancelPraise(){
        final Map<String,Object> map = new HashMap<>();
        map.put("professorWorkId",info.id);
        RequestUtils.professorCancelPraise(activity, map, new ServerBaseObserver<Integer>() {

            @Override
            public void onSuccess(Integer o) {
                // index stays -1 unless the third constructor gives it one. Only a non-negative
                // index posts the event that carries the item's position.
                if(index >  -1){
                    EventBus.getDefault().post(new ProfessorEvent(info.id,index));
                }
                // Local state is updated only after the server answers. The returned count
                // replaces sumPraiseNumber before the label is redrawn.
                info.isPraise = 0;
                info.sumPraiseNumber = o;
                initPraise();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // On failure the error message is shown and info is left unchanged, so the button
                // keeps its previous state.
                ToastUtils.showToast(getContext(),errorMsg);
            }
        });
    }

    /**
     * Mirror of professorCancelPraise using the praise request; success sets isPraise to 1 instead
     * of 0.
     */
    public void professorPraise(){
        final Map<String,Object> map = new HashMap<>();
        map.put("professorWorkId",info.id);
        RequestUtils.professorPraise(activity, map, new ServerBaseObserver<Integer>() {

            @Override
            public void onSuccess(Integer o) {
                if(index >  -1){
                    EventBus.getDefault().post(new ProfessorEvent(info.id,index));
                }
                // As on cancel, the praise flag and the server count are set before initPraise
                // redraws.
                info.isPraise = 1;
                info.sumPraiseNumber = o;
                initPraise();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // Same failure handling as the cancel request: a toast, with no change to info or
                // the views.
                ToastUtils.showToast(getContext(),errorMsg);
            }
        });
    }
}
