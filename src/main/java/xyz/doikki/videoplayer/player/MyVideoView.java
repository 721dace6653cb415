/*
 * Extends BaseVideoView with a stored URL and a single rendering-start listener. Every player info
 * event first goes through the base view's handling. Only MEDIA_INFO_RENDERING_START then reaches
 * the listener.
 */
package xyz.doikki.videoplayer.player;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * dkplayer's video view as the short-video feed uses it: it keeps the video's own address beside the address
 * it plays (which may go through the cache), and tells an {@link OnInfoListener} when the first frame is drawn.
 */
public class MyVideoView<P extends AbstractPlayer> extends BaseVideoView<P> {

    /**
     * Told when the player starts drawing the video.
     */
    public interface OnInfoListener {
        void onInfoRenderingStart();
    }

    /**
     * Holds at most one listener: setting another replaces it, and null turns notification off.
     */
    private OnInfoListener onInfoListener;
    private String originUrl;

    public MyVideoView(@NonNull Context context) {
        super(context);
    }

    public void setOnInfoListener(OnInfoListener listener) {
        this.onInfoListener = listener;
    }

    public void setOriginUrl(String url) {
        this.originUrl = url;
    }

    @Override
    public void onInfo(int what, int extra) {
        // Calling super first keeps the base view's handling of every info event; the listener is
        // told afterwards.
        super.onInfo(what, extra);
        // The null check lets the view play with no listener set.
        if (what == AbstractPlayer.MEDIA_INFO_RENDERING_START && onInfoListener != null) {
            onInfoListener.onInfoRenderingStart();
        }
    }
}
