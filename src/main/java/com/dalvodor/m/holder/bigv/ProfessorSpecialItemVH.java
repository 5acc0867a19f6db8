/*
 * Binds one professor entry to a list row and opens that professor's detail screen when the row or
 * its go button is clicked. The constructor binds the annotated views and registers the holder for
 * tvGo clicks. setInfo keeps the item in data and fills the image, title, description and three
 * counters. onClick reads data.id, so setInfo must run before any click reaches it.
 */
package com.dalvodor.m.holder.bigv;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.bigv.ProfessorInfoActivity;
import com.dalvodor.m.holder.AfViewHolder;
import com.dalvodor.m.model.bigv.ProfessorSpecialModel;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.view.RatioImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class ProfessorSpecialItemVH extends AfViewHolder {

    @BindView(R.id.iv_img)
    RatioImageView mIvImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_go)
    TextView tvGo;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_consult)
    TextView tvConsult;
    @BindView(R.id.tv_professor_number)
    TextView tvProfessorNumber;
    @BindView(R.id.tv_praise)
    TextView tvPraise;

    public ProfessorSpecialItemVH(View v) {
        super(v);
        ButterKnife.bind(this, v);
        tvGo.setOnClickListener(this);
    }

    /**
     * Item last passed to setInfo; null until the first bind.
     */
    ProfessorSpecialModel.ProfessorDetail data;

    public void setInfo(ProfessorSpecialModel.ProfessorDetail item) {
        this.data = item;

        // Shows the house placeholder when the cover URL is empty or loading fails, caches on disk
        // and rounds corners by 5dp converted to pixels. The options are rebuilt on every bind.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.default_img_house)
                .showImageOnFail(R.mipmap.default_img_house)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(AppUtils.dp2px(getContext(), 5)))
                .build();
        ImageLoader.getInstance().displayImage(data.coverUrl, mIvImg, options);
        tvTitle.setText(data.name);
        // Prefixes the description, so a describe of "abc" shows as 简介:abc.
        tvDesc.setText(String.format("简介:%s", data.describe));
        tvPraise.setText(String.valueOf(data.praiseNumber));
        tvProfessorNumber.setText(String.valueOf(data.professorNumber));
        tvConsult.setText(String.valueOf(data.consultNumber));
    }

    @Override
    public void onClick(View v) {
        // Matches the row itself or the go button. The id is passed as a string, so id 42 becomes
        // "42". super.onClick still runs afterwards for every click.
        if (v == itemView || v == tvGo) {
            ProfessorInfoActivity.go(getContext(), String.valueOf(data.id));
        }

        super.onClick(v);
    }
}
