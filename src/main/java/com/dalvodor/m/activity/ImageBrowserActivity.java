/*
 * Images arrive in the Intent as one serializable ArrayList, so every IImage implementation must
 * be Serializable at runtime. initIntent reads the list and the start index. initContentView
 * creates the pager and adapter. initData binds the list and jumps to the index. Page changes keep
 * mCurrentIndex and the title in step.
 */
package com.dalvodor.m.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dalvodor.m.R;
import com.dalvodor.m.base.BaseActivity;
import com.dalvodor.m.view.ImagePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through a list of images, starting at a given position. The title shows the position,
 * e.g. "2/5", followed by the image's description when getImageDesc gives one.
 */
public class ImageBrowserActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private static final String EXTRA_IMAGES = "images";
    private static final String EXTRA_INDEX = "current.index";

    public ViewPager mViewPager;
    public ImagePagerAdapter mAdapter;
    public int mCurrentIndex;
    protected List<ImagePagerAdapter.IImage> mImages;

    public static void go(Context context, List<? extends ImagePagerAdapter.IImage> images, int index) {
        Intent intent = new Intent(context, ImageBrowserActivity.class);
        // Copied into an ArrayList because putExtra takes a Serializable and a plain List is not
        // one.
        intent.putExtra(EXTRA_IMAGES, new ArrayList<>(images));
        intent.putExtra(EXTRA_INDEX, index);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent(Bundle bundle) {
        super.initIntent(bundle);
        // An absent index reads as 0, the first image.
        mCurrentIndex = bundle.getInt(EXTRA_INDEX);
        // Unchecked cast: the stored list is trusted to hold IImage elements.
        mImages = (List<ImagePagerAdapter.IImage>) bundle.getSerializable(EXTRA_IMAGES);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.image_browser;
    }

    @Override
    protected void initContentView(View contentView) {
        super.initContentView(contentView);
        mViewPager = contentView.findViewById(R.id.view_pager);
        mAdapter = new ImagePagerAdapter();
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mAdapter.setDataList(mImages);
        mViewPager.setAdapter(mAdapter);
        // False jumps straight to the page with no scroll animation.
        mViewPager.setCurrentItem(mCurrentIndex, false);
        updateTitle();
    }

    /**
     * Call this after changing mImages in place so the pages and the "n/total" title are
     * recomputed.
     */
    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
        updateTitle();
    }

    protected String getImageDesc(int position) {
        return null;
    }

    private void updateTitle() {
        int position = mViewPager.getCurrentItem();
        // An empty list clears the title rather than showing "1/0".
        if (mAdapter.getCount() == 0) {
            setTitle(null);
            return;
        }
        String desc = getImageDesc(position);
        // Position is zero-based. For example, position 0 of 3 gives "1/3", and a description
        // "Kitchen" makes it "1/3 Kitchen".
        String index = (position + 1) + "/" + mAdapter.getCount();
        setTitle(TextUtils.isEmpty(desc) ? index : index + " " + desc);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        updateTitle();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
