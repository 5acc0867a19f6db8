/*
 * Subclasses create the player and assign mVideoView; while it is null, each lifecycle hook
 * behaves as in BaseActivity.
 */
package com.dalvodor.m.base;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Screen hosting one DKPlayer VideoView: the player follows the activity's pause, resume and
 * destroy, and a back press first leaves full screen.
 */
public abstract class VideoBaseActivity extends BaseActivity {

    protected VideoView mVideoView;

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
    }

    @Override
    public void onBackPressed() {
        // The player gets the press first. The activity finishes the usual way only when there is
        // no player or the player did not consume the press.
        if (mVideoView == null || !mVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
