/*
 * onCreate runs initIntent, when there is a bundle, and then initInitData, where subclasses set
 * overlay, showTitleBar or trimMode before any view exists. onCreateView builds the root layout,
 * inflates the content layout into the frame, then calls initHeaderView (only with a title bar),
 * initContentView and initBottomView; onViewCreated then calls initData. The visibility callbacks
 * combine onResume with the user-visible hint, so each time the page becomes visible there is one
 * dispatch. Views passed to setOnClickListener report to onClick through
 * DotOnclickListener.getDotOnclickListener.
 */
package com.dalvodor.m.base;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.FragmentActivity;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.view.TitleBar;
import com.tendcloud.dot.DotOnclickListener;

/**
 * Fragment counterpart of FirstActivity/BaseActivity: it builds its own title bar, content frame
 * and bottom bar and calls the same init hooks. initIntent gets the saved state, or else the
 * arguments. In trim mode the content layout alone is the view, without title or bottom bar.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected TitleBar mTitleBar;
    protected FrameLayout mContentView;
    protected FrameLayout mBottomBar;
    protected RelativeLayout mRootView;
    protected TextView mTitleLeftView;
    protected TextView mTitleTextView;

    /**
     * With overlay the content starts at the top and the title bar is drawn over it.
     */
    public boolean overlay = false;
    public boolean showTitleBar = true;
    /**
     * Only read in onCreateView, so it must be set before the view is created.
     */
    public boolean trimMode = false;
    /**
     * Per instance, so a recreated fragment reports a first visit again.
     */
    private boolean mFirstVisible = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins and is not merged with the arguments. A subclass that needs argument
        // values after recreation must write them into outState itself.
        Bundle b = savedInstanceState != null ? savedInstanceState : getArguments();
        if (b != null) {
            initIntent(b);
        }
        // Runs even when there is no bundle, so defaults can be set here.
        initInitData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // In trim mode the title bar, content frame and bottom bar stay null: setTitle does
        // nothing, and neither initHeaderView nor initBottomView runs. getContentLayout must
        // return a real layout here, since inflating id 0 throws.
        if (trimMode) {
            View v = inflater.inflate(getContentLayout(), container, false);
            initContentView(v);
            return v;
        }
        mRootView = new RelativeLayout(getActivity());
        // getBaseActivity casts the host, so this fragment must live in a BaseActivity.
        mTitleBar = new TitleBar(getBaseActivity());
        // The ids are needed by the ABOVE and BELOW rules in layoutContentView.
        mTitleBar.setId(R.id.titleBar);
        mContentView = new FrameLayout(getActivity());
        mBottomBar = new FrameLayout(getActivity());
        mBottomBar.setId(R.id.bottomBar);

        RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Uses the flag as set by initInitData.
        mTitleBar.setVisibility(showTitleBar ? View.VISIBLE : View.GONE);
        RelativeLayout.LayoutParams blp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        blp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Same order as FirstActivity: the title bar is added last, so it covers the content in
        // overlay mode.
        mRootView.addView(mBottomBar, blp);
        mRootView.addView(mContentView);
        mRootView.addView(mTitleBar, tlp);
        // Params are set after the views are added, because they refer to the title bar and bottom
        // bar ids.
        layoutContentView();

        int contentLayout = getContentLayout();
        // A layout of 0 inflates nothing, leaving the subclass to fill the frame in
        // initContentView.
        if (contentLayout > 0) {
            inflater.inflate(contentLayout, mContentView, true);
        }
        // Without a title bar the title views stay null, so later setTitle calls are ignored.
        if (showTitleBar) {
            initHeaderView();
        }
        initContentView(mContentView);
        initBottomView();
        return mRootView;
    }

    /**
     * initData runs once the view is returned, so subclasses that bind views in onCreateView after
     * super can use them there.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private void layoutContentView() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // An empty bottom bar has zero height, so the content reaches the bottom.
        lp.addRule(RelativeLayout.ABOVE, R.id.bottomBar);
        // For example, with overlay false and the title shown, the content sits below the title
        // bar. With overlay true, or with no title bar, it is pinned to the top.
        if (!overlay && showTitleBar) {
            lp.addRule(RelativeLayout.BELOW, R.id.titleBar);
        } else {
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        mContentView.setLayoutParams(lp);
    }

    public void setOverlay(boolean overlay) {
        this.overlay = overlay;
        // Before the view exists only the flag is stored and used when the view is built; in trim
        // mode there is no frame to re-lay.
        if (mContentView != null && !trimMode) {
            layoutContentView();
        }
    }

    public void setShowTitleBar(boolean showTitleBar) {
        this.showTitleBar = showTitleBar;
        // Before the view exists, or in trim mode, only the flag changes. Turning the bar on after
        // a view built without it shows an empty bar, because initHeaderView ran only if the flag
        // was true in onCreateView.
        if (mTitleBar != null) {
            mTitleBar.setVisibility(showTitleBar ? View.VISIBLE : View.GONE);
            layoutContentView();
        }
    }

    public void setTrimMode(boolean trimMode) {
        this.trimMode = trimMode;
    }

    protected abstract int getContentLayout();

    protected void initIntent(Bundle bundle) {
    }

    protected void initInitData() {
    }

    protected void initHeaderView() {
        // Inflated with no parent, so the XML root's layout params are dropped and TitleBar
        // decides the size.
        mTitleLeftView = (TextView) View.inflate(getActivity(), R.layout.common_title_left_tv, null);
        mTitleTextView = (TextView) View.inflate(getActivity(), R.layout.common_title_middle_tv, null);
        mTitleBar.setLeft(mTitleLeftView);
        mTitleBar.setMiddle(mTitleTextView);
        int padding = AppUtils.dp2px(getActivity(), 8);
        mTitleBar.setPadding(padding, 0, padding, 0);
        setOnClickListener(mTitleLeftView);
        // Uses getTitle(), which gives null by default; subclasses override it or call setTitle
        // later.
        setTitle(getTitle());
    }

    protected void initContentView(View contentView) {
    }

    protected void initBottomView() {
    }

    protected void initData() {
    }

    public CharSequence getTitle() {
        return null;
    }

    public void setTitle(CharSequence title) {
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
    }

    protected ImageView createRightIcon(int imageRes, boolean add) {
        ImageView iv = (ImageView) View.inflate(getActivity(), R.layout.common_title_right_iv, null);
        // Zero leaves the image unset, so the caller can set one later.
        if (imageRes > 0) {
            iv.setImageResource(imageRes);
        }
        // With add false the caller places the view itself; the click still reaches onClick.
        if (add) {
            mTitleBar.addRight(iv);
        }
        setOnClickListener(iv);
        return iv;
    }

    protected TextView createRightText(String text, boolean add) {
        TextView tv = (TextView) View.inflate(getActivity(), R.layout.common_title_right_tv, null);
        tv.setText(text);
        if (add) {
            mTitleBar.addRight(tv);
        }
        setOnClickListener(tv);
        return tv;
    }

    protected void setOnClickListener(View... views) {
        if (views != null) {
            for (View v : views) {
                if (v != null) {
                    // Clicks on each non-null view come back to this fragment's onClick.
                    v.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
                }
            }
        }
    }

    /**
     * Like BaseActivity, the left title view closes the screen. Overrides call super to keep it.
     */
    @Override
    public void onClick(View v) {
        if (v == mTitleLeftView) {
            // Finishes the whole host activity, not just this fragment.
            getActivity().finish();
        }
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public FragmentManager getSubFragmentManager() {
        return getChildFragmentManager();
    }

    public void hideLoadingDialog() {
        getBaseActivity().hideLoadingDialog();
    }

    public void startFragment(Class<? extends Fragment> clazz) {
        // Opened without a title bar, since the fragment builds its own.
        startActivity(FragmentActivity.create(getActivity(), clazz, false));
    }

    /**
     * Called each time the fragment becomes visible to the user: resumed while its visible hint
     * is set (pages of a pager get the hint from the adapter). onFirstUserVisible comes first, once.
     */
    protected void onUserVisible(boolean isFirstVisible) {
    }

    protected void onFirstUserVisible() {
    }

    private void dispatchUserVisible() {
        // Cleared before the callbacks run, so a dispatch started from inside one of them is not
        // reported as first again.
        boolean first = mFirstVisible;
        mFirstVisible = false;
        if (first) {
            onFirstUserVisible();
        }
        onUserVisible(first);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The hint defaults to true, so a plain fragment dispatches on every resume; a pager page
        // waits until its adapter sets the hint.
        if (getUserVisibleHint()) {
            dispatchUserVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint set while not resumed is picked up by onResume instead. For example, a pager page
        // created with the hint false dispatches nothing on resume, then dispatches with
        // first=true when it is swiped to.
        if (isVisibleToUser && isResumed()) {
            dispatchUserVisible();
        }
    }
}
