/*
 * When the class loads, a static block builds a registry that maps the canonical names of eight
 * types to AppBootstrap instances created by reflection. Each instance comes from a named
 * implementation class, or failing that from a class named after the type plus a fixed suffix.
 * Types with no loadable implementation are left out of the map. getModule looks an entry up by a
 * class's canonical name and returns null when it is absent, and initModules calls init once on
 * every registered instance.
 */
package unnamed;

import android.app.Application;

import com.talratra.guang.content.base.module.IJuXiangWanSceneModule;
import com.talratra.guang.content.base.module.IXiaomanSceneModule;

import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

public final class ModuleRegistry {

    /**
     * A Hashtable allows no null keys or values, which is why registerModule stores only non-null
     * instances. It also synchronises each single get or put.
     */
    private static final Map<String, AppBootstrap> modules;

    static {
        modules = new Hashtable<>();

        // All eight registrations run once during class initialisation, before any call to
        // getModule or initModules can read the map.
        registerModule(AppContextService.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(ContentLauncher2.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(IXiaomanSceneModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(ContentLoaderFactory.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(ContentLoader2.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(ContentLauncher.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(ContentAdLoader.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(IJuXiangWanSceneModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static void registerModule(String canonicalName, String moduleClassName) {

        long startTime = System.currentTimeMillis();

        AppBootstrap bootstrap = null;

        // Try the given implementation class first, then a class derived from the interface name
        try {
            // Class.forName plus newInstance needs a loadable class with an accessible no-argument
            // constructor. Any exception, including a ClassCastException when the class is not an
            // AppBootstrap, falls through to the second attempt.
            bootstrap = (AppBootstrap) Class.forName(moduleClassName).newInstance();
        } catch (Exception unused) {
            try {
                // The fallback class name is the type's canonical name plus a fixed suffix. If
                // this also fails, the exception is dropped and bootstrap stays null.
                bootstrap = (AppBootstrap) Class.forName(canonicalName + StringDecoder.decode(new byte[]{}, new byte[]{})).newInstance();
            } catch (Exception unused2) {
            }
        }

        if (bootstrap != null) {
            modules.put(canonicalName, bootstrap);
        }


        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1715240151007L) {

            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * get a module instance
     *
     * @param <T> module type
     * @return module or null
     */
    @SuppressWarnings("unchecked")
    public static <T extends AppBootstrap> T getModule(Class<T> cls) {

        long startTime = System.currentTimeMillis();

        // cls must have a canonical name, because Hashtable.get throws NullPointerException for a
        // null key.
        String key = cls.getCanonicalName();
        // Because of generic erasure this cast does not check the type here. A stored instance
        // that does not match T fails with ClassCastException at the caller's assignment instead.
        T result = (T) modules.get(key);


        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1715240151007L) {

            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * init all modules
     */
    public static void initModules(Application context, FeatureConfig featureConfig) {

        long startTime = System.currentTimeMillis();


        // Iteration follows Hashtable order, not the order of registration, so no module's init
        // may depend on another module having been initialised first.
        Set<String> keys = modules.keySet();
        for (String key : keys) {
            AppBootstrap module = modules.get(key);
            if (module != null) {
                module.init(context, featureConfig);
            }
        }

        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1715240151007L) {

            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

}
