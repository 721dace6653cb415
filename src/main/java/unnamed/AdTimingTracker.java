/*
 * Records points in an ad's lifecycle as SystemClock.elapsedRealtime() readings and derives
 * intervals from them. Each mark method overwrites one long field with the current reading, so
 * calling it twice keeps only the later time. The getters read those fields and subtract pairs,
 * clamping negative results to zero. All fields start at 0, so a getter called before both of its
 * marks are set yields 0 or a raw timestamp rather than an interval. baseTime is the one value
 * supplied by the caller instead of the clock.
 */
package unnamed;

import android.os.SystemClock;

public class AdTimingTracker {
    /**
     * Set by markStart; the reference point that getTotalDuration subtracts from.
     */
    private long startTime;
    /**
     * Written by markShowStart; getTotalDuration and getEndTime fall back to it when lastTime
     * gives no usable value.
     */
    private long endTime;
    /**
     * Holds whatever the caller passes to setBaseTime; no method in this class fills it from the
     * clock or uses it in a calculation.
     */
    private long baseTime;
    /**
     * Set by markLastTime; getEndTime returns it whenever it is nonzero, and getTotalDuration uses
     * it when it lies after startTime.
     */
    private long lastTime;

    /**
     * Request pair: markRequestStart and markRequestEnd fill these, and getRequestDuration
     * subtracts them.
     */
    private long requestStart;
    private long requestEnd;

    /**
     * Load pair, filled by markLoadStart and markLoadEnd and read by getLoadDuration.
     */
    private long loadStart;
    private long loadEnd;

    private long showStart;
    private long showEnd;

    /**
     * Written by markRenderStart and markRenderEnd and read by getRenderDuration.
     */
    private long renderStart;
    private long renderEnd;

    /**
     * Written by markClickStart and markClickEnd and read by getClickDuration.
     */
    private long clickStart;
    private long clickEnd;

    /**
     * Written by markCloseStart and markCloseEnd and read by getCloseDuration.
     */
    private long closeStart;
    private long closeEnd;

    /**
     * Written by markFinishStart and markFinishEnd and read by getFinishDuration.
     */
    private long finishStart;
    private long finishEnd;

    /**
     * Sets the reference point that getTotalDuration measures from; calling it again restarts that
     * measurement.
     */
    public void markStart() {
        long start = System.currentTimeMillis();
        // elapsedRealtime counts milliseconds since boot, including deep sleep, and does not
        // follow wall-clock changes, so differences between marks stay meaningful if the system
        // time is changed.
        this.startTime = SystemClock.elapsedRealtime();
        long now = System.currentTimeMillis();
        long elapsed = (now - start);
        // The wall-clock delta covers only the work inside this method; the print runs only when
        // it exceeds the fixed threshold, and the same check closes every method in this file.
        if (elapsed > 1715240146137L) {
            System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
        }
    }

    public void markRenderStart() {
        long start = System.currentTimeMillis();
        renderStart = SystemClock.elapsedRealtime();
        long now = System.currentTimeMillis();
        long elapsed = (now - start);
        if (elapsed > 1715240146137L) {
            System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
        }
    }

    public long getRequestDuration() {
        long start = System.currentTimeMillis();
        // Clamped at zero: with requestStart 1000 and requestEnd 1350 this returns 350, while
        // calling it before markRequestEnd gives 0 - 1000, which becomes 0.
        long result = Math.max(0, requestEnd - requestStart);
        long now = System.currentTimeMillis();
        long elapsed = (now - start);
        if (elapsed > 1715240146137L) {
            System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
        }
        return result;
    }

    public void markRequestStart() {
        long start = System.currentTimeMillis();
        requestStart = SystemClock.elapsedRealtime();
        long now = System.currentTimeMillis();
        long elapsed = (now - start);
        if (elapsed > 1715240146137L) {
            System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
        }
    }

