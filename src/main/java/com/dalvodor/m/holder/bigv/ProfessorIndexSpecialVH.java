/*
 * Shows one professor tile in a list. setInfo forces the tile's width, loads the professor cover
 * with 4 dp rounded corners and writes the name, and a tap on the whole tile opens that
 * professor's page once a record has been bound.
 */
package com.dalvodor.m.holder.bigv;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.bigv.ProfessorInfoActivity;
import com.dalvodor.m.holder.AfViewHolder;
import com.dalvodor.m.model.bigv.ProfessorIndexModel;
import com.dalvodor.m.utilities.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class ProfessorIndexSpecialVH extends AfViewHolder {
    @BindView(R.id.iv_image)
    ImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    ProfessorIndexModel.ProfessorDetail data;

    int width;
    int height;

    public ProfessorIndexSpecialVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // Reads the image view's measured size right after binding; the guard skips this when the
        // field was not filled.
        if (ivIcon != null) {
            width = ivIcon.getMeasuredWidth();
            height = ivIcon.getMeasuredHeight();
        }
    }

    /**
     * Only the width of itemView's layout params is overwritten, in pixels; the height keeps
     * whatever the layout gave it.
     */
    public void setInfo(ProfessorIndexModel.ProfessorDetail info,int width, int n) {
        this.data = info;
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        lp.width = width;
        itemView.setLayoutParams(lp);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.default_img_house)
                .showImageOnFail(R.mipmap.default_img_house)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(AppUtils.dp2px(getContext(), 4)))
                .build();
        ImageLoader.getInstance().displayImage(info.professorCoverUrl, ivIcon, options);
        tvTitle.setText(info.professorName);
    }

    @Override
    public void onClick(View v) {
        // Both conditions must hold, so a tap on the tile before setInfo has run only reaches the
        // base handling.
        if (v == itemView && data != null){
            ProfessorInfoActivity.go(getContext(), String.valueOf(data.professorId));
        }
        super.onClick(v);
    }
}
