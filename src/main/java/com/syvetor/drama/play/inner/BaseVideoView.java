/*
 * A subclass of dkplayer's VideoView that adds nothing beyond its one-argument constructor.
 */
package com.syvetor.drama.play.inner;

import android.content.Context;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * dkplayer's video view as the drama pages' audio focus handling ({@link unnamed.AudioFocusHelper}) drives it.
 */
public class BaseVideoView extends VideoView {

    public BaseVideoView(@NonNull Context context) {
        super(context);
    }
}
