package com.cy.tablayoutniubility;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for TabLayoutNiubility's page adapter: a ViewPager adapter with one PageContainer
 * per data item, which also says how each item's tab looks (getTabLayoutID, bindDataToTab).
 */
public abstract class ContainerPageAdapterVp<T> extends PagerAdapter {

    protected final ViewPager viewPager;
    final List<T> list = new ArrayList<>();
    private PageContainer current;

    public ContainerPageAdapterVp(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public abstract PageContainer onCreatePageContainer(ViewGroup container, int position, T data);

    public abstract void bindDataToTab(TabViewHolder holder, int position, T data, boolean isSelected);

    public abstract int getTabLayoutID(int position, T data);

    /**
     * Replaces the data; every page is built again.
     */
    public void clearAdd(List<T> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PageContainer page = onCreatePageContainer(container, position, list.get(position));
        page.context = container.getContext();
        page.view = page.onCreateView(LayoutInflater.from(page.context), container);
        container.addView(page.view);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        PageContainer page = (PageContainer) object;
        if (page == current) {
            page.onStop();
            current = null;
        }
        page.onDestroyView();
        container.removeView(page.view);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        if (object != current) {
            if (current != null) {
                current.onStop();
            }
            current = (PageContainer) object;
            current.onResume(true);
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((PageContainer) object).view == view;
    }
}
