/*
 * Opens dkplayer's playback state, replay and stop calls to the inner drama page, each guarded
 * against a missing media player.
 */
package com.syvetor.drama.play.inner;

import android.content.Context;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * The player of the inner drama page: dkplayer's video view, with its playback state, replay from the start
 * and stop open to the page.
 */
public class InnerVideoView extends VideoView {

    public InnerVideoView(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean isInPlaybackState() {
        return super.isInPlaybackState();
    }

    /**
     * Plays the current video again from its start; before a video is attached there is no player yet, and
     * attaching one starts it.
     */
    public void replay() {
        // With no media player there is nothing to rewind, so the call returns without doing
        // anything.
        if (mMediaPlayer == null) {
            return;
        }
        // Passes true to dkplayer's replay, so the position is reset.
        replay(true);
    }

    /**
     * Stops the playback; the page releases the player afterwards.
     */
    public void stopPlayback() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            // Moving the state back to idle lets the attached controller components see that
            // playback stopped; without a player nothing changes.
            setPlayState(STATE_IDLE);
        }
    }
}
