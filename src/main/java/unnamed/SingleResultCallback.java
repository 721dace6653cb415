/*
 * Wraps a ResultCallback4 so that only the first onResult call reaches the delegate and later
 * calls are dropped.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * <p>保证只有一次回调</p>
 */
public class SingleResultCallback<T> implements ResultCallback4<T> {

    private final ResultCallback4<T> delegate;
    private final AtomicBoolean called;

    public SingleResultCallback(ResultCallback4<T> delegate) {
        this.delegate = delegate;
        this.called = new AtomicBoolean(false);
    }

    @Override
    public void onResult(T result) {
        long currentTimeMillis = System.currentTimeMillis();
        // compareAndSet flips the flag atomically, so even with concurrent calls exactly one
        // caller passes; with a null delegate, that first result is used up and discarded.
        if (called.compareAndSet(false, true)) {
            if (delegate != null) {
                delegate.onResult(result);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145762L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }
}
