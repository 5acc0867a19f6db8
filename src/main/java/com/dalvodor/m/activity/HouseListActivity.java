/*
 * Hosts a HouseListFragment that runs a house search, passing it the search request and title read
 * from the launch intent. On a first start it creates the fragment with those arguments and pushes
 * it under its class name as tag. On recreation it looks up the existing fragment by that same tag
 * instead of making a new one. searchForHouse forwards a chosen label to whichever fragment
 * instance is current.
 */
package com.dalvodor.m.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalvodor.m.R;
import com.dalvodor.m.base.BaseActivity;
import com.dalvodor.m.fragment.HouseListFragment;
import com.dalvodor.m.model.HouseSearchLabelResponse;
import com.dalvodor.m.model.request.HouseSearchRequest;

public class HouseListActivity extends BaseActivity {

    private HouseListFragment mContentFragment;
    /**
     * Filled from the intent in initIntent, or replaced through setRequest. Only the value present
     * when the fragment is first created reaches its arguments.
     */
    HouseSearchRequest request;
    private String mTitle;

    @Override
    protected int getContentLayout() {
        return R.layout.base_content;
    }

    @Override
    protected void initWindowFeature() {
        super.initWindowFeature();
        setShowTitleBar(false);
        setImmersiveMode(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Null saved state means a fresh start. Otherwise the fragment was kept by the fragment
        // manager and only needs to be found again.
        if (savedInstanceState == null) {
            mContentFragment = new HouseListFragment();

            Bundle bundle = new Bundle();
            // Uses the same extra keys as the intent, so the fragment reads request and title
            // under the names this activity reads them.
            bundle.putSerializable(Intent.EXTRA_RETURN_RESULT, request);
            bundle.putString(Intent.EXTRA_TITLE, mTitle);
            mContentFragment.setArguments(bundle);

            // The tag is the fragment's class name, which the restore branch looks up. Changing
            // either one breaks the restore path.
            pushFragments(mContentFragment, false, false, mContentFragment.getClass().getName());
        } else {
            // Finds the kept fragment by the tag used when it was pushed. If none carries that
            // tag, mContentFragment is left null.
            mContentFragment = (HouseListFragment) getFragmentManager()
                    .findFragmentByTag(HouseListFragment.class.getName());
        }
    }

    public void searchForHouse(HouseSearchLabelResponse house) {
        // A null label is ignored rather than passed on to the fragment.
        if (house != null) {
            mContentFragment.searchForMain(house);
        }
    }


    public static Intent create(Context context, HouseSearchRequest request, String title) {
        Intent intent = new Intent(context, HouseListActivity.class);
        intent.putExtra(Intent.EXTRA_RETURN_RESULT, request);
        intent.putExtra(Intent.EXTRA_TITLE, title);
        return intent;
    }

    public static void go(Context context, HouseSearchRequest request) {
        Intent intent = new Intent(context, HouseListActivity.class);
        intent.putExtra(Intent.EXTRA_RETURN_RESULT, request);
        // go passes an explicit null title, so the fragment receives null under EXTRA_TITLE.
        // create passes the caller's title instead.
        intent.putExtra(Intent.EXTRA_TITLE, (String) null);
        context.startActivity(intent);
    }

    /**
     * A request set after the first onCreate is not copied into the fragment's arguments.
     */
    public void setRequest(HouseSearchRequest request) {
        this.request = request;
    }

    @Override
    protected void initIntent(Bundle bundle) {
        super.initIntent(bundle);
        // Both values come from the launch bundle, and they are copied into the fragment's
        // arguments on a fresh start.
        request = (HouseSearchRequest) bundle.getSerializable(Intent.EXTRA_RETURN_RESULT);
        mTitle = bundle.getString(Intent.EXTRA_TITLE);
    }
}
