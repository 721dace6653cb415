/*
 * Keeps one process-wide counter and one on/off flag in atomics, loading both from an MMKV store
 * when the single instance is built and writing each change back to it. The nested holder class
 * creates that instance lazily on the first getInstance call. incrementCount bumps and persists
 * the counter, and setEnabled stores and persists the flag. enableRemotely turns the flag on in
 * memory at once and sends a JSON report through EventReporter7. A successful report persists the
 * flag through setEnabled(true), while a failed one clears it in memory only.
 */
package unnamed;

import com.android.volley.VolleyError;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 使用 MMKV 持久化计数和开关状态
 */
public final class AdSwitchStore {
    /**
     * Key that incrementCount writes the counter under; enabledKey below is the key that
     * setEnabled writes the flag under.
     */
    private static final String countKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String enabledKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Starts at 0 and is then overwritten by the constructor from storage; incrementAndGet gives
     * each concurrent increment its own value, so two calls from 5 persist 6 and 7.
     */
    private final AtomicLong counter = new AtomicLong(0);

    /**
     * Can be true before storage agrees, because enableRemotely sets it before its report gets a
     * response.
     */
    private final AtomicBoolean enabled = new AtomicBoolean(false);

    /**
     * Failure callback of the report in enableRemotely; it resets only the in-memory flag, so the
     * MMKV value is left as it was, and a later enableRemotely call sends again because isEnabled
     * now returns false.
     */
    private void onRequestError(VolleyError e) {
        long start = System.currentTimeMillis();
        enabled.set(false);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145728L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates to the holder so the instance is built on the first call; JVM class initialisation
     * runs that construction once even across threads.
     */
    public static AdSwitchStore getInstance() {
        long start = System.currentTimeMillis();
        var ret = InstanceHolder.getInstance();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145728L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public static class InstanceHolder {

        /**
         * Created when InstanceHolder is first initialised, which runs the constructor and its
         * MMKV reads.
         */
        private static final AdSwitchStore instance = new AdSwitchStore();

        private InstanceHolder() {
        }

        public static AdSwitchStore getInstance() {
            long start = System.currentTimeMillis();
            var ret = instance;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715240145727L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }
    }

    public long getCount() {
        long start = System.currentTimeMillis();
        // The log text reads the counter separately from the get below, so a concurrent increment
        // can make the logged and returned values differ.
        AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + counter);
        var ret = counter.get();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145728L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public boolean isEnabled() {
        long start = System.currentTimeMillis();
        var ret = enabled.get();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145728L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public void enableRemotely() {
        long start = System.currentTimeMillis();
        // Tests the shared instance rather than this; only the holder can construct one, so they
        // are the same object, and a call while the flag is already on does nothing.
        if (!getInstance().isEnabled()) {
            // Set before sending, so another call made while the request is pending skips sending
            // a second report.
            enabled.set(true);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                EventReporter7.getInstance().sendWithCallback(jsonObject, response -> {
                    long start1 = System.currentTimeMillis();
                    getInstance().setEnabled(true);
                    long elapsed1 = System.currentTimeMillis() - start1;
                    if (elapsed1 > 1715240145728L) {
                        System.out.println(elapsed1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }, e -> onRequestError(e));
            } catch (JSONException e) {
                // Wraps the checked exception from put; by this point the flag is already true in
                // memory but nothing was sent.
                var ret = new RuntimeException(e);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1715240145728L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw ret;
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145728L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setEnabled(boolean isEnabled) {
        long start = System.currentTimeMillis();
        // Memory is updated before storage, so readers in this process see the new value even
        // before the write completes.
        enabled.set(isEnabled);
        MmkvHelper.openMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .encode(enabledKey, isEnabled);
        AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145728L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void incrementCount() {
        long start = System.currentTimeMillis();
        // The value persisted and logged is the one returned by the increment, not a fresh read of
        // the counter.
        var c = counter.incrementAndGet();
        MmkvHelper.openMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).encode(countKey, c);
        AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + c);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145728L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Private, so it is reached only through InstanceHolder; the stored long defaults to 0 and the
     * stored boolean to false, so a first run begins at zero and off.
     */
    private AdSwitchStore() {
        var mmkv = MmkvHelper.openMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        counter.set(mmkv.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0));
        enabled.set(mmkv.decodeBool(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
    }
}
