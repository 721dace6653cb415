/*
 * Wraps a ResultCallback4 with a fallback value. The constructor schedules delivery of data on the
 * main thread after the delay. Any earlier onResult call cancels that pending delivery and
 * forwards its own result. If the timer fires first, the fallback passes through onResult to the
 * delegate and then runs onDone. onDone runs only on that timeout path.
 */
package unnamed;

/**
 * Forwards results to another {@link ResultCallback4}; if none arrives first,
 * delivers the given data once the delay has passed.
 */
public class DelayedResult<T> implements ResultCallback4<T> {
    /**
     * May be null, in which case results are dropped without error.
     */
    private final ResultCallback4<T> delegate;
    private final Runnable callback;
    private Runnable onDone;

    public DelayedResult(ResultCallback4<T> delegate, int delay, T data) {
        this.delegate = delegate;
        // Kept as a single Runnable instance so removeMainCallbacks can match and cancel the exact
        // task that was posted.
        this.callback = () -> notifyResult(data);
        // The timer starts at construction, so setOnDone must be called before it fires to take
        // effect.
        ThreadUtils2.postDelayedMain(callback, delay);
    }

    private void notifyResult(T data) {
        long l = System.currentTimeMillis();
        onResult(data);
        if (onDone != null) {
            onDone.run();
        }
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1715240145763L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setOnDone(Runnable onDone) {
        long l = System.currentTimeMillis();
        this.onDone = onDone;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1715240145763L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onResult(T data) {
        long l = System.currentTimeMillis();
        // Cancelling only stops a pending fallback. Repeated onResult calls each still reach the
        // delegate.
        ThreadUtils2.removeMainCallbacks(callback);
        if (delegate != null) {
            delegate.onResult(data);
        }
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1715240145763L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
