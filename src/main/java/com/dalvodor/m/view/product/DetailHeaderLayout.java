/*
 * Builds a header image carousel sized as a 4:3 box of the screen width. An outer pager holds one
 * fragment per picture category, a single fragment with all images, or images set straight on it,
 * depending on which setInfo variant runs. Radio groups act as category tabs: a tab check moves
 * the pager through onCheckedChanged, and a page change checks the radio child at the same index,
 * so tabs and pages line up by child index. Each image adapter opens the album activity on click
 * with the category list, the tapped category and the index inside it. onFinishInflate must run
 * before any setInfo variant, since those read the views it looks up.
 */
package com.dalvodor.m.view.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.HouseAlbumImageActivity;
import com.dalvodor.m.base.BaseFragment;
import com.dalvodor.m.graphics.RoundedColorDrawable;
import com.dalvodor.m.model.newproduct.HouseDetailNewResponse;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.view.AutoPlayView;
import com.dalvodor.m.view.BaseFragmentAdapter;
import com.dalvodor.m.view.ImagePagerAdapter;
import com.tendcloud.dot.DotGroupRadioOnCheckedChangeListener;
import com.tendcloud.dot.DotXOnPageChangeListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 详情页头部图片布局（按图片分类切换）
 */

public class DetailHeaderLayout extends FrameLayout implements RadioGroup.OnCheckedChangeListener {
    /**
     * Outer pager. Its pages are category fragments, one all-images fragment, or plain image
     * pages, depending on which setInfo variant ran last.
     */
    public ViewPager mViewPager2;
    /**
     * mTopView gets one tab per category from setInfo; rg is shown by setInfo1. Each is kept in
     * step with the pager by child index, not by id.
     */
    public RadioGroup mTopView, rg;
    public TextView mTvCount;
    public RadioButton rb1, rb2;

    public DetailHeaderLayout(Context context) {
        super(context);
    }

    public DetailHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailHeaderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DetailHeaderLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Height is three quarters of the screen width; for example, a 1080 px wide screen gives
        // an 810 px tall header.
        int width = AppUtils.getScreenWidth(getContext());
        int height = (int) (width * 3.f / 4);
        // Existing params from the parent are reused so their type and margins stay; only the
        // height is replaced.
        if (getLayoutParams() != null) {
            getLayoutParams().height = height;
            setLayoutParams(getLayoutParams());
        } else {
            setLayoutParams(new ViewGroup.LayoutParams(width, height));
        }
        mViewPager2 = (ViewPager) findViewById(R.id.view_pager2);
        mTopView = (RadioGroup) findViewById(R.id.top_view);
        mTvCount = (TextView) findViewById(R.id.tv_count);
        // Skipped in edit mode. Otherwise the count label gets a rounded background with a 12 dp
        // radius in 40% black.
        if (mTvCount != null && !isInEditMode()) {
            int dp = AppUtils.dp2px(getContext(), 12);
            RoundedColorDrawable colorDrawable = new RoundedColorDrawable(dp, AppUtils.getColor(getContext(), R.color.black_alpha_40));
            colorDrawable.applyTo(mTvCount);
        }

        rg = (RadioGroup) findViewById(R.id.rg);
        rb1 = (RadioButton) findViewById(R.id.rb1);
        rb2 = (RadioButton) findViewById(R.id.rb2);

        if (mTopView != null) {
            // This view is passed in as the listener, wrapped by
            // DotGroupRadioOnCheckedChangeListener. Padding is cleared so the tabs sit flush.
            mTopView.setOnCheckedChangeListener(DotGroupRadioOnCheckedChangeListener.getOnCheckChangeListener(this));
            mTopView.setPadding(0, 0, 0, 0);
        }

