/*
 * A dialog that shows one text passed in through create. The close icon and the submit button both
 * dismiss it, and the public TEXT_ constants are fixed texts that can be passed as that
 * description.
 */
package com.dalvodor.m.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvodor.m.R;

public class InfoDialogFragment extends AfDialogFragment<Void> {
    /**
     * desc is stored under Intent.EXTRA_TEXT, the key initIntent reads back. Touching outside
     * cancels the dialog, and it uses the no-title style with Dialog_Full.
     */
    public static InfoDialogFragment create(String desc) {
        InfoDialogFragment fragment = new InfoDialogFragment();
        Bundle args = new Bundle();
        args.putString(Intent.EXTRA_TEXT, desc);
        fragment.setArguments(args);
        fragment.setCanceledOnTouchOutside(true);
        fragment.setStyle(STYLE_NO_TITLE, R.style.Dialog_Full);
        return fragment;
    }

    ImageView ivClose;
    TextView tvTitle;
    TextView tvDesc;
    View btnSubmit;
    String desc;

    @Override
    protected void initIntent(Bundle args) {
        super.initIntent(args);
        desc = args.getString(Intent.EXTRA_TEXT);
    }

    @Override
    protected void initContentView(View v) {
        super.initContentView(v);
        ivClose = v.findViewById(R.id.iv_close);
        tvTitle = v.findViewById(R.id.tv_title);
        tvDesc = v.findViewById(R.id.tv_desc);
        btnSubmit = v.findViewById(R.id.btn_submit);

        setOnClickListener(ivClose, btnSubmit);
        // A null or empty desc leaves whatever text the layout defines in tv_desc.
        if (!TextUtils.isEmpty(desc)) {
            tvDesc.setText(desc);
        }
    }


    @Override
    protected int getContentLayout() {
        return R.layout.home_dialog_info;
    }


    @Override
    public void onClick(View v) {
        // Both buttons only dismiss; super.onClick still runs afterwards for any handling in the
        // base class.
        if (ivClose == v) {
            dismiss();
        } else if (btnSubmit == v) {
            dismiss();
        }

        super.onClick(v);
    }


    public static final String TEXT_HOME = "成交数据由市场决定，每个月的成交数据存在波动，相应数据应以官方公布数据为准，本网站数据为人工行为抓取，仅供参考。";

    public static final String TEXT_OFEE = "物业是小区生活品质和价值的保障，不同定位小区的物业费也有差异，办公，公寓，商业的物业费通常高于同价位住宅。物业费收费标准有四级。";

    public static final String TEXT_OPEN = "最新开盘时间为离当前日期最近的一次开盘日期。若本楼盘即将开盘，或有开盘计划，此处最新开盘时间为预计日期。";

    public static final String TEXT_PLOT = "为项目土地总建筑面积与总用地面积的比值，间接反应单位土地所承载的人为功能的使用量，容积率越低，居住密度越小，表示居住舒适度较高；良好居住小区高层住宅该值不超过5，改善型小区该值约为2-3。";
}
