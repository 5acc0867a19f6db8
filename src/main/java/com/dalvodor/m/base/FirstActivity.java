/*
 * Base activity that builds its whole window in code instead of from a single layout file.
 * onCreate hands the saved state (or, failing that, the intent extras) to initIntent, then calls
 * initInitData and initWindowFeature. Unless skipCreate is set, initRootView then builds a
 * RelativeLayout holding a title bar, a content frame and a bottom bar, and inflates the
 * subclass's getContentLayout into the frame. The hooks for the header, content, bottom bar and
 * data run next, followed by the status-bar tint. The overlay and showTitleBar flags decide
 * whether content starts below the title bar or at the top; their setters re-apply those rules to
 * an already built frame.
 */
package com.dalvodor.m.base;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dalvodor.m.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.view.TitleBar;
import com.tendcloud.dot.DotOnclickListener;
import com.trello.rxlifecycle4.components.RxActivity;

abstract public class FirstActivity extends RxActivity implements View.OnClickListener {

    protected TitleBar mTitleBar;
    /**
     * Frame that receives the inflated getContentLayout; it always sits above the bottom bar and
     * either below the title bar or at the top of the root.
     */
    public FrameLayout mContentView;
    protected FrameLayout mBottomBar;

    protected SystemBarTintManager mTintManager;

    public static final String EXTRA_ID = "af.id";
    public static final String EXTRA_DATA = "af.data";
    public static final String EXTRA_TYPE = "af.type";

    public RelativeLayout mRootView;

    /**
     * use for subclass to inflate views
     */
    public LayoutInflater mLayoutInflater;
    /**
     * These four flags are read while the views are built, so set them in initIntent, initInitData
     * or initWindowFeature; once the root exists, use the setters so the layout is updated.
     */
    public boolean overlay = false;
    public boolean showTitleBar = true;
    public int windowBgColor = 0;
    public boolean skipCreate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before any hook runs, so a hook that calls setWindowBackground can still replace it
        // before initRootView paints the root.
        windowBgColor = AppUtils.getColor(this, android.R.color.transparent);

        Bundle b = getIntent().getExtras();
        // With no saved state, the intent extras are used, so initIntent sees one bundle either
        // way; if both are null, initIntent is skipped.
        if (savedInstanceState == null) {
            savedInstanceState = b;
        }
        if (savedInstanceState != null) {
            initIntent(savedInstanceState);
        }
        initInitData();

        initWindowFeature();

        // Returning here leaves mRootView, mTitleBar, mContentView and mTintManager null; the
        // setters check for null, and getStatusBarHeight then returns 0.
        if (skipCreate) {
            return;
        }

        initRootView();

        // The title bar already exists at this point and its visibility was taken from
        // showTitleBar, so this follows that flag.
        if (isShowTitleBar()) {
            initHeaderView();
        }

        initContentView(mContentView);
        initBottomView();

