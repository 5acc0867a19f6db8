/*
 * Filter row for a price range chosen on a RangeSeekBar and kept as text like "100-300" in
 * config.value. setConfig takes the bounds from config.min_price and max_price and falls back to
 * those bounds when no defaults are given. It then sets the bar and the initial label and installs
 * a listener that rewrites config.value and the label on every range change. getTotalPrice builds
 * the display text, and setCurPrice styles it into the value view.
 */
package com.dalvodor.m.holder.find;

import android.view.View;
import android.widget.TextView;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.dalvodor.m.R;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.model.HouseFindConfigResponse;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.V3Utils;

import java.util.ArrayList;

public class FindVHPrice extends FindVH {
    public int min;
    public int max;
    public int[] totals = new int[]{0, 300};
    public int[] totalreq = new int[]{0, 300};

    public TextView mTvTotalPriceVal;
    public RangeSeekBar mSeekTotalprice;
    public TextView mTvPriceMax;
    public TextView mTvPriceMin;

    public FindVHPrice(View v) {
        super(v);
        mTvTotalPriceVal = ((TextView)v.findViewById(R.id.tv_total_price_val));
        mSeekTotalprice = ((RangeSeekBar)v.findViewById(R.id.seekBar_totalprice));
        mTvPriceMax = ((TextView)v.findViewById(R.id.tv_price_max));
        mTvPriceMin = ((TextView)v.findViewById(R.id.tv_price_min));
    }

    @Override
    public void setConfig(HouseFindConfigResponse.ConfigItem config) {
        super.setConfig(config);
        //设置配置
        totals[1] = config.max_price;
        totals[0] = config.min_price;

        // Example: min_price 0, max_price 300 and no defaults give de_faults [0, 300]. With
        // max_price 0, nothing is added.
        if ((config.de_faults == null || config.de_faults.size() <= 0) && config.max_price > 0) {
            if (config.de_faults == null) {
                config.de_faults = new ArrayList<>();
            }
            config.de_faults.add(config.min_price);
            config.de_faults.add(config.max_price);
        }

        // The bar is set up only when the upper default is positive. Otherwise config.value and
        // the label stay as they were.
        if (config.de_faults != null && config.de_faults.get(1) > 0) {
            mSeekTotalprice.setRange(totals[0], totals[1], 5.0f);
            mSeekTotalprice.setProgress(config.de_faults.get(0), config.de_faults.get(1));
            config.value = config.de_faults.get(0) + "-" + config.de_faults.get(1);
            setCurPrice(getTotalPrice(config.de_faults.get(0), config.de_faults.get(1)));
        }


        mSeekTotalprice.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // The float thumb values are truncated, so 150.7 becomes 150.
                config.value = ((int) leftValue) + "-" + ((int) rightValue);
                setCurPrice(getTotalPrice((int) leftValue, (int) rightValue));
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
        });

        mTvPriceMin.setText(config.min_price + "万");
        // A maximum of 1000 or more is labelled 不限 instead of a number.
        if (config.max_price >= 1000) {
            mTvPriceMax.setText("不限");
        } else {
            mTvPriceMax.setText(config.max_price + "万");
        }

    }


    @Override
    public boolean check() {
        return super.check();
    }

    public void setCurPrice(String minPrice) {
        // Passes the text with a size of 23dp in pixels to V3Utils.hlnum for the styled label.
        int sizePixels = AppUtils.dp2px(getContext(), 23);
        mTvTotalPriceVal.setText(V3Utils.hlnum(minPrice, sizePixels, 0, 1));
    }

    public String getTotalPrice(int min, int max) {
        // Example: min 100 and max 300 give 100-300万. In city 2, when max equals
        // V3Utils.MAX_PRICE, the text becomes 100万-不限.
        String minPrice = min + "-" + max + "万";
        //城市编码为2且为最高价时显示【X万-不限】
        if (DalvodorConfig.getCurrentCityCode() == 2) {
            if (max == V3Utils.MAX_PRICE) {
                minPrice = min + "万-不限";
            }
        }
        return minPrice;
    }
}
