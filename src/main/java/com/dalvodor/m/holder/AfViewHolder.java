/*
 * HouseFloorVH and BottomVHStrategy extend it, overriding onClick and calling super last.
 */
package com.dalvodor.m.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder whose item view reports taps to onClick; subclasses register further child views
 * with setOnClickListener(this).
 */
public class AfViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public AfViewHolder(View itemView) {
        super(itemView);
        // Registered in the constructor, so a tap anywhere on the row reaches onClick even before
        // any data is set.
        itemView.setOnClickListener(this);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    @Override
    public void onClick(View v) {
    }
}
