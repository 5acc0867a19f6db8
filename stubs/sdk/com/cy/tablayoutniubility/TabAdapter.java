package com.cy.tablayoutniubility;

import java.util.List;

/**
 * Replacement for TabLayoutNiubility's tab adapter: the tabs' data and which one is selected.
 */
public interface TabAdapter<T> {

    void clearAdd(List<T> list);

    void setPositionSelected(int position);

    void setPositionSelectedLast(int position);
}