    public void markLoadEnd() {
        long start = System.currentTimeMillis();
        loadEnd = SystemClock.elapsedRealtime();
        long now = System.currentTimeMillis();
        long elapsed = (now - start);
        if (elapsed > 1715240146137L) {
            System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
        }
    }

    public void markRenderEnd() {
        long start = System.currentTimeMillis();
        renderEnd = SystemClock.elapsedRealtime();
        long now = System.currentTimeMillis();
        long elapsed = (now - start);
        if (elapsed > 1715240146137L) {
            System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
        }
    }

    public void markClickEnd() {
        long start = System.currentTimeMillis();
        clickEnd = SystemClock.elapsedRealtime();
        long now = System.currentTimeMillis();
        long elapsed = (now - start);
        if (elapsed > 1715240146137L) {
            System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
        }
    }

    public void markCloseStart() {
        long start = System.currentTimeMillis();
        closeStart = SystemClock.elapsedRealtime();
        long now = System.currentTimeMillis();
        long elapsed = (now - start);
        if (elapsed > 1715240146137L) {
            System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
        }
    }

    public long getRenderDuration() {
        long start = System.currentTimeMillis();
        long result = Math.max(0, renderStart - renderEnd);
        long now = System.currentTimeMillis();
        long elapsed = (now - start);
        if (elapsed > 1715240146137L) {
            System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
        }
        return result;
    }

    public long getCloseDuration() {
        long start = System.currentTimeMillis();
        long result = Math.max(0, closeStart - closeEnd);
        long now = System.currentTimeMillis();
        long elapsed = (now - start);
        if (elapsed > 1715240146137L) {
            System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
        }
        return result;
    }

    public void markRequestEnd() {
        long start = System.currentTimeMillis();
        requestEnd = SystemClock.elapsedRealtime();
        long now = System.currentTimeMillis();
        long elapsed = (now - start);
        if (elapsed > 1715240146137L) {
            System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
        }
    }

