/*
 * Builds its popup content from inside the constructor: createContentView makes the view, it is
 * added as the only child, and initContentView binds it. Because this runs during the base
 * constructor, subclass field initializers have not run yet. So getContentLayout must not depend
 * on subclass fields, and a field set in initContentView must have no initializer, or the
 * initializer will overwrite it afterwards.
 */
package com.dalvodor.m.view.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

/**
 * Popup content of one filter tab. The content layout is inflated when the view is built and
 * handed to initContentView, so subclasses bind their views there. The selected state of this
 * view tells the host whether the tab shows as checked.
 */
public abstract class FilterTabView extends FrameLayout implements AdapterView.OnItemClickListener {

    protected FilterTabHost mFilterTabHost;
    protected CharSequence beforeTitle;
    protected OnPopupItemClickListener mOnPopupItemClickListener;

    public FilterTabView(Context context) {
        super(context);
        // A view built this way has no host, so hideExpandableView does nothing for it.
        initContent();
    }

    public FilterTabView(FilterTabHost filterTabHost) {
        this(filterTabHost, null, null);
    }

    public FilterTabView(FilterTabHost filterTabHost, CharSequence title) {
        this(filterTabHost, title, null);
    }

    public FilterTabView(FilterTabHost filterTabHost, CharSequence title, OnPopupItemClickListener listener) {
        super(filterTabHost.getContext());
        mFilterTabHost = filterTabHost;
        beforeTitle = title;
        mOnPopupItemClickListener = listener;
        initContent();
    }

    private void initContent() {
        View content = createContentView();
        addView(content);
        initContentView(content);
    }

    protected View createContentView() {
        // Inflated against this view to get its layout params but not attached; initContent adds
        // it.
        return LayoutInflater.from(getContext()).inflate(getContentLayout(), this, false);
    }

    protected abstract int getContentLayout();

    public void initContentView(View view) {
    }

    public CharSequence getTitle() {
        return beforeTitle;
    }

    public void clearChoice() {
        // Only the selected state is cleared here; subclasses that hold a real choice clear that
        // as well.
        setSelected(false);
    }

    public void hideExpandableView() {
        if (mFilterTabHost != null) {
            mFilterTabHost.hidePopup();
        }
    }

    /**
     * A row of the popup list was chosen: the listener hears of it first, so the selection is set
     * when the popup closes and the host re-checks the tab.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener may be null, and then a click only closes the popup.
        if (mOnPopupItemClickListener != null) {
            mOnPopupItemClickListener.onPopupItemClick(this, view, position);
        }
        hideExpandableView();
    }

    public interface OnPopupItemClickListener {
        void onPopupItemClick(FilterTabView filterTabView, View view, int position);
    }
}
