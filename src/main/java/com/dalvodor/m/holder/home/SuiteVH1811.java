/*
 * Fills a house listing card from either a SuiteInfo2 or a FloorInfo2. The card shows a cover
 * image, a title, a summary line, status and feature tags in a flow layout, three price texts and
 * an optional saving line. The two setInfo overloads share most steps but differ in where the sale
 * status goes and how the tags are reset. Only the SuiteInfo2 path stores the item and sets the
 * newHouse flag. onClick reads that flag to decide whether to open HouseFloorActivity with the
 * stored id, then passes the click to the base holder.
 */
package com.dalvodor.m.holder.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.HouseFloorActivity;
import com.dalvodor.m.holder.AfViewHolder;
import com.dalvodor.m.model.FloorInfo2;
import com.dalvodor.m.model.house.SuiteInfo2;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.RBTag;
import com.dalvodor.m.view.RoundButton;
import com.dalvodor.m.view.home.FlowLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SuiteVH1811 extends AfViewHolder {


    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_xian)
    TextView tvXian;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_zhe)
    RoundButton tvZhe;
    @BindView(R.id.tv_line1)
    TextView tvLine1;
    @BindView(R.id.fl_tag1)
    FlowLayout flTag1;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price1)
    TextView tvPrice1;
    @BindView(R.id.tv_price2)
    TextView tvPrice2;
    @BindView(R.id.fl_hui)
    FlowLayout flHui;
    @BindView(R.id.tv_sheng)
    TextView tvSheng;
    @BindView(R.id.fl_sheng)
    FlowLayout flSheng;

    String id;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    public SuiteVH1811(View view) {
        super(view);
        ButterKnife.bind(this, view);

    }


    /**
     * Returns the i-th child of the tag flow layout cast to TextView; both setInfo overloads rely
     * on child 2 being a TextView.
     */
    public TextView getTag(int i) {
        return (TextView) flTag1.getChildAt(i);
    }

    SuiteInfo2 info;

    public void setInfo(SuiteInfo2 info) {
        this.info = info;
        this.id = String.valueOf(info.id);
        if (info.isXian()) {
            tvXian.setVisibility(View.VISIBLE);
        } else {
            tvXian.setVisibility(View.GONE);
        }
        V3Utils.showImage(ivIcon, info.cover_url);
        tvTitle.setText(info.floor);
        tvLine1.setText(info.getLine1());
        // In this overload the sale status goes into the first tag child rather than tvStatus.
        RBTag.setHouseSaleStatus(getTag(0), info.sale_status);
        getTag(1);
        TextView tv3 = getTag(2);
        if (info.isCe()) {
            tv3.setVisibility(View.VISIBLE);
        } else {
            tv3.setVisibility(View.GONE);
        }
        // Tags are copied into a new list, so a null floor_taglist reaches RBTag.toogle as an
        // empty list.
        List<String> textList = new ArrayList<>();
        if (info.floor_taglist != null) {
            textList.addAll(info.floor_taglist);
        }
        RBTag.toogle(flTag1, 3, textList);
        V3Utils.strongPrice(getContext(), tvPrice, info.getP(), 1);
        tvPrice1.setText(info.getP1());
        tvPrice2.setText(info.getP2());
        V3Utils.throughText(tvPrice2, true);
        if (info.hasSheng()) {
            tvSheng.setText(info.getSheng());
            tvSheng.setVisibility(View.VISIBLE);
        } else {
            tvSheng.setVisibility(View.GONE);
        }
        // flSheng copies tvSheng's visibility, so this line must follow the saving branch above.
        flSheng.setVisibility(tvSheng.getVisibility());
        // This runs after the isXian check, so an item that is both isXian and isXin ends with
        // tvXian hidden.
        if (info.isXin()) {
            tvXian.setVisibility(View.GONE);
            newHouse = true;
        } else {
            newHouse = false;
        }
    }

    /**
     * Set only by the SuiteInfo2 overload; the FloorInfo2 overload keeps whatever value an earlier
     * bind left.
     */
    boolean newHouse;

    /**
     * Unlike the other overload, this one neither stores the item nor changes newHouse. It writes
     * the status to tvStatus, resets the tags with RBTag.reset1811, and shows flHui only when
     * hasP1 is true.
     */
    public void setInfo(FloorInfo2 info) {
        V3Utils.throughText(tvPrice2, true);
        this.id = String.valueOf(info.id);
        if (info.isXian()) {
            tvXian.setVisibility(View.VISIBLE);
        } else {
            tvXian.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().displayImage(info.cover_url, ivIcon);
        tvTitle.setText(info.floor);
        tvLine1.setText(info.getLine1());
        RBTag.setHouseSaleStatus(tvStatus, info.sale_status);
        getTag(1);
        TextView tv3 = getTag(2);
        if (info.isCe()) {
            tv3.setVisibility(View.VISIBLE);
        } else {
            tv3.setVisibility(View.GONE);
        }
        RBTag.reset1811(flTag1, 3, info.floor_taglist);
        V3Utils.strongPrice(getContext(), tvPrice, info.getP(), 1);
        tvPrice1.setText(info.getP1());
        tvPrice2.setText(info.getP2());
        if (info.hasSheng()) {
            tvSheng.setText(info.getSheng());
            tvSheng.setVisibility(View.VISIBLE);
        } else {
            tvSheng.setVisibility(View.GONE);
        }
        if (!info.hasP1()) {
            flHui.setVisibility(View.GONE);
        } else {
            flHui.setVisibility(View.VISIBLE);

        }
        flSheng.setVisibility(tvSheng.getVisibility());

    }

    @Override
    public void onClick(View view) {
        // Navigation happens only for items bound through the SuiteInfo2 overload and marked
        // isXin; the base handler runs in every case.
        if (newHouse) {
            HouseFloorActivity.go(getContext(), id);
        }
        super.onClick(view);
    }


}
