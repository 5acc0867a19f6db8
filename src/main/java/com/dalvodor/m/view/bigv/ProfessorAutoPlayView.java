/*
 * Displays a looping image banner of professor entries that advances on its own and opens a detail
 * screen when an image is tapped. init installs an adapter with no data, sets a 3000 ms interval,
 * registers this view as a page-change listener and starts playback. setActivityList later swaps
 * in a fresh adapter holding the entries and restarts playback only when there is more than one.
 * The inner adapter reports a practically endless count and maps each page position back to a real
 * entry with a modulo, so both pages and indicator wrap around.
 */
package com.dalvodor.m.view.bigv;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.bigv.ProfessorInfoActivity;
import com.dalvodor.m.activity.bigv.ProfessorVideoActivity;
import com.dalvodor.m.adapter.AfPagerAdapter;
import com.dalvodor.m.model.bigv.ProfessorIndexModel;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.view.AutoPlayView;
import com.dalvodor.m.view.home.RoundViewProvider;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.tendcloud.dot.DotOnclickListener;
import com.tendcloud.dot.DotXOnPageChangeListener;

import java.util.List;

public class ProfessorAutoPlayView extends AutoPlayView implements ViewPager.OnPageChangeListener {
    private List<ProfessorIndexModel.BannerDetail> mActivityList;
    private Context mContext;
    private TextView mTagTv;
    private TextView mAutoPlayIndicator;
    private TextView mSubNameTv;
    private TextView mNameTv;
    private TextView mIntroTv;
    private View mIndicatorView;
    private LinearLayout mAutoPlayIndicatorLayout;
    private AutoPlayAdapter2 mAutoPlayAdapter;
    @Deprecated
    public static Intent jump(Context context, ProfessorIndexModel.BannerDetail activity) {
        return null;
    }
    public ProfessorAutoPlayView(Context context) {
        super(context);
    }

    public ProfessorAutoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfessorAutoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public ProfessorAutoPlayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The three text views are looked up only once inflation from XML has finished.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContext = getContext();
        mSubNameTv = (TextView) findViewById(R.id.tv_sub_name);
        mNameTv = (TextView) findViewById(R.id.tv_name);
        mIntroTv = (TextView) findViewById(R.id.tv_intro);
    }

    /**
     * Call this once after inflation. The adapter it builds has no data yet, so nothing shows
     * until setActivityList supplies entries. This view is wrapped by DotXOnPageChangeListener
     * before being registered on the pager.
     */
    public void init() {
        mAutoPlayAdapter = new AutoPlayAdapter2(getContext());
        setAdapter(mAutoPlayAdapter);
        setInterval(3000L);
        ViewPager viewPager = getViewPager();
        viewPager.addOnPageChangeListener(DotXOnPageChangeListener.getDotOnPageChangeListener(viewPager, this));
        this.start();
    }

    /**
     * Playback is stopped first, and a new adapter replaces the old one rather than being
     * refilled. With one entry, auto-start is switched off and start is skipped, so a single
     * banner stays still. activityList must be non-null because its size is read.
     */
    public void setActivityList(List<ProfessorIndexModel.BannerDetail> activityList) {
        stop();
        mAutoPlayAdapter = new AutoPlayAdapter2(getContext());
        mActivityList = activityList;
        mAutoPlayAdapter.setDataList(mActivityList);
        this.setAdapter(mAutoPlayAdapter);
        setAutoStart(mAutoPlayAdapter.getRealCount() > 1);
        setVscroll(activityList.size());
        if (mAutoPlayAdapter.getRealCount() > 1) {
            this.start();
        }

    }

    /**
     * Folds raw pager positions onto the real list size before the indicator is updated. For
     * example, with 3 entries, positions 7 and 6 become 1 and 0.
     */
    @Override
    protected void updateIndicatorItem(int newIndex, int lastIndex) {
        super.updateIndicatorItem(newIndex % getCount(), lastIndex % getCount());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Counts entries from the stored list, which stays null, giving 0, until setActivityList is
     * called.
     */
    @Override
    public int getCount() {
        return (mActivityList == null ? 0 : mActivityList.size());
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }


    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    private class AutoPlayAdapter2 extends AfPagerAdapter<ProfessorIndexModel.BannerDetail> implements View.OnClickListener {
        /**
         * Images are cached in memory and on disk, rotated by their EXIF data, and decoded as
         * RGB_565, two bytes per pixel with no alpha.
         */
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        private static final int BAR_TYPE_LINK = 1;
        private static final int BAR_TYPE_ACTIVITY = 2;
        private static final int BAR_TYPE_HOUSE = 4;


        /**
         * The rounded outline, a 5 dp radius converted to pixels, is created only on API 23 and
         * later. Below that, provider stays null and is never read.
         */
        public AutoPlayAdapter2(Context context) {
            super();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                provider = new RoundViewProvider(AppUtils.dp2px(ProfessorAutoPlayView.this.getContext(), 5));
            }
        }

        // Effectively endless so the banner can loop
        @Override
        public int getCount() {
            int realCount = super.getCount();
            if (realCount == 0) {
                return 0;
            } else {
                return Integer.MAX_VALUE;
            }
        }

        public int getRealCount() {
            return super.getCount();
        }

        @Override
        public int getLayout() {
            return R.layout.common_pager_item_image;
        }

        @Override
        public void onUpdateView(View convertView, int position) {
            // Maps the endless position onto a real entry, so position 10 with 4 entries gives
            // index 2. The background is cleared and the entry is stored as the view's tag so that
            // onClick can read it back.
            int index = position % getRealCount();
            ImageView imageView = (ImageView) convertView;
            imageView.setBackground(null);
            ProfessorIndexModel.BannerDetail model = getItem(index);
            imageView.setTag(model);
            imageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
            // On API 23 and later the outline provider is applied and the image loads through an
            // ImageViewAware wrapper. Older versions hand the ImageView straight to the loader.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                imageView.setOutlineProvider(provider);
                ImageViewAware viewAware = new ImageViewAware(imageView, false);
                ImageLoader.getInstance().displayImage(model.coverUrl, viewAware, options);
            } else {
                ImageLoader.getInstance().displayImage(model.coverUrl, imageView, options);
            }
        }

        private RoundViewProvider provider;

        @Override
        public void onClick(View v) {
            // The entry comes from the tag set in onUpdateView. Type 101 opens the professor info
            // screen with professorId, type 102 opens the video screen with professorWorkId, and
            // any other type or a missing tag does nothing.
            ProfessorIndexModel.BannerDetail model = (ProfessorIndexModel.BannerDetail) v.getTag();
            if (model != null) {
                if (model.type == 101) {
                    ProfessorInfoActivity.go(ProfessorAutoPlayView.this.getContext(), String.valueOf(model.professorId));

                } else if (model.type == 102) {
                    ProfessorVideoActivity.go(ProfessorAutoPlayView.this.getContext(), String.valueOf(model.professorWorkId));

                }
            }
        }
    }

}
