/*
 * Shows one hot-video card in a list. setInfo stores the record and its list position, loads the
 * cover images, fills the text views and calls initPraise to draw the like counter. onClick routes
 * taps in three ways: the info area opens the professor page, the card opens the video page after
 * passing the id and position to a ProfessorHotActivity host, and the praise text adds or removes
 * a like over the network. The two request methods only send anything when the host context is a
 * ProfessorHotActivity. On success they post a ProfessorEvent, update the stored record and redraw
 * through initPraise, so setInfo must have run before any tap is handled.
 */
package com.dalvodor.m.holder.bigv;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.bigv.ProfessorHotActivity;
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

public class ProfessorHotItemVH extends AfViewHolder {
    @BindView(R.id.iv_icon)
    RoundImageView mIvIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_hot)
    TextView mTvHot;
    @BindView(R.id.cl_info)
    ConstraintLayout mClInfo;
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
     * The record passed to setInfo, kept by reference, so the praise callbacks change isPraise and
     * sumPraiseNumber on that same object for anyone else holding it.
     */
    ProfessorHotModel.ProfessorHotDetail data;
    /**
     * The list position given with the record, passed on to setLastId and to each ProfessorEvent.
     */
    int index;

    public ProfessorHotItemVH(View itemView) {
        super(itemView);
        // Binding has to come first: the view fields stay null until ButterKnife fills them, so
        // registering listeners before this would throw.
        ButterKnife.bind(this, itemView);
        mClInfo.setOnClickListener(this);
        mTvPraise.setOnClickListener(this);
        mClView.setOnClickListener(this);
    }

    public void setInfo(ProfessorHotModel.ProfessorHotDetail info,int i) {
        this.data = info;
        this.index = i;
        // The image falls back to a placeholder when the URL is empty or the load fails, is cached
        // on disk, and gets corners rounded by 5 dp converted to pixels for the current screen.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.default_img_house)
                .showImageOnFail(R.mipmap.default_img_house)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(AppUtils.dp2px(getContext(), 5)))
                .build();
        ImageLoader.getInstance().displayImage(info.coverUrl, mIvIcon, options);
        // A second request on the same icon view, with the professor cover URL and the loader's
        // default options instead of the ones built above.
        ImageLoader.getInstance().displayImage(info.professorCoverUrl, mIvIcon);
        ImageLoader.getInstance().displayImage(info.coverUrl, mIvImg, options);
        mTvName.setText(info.professorName);
        // The page-view count is put after a fixed prefix, so 1200 is shown as 热度1200, and a null
        // value prints as "null".
        mTvHot.setText(String.format("热度%s",info.sumPageView));
        mRbLabel.setText(info.labelName);
        mRbTime.setText(info.videoTime);
        mTvTitle.setText(info.title);
        mTvOnlineTime.setText(info.onlineAt);
        initPraise();
    }

    @Override
    public void onClick(View v) {
        // This is not part of an else-if chain, but the praise and card checks below compare
        // against other views, so after this branch only super.onClick runs.
        if (v == mClInfo){
            ProfessorInfoActivity.go(getContext(), String.valueOf(data.professorId));
        }
        if (mTvPraise == v){
            // An isPraise above zero means the item is already liked, so the tap removes the like;
            // zero or a negative value sends a new like.
            if (data.isPraise > 0){
                professorCancelPraise();
            }else {
                professorPraise();
            }
        } else if (v == mClView) {
            // Only a ProfessorHotActivity host is told which id and position were opened; any
            // other host just starts the video page.
            if (getContext() instanceof ProfessorHotActivity){
                ((ProfessorHotActivity) getContext()).setLastId(data.id, index);
            }
            ProfessorVideoActivity.go(getContext(), String.valueOf(data.id));
        }
        // The base-class handling runs after the view-specific branch for every click, including
        // clicks that match no branch.
        super.onClick(v);
    }

    /**
     * Sends an un-like request for data.id. If the host is not a ProfessorHotActivity, nothing is
     * sent and nothing changes.
     */
    public void professorCancelPraise() {
        if (getContext() instanceof ProfessorHotActivity){
            ProfessorHotActivity activity = (ProfessorHotActivity) getContext();
            Map<String, Object> params = new HashMap<>();
            params.put("professorWorkId", data.id);
            RequestUtils.professorCancelPraise(activity, params, new ServerBaseObserver<Integer>() {
                @Override
                public void onSuccess(Integer response) {
                    // The event goes out before the local fields change and carries the same id
                    // and position that setInfo stored.
                    EventBus.getDefault().post(new ProfessorEvent(data.id, index));
                    data.isPraise = 0;
                    // The count returned by the server replaces the local number instead of being
                    // worked out locally.
                    data.sumPraiseNumber = response;
                    initPraise();
                }

                @Override
                public void onFailure(Throwable e, String msg) {
                    // On failure the record and the counter are left as they were, and only the
                    // message is shown.
                    ToastUtils.showToast(ProfessorHotItemVH.this.getContext(), msg);
                }
            });
        }
    }

    /**
     * Redraws the counter from data: the count text, plus a selected icon on the right and red
     * text when isPraise is above zero, otherwise the normal icon and grey text. It is called from
     * setInfo and from both success callbacks.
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
     * Mirrors professorCancelPraise, but on success it sets isPraise to 1 and takes the server's
     * new count.
     */
    public void professorPraise() {
        if (getContext() instanceof ProfessorHotActivity){
            ProfessorHotActivity activity = (ProfessorHotActivity) getContext();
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
                    ToastUtils.showToast(ProfessorHotItemVH.this.getContext(), msg);
                }
            });
        }
    }
}