        if (mViewPager2 != null) {
            mViewPager2.addOnPageChangeListener(DotXOnPageChangeListener.getDotOnPageChangeListener(mViewPager2, new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Only a visible group is synced. The group needs a child for every page
                    // index, since getChildAt returns null past its last child.
                    if (mTopView != null && mTopView.getVisibility() == VISIBLE) {
                        // Checking fires onCheckedChanged, which asks the pager for the page it
                        // already shows, so the two listeners do not bounce back and forth.
                        mTopView.check(mTopView.getChildAt(position).getId());
                    }
                    if (rg != null && rg.getVisibility() == VISIBLE) {
                        rg.check(rg.getChildAt(position).getId());
                    }
                }
            }));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Looks up the index of the checked child and moves the pager there with animation. The
        // loop does not stop at the first match, so if two children share an id, the later index
        // wins.
        if (mViewPager2 != null) {
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getId() == checkedId) {
                    mViewPager2.setCurrentItem(i, true);
                }
            }
        }
    }

    /**
     * Rebuilds the category tabs. Each category gets one Tab fragment, whose arguments hold that
     * category and the whole list, and one inflated tab label. The response must be non-null. With
     * null or empty pics the tab group is left empty and the pager keeps its old adapter.
     */
    public void setInfo(HouseDetailNewResponse response) {
        List<HouseDetailNewResponse.PicsBean> pics = response.pics;
        mTopView.setVisibility(VISIBLE);
        rg.setVisibility(GONE);
        mTopView.removeAllViews();
        // The context must be an Activity; the adapter is given the framework fragment manager.
        Activity mActivity = (Activity) getContext();
        LayoutInflater inflater = mActivity.getLayoutInflater();
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(mActivity.getFragmentManager());
        if (pics != null && pics.size() > 0) {
            for (HouseDetailNewResponse.PicsBean type : pics) {
                Tab tab = new Tab();
                Bundle bundle = new Bundle();
                // Both Intent extra names serve only as bundle keys; Tab.initIntent reads the
                // values back under the same keys.
                bundle.putSerializable(Intent.EXTRA_UID, type);
                bundle.putSerializable(Intent.EXTRA_SUBJECT, (Serializable) pics);
                tab.setArguments(bundle);
                adapter.addFragment(tab);
                TextView tv = (TextView) inflater.inflate(R.layout.house_detail_header_rb, mTopView, false);
                tv.setText(type.type);
                // The label id is typeId, which onCheckedChanged uses to find the page index, so
                // each category needs its own typeId.
                tv.setId(type.typeId);
                mTopView.addView(tv);
            }
            // Checking the first tab runs onCheckedChanged while the old adapter is still set. The
            // explicit setCurrentItem(0) after the new adapter settles the pager on the first
            // page.
            mTopView.check(mTopView.getChildAt(0).getId());
            mViewPager2.setAdapter(adapter);
            mViewPager2.setCurrentItem(0, false);
        }
    }

    /**
     * Fragment that shows one category's images in a non-looping AutoPlayView. Its arguments come
     * from setInfo.
     */
    public static class Tab extends BaseFragment {
        AutoPlayView autoPlayView;
        HouseDetailNewResponse.PicsBean type;
        List<HouseDetailNewResponse.PicsBean> types;

        @Override
        protected void initInitData() {
            super.initInitData();
            setTrimMode(true);
        }

        @Override
        protected void initIntent(Bundle intent) {
            super.initIntent(intent);
            // Reads the category and the full list stored in setInfo under the same keys; both are
            // needed by ImageAdapter for album navigation.
            type = (HouseDetailNewResponse.PicsBean) intent.getSerializable(Intent.EXTRA_UID);
            types = (List<HouseDetailNewResponse.PicsBean>) intent.getSerializable(Intent.EXTRA_SUBJECT);
        }

        @Override
        protected int getContentLayout() {
            return R.layout.house_detail_header_pager_item;
        }

        @Override
        protected void initContentView(View v) {
            super.initContentView(v);
            autoPlayView = (AutoPlayView) v;
            autoPlayView.setLoop(false);
            ImageAdapter adapter = new ImageAdapter(type, types);
            autoPlayView.setAdapter(adapter);
            autoPlayView.getViewPager().setCurrentItem(0, false);
            if (autoPlayView.getIndicatorText() != null) {
                // Starts the counter on the first image; for example, eight images show "1/8".
                autoPlayView.getIndicatorText().setText("1/" + adapter.getCount());
            }
        }
    }

    /**
     * Same tab and fragment build as setInfo(HouseDetailNewResponse), but takes the category list
     * directly, so it needs no response object.
     */
    public void setInfo(List<HouseDetailNewResponse.PicsBean> pics) {
        mTopView.setVisibility(VISIBLE);
        rg.setVisibility(GONE);

        mTopView.removeAllViews();
        Activity mActivity = (Activity) getContext();
        LayoutInflater inflater = mActivity.getLayoutInflater();
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(mActivity.getFragmentManager());
        if (pics != null && pics.size() > 0) {
            for (HouseDetailNewResponse.PicsBean type : pics) {
                Tab tab = new Tab();
                Bundle bundle = new Bundle();
                bundle.putSerializable(Intent.EXTRA_UID, type);
                bundle.putSerializable(Intent.EXTRA_SUBJECT, (Serializable) pics);
                tab.setArguments(bundle);
                adapter.addFragment(tab);
                TextView tv = (TextView) inflater.inflate(R.layout.house_detail_header_rb, mTopView, false);
                tv.setText(type.type);
                tv.setId(type.typeId);
                mTopView.addView(tv);
            }
            mTopView.check(mTopView.getChildAt(0).getId());
            mViewPager2.setAdapter(adapter);
            mViewPager2.setCurrentItem(0, false);
        }
    }

    /**
     * Adapter over one category's images. A click opens the album at that category and the tapped
     * index.
     */
    static class ImageAdapter extends ImagePagerAdapter {
        HouseDetailNewResponse.PicsBean type;
        List<HouseDetailNewResponse.PicsBean> types;

        ImageAdapter(HouseDetailNewResponse.PicsBean type, List<HouseDetailNewResponse.PicsBean> types) {
            this.type = type;
            this.types = types;
            setDataList(type.getImages());
        }

        @Override
        public void onUpdateView(View view, int position) {
            super.onUpdateView(view, position);
            // The position is stored as the tag because onClick casts the tag back to int; a page
            // without the tag cannot be clicked safely.
            view.setTag(position);
        }

        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            // The album is opened before the base class handles the click.
            HouseAlbumImageActivity.forward(v.getContext(), types, type, position);
            super.onClick(v);
        }
    }


    /**
     * One-page variant. It hides the category tabs, shows rg, and puts every image of every
     * category, in category order, into a single Tab1 fragment. pics must be non-null here,
     * because the loop below reads it without a check.
     */
    public void setInfo1(HouseDetailNewResponse response) {
        if (mTopView != null) {
            mTopView.setVisibility(GONE);
        }
        if (rg != null) {
            rg.setVisibility(VISIBLE);
            rg.setOnCheckedChangeListener(DotGroupRadioOnCheckedChangeListener.getOnCheckChangeListener(this));
        }
        List<HouseDetailNewResponse.PicsBean> pics = response.pics;
        List<ImagePagerAdapter.IImage> mImages = new ArrayList();
        for (HouseDetailNewResponse.PicsBean type : pics) {
            mImages.addAll(type.getImages());
        }
        Activity mActivity = (Activity) getContext();
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(mActivity.getFragmentManager());
        Bundle bundle;
        {
            bundle = new Bundle();
            Tab1 tab = new Tab1();
            bundle = new Bundle();
            bundle.putSerializable(Intent.EXTRA_UID, (Serializable) mImages);
            bundle.putSerializable(Intent.EXTRA_SUBJECT, (Serializable) pics);
            tab.setArguments(bundle);
            adapter.addFragment(tab);
        }
        if (rg != null) {
            // Checks rg's first child so the radio state matches page 0. rg must already have at
            // least one child from its layout.
            rg.check(rg.getChildAt(0).getId());
        }
        if (mViewPager2 != null) {
            mViewPager2.setAdapter(adapter);
            mViewPager2.setCurrentItem(0, false);
        }
    }

    /**
     * Variant without fragments. Both radio groups are hidden, and an ImageAdapter1 over the
     * flattened images goes straight onto the outer pager. The count label shows the total; for
     * example, categories of 4, 5 and 2 images give "共11张". Null pics gives an empty adapter and a
     * hidden label.
     */
    public void setInfo1811(HouseDetailNewResponse response) {
        if (mTopView != null) {
            mTopView.setVisibility(GONE);
        }
        if (rg != null) {
            rg.setVisibility(GONE);
        }
        List<HouseDetailNewResponse.PicsBean> pics = response.pics;
        List<ImagePagerAdapter.IImage> mImages = new ArrayList();
        if (pics != null) {
            for (HouseDetailNewResponse.PicsBean type : pics) {
                mImages.addAll(type.getImages());
            }
        }
        ImageAdapter1 adapter = new ImageAdapter1(mImages, pics);
        mViewPager2.setAdapter(adapter);
        mTvCount.setVisibility(adapter.getCount() > 0 ? VISIBLE : GONE);
        mTvCount.setText(String.format("共%s张", adapter.getCount()));
        // The wrapped listener has empty bodies. Each call to this method adds one more listener
        // to the pager.
        mViewPager2.addOnPageChangeListener(DotXOnPageChangeListener.getDotOnPageChangeListener(mViewPager2, new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        }));
    }

    /**
     * Adapter over the images of all categories, flattened in order. A click maps the flat
     * position back to a category and a local index.
     */
    static class ImageAdapter1 extends ImagePagerAdapter {
        List<IImage> images;
        List<HouseDetailNewResponse.PicsBean> types;

        ImageAdapter1(List<IImage> images, List<HouseDetailNewResponse.PicsBean> types) {
            this.types = types;
            setDataList(images);
        }

        @Override
        public void onUpdateView(View view, int position) {
            super.onUpdateView(view, position);
            view.setTag(position);
        }

        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            // 根据全局位置找到所属分类及其在分类内的位置
            int count = 0;
            // Example: with counts 4, 5 and 2, position 6 fails the first category (0–3), so count
            // becomes 4. The second category covers 4–8, so it opens with local index 2. A
            // position at or past the total opens nothing. getPicCount must equal each category's
            // image count for this to match the flattened list.
            for (HouseDetailNewResponse.PicsBean type : types) {
                if (count <= position && position < count + type.getPicCount()) {
                    HouseAlbumImageActivity.forward(v.getContext(), types, type, position - count);
                    break;
                } else {
                    count += type.getPicCount();
                }
            }
            super.onClick(v);
        }
    }

    /**
     * Fragment used by setInfo1. It shows one AutoPlayView over all images and keeps the category
     * list so clicks can be mapped back.
     */
    public static class Tab1 extends BaseFragment {
        AutoPlayView autoPlayView;
        List<ImagePagerAdapter.IImage> images;
        List<HouseDetailNewResponse.PicsBean> types;

        @Override
        protected void initInitData() {
            super.initInitData();
            setTrimMode(true);
        }

        @Override
        protected void initIntent(Bundle intent) {
            super.initIntent(intent);
            // Keys match those written in setInfo1: the flattened images under EXTRA_UID and the
            // categories under EXTRA_SUBJECT.
            images = (List<ImagePagerAdapter.IImage>) intent.getSerializable(Intent.EXTRA_UID);
            types = (List<HouseDetailNewResponse.PicsBean>) intent.getSerializable(Intent.EXTRA_SUBJECT);
        }

        @Override
        protected int getContentLayout() {
            return R.layout.house_detail_header_pager_item;
        }

        @Override
        protected void initContentView(View v) {
            super.initContentView(v);
            autoPlayView = (AutoPlayView) v;
            autoPlayView.setLoop(false);
            ImageAdapter1 adapter = new ImageAdapter1(images, types);
            autoPlayView.setAdapter(adapter);
            autoPlayView.getViewPager().setCurrentItem(0, false);
            if (autoPlayView.getIndicatorText() != null) {
                // Starts the counter at the first of all images; for example, eleven images in
                // total show "1/11".
                autoPlayView.getIndicatorText().setText("1/" + adapter.getCount());
            }
        }
    }

}
