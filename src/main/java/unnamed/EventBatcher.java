/*
 * Buffers statistics events in an EventReporter8 backed by the given storage and sends them out
 * both by count and by a 15-second timer. track adds an event, asks for a sized flush, then arms
 * the timer. The scheduled flag keeps at most one run posted on the handler, and run clears it
 * before doing a full flush. The constructor resets the reporter, flushes and arms the timer
 * immediately.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class EventBatcher implements EventSink, Runnable, StatusCallback {
    private static final long FLUSH_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(15);
    private final EventReporter8 reporter;
    private Handler handler;
    /**
     * volatile because it is written by scheduleFlush callers and by run on the handler's thread;
     * true means a run is posted and has not started yet.
     */
    private volatile boolean scheduled;

    public EventBatcher(StatStorage storage) {
        // The batcher passes itself to the reporter as its StatusCallback.
        reporter = new EventReporter8(storage, this);
        handler = StatUtils.createDefaultHandler(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Startup order: reset the reporter's pending state, flush with argument 1, then arm the
        // first timed flush with reason 1.
        reporter.requestReset();

        reporter.flush(1);
        scheduleFlush(1);
    }

    @Override
    public void track(String id, JSONObject properties) {
        long startTime = System.currentTimeMillis();
        reporter.addStat(id, properties);
        // BATCH_SIZE (20) goes to the sized flush after every add. The timer armed next (reason 3)
        // does a full flush 15 s later unless a run is already pending.
        reporter.flush(BATCH_SIZE);
        scheduleFlush(3);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145355L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    private static final int BATCH_SIZE = 20;
    @Override
    public void flush() {
        long startTime = System.currentTimeMillis();
        reporter.flush();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145356L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void scheduleFlush(int reason) {
        long startTime = System.currentTimeMillis();
        StatUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);

        // Returns early while a run is pending, so repeated calls inside the 15 s window never
        // stack extra runs; the reason only reaches the log.
        if (scheduled) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145356L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        scheduled = true;
        StatUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
        handler.postDelayed(this, FLUSH_DELAY_MILLIS);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145356L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        // Cleared before flushing so that a scheduleFlush during or after this flush can post a
        // new run.
        scheduled = false;
        reporter.flush();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145356L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands a JSONObject to the dispatcher.
     *
     * @param data event data
     */
    public void report(JSONObject data) {
        long startTime = System.currentTimeMillis();
        // Unlike track, this only adds the data, with no flush and no timer, so it waits for the
        // next flush started elsewhere.
        reporter.addList(data);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145356L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * 取消下一次预定的flush
     */
    public void cancelScheduledFlush() {
        long startTime = System.currentTimeMillis();
        // Acts only while a run is pending. It leaves scheduled true and drops the handler, so
        // every later scheduleFlush returns early and no timed flush happens again. With no run
        // pending, the call does nothing.
        if (scheduled && handler != null) {
            handler.removeCallbacks(this);
            handler = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145356L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
