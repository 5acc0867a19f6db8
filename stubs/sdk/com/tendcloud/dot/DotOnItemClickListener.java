package com.tendcloud.dot;

import android.widget.AdapterView;

/**
 * Stand-in for TalkingData's item-click tracking wrapper. Nothing is recorded: the listener is
 * handed back as it is, so every item click reaches it.
 */
public class DotOnItemClickListener {

    public static AdapterView.OnItemClickListener getDotOnItemClickListener(AdapterView.OnItemClickListener listener) {
        return listener;
    }
}
