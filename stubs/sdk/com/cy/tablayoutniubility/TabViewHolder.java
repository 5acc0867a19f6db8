package com.cy.tablayoutniubility;

import android.view.View;

/**
 * Replacement for TabLayoutNiubility's tab holder: one tab's view and the views inside it.
 */
public class TabViewHolder {

    final View itemView;

    TabViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getView(int id) {
        return itemView.findViewById(id);
    }
}
