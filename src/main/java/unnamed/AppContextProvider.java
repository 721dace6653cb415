/*
 * Eager singleton: getContext is static while the other two are instance methods, and all three
 * delegate to AppManager or the plugin registry without caching anything.
 */
package unnamed;

import android.content.Context;

/**
 * Gives the Application's context and the app-information plugin ({@link AppApplication}).
 */
public class AppContextProvider {

    private static final AppContextProvider INSTANCE = new AppContextProvider();

    private AppContextProvider() {
    }

    public static AppContextProvider getInstance() {
        return INSTANCE;
    }

    public static Context getContext() {
        // Returns the Application that AppManager holds, typed as a Context.
        return AppManager.getApplication();
    }

    public SdkConfig2 getConfig() {
        return AppManager.getAppConfig();
    }

    public AppApplication getApplication() {
        return PluginRegistry.getPlugin(AppApplication.class);
    }
}
