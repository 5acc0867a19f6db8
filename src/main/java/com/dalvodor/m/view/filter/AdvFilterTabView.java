/*
 * Builds a popup panel of filter groups for a house search, one group per non-empty option list,
 * each showing a title and a flow of checkable labels. init must run after initContentView has
 * bound the views, since it fills listView and creates one FilterVH per group under a fixed name
 * such as "area". initParam pushes comma-separated values from a search request into the checked
 * labels, and setParam reads the checked labels back into the request fields under the same names.
 * The OK button marks the tab selected when any label is checked, notifies the host and hides the
 * popup; reset unchecks every label.
 */
package com.dalvodor.m.view.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.m.R;
import com.dalvodor.m.adapter.AfBaseAdapter;
import com.dalvodor.m.holder.AfViewHolder;
import com.dalvodor.m.model.HouseSearchLabelResponse;
import com.dalvodor.m.model.HouseSearchOptionResponse;
import com.dalvodor.m.model.request.HouseSearchRequest;
import com.dalvodor.m.view.RoundButton;
import com.dalvodor.m.view.home.FlowLayout;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Describe:自定义筛选
 */
public class AdvFilterTabView extends FilterTabView implements View.OnClickListener {

    /**
     * Null until init runs; onClick dereferences it when OK is clicked.
     */
    HouseFilterTabHost filterTabHost;
    LayoutInflater inflater;
    @BindView(R.id.listView)
    FlowLayout listView;

    @BindView(R.id.btn_reset)
    RoundButton btnReset;
    @BindView(R.id.btn_ok)
    RoundButton btnOk;

    /**
     * Groups in the order addFilter added them; findFilter, setParam, hasChecked and reset all
     * walk this list.
     */
    List<FilterVH> filters = new ArrayList<>();

    public AdvFilterTabView(Context context) {
        super(context);
    }

    public AdvFilterTabView(FilterTabHost filterTabHost) {
        super(filterTabHost);
    }

    public AdvFilterTabView(FilterTabHost filterTabHost, CharSequence text) {
        super(filterTabHost, text);
    }

    public AdvFilterTabView(FilterTabHost filterTabHost, CharSequence text, OnPopupItemClickListener listener) {
        super(filterTabHost, text, listener);
    }

