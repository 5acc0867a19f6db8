/*
 * Callback for a click on a child view inside a list item, receiving the item's position.
 */
package com.dalvodor.m.adapter.listener;

public interface OnItemChildClickListener {
    /**
     * item的子View点击
     *
     * @param position
     */
    void onItemChildClick(int position);
}
