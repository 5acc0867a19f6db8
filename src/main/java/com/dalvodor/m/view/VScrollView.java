/*
 * Passes each scroll change first to one replaceable Callbacks object and then to every added
 * listener, in the order they were added. Listeners can't be removed, and a listener added twice
 * is called twice.
 */
package com.dalvodor.m.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A ScrollView that reports scroll changes to its Callbacks and to every added listener.
 */
public class VScrollView extends ScrollView {

    private Callbacks mCallbacks;
    private final List<OnScrollChangeListener> mListeners = new ArrayList<>();

    public VScrollView(Context context) {
        super(context);
    }

    public VScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallbacks(Callbacks callbacks) {
        mCallbacks = callbacks;
    }

    public void addOnScrollChangeListener(OnScrollChangeListener listener) {
        mListeners.add(listener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first, so its own scroll handling is done before anyone is told.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mCallbacks != null) {
            mCallbacks.onScrollChanged(l, t, oldl, oldt);
        }
        for (OnScrollChangeListener listener : mListeners) {
            listener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    public interface Callbacks {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    /**
     * This is a nested type of this class, so inside the class the name refers here and not to
     * View.OnScrollChangeListener; it receives this view as v.
     */
    public interface OnScrollChangeListener {
        void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
