/*
 * Places a popup under an anchor by the anchor's window position: an anchor at (20, 100) with
 * height 40 and offsets (0, 5) shows the popup at (20, 145).
 */
package com.dalvodor.m.view;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

public class PopupUtils {

    /**
     * Shows the popup right below the anchor, placed by window coordinates instead of
     * PopupWindow.showAsDropDown.
     */
    public static void showAsDropDown(PopupWindow popupWindow, View anchor, int xOffset, int yOffset) {
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + xOffset, location[1] + anchor.getHeight() + yOffset);
    }
}
