/*
 * Shows a multiple-choice chip list for one config item under a city, keeping a title line of the
 * city plus the checked labels in step as chips toggle. The constructor inflates and binds the
 * layout through onCreateContentView, fills the FlowLayout from item.options, applies the initial
 * checks and only then attaches listener2. listener2 makes the first chip exclusive of all others:
 * checking it clears the rest, and checking any other chip clears it. On submit the checked labels
 * are comma-joined into value before dismissing. Cancel dismisses without setting value, so
 * callers read value after the popup closes.
 */
package com.dalvodor.m.view.popup;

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

import razerdp.basepopup.BasePopupWindow;

public class CityPopup extends BasePopupWindow {
    HouseFindConfigResponse.ConfigItem item;
    String city;
    /**
     * Comma-joined labels of the checked options, set only by the submit button; it stays null if
     * the popup is cancelled or closed any other way.
     */
    public String value;

    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl)
    FlowLayout fl;

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public CityPopup(Context context, HouseFindConfigResponse.ConfigItem item, String city) {
        super(context);
        // Must run before any use of fl or tvTitle, since those fields are filled by the
        // ButterKnife bind inside onCreateContentView.
        setContentView(onCreateContentView());
        this.item = item;
        this.city = city;
        MyAdapter adapter = new MyAdapter();
        adapter.setDataList(item.options);
        fl.setAdapter(adapter);
        List<String> l = new ArrayList<>();
        l.add(city);
        // The initial title is the city followed by the initial labels, space-separated; for
        // example, city "X" with init labels ["A","B"] gives "X A B".
        fl.setCheckedViews(item.getInitOptions());
        l.addAll(item.getInitLabels());
        tvTitle.setText(Utils.join(" ", l));

        // Attached only here, after the initial checks.
        fl.setOnCheckedChangeListener2(listener2);
    }

    FlowLayout.OnCheckedChangeListener2 listener2 = new FlowLayout.OnCheckedChangeListener2() {
        @Override
        public void onCheckedChanged(FlowLayout flowLayout, CompoundButton compoundButton, int position) {
            // Chip 0 is the exclusive option. When it is the chip just checked, the listener is
            // removed while the other chips are unchecked, so their change events don't re-enter
            // this method, and then put back. When another chip changed, chip 0 is unchecked. If
            // that change is reported back here, chip 0 arrives as the source but unchecked, so
            // nothing more is cleared.
            if (fl.getChildCount() > 0) {
                CheckBox cb = (CheckBox) fl.getChildAt(0);
                if (cb == compoundButton) {
                    if (cb.isChecked()) {
                        fl.setOnCheckedChangeListener2(null);
                        for (int i = 1; i < fl.getChildCount(); i++) {
                            CheckBox cb2 = (CheckBox) fl.getChildAt(i);
                            cb2.setChecked(false);
                        }
                        fl.setOnCheckedChangeListener2(listener2);
                    }
                } else {
                    cb.setChecked(false);
                }
            }
            // The title is rebuilt from the current checked values each time rather than patched,
            // so it matches the chips after the exclusivity handling above.
            List<String> l = new ArrayList<>();
            l.add(city);
            List<HouseFindConfigResponse.Options> ol = fl.getCheckedValues();
            for (HouseFindConfigResponse.Options o : ol) {
                l.add(o.getLabel());
            }
            tvTitle.setText(Utils.join(" ", l));
        }
    };

    public View onCreateContentView() {
        View view = createPopupById(R.layout.find_city_popup);
        ButterKnife.bind(this, view);

        // multiple choice
        fl.setChoiceMode(2);

        return view;
    }

    /**
     * Each option becomes one chip from the checkbox layout, and the chip's tag carries its
     * Options object.
     */
    public static class MyAdapter extends AfBaseAdapter<HouseFindConfigResponse.Options> {
        @Override
        public void onUpdateView(View view, int position) {
            TextView tv = (TextView) view;
            HouseFindConfigResponse.Options option = getItem(position);
            tv.setText(option.label);
            tv.setTag(getItem(position));
        }

        @Override
        public int getLayout() {
            return R.layout.house_match_option_checkbox3;
        }
    }

    @OnClick({R.id.btn_cancel, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                // Closes the popup and leaves value unset.
                dismiss(true);
                break;
            case R.id.btn_submit:
                List<HouseFindConfigResponse.Options> selectedItems = fl.getCheckedValues();
                List<String> values = new ArrayList<>();
                for (HouseFindConfigResponse.Options o : selectedItems) {
                    values.add(o.getLabel());
                }
                // For example, checked labels "A" and "B" give value "A,B"; with nothing checked
                // the join is over an empty list.
                value = Utils.join(",", values);
                dismiss();
                break;
        }
    }
}
