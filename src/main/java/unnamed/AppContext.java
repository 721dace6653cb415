/*
 * Eager singleton whose methods only delegate: debug flags go to DebugConfig, context and
 * application to AppContextHolder, and app information to the plugin registry.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * The application, its context and whether this is a debug build.
 */
public final class AppContext {

    private static final AppContext INSTANCE = new AppContext();

    private AppContext() {
    }

    public static AppContext getInstance() {
        return INSTANCE;
    }

    /** The app's description (channel, product, ...), as the app registered it. */
    public AppApplication getAppInfo() {
        // Looked up on each call, so it reflects whichever implementation is registered at that
        // moment.
        return PluginRegistry.getPlugin(AppApplication.class);
    }

    public static boolean isDebug() {
        return DebugConfig.isDebug();
    }

    public static boolean isDebugMode() {
        return DebugConfig.isDebugMode();
    }

    public static Context getContext() {
        return AppContextHolder.getContext();
    }

    public static Application getApplication() {
        return AppContextHolder.getApplication();
    }
}
