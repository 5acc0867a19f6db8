/*
 * Shows a picture header whose height is a fixed fraction of its width, holding an AutoPlayView
 * pager and a "current/total" counter. onFinishInflate connects the pager to ImageAdapter, the
 * indicator colours and the counter view. The setData methods then load pictures and reset the
 * counter to the first page. Tapping a page opens ImageBrowserActivity on the same list at that
 * position.
 */
package com.dalvodor.m.view.floor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.ImageBrowserActivity;
import com.dalvodor.m.graphics.RoundedColorDrawable;
import com.dalvodor.m.model.house.FloorDetail;
import com.dalvodor.m.model.house.HouseSuiteDetailInfo;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.view.AutoPlayView;
import com.dalvodor.m.view.ImagePagerAdapter;

public class SuiteHeaderLayout extends FrameLayout {
    AutoPlayView mAutoPlay;
    TextView mTvCount;

    /**
     * Height-to-width ratio used by onMeasure and passed on to the pager; 0.75 gives a 4:3 frame.
     */
    float ratio = 0.75f;

    public SuiteHeaderLayout(Context context) {
        super(context);
    }

    public SuiteHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuiteHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SuiteHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mAutoPlay = findViewById(R.id.auto_play);
        mTvCount = findViewById(R.id.tv_count);
        // The rounded counter background is skipped in the layout editor's preview.
        if (!isInEditMode())
            new RoundedColorDrawable(AppUtils.dp2px(getContext(), 12), AppUtils.getColor(getContext(), R.color.black_alpha_40)).applyTo(mTvCount);
        // This runs after mAutoPlay is found, so the ratio reaches the pager as well as this
        // layout.
        setRatio(0.75f);
        mAutoPlay.setAdapter(new ImageAdapter());
        mAutoPlay.setIndicatorItemColor(AppUtils.getColor(getContext(), R.color.black_alpha_40), AppUtils.getColor(getContext(), R.color.colorPrimary));
        mAutoPlay.setIndicatorTextView(mTvCount);
    }

    public void setData(HouseSuiteDetailInfo info) {
        mAutoPlay.setAdapterData(info.getPics());
        // The counter starts at page 1. With one picture or none it is made INVISIBLE, which keeps
        // its space in the layout.
        mTvCount.setText(String.format("%d/%d", 1, mAutoPlay.getCount()));
        mTvCount.setVisibility(mAutoPlay.getCount() > 1 ? View.VISIBLE : View.INVISIBLE);
    }

    public void setData(FloorDetail Detail) {
        // Loads no pictures and only recomputes the counter from what the pager already holds.
        mTvCount.setText(String.format("%d/%d", 1, mAutoPlay.getCount()));
        mTvCount.setVisibility(mAutoPlay.getCount() > 1 ? View.VISIBLE : View.INVISIBLE);
    }

    public void setDataFloor1(HouseSuiteDetailInfo info) {
        mAutoPlay.setAdapterData(info.getPics());
        mTvCount.setText(String.format("%d/%d", 1, mAutoPlay.getCount()));
        mTvCount.setVisibility(mAutoPlay.getCount() > 1 ? View.VISIBLE : View.INVISIBLE);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        // Before inflation mAutoPlay is null, so only the field is set and onFinishInflate later
        // passes the value on.
        if (mAutoPlay != null)
            mAutoPlay.setRatio(ratio);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is derived from the measured width, replacing the height the parent offered; e.g.
        // 1080 px wide at 0.75 gives 810 px.
        setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() * ratio));
    }

    public static class ImageAdapter extends ImagePagerAdapter {
        @Override
        public void onUpdateView(View view, int position) {
            super.onUpdateView(view, position);
            // onClick reads this position tag back, so a page must have gone through onUpdateView
            // before it can be tapped.
            view.setTag(position);
        }

        @Override
        public void onClick(View v) {
            int index = (int) v.getTag();
            // mDataList comes from ImagePagerAdapter, and the browser opens on the tapped index.
            ImageBrowserActivity.go(v.getContext(), mDataList, index);
        }
    }
}
