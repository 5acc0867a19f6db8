/*
 * Shows one map point of interest as a row with its name, address and distance. setInfo shows the
 * distance in metres up to 1000 and in kilometres above that, using division to cut the kilometre
 * value to one decimal place.
 */
package com.dalvodor.m.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.m.R;
import com.dalvodor.m.model.MapDetailResponse;
import com.dalvodor.m.utilities.Utils;

import java.math.BigDecimal;

public class MapItemVH extends AfViewHolder {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_km)
    TextView tvKm;

    public MapItemVH(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Tapping a row does nothing here.
     */
    @Override
    public void onClick(View v) {
    }

    public void setInfo(MapDetailResponse.PoisBean res) {
        // A null res leaves title and distance unchanged, but the address is still cleared below.
        if (res != null) {
            tvTitle.setText(res.name);
            if (!Utils.isBlank(res.distance)) {
                // distance must parse as an integer; non-numeric text makes parseInt throw
                // NumberFormatException.
                Integer integer=Integer.parseInt(res.distance);
                // The test is strictly greater, so exactly 1000 still shows as "1000m", while 1500
                // becomes "1.5km".
                if (integer> 1000) {
                    double result = division(integer, 1000);
                    String temp = String.format("%skm", result);
                    tvKm.setText(temp);
                } else {
                    tvKm.setText(String.format("%sm", res.distance));
                }
            } else {
                tvKm.setText("");
            }
        }
        //如果地址是String类型
        if (res != null && res.address instanceof String) {
            // The address is shown only when it is a String; any other type, or null, gives empty
            // text.
            tvAddress.setText(String.valueOf(res.address));
        } else {
            tvAddress.setText("");
        }
    }

    /**
     * Truncates rather than rounds: 1999/1000 gives 1.999, which becomes 1.9, and 1001 gives 1.0.
     * The float quotient passes through its string form into BigDecimal, so the digits kept are
     * the ones the float prints.
     */
    public static double division(int a, int b) {
        String divide = String.valueOf((float) a / (float) b);
        BigDecimal decimal = new BigDecimal(divide);
        divide = decimal.setScale(1, BigDecimal.ROUND_DOWN).doubleValue() + "";
        return Double.parseDouble(divide);
    }

}
