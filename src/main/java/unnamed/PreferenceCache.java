/*
 * Keeps one process-wide instance that hands out one AlarmScheduler per file name. Schedulers are
 * created on first request and cached in a map guarded by its own lock. Each one is built with a
 * name made of the package name, a fixed prefix and the requested file name.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public class PreferenceCache {

    private static PreferenceCache instance;
    private static final String filePrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private Context appContext;
    /**
     * Maps each requested file name to its scheduler; entries are never removed.
     */
    private HashMap<String, AlarmScheduler> cache = new HashMap<>();

    private PreferenceCache(Context context) {
        Context applicationContext = context.getApplicationContext();
        // Prefers the application context so the singleton does not keep a shorter-lived context
        // alive, and falls back to the given context when none is returned.
        appContext = applicationContext != null ? applicationContext : context;
    }

    public static PreferenceCache getInstance(Context context) {
        long startedAt = System.currentTimeMillis();
        // The context matters only on the first call; later calls ignore their argument and return
        // the existing instance.
        if (instance == null) {
            instance = new PreferenceCache(context);
        }
        PreferenceCache result = instance;
        long duration = System.currentTimeMillis() - startedAt;
        if (duration > 1715240145796L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public AlarmScheduler getPreferences(String fileName) {
        long startedAt = System.currentTimeMillis();
        // A null or empty name returns null and caches nothing.
        if (TextUtils.isEmpty(fileName)) {
            long duration = System.currentTimeMillis() - startedAt;
            if (duration > 1715240145796L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AlarmScheduler scheduler;
        try {
            // Holding the map's lock across lookup and insert means concurrent requests for one
            // name get the same scheduler.
            synchronized (cache) {
                scheduler = cache.get(fileName);
                if (scheduler == null) {
                    scheduler = new AlarmScheduler(appContext, appContext.getPackageName() + filePrefix +
                            fileName);
                    cache.put(fileName, scheduler);
                }
            }
        } catch (Throwable e) {
            long duration = System.currentTimeMillis() - startedAt;
            if (duration > 1715240145796L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Rethrown after the timing check; if the constructor threw, nothing was cached for
            // that name.
            throw e;
        }
        long duration = System.currentTimeMillis() - startedAt;
        if (duration > 1715240145796L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return scheduler;
    }

}
