/*
 * Both static paths stay null until refresh runs with the Application, so getRoot returns null to
 * callers that come earlier.
 */
package unnamed;

import android.app.Application;

/**
 * The app's storage folders, worked out once the Application is known ({@link BuildPaths.Refresher}).
 */
public class StoragePaths {

    public static String appPath;
    public static String cachePath;

    public static String getRoot() {
        return appPath;
    }

    /**
     * Package-private, so only this package can set the paths.
     */
    static void refresh(Application application) {
        appPath = application.getFilesDir().getAbsolutePath();
        cachePath = application.getCacheDir().getAbsolutePath();
    }
}
