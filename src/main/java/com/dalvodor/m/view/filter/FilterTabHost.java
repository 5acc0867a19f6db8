/*
 * Measures and lays out its tabs as one left-to-right row, each tab centred vertically. Subclasses
 * supply the tab views, the popup and the checked state through the abstract methods. Column count
 * and spacing feed both passes: onMeasure fixes each child's width, and onLayout then places
 * children by their measured widths with the spacing between them. The row's height is the tallest
 * tab plus the vertical padding.
 */
package com.dalvodor.m.view.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Row of filter tabs, each one opening its FilterTabView as a popup below the row. With a positive
 * column count every tab gets an equal share of the width; with 0 each tab keeps the width of its
 * own layout params.
 */
public abstract class FilterTabHost extends ViewGroup {

    /**
     * Defaults to 0; setNumColumns requests a new layout so that a change takes effect.
     */
    private int mNumColumns;
    private int mHorizontalSpacing;
    private int mVerticalDividerHeight;

    public FilterTabHost(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNumColumns(int numColumns) {
        mNumColumns = numColumns;
        requestLayout();
    }

    public int getHorizontalSpacing() {
        return mHorizontalSpacing;
    }

    public int getVerticalDividerHeight() {
        return mVerticalDividerHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is taken from the spec's size whatever its mode, then passed through
        // resolveSize at the end.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int space = width - getPaddingLeft() - getPaddingRight();
        int columnWidth = 0;
        if (mNumColumns > 0) {
            // Spacing is taken out once for each gap, not for each column. Example: 360px of
            // space, spacing 10 and 3 columns give (360 - 20) / 3 = 113px, and the 1px left by the
            // integer division stays at the right end.
            columnWidth = (space - mHorizontalSpacing * (mNumColumns - 1)) / mNumColumns;
        }
        int height = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // GONE tabs take no width or height, and onLayout skips them as well.
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidthSpec;
            if (mNumColumns > 0) {
                // Clamped at 0, because on a narrow bar the spacing can exceed the space and make
                // the width negative.
                childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(columnWidth, 0), MeasureSpec.EXACTLY);
            } else {
                childWidthSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), child.getLayoutParams().width);
            }
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), child.getLayoutParams().height);
            child.measure(childWidthSpec, childHeightSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Centres each tab in the padded height: with top 10, bottom 90 and a 40px child, the
            // child's top is 10 + (80 - 40) / 2 = 30.
            int childTop = top + (bottom - top - child.getMeasuredHeight()) / 2;
            child.layout(left, childTop, left + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            left += child.getMeasuredWidth() + mHorizontalSpacing;
        }
    }

    public abstract void init(List<FilterTabView> tabViews);

    public abstract void addTab(FilterTabView tabView, View tab);

    protected abstract void addChild(View view, CharSequence title);

    protected abstract void setTabText(View view, CharSequence title);

    public abstract void setTabLayout(int resId);

    public abstract void setAnimationStyle(int resId);

    protected abstract void setTabChecked(boolean checked);

    public abstract void setTabChecked(int position, boolean checked);

    public abstract void setTabChecked(FilterTabView filterTabView, boolean checked);

    protected abstract void setWindowAlpha(float alpha);

    public abstract void setDimWindow(boolean dimWindow);

    public abstract void setDimAlpha(float alpha);

    public abstract void setPopupOffset(int xOffset, int yOffset);

    protected abstract void initPopupWindow(View contentView);

    public abstract void hidePopup();

    public abstract void setSelectTabText(CharSequence text);

    public abstract void clearChoice(int index);

    public abstract void clearChoice(FilterTabView filterTabView);

    public abstract void clearAllChoice();
}
