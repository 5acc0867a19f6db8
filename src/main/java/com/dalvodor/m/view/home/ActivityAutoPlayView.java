/*
 * Shows a home-page banner carousel that cycles banner images every 3 seconds and opens each
 * banner's target when it is tapped. init creates an empty adapter, sets the interval and starts
 * playback. setActivityList later swaps in a fresh AutoPlayAdapter2 holding the banners. That
 * adapter reports an effectively endless page count so paging can wrap, and it maps each page back
 * to a real banner with a modulo. The outer getCount and updateIndicatorItem use the stored banner
 * list so that indicator positions match real banners.
 */
package com.dalvodor.m.view.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalvodor.m.R;
import com.dalvodor.m.adapter.AfPagerAdapter;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.model.HomeInfoResponse;
import com.dalvodor.m.utilities.AdJumper;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.AutoPlayView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.tendcloud.dot.DotOnclickListener;
import com.tendcloud.dot.DotXOnPageChangeListener;

import java.util.List;

public class ActivityAutoPlayView extends AutoPlayView implements ViewPager.OnPageChangeListener {
    private Context mContext;
    private LinearLayout mAutoPlayIndicatorLayout;
    private List<HomeInfoResponse.TopBannerBean> mActivityList;

    public ActivityAutoPlayView(Context context) {
        super(context);
    }

