/*
 * A FrameLayout that wraps a ViewPager it creates itself, with an indicator row laid over the
 * pager. The mPlay runnable moves the pager on by one page and posts itself again, so start and
 * stop just post or remove that runnable. The pager's page-change listener, along with
 * resetIndicator after any adapter or data change, keeps the indicator items and text in step with
 * the current page, using mLastPosition to clear the old selection. LoopPagerAdapter pairs with
 * setVscroll to make a carousel that never ends.
 */
package com.dalvodor.m.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalvodor.m.adapter.AfPagerAdapter;
import com.dalvodor.m.utilities.AppUtils;

import java.util.List;

/**
 * A carousel: a ViewPager that moves on by itself every interval after start(), with an
 * indicator row at the bottom (one item per page, from setIndicatorItemLayout or coloured dots
 * from setIndicatorItemColor; the current one is selected) and an optional "n/total" text view.
 * Layout children are drawn over the pager. setRatio makes the height width * ratio.
 */
public class AutoPlayView extends FrameLayout {

    private ViewPager mViewPager;
    private LinearLayout mIndicatorLayout;
    private TextView mIndicatorText;
    private int mIndicatorItemLayout;
    private int mIndicatorNormalColor;
    private int mIndicatorSelectedColor;
    private boolean mIndicatorColorSet;
    /**
     * Delay in milliseconds between automatic page turns, and before the first one.
     */
    private long mInterval = 3000;
    private boolean mAutoStart = true;
    private boolean mLoop = true;
    /**
     * Height / width; 0 or less leaves the height to the normal measure spec.
     */
    private float mRatio;
    /**
     * The page selected last; the listener clears that page's indicator item before marking the
     * new one.
     */
    private int mLastPosition;

