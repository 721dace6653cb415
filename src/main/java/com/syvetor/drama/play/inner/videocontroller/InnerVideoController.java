/*
 * A dkplayer controller with no layout of its own, whose only control component is a
 * VodControlView that init adds.
 */
package com.syvetor.drama.play.inner.videocontroller;

import android.content.Context;

import androidx.annotation.NonNull;

import com.syvetor.drama.play.inner.videocontroller.component.VodControlView;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * The controller of the inner drama player: no layout of its own, the seek bar of {@link VodControlView}.
 */
public class InnerVideoController extends BaseVideoController {

    public InnerVideoController(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        // Zero stands for no layout resource, so the controller inflates no view of its own.
        return 0;
    }

    /**
     * Adds the control components.
     */
    public void init() {
        // Call this after construction; each call builds and adds another VodControlView.
        addControlComponent(new VodControlView(getContext()));
    }
}
