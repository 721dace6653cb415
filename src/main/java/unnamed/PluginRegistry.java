/*
 * Keeps a static registry of plugin classes by string key and turns it into live instances once.
 * register stores a class under a key, initialize creates each registered class through its
 * no-argument constructor, calls init with the Application and keeps the result under the same
 * key, and getPlugin looks an instance up by the canonical name of the requested class. A class
 * must be registered before the first initialize that creates any plugin, because every later call
 * does nothing.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class PluginRegistry {
    private static final Map<String, Class<?>> registeredClasses = new HashMap<>();
    private static final Map<String, Loggable> plugins = new HashMap<>();

    public static void initialize(Application application) {
        long currentTimeMillis = System.currentTimeMillis();
        // Once any plugin exists the call returns at once, so classes registered after a
        // successful initialize are never created; if every creation failed the map stays empty
        // and a later call tries all classes again.
        if (!plugins.isEmpty()) {
            long jCurrentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (jCurrentTimeMillis2 > 1715240146144L) {
                System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        for (Map.Entry<String, Class<?>> entry : registeredClasses.entrySet()) {
            String key = entry.getKey();
            Class<?> value = entry.getValue();
            Loggable loggable = null;
            try {
                // newInstance needs an accessible no-argument constructor; a failure, or a class
                // that is not a Loggable (ClassCastException), is logged and that key is skipped
                // without stopping the loop.
                loggable = (Loggable) value.newInstance();
            } catch (Exception unused) {
                AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + value + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (loggable != null) {
                // init runs before the plugin is stored, so an exception from init leaves
                // initialize and that plugin is not kept.
                loggable.init(application);
                plugins.put(key, loggable);
            }
        }
        long jCurrentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis3 > 1715240146144L) {
            System.out.println(jCurrentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void register(String str, Class<?> cls) {
        long currentTimeMillis = System.currentTimeMillis();
        // A repeated key replaces the class stored before it.
        registeredClasses.put(str, cls);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis2 > 1715240146144L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Nullable
    public static <T extends Loggable> T getPlugin(Class<T> cls) {
        T t;
        long currentTimeMillis = System.currentTimeMillis();
        // A plugin is found only if it was registered under exactly this canonical name; any other
        // key, or a call before initialize, returns null.
        Loggable loggable = plugins.get(cls.getCanonicalName());
        if (loggable != null) {
            t = (T) loggable;
        } else {
            t = null;
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis2 > 1715240146144L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return t;
    }
}
