/*
 * Tracks total usage time and keeps the running total in PreferenceStore. While a session runs, a
 * handler on its own thread fires each minute, credits a full minute and starts a new session.
 * stop and onPause end a session and credit only a remainder shorter than a minute. getTotalTime
 * adds the running session to the stored total.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

public class UsageTimer implements TimerControl, Runnable {

    private static final String totalKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    private static final int ONE_MINUTE_MILLIS = 60 * 1000;
    /**
     * Loaded once in the constructor. addElapsed then adds to it and writes it back.
     */
    private long totalElapsed;
    /**
     * Zero means no session is running. uptimeMillis does not advance during deep sleep, so that
     * time is not counted.
     */
    private long sessionStartMillis;
    private TimerHandler handler;

    /**
     * Starts a dedicated HandlerThread, so run() executes on that thread rather than the caller's.
     */
    private UsageTimer() {
        totalElapsed = PreferenceStore.getInstance(AppContextHolder.getApplication())
                .getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        thread.start();
        this.handler = new UsageTimer.TimerHandler(thread.getLooper());
    }

    public static class InstanceHolder {
        private static final UsageTimer instance = new UsageTimer();

        private InstanceHolder() {}
        
        public static UsageTimer getInstance() {
            return instance;
        }
    }
    
    public static UsageTimer getInstance() {
        return InstanceHolder.getInstance();
    }

    private void addElapsed(long elapsed) {
        PreferenceStore store = PreferenceStore.getInstance(AppContextHolder.getApplication());
        totalElapsed += elapsed;
        store.putLong(totalKey, totalElapsed);
        store.scheduleCommit();
    }

    
    /**
     * Reads the stored total, not the field. For example, a stored 180000 plus a session started
     * 20000 ms ago gives 200000.
     */
    public long getTotalTime() {
        long currentElapsed = sessionStartMillis != 0 ?
                SystemClock.uptimeMillis() - sessionStartMillis : 0;
        return currentElapsed + PreferenceStore.getInstance(AppContextHolder.getApplication()).getLong(totalKey, 0);
    }
    
    public static class TimerHandler extends Handler {
        public TimerHandler(Looper looper) {
            super(looper);
        }
    }
    
    @Override
    public void start() {
        // Marks the session start and schedules run() one minute later on the handler thread.
        sessionStartMillis = SystemClock.uptimeMillis();
        handler.postDelayed(this, ONE_MINUTE_MILLIS);
    }
    
    @Override
    public void onPause() {
        stop();
    }
    
    @Override
    public void stop() {
        if (sessionStartMillis != 0) {
            long currentElapsed = SystemClock.uptimeMillis() - sessionStartMillis;
            sessionStartMillis = 0;
            
            // Full minutes are credited by run(); only the unfinished part is added here
            if (currentElapsed < ONE_MINUTE_MILLIS) {
                addElapsed(currentElapsed);
            }
        }
        // Removes any pending minute callback so no further credit is made after stopping.
        handler.removeCallbacks(this);
    }
    
    @Override
    public void resume() {
        start();
    }
    
    /**
     * Zeroes the session first, so the restart measures a fresh minute. It credits exactly 60000
     * ms even if the callback ran late.
     */
    @Override
    public void run() {
        sessionStartMillis = 0;
        addElapsed(ONE_MINUTE_MILLIS);
        
        start();
    }
}
