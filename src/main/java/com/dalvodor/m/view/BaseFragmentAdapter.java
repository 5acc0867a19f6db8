/*
 * PagerAdapter for framework Fragments. instantiateItem and destroyItem add or attach and detach
 * fragments on one shared transaction, and finishUpdate commits it and runs it at once.
 * setPrimaryItem moves menu visibility and the user-visible hint to the page being shown.
 * Detaching instead of removing keeps each fragment's instance and state in the FragmentManager,
 * so returning to a page reattaches it and its view is recreated.
 */
package com.dalvodor.m.view;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.dalvodor.m.base.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Pages of framework fragments for a ViewPager. Each page's fragment is added into the pager once,
 * then detached when it leaves the kept range and attached again when it comes back. The page
 * shown is the one marked visible to the user.
 */
public class BaseFragmentAdapter extends PagerAdapter {

    private final FragmentManager mFragmentManager;
    private final List<Fragment> mFragments = new ArrayList<>();
    /**
     * Collects every add, attach and detach from one pager update; null between updates.
     */
    private FragmentTransaction mCurTransaction;
    /**
     * The fragment currently shown; pages created later start hidden unless they are this one.
     */
    private Fragment mCurrentPrimaryItem;

    public BaseFragmentAdapter(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    public void setFragments(Fragment... fragments) {
        mFragments.clear();
        Collections.addAll(mFragments, fragments);
        // The pager is notified so it rereads the count. Fragments that were already added are not
        // removed from the FragmentManager here.
        notifyDataSetChanged();
    }

    public void addFragment(Fragment fragment) {
        mFragments.add(fragment);
        notifyDataSetChanged();
    }

    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Fragment fragment = getItem(position);
        // A fragment that is not a BaseFragment has no title.
        return fragment instanceof BaseFragment ? ((BaseFragment) fragment).getTitle() : null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        Fragment fragment = getItem(position);
        // A fragment detached earlier is reattached; any other fragment is added into the pager's
        // container, which is why the pager needs a view id.
        if (fragment.isDetached()) {
            mCurTransaction.attach(fragment);
        } else {
            mCurTransaction.add(container.getId(), fragment);
        }
        // Pages built off screen must not show their menu or count as visible to the user.
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // Detach tears down the view but leaves the fragment in the manager, so instantiateItem
        // can attach it again.
        mCurTransaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Only a change of page moves the flags: the old page is hidden, then the new one is
        // shown.
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            // Allowing state loss means a commit after the activity has saved its state does not
            // throw; those changes may then be missing after a restore.
            mCurTransaction.commitAllowingStateLoss();
            mCurTransaction = null;
            // Running the transaction now gives fragments their views before the pager calls
            // isViewFromObject.
            mFragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page's view is the fragment's root view, which exists only once the transaction has
        // run.
        return ((Fragment) object).getView() == view;
    }
}
