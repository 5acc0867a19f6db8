/*
 * Shows the pictures of several house albums in one image pager, with a row of radio buttons above
 * it, one button per album. initIntent flattens every album's pictures into the single list `list`
 * and records in positions the pager index where each album starts. initData then fills the
 * adapter, builds the buttons and wires two listeners that keep the pager and the checked button
 * in step. Swiping checks the button of the album that holds the current page, and checking a
 * button jumps to that album's first image. initData relies on list, mAlbumList, mInfo and
 * positions as initIntent fills them.
 */
package com.dalvodor.m.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.dalvodor.m.R;
import com.dalvodor.m.graphics.RoundedColorDrawable;
import com.dalvodor.m.model.newproduct.HouseDetailNewResponse;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.view.ImagePagerAdapter;
import com.tendcloud.dot.DotGroupRadioOnCheckedChangeListener;
import com.tendcloud.dot.DotXOnPageChangeListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HouseAlbumImageActivity extends ImageBrowserActivity implements RadioGroup.OnCheckedChangeListener{
    public static final String EXTRA_ALBUM = "album";
    public List<ImagePagerAdapter.IImage> list;
    public List<HouseDetailNewResponse.PicsBean> mAlbumList;
    public HouseDetailNewResponse.PicsBean mInfo;
    public RadioGroup mTopView;
    /**
     * Maps each album to the pager index of its first image. Button tags hold the same album
     * objects used as keys here.
     */
    public Map<HouseDetailNewResponse.PicsBean, Integer > positions;
    @Override
    protected void initContentView(View decorView) {
        super.initContentView(decorView);
        // The content layout must contain a RadioGroup with id fl_type, or this cast fails.
        mTopView=(RadioGroup)decorView.findViewById(R.id.fl_type);
    }

    @Override
    protected void initData() {
        // Saved before super.initData runs, so the pager is later positioned with the index
        // exactly as initIntent left it.
        int mCurrentIndex = super.mCurrentIndex;
        super.initData();
        if (mInfo != null) {
            mAdapter.setDataList(list);
            notifyDataSetChanged();
        }
        LayoutInflater inflater = getLayoutInflater();
        mTopView.removeAllViews();
        int dp12 = AppUtils.dp2px(getApplicationContext(), 12);
        if (mAlbumList != null && mAlbumList.size() >0) {
            for (int i=0; i< mAlbumList.size(); i++) {
                HouseDetailNewResponse.PicsBean info = mAlbumList.get(i);
                RadioButton rb = (RadioButton) inflater.inflate(R.layout.house_album_rb, mTopView, false);
                rb.setText(info.type);

                // Every button gets a transparent rounded background, radius 3dp, that turns
                // colorPrimary while checked, with white 14sp text.
                int color = AppUtils.getColor(this, R.color.colorPrimary);
                RoundedColorDrawable  drawable = new RoundedColorDrawable(AppUtils.dp2px(this,3), Color.TRANSPARENT).addStateColor(android.R.attr.state_checked, color);
                drawable.applyTo(rb);
                rb.setTextColor(Color.WHITE);
                rb.setTextSize(14);
                // Using typeId as the view id lets RadioGroup.check and onCheckedChanged map an id
                // back to its button.
                rb.setId(info.typeId);
                rb.setTag(info);
                // The starting album is checked before the group listener is attached, so this
                // check does not move the pager.
                if (info.typeId == mInfo.typeId) {
                    rb.setChecked(true);
                }
                if (rb.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) rb.getLayoutParams()).leftMargin = dp12;
                    ((ViewGroup.MarginLayoutParams) rb.getLayoutParams()).rightMargin = dp12;
                }
                mTopView.addView(rb);
            }
        }

        // Jumps straight to the starting image with no scroll animation.
        mViewPager.setCurrentItem(mCurrentIndex, false);
        if (mViewPager != null) {
            mViewPager.addOnPageChangeListener(DotXOnPageChangeListener.getDotOnPageChangeListener(mViewPager ,new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    if (mTopView != null) {
                        for (int i =mTopView.getChildCount()-1; i >=0 ; i--) {
                            View v = mTopView.getChildAt(i);
                            // Scanning buttons from last to first, the first album whose start
                            // index is at or below the page owns that page. With albums of 3, 2
                            // and 4 pictures (starts 0, 3, 5), page 6 checks the third button. An
                            // album with no pictures shares its start with the next album, so the
                            // scan never reaches it.
                            if (position >= positions.get(v.getTag())) {
                                // The group listener is removed around check(); otherwise
                                // onCheckedChanged would jump the pager back to the album's first
                                // image mid-swipe.
                                mTopView.setOnCheckedChangeListener(DotGroupRadioOnCheckedChangeListener.getOnCheckChangeListener(null));
                                mTopView.check(v.getId());
                                mTopView.setOnCheckedChangeListener(DotGroupRadioOnCheckedChangeListener.getOnCheckChangeListener(HouseAlbumImageActivity.this));
                                break;
                            }
                        }
                    }
                }
            }));;
        }
        // Attached last, so the button building above triggers no pager jumps.
        if (mTopView != null) {
            mTopView.setOnCheckedChangeListener(DotGroupRadioOnCheckedChangeListener.getOnCheckChangeListener(this));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (null != mViewPager) {
            int index = 0;
            for (int i=0; i< group.getChildCount(); i++) {
                View v = group.getChildAt(i);
                if (v.getId() == checkedId) {
                    index = mViewPager.getCurrentItem();
                    // The album's start index comes from positions; the pager then moves there
                    // without animation.
                    index = positions.get(v.getTag());
                    HouseDetailNewResponse.PicsBean info = (HouseDetailNewResponse.PicsBean) v.getTag();
                    int count = info.getPicCount();
                    mViewPager.setCurrentItem(index, false);
                }
            }
        }
    }

    @Override
    protected String getImageDesc(int position) {
        ImagePagerAdapter.IImage image = list.get(position);
        return "";
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
    }

    /**
     * position counts within mInfo's album; initIntent turns it into an index in the flattened
     * list. albumList must be a Serializable List at runtime, or the cast throws.
     */
    public static void forward(Context context,  List<HouseDetailNewResponse.PicsBean> albumList, HouseDetailNewResponse.PicsBean mInfo, int position) {
        Intent intent = new Intent(context, HouseAlbumImageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("current.index", position);
        intent.putExtra("af.data", (Serializable)albumList);
        intent.putExtra(EXTRA_ALBUM, mInfo);
        context.startActivity(intent);
    }
    @Override
    protected void initIntent(Bundle bundle) {
        super.initIntent(bundle);
        mInfo = (HouseDetailNewResponse.PicsBean)bundle.getSerializable(EXTRA_ALBUM);
        mAlbumList = (List<HouseDetailNewResponse.PicsBean>) bundle.getSerializable("af.data");
        list = new ArrayList<>();

        positions = new HashMap<>();
        if (mAlbumList != null) {
            int count = 0;
            // Only the first album whose typeId matches mInfo's adds its offset to mCurrentIndex.
            boolean flag = true;
            for (int i = 0; i< mAlbumList.size(); i++) {
                HouseDetailNewResponse.PicsBean info = mAlbumList.get(i);
                positions.put(info, count);
                if (info.typeId == mInfo.typeId && flag) {
                    flag = false;
                    // Turns the index within the album into a pager index: with earlier albums of
                    // 3 and 2 pictures, position 1 in the third album becomes 6.
                    mCurrentIndex += count;
                }
                if (info.getPicCount() > 0) {
                    for (int j=0; j< info.getPicCount(); j++) {
                        // Requires pics to hold at least getPicCount() entries. Each Image keeps a
                        // reference to its album.
                        String str = info.pics.get(j);
                        HouseDetailNewResponse.Image image = new HouseDetailNewResponse.Image(str, info);
                        list.add(image);
                        count ++;
                    }
                }
            }
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.house_album_browser;
    }

}
