/*
 * Filter header strip in which each child tab opens a dropdown PopupWindow holding the matching
 * FilterTabView, and the tab's checked state follows that popup. Tabs and filter views are kept in
 * parallel order, so child i of this layout pairs with mFilterTabViews index i, and the
 * position-based methods rely on that pairing. A tap on a tab goes through onClick to showPopup,
 * which wraps the filter view, builds or reuses mPopupWindow, dims the window or fades in a
 * translucent backdrop, and plays the enter animation. A second tap, or a tap on the backdrop
 * wrapper, runs hidePopup, and onDismiss then restores the tab state and window alpha. Dim mode
 * and backdrop colour are fixed when mPopupWindow is first built, and tabs are inflated only if a
 * tab layout is set before init(List). A separate right-side variant, showPopup1, builds
 * mPopupWindow1 from screen sizes.
 */
package com.dalvodor.m.view.filter;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Checkable;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvodor.m.R;
import com.dalvodor.m.event.PopEvent;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.view.PopupUtils;
import com.tendcloud.dot.DotOnclickListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 筛选头部
 */
public class SearchFilterTabHost extends FilterTabHost implements View.OnClickListener, PopupWindow.OnDismissListener {
    /**
     * Tag set on the RelativeLayout that wraps popup content; onClick treats a click on a view
     * carrying this tag as a request to close the popup.
     */
    private static final String TAG_PW_BG = "FilterTabView.PW.BG";
    private static final String TAG_TAB = "FilterTabView.Tab";
    private static final String TAG_TAB1 = "FilterTabView.Tab1";
    /**
     * Created once by initPopupWindow on the first showPopup and reused afterwards with new
     * content views.
     */
    private PopupWindow mPopupWindow;
    /**
     * The tab child last clicked; it decides which filter view showPopup shows and which tab
     * onDismiss and setTabChecked(boolean) update.
     */
    private View mSelectedTab;

    private int mAnimationStyle;
    private Animation enterAnimation;
    private Animation exitAnimation;
    /**
     * Built once by setAnimationStyle from the current mDimAlpha, so setDimAlpha has to come
     * before setAnimationStyle to change it.
     */
    private Animator bgEnterAnimator;
    private Animation bgExitAnimator;
    /**
     * Backdrop created only when the window is not dimmed; showPopup runs it forward and hidePopup
     * reverses it.
     */
    private TransitionDrawable bgTransitionDrawable;
    private View mContent;//弹出内容父布局赋值为全局，为了在关闭时也能执行退出动画
    /**
     * Wrapper around mContent, stored when a popup is shown; showAsDropDown passes it to
     * showAtLocation, so it must be assigned before that call.
     */
    private ViewGroup mContentWrapper;
    /**
     * Filter content views in tab order; index i here pairs with child i of this layout.
     */
    private List<FilterTabView> mFilterTabViews = new ArrayList<>();
    /**
     * 0 means no tab layout, and init(List) then inflates no tabs.
     */
    private int mTabLayoutRes;//tab布局
    /**
     * True dims the whole Activity window through setWindowAlpha; false makes the popup full
     * height with its own fading backdrop.
     */
    private boolean mDimWindow;
    private float mDimAlpha = 0.5f;//阴影透明度
    /**
     * y starts as getVerticalDividerHeight() in init; setPopupOffset overwrites both coordinates.
     */
    private Point mOffset = new Point(0, 0);//弹窗位置偏移

