/*
 * Shows a property's news section. It has a title, optional lottery and receive times, a
 * four-stage sale progress bar with the current stage highlighted, and up to two news entries
 * filled into the first two children of a flow layout. Views are looked up in onFinishInflate,
 * partly by findViewById and partly by ButterKnife, so setInfo is valid only after inflation. The
 * response given to setInfo is kept in detail. The more button, the all-news label and the
 * DetailNewsVH callback all reuse it to open the full news list screen.
 */
package com.dalvodor.m.view.product;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import anet.channel.util.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.FragmentActivity;
import com.dalvodor.m.base.BaseActivity;
import com.dalvodor.m.fragment.HouseNewsListFragment;
import com.dalvodor.m.holder.DetailNewsVH;
import com.dalvodor.m.model.NewItem;
import com.dalvodor.m.model.newproduct.HouseDetailNewResponse;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.view.RoundButton;
import com.dalvodor.m.view.RoundFrameLayout;
import com.dalvodor.m.view.home.FlowLayout;
import com.dalvodor.m.view.newproduct.DetailButtonLayout;
import com.tendcloud.dot.DotOnclickListener;

import java.util.List;

/**
 * 楼盘详情页的动态模块
 */

public class DetailNewsLayout extends RoundFrameLayout implements View.OnClickListener ,DetailNewsVH.Callback{
    public TextView mTvTitle;
    public TextView mTvMore;
    public FlowLayout mListView;
    public RoundButton mBtnMore;

    @BindView(R.id.rl_bg)
    LinearLayout mllBg;
    @BindView(R.id.ll_first)
    RelativeLayout rlFirst;
    @BindView(R.id.ll_two)
    RelativeLayout rlTwo;
    @BindView(R.id.ll_three)
    RelativeLayout rlThree;
    @BindView(R.id.ll_four)
    RelativeLayout rlFour;
    @BindView(R.id.tv_first_title)
    TextView tvFirstTitle;
    @BindView(R.id.tv_two_title)
    TextView tvTwoTitle;
    @BindView(R.id.tv_three_title)
    TextView tvThreeTitle;
    @BindView(R.id.tv_four_title)
    TextView tvFourTitle;
    @BindView(R.id.tv_lottery_time)
    TextView tvLotteryTime;
    @BindView(R.id.tv_receive_time)
    TextView tvReceiveTime;
    @BindView(R.id.view1)
    RoundButton rbView1;
    @BindView(R.id.view2)
    RoundButton rbView2;
    @BindView(R.id.view3)
    RoundButton rbView3;
    @BindView(R.id.view4)
    RoundButton rbView4;

    /**
     * Last response passed to setInfo. onClick reads productId and the whole response from it.
     */
    HouseDetailNewResponse detail;
    @BindView(R.id.fl_button)
    DetailButtonLayout mFlButton;

    public DetailNewsLayout(Context context) {
        super(context);
    }

