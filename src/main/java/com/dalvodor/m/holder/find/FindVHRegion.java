/*
 * Filter row for choosing districts of a city. The row shows the city followed by the selected
 * labels, and clicking it opens a CityPopup with a checkable list. The popup is built on the first
 * click from the holder's config and city and rebuilds its title as options are checked. On submit
 * it writes the checked labels, joined by commas, into the config's value. Dismissing the popup
 * refreshes the row text from config.value, which shows as 不限 when blank. setCity must run before
 * setConfig and before the first click, since both use city.
 */
package com.dalvodor.m.holder.find;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvodor.m.R;
import com.dalvodor.m.adapter.AfBaseAdapter;
import com.dalvodor.m.model.HouseFindConfigResponse;
import com.dalvodor.m.utilities.Utils;
import com.dalvodor.m.view.home.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import razerdp.basepopup.BasePopupWindow;

//找房下拉列表项
public class FindVHRegion extends FindVH {
    public TextView mTvValue;
    CityPopup cityPopup;
    public String city;

    public FindVHRegion(View v) {
        super(v);
        mTvValue = ((TextView) v.findViewById(R.id.tv_value));
        mTvValue.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (config != null) {
            showActionSheet();
        }
    }

    @Override
    public void setConfig(HouseFindConfigResponse.ConfigItem config) {
        super.setConfig(config);
        //设置配置
        String value = config.value;
        // Blank covers null, empty and whitespace-only values. With city "A" and no value the row
        // reads "A 不限"; with city unset it starts with "null".
        if (StringUtils.isBlank(config.value)) {
            value = "不限";
        }
        mTvValue.setText(city + " " + value);
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * 点击区域下拉框
     */
    public void showActionSheet() {
        // The popup is made once and then reused. It keeps the config and city from its creation
        // even after later setConfig or setCity calls.
        if (cityPopup == null) {
            cityPopup = new CityPopup(getContext(), config, city);
            cityPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Reads the holder's config field at dismiss time, so it picks up the value a
                    // submit just wrote.
                    String value = config.value;
                    if (StringUtils.isBlank(config.value)) {
                        value = "不限";
                    }
                    mTvValue.setText(city + " " + value);
                }
            });
        }
        cityPopup.showPopupWindow();
    }


    public static class CityPopup extends BasePopupWindow {
        HouseFindConfigResponse.ConfigItem item;
        String city;

        @BindView(R.id.btn_cancel)
        TextView btnCancel;
        @BindView(R.id.btn_submit)
        TextView btnSubmit;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.fl)
        FlowLayout fl;

        public CityPopup(Context context, HouseFindConfigResponse.ConfigItem config, String city) {
            super(context);
            // Content is inflated and bound first so that fl and tvTitle exist before the adapter
            // and the checks below use them.
            setContentView(onCreateContentView());
            this.item = config;
            this.city = city;

            MyAdapter adapter = new MyAdapter();
            adapter.setDataList(config.options);
            fl.setAdapter(adapter);

            List<String> labels = new ArrayList<>();
            labels.add(city);
            fl.setCheckedViews((Object[]) config.getInitOptions());
            labels.addAll(item.getInitLabels());

            // The city alone yields a title such as "A 不限". When there is any initial label, the
            // placeholder is not added.
            if (labels.size() <= 1 && !labels.contains("不限")) {
                labels.add("不限");
            }
            tvTitle.setText(Utils.join(" ", labels));

            // Attached only here, after the initial checks, so they do not rebuild the title.
            fl.setOnCheckedChangeListener2(listener2);
        }

        public View onCreateContentView() {
            View v = createPopupById(R.layout.find_city_popup);
            ButterKnife.bind(this, v);
            // The city list always uses mode 2, whatever config.type says.
            fl.setChoiceMode(2);
            return v;
        }

        @OnClick({R.id.btn_cancel, R.id.btn_submit})
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_cancel:
                    // Cancel leaves item.value untouched, so the dismiss listener redraws the old
                    // value.
                    dismiss(true);
                    break;
                case R.id.btn_submit:
                    List<HouseFindConfigResponse.Options> checkList = fl.getCheckedValues();
                    List<Object> values = new ArrayList<>();
                    for (HouseFindConfigResponse.Options item : checkList) {
                        // Labels are stored, not option values: checked labels X and Y give "X,Y".
                        // dismiss then leads to the row refresh.
                        values.add(item.label);
                    }
                    item.value = Utils.join(",", values);
                    dismiss();
                    break;
            }
        }

        FlowLayout.OnCheckedChangeListener2 listener2 = new FlowLayout.OnCheckedChangeListener2() {
            @Override
            public void onCheckedChanged(FlowLayout parent, CompoundButton buttonView, int checkedId) {
                // Treats the first option as exclusive: checking it unchecks all the others, and
                // any change to another option unchecks it. The casts require every child to be a
                // CheckBox.
                if (fl.getChildCount() > 0) {
                    CheckBox first = (CheckBox) fl.getChildAt(0);
                    if (first == buttonView) {
                        //选的是第一项时
                        if (first.isChecked()) {
                            // The listener is detached while the others are unchecked, so each
                            // setChecked(false) does not re-enter this handler and rebuild the
                            // title repeatedly.
                            fl.setOnCheckedChangeListener2(null);
                            //将其他的取消选中
                            for (int i = 1; i < fl.getChildCount(); i++) {
                                CheckBox checkBox = (CheckBox) fl.getChildAt(i);
                                checkBox.setChecked(false);
                            }
                            fl.setOnCheckedChangeListener2(listener2);
                        }
                    } else {
                        // This branch runs for any change to another option, including an uncheck.
                        first.setChecked(false);
                    }
                }


                List<Object> values = new ArrayList<>();
                values.add(city);

                //多选
                List<HouseFindConfigResponse.Options> checkList = fl.getCheckedValues();
                for (HouseFindConfigResponse.Options item : checkList) {
                    values.add(item.label);
                }
                // Same rule as in the constructor: the city alone is followed by 不限.
                if (values.size() <= 1 && !values.contains("不限")) {
                    values.add("不限");
                }
                tvTitle.setText(Utils.join(" ", values));
            }
        };

        public static class MyAdapter extends AfBaseAdapter<HouseFindConfigResponse.Options> {

            @Override
            public void onUpdateView(View v, int position) {
                TextView tv = (TextView) v;
                // Unlike CheckOptionAdapter, no id is assigned here. The tag still holds the whole
                // option.
                tv.setText(getItem(position).label);
                tv.setTag(getItem(position));
            }

            @Override
            public int getLayout() {
                return R.layout.house_match_option_checkbox3;
            }

        }
    }
}
