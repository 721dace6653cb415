/*
 * Uninstantiable holder whose nested Refresher passes the given Application on to
 * StoragePaths.refresh.
 */
package unnamed;

import android.app.Application;

public final class BuildPaths {

    private BuildPaths() {
    }

    public static class Refresher {

        public static void refreshPaths(Application application) {
            StoragePaths.refresh(application);
        }
    }
}
