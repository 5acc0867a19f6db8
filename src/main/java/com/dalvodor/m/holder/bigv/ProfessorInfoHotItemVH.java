/*
 * Shows one video card on a professor's own page. It works like the hot-list card but has no info
 * area or heat counter, and its host-specific steps need a ProfessorInfoActivity. setInfo stores
 * the record and position, loads the images, fills the text and calls initPraise. onClick either
 * toggles the like through the two request methods, whose success callbacks post a ProfessorEvent,
 * update the stored record and redraw the counter, or passes the id and position to the host and
 * opens the video page.
 */
package com.dalvodor.m.holder.bigv;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.bigv.ProfessorInfoActivity;
import com.dalvodor.m.activity.bigv.ProfessorVideoActivity;
import com.dalvodor.m.event.ProfessorEvent;
import com.dalvodor.m.holder.AfViewHolder;
import com.dalvodor.m.model.bigv.ProfessorHotModel;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.ToastUtils;
import com.dalvodor.m.view.RatioImageView;
import com.dalvodor.m.view.RoundButton;
import com.dalvodor.m.view.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ProfessorInfoHotItemVH extends AfViewHolder {
    @BindView(R.id.iv_icon)
    RoundImageView mIvIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_img)
    RatioImageView mIvImg;
    @BindView(R.id.rb_label)
    RoundButton mRbLabel;
    @BindView(R.id.rb_time)
    RoundButton mRbTime;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_online_time)
    TextView mTvOnlineTime;
    @BindView(R.id.tv_praise)
    TextView mTvPraise;
    @BindView(R.id.cl_view)
    ConstraintLayout mClView;

    /**
     * The bound record, kept by reference, so the praise callbacks change the same object the
     * caller passed in.
     */
    ProfessorHotModel.ProfessorHotDetail data;
    /**
     * The list position; it decides whether the label is shown and is passed to setLastId and each
     * ProfessorEvent.
     */
    int index;

    public ProfessorInfoHotItemVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The listeners are set after ButterKnife.bind, because the view fields are null before it
        // runs.
        mTvPraise.setOnClickListener(this);
        mClView.setOnClickListener(this);
    }

    public void setInfo(ProfessorHotModel.ProfessorHotDetail info,int i) {
        this.data = info;
        this.index = i;
        // Same image options as the hot-list card: a placeholder for empty or failed URLs, disk
        // caching and 5 dp rounded corners.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.default_img_house)
                .showImageOnFail(R.mipmap.default_img_house)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(AppUtils.dp2px(getContext(), 5)))
                .build();
        ImageLoader.getInstance().displayImage(info.coverUrl, mIvIcon, options);
        // A second request on mIvIcon, with the professor cover and the loader's default options
        // instead of those above.
        ImageLoader.getInstance().displayImage(info.professorCoverUrl, mIvIcon);
        ImageLoader.getInstance().displayImage(info.coverUrl, mIvImg, options);
        mTvName.setText(info.professorName);
        // Only position 0 shows the label chip; for example, positions 1 and 2 hide it. Both
        // branches are needed because a reused holder would otherwise keep the previous
        // visibility. The chip's text is not set here.
        if (i == 0){
            mRbLabel.setVisibility(View.VISIBLE);
        }else {
            mRbLabel.setVisibility(View.GONE);
        }
        mRbTime.setText(info.videoTime);
        mTvTitle.setText(info.title);
        mTvOnlineTime.setText(info.onlineAt);
        initPraise();
    }

    @Override
    public void onClick(View v) {
        // A liked item (isPraise above zero) is un-liked on tap; any other value sends a like.
        if (mTvPraise == v){
            if (data.isPraise > 0){
                professorCancelPraise();
            }else {
                professorPraise();
            }
        } else if (v == mClView) {
            // Only a ProfessorInfoActivity host receives the opened id and position; the video
            // page opens for every host.
            if (getContext() instanceof ProfessorInfoActivity){
                ((ProfessorInfoActivity) getContext()).setLastId(data.id, index);
            }
            ProfessorVideoActivity.go(getContext(), String.valueOf(data.id));
        }
        // The base-class click handling runs after either branch, and also for taps that match
        // neither view.
        super.onClick(v);
    }

    /**
     * Sends an un-like for data.id only when the host is a ProfessorInfoActivity; otherwise the
     * tap has no effect.
     */
    public void professorCancelPraise() {
        if (getContext() instanceof ProfessorInfoActivity){
            ProfessorInfoActivity activity = (ProfessorInfoActivity) getContext();
            Map<String, Object> params = new HashMap<>();
            params.put("professorWorkId", data.id);
            RequestUtils.professorCancelPraise(activity, params, new ServerBaseObserver<Integer>() {
                @Override
                public void onSuccess(Integer response) {
                    // The event is posted before isPraise and the count are updated locally.
                    EventBus.getDefault().post(new ProfessorEvent(data.id, index));
                    data.isPraise = 0;
                    // The local count is replaced with the number the server returns.
                    data.sumPraiseNumber = response;
                    initPraise();
                }

                @Override
                public void onFailure(Throwable e, String msg) {
                    // A failed request leaves the record and the counter unchanged and shows the
                    // message.
                    ToastUtils.showToast(ProfessorInfoHotItemVH.this.getContext(), msg);
                }
            });
        }
    }

    /**
     * Sets the counter text from sumPraiseNumber, then picks the selected icon and red text when
     * isPraise is above zero, or the normal icon and grey text otherwise. The icon goes in the
     * right-hand drawable slot.
     */
    public void initPraise() {
        mTvPraise.setText(String.valueOf(data.sumPraiseNumber));
        if (data.isPraise > 0){
            mTvPraise.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_bigv_praise_selected, 0);
            mTvPraise.setTextColor(AppUtils.getColor(getContext(), R.color.red_FB5F4B));
        }else {
            mTvPraise.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_bigv_praise_normal, 0);
            mTvPraise.setTextColor(AppUtils.getColor(getContext(), R.color.black_999999));
        }
    }

    /**
     * Like professorCancelPraise, but on success it marks the item liked by setting isPraise to 1
     * and stores the server's count.
     */
    public void professorPraise() {
        if (getContext() instanceof ProfessorInfoActivity){
            ProfessorInfoActivity activity = (ProfessorInfoActivity) getContext();
            Map<String, Object> params = new HashMap<>();
            params.put("professorWorkId", data.id);
            RequestUtils.professorPraise(activity, params, new ServerBaseObserver<Integer>() {
                @Override
                public void onSuccess(Integer response) {
                    EventBus.getDefault().post(new ProfessorEvent(data.id, index));
                    data.isPraise = 1;
                    data.sumPraiseNumber = response;
                    initPraise();
                }

                @Override
                public void onFailure(Throwable e, String msg) {
                    ToastUtils.showToast(ProfessorInfoHotItemVH.this.getContext(), msg);
                }
            });
        }
    }
}
