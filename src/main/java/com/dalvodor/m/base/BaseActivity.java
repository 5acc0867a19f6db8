/*
 * Base class for app activities. It fills FirstActivity's setup hooks with a white window and
 * status bar, and a title bar that has a back view and a title view. It also adds analytics page
 * tracking, forwards activity results to the share SDK, hides the soft keyboard on touch, and
 * provides a loading dialog and fragment navigation. The title views are only created in
 * initHeaderView, so setTitle does nothing until that hook has run. Subclasses override these
 * hooks and the click handler, and should call super to keep the back-button behavior.
 */
package com.dalvodor.m.base;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.dalvodor.m.R;
import com.dalvodor.m.activity.FragmentActivity;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.DialogUtils;
import com.dalvodor.m.utilities.KeyboardUtils;
import com.dalvodor.m.utilities.Utils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.UMShareAPI;

/**
 * Activity基类
 */
public abstract class BaseActivity extends FirstActivity implements View.OnClickListener {

    /**
     * Created in initHeaderView; a click on it finishes the activity through onClick.
     */
    protected TextView mTitleLeftView;
    protected TextView mTitleTextView;
    protected DialogFragment mLoadingDialog;

    @Override
    public void onClick(View v) {
        if (v == mTitleLeftView) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to UMShareAPI, so share and social login flows started here
        // receive their outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initWindowFeature() {
        super.initWindowFeature();
        this.setWindowBackground(android.R.color.white);
        setImmersiveMode(true);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initIntent(Bundle bundle) {
    }

    @Override
    protected void initContentView(View rootView) {

        // The color comes from getStatusBarColor, which is white unless a subclass overrides it.
        StatusBarCompat.setStatusBarColor(this, getStatusBarColor(), true);
        Utils.addPointCheck(this.getClass().getSimpleName(), this);
    }

    @Override
    protected void initHeaderView() {
        // Inflated without a parent and then handed to the title bar, which places it.
        mTitleLeftView = (TextView) View.inflate(this, R.layout.common_title_left_tv, null);
        mTitleTextView = (TextView) View.inflate(this, R.layout.common_title_middle_tv, null);
        this.mTitleBar.setLeft(mTitleLeftView);
        this.mTitleBar.setMiddle(mTitleTextView);

        // 8dp is converted to pixels for the current density; at density 2.0 this gives 16px of
        // left and right padding.
        int padding = AppUtils.dp2px(this, 8);
        this.mTitleBar.setPadding(padding, 0, padding, 0);
        if (!isOverlay()) {
            mTitleBar.setBackgroundColor(Color.TRANSPARENT);
        }
        // Registered so that back-view clicks reach onClick above, which closes the activity.
        setOnClickListener(mTitleLeftView);
    }

    @Deprecated
    protected ImageView createRightIcon(int imageRes) {
        ImageView iv = (ImageView) View.inflate(this, R.layout.common_title_right_iv, null);
        // An id of zero or less leaves the icon without an image, so a caller can set one later.
        if (imageRes > 0) {
            iv.setImageResource(imageRes);
        }
        return iv;
    }

    /**
     * With add false, the icon is returned but not placed, and the caller must add it; it is wired
     * for clicks either way.
     */
    protected ImageView createRightIcon(int imageRes, boolean add) {
        ImageView iv = createRightIcon(imageRes);
        if (add) {
            this.mTitleBar.addRight(iv);
        }
        setOnClickListener(iv);
        return iv;
    }

    @Deprecated
    protected TextView createRightText(String text) {
        TextView tv = (TextView) View.inflate(this, R.layout.common_title_right_tv, null);
        tv.setText(text);
        return tv;
    }

    protected TextView createRightText(String text, boolean add) {
        TextView tv = createRightText(text);
        if (add) {
            this.mTitleBar.addRight(tv);
        }
        setOnClickListener(tv);
        return tv;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Catches only touches that no child view consumed; dispatchTouchEvent below sees every
        // touch first.
        Utils.autoHideSoftKB(this, event);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        KeyboardUtils.autoHideSoftInput(this, event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The page start here and the page end in onPause are both keyed by the class name, so
        // each visible period is reported as one page view.
        TCAgent.onPageStart(this, getClass().getName());
        Log.w("TC", "onResume " + getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, getClass().getName());
        Log.w("TC", "onPause " + getClass().getName());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setTitle(CharSequence title) {
        // Before initHeaderView creates the title view, the title is silently dropped.
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        if (mTitleTextView != null) {
            mTitleTextView.setText(titleId);
        }
    }

    public void showLoadingDialog(String text) {
        // Any earlier dialog is dismissed first, so only one loading dialog shows at a time.
        hideLoadingDialog();
        mLoadingDialog = DialogUtils.showProgress(this,
                android.R.style.Widget_Holo_Light_ProgressBar_Large, text, null);
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            // The state-loss variant avoids an exception when this runs after the activity has
            // saved its state; the field keeps the old dialog.
            mLoadingDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * 启动一个FragmentActivity
     */
    public void startFragment(Class<? extends Fragment> clazz) {
        startActivity(FragmentActivity.create(this, clazz, false));
    }

    public void pushFragments(Fragment fragment, boolean shouldAnimate, boolean shouldAdd, String tag) {
        FragmentManager supportManager = getFragmentManager();
        FragmentTransaction transaction = supportManager.beginTransaction();
        // Replaces whatever fragment is in the R.id.content container.
        transaction.replace(R.id.content, fragment, tag);
        if (shouldAdd) {
            transaction.addToBackStack(null);
        } else {
            // Without shouldAdd, the whole back stack is popped, because a null name with the
            // inclusive flag pops everything. The new fragment then becomes the root and Back does
            // not return to earlier fragments.
            supportManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        transaction.commit();
    }

    /**
     * 设置是否支持浸入式
     */
    @Override
    public void setImmersiveMode(boolean enable) {
    }

    /**
     * Read by initContentView for the status bar; subclasses override it to change that color.
     */
    @Override
    protected int getStatusBarColor() {
        return Color.WHITE;
    }

    @Override
    protected void initBottomView() {

    }
}
