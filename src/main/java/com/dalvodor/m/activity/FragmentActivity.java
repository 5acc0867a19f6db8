/*
 * Hosts any android.app.Fragment named by class in the Intent. create() stores the class name and
 * the title-bar flag. initInitData applies the flag before any view is built. initContentView then
 * instantiates the fragment with all the extras, these two keys included, and pushes it into the
 * content frame.
 */
package com.dalvodor.m.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalvodor.m.R;
import com.dalvodor.m.base.BaseActivity;

/**
 * Shows one fragment over the whole screen. The fragment gets the Intent's extras as its
 * arguments; it brings its own title bar, so this screen shows none unless create() asks for it.
 */
public class FragmentActivity extends BaseActivity {

    public static final String EXTRA_FRAGMENT = "af.fragment";
    public static final String EXTRA_SHOW_TITLE_BAR = "af.showTitleBar";

    private Fragment mFragment;

    public static Intent create(Context context, Class<? extends Fragment> clazz, boolean showTitleBar) {
        Intent intent = new Intent(context, FragmentActivity.class);
        intent.putExtra(EXTRA_FRAGMENT, clazz.getName());
        intent.putExtra(EXTRA_SHOW_TITLE_BAR, showTitleBar);
        return intent;
    }

    public Fragment getFragment() {
        return mFragment;
    }

    @Override
    protected void initInitData() {
        super.initInitData();
        // Defaults to no title bar when the extra is absent.
        setShowTitleBar(getIntent().getBooleanExtra(EXTRA_SHOW_TITLE_BAR, false));
    }

    @Override
    protected int getContentLayout() {
        // Zero means no layout is inflated; the content frame is left empty for the fragment.
        return 0;
    }

    @Override
    protected void initContentView(View contentView) {
        super.initContentView(contentView);
        // A fragment container needs a view id; this gives the content frame one.
        mContentView.setId(R.id.content);
        // Instantiation goes through the fragment's public no-argument constructor and throws if
        // the class cannot be created that way.
        mFragment = Fragment.instantiate(this, getIntent().getStringExtra(EXTRA_FRAGMENT),
                getIntent().getExtras());
        pushFragments(mFragment, false, false, null);
    }
}
