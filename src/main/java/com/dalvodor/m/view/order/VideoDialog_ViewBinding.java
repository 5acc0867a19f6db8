/*
 * Binds the view with id player into VideoDialog's mVideoView, failing if it is missing or not a
 * VideoView; unbind nulls it and throws if called a second time.
 */
package com.dalvodor.m.view.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.m.R;

import xyz.doikki.videoplayer.player.VideoView;

public class VideoDialog_ViewBinding implements Unbinder {
    private VideoDialog target;

    public VideoDialog_ViewBinding(VideoDialog target, View source) {
        this.target = target;

        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.player, "field 'mVideoView'", VideoView.class);
    }

    @Override
    public void unbind() {
        VideoDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoView = null;
    }
}