    public SearchFilterTabHost(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public SearchFilterTabHost(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchFilterTabHost(Context context) {
        this(context, null);
    }
    /**
     * Context from the constructor, used by showPopup1 for screen sizes.
     */
    private Context wcontext;
    private void init(Context context, AttributeSet attrs) {
        wcontext=context;
        if (attrs != null) {
            // Index 0 of the FilterTabHost styleable is read as the tab layout resource; when
            // absent, the current value is kept.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FilterTabHost);
            mTabLayoutRes = ta.getResourceId(0, mTabLayoutRes);
            ta.recycle();
        }
        mOffset.y = getVerticalDividerHeight();
    }

    @Override
    public void init(List<FilterTabView> tabViews) {
        // Filter views from any earlier call are dropped before the new list is recorded.
        if (!mFilterTabViews.isEmpty()) {
            mFilterTabViews.clear();
        }
        setNumColumns(tabViews.size());
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < tabViews.size(); i++) {
            FilterTabView tabView = tabViews.get(i);
            mFilterTabViews.add(tabView);
            // Tabs are inflated only when a tab layout was set, either through the XML attribute
            // or setTabLayout before this call; the filter view's tag is copied onto the tab.
            if (mTabLayoutRes > 0) {
                View view = layoutInflater.inflate(mTabLayoutRes, this, false);
                if (tabView.getTag() != null) {
                    view.setTag(tabView.getTag());
                }
                addChild(view, tabView.getTitle());
            }
        }
    }

    @Override
    public void addTab(FilterTabView tabView, View tab) {
        // Appends one tab and filter-view pair and then refreshes the column count so it equals
        // the new list size.
        mFilterTabViews.add(tabView);
        addChild(tab, tabView.getTitle());
        setNumColumns(mFilterTabViews.size());
    }

    @Override
    protected void addChild(View view, CharSequence title) {
        // Each tab added here gets this host as click handler, wrapped by DotOnclickListener, so
        // taps reach onClick.
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        setTabText(view, title);
        addView(view);
    }

    @Override
    protected void setTabText(View view, CharSequence title) {
        // Only TextView tabs can show a title; null and other view types are left unchanged.
        if (view != null && (view instanceof TextView)) {
            ((TextView) view).setText(title);
        }
    }

    int _talking_data_codeless_plugin_modified;
    @Override
    public void onClick(View v) {
        // A PopEvent goes to the default EventBus for every click routed here, including backdrop
        // clicks, before any popup change.
        Object tag = v.getTag();
        Log.i("dsfafdsa","dsfsadfsad");
        EventBus.getDefault().post(new PopEvent());
        // A direct child is a tab, so it is remembered and its popup toggled, since showPopup
        // hides a popup that is already showing; otherwise a click on the TAG_PW_BG wrapper around
        // the content closes the popup.
        if (indexOfChild(v) >= 0) {
            mSelectedTab = v;
            if (tag != null) {
                showPopup();
            } else {
                showPopup();
            }
        } else if (TAG_PW_BG.equals(tag)) {
            hidePopup();
        }
    }

    @Override
    public void setTabLayout(int resId) {
        mTabLayoutRes = resId;
    }

    @Override
    public void setAnimationStyle(int resId) {
        mAnimationStyle = resId;
        // With resId <= 0 nothing is loaded, and previously loaded animations stay in place.
        if (mAnimationStyle > 0) {
            TypedArray ta = getContext().obtainStyledAttributes(mAnimationStyle, new int[]{android.R.attr.windowEnterAnimation, android.R.attr.windowExitAnimation});
            if (ta.hasValue(0)) {
                // The fade fallback applies only when the attribute exists but does not resolve to
                // a resource id; a missing attribute leaves the animation unchanged.
                int enterResId = ta.getResourceId(0, android.R.anim.fade_in);
                enterAnimation = AnimationUtils.loadAnimation(getContext(), enterResId);
            }
            if (ta.hasValue(1)) {
                int exitResId = ta.getResourceId(1, android.R.anim.fade_out);
                exitAnimation = AnimationUtils.loadAnimation(getContext(), exitResId);
            }
            ta.recycle();
        }
        if (enterAnimation != null) {
            // Runs from opaque down to the dim level, e.g. mDimAlpha 0.5 gives 255 to 127, with
            // the enter animation's duration.
            bgEnterAnimator = ValueAnimator.ofInt(255, (int) (mDimAlpha * 255));
            bgEnterAnimator.setDuration(enterAnimation.getDuration());
        }
        if (exitAnimation != null) {
            bgExitAnimator = new AlphaAnimation(1f, 0f);
            bgExitAnimator.setDuration(exitAnimation.getDuration());
        }
    }

    @Override
    protected void setTabChecked(boolean checked) {
        // Affects only the last clicked tab, and only if it implements Checkable.
        if (mSelectedTab != null && (mSelectedTab instanceof Checkable)) {
            ((Checkable) mSelectedTab).setChecked(checked);
        }
    }

    /**
     * Checks or unchecks a tab without touching its title; the range is tested against
     * mFilterTabViews while the view comes from getChildAt, so out-of-range positions are ignored.
     */
    public  void initTabChecked(int position, boolean checked) {
        if (mFilterTabViews == null) {
            return;
        }
        if (position < 0 || position >= mFilterTabViews.size()) {
            return;
        }
        View tabView = getChildAt(position);

        if (tabView instanceof Checkable) {
            ((Checkable)tabView).setChecked(checked);
        }

    }


    /**
     * Sets the text of the tab at position through setTabText; out-of-range positions and
     * non-TextView tabs are ignored.
     */
    public void setTb(int position, String text) {
        if (mFilterTabViews == null) {
            return;
        }
        if (position < 0 || position >= mFilterTabViews.size()) {
            return;
        }
        View tabView = getChildAt(position);
        setTabText(tabView,text);

    }

    /**
     * Like initTabChecked, but first resets the tab text to the filter view's title when that view
     * is a SimpleFilterTabView with isReplaceTitle set.
     */
    @Override
    public void setTabChecked(int position, boolean checked) {
        if (mFilterTabViews == null) {
            return;
        }
        if (position < 0 || position >= mFilterTabViews.size()) {
            return;
        }
        View tabView = getChildAt(position);
        FilterTabView filterTabView = mFilterTabViews.get(position);
        if (filterTabView instanceof SimpleFilterTabView) {
            if (((SimpleFilterTabView) filterTabView).isReplaceTitle()) {
                setTabText(tabView, filterTabView.getTitle());
            }
        }
        if (tabView instanceof Checkable) {
            ((Checkable)tabView).setChecked(checked);
        }
    }

    @Override
    public void setTabChecked(FilterTabView filterTabView, boolean checked) {
        if (mFilterTabViews == null) {
            return;
        }
        // Matches by identity (==), updates only the first match, and does nothing for a view that
        // is not in the list.
        for (int i = 0; i < mFilterTabViews.size(); i++) {
            if (filterTabView == mFilterTabViews.get(i)) {
                setTabChecked(i, checked);
                break;
            }
        }
    }

    @Override
    protected void setWindowAlpha(float alpha) {
        // Acts only when window dimming is on and the context is an Activity; alpha 1.0 restores
        // full opacity.
        if (!mDimWindow || !(getContext() instanceof Activity)) {
            return;
        }
        Window window = ((Activity) getContext()).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        // lp.alpha sets the opacity of the whole Activity window, and FLAG_DIM_BEHIND is added
        // alongside it.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(lp);

    }
    /**
     * Same window change as setWindowAlpha but without the mDimWindow check, so it applies
     * whenever the context is an Activity.
     */
    protected void setWindowAlpha1(float alpha) {
        if ((getContext() instanceof Activity)) {
            Window window = ((Activity) getContext()).getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = alpha;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(lp);
        }
    }
    @Override
    public void setDimWindow(boolean dimWindow) {
        mDimWindow = dimWindow;
    }

    @Override
    public void setDimAlpha(float alpha) {
        mDimAlpha = alpha;
    }

    @Override
    public void setPopupOffset(int xOffset, int yOffset) {
        mOffset.x = xOffset;
        mOffset.y = yOffset;
    }

    @Override
    public void onDismiss() {
        // Copies the filter view's isSelected() onto the clicked tab, so closing the popup leaves
        // the tab checked only while its filter view is selected.
        for (int i = 0; i < getChildCount(); i++) {
            if (mSelectedTab == getChildAt(i)) {
                setTabChecked(mFilterTabViews.get(i).isSelected());
                break;
            }
        }
        // Both resets run, so the window returns to alpha 1.0 whichever method dimmed it.
        setWindowAlpha(1.0f);
        setWindowAlpha1(1.0f);
    }

    @Override
    protected void initPopupWindow(View contentView) {
        // Full-width, wrap-content popup that takes focus and closes on outside touch; the
        // soft-input settings let a keyboard opened from the content resize it.
        mPopupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOnDismissListener(this);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // In dimmed mode the Activity window is darkened, so the popup gets an empty bitmap
        // background; otherwise the popup fills the height and its background fades from
        // transparent to black.
        if (mDimWindow) {
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        } else {
            // Alpha goes in the top byte: mDimAlpha 0.5 gives 127 << 24 = 0x7F000000, black at
            // about half opacity.
            int argb = (int) (mDimAlpha * 255) << 24;
            bgTransitionDrawable = new TransitionDrawable(new Drawable[]{new ColorDrawable(Color.TRANSPARENT), new ColorDrawable(argb)});
            mPopupWindow.setBackgroundDrawable(bgTransitionDrawable);
            mPopupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        }
    }



    /**
     * Toggles the popup for mSelectedTab, showing its filter view when hidden and hiding it when
     * already showing.
     */
    private void showPopup() {
        if (mFilterTabViews.isEmpty()) {
            return;
        }

        // Falls back to the first filter view when no tab was clicked yet or the clicked view is
        // no longer a child.
        int selectIndex = 0;
        if (mSelectedTab != null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (mSelectedTab == getChildAt(i)) {
                    selectIndex = i;
                    break;
                }
            }
        }
        View source = mFilterTabViews.get(selectIndex);
        // A filter view without a background is made white, so the translucent backdrop does not
        // show through the content.
        if (source.getBackground() == null) {
            source.setBackgroundColor(Color.WHITE);
        }
        // A filter view that already has a parent keeps it; otherwise it is wrapped once in a
        // RelativeLayout tagged TAG_PW_BG whose clicks come back to onClick and close the popup.
        ViewGroup contentWrapper = (ViewGroup) source.getParent();
        if (contentWrapper == null) {
            contentWrapper = new RelativeLayout(getContext());
            contentWrapper.addView(source, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            contentWrapper.setTag(TAG_PW_BG);
            contentWrapper.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        }
        // The window is built only on the first show; later shows only swap the content view.
        if (mPopupWindow == null) {
            initPopupWindow(contentWrapper);
        } else {
            mPopupWindow.setContentView(contentWrapper);
        }
        if (mPopupWindow.isShowing()) {
            hidePopup();
        } else {
            // Check state, content references and dim are set before showing; mContent is what
            // hidePopup animates out.
            initTabChecked(selectIndex,true);
            mContent = source;
            mContentWrapper = contentWrapper;
            setWindowAlpha(mDimAlpha);
            mPopupWindow.update();
            // On API 24+ the height is set to the space between the tab's bottom and the bottom of
            // the visible window frame, e.g. a frame 1920 high with the tab bottom at 300 gives
            // 1620; the tab's context must be an Activity or the cast fails.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //让高度不受限制
                Rect visibleFrame = new Rect();//mSelectedTab 到屏幕顶部的可见区域矩形
                mSelectedTab.getGlobalVisibleRect(visibleFrame);
                Activity window = (Activity) mSelectedTab.getContext();
                Rect outFrame = new Rect();//window内容区域大小
                window.getWindow().getDecorView().getWindowVisibleDisplayFrame(outFrame);
                int heightNeeded = outFrame.height() - visibleFrame.bottom;
                mPopupWindow.setHeight(heightNeeded);
                mPopupWindow.showAsDropDown(mSelectedTab, mOffset.x, mOffset.y);

            }
            else {
                // Before API 24, positioning goes through PopupUtils.showAsDropDown with the same
                // offsets.
                PopupUtils.showAsDropDown(mPopupWindow, mSelectedTab,  mOffset.x, mOffset.y);
            }


            // The enter animation plays on the filter view, and the backdrop fade uses
            // getShowDuration so both finish together.
            if (enterAnimation != null) {
                source.startAnimation(enterAnimation);
            }
            if (bgTransitionDrawable != null) {
                bgTransitionDrawable.startTransition((int) getShowDuration());
            }

        }
    }

