/*
 * Holds the single installer given at construction, which is handed an Activity to install with.
 */
package unnamed;

import android.app.Activity;

/**
 * What an update hands its download: the installer that installs the downloaded package.
 */
public class UpdateCallbacks {

    public interface Installer {
        void install(Activity activity);
    }

    /**
     * Final, so the installer can't be replaced after construction.
     */
    private final Installer installer;

    public UpdateCallbacks(Installer installer) {
        this.installer = installer;
    }

    public Installer getInstaller() {
        return installer;
    }
}
