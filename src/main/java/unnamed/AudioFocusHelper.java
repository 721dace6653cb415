/*
 * Pauses and resumes a BaseVideoView as system audio focus is lost and regained. requestFocus asks
 * AudioManager for focus on the music stream; if it is denied, pendingFocus makes a later gain
 * start playback. The system delivers changes to onAudioFocusChange, which drops repeats of the
 * stored state and posts the change to the main thread, where onFocusChanged pauses or starts the
 * view. abandonFocus clears the pending flag and resets the state so that the next requestFocus
 * asks again.
 */
package unnamed;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.syvetor.drama.play.inner.BaseVideoView;

import java.lang.ref.WeakReference;

/**
 * 音频焦点帮助类
 */
public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {

    /**
     * Held weakly so this helper does not keep the view alive; once the view is collected, focus
     * callbacks do nothing.
     */
    private WeakReference<BaseVideoView> videoViewRef;

    //音频管理器
    private AudioManager audioManager;

    /**
     * Bound to the main looper, so onFocusChanged touches the view on the main thread whichever
     * thread delivers the callback.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean pendingFocus = false;
    /**
     * Set only when this helper paused a playing view, so a gain restarts only what a focus loss
     * stopped.
     */
    private boolean pausedForFocus = false;
    /**
     * Last known focus value: AUDIOFOCUS_GAIN makes requestFocus a no-op, and onAudioFocusChange
     * compares against it to drop repeats.
     */
    private int focusState = AudioManager.AUDIOFOCUS_NONE;


    public AudioFocusHelper(@NonNull BaseVideoView videoView) {
        this.videoViewRef = new WeakReference<>(videoView);
        // Looked up through the application context, so the manager is not tied to the view's own
        // context.
        this.audioManager = (AudioManager) videoView.getContext().getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    //音频焦点变化
    public static void dispatchFocusChange(AudioFocusHelper helper, int focusChange) {
        helper.onFocusChanged(focusChange);
    }

    /**
     * 音频焦点发生变化时的回调
     *
     * @param focusChange 发生变化的音频焦点
     */
    private void onFocusChanged(int focusChange) {
        BaseVideoView videoView = this.videoViewRef.get();
        if (videoView == null){
            return;
        }

        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // A video the user had already paused is not flagged, so a later gain will not
                // restart it.
                if (videoView.isPlaying()) {
                    this.pausedForFocus = true;
                    videoView.pause();
                }
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                if (this.pendingFocus || this.pausedForFocus) {
                    videoView.start();
                    this.pendingFocus = false;
                    this.pausedForFocus = false;
                }
                // Full volume is restored on every gain unless muted, even when playback is not
                // restarted.
                if (!videoView.isMute()) {
                    videoView.setVolume(1.0f, 1.0f);
                }
                break;

            // Any other change, such as a duck-able transient loss, leaves playback untouched.
            default:
                break;
        }
    }

    /**
     * 获取音频焦点
     */
    public void requestFocus() {
        if (this.focusState == AudioManager.AUDIOFOCUS_GAIN) {
            return;
        }
        if (this.audioManager == null) {
            return;
        }

        if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == this.audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)) {
            this.focusState = AudioManager.AUDIOFOCUS_GAIN;
        } else {
            // Not granted: playback starts when a gain later arrives in onFocusChanged.
            this.pendingFocus = true;
        }
    }

    /**
     * 放弃音频焦点
     */
    public void abandonFocus() {

        if (this.audioManager == null) {
            return;
        }

        this.pendingFocus = false;
        this.audioManager.abandonAudioFocus(this);
        this.focusState = AudioManager.AUDIOFOCUS_NONE;
    }


    /**
     * 音频焦点变化回调
     *
     * @param focusChange 当前获取的音频焦点
     */
    @Override
    public void onAudioFocusChange(final int focusChange) {
        // For example, two AUDIOFOCUS_LOSS callbacks in a row post only one pause.
        if (this.focusState == focusChange) {
            return;
        }

        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dispatchFocusChange(AudioFocusHelper.this, focusChange);
            }
        });

        // Updated before the posted runnable runs, so a repeat arriving in the meantime is already
        // filtered.
        this.focusState = focusChange;
    }

}
