/*
 * Extends the player library's standard controller with one method that installs a preset group of
 * overlay components. A screen can then set up its controller in one call right after constructing
 * it.
 */
package com.dalvodor.m.view.video;

import android.content.Context;

import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;

/**
 * The player's standard controller, plus the app's default set of components for screens that
 * bring their own play bar and replay view (ProfessorVodControlView).
 */
public class StandardVideoController extends xyz.doikki.videocontroller.StandardVideoController {

    public StandardVideoController(Context context) {
        super(context);
    }

    /**
     * Error, prepare (tap to start), title and gesture components; no play bar and no completion
     * view, which the screen's own control component supplies.
     */
    public void addDalvodorDefaultControlComponent(String title) {
        // setClickStart lets a tap on the prepare view start playback.
        PrepareView prepareView = new PrepareView(getContext());
        prepareView.setClickStart();
        TitleView titleView = new TitleView(getContext());
        // The title passed in is shown only by this title view.
        titleView.setTitle(title);
        addControlComponent(new ErrorView(getContext()), prepareView, titleView, new GestureView(getContext()));
        // Lets the controller change the playback position, which the gesture view relies on for
        // seeking.
        setCanChangePosition(true);
    }
}
