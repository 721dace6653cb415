/*
 * getService and get are the same lookup: both pass the class to PluginRegistry.getPlugin and
 * return its answer typed as T.
 */
package unnamed;

/**
 * Looks up a module registered with {@link PluginRegistry}.
 */
public final class ServiceLocator {

    private ServiceLocator() {
    }

    public static <T extends Loggable> T getService(Class<T> cls) {
        return PluginRegistry.getPlugin(cls);
    }

    public static <T extends Loggable> T get(Class<T> cls) {
        return PluginRegistry.getPlugin(cls);
    }
}
