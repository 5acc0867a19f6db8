/*
 * Each delegate inflates its layout into a new holder and later binds items to it.
 * AfRecyclerAdapter calls isForViewType to pick a delegate and passes a null item for rows without
 * data.
 */
package com.dalvodor.m.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One row type of an AfRecyclerAdapter: its layout, the holder built on it, which items it takes
 * and how it binds them. Positions are adapter positions.
 */
public abstract class AdapterDelegate<T> {

    public abstract int getLayout();

    public abstract void onUpdateView(RecyclerView.ViewHolder viewHolder, T item, int position);

    /**
     * Accepts everything by default. A negative-key delegate in AfRecyclerAdapter therefore counts
     * as a header, since it accepts (null, 0).
     */
    public boolean isForViewType(T item, int position) {
        return true;
    }

    /**
     * The holder class must have a (View) constructor. Null gives a plain holder.
     */
    public Class<? extends RecyclerView.ViewHolder> getViewHolderClass() {
        return null;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // With attachToRoot false the parent supplies only layout params; RecyclerView attaches
        // the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false);
        return instanceViewHolder(itemView);
    }

    protected RecyclerView.ViewHolder instanceViewHolder(View itemView) {
        Class<? extends RecyclerView.ViewHolder> clazz = getViewHolderClass();
        if (clazz == null) {
            // ViewHolder is abstract, so a plain holder needs an empty anonymous subclass.
            return new RecyclerView.ViewHolder(itemView) {
            };
        }
        try {
            // getDeclaredConstructor also finds non-public constructors, which setAccessible then
            // opens. A non-static inner holder class has no (View) constructor, because its
            // constructor also takes the outer instance, so it lands in the catch.
            java.lang.reflect.Constructor<? extends RecyclerView.ViewHolder> c = clazz.getDeclaredConstructor(View.class);
            c.setAccessible(true);
            return c.newInstance(itemView);
        } catch (ReflectiveOperationException e) {
            // Rethrown unchecked, so a bad holder class fails as soon as its first row is created.
            throw new RuntimeException("cannot create " + clazz.getName(), e);
        }
    }
}
