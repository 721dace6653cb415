/*
 * Runs a countdown that, on finishing, resets and starts again until its cycle count runs out.
 * Integer.MAX_VALUE marks endless looping. A running flag makes start a no-op while a cycle is
 * active; reset, pause, resume and clearRunning clear that flag. Subclasses override
 * notifyRemaining to learn how many cycles are left.
 */
package unnamed;

/**
 * 计时完成后会自动重置重新开始，直到剩余次数用完 {@link #onComplete(long)}
 */
public class LoopCountdownTimer extends IntervalTimer {

    public static final int MAX_COUNT = Integer.MAX_VALUE;

    private int remainingCount;
    private boolean running = false;

    public LoopCountdownTimer(long millisInFuture, long countDownInterval) {
        this(millisInFuture, countDownInterval, MAX_COUNT);
    }

    public LoopCountdownTimer(long millisInFuture, long countDownInterval, int remainingCount) {
        super(millisInFuture, countDownInterval);
        this.remainingCount = remainingCount;
    }

    /**
     * reset clears running first, so the following start is not swallowed by the running guard.
     */
    private void resetState() {
        reset();
        start();
    }

    @Override
    public final synchronized IntervalTimer resume() {
        running = false;
        return super.resume();
    }

    @Override
    public final void onComplete(long millisInFuture) {
        // With remainingCount 3, the first completion drops it to 2, restarts and reports 2, and
        // the next reports 1. The third completion hits 0, reports 0 and stops, so 3 gives three
        // cycles in all.
        if (remainingCount == MAX_COUNT) {
            resetState();
            notifyRemaining(remainingCount);
        } else if (--remainingCount > 0) {
            resetState();
            notifyRemaining(remainingCount);
        } else {
            notifyRemaining(0);
            clearRunning();
        }
    }

    /**
     * Delegates to resume, not start, so the running flag is cleared before continuing.
     */
    public void restart() {
        this.resume();
    }

    @Override
    public void onProgress(long millisInFuture) {

    }

    public void notifyRemaining(int remainingCount) {

    }

    @Override
    public final synchronized IntervalTimer start() {
        // A second start while a cycle runs returns without restarting the underlying timer.
        if (running) {
            return this;
        }
        running = true;
        return super.start();
    }

    @Override
    public final synchronized void reset() {
        super.reset();
        this.running = false;
    }

    public void clearRunning() {
        this.running = false;
    }

    @Override
    public final synchronized void pause() {
        super.pause();
        this.running = false;
    }

    public void startTimer() {
        start();
    }
}
