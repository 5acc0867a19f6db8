/*
 * Backs a ListView or GridView with a list held by reference, not copied. A row view is inflated
 * only when convertView is null and is reused afterwards, so onUpdateView must set every field it
 * uses, or values from an earlier row show through.
 */
package com.dalvodor.m.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a data list: each row is inflated from getLayout() and filled by
 * onUpdateView. setDataList does not notify; callers call notifyDataSetChanged.
 */
public abstract class AfBaseAdapter<T> extends BaseAdapter {

    private List<T> mDataList = new ArrayList<>();

    public void setDataList(List<T> list) {
        // Null becomes an empty list, so getCount never fails.
        mDataList = list == null ? new ArrayList<T>() : list;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change whenever items shift.
        return position;
    }

    public int getIndexOf(T data) {
        // Compares with equals and returns -1 when the item is absent.
        return mDataList.indexOf(data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false);
        }
        // Runs for new and reused rows alike.
        onUpdateView(convertView, position);
        return convertView;
    }

    public abstract int getLayout();

    public abstract void onUpdateView(View convertView, int position);
}