    public DetailNewsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailNewsLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DetailNewsLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvMore = (TextView) findViewById(R.id.tv_more);
        mTvMore.setText("全部动态");
        if (mTvMore != null) {
            mTvMore.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        }
        if (mTvMore != null) {
            mTvMore.setVisibility(VISIBLE);
        }
        mListView = (FlowLayout) findViewById(R.id.fl);
        mBtnMore = (RoundButton) findViewById(R.id.btn_moving_more);
        mBtnMore.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        // Binding runs after the manual lookups; the @BindView fields stay null until this line.
        ButterKnife.bind(this,this);
    }

    public void setInfo(HouseDetailNewResponse response) {
        detail = response;
        // With no news the whole layout is hidden and none of the child views are touched.
        if (detail.isNotBlankNews()) {
            HouseDetailNewResponse.NewsBean news = response.news;
            List<NewItem> data = response.news.lists;
            if (mTvTitle != null) {
                mTvTitle.setText(news.title);
            }

            mFlButton.setInfo(response, DetailButtonLayout.ButtonType.NEWS_TYPE);
            // The tag holds productId as a string; onClick builds its extra from detail.
            mBtnMore.setTag(String.valueOf(response.basic.data.productId));
            // Each time label is shown only when its text is non-blank, so empty or whitespace
            // values hide it.
            if (StringUtils.isNotBlank(news.lotteryTime)) {
                tvLotteryTime.setText(news.lotteryTime);
                tvLotteryTime.setVisibility(VISIBLE);
            }else {
                tvLotteryTime.setVisibility(GONE);
            }
            if (StringUtils.isNotBlank(news.receiveTime)) {
                tvReceiveTime.setText(news.receiveTime);
                tvReceiveTime.setVisibility(VISIBLE);
            }else {
                tvReceiveTime.setVisibility(GONE);
            }
            int color = AppUtils.getColor(getContext(),R.color.red_FA5640);
            if (news.saleNews != null) {//1~4 高亮对应的阶段，其它值隐藏整个进度条
                switch (news.saleNews) {
                    case 1:
                        // Only the current stage's views are changed; the other stages keep
                        // whatever state they already had.
                        rlFirst.setBackground(getContext().getResources().getDrawable(R.mipmap.news_first_select));
                        tvFirstTitle.setTextColor(color);
                        // Stage 1 also colors the receive time, and stage 2 the lottery time.
                        tvReceiveTime.setTextColor(color);
                        rbView1.setVisibility(VISIBLE);
                        break;
                    case 2:
                        rlTwo.setBackground(getContext().getResources().getDrawable(R.mipmap.news_center_select));
                        tvTwoTitle.setTextColor(color);
                        tvLotteryTime.setTextColor(color);
                        rbView2.setVisibility(VISIBLE);
                        break;
                    case 3:
                        rlThree.setBackground(getContext().getResources().getDrawable(R.mipmap.news_center_select));
                        tvThreeTitle.setTextColor(color);
                        rbView3.setVisibility(VISIBLE);
                        break;
                    case 4:
                        rlFour.setBackground(getContext().getResources().getDrawable(R.mipmap.news_end_select));
                        tvFourTitle.setTextColor(color);
                        rbView4.setVisibility(VISIBLE);
                        break;
                    default:
                        mllBg.setVisibility(GONE);
                }
            }else {
                mllBg.setVisibility(GONE);
            }
            // news.lists must be non-null. The flow layout must already hold at least two
            // children; items past the second are not shown. For example, one item shows child 0
            // and hides child 1, and zero items hide both.
            int count = data.size();
            if (count >= 2) {
                View fv = mListView.getChildAt(1);
                fv.setVisibility(VISIBLE);
                // A new DetailNewsVH wraps the child on every call and binds the item at the same
                // index.
                DetailNewsVH vh = new DetailNewsVH(fv);
                vh.setInfo(data.get(1));
            } else {
                mListView.getChildAt(1).setVisibility(GONE);
            }
            if (count >= 1) {
                View fv = mListView.getChildAt(0);
                fv.setVisibility(VISIBLE);
                DetailNewsVH vh = new DetailNewsVH(fv);
                vh.setInfo(data.get(0));
            } else {
                mListView.getChildAt(0).setVisibility(GONE);
            }
            setVisibility(VISIBLE);
            mTvMore.setVisibility(VISIBLE);
            AppUtils.getScreenWidth(getContext());
        } else {
            setVisibility(GONE);
        }
        detail = response;

    }

    @Override
    public void onClick(View v) {
        // Opens the news list fragment inside FragmentActivity, with productId under af.id and the
        // whole response under af.data. The context must be a BaseActivity.
        if (v == mBtnMore || v == mTvMore) {
            String id = (String) v.getTag();
            BaseActivity activity = (BaseActivity) getContext();
            Intent intent = FragmentActivity.create(activity, HouseNewsListFragment.class, false);
            intent.putExtra("af.id", String.valueOf(detail.basic.data.productId));
            intent.putExtra("af.data", detail);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onClick() {
        onClick(mBtnMore);
    }
}
