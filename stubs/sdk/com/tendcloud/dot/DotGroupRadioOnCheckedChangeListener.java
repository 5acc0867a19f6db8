package com.tendcloud.dot;

import android.widget.RadioGroup;

/**
 * Stand-in for TalkingData's radio-group tracking wrapper. Nothing is recorded: the listener is
 * handed back as it is, so every change reaches it.
 */
public class DotGroupRadioOnCheckedChangeListener {

    public static RadioGroup.OnCheckedChangeListener getOnCheckChangeListener(RadioGroup.OnCheckedChangeListener listener) {
        return listener;
    }
}
