/*
 * Fills two flow layouts with label and value attribute rows for a floor plan model: the first
 * gets six attributes starting with down payment, the second gets delivery time and layout
 * distribution. Each value passes through getItem, which turns missing or zero values into a grey
 * placeholder and appends a unit. Every setInfo call clears both layouts first, so repeated calls
 * replace rows rather than add to them. getUndefined separately builds a grey bold placeholder for
 * an undecided price.
 */
package com.dalvodor.m.holder;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.m.R;
import com.dalvodor.m.model.floor.FloorDetailNewModel;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.view.floor.DetailAttrItem;
import com.dalvodor.m.view.home.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class FloorInfoVH extends AfViewHolder {

    @BindView(R.id.fl1)
    FlowLayout fl1;
    @BindView(R.id.fl2)
    FlowLayout fl2;

    List<DetailAttrItem.AttrInfo> attr1 = new ArrayList<>();
    public String product_id;

    LayoutInflater inflater;

    public FloorInfoVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The inflater is taken once from the holder's context and reused for every attribute row.
        inflater = LayoutInflater.from(getContext());
    }

    public void setInfo(FloorDetailNewModel i) {
        fl1.removeAllViews();
        fl2.removeAllViews();

        final int color_strong = AppUtils.getColor(getContext(), R.color.strong);

        List<DetailAttrItem.AttrInfo> attr1 = new ArrayList<>();
        String down = "";
        // A down ratio that is null, empty, "0" or "0.0" leaves down empty; otherwise "成" is
        // appended, e.g. "3" becomes "3成".
        if (!TextUtils.isEmpty(i.down) && !"0.0".equals(i.down) && !"0".equals(i.down)) {
            down = i.down + "成";
        }
        DetailAttrItem.AttrInfo downPayment = new DetailAttrItem.AttrInfo("首付"
                , getItem(i.downPayment, "万")
                , down
        );
        // Only a down payment that is non-empty and not "0" is drawn in the strong color and bold.
        if (!TextUtils.isEmpty(i.downPayment) && !"0".equals(i.downPayment)) {
            downPayment.setColor(color_strong).setStyle(Typeface.BOLD);
        }
        attr1.add(downPayment);
        attr1.add(new DetailAttrItem.AttrInfo("装修", getItem(i.decorateName, "")));
        attr1.add(new DetailAttrItem.AttrInfo("电梯", getItem(i.elevator, "")));
        attr1.add(new DetailAttrItem.AttrInfo("得房率", getItem(i.rateHouse, "")));
        attr1.add(new DetailAttrItem.AttrInfo("层高", getItem(i.storeyHeight, "m")));
        attr1.add(new DetailAttrItem.AttrInfo("朝向", getItem(i.orientation, "")));
        for (int ii = 0; ii < attr1.size(); ii++) {
            // Rows are inflated with attachToRoot false and then added explicitly, so each
            // DetailAttrItem gets fl1's layout params without being attached twice.
            DetailAttrItem item = (DetailAttrItem) inflater.inflate(R.layout.suite_detail_attr, fl1, false);
            item.setInfo(attr1.get(ii));
            fl1.addView(item);

            // For the first row (down payment), a non-empty ratio is written into the row's info
            // text and that view is shown.
            if (ii == 0 && !TextUtils.isEmpty(down)) {
                DetailAttrItem.AttrInfo info = attr1.get(ii);
                item.getTvInfo().setText(down);
                item.getTvInfo().setVisibility(View.VISIBLE);
            }
        }

        // The same list is cleared and refilled for the second layout.
        attr1.clear();
        attr1.add(new DetailAttrItem.AttrInfo("交付时间", getItem(i.finishTime, "")));
        attr1.add(new DetailAttrItem.AttrInfo("户型分布", getItem(i.floorDistribution, "")));
        for (int ii = 0; ii < attr1.size(); ii++) {
            DetailAttrItem item = (DetailAttrItem) inflater.inflate(R.layout.suite_detail_attr, fl2, false);
            item.setInfo(attr1.get(ii));
            fl2.addView(item);

        }
        itemView.setVisibility(View.VISIBLE);
    }

    /**
     * Strings equal to "0", numbers whose string form is "0" or "0.0", null, empty strings and any
     * other type all count as missing and return "采集中" with its three characters grey. Otherwise
     * the unit is appended unless it is empty or already ends the value, e.g. (12.5, "万") gives
     * "12.5万" while ("3.2m", "m") stays "3.2m".
     */
    public CharSequence getItem(Object value, String unit) {
        String v = null;
        if (value instanceof String) {
            v = (String) value;
            if ("0".equals(v)) v = null;
        } else if (value instanceof Number) {
            v = String.valueOf(value);
            if (("0".equals(v)) || "0.0".equals(v)) {
                v = null;
            }
        }
        if (TextUtils.isEmpty(v)) {
            SpannableString sp = new SpannableString("采集中");
            sp.setSpan(new ForegroundColorSpan(0xFF838A8C), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return sp;
        }
        return (TextUtils.isEmpty(unit) || v.endsWith(unit) ? v : v + unit);
    }

    /**
     * Returns "售价待定" with all four characters grey and bold; the span end 4 equals the string
     * length.
     */
    public static CharSequence getUndefined() {
        SpannableString sp = new SpannableString("售价待定");
        sp.setSpan(new ForegroundColorSpan(0xFF838A8C)
                , 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }
}
