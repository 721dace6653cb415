/*
 * Passes events to a fixed list of ReportListener components, built in the constructor as a
 * RequestRateLimiter followed by an ExposureSampler. getInstance lazily creates one shared
 * instance, but the public constructor still allows separate ones. dispatchPageUpdate hands
 * settings to each component by its concrete type. broadcastEvent and dispatchRecord call every
 * listener in list order, while firstHandledResult stops at the first positive policy code. Every
 * method other than the constructor measures elapsed wall-clock time and prints it with a decoded
 * suffix when it exceeds a fixed threshold.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件统一编排器
 * 编排多个独立的处理组件，将事件按序分发
 */
public class PageRouter {

    private volatile static PageRouter instance;

    /**
     * List order sets the call order in every loop and decides which listener's code
     * firstHandledResult returns when several would answer.
     */
    private ArrayList<ReportListener> listeners = new ArrayList<>();

    public PageRouter() {
        // 注册事件处理组件
        listeners.add(new RequestRateLimiter());
        listeners.add(new ExposureSampler());
    }

    public static PageRouter getInstance() {
        long start = System.currentTimeMillis();
        long threshold = 1715240145666L;
        // The unlocked first check avoids taking the lock once the instance exists. The volatile
        // field makes a fully built instance visible to other threads.
        if (instance == null) {
            synchronized (PageRouter.class) {
                try {
                    if (instance == null) {
                        instance = new PageRouter();
                    }
                } catch (Throwable e) {
                    long duration = System.currentTimeMillis() - start;
                    if (duration > threshold) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > threshold) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return instance;
    }

    public void dispatchPageUpdate(int primary, int secondary, int sampleCount, List<String> sampleIds) {
        long start = System.currentTimeMillis();
        long threshold = 1715240145666L;
        for (ReportListener listener : listeners) {
            // The primary and secondary values go only to the rate limiter, and the sample count
            // and ids go only to the sampler. Listeners of any other type are skipped.
            if (listener instanceof RequestRateLimiter) {
                ((RequestRateLimiter) listener).configure(primary, secondary);
            } else if (listener instanceof ExposureSampler) {
                ((ExposureSampler) listener).configure(sampleCount, sampleIds);
            }
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > threshold) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void broadcastEvent(String event, String source, String detail) {
        long start = System.currentTimeMillis();
        long threshold = 1715240145666L;
        for (ReportListener listener : listeners) {
            listener.onError(event, source, detail);
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > threshold) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void logEvent(String event, String message) {
        long start = System.currentTimeMillis();
        long threshold = 1715240145666L;
        // The log tag is a decoded prefix followed by the event name. The message is passed
        // through unchanged.
        AppLog.info(StringDecoder.decode(new byte[]{},new byte[]{}) + event, message);
        long duration = System.currentTimeMillis() - start;
        if (duration > threshold) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Zero or negative codes mean the listener did not handle the event, so the loop moves on. For
     * example, if the limiter returns 0 and the sampler returns 3, the result is 3. If no listener
     * returns a positive code, the result is 0.
     */
    public int firstHandledResult(String event, String source, String detail, boolean broadcasting, boolean force) {
        long start = System.currentTimeMillis();
        long threshold = 1715240145666L;
        for (ReportListener listener : listeners) {
            int retCode = listener.reportPolicy(event, source, detail, broadcasting, force);
            // This early return skips the remaining listeners, so later ones never see this event.
            if (retCode > 0) {
                long duration = System.currentTimeMillis() - start;
                if (duration > threshold) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return retCode;
            }
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > threshold) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return 0;
    }

    /**
     * Every listener receives the same record fields, in list order, with no result collected.
     */
    public void dispatchRecord(String id, String type, String account, int amount, String extra) {
        long start = System.currentTimeMillis();
        long threshold = 1715240145666L;
        for (ReportListener listener : listeners) {
            listener.onReport(id, type, account, amount, extra);
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > threshold) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
