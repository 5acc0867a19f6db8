package com.tendcloud.dot;

import android.widget.CompoundButton;

/**
 * Stand-in for TalkingData's check-change tracking wrapper. Nothing is recorded: the listener is
 * handed back as it is, so every change reaches it.
 */
public class DotOnCheckedChangeListener {

    public static CompoundButton.OnCheckedChangeListener getOnCheckChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        return listener;
    }
}
