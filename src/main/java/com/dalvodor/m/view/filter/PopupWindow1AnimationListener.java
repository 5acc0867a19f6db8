/*
 * Animation listener that dismisses the host's side popup: when the animation it is attached to
 * ends, it closes host.mPopupWindow1 if that window exists, and it ignores start and repeat.
 */
package com.dalvodor.m.view.filter;

import android.view.animation.Animation;

class PopupWindow1AnimationListener implements Animation.AnimationListener {
    final SearchFilterTabHost host;
    PopupWindow1AnimationListener(SearchFilterTabHost host){
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (host.mPopupWindow1 != null) {
            host.mPopupWindow1.dismiss();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
