/*
 * Shows one floor plan entry in a list: cover image, name, sale status, built area, decoration
 * label and two price lines, and opens the floor plan screen for that entry on click. setInfo
 * stores the model that onClick later reads for its id, so setInfo has to run before any click.
 * Image options are built once in the constructor and reused for every setInfo. setSource may be
 * called to strike through the second price when the source is positive.
 */
package com.dalvodor.m.holder;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.HouseFloorActivity;
import com.dalvodor.m.model.floor.FloorNewModel;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.RBTag;
import com.dalvodor.m.view.RoundButton;
import com.dalvodor.m.view.home.FlowLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class FloorItemVH1904 extends AfViewHolder {
    public FloorNewModel info;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_sheng)
    TextView tvSheng;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_status)
    RoundButton tvStatus;
    @BindView(R.id.tv_tag3)
    RoundButton tvTag3;
    @BindView(R.id.tv_tag4)
    RoundButton tvTag4;
    @BindView(R.id.fl_tag)
    FlowLayout flTag;
    @BindView(R.id.tv_label1)
    TextView tvLabel1;
    @BindView(R.id.tv_price1)
    TextView tvPrice1;
    @BindView(R.id.tv_label2)
    TextView tvLabel2;
    @BindView(R.id.tv_price2)
    TextView tvPrice2;
    @BindView(R.id.tv_line1)
    TextView tvLine1;

    DisplayImageOptions options;
    int source;

    public FloorItemVH1904(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // Empty or failed URLs show the default house image, loaded images are cached on disk, and
        // corners are rounded by 4dp converted to pixels.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.default_img_house)
                .showImageOnFail(R.mipmap.default_img_house)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(AppUtils.dp2px(getContext(), 4)))
                .build();
    }

    public void setInfo(FloorNewModel i) {
        this.info = i;

        ImageLoader.getInstance().displayImage(i.coverUrl, ivIcon, options);
        tvTitle.setText(i.floor);

        // The status is shown when a sale status name is present and hidden when it is empty.
        if (!V3Utils.isEmpty(i.saleStatusName)) {
            tvStatus.setVisibility(View.VISIBLE);
            RBTag.setHouseSaleStatus(tvStatus, i.saleStatusName);
        } else {
            tvStatus.setVisibility(View.GONE);
        }

        // 面积
        tvArea.setText(String.format("建面%s㎡", i.area));
        // The area text is always set, but the view becomes INVISIBLE rather than GONE when the
        // model has no area, so it keeps its space in the row.
        tvArea.setVisibility(i.hasArea() ? View.VISIBLE : View.INVISIBLE);


        // The second price line shows getP__() as plain text, with the decoration name as its
        // label.
        tvPrice2.setText(i.getP__());
        tvLabel2.setText(i.getDecorateName());

        CharSequence price = null;
        int dp2px = AppUtils.dp2px(getContext(), 16);
        if (i.hasP()) {
            price = V3Utils.hlnum(i.getP__(), dp2px, 0, 1);
        } else {
            price = getUndefined();
        }

        tvPrice2.setText(i.getP__());

        CharSequence pc= null;
        // When hasP1 is false the first label is hidden and the first price shows the grey bold
        // "售价待定" placeholder instead.
        if (i.hasP1()) {
            tvLabel1.setVisibility(View.VISIBLE);
            pc=i.getP1();
        }else{
            tvLabel1.setVisibility(View.GONE);
            pc=getUndefined();
        }
        tvPrice1.setText(pc);
    }

    /**
     * Builds a new grey bold "售价待定" on each call, with spans over all four characters.
     */
    public CharSequence getUndefined() {
        SpannableString sp = new SpannableString("售价待定");
        sp.setSpan(new ForegroundColorSpan(0xFF838A8C)
                , 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    @Override
    public void onClick(View v) {
        // Reads the model stored by setInfo and passes its id to the activity as a string.
        HouseFloorActivity.go(getContext(), String.valueOf(info.id));
    }

    /**
     * Any source above zero strikes through the second price; zero or below leaves it as it is,
     * and this method never turns the strike-through off.
     */
    public void setSource(int source) {
        this.source = source;

        if (source > 0) {
            V3Utils.throughText(tvPrice2, true);
        }
    }
}
