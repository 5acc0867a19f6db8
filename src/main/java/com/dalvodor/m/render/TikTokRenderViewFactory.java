/*
 * Gives the video player a TextureView-based render view whose scale mode follows the video's
 * shape each time the player reports a size.
 */
package com.dalvodor.m.render;

import android.content.Context;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.render.IRenderView;
import xyz.doikki.videoplayer.render.RenderViewFactory;
import xyz.doikki.videoplayer.render.TextureRenderView;

/**
 * Renders on a TextureView; a portrait video fills the view (centre crop) as in a short-video
 * feed, any other video keeps the default fit.
 */
public class TikTokRenderViewFactory extends RenderViewFactory {

    public static TikTokRenderViewFactory create() {
        return new TikTokRenderViewFactory();
    }

    @Override
    public IRenderView createRenderView(Context context) {
        // An anonymous subclass, so every view this factory creates applies the rule below.
        return new TextureRenderView(context) {
            @Override
            public void setVideoSize(int videoWidth, int videoHeight) {
                super.setVideoSize(videoWidth, videoHeight);
                // For example, 720x1280 is portrait and gets centre crop, while 1920x1080 or a
                // square 1080x1080 keeps SCREEN_SCALE_DEFAULT.
                setScaleType(videoHeight > videoWidth ? VideoView.SCREEN_SCALE_CENTER_CROP : VideoView.SCREEN_SCALE_DEFAULT);
            }
        };
    }
}
