/*
 * Keeps one lazily created shared instance, handed out by getInstance. Its constructor and its
 * sync and update methods do no work beyond timing themselves. Each method reads the clock on
 * entry and prints the elapsed milliseconds plus a suffix from StringDecoder only when that span
 * exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;

@Deprecated
public class ContextSingleton {
    /**
     * Marked volatile so that a thread seeing a non-null reference outside the lock also sees the
     * fully constructed object, which the unlocked first check depends on.
     */
    private static volatile ContextSingleton instance;

    private ContextSingleton(Context context) {
    }

    public static ContextSingleton getInstance(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // The outer test skips the lock once the instance exists, and the inner test stops two
        // threads that both passed the outer test from each creating an instance.
        if (instance == null) {
            synchronized (ContextSingleton.class) {
                try {
                    if (instance == null) {
                        instance = new ContextSingleton(context);
                    }
                } catch (Throwable th) {
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1715240145567L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                    // Rethrown after the optional timing print, so a failure during construction
                    // still reaches the caller and the field stays null for the next call.
                    throw th;
                }
            }
        }
        // The field is read once into a local, so the returned reference is the one just checked.
        ContextSingleton contextSingleton = instance;
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1715240145567L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return contextSingleton;
    }

    public void sync() {
        long currentTimeMillis = System.currentTimeMillis();
        // The two clock reads are back to back, so the elapsed value is only the gap between them.
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145567L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public void update(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145567L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
}