    /**
     * Variant that shows the selected filter view in a new mPopupWindow1 placed at the right,
     * sized from the screen and styled with AnimationRightFade.
     */
    private void showPopup1() {
        if (mFilterTabViews.isEmpty()) {
            return;
        }

        int selectIndex = 0;
        if (mSelectedTab != null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (mSelectedTab == getChildAt(i)) {
                    selectIndex = i;
                    break;
                }
            }
        }
        View source = mFilterTabViews.get(selectIndex);
        if (source.getBackground() == null) {
            source.setBackgroundColor(Color.WHITE);
        }
        ViewGroup contentWrapper = (ViewGroup) source.getParent();
        if (contentWrapper == null) {
            contentWrapper = new RelativeLayout(getContext());
            contentWrapper.addView(source, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            contentWrapper.setTag(TAG_PW_BG);

            contentWrapper.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        }
        // Each call creates a new window and replaces the previous mPopupWindow1 reference.
        mPopupWindow1 = new PopupWindow(contentWrapper, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,true);
        mPopupWindow1.setOnDismissListener(this);
        mPopupWindow1.setAnimationStyle(R.style.AnimationRightFade);

        mPopupWindow1.setFocusable(true);
        mPopupWindow1.setOutsideTouchable(true);
        // The backdrop setup matches initPopupWindow; the explicit screen height set just after
        // replaces its MATCH_PARENT height.
        if (mDimWindow) {
            mPopupWindow1.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        } else {
            int argb = (int) (mDimAlpha * 255) << 24;
            bgTransitionDrawable = new TransitionDrawable(new Drawable[]{new ColorDrawable(Color.TRANSPARENT), new ColorDrawable(argb)});
            mPopupWindow1.setBackgroundDrawable(bgTransitionDrawable);
            mPopupWindow1.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }
        mPopupWindow1.setHeight(ScreenUtil.getScreenHeight(wcontext));
        // Width is three quarters of the screen width, e.g. 1080 gives 810.
        mPopupWindow1.setWidth((int) (ScreenUtil.getScreenWidth(wcontext) * 0.75));
        // With clipping disabled, the window may extend beyond the screen bounds.
        mPopupWindow1.setClippingEnabled(false);
        if (getVirtualBarHeight(getContext()) > 0) {//需判断虚拟按键是否打开，如果打开则设置Adjust_resize,键盘起来后不会再挡住输入框
            mPopupWindow1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        if (mPopupWindow1.isShowing()) {
            hidePopup1();
        } else {
            mContent = source;
            mContentWrapper = contentWrapper;
            // setWindowAlpha1 dims whatever mDimWindow says; this class's showAsDropDown needs
            // mContentWrapper, assigned just above.
            setWindowAlpha1(mDimAlpha);
            mPopupWindow1.update();
            showAsDropDown(mPopupWindow1,mContent,mOffset.x, mOffset.y);

            if (enterAnimation != null) {
                source.startAnimation(enterAnimation);
            }
            if (bgTransitionDrawable != null) {
                bgTransitionDrawable.startTransition((int) getShowDuration());
            }
        }
    }
    /**
     * Physical display height: getRealMetrics on API 17+, getMetrics on older versions.
     */
    public static int getRealHeight(Context context) {
        int screenHeight = 0;

        Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        DisplayMetrics dm = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(dm);
        } else {
            display.getMetrics(dm);
        }
        screenHeight = dm.heightPixels;

        return screenHeight;
    }
    /**
     * Navigation bar estimate as the real display height minus the app-usable height, e.g. 1920 -
     * 1794 = 126; getRealMetrics is called by reflection, and any exception is printed and leaves
     * 0.
     */
    public static int getVirtualBarHeight(Context context) {
        int vh = 0;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            vh = dm.heightPixels - display.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vh;
    }

