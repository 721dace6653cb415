/*
 * A dkplayer controller with no layout of its own (getLayoutId returns 0). It returns false from
 * showNetWarning, so it never asks for dkplayer's mobile-network warning.
 */
package com.syvetor.drama.video;

import android.content.Context;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * The feed's video controller: no layout of its own, the item's control view is added to it as a component.
 */
public class TikTokController extends BaseVideoController {

    public TikTokController(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public boolean showNetWarning() {
        return false;
    }
}
