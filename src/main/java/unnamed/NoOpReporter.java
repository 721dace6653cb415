/*
 * Satisfies the Policy interface with methods that perform no reporting. Each one reads the clock
 * twice, subtracts, and prints a line only when that difference exceeds a fixed threshold, so
 * calls return without touching their map or other arguments. The methods share no state and can
 * be called in any order, any number of times, with null or empty maps.
 */
package unnamed;

import java.util.Map;

/**
 * Holds no fields, so one instance can serve every caller and any thread.
 */
public class NoOpReporter implements Policy {

    @Override
    public void reportEvent(Map<String, Object> extras) {
        // The two clock reads sit back to back, so elapsed is only the time between them; no other
        // work runs in between in any method of this class.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        // The same threshold and print step repeat in all ten methods; printing happens only when
        // elapsed is above it, and otherwise the method simply returns.
        if (elapsed > 1715240151017L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void sendFullReport(Map<String, Object> extras) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240151017L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportErrorCode(int code, String errorName, Map<String, Object> extras) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240151017L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void fillDeviceInfo(Map<String, Object> conf) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240151017L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void sendDetailReport(Map<String, Object> extras) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240151017L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void sendStatusReport(Map<String, Object> extras) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240151017L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportFull(Map<String, Object> config) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240151017L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportWithExtras(Map<String, Object> config) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240151017L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportMinimal(Map<String, Object> config) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240151017L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void sendReport(Map<String, Object> config) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240151017L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
