/*
 * Holds the item list behind an adapter together with a separately tracked count, which getCount
 * and getItem use as their bounds. Items can be appended or prepended, singly or in batches. When
 * the matching flag bit is set, an incoming item that already equals a list entry replaces that
 * entry in place instead of being added again. The list is created lazily as an empty ArrayList,
 * and every mutator resets or adjusts mSize so it stays in step with the list.
 */
package com.dalvodor.m.adapter;

import java.util.ArrayList;
import java.util.List;

public class AfDataHolder<T> {

    public static final int CHECK_NONE = 0;
    public static final int CHECK_TOP = 1;
    public static final int CHECK_TAIL = 2;
    /**
     * CHECK_BOTH is 3, so replacement applies at both ends.
     */
    public static final int CHECK_BOTH = CHECK_TOP | CHECK_TAIL;
    /**
     * Bit flags: CHECK_TOP governs add2Top and addAll2Top, CHECK_TAIL governs add and addAll.
     */
    protected int mDataCheck = CHECK_NONE;
    protected List<T> mDataList;
    protected int mSize = 0;

    public void setDataCheck(int dataCheck) {
        mDataCheck = dataCheck;
    }

    public int getDataCheck() {
        return mDataCheck;
    }

    /**
     * 清除数据
     */
    public void clear() {
        if (mDataList != null) {
            mDataList.clear();
        } else {
            checkDataList();
        }
        mSize = 0;
    }

    /**
     * 在结尾添加一批数据
     */
    public void addAll(List<T> list) {
        checkDataList();
        if (list != null) {
            if ((mDataCheck & CHECK_TAIL) == CHECK_TAIL) {
                int len = list.size();
                for (int i = 0; i < len; i++) {
                    T item = list.get(i);
                    // Lookup runs against the growing list, so a repeat inside the batch replaces
                    // the copy added earlier. Example: with [A,B] and incoming [B,C], B replaces
                    // index 1 and C is appended, giving [A,B,C] and size 3.
                    int n = getIndexOf(item);
                    if (n >= 0) {
                        mDataList.set(n, item);
                    } else {
                        mDataList.add(item);
                    }
                }
            } else {
                mDataList.addAll(list);
            }
            mSize = mDataList.size();// 加载完数据之后一定要给count赋值
        }
    }


    /**
     * 在开头添加一批数据
     */
    public void addAll2Top(List<T> list) {
        checkDataList();
        if (list != null) {
            if ((mDataCheck & CHECK_TOP) == CHECK_TOP) {
                // Walking backwards while inserting at 0 keeps the batch order: [X,Y] onto [A]
                // gives [X,Y,A].
                for (int i = list.size() - 1; i >= 0; i--) {
                    T item = list.get(i);
                    int n = getIndexOf(item);
                    if (n >= 0) {
                        mDataList.set(n, item);
                    } else {
                        mDataList.add(0, item);
                    }
                }
            } else {
                mDataList.addAll(0, list);
            }

            mSize = mDataList.size();// 加载完数据之后一定要给count赋值
        }
    }


    /**
     * 在开头添加单个数据
     */
    public void add2Top(T item) {
        checkDataList();
        // Null items are silently ignored.
        if (item != null){
            if ((mDataCheck & CHECK_TOP) == CHECK_TOP) {
                int n = getIndexOf(item);
                if (n >= 0) {
                    mDataList.set(n, item);
                    // An in-place replacement leaves the count unchanged, so this returns before
                    // mSize is incremented.
                    return;
                }
            }
            mDataList.add(0, item);
            mSize++;// 加载完数据之后一定要给count赋值
        }
    }

    /**
     * 在结尾添加单个数据
     */
    public void add(T item) {
        checkDataList();
        if (item != null){
            if ((mDataCheck & CHECK_TAIL) == CHECK_TAIL) {
                int n = getIndexOf(item);
                if (n >= 0) {
                    mDataList.set(n, item);
                    return;
                }
            }
            mDataList.add(item);
            mSize++;// 加载完数据之后一定要给count赋值
        }
    }

    public int getIndexOf(T item) {
        // Returns -1 when the list is absent or empty, otherwise the first index found by equals.
        if ( mDataList == null || mDataList.isEmpty()) {
            return -1;
        }
        return mDataList.indexOf(item);
    }

    /**
     * 删除某条记录
     */
    public T remove(int location) {
        checkDataList();
        T result = null;
        // An out-of-range index returns null and leaves the list and count untouched.
        if (location >= 0 && location < mSize) {
            result = mDataList.remove(location);
            mSize--;
        }
        return result;
    }
    public int getCount() {
        return mSize;
    }
    public T getItem(int position) {
        if (position >= 0 && position < mSize) {
            return mDataList.get(position);
        }
        return null;
    }
    /**
     * 获取数据列表，不会返回null
     */
    public List<T> getDataList() {
        checkDataList();
        return mDataList;
    }

    public void setDataList(List<T> dataList) {
        // Keeps the caller's list object itself; a null argument is turned into a new empty list.
        mDataList = dataList;
        checkDataList();
        mSize = mDataList.size();
    }
    public void checkDataList(){
        if (mDataList == null){
            mDataList = new ArrayList<>(0);
        }
    }
}