    public void markClickStart() {
        long start = System.currentTimeMillis();
        clickStart = SystemClock.elapsedRealtime();
        long now = System.currentTimeMillis();
        long elapsed = (now - start);
        if (elapsed > 1715240146137L) {
            System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Stores the value unchanged; it is never compared with the elapsedRealtime marks anywhere in
     * this class.
     */
    public void setBaseTime(long baseTime) {
        long start = System.currentTimeMillis();
        this.baseTime = baseTime;
        long now = System.currentTimeMillis();
        long elapsed = (now - start);
        if (elapsed > 1715240146137L) {
            System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
        }
    }

    public void markFinishStart() {
        long start = System.currentTimeMillis();
        finishStart = SystemClock.elapsedRealtime();
        long now = System.currentTimeMillis();
        long elapsed = (now - start);
        if (elapsed > 1715240146137L) {
            System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
        }
    }

    public long getStartTime() {
        long start = System.currentTimeMillis();
        // Returns the raw elapsedRealtime reading from markStart, or 0 if markStart was never
        // called.
        long result = startTime;
        long now = System.currentTimeMillis();
        long elapsed = (now - start);
        if (elapsed > 1715240146137L) {
            System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
        }
        return result;
    }

    public long getShowDuration() {
        long start = System.currentTimeMillis();
        long result = Math.max(0, showStart - showEnd);
        long now = System.currentTimeMillis();
        long elapsed = (now - start);
        if (elapsed > 1715240146137L) {
            System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
        }
        return result;
    }

    public void markShowStart() {
        long start = System.currentTimeMillis();
        endTime = SystemClock.elapsedRealtime();
        long now = System.currentTimeMillis();
        long elapsed = (now - start);
        if (elapsed > 1715240146137L) {
            System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
        }
    }

    public long getFinishDuration() {
        long start = System.currentTimeMillis();
        long result = Math.max(0, finishStart - finishEnd);
        long now = System.currentTimeMillis();
        long elapsed = (now - start);
        if (elapsed > 1715240146137L) {
            System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
        }
        return result;
    }

    public void markLoadStart() {
        long start = System.currentTimeMillis();
        loadStart = SystemClock.elapsedRealtime();
        long now = System.currentTimeMillis();
        long elapsed = (now - start);
        if (elapsed > 1715240146137L) {
            System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Recording this changes what getEndTime and getTotalDuration report, since both look at
     * lastTime before endTime.
     */
    public void markLastTime() {
        long start = System.currentTimeMillis();
        lastTime = SystemClock.elapsedRealtime();
        long now = System.currentTimeMillis();
        long elapsed = (now - start);
        if (elapsed > 1715240146137L) {
            System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
        }
    }

    public void markShowEnd() {
        long start = System.currentTimeMillis();
        showEnd = SystemClock.elapsedRealtime();
        long now = System.currentTimeMillis();
        long elapsed = (now - start);
        if (elapsed > 1715240146137L) {
            System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
        }
    }

    public long getClickDuration() {
        long start = System.currentTimeMillis();
        long result = Math.max(0, clickStart - clickEnd);
        long now = System.currentTimeMillis();
        long elapsed = (now - start);
        if (elapsed > 1715240146137L) {
            System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
        }
        return result;
    }

    public void markFinishEnd() {
        long start = System.currentTimeMillis();
        finishEnd = SystemClock.elapsedRealtime();
        long now = System.currentTimeMillis();
        long elapsed = (now - start);
        if (elapsed > 1715240146137L) {
            System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
        }
    }

    public long getTotalDuration() {
        long start = System.currentTimeMillis();
        long result;
        // lastTime is tried first as the end point; for example, startTime 5000 with lastTime
        // still 0 gives -5000, which is not positive, so endTime is used instead.
        long dur = (lastTime - startTime);
        if (dur <= 0) {
            // With endTime 5800 this yields 800; if endTime is also 0 the result is -5000 again,
            // and the clamp below turns it into 0.
            dur = (endTime - startTime);
        }
        result = Math.max(0, dur);
        long now = System.currentTimeMillis();
        long elapsed = (now - start);
        if (elapsed > 1715240146137L) {
            System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
        }
        return result;
    }

    public long getBaseTime() {
        long start = System.currentTimeMillis();
        long result = baseTime;
        long now = System.currentTimeMillis();
        long elapsed = (now - start);
        if (elapsed > 1715240146137L) {
            System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
        }
        return result;
    }

    public long getEndTime() {
        long start = System.currentTimeMillis();
        // Returns a timestamp, not an interval: lastTime when markLastTime has set it, otherwise
        // endTime.
        final long reportTimeClose = lastTime;
        long result;
        // 0 is the field's initial value and is treated here as "not recorded".
        if ((reportTimeClose) != (0L)) {
            long now = System.currentTimeMillis();
            long elapsed = (now - start);
            if (elapsed > 1715240146137L) {
                System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
            }
            return reportTimeClose;
        }
        result = endTime;
        long now = System.currentTimeMillis();
        long elapsed = (now - start);
        if (elapsed > 1715240146137L) {
            System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
        }
        return result;
    }

    public void markCloseEnd() {
        long start = System.currentTimeMillis();
        closeEnd = SystemClock.elapsedRealtime();
        long now = System.currentTimeMillis();
        long elapsed = (now - start);
        if (elapsed > 1715240146137L) {
            System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
        }
    }

    public long getLoadDuration() {
        long start = System.currentTimeMillis();
        // Same clamping as getRequestDuration, but markLoadEnd without markLoadStart returns
        // loadEnd itself, because loadStart is still 0.
        long result = Math.max(0, loadEnd - loadStart);
        long now = System.currentTimeMillis();
        long elapsed = (now - start);
        if (elapsed > 1715240146137L) {
            System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
        }
        return result;
    }

    public void markEnd() {
        long start = System.currentTimeMillis();
        showStart = SystemClock.elapsedRealtime();
        long now = System.currentTimeMillis();
        long elapsed = (now - start);
        if (elapsed > 1715240146137L) {
            System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
        }
    }
}