    public ActivityAutoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActivityAutoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ActivityAutoPlayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private TextView mTagTv;
    private TextView mSubNameTv;
    private TextView mNameTv;
    private TextView mIntroTv;
    private View mIndicatorView;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Caches the context and looks up the three text views once the layout's children exist,
        // since findViewById cannot find them before inflation finishes.
        mContext = getContext();
        mSubNameTv = (TextView) findViewById(R.id.tv_sub_name);
        mNameTv = (TextView) findViewById(R.id.tv_name);
        mIntroTv = (TextView) findViewById(R.id.tv_intro);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        }
    }

    private TextView mAutoPlayIndicator;
    private AutoPlayAdapter2 mAutoPlayAdapter;

    /**
     * Call this once after inflation. The adapter it installs has no data, so nothing shows until
     * setActivityList supplies banners.
     */
    public void init() {
        mAutoPlayAdapter = new AutoPlayAdapter2(getContext());
        setAdapter(mAutoPlayAdapter);
        setInterval(3000L);

        //用 DotXOnPageChangeListener 包装翻页监听
        ViewPager vp = getViewPager();
        // Registers this view as a page listener wrapped by the TalkingData helper, so page
        // changes pass through that helper before reaching the empty callbacks below.
        vp.addOnPageChangeListener(DotXOnPageChangeListener.getDotOnPageChangeListener(vp, this));
        start();
    }

    /**
     * tagList must be non-null because its size is read. Playback is stopped first so no tick runs
     * against the old adapter while it is being replaced.
     */
    public void setActivityList(List<HomeInfoResponse.TopBannerBean> tagList) {
        stop();
        mAutoPlayAdapter = new AutoPlayAdapter2(getContext());
        mActivityList = tagList;
        mAutoPlayAdapter.setDataList(mActivityList);
        setAdapter(mAutoPlayAdapter);
        // Auto-play and the restart below happen only for two or more banners, so a single banner
        // stays still.
        setAutoStart(mAutoPlayAdapter.getRealCount() > 1);
        setVscroll(tagList.size());
        if (mAutoPlayAdapter.getRealCount() > 1) {
            start();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Adapter positions run up to Integer.MAX_VALUE, so both positions are folded onto the real
     * banner count before the indicator is updated. For example, with 3 banners, page 7 maps to
     * indicator 1. The list must be non-empty, because with a count of 0 the modulo divides by
     * zero.
     */
    @Override
    protected void updateIndicatorItem(int newPosition, int oldPosition) {
        super.updateIndicatorItem(newPosition % getCount(), oldPosition % getCount());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private class AutoPlayAdapter extends AutoPlayView.LoopPagerAdapter<HomeInfoResponse.TopBannerBean>
            implements View.OnClickListener {
        int _talking_data_codeless_plugin_modified;
        private static final int BAR_TYPE_ACTIVITY = 2;//活动
        private static final int BAR_TYPE_HOUSE = 4;//房源
        private static final int BAR_TYPE_LINK = 1;//链接
        DisplayImageOptions options;


        public AutoPlayAdapter(Context context) {
            super();
            options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .displayer(new RoundedBitmapDisplayer(AppUtils.dp2px(context, 4)))
                    .build();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

            }
        }

        RoundViewProvider provider;

        @Override
        public void onUpdateView(View view, int realPosition) {
            final ImageView iv = (ImageView) view;
            iv.setBackground(null);
            HomeInfoResponse.TopBannerBean item = getItem(realPosition);
            iv.setTag(item);
            iv.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ImageLoader.getInstance().displayImage(item.image, iv);
            } else {
                ImageLoader.getInstance().displayImage(item.image, iv, options);
            }
        }

        @Override
        public void onClick(View view) {
            HomeInfoResponse.TopBannerBean item = (HomeInfoResponse.TopBannerBean) view.getTag();
            if (item != null) {
                Intent intent = jump(ActivityAutoPlayView.this.getContext(), item);
                if (intent != null) {
                    ActivityAutoPlayView.this.getContext().startActivity(intent);
                }
            }
        }

        @Override
        public int getLayout() {
            return R.layout.common_pager_item_image;
        }
    }

    /**
     * Serves the banners with endless paging. It shows each banner image in an ImageView, tags the
     * view with its banner and handles taps on that view.
     */
    private class AutoPlayAdapter2 extends AfPagerAdapter<HomeInfoResponse.TopBannerBean>
            implements View.OnClickListener {
        int _talking_data_codeless_plugin_modified;
        private static final int BAR_TYPE_ACTIVITY = 2;//活动
        private static final int BAR_TYPE_HOUSE = 4;//房源
        private static final int BAR_TYPE_LINK = 1;//链接

        /**
         * Caches images in memory and on disk, applies EXIF orientation and decodes as RGB_565 to
         * halve bitmap memory compared with ARGB_8888.
         */
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();


        public AutoPlayAdapter2(Context context) {
            super();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

            }
        }

        RoundViewProvider provider;

        /**
         * Returns Integer.MAX_VALUE whenever there is at least one banner, so the pager can keep
         * swiping forward. With no data it returns 0, so no pages exist.
         */
        @Override
        public int getCount() {
            if (super.getCount() == 0) {
                return 0;
            }
            return Integer.MAX_VALUE;
        }

        /**
         * The actual number of banners, used for auto-start decisions and for the modulo in
         * onUpdateView.
         */
        public int getRealCount() {
            return super.getCount();
        }

        @Override
        public void onUpdateView(View view, int realPosition) {
            // Maps the endless page index to a banner. For example, with 5 banners, page 12 shows
            // banner 2.
            realPosition = realPosition % getRealCount();
            final ImageView iv = (ImageView) view;
            iv.setBackground(null);
            HomeInfoResponse.TopBannerBean item = getItem(realPosition);
            // The banner is stored on the view so that the shared onClick can recover it without
            // tracking positions.
            iv.setTag(item);
            iv.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On Android M and above the image is loaded through an ImageViewAware with actual
                // view size checking turned off. Older versions pass the ImageView directly. Both
                // paths use the same options.
                ImageViewAware ia = new ImageViewAware(iv, false);
                ImageLoader.getInstance().displayImage(item.image, ia, options);
            } else {
                ImageLoader.getInstance().displayImage(item.image, iv, options);
            }
        }

        @Override
        public void onClick(View view) {
            // Ignores taps on views without a banner tag. An Intent is started only when AdJumper
            // returns one. The analytics event is recorded whenever a tagged banner is tapped,
            // even if no Intent results, with the name built as "<current city>_<banner title>".
            HomeInfoResponse.TopBannerBean item = (HomeInfoResponse.TopBannerBean) view.getTag();
            if (item != null) {
                Intent intent = jump(ActivityAutoPlayView.this.getContext(), item);
                if (intent != null) {
                    ActivityAutoPlayView.this.getContext().startActivity(intent);
                }
                V3Utils.onEvent(view.getContext(), "点击Banner", "", new Pair<String, Object>("banner名称",
                        String.format("%s_%s", DalvodorConfig.getCurrentCity(), item.title)));//在V3点击banner的时候做一次统计
            }
        }

        @Override
        public int getLayout() {
            return R.layout.common_pager_item_image;
        }
    }

    /**
     * Counts the stored banner list rather than the adapter's endless count, so
     * updateIndicatorItem folds positions by the real banner count.
     */
    @Override
    public int getCount() {
        return mActivityList == null ? 0 : mActivityList.size();
    }

    /**
     * Returns the Intent for the banner's target.
     */
    @Deprecated
    public static Intent jump(Context context, HomeInfoResponse.TopBannerBean answer) {
        // Delegates to AdJumper, which may return null. Both adapters call this to build the
        // banner's target Intent.
        return AdJumper.jump(context, answer);
    }
}