        initData();
        // The tint is only applied on KitKat and later; on older systems mTintManager stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            initStatusBar();
        }
    }

    protected void initWindowFeature() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public boolean isImmersiveMode() {
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        // OR-ing the bit into the flags leaves them unchanged only when that bit is already set.
        return (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | attr.flags) == attr.flags;
    }

    /**
     * enable or disable immersive mode
     * <p/>
     * note that this method should not be called after the content view has been set
     */
    public void setImmersiveMode(boolean mode) {
        // mRootView becomes non-null in initRootView, right before setContentView, so this only
        // succeeds from earlier hooks such as initWindowFeature.
        if (mRootView != null) {
            throw new IllegalStateException("Can't set immersive mode after the content view has been set, if you need immersive mode, please call it in initWindowFeature()");
        }
        setTranslucentStatus(mode);
    }

    /**
     * if this window content overlaps the whole content or just the content excluded title and bottom bar
     */
    public boolean isOverlay() {
        return overlay;
    }

    /**
     * container is normally laid out below titlebar, set overlay to true if you want the full fill layout.
     */
    public void setOverlay(boolean overlay) {

        // Relayout happens only on a real change; the new value is passed in directly because the
        // field is assigned afterwards.
        if (this.overlay != overlay) {
            if (mContentView != null) {
                setContentViewLayoutParams((RelativeLayout.LayoutParams) mContentView.getLayoutParams(),
                        overlay, isShowTitleBar());
            }
        }
        this.overlay = overlay;
    }

    public boolean isShowTitleBar() {
        // True whenever the flag is set, or when a title bar exists and is not GONE.
        return (showTitleBar == true) || (mTitleBar != null && mTitleBar.getVisibility() != View.GONE);
    }

    public void setShowTitleBar(boolean showTitleBar) {
        if (this.showTitleBar != showTitleBar) {
            this.showTitleBar = showTitleBar;
            if (mTitleBar != null) {
                mTitleBar.setVisibility(showTitleBar ? View.VISIBLE : View.GONE);
            }

            if (mContentView != null) {
                setContentViewLayoutParams((RelativeLayout.LayoutParams) mContentView.getLayoutParams(),
                        isOverlay(), isShowTitleBar());
            }
        }
    }

    public void setWindowBackground(int windowBackgroundResource) {
        // Ids of 0 or below are ignored. The root's background is set only once, in initRootView,
        // so a later call changes the field but not what is shown.
        if (windowBackgroundResource > 0) {
            windowBgColor = AppUtils.getColor(this, windowBackgroundResource);
        }
    }

    public void setSkipCreate(boolean skip) {
        skipCreate = skip;
    }

    protected void initHeaderView() {

    }

    protected void initBottomView() {

    }

    /**
     * Layout resource to inflate into mContentView; a value of 0 or less leaves the frame empty.
     */
    protected abstract int getContentLayout();

    protected void initContentView(View contentView) {

    }

    /**
     * A null array and null entries are skipped; every other view gets the listener that
     * DotOnclickListener.getDotOnclickListener builds from this activity.
     */
    protected void setOnClickListener(View... views) {

        if (views != null) {
            for (View v : views) {

                if (v != null) {
                    v.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
                }
            }
        }
    }


    protected void initData() {
    }

    protected void initInitData() {

    }

    protected void initIntent(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Stays 0 until initStatusBar has created the tint manager.
     */
    public int getStatusBarHeight() {
        if (mTintManager != null) {
            SystemBarTintManager.SystemBarConfig config = mTintManager.getConfig();
            return config.getStatusBarHeight();
        }
        return 0;
    }

    protected void initStatusBar() {

        mTintManager = new SystemBarTintManager(this);
        mTintManager.setStatusBarTintEnabled(true);
        mTintManager.setStatusBarTintColor(getStatusBarColor());

    }

    protected int getStatusBarColor() {
        return getResources().getColor(android.R.color.transparent);
    }

    /**
     * set the content view as the whole screen,including the windows area where status bar resides.
     */
    public void setTranslucentStatus(boolean on) {

        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Same bit test as isImmersiveMode: the flag counts as set only if OR-ing it in changes
        // nothing.
        boolean enable = (winParams.flags | bits) == winParams.flags;

        // Skips setAttributes when the window is already in the requested state.
        if (on == enable) {
            return;
        }
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // Writing the attributes back is what applies the changed flag to the window.
        win.setAttributes(winParams);
    }

    public void initRootView() {

        mLayoutInflater = LayoutInflater.from(this);
        mRootView = new RelativeLayout(this) {
        };

        // Makes the root pad itself for system windows such as a translucent status bar, so the
        // title bar is not drawn underneath it.
        mRootView.setFitsSystemWindows(true);
        mRootView.setBackgroundColor(windowBgColor);

        mTitleBar = new TitleBar(this);
        mTitleBar.setId(R.id.titleBar);
        mContentView = new FrameLayout(this);
        mBottomBar = new FrameLayout(this);
        mBottomBar.setId(R.id.bottomBar);

        // set titlebar initial layout params
        RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        tlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        mTitleBar.setLayoutParams(tlp);
        mTitleBar.setVisibility(showTitleBar ? View.VISIBLE : View.GONE);

        // set bottom bar initial layout params
        RelativeLayout.LayoutParams bup = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bup.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        bup.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        mBottomBar.setLayoutParams(bup);
        // Children are added as bottom bar, content, then title bar; later children draw on top,
        // so in overlay mode the title bar covers the top of the content.
        mRootView.addView(mBottomBar);

        // set the content view initial layout params
        RelativeLayout.LayoutParams vlp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        vlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        // ABOVE needs the bottom bar's id, which is assigned just before this; RelativeLayout
        // resolves the rule by id at layout time.
        vlp.addRule(RelativeLayout.ABOVE, mBottomBar.getId());
        setContentViewLayoutParams(vlp, isOverlay(), isShowTitleBar());

        mRootView.addView(mContentView);
        mRootView.addView(mTitleBar);

        // inflate content layout and add to container:
        int contentLayout = getContentLayout();
        if (contentLayout > 0) {
            // Inflates straight into the content frame (attach = true), so the layout's root takes
            // its params from the FrameLayout.
            mLayoutInflater.inflate(contentLayout, mContentView, true);
        }

        setContentView(mRootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setContentViewLayoutParams(RelativeLayout.LayoutParams lp, boolean overlay,
                                           boolean showTitle) {

        if (lp == null) {
            return;
        }

        // Example: overlay=false with the title shown puts the content BELOW the title bar and
        // clears ALIGN_PARENT_TOP; overlay=true, or a hidden title, clears BELOW and pins the
        // content to the top. Zeroing the opposite rule keeps the two rules from both being
        // active.
        if (!overlay && showTitle) {
            lp.getRules()[RelativeLayout.ALIGN_PARENT_TOP] = 0;
            lp.addRule(RelativeLayout.BELOW, mTitleBar.getId());
        } else {
            lp.getRules()[RelativeLayout.BELOW] = 0;
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        }
        // Setting the params again makes the content frame lay out with the changed rules.
        mContentView.setLayoutParams(lp);
    }

    protected void addView(View view, boolean fullScreenOverlap) {
        RelativeLayout.LayoutParams lp = null;
        // Full-screen views get their own MATCH_PARENT params; otherwise the view reuses the
        // content frame's params object and takes the same region.
        if (fullScreenOverlap) {
            lp = new RelativeLayout.LayoutParams((ViewGroup.LayoutParams.MATCH_PARENT),
                    (ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            lp = (RelativeLayout.LayoutParams) mContentView.getLayoutParams();
        }

        // A view that already has a parent is silently not added.
        if (view.getParent() == null) {
            mRootView.addView(view, lp);
        }
    }

    protected boolean removeView(View view) {
        // Returns false for a view with no parent; otherwise it is detached from whichever
        // ViewGroup holds it, not only from mRootView.
        if (view.getParent() == null) {
            return false;
        }
        ((ViewGroup) view.getParent()).removeView(view);
        return true;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
