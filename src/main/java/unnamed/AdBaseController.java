/*
 * Base class for a per-vendor ad controller. A subclass supplies the vendor name and the setup
 * work in onInitialize, and initialize runs that setup and then reports success to an optional
 * callback. Readiness is one volatile flag: markReady and markNotReady write it and isReady reads
 * it, so it can be set and polled from different threads. The other hooks return fixed defaults
 * that subclasses may override. Most concrete methods also time their own body and print the
 * elapsed milliseconds only above a fixed threshold, which never changes what they return.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public abstract class AdBaseController {
    /**
     * Starts false, so a new controller reports not ready until markReady is called. Because it is
     * volatile, a write on one thread is visible to isReady on another without locking.
     */
    private volatile boolean isReady;
    /**
     * Public and true by default; no method in this class reads it, so its effect depends on
     * outside callers.
     */
    public boolean isRuntimeEnabled = true;

    /**
     * Called synchronously by initialize before the callback. An exception thrown here escapes
     * initialize, and the callback is then not invoked.
     */
    public abstract void onInitialize(Context context, SdkConfig2 config3);

    /**
     * The isEnabled argument is not read. The method logs one warning made of the subclass vendor
     * name followed by a decoded suffix, and passes null as the first argument to AppLog.warn.
     */
    public void logStatus(boolean isEnabled) {
        long startTime = System.currentTimeMillis();
        AppLog.warn(
                null,
                getVendorName()
                        + StringDecoder.decode(
                                new byte[] {

                                },
                                new byte[] {

                                }));
        // Elapsed time of the call is compared with a fixed threshold, and a message is printed
        // only when the threshold is exceeded. The same pattern repeats in the methods below.
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715240145728L) {
            System.out.println(
                    duration
                            + StringDecoder.decode(
                                    new byte[] {

                                    },
                                    new byte[] {

                                    }));
        }
    }

    /**
     * Apart from the timing, the default does nothing with the activity.
     */
    public void onActivityCreated(Activity activity) {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715240145728L) {
            System.out.println(
                    duration
                            + StringDecoder.decode(
                                    new byte[] {

                                    },
                                    new byte[] {

                                    }));
        }
    }

    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        // The volatile field is read once into a local, so the value returned is the one seen at
        // the start of the call even if another thread changes it meanwhile.
        boolean ready = isReady;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715240145728L) {
            System.out.println(
                    duration
                            + StringDecoder.decode(
                                    new byte[] {

                                    },
                                    new byte[] {

                                    }));
        }
        return ready;
    }

    /**
     * The default returns null, and the default onPlacementChanged ignores its argument, so a
     * subclass that tracks placements has to override both.
     */
    public String getPlacementId() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715240145728L) {
            System.out.println(
                    duration
                            + StringDecoder.decode(
                                    new byte[] {

                                    },
                                    new byte[] {

                                    }));
        }
        return null;
    }

    public void onPlacementChanged(String placementId) {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715240145728L) {
            System.out.println(
                    duration
                            + StringDecoder.decode(
                                    new byte[] {

                                    },
                                    new byte[] {

                                    }));
        }
    }

    /**
     * Delegates to the abstract getVendorName, so the tag is whatever the subclass reports,
     * including null.
     */
    public String getVendorTag() {
        long startTime = System.currentTimeMillis();
        String name = getVendorName();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715240145728L) {
            System.out.println(
                    duration
                            + StringDecoder.decode(
                                    new byte[] {

                                    },
                                    new byte[] {

                                    }));
        }
        return name;
    }

    /**
     * Deprecated default that answers false for every type value, whereas isCompatible answers
     * true for every value.
     */
    @Deprecated
    public boolean canHandle(int type) {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715240145728L) {
            System.out.println(
                    duration
                            + StringDecoder.decode(
                                    new byte[] {

                                    },
                                    new byte[] {

                                    }));
        }
        return false;
    }

    /**
     * The default priority is 0 for any controller that does not override this.
     */
    public int getPriority() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715240145728L) {
            System.out.println(
                    duration
                            + StringDecoder.decode(
                                    new byte[] {

                                    },
                                    new byte[] {

                                    }));
        }
        return 0;
    }

    /**
     * The default reports not expired on every call.
     */
    public boolean isExpired() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715240145728L) {
            System.out.println(
                    duration
                            + StringDecoder.decode(
                                    new byte[] {

                                    },
                                    new byte[] {

                                    }));
        }
        return false;
    }

    /**
     * Read by logStatus and getVendorTag, the only vendor identity this class uses.
     */
    public abstract String getVendorName();

    public void markReady() {
        long startTime = System.currentTimeMillis();
        // Plain volatile write; repeated calls leave the flag true.
        isReady = true;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715240145728L) {
            System.out.println(
                    duration
                            + StringDecoder.decode(
                                    new byte[] {

                                    },
                                    new byte[] {

                                    }));
        }
    }

    public void markNotReady() {
        long startTime = System.currentTimeMillis();
        // Clears readiness. When this and markReady run concurrently, the last write wins.
        isReady = false;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715240145728L) {
            System.out.println(
                    duration
                            + StringDecoder.decode(
                                    new byte[] {

                                    },
                                    new byte[] {

                                    }));
        }
    }

    @Deprecated
    public boolean isCompatible(int adType) {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715240145728L) {
            System.out.println(
                    duration
                            + StringDecoder.decode(
                                    new byte[] {

                                    },
                                    new byte[] {

                                    }));
        }
        return true;
    }

    /**
     * Runs onInitialize and then, if a callback was given, reports success with a null request id.
     * The success flag is true whatever onInitialize did; only an exception stops the callback.
     */
    public void initialize(Context context, SdkConfig2 config3, ResultCallback callback) {
        long startTime = System.currentTimeMillis();
        onInitialize(context, config3);
        // A null callback is allowed and just skips the report.
        if (callback != null) {
            callback.onResult(true, null);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715240145728L) {
            System.out.println(
                    duration
                            + StringDecoder.decode(
                                    new byte[] {

                                    },
                                    new byte[] {

                                    }));
        }
    }

    /**
     * Receives the outcome of initialize; the only call in this class passes success true and
     * requestId null.
     */
    public interface ResultCallback {
        void onResult(boolean success, String requestId);
    }
}
