/*
 * Builds a row of house-search filter tabs from server option data and turns the user's choices
 * into a HouseSearchRequest. The tabs are region, price, floor, an advanced panel and sort. Each
 * tab is tagged with its type string; the shared popup listener stores the chosen value under that
 * type in map. setParam later copies map into a request, while initParam does the reverse and
 * restores a request into the tabs. A flow layout of removable tags and an optional LouPanD panel
 * mirror the selections, and popup picks and tag removals end in notifyCallback. setFlowLayout
 * must run before reset, reset2 or addTag, and setTese before init2 if the panel is to be filled.
 */
package com.dalvodor.m.view.filter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CompoundButton;

import com.dalvodor.m.R;
import com.dalvodor.m.model.HouseSearchLabelResponse;
import com.dalvodor.m.model.HouseSearchOptionResponse;
import com.dalvodor.m.model.request.HouseSearchRequest;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.view.home.FlowLayout;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HouseFilterTabHost extends SearchFilterTabHost {


    public HouseFilterTabHost(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HouseFilterTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HouseFilterTabHost(Context context) {
        super(context);
    }

    /**
     * Replaces the tab list without touching views already added, so a following init2 starts from
     * an empty list.
     */
    public void clear1(){
        mFilterViews=new ArrayList<FilterTabView>();
    }
    /**
     * Tabs in on-screen order; code here treats an index in this list as the index of the matching
     * child view, as in init2, initParam and onDismiss.
     */
    private ArrayList<FilterTabView> mFilterViews = new ArrayList<>();

    private SimpleFilterTabView<HouseSearchLabelResponse> mSort;
    private AdvFilterTabView mAdv;
    LouPanD tese;

    /**
     * Creates a tab for one option group and appends it to mFilterViews, returning null and adding
     * nothing when the group is null or has no options. A positive count goes to setShowCount and
     * a true rep to setReplaceTitle. The sort tab gets an empty title, which addChild uses to give
     * it the narrow column.
     */
    private FilterTabView addFilter(HouseSearchOptionResponse.OptionInfo option, String type,int count,boolean rep) {  FilterTabView tab = null;

        if (option != null && option.options != null && option.options.isEmpty() == false) {
            if ("price".equals(type)) {

                tab = new PriceFilterTabView(this, option.title, listener, option.options);
               if(count>0){
                ((PriceFilterTabView)tab).setShowCount(count);}
                if(rep){
                    ((PriceFilterTabView)tab).setReplaceTitle(rep);
                }

            } else if ("adv".equals(type)) {
                // the advanced filter tab is not built here

            } else if ("sort".equals(type)) {
                tab = new SimpleFilterTabView<>(this, "", listener, option.options);
                if(count>0){
                    ((SimpleFilterTabView)tab).setShowCount(count);}
                if(rep){
                    ((SimpleFilterTabView)tab).setReplaceTitle(rep);
                }

            }else {
                tab = new SimpleFilterTabView<>(this, option.title, listener, option.options);
                if(count>0){
                    ((SimpleFilterTabView)tab).setShowCount(count);}
                if(rep){
                    ((SimpleFilterTabView)tab).setReplaceTitle(rep);
                }
            }
            // The type string is the key the popup listener uses for map and that findTabView
            // searches by.
            tab.setTag(type);
            mFilterViews.add(tab);
        }
        return tab;
    }

    /**
     * Order matters: sort is added last, so its tab is the last child and gets the sort icon, and
     * tese can be filled only once mAdv exists. A missing option group simply leaves out its tab.
     */
    public void init2(HouseSearchOptionResponse options, String search_key) {

        addFilter(options.region, "region",7,true);
        addFilter(options.price, "price",7,true);
        addFilter(options.floor, "floor",7,true);

        mAdv = new AdvFilterTabView(this, "筛选", listener);
        mAdv.init(options, this);
        mFilterViews.add(mAdv);

        mSort = (SimpleFilterTabView<HouseSearchLabelResponse>) addFilter(options.sort, "sort",7,false);
        init(mFilterViews);
        if (mSort != null) {
            // init creates the child views, so the sort tab can only be fetched after it; it sits
            // at the last index because it was appended last.
            SimpleFilterTab st = (SimpleFilterTab) getChildAt(mFilterViews.size() - 1);
            st.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.house_filter_sort, 0);

        }
        // Fills the LouPanD panel from the lou_pan options and links it to the same advanced tab;
        // skipped when setTese was never called.
        if(tese!=null)
        {tese.init(mAdv,"lou_pan",options.lou_pan);}

    }

    /**
     * Selected value per tab type, filled by the popup listener, read by setParam and cleared by
     * reset and reset2.
     */
    Map<String,String> map=new HashMap<>();

    /**
     * Given to each tab built by addFilter and to mAdv, but only SimpleFilterTabView events are
     * handled. A non-negative pos is a list pick: its val is stored, and the tab is checked unless
     * the val is empty or "0". pos -1 comes from PriceFilterTabView's typed range: the range
     * string is stored and shown as the tab text. Both cases fire the callback with null.
     */
    private FilterTabView.OnPopupItemClickListener listener = new FilterTabView.OnPopupItemClickListener() {

        @Override
        public void onPopupItemClick(FilterTabView filterTabView, View view, int pos) {
            if (filterTabView instanceof SimpleFilterTabView) {
                SimpleFilterTabView<HouseSearchLabelResponse> tab = (SimpleFilterTabView<HouseSearchLabelResponse>) filterTabView;
                String type = (String) tab.getTag();
                if (pos >= 0) {
                    HouseSearchLabelResponse data = tab.getData().get(pos);
                    map.put(type,data.val);
                    if (TextUtils.isEmpty(data.val)||"0".equals(data.val)) {
                        setTabChecked(tab, false);
                        tab.setSelected(false);
                    } else {
                        setTabChecked(tab, true);
                        tab.setSelected(true);}
                    "sort".equals(data.type);
                } else if (tab instanceof PriceFilterTabView) {
                    PriceFilterTabView priceFilterTabView = (PriceFilterTabView) tab;
                    map.put(type,priceFilterTabView.price);
                    setTabChecked(tab, true);
                    tab.setSelected(true);
                   priceFilterTabView.setTitleDiy(priceFilterTabView.price);
                }

                notifyCallback(null);
            }
        }
    };


    /**
     * When a sort tab exists, column widths are computed once: the sort column is fixed at 40dp
     * and the other n-1 columns split what is left after padding and spacing. With 5 tabs, a
     * 1080px screen, no padding or spacing and 40dp = 120px, each gets (1080 - 120) / 4 = 240px. A
     * child with an empty title gets the 40dp width; every other child gets widths[0].
     */
    @Override
    protected void addChild(View child, CharSequence title) {
        if (mSort != null && mFilterViews.contains(mSort)) {
            if (this.widths == null) {
                this.widths = new int[mFilterViews.size()];
                setNumColumns(0);
                int width = AppUtils.dp2px(getContext(), 40);
                int itemWidth = (AppUtils.getScreenWidth(getContext()) - (this.getPaddingLeft() + this.getPaddingRight() + this.getHorizontalSpacing() * (this.widths.length - 1)) - width) / (this.widths.length - 1);
                for (int i = 0; i < this.widths.length - 2; i++) {
                    this.widths[i] = itemWidth;
                }
                this.widths[this.widths.length - 1] = width;

            }
            ViewGroup.LayoutParams params = child.getLayoutParams();
            params.width = this.widths[0];
            if (TextUtils.isEmpty(title)) {
                params.width = this.widths[this.widths.length - 1];
            }
        }
        super.addChild(child, title);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    int[] widths = null;


    /**
     * Clears stored values, removes every tab view, then resets the tags and tab choices; reset2
     * does the same but keeps the tab views.
     */
    public void reset() {
        map.clear();
        removeAllViews();
        removeAllTagView();
    }
    public void reset2() {
        map.clear();
         removeAllTagView();
    }

    /**
     * Once a popup closes, the advanced tab's checked state is re-derived from whether any
     * advanced option is checked; other tabs keep the state their listener set.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();

        if (mFilterViews != null) {
            for (int i = 0; i < mFilterViews.size(); i++) {
                FilterTabView filterTabView = mFilterViews.get(i);
                if (filterTabView == mAdv) {
                    setTabChecked(i, mAdv.hasChecked());
                }
            }
        }
    }

    /**
     * Linear search by type tag that returns the first match, or null; tag must not be null.
     */
    private FilterTabView findTabView(String tag) {
        if (this.mFilterViews != null) {
            for (int i = 0; i < mFilterViews.size(); i++) {
                FilterTabView tab = mFilterViews.get(i);
                if (tag.equals(tab.getTag())) {
                    return tab;
                }
            }
        }
        return null;
    }

    /**
     * Restores one tab from a request value; empty values and unknown types are ignored. For a
     * list tab, the item whose val equals the value is checked and its label becomes the tab text.
     * For the price tab, if no list item matched, the tab is still unchecked and the value is
     * treated as a typed range. For example, "100~300" is shown as is and split into the min and
     * max fields by initPrice.
     */
    private void initParam(String type, String val) {
        FilterTabView tab = findTabView(type);
        if (tab != null && !TextUtils.isEmpty(val) && tab instanceof SimpleFilterTabView) {
            SimpleFilterTabView stab = (SimpleFilterTabView) tab;
            List data = stab.getData();
            if (data != null) {
                for (int i = 0, n = data.size(); i < n; i++) {
                    HouseSearchLabelResponse t = (HouseSearchLabelResponse) data.get(i);
                    if (t.val.equals(val)) {
                        stab.setItemChecked(i);
                        int pos = mFilterViews.indexOf(tab);
                        setTabChecked(pos, true);
                        View group = getChildAt(pos);
                        setTabText(group, t.label);
                        break;
                    }
                }
            }
            if(tab instanceof PriceFilterTabView&&!TextUtils.isEmpty(val)){
                View group = getChildAt(mFilterViews.indexOf(tab));
                if((group instanceof Checkable)&&!((Checkable) group).isChecked()){

                    setTabChecked(tab, true);
                    setTabText(group, val);
                    PriceFilterTabView priceFilterTabView = (PriceFilterTabView) tab;
                    priceFilterTabView.initPrice(val);}
            }
        }
    }

    /**
     * Null requests are ignored. The advanced tab restores its own fields and is then checked only
     * if any of them is set.
     */
    public void initParam(HouseSearchRequest request) {
        if (request == null) {
            return;
        }
        initParam("region", request.region);
        initParam("price", request.price);
        initParam("floor", request.floor);
        initParam("sort", request.default_sort);
        if (this.mAdv != null) {
            mAdv.initParam(request);
            setTabChecked(mAdv, mAdv.hasChecked());
        }
    }

    /**
     * region is copied only when a non-null value was stored, so a preset region survives. sort,
     * floor and price are always overwritten, with null when nothing was chosen.
     */
    public void setParam(HouseSearchRequest request) {
        if(map.containsKey("region")&&map.get("region")!=null)
        {
            request.region=map.get("region");
        }
        request.default_sort = map.get("sort");
        request.floor = map.get("floor");
        request.price = map.get("price");
        if (this.mAdv != null) {
            mAdv.setParam(request);
        }
    }

    /**
     * Adapter for the LouPanD flow panel that differs from the base advanced adapter only in its
     * item layout.
     */
    private static class FilterMoreItemAdapter extends AdvFilterTabView.AdvAdapter {


        @Override
        public int getLayout() {
            return R.layout.house_filter_more_item2;
        }
    }

    /**
     * Panel that mirrors one group of the advanced filter, found by name, in both directions.
     * Items are matched by child index, so both layouts must list the same options in the same
     * order.
     */
    public class LouPanD implements FlowLayout.OnCheckedChangeListener2 {
        View panelView;
        FlowLayout flowPanel;

        public LouPanD(View panelView) {
            this.panelView = panelView;
            flowPanel = (FlowLayout) panelView.findViewById(R.id.fl);
        }

        String name;
        AdvFilterTabView adv;

        /**
         * Hides the panel when there are no options or the adapter is empty; otherwise it loads
         * the options, copies in the current advanced state and starts listening.
         */
        public void init(AdvFilterTabView advFilterTabView, String name, HouseSearchOptionResponse.OptionInfo optionInfo) {
            this.adv = advFilterTabView;
            this.name = name;
            if (optionInfo == null) {
                panelView.setVisibility(View.GONE);
                return;
            }
            FilterMoreItemAdapter adapter = new FilterMoreItemAdapter();
            adapter.setDataList(optionInfo.options);
            flowPanel.setChoiceMode(2);
            flowPanel.setAdapter(adapter);
            flowPanel.setOnCheckedChangeListener2(this);
            update();
            panelView.setVisibility(adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
        }

        // Copies the checked state of the matching advanced-filter group into this panel
        public void update() {
            // The listener is detached while states are copied, so these setChecked calls are not
            // reported to onCheckedChanged; it is re-attached at the end.
            flowPanel.setOnCheckedChangeListener2(null);
            if (adv != null) {
                AdvFilterTabView.FilterVH vh = adv.findFilter(name);
                if (vh != null) {
                    // Only indexes present in both layouts are copied.
                    int count = Math.min(flowPanel.getChildCount(), vh.fl.getChildCount());

                    for (int i = 0; i < count; i++) {
                        Checkable checkBox = (Checkable) vh.fl.getChildAt(i);

                        ((Checkable) flowPanel.getChildAt(i)).setChecked(checkBox.isChecked());
                    }

                }
            }
            flowPanel.setOnCheckedChangeListener2(this);

        }

        /**
         * Copies the toggled item's state to the matching advanced item, then presses the advanced
         * panel's OK button in code so the change is applied as if confirmed there.
         */
        @Override
        public void onCheckedChanged(FlowLayout group, CompoundButton button, int position) {
            if(adv!=null){
                int index=group.indexOfChild(button);
                AdvFilterTabView.FilterVH vh = adv.findFilter(name);

                if(vh!=null&&index<vh.fl.getChildCount()){

                    ((Checkable) vh.fl.getChildAt(index)).setChecked(((Checkable) flowPanel.getChildAt(index)).isChecked());
                }
                adv.onClick(adv.btnOk);
            }
        }
    }

    /**
     * Must be called before init2 for the panel to be filled.
     */
    public void setTese(View view) {
        tese = new LouPanD(view);
    }

    /**
     * Holds the removable tag views followed by one last child that the tag methods never remove
     * or replace.
     */
    public FlowLayout flowLayout ;
    public void setFlowLayout(FlowLayout view) {
        flowLayout = view;
    }

    /**
     * Removes every child except the last and hides the layout. It then unchecks all tabs and
     * clears each tab's choice, resetting mAdv through its own method.
     */
    public void removeAllTagView() {
        int total = flowLayout.getChildCount();
        for (int i = 0; i <total-1 ; i++) {
            flowLayout.removeViewAt(0);
        }

        flowLayout.setVisibility(View.GONE);
        if (mFilterViews != null) {
            for (int i = 0; i < mFilterViews.size(); i++) {
                FilterTabView view = mFilterViews.get(i);

                setTabChecked(i, false);
                if(view==mAdv){mAdv.reset();}
                else
                {view.clearChoice();}
            }
        }
    }

    /**
     * Keeps at most one tag per type. A tag of the same type is updated in place when its val
     * differs and left alone when it is equal. Otherwise a new tag is inserted just before the
     * last child and the layout is shown.
     */
    public void addTag(HouseSearchLabelResponse data) {
        int count = flowLayout.getChildCount()-1;
        for (int i = 0; i < count; i++) {
            HouseFilterTagView view = (HouseFilterTagView) flowLayout.getChildAt(i);
            if (view.getTag() != null && view.getTag() instanceof HouseSearchLabelResponse) {
                HouseSearchLabelResponse h = (HouseSearchLabelResponse) view.getTag();
                if (h.type.equals(data.type)) {
                    if(!h.val.equals(data.val))
                    {view.setTag(data);
                    view.setText(data.label);}
                    return;
                }
            }
        }
        HouseFilterTagView tag = (HouseFilterTagView) View.inflate(flowLayout.getContext(), R.layout.house_filter_tag, null);
        tag.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking a tag removes it, hides the layout once only the last child remains,
                // and notifies the callback with null.
                HouseSearchLabelResponse label = (HouseSearchLabelResponse) v.getTag();
                    v.setTag(null);
                flowLayout.removeView(v);

                if(flowLayout.getChildCount()<=1)
                {flowLayout.setVisibility(View.GONE);}
                notifyCallback(null);
            }
        }));
        tag.setTag(data);
        tag.setText(data.label);

        flowLayout.addView(tag, count);
        flowLayout.setVisibility(View.VISIBLE);
    }


    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Receives the host after each filter change; the label argument is null in every call this
     * class makes.
     */
    public interface Callback {
        void onFilter(HouseFilterTabHost housePriceFilterTabHost, HouseSearchLabelResponse houseSearchLabelResponse);
    }

    public void notifyCallback(HouseSearchLabelResponse hsl) {
        if (callback != null) {
            callback.onFilter(this, hsl);
        }
    }

}
