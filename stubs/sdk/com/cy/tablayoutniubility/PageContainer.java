package com.cy.tablayoutniubility;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Replacement for TabLayoutNiubility's page: one pager page with its own view and lifecycle,
 * driven by ContainerPageAdapterVp. onResume(true) when the page becomes the current one, onStop
 * when another page takes its place, onDestroyView when the pager drops it.
 */
public abstract class PageContainer {

    Context context;
    View view;

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    public void onResume(boolean isCurrentPage) {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public Context getContext() {
        return context;
    }
}