    @Override
    public void initContentView(View contentView) {
        super.initContentView(contentView);
        ButterKnife.bind(this, contentView);
        // Both buttons share this view's onClick, which tells them apart by reference; each
        // listener is wrapped through DotOnclickListener.
        btnOk.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        btnReset.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    public void init(HouseSearchOptionResponse opt, HouseFilterTabHost filterTabHost){
        this.filterTabHost = filterTabHost;
        inflater= LayoutInflater.from(getContext());
        // Earlier group rows are removed before adding groups in a fixed order; the names given
        // here are the keys initParam and setParam match on.
        listView.removeAllViews();
        addFilter(opt.area,"area",2);
        addFilter(opt.decorate,"decorate",2);
        addFilter(opt.lou_pan,"lou_pan",2);
        addFilter(opt.usage,"usage",2);
        addFilter(opt.sale_status,"sale_status",2);
    }

    public void initParam(HouseSearchRequest houseSearchParam) {
        // Each request value is a comma-separated string of option vals; a group that was never
        // added is skipped by initFilterParam.
        initFilterParam("area", houseSearchParam.area);
        initFilterParam("decorate", houseSearchParam.decorate);
        initFilterParam("lou_pan", houseSearchParam.lou_pan);
        initFilterParam("usage", houseSearchParam.usage);
        initFilterParam("sale_status", houseSearchParam.sale_status);
    }

    /**
     * Overwrites each matched request field with the group's checked vals joined by commas, or
     * with null when nothing in that group is checked; fields for groups never added keep their
     * old value.
     */
    public void setParam(HouseSearchRequest houseSearchParam) {
        int size = filters.size();
        for (int i = 0; i < size ; i++) {
            FilterVH filter = filters.get(i);

            if ("area".equals(filter.name)) {
                houseSearchParam.area = filter.getCheckedValues();
            } else if ("decorate".equals(filter.name)) {
                houseSearchParam.decorate = filter.getCheckedValues();
            } else if ("lou_pan".equals(filter.name)) {
                houseSearchParam.lou_pan = filter.getCheckedValues();
            } else if ("usage".equals(filter.name)) {
                houseSearchParam.usage = filter.getCheckedValues();
            } else if ("sale_status".equals(filter.name)) {
                houseSearchParam.sale_status = filter.getCheckedValues();
            }
        }
    }

    public void addFilter(HouseSearchOptionResponse.OptionInfo opt, String name, int mode){
        // A null info, null option list or empty list adds no row, so findFilter later returns
        // null for that name.
        if (opt != null && opt.options != null && !opt.options.isEmpty()) {
            // Inflated with listView as parent for its layout params but not attached; addView
            // attaches it once the holder has bound it.
            View itemVew = inflater.inflate(R.layout.house_filter_more_filter_item, listView, false);
            FilterVH filter = new FilterVH(itemVew);
            filter.init(opt, name, mode);
            filters.add(filter);
            listView.addView(itemVew);
        }
    }

    /**
     * Linear search returning the first group with this name, or null; name must not be null
     * because equals is called on it.
     */
    public FilterVH findFilter(String name) {
        int size = filters.size();
        for (int i = 0; i < size; i++) {
            FilterVH filter = filters.get(i);
            if (name.equals(filter.name)) {
                return filter;
            }
        }
        return null;
    }

    public void initFilterParam(String name, String val) {
        FilterVH filter = findFilter(name);
        if (filter != null) {
            filter.initParam(val);
        }
    }

    /**
     * True as soon as one group's getCheckedValues is non-null, that is, at least one label in it
     * is checked.
     */
    public boolean hasChecked() {
        int size = filters.size();
        for (int i = 0; i < size; i++) {
            FilterVH filter = filters.get(i);
            if (filter.getCheckedValues() != null) {
                return true;
            }
        }
        return false;
    }

    public void reset() {
        int size = filters.size();
        for (int i = 0; i < size; i++) {
            filters.get(i).reset();
        }
    }

    @Override
    public void onClick(View v) {
        // The selected state reflects whether anything is checked, then the host is notified with
        // null and the popup closed; tese is refreshed only when present.
        if (v == btnOk) {
            setSelected(hasChecked());
            filterTabHost.notifyCallback(null);
            filterTabHost.hidePopup1();
            if(filterTabHost.tese != null)
            filterTabHost.tese.update();
        } else if (v == btnReset) {
            // Only clears checks and the selected state; the request is not changed until setParam
            // runs.
            setSelected(false);
            reset();
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.house_filter_more;
    }

    /**
     * Holds one group row: its key name, its option info and the flow layout whose children are
     * the labels built by AdvAdapter.
     */
    public static class FilterVH extends AfViewHolder{

        String name;
        int mode;
        HouseSearchOptionResponse.OptionInfo opt;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.fl)
        FlowLayout fl;

        public FilterVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void init(HouseSearchOptionResponse.OptionInfo opt, String name, int mode) {
            this.opt = opt;
            this.name = name;
            this.mode = mode;
            tvTitle.setText(opt.title);
            // AdvAdapter tags each label view with its option, which initParam relies on when
            // reading children back.
            AdvAdapter adapter = new AdvAdapter();
            adapter.setDataList(opt.options);
            fl.setAdapter(adapter);
        }

        /**
         * Checks only options whose val equals one of the comma-separated values, and leaves other
         * options as they are. Every child needs its tag set, as AdvAdapter does.
         */
        public void initParam(String val) {
            // Example: "1,3" gives ["1","3"], so labels with val 1 and 3 get checked, while null
            // checks nothing; matching is exact string equality, so a space after a comma would
            // not match.
            List<String> vals = val == null ? new ArrayList<String>() : Arrays.asList(val.split(","));
            int count = fl.getChildCount();
            for (int i = 0; i < count; i++) {
                HouseSearchLabelResponse item = (HouseSearchLabelResponse) fl.getChildAt(i).getTag();
                if (vals.contains(item.val)) {
                    ((Checkable) fl.getChildAt(i)).setChecked(true);
                    // The checked option also records this group's name in its type field.
                    item.type = name;
                }
            }
        }

        /**
         * Joins the vals of the labels the flow layout reports as checked, in its order; for
         * example, checked vals 2 and 5 give "2,5", and none gives null.
         */
        public String getCheckedValues() {
            List<HouseSearchLabelResponse> vals = fl.getCheckedValues();
            if(vals == null || vals.isEmpty())
                return null;

            String checkedVals = null;
            for (HouseSearchLabelResponse val : vals) {
                if(checkedVals == null) {
                    checkedVals = val.val;
                } else {
                    checkedVals += "," + val.val;
                }
            }
            return checkedVals;
        }

        public void reset() {
            int count = fl.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = fl.getChildAt(i);
                // Children that are not Checkable are skipped rather than cast.
                if (child instanceof Checkable) {
                    ((Checkable) child).setChecked(false);
                }
            }
        }
    }

    /**
     * Adapter form of a group row, building the same title and label flow from an OptionInfo list
     * item; mode defaults to 2 and is replaced by the constructor argument.
     */
    public static class FilterAdapter extends AfBaseAdapter<HouseSearchOptionResponse.OptionInfo>{

        TextView tvTitle;
        FlowLayout fl;
        int mode = 2;

        public FilterAdapter(int mode){
            this.mode = mode;
        }

        @Override
        public void onUpdateView(View view, int position) {
            // Views are looked up on each update and kept in fields, so they refer to the last row
            // updated.
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            fl = (FlowLayout) view.findViewById(R.id.fl);

            HouseSearchOptionResponse.OptionInfo item = getItem(position);
            tvTitle.setText(item.title);
            AdvAdapter adapter = new AdvAdapter();
            adapter.setDataList(item.options);
            fl.setAdapter(adapter);

        }

        @Override
        public int getLayout() {
            return R.layout.house_filter_more_filter_item;
        }
    }

    public static class AdvAdapter extends AfBaseAdapter<HouseSearchLabelResponse> {

        @Override
        public void onUpdateView(View view, final int pos) {
            HouseSearchLabelResponse item = getItem(pos);
            // The item layout must inflate to a TextView, since the view is cast directly.
            TextView tv = (TextView) view;
            tv.setText(item.label);
            tv.setTag(item);
            // The id is position plus 100, for example 102 for the option at pos 2.
            tv.setId(pos + 100);
        }

        @Override
        public int getLayout() {
            return R.layout.house_filter_more_item;
        }
    }
}
