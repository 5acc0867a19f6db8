package com.tendcloud.dot;

import android.view.View;

/**
 * Stand-in for TalkingData's click tracking wrapper. No clicks are recorded here: the listener is
 * handed back as it is, so every click reaches it.
 */
public class DotOnclickListener {

    public static View.OnClickListener getDotOnclickListener(View.OnClickListener listener) {
        return listener;
    }
}