    private final Runnable mPlay = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = mViewPager.getAdapter();
            // With no adapter, or fewer than two pages, the chain ends here and nothing is posted
            // again.
            if (adapter == null || adapter.getCount() < 2) {
                return;
            }
            int next = mViewPager.getCurrentItem() + 1;
            // Example with 3 pages: from page 2, next is 3, which wraps to 0 when looping. Without
            // looping the chain stops on the last page.
            if (next >= adapter.getCount()) {
                if (!mLoop) {
                    return;
                }
                next = 0;
            }
            mViewPager.setCurrentItem(next, true);
            // Each run schedules the next one, so one start() keeps the carousel turning until
            // stop() or detach.
            postDelayed(this, mInterval);
        }
    };

    public AutoPlayView(Context context) {
        this(context, null);
    }

    public AutoPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public AutoPlayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mViewPager = new ViewPager(context);
        // A unique id lets the pager save and restore its state like any view declared in XML.
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorLayout = new LinearLayout(context);
        mIndicatorLayout.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = AppUtils.dp2px(context, 8);
        addView(mIndicatorLayout, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Skipped while the adapter has no pages, but mLastPosition is still recorded.
                if (getCount() > 0) {
                    updateIndicatorItem(position, mLastPosition);
                }
                mLastPosition = position;
            }
        });
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public TextView getIndicatorText() {
        return mIndicatorText;
    }

    public void setIndicatorTextView(TextView textView) {
        mIndicatorText = textView;
    }

    public void setIndicatorItemLayout(int layout) {
        mIndicatorItemLayout = layout;
    }

    public void setIndicatorItemColor(int normalColor, int selectedColor) {
        mIndicatorNormalColor = normalColor;
        mIndicatorSelectedColor = selectedColor;
        mIndicatorColorSet = true;
    }

    public void setInterval(long interval) {
        mInterval = interval;
    }

    public void setAutoStart(boolean autoStart) {
        mAutoStart = autoStart;
    }

    /**
     * Whether auto play goes back to the first page after the last.
     */
    public void setLoop(boolean loop) {
        mLoop = loop;
    }

    public void setRatio(float ratio) {
        mRatio = ratio;
        requestLayout();
    }

    /**
     * For looping adapters: starts at a page far from 0 that shows the first item, so the user can
     * also swipe backwards.
     */
    public void setVscroll(int realCount) {
        if (realCount > 1) {
            // Example: with realCount 5 the pager jumps to page 5000, and 5000 % 5 = 0 shows the
            // first item with thousands of pages available in both directions.
            mViewPager.setCurrentItem(realCount * 1000, false);
        }
    }

    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        // Keeps mLastPosition in step with the new adapter's current page, so the first page
        // change clears the right item.
        mLastPosition = mViewPager.getCurrentItem();
        resetIndicator();
    }

    public void setAdapterData(List<ImagePagerAdapter.IImage> list) {
        ((AfPagerAdapter<ImagePagerAdapter.IImage>) mViewPager.getAdapter()).setDataList(list);
        mViewPager.getAdapter().notifyDataSetChanged();
        resetIndicator();
    }

    /**
     * The number of real items; loop views override it.
     */
    public int getCount() {
        // Used for both the number of indicator items and the total in the indicator text.
        return mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
    }

    private void resetIndicator() {
        mIndicatorLayout.removeAllViews();
        int count = getCount();
        // Items are built only when a layout or colours were set; otherwise the row stays empty
        // and only the text indicator, if any, is updated.
        if (mIndicatorItemLayout != 0 || mIndicatorColorSet) {
            int size = AppUtils.dp2px(getContext(), 6);
            for (int i = 0; i < count; i++) {
                View item;
                if (mIndicatorItemLayout != 0) {
                    item = LayoutInflater.from(getContext()).inflate(mIndicatorItemLayout, mIndicatorLayout, false);
                } else {
                    item = new View(getContext());
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                    // Each dot is 6dp square with 3dp on each side, so neighbouring dots are 6dp
                    // apart.
                    lp.leftMargin = lp.rightMargin = size / 2;
                    item.setLayoutParams(lp);
                }
                mIndicatorLayout.addView(item);
            }
        }
        if (count > 0) {
            // Passing the same position twice clears it and then selects it again, which marks the
            // current page.
            updateIndicatorItem(mViewPager.getCurrentItem(), mViewPager.getCurrentItem());
        }
    }

    /**
     * Marks the indicator item of the new page selected and the old one not, and updates the
     * indicator text. Positions are item indexes (loop views reduce pager positions first).
     */
    protected void updateIndicatorItem(int newPosition, int oldPosition) {
        // The old item is cleared before the new one is set, so when both positions are equal the
        // item ends up selected.
        setIndicatorItemState(oldPosition, false);
        setIndicatorItemState(newPosition, true);
        if (mIndicatorText != null) {
            // Example: the third of five pages shows "3/5".
            mIndicatorText.setText((newPosition + 1) + "/" + getCount());
        }
    }

    private void setIndicatorItemState(int position, boolean selected) {
        // getChildAt returns null for a position outside the row, so positions with no indicator
        // item are skipped.
        View item = mIndicatorLayout.getChildAt(position);
        if (item != null) {
            item.setSelected(selected);
            if (mIndicatorColorSet) {
                item.setBackgroundColor(selected ? mIndicatorSelectedColor : mIndicatorNormalColor);
            }
        }
    }

    public void start() {
        // Removing any pending run first keeps repeated start() calls from running two chains of
        // page turns side by side.
        stop();
        if (mAutoStart) {
            // When auto start is off, start() only cancels a pending run and schedules nothing.
            postDelayed(mPlay, mInterval);
        }
    }

    public void stop() {
        removeCallbacks(mPlay);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending run so it does not keep turning pages after the view leaves the
        // window.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Example: a width of 1080 with ratio 0.5 forces an exact height of 540.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * mRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Pager adapter that repeats its items endlessly: onUpdateView gets the item index.
     */
    public abstract static class LoopPagerAdapter<T> extends AfPagerAdapter<T> {

        public int getRealCount() {
            return super.getCount();
        }

        @Override
        public int getCount() {
            // An empty data list gives 0 pages; otherwise the pager sees Integer.MAX_VALUE pages.
            return getRealCount() == 0 ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The pager position is reduced to a data index, so page 7 of 3 items shows item 1.
            return super.instantiateItem(container, position % getRealCount());
        }
    }
}
