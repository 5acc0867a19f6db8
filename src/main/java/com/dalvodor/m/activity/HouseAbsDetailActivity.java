/*
 * Base for house detail screens that supplies a title bar fading from transparent to an opaque
 * color as the content scrolls, a bottom bar holder, favourite checks and analytics parameters.
 * mId comes from the "android.intent.extra.UID" extra in initIntent, is written back in
 * onSaveInstanceState, and is reported as page start and end by onResume and onPause. Only
 * HouseDetailActivity gets the overlay mode, the scroll listener and the transparent starting
 * status bar; other subclasses keep dark icons on a light title. EventBus registration starts in
 * initContentView and ends in onDestroy, and each posted LoginResponse rechecks the favourite
 * state.
 */
package com.dalvodor.m.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.githang.statusbar.StatusBarCompat;
import com.dalvodor.m.R;
import com.dalvodor.m.base.BaseActivity;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.holder.DetailBottomVH;
import com.dalvodor.m.model.BaseInfo;
import com.dalvodor.m.model.LoginResponse;
import com.dalvodor.m.model.request.BasePostRequest;
import com.dalvodor.m.model.share.ShareInfo;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.EmptyView;
import com.dalvodor.m.view.VScrollView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class HouseAbsDetailActivity extends BaseActivity {


    public abstract String getHouseId();

    protected abstract String getSuiteId();

    public ShareInfo getPD() {
        return null;
    }

    public boolean hasPD() {
        return false;
    }

    protected VScrollView mRootScrollView;
    protected EmptyView mEmptyView;
    protected DetailBottomVH mBottomVH;
    protected void load(boolean loadmore) {
    }

    protected void onAbsClick(View v) {
    }

    /**
     * Maps scroll position to title-bar opacity. The threshold is computed once, on the first
     * positive result: screen width times 3/4 minus 40dp. Example: width 1080 px and 40dp = 120 px
     * give 690; scrollY 345 gives alpha 128, and from about scrollY 688 the alpha clamps at 255.
     */
    VScrollView.OnScrollChangeListener scrollChangeListener = new VScrollView.OnScrollChangeListener() {
        int scrollThreshold = 0;
        int backgroundRgb = 0;
        @Override
        public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            if (scrollThreshold <= 0) {
                scrollThreshold = AppUtils.getScreenWidth(getApplicationContext()) * 3 / 4 - AppUtils.dp2px(getApplicationContext(), 40);
                // The mask keeps only the RGB part of R.color.white so the computed alpha can
                // replace its top byte.
                backgroundRgb = AppUtils.getColor(v.getContext(), R.color.white) & 0x00ffffff;
            }
            int alpha = (int) (scrollY * 256f / scrollThreshold);
            if (alpha < 0) {
                alpha = 0;
            } else if (alpha > 0xff) {
                alpha = 0xff;
            }
            mAlpha = alpha;
            int backgroundColor = (alpha << 24) | backgroundRgb;
            mTitleBar.setBackgroundColor(backgroundColor);
            initMode(backgroundColor);
        }
    };

    /**
     * Shared by the scroll listener and initMode; values above 100 switch the header to dark icons
     * and an opaque status bar.
     */
    int mAlpha = 0;

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        int padding = AppUtils.dp2px(this, 10);
        // White icons and title suit the overlay mode; the block below swaps them to dark ones
        // when not overlaid.
        mShare = createRightIcon(R.mipmap.icon_header_share_white, true);
        mShare.setImageResource(R.mipmap.icon_header_share_white);
        mShare.setPadding(padding, padding, 20, padding);
        mTitleTextView.setTextColor(0xffffffff);
        mTitleLeftView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.title_back_white, 0, 0, 0);
        setFav(false);
        if (!isOverlay()) {
            mShare.setImageResource(R.mipmap.icon_header_share_black);
            mTitleLeftView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.title_back_black, 0, 0, 0);
            mTitleTextView.setTextColor(AppUtils.getColor(getApplicationContext(), R.color.black_333333));
        }

    }

    protected void setFav(boolean hasFav) {
    }

    protected ImageView mShare;

    protected void onClickFav() {
        if (LoginActivity.go(HouseAbsDetailActivity.this)) {
        }

    }

    @Override
    protected void initWindowFeature() {
        super.initWindowFeature();
        setImmersiveMode(true);
        // initHeaderView reads isOverlay() to choose icon colors, so this sets which look each
        // subclass starts with.
        setOverlay(this instanceof HouseDetailActivity);
    }


    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        if (this instanceof HouseDetailActivity) {
            // A fully transparent color with mAlpha 0 starts the page with white icons, a
            // translucent status bar and the title bar pushed below the status bar.
            initMode(0x00ffffff);
        }

    }

    /**
     * Uses the stored mAlpha, not bg, to pick the mode, and relies on mShare and the title views
     * already existing. Example: mAlpha 128 gives black icons, a status bar colored bg with dark
     * status icons, no translucency and top margin 0; mAlpha 40 gives white icons, a translucent
     * status bar and a top margin of the status bar height.
     */
    void initMode(int bg) {
        if (mAlpha > 100) {
            mShare.setImageResource(R.mipmap.icon_header_share_black);
            mTitleLeftView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.title_back_black, 0, 0, 0);
            mTitleTextView.setTextColor(AppUtils.getColor(getApplicationContext(), R.color.black_333333));

        } else {
            mShare.setImageResource(R.mipmap.icon_header_share_white);
            mTitleLeftView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.title_back_white, 0, 0, 0);
            mTitleTextView.setTextColor(0xffffffff);
        }

        StatusBarCompat.setStatusBarColor(this, bg, mAlpha > 100);
        StatusBarCompat.setTranslucent(getWindow(), mAlpha <= 100);

        ViewGroup.LayoutParams lp = mTitleBar.getLayoutParams();
        // Only margin-capable layout params are adjusted; other types leave the title bar where it
        // is.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            int topMargin = 0;
            if (mAlpha <= 100) {
                topMargin = getStatusBarHeight();
            }
            ((ViewGroup.MarginLayoutParams) lp).topMargin = topMargin;
            mTitleBar.setLayoutParams(lp);
        }
    }

    @Override
    protected void initContentView(View parent) {
        super.initContentView(parent);
        mRootScrollView = (VScrollView) parent.findViewById(R.id.sv_content);
        // Registration here pairs with unregister in onDestroy.
        EventBus.getDefault().register(this);
        if (this instanceof HouseDetailActivity) {
            // Only the overlaid detail page fades its title on scroll.
            mRootScrollView.addOnScrollChangeListener(scrollChangeListener);
        }

        mEmptyView = (EmptyView) parent.findViewById(R.id.empty);

    }

    @Override
    protected void initBottomView() {
        super.initBottomView();
        View bottom = View.inflate(this, R.layout.house_detail_bottom2, null);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomBar.addView(bottom, lp);

        // The holder wraps the bottom bar view that was just inflated.
        mBottomVH = new DetailBottomVH(bottom);

    }

    @Subscribe
    public void onEventMainThread(Object data) {
        if (data instanceof LoginResponse) {
            checkFav();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public String mId;

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Does nothing while logged out; otherwise keys the request by getFavP1() with mId.
     */
    protected void checkFav() {
        if (DalvodorConfig.isLogin()) {
            BasePostRequest r = new BasePostRequest();
            r.toMap().put(getFavP1(), mId);
        }
    }


    /**
     * Subclasses override this key and the three endpoint paths below for their own item type.
     */
    protected String getFavP1() {
        return "product_id";
    }


    protected String getFavUrl1() {
        return "user/has-followed-product";
    }


    protected String getFavUrl2() {
        return "user/follow-product";
    }

    protected String getFavUrl3() {
        return "user/unfollow-product";
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with onPageEnd in onPause under the same mId.
        V3Utils.onPageStart(this, mId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        V3Utils.onPageEnd(this, mId);
    }

    /**
     * Returns null for any other context or if building the pair throws. For HouseDetailActivity
     * the value is the current city and mId joined by "_", e.g. city C and id 123 give "C_123".
     */
    public static Pair<String, Object> getPair(Context context) {
        Pair<String, Object> param = null;
        try {
            if (context instanceof HouseDetailActivity) {
                HouseDetailActivity a = (HouseDetailActivity) context;
                param = new Pair<>(a.getTCPageId(), DalvodorConfig.getCurrentCity() + "_" + a.mId);
            } else if (context instanceof HouseAbsDetailActivity) {
                HouseAbsDetailActivity a = (HouseAbsDetailActivity) context;
                param = new Pair<>(a.getTCPageId(), a.mId);
            }
        } catch (Exception e) {
        }
        return param;
    }

    /**
     * Subclasses other than the two checked get an empty string.
     */
    public String getTCPageId() {
        String id = "";
        if (this instanceof HouseDetailActivity) {
            id = "楼盘";
        } else if (this instanceof HouseFloorActivity) {
            id = "户型";
        }
        return id;
    }

    public String getTCEventId() {
        String id = "";
        if (this instanceof HouseDetailActivity) {
            id = "统计每个楼盘详情不同模块的点击量";
        } else if (this instanceof HouseFloorActivity) {
            id = "统计不同新房户型详情页面的不同模块的点击量";
        }
        return id;
    }

    /**
     * Share tracking reuses the event pair, so it is null for subclasses getTCEventPair does not
     * handle.
     */
    protected Pair<String, Object> getShareParam() {
        return getTCEventPair();
    }

    /**
     * The value prefixes the product title or floor id with the current city; exceptions are
     * swallowed and give null.
     */
    public Pair<String, Object> getTCEventPair() {
        Pair<String, Object> param = null;
        try {
            if (this instanceof HouseDetailActivity) {
                HouseDetailActivity a = (HouseDetailActivity) this;
                param = new Pair<>("楼盘名称", DalvodorConfig.getCurrentCity() + "_" + a.getProductTitle());
            } else if (this instanceof HouseFloorActivity) {
                HouseFloorActivity a = (HouseFloorActivity) this;
                param = new Pair<>("city_新房_户型ID", DalvodorConfig.getCurrentCity() + "_" + a.getFloorId());
            }
        } catch (Exception e) {
        }
        return param;
    }

    @Override
    protected void initIntent(Bundle bundle) {
        super.initIntent(bundle);
        // getString returns null when the extra is missing, leaving mId null for the page tracking
        // and favourite checks.
        mId = bundle.getString("android.intent.extra.UID");
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("android.intent.extra.UID", mId);
        super.onSaveInstanceState(outState);

    }

    public static class FavInfo extends BaseInfo {
        public int has_followed;
    }
}
