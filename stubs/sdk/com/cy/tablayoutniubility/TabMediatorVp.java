package com.cy.tablayoutniubility;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for TabLayoutNiubility's mediator: it joins a TabLayoutScroll to a ViewPager. Each
 * data item gets a tab built by the page adapter; tapping a tab turns the pager, and turning the
 * pager selects the tab.
 */
public class TabMediatorVp<T> implements TabAdapter<T> {

    private final TabLayoutScroll tabLayout;
    private final ViewPager viewPager;
    private final List<T> list = new ArrayList<>();
    private final List<TabViewHolder> holders = new ArrayList<>();
    private ContainerPageAdapterVp<T> pageAdapter;
    private int positionSelected;
    private int positionSelectedLast;

    public TabMediatorVp(TabLayoutScroll tabLayout, ViewPager viewPager) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public TabAdapter<T> setAdapter(ContainerPageAdapterVp<T> adapter) {
        this.pageAdapter = adapter;
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setPositionSelected(position);
            }
        });
        return this;
    }

    @Override
    public void clearAdd(List<T> data) {
        list.clear();
        list.addAll(data);
        holders.clear();
        tabLayout.strip.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(tabLayout.getContext());
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            View tab = inflater.inflate(pageAdapter.getTabLayoutID(i, list.get(i)), tabLayout.strip, false);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            holders.add(new TabViewHolder(tab));
            tabLayout.strip.addView(tab);
        }
        for (int i = 0; i < list.size(); i++) {
            bind(i);
        }
        positionSelectedLast = positionSelected;
        tabLayout.scrollToTab(positionSelected);
    }

    /**
     * Redraws the tab drawn as selected until now and the newly selected one.
     */
    @Override
    public void setPositionSelected(int position) {
        positionSelected = position;
        bind(positionSelectedLast);
        bind(position);
        positionSelectedLast = position;
        tabLayout.scrollToTab(position);
    }

    /**
     * Says which tab is drawn as selected now.
     */
    @Override
    public void setPositionSelectedLast(int position) {
        positionSelectedLast = position;
    }

    private void bind(int position) {
        if (position >= 0 && position < holders.size()) {
            pageAdapter.bindDataToTab(holders.get(position), position, list.get(position), position == positionSelected);
        }
    }
}
