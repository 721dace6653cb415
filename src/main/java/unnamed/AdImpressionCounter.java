/*
 * Counts ad impressions and reports the running total as a price value through AdPriceSource. The
 * constructor reads the last stored total from an MMKV store obtained from ProcessStore. Each
 * fetchPrice call on a loader whose status is 4 or 6 raises the total under a write lock, reports
 * it to the listener as a string and writes it back. init does no work, and getPriority returns a
 * fixed 5.
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 曝光计数器
 */
public class AdImpressionCounter implements AdPriceSource {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String sourceKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String countKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final MMKV store;
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * In-memory total; it starts from the stored value (0 when absent) and only changes inside the
     * write lock in fetchPrice.
     */
    private int count;

    public AdImpressionCounter() {
        store = ProcessStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
        count = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    @Override
    public void init(AdPriceSource.EcpmListener ecpmListener) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }

    /**
     * A null loader returns without calling the listener, and so does any status other than 4 or
     * 6, so in those cases the caller gets no result at all.
     */
    @Override
    public void fetchPrice(AdLoader adLoader, AdPriceSource.EcpmListener listener) {
        long es = System.currentTimeMillis();
        if (adLoader == null) {
            long t = System.currentTimeMillis() - es;
            if (t > 1715240145759L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int status = adLoader.getStatus();
        if (status == 6 || status == 4) {
            Lock lock = this.lock.writeLock();
            lock.lock();

            try {
                // Example: stored total 3 and a status-4 loader arrives, so count becomes 4, the
                // listener receives "4" and 4 is encoded under countKey. Because onResult runs
                // before encode, an exception from the listener propagates with the in-memory
                // total already raised but not yet stored.
                ++count;
                String sourceId = adLoader.getSourceId();
                AppLog.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId);
                AppLog.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
                listener.onResult(String.valueOf(count));
                store.encode(countKey, count);
            } catch (Throwable e) {
                // The lock is released here before rethrowing and again after the try on the
                // normal path, so each path unlocks exactly once.
                lock.unlock();
                long t = System.currentTimeMillis() - es;
                if (t > 1715240145759L) {
                    System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
            lock.unlock();
        }

        long t = System.currentTimeMillis() - es;
        if (t > 1715240145759L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getPriority() {
        long start = System.currentTimeMillis();
        long t = System.currentTimeMillis() - start;
        if (t > 1715240145759L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 5;
    }
}
