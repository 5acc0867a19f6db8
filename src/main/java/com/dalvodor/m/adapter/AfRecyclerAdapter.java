/*
 * Delegates sit in a SparseArrayCompat sorted by key, so negative keys come first and the order
 * among them decides the header and footer counts. Counts are recomputed from the delegates on
 * every call; nothing is cached. setDataList and addAll do not notify, so callers call
 * notifyDataSetChanged themselves.
 */
package com.dalvodor.m.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Recycler adapter that hands each row to a registered AdapterDelegate, keyed by view type.
 * Delegates with a negative key add a row of their own that holds no data item: a header when it
 * takes position 0, otherwise a footer. Data rows go to the first delegate (by key) whose
 * isForViewType accepts the item. Positions given to delegates and listeners are adapter
 * positions; getItem maps them back to the data list and gives null for header/footer rows.
 */
public class AfRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final SparseArrayCompat<AdapterDelegate<T>> mDelegates = new SparseArrayCompat<>();
    private List<T> mDataList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public void registerDelegate(AdapterDelegate<T> delegate) {
        // Picks the first free key from the delegate count upward. With keys {-1, 0} it picks 2;
        // with {0, 2} the count 2 is taken, so it picks 3.
        int key = mDelegates.size();
        while (mDelegates.containsKey(key)) {
            key++;
        }
        mDelegates.put(key, delegate);
    }

    public void registerDelegate(int viewType, AdapterDelegate<T> delegate) {
        // Replaces any delegate already at this key and does not notify.
        mDelegates.put(viewType, delegate);
    }

    public void removeDelegate(int viewType) {
        mDelegates.remove(viewType);
        notifyDataSetChanged();
    }

    public void setDataList(List<T> list) {
        // A copy, so later edits to the caller's list do not show here; addAll appends to this
        // copy.
        mDataList = list == null ? new ArrayList<T>() : new ArrayList<>(list);
    }

    public void addAll(List<T> list) {
        if (list != null) {
            mDataList.addAll(list);
        }
    }

    public List<T> getDataList() {
        // The live list; edits to it show after a notify.
        return mDataList;
    }

    public int getDataItemCount() {
        return mDataList.size();
    }

    private int getExtraCount() {
        int count = 0;
        // Keys are ascending, so the loop counts every negative key and stops at the first key
        // that is not negative.
        for (int i = 0; i < mDelegates.size() && mDelegates.keyAt(i) < 0; i++) {
            count++;
        }
        return count;
    }

    private int getHeaderCount() {
        int count = 0;
        for (int i = 0; i < mDelegates.size() && mDelegates.keyAt(i) < 0; i++) {
            // Header test: the delegate accepts a null item at position 0. Negative delegates that
            // refuse it are footers. Example: -2 accepting only position 0 and -1 refusing it give
            // one header and one footer; with 3 items, position 0 is the header, 1 to 3 hold data
            // and 4 is the footer.
            if (mDelegates.valueAt(i).isForViewType(null, 0)) {
                count++;
            }
        }
        return count;
    }

    public T getItem(int position) {
        // In that example getItem(1) returns item 0, and getItem(4) gives index 3, which is out of
        // range, so it returns null.
        int index = position - getHeaderCount();
        return index >= 0 && index < mDataList.size() ? mDataList.get(index) : null;
    }

    @Override
    public int getItemCount() {
        return mDataList.size() + getExtraCount();
    }

    @Override
    public int getItemViewType(int position) {
        int index = position - getHeaderCount();
        boolean dataRow = index >= 0 && index < mDataList.size();
        T item = dataRow ? mDataList.get(index) : null;
        int fallback = 0;
        // Data rows look only at keys of 0 and above and extra rows only at negative keys. The
        // first delegate that accepts wins; if none accepts, the last key of that sign is used. In
        // the example, position 4 is refused by -2 and by -1, so -1 is returned. If no key has the
        // right sign, the result is 0.
        for (int i = 0; i < mDelegates.size(); i++) {
            int key = mDelegates.keyAt(i);
            if ((key >= 0) == dataRow) {
                if (mDelegates.valueAt(i).isForViewType(item, position)) {
                    return key;
                }
                fallback = key;
            }
        }
        return fallback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mDelegates.get(viewType).onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The delegate is looked up by the holder's own view type; header and footer rows get a
        // null item.
        mDelegates.get(holder.getItemViewType()).onUpdateView(holder, getItem(position), position);
        if (mOnItemClickListener != null) {
            // A new click listener is set on each bind, so it always captures the current holder.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, so it counts header rows and is -1 (NO_POSITION) when
                    // the row has just been removed.
                    mOnItemClickListener.onItemClick(AfRecyclerAdapter.this, v, holder.getAbsoluteAdapterPosition());
                }
            });
        }
    }

    /**
     * Only rows bound after this call get click handling.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(AfRecyclerAdapter adapter, View view, int position);
    }
}
