package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * The application, its context and whether this is a debug build.
 */
public final class AppContext {

    private AppContext() {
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