    /**
     * Places popWindow at the right edge of mContentWrapper's window; the position comes only from
     * Gravity.RIGHT and heightRatio, which lifts it by the status bar height when a navigation bar
     * is detected, and every branch ends in the same showAtLocation call.
     */
    public void showAsDropDown(PopupWindow popWindow, View parent, int xoff, int yoff) {
        int[] location = new int[2];

        int heightRatio = getVirtualBarHeight(getContext())>0 ? -getStateBar3() : 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0支持
            parent.getLocationInWindow(location);

            if (parent.getContext() instanceof Activity) {
                Activity activity = (Activity) parent.getContext();
                View decorView = activity.getWindow().getDecorView();

                int height = popWindow.getHeight();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && height < 0) {
                    AppUtils.getScreenHeight(parent.getContext());
                }

                popWindow.showAtLocation(mContentWrapper,Gravity.RIGHT ,0, heightRatio);
            } else {

                popWindow.showAtLocation(mContentWrapper,Gravity.RIGHT ,0, heightRatio);
            }

        } else {
            popWindow.showAtLocation(mContentWrapper,Gravity.RIGHT , 0, heightRatio);
        }

    }




    /**
     * Status bar height in pixels from the platform's status_bar_height dimen, or 0 when that
     * resource is not found.
     */
    private int getStateBar3() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }



    /**
     * Side popup built by showPopup1; PopupWindow1AnimationListener dismisses it.
     */
    PopupWindow mPopupWindow1;
    /**
     * Uses the enter animation's duration, or on API 24+ the popup enter transition's when that is
     * 0 or absent; 0 if neither exists, and hidePopup reuses the value for the reverse fade.
     */
    private long getShowDuration() {
        long duration = 0;
        if (enterAnimation != null) {
            duration = enterAnimation.getDuration();
        }
        if (duration <= 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (mPopupWindow != null && mPopupWindow.getEnterTransition() != null) {
                duration = mPopupWindow.getEnterTransition().getDuration();
            }
        }
        return duration;

    }

    @Override
    public void hidePopup() {
        // With an exit animation, the backdrop fades back and the content animates out, and the
        // popup is dismissed only in onAnimationEnd so the exit stays visible before the window
        // closes.
        if (exitAnimation != null) {
            if (bgTransitionDrawable != null) {
                bgTransitionDrawable.reverseTransition((int) getShowDuration());
            }
            if (mContent != null) {
                mContent.startAnimation(exitAnimation);
                exitAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (mPopupWindow != null) {
                            mPopupWindow.dismiss();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        } else if (mPopupWindow != null) {
            // Without an exit animation the popup closes at once, and onDismiss then restores the
            // tab and window.
            mPopupWindow.dismiss();
        }

    }

    public void hidePopup1() {
        hidePopup();
    }

    @Override
    public void setSelectTabText(CharSequence text) {
        // Only the last clicked tab is renamed; before any click this does nothing.
        if (mSelectedTab != null) {
            setTabText(mSelectedTab, text);
        }
    }

    @Override
    public void clearChoice(int index) {
        // Out-of-range indexes are ignored.
        if (index >= 0 && index < mFilterTabViews.size()) {
            FilterTabView contentView = mFilterTabViews.get(index);
            contentView.clearChoice();
        }
    }

    @Override
    public void clearChoice(FilterTabView filterTabView) {
        if (mFilterTabViews == null) {
            return;
        }
        for (int i = 0; i < mFilterTabViews.size(); i++) {
            if (filterTabView == mFilterTabViews.get(i)) {
                clearChoice(i);
                break;
            }
        }
    }

    @Override
    public void clearAllChoice() {
        // Clears every recorded filter view; the size is read once at loop start.
        for (int i = 0, size = mFilterTabViews.size(); i < size; i++) {
            mFilterTabViews.get(i).clearChoice();
        }
    }
}
