/*
 * State is guarded by the instance lock, and ticks run on the main looper, so onProgress and
 * onComplete always arrive on the main thread while that lock is held. The end time is kept
 * against elapsedRealtime, so changes to the wall clock do not stretch or shorten the count.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown on the main thread that can be paused, resumed and reset: {@link #onProgress} is told the
 * time left at each interval, {@link #onComplete} when the time is up.
 */
public abstract class IntervalTimer {

    private final long millisInFuture;
    private final long countDownInterval;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private long millisLeft;
    private long stopAt;
    private boolean ticking;

    /**
     * Each tick works out the time left from stopAt and reposts itself after one interval, or
     * sooner near the end; with 10000 and 3000, progress reports about 10000, 7000, 4000 and 1000,
     * then completion.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            synchronized (IntervalTimer.this) {
                if (!ticking) {
                    return;
                }
                long left = stopAt - SystemClock.elapsedRealtime();
                if (left <= 0) {
                    ticking = false;
                    millisLeft = 0;
                    // Completion reports the full duration, not the time that elapsed.
                    onComplete(millisInFuture);
                    return;
                }
                onProgress(left);
                handler.postDelayed(this, Math.min(left, countDownInterval));
            }
        }
    };

    public IntervalTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.millisLeft = millisInFuture;
    }

    /** Starts counting down what is left (all of it after a reset). */
    public synchronized IntervalTimer start() {
        if (ticking) {
            return this;
        }
        // A finished count starts over from the full time.
        if (millisLeft <= 0) {
            millisLeft = millisInFuture;
        }
        ticking = true;
        stopAt = SystemClock.elapsedRealtime() + millisLeft;
        handler.post(tick);
        return this;
    }

    /** Goes on from where it was paused. */
    public synchronized IntervalTimer resume() {
        return start();
    }

    public synchronized void pause() {
        if (ticking) {
            // Saves what is left, never below zero, for the next start.
            millisLeft = Math.max(0, stopAt - SystemClock.elapsedRealtime());
            ticking = false;
            handler.removeCallbacks(tick);
        }
    }

    /** Stops and puts the full time back. */
    public synchronized void reset() {
        ticking = false;
        handler.removeCallbacks(tick);
        millisLeft = millisInFuture;
    }

    public abstract void onProgress(long millisUntilFinished);

    public abstract void onComplete(long millisInFuture);
}
