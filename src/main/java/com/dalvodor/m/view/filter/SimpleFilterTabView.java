/*
 * Builds or finds a single-choice ListView during base construction, then sets its adapter over
 * the option list in the four-argument constructor. getTitle and clearChoice read and clear the
 * list's checked position. setShowCount caps the list's height by measuring the first row.
 */
package com.dalvodor.m.view.filter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dalvodor.m.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice list of options (their toString is the label). Its own content is a plain list;
 * a subclass layout must hold a ListView with the id listView.
 */
public class SimpleFilterTabView<T> extends FilterTabView {

    protected ListView mListView;
    private List<T> mData = new ArrayList<>();
    private boolean mReplaceTitle;

    public SimpleFilterTabView(FilterTabHost filterTabHost) {
        super(filterTabHost);
    }

    public SimpleFilterTabView(FilterTabHost filterTabHost, CharSequence beforeTitle, OnPopupItemClickListener listener, List<T> data) {
        super(filterTabHost, beforeTitle, listener);
        if (data != null) {
            // A null list leaves the empty default; otherwise the caller's list is kept as is, and
            // getData returns that same object.
            mData = data;
        }
        // Only this constructor sets an adapter; with the one-argument constructor the list stays
        // empty and setShowCount returns early.
        mListView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, mData));
    }

    @Override
    protected View createContentView() {
        // This class returns 0 here, so it builds its own list; a subclass that returns a layout
        // inflates that layout instead.
        if (getContentLayout() == 0) {
            ListView listView = new ListView(getContext());
            listView.setId(R.id.listView);
            listView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return listView;
        }
        return super.createContentView();
    }

    @Override
    protected int getContentLayout() {
        return 0;
    }

    @Override
    public void initContentView(View view) {
        super.initContentView(view);
        // The built list is the content itself; an inflated layout is searched for the listView
        // id, which must exist or the next line throws.
        mListView = view instanceof ListView ? (ListView) view : (ListView) view.findViewById(R.id.listView);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mListView.setOnItemClickListener(this);
    }

    public List<T> getData() {
        return mData;
    }

    public boolean isReplaceTitle() {
        return mReplaceTitle;
    }

    public void setReplaceTitle(boolean replaceTitle) {
        mReplaceTitle = replaceTitle;
    }

    /**
     * The list shows at most count rows and scrolls for the rest.
     */
    public void setShowCount(int count) {
        ListAdapter adapter = mListView.getAdapter();
        // Nothing changes when the adapter already fits within count rows, so short lists keep
        // their own height.
        if (adapter == null || count <= 0 || adapter.getCount() <= count) {
            return;
        }
        View row = adapter.getView(0, null, mListView);
        row.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        ViewGroup.LayoutParams lp = mListView.getLayoutParams();
        // Every row is taken to be as tall as the first. Example: a 48px row, a 1px divider and
        // count 5 give (48 + 1) * 5 = 245px.
        lp.height = (row.getMeasuredHeight() + mListView.getDividerHeight()) * count;
        mListView.setLayoutParams(lp);
    }

    public void setItemChecked(int position) {
        mListView.setItemChecked(position, true);
    }

    /**
     * With title replacement on, the tab shows the chosen row's label, or the original title when
     * nothing is chosen.
     */
    @Override
    public CharSequence getTitle() {
        // The list is null until initContentView has run.
        int position = mListView == null ? ListView.INVALID_POSITION : mListView.getCheckedItemPosition();
        if (mReplaceTitle && position != ListView.INVALID_POSITION && position < mData.size()) {
            return String.valueOf(mData.get(position));
        }
        return beforeTitle;
    }

    /**
     * A tab that shows the chosen label goes back to its own title once the choice is gone.
     */
    @Override
    public void clearChoice() {
        super.clearChoice();
        mListView.clearChoices();
        mListView.requestLayout();
        if (mReplaceTitle && mFilterTabHost != null) {
            mFilterTabHost.setTabChecked(this, false);
        }
    }
}
