/*
 * Shows a numbered list of professor videos, one row per VideoModel, building and binding a new
 * ProfessorHotVH for every row update. The holder fills in a 1-based number, a rounded cover
 * image, title, label, view count, praise count and duration, and colours the praise control by
 * whether the item is already praised. Tapping the row opens the video screen with the item id and
 * row index, while tapping praise sends a praise or cancel request, but only when the row's
 * context is a ProfessorIndexActivity. Success posts a ProfessorEvent with id and index, and
 * failure shows the server's message as a toast.
 */
package com.dalvodor.m.adapter.bigv;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.bigv.ProfessorIndexActivity;
import com.dalvodor.m.activity.bigv.ProfessorVideoActivity;
import com.dalvodor.m.adapter.AfBaseAdapter;
import com.dalvodor.m.event.ProfessorEvent;
import com.dalvodor.m.holder.AfViewHolder;
import com.dalvodor.m.model.bigv.VideoModel;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.ToastUtils;
import com.dalvodor.m.view.RatioImageView;
import com.dalvodor.m.view.RoundButton;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ProfessorHotAdapter extends AfBaseAdapter<VideoModel> {

    @Override
    public void onUpdateView(View view, final int position) {
        // No holder is cached on the view, so ButterKnife binding and listener setup repeat on
        // every update.
        ProfessorHotVH professorHotVH = new ProfessorHotVH(view);
        professorHotVH.setInfo(getItem(position), position);
    }

    @Override
    public int getLayout() {
        return R.layout.bigv_hot_list_item;
    }


    /**
     * Holds the row's current item and position; setInfo replaces both, and the click handlers
     * read them.
     */
    public static class ProfessorHotVH extends AfViewHolder{
        @BindView(R.id.tv_number)
        TextView mTvNumber;
        @BindView(R.id.iv_icon)
        RatioImageView mIvIcon;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_desc)
        TextView mTvDesc;
        @BindView(R.id.tv_hot)
        TextView mTvHot;
        @BindView(R.id.tv_praise)
        TextView mTvPraise;
        @BindView(R.id.rl_view)
        RelativeLayout mRlView;
        @BindView(R.id.rb_time)
        RoundButton mRbTime;

        VideoModel info;
        int index;

        public ProfessorHotVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The holder itself is the click listener, and its onClick dispatches by view id.
            mTvPraise.setOnClickListener(this);
            mRlView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Superclass handling runs first, then the id switch; any other id is ignored here.
            super.onClick(v);
            switch (v.getId()){
                case R.id.rl_view:
                    ProfessorVideoActivity.go(getContext(), String.valueOf(info.id), index);
                    break;
                case R.id.tv_praise:
                    // Any positive isPraise counts as praised, matching the drawable choice in
                    // setInfo.
                    if (info.isPraise > 0){
                        professorCancelPraise();
                    } else {
                        professorPraise();
                    }
                    break;
            }
        }

        public void professorCancelPraise() {
            // Outside a ProfessorIndexActivity no request is made and nothing is shown.
            if (getContext() instanceof ProfessorIndexActivity){
                ProfessorIndexActivity professorIndexActivity = (ProfessorIndexActivity) getContext();
                Map<String, Object> params = new HashMap<>();
                params.put("professorWorkId", info.id);
                RequestUtils.professorCancelPraise(professorIndexActivity, params, new ServerBaseObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer object) {
                        // Only the event is posted; this row's text and icon stay as they are
                        // until setInfo runs again.
                        EventBus.getDefault().post(new ProfessorEvent(info.id, index));

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        ToastUtils.showToast(ProfessorHotVH.this.getContext(), errorMsg);
                    }
                });
            }
        }
        public void professorPraise() {
            if (getContext() instanceof ProfessorIndexActivity){
                ProfessorIndexActivity professorIndexActivity = (ProfessorIndexActivity) getContext();
                Map<String, Object> params = new HashMap<>();
                params.put("professorWorkId", info.id);
                RequestUtils.professorPraise(professorIndexActivity, params, new ServerBaseObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer object) {
                        EventBus.getDefault().post(new ProfessorEvent(info.id, index));

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        ToastUtils.showToast(ProfessorHotVH.this.getContext(), errorMsg);
                    }
                });
            }
        }
        /**
         * Must run before any click, since onClick and both praise requests read info and index.
         */
        public void setInfo(VideoModel info,int position) {
            this.info = info;
            this.index = position;
            // Empty or failed image URLs fall back to the default house image, and corners are
            // rounded by 4dp converted to pixels.
            DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.mipmap.default_img_house)
                    .showImageOnFail(R.mipmap.default_img_house)
                    .cacheOnDisk(true)
                    .displayer(new RoundedBitmapDisplayer(AppUtils.dp2px(getContext(), 4)))
                    .build();
            // The zero-based position becomes a 1-based label, so position 0 shows "1.".
            mTvNumber.setText(String.format("%s.",position+1));
            ImageLoader.getInstance().displayImage(this.info.shareCoverUrl, mIvIcon, imageOptions);
            mTvTitle.setText(this.info.title);
            mTvDesc.setText(this.info.labelName);
            // The view count is formatted after a fixed prefix label.
            mTvHot.setText(String.format("热度%s",this.info.sumPageView));
            mTvPraise.setText(String.valueOf(this.info.sumPraiseNumber));
            mRbTime.setText(this.info.videoTime);

            if (info.isPraise > 0){
                // Only the right-hand drawable is set; passing 0 for the others removes any left,
                // top or bottom drawable.
                mTvPraise.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_bigv_praise_selected, 0);
                mTvPraise.setTextColor(AppUtils.getColor(getContext(),R.color.red_FB5F4B));
            } else {
                mTvPraise.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_bigv_praise_normal, 0);
                mTvPraise.setTextColor(AppUtils.getColor(getContext(),R.color.black_999999));
            }
        }
    }

}
