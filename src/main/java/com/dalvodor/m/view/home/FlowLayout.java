/*
 * A ViewGroup that wraps its children into rows and can act as a tag picker. Children come from
 * XML, or from populate, which rebuilds them from the adapter when one is set and on every data
 * change. onViewAdded hooks each CompoundButton to mChildListener, which enforces single choice
 * and forwards changes to the listeners. onMeasure and onLayout make the same row-breaking walk
 * over visible children, so the measured rows match the laid-out ones. setCheckedViews and
 * getCheckedValues write and read checks by tag.
 */
package com.dalvodor.m.view.home;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.dalvodor.m.adapter.AfBaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lays its children out left to right in rows, wrapping to a new row when the width is used up.
 * Children come from the layout or from an adapter (rebuilt when the adapter's data changes).
 * Checkable children (CompoundButton) are managed by the choice mode: 1 keeps at most one
 * checked, 2 allows several. Each check change is reported to the listeners (in mode 2 to the
 * second only) with the child's index; a child's tag is its value.
 */
public class FlowLayout extends ViewGroup {

    /**
     * While set, the adapter is registered with mObserver; the old one is unregistered on
     * replacement, so it no longer rebuilds this layout.
     */
    private AfBaseAdapter mAdapter;
    private int mChoiceMode;
    /**
     * Set while mChildListener unchecks the other buttons in single-choice mode, so the nested
     * callbacks return at once instead of recursing and reporting each uncheck.
     */
    private boolean mUpdating;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    private OnCheckedChangeListener2 mOnCheckedChangeListener2;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }
    };

    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (mUpdating) {
                return;
            }
            // In mode 1, checking one button unchecks every other CompoundButton; unchecking a
            // button checks nothing else, so mode 1 can end with no button checked.
            if (isChecked && mChoiceMode == 1) {
                mUpdating = true;
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (child != buttonView && child instanceof CompoundButton) {
                        ((CompoundButton) child).setChecked(false);
                    }
                }
                mUpdating = false;
            }
            // position counts all children, including non-checkable and GONE ones.
            int position = indexOfChild(buttonView);
            // Listener 2 hears every change, checks and unchecks alike, in every mode.
            if (mOnCheckedChangeListener2 != null) {
                mOnCheckedChangeListener2.onCheckedChanged(FlowLayout.this, buttonView, position);
            }
            // The first listener reads a single choice, so with several choices (mode 2) only the
            // second one is told.
            if (mOnCheckedChangeListener != null && mChoiceMode != 2) {
                mOnCheckedChangeListener.onCheckedChanged(FlowLayout.this, position);
            }
        }
    };

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passing null detaches the old adapter and leaves the layout empty, because populate removes
     * all views first.
     */
    public void setAdapter(AfBaseAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        populate();
    }

    private void populate() {
        // Views from XML are removed too; every rebuilt CompoundButton gets mChildListener again
        // through onViewAdded.
        removeAllViews();
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                // convertView is null, so each rebuild creates every row afresh.
                addView(mAdapter.getView(i, null, this));
            }
        }
    }

    /**
     * 0: no choice handling, 1: single choice, 2: multiple choice.
     */
    public void setChoiceMode(int choiceMode) {
        mChoiceMode = choiceMode;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    public void setOnCheckedChangeListener2(OnCheckedChangeListener2 listener) {
        mOnCheckedChangeListener2 = listener;
    }

    /**
     * Checks the children whose tag equals one of the values and unchecks the others; no values
     * clears every check. The changes are reported like user checks.
     */
    public void setCheckedViews(Object... values) {
        // Tags are matched with equals through List.contains; a child without a tag is always
        // unchecked.
        List<Object> list = Arrays.asList(values);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each setChecked call fires mChildListener, so in mode 1, passing several matching
            // values leaves only the last matching child in child order checked.
            if (child instanceof CompoundButton) {
                ((CompoundButton) child).setChecked(child.getTag() != null && list.contains(child.getTag()));
            }
        }
    }

    /**
     * The tags of the checked children, in child order.
     */
    public List getCheckedValues() {
        // A checked child without a tag adds a null entry.
        List<Object> values = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CompoundButton && ((CompoundButton) child).isChecked()) {
                values.add(child.getTag());
            }
        }
        return values;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Hooking here covers both XML children and adapter-made ones, and it replaces any check
        // listener the button already had.
        if (child instanceof CompoundButton) {
            ((CompoundButton) child).setOnCheckedChangeListener(mChildListener);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An UNSPECIFIED width means no limit, so all children stay on one row; otherwise the
        // padding is taken off the available width.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Margins are included in the measure, so the params must be MarginLayoutParams; the
            // generateLayoutParams and checkLayoutParams overrides guarantee that.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A row breaks only when it already holds a child, so a child wider than maxWidth
            // still gets a row of its own; for example, with maxWidth 300 and widths 120, 120,
            // 120, the third makes 360, so the first row's height is banked and a second row
            // starts.
            if (lineWidth > 0 && lineWidth + w > maxWidth) {
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
            // usedWidth tracks the widest row, so under WRAP_CONTENT the layout shrinks to its
            // content instead of taking all the available width.
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // The loop adds a row's height only when the next row starts, so the last row's height is
        // added here.
        height += lineHeight;
        setMeasuredDimension(
                resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // l and r are in parent coordinates, so r - l is this view's own width.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The same break rule as onMeasure: x past the left padding means the current row
            // already holds a child.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // Margins offset the child inside its slot, and w and h include them, so the next x
            // and the row height keep the spacing.
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Params coming from elsewhere are converted, keeping their margins when present, so the
     * MarginLayoutParams casts in onMeasure and onLayout hold.
     */
    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(FlowLayout parent, int position);
    }

    /**
     * The button itself is passed as well, so the receiver can read its checked state and tag.
     */
    public interface OnCheckedChangeListener2 {
        void onCheckedChanged(FlowLayout parent, CompoundButton buttonView, int position);
    }
}
