/*
 * Callers set active themselves; onActive and onInactive only stamp changedAt with the wall-clock
 * time.
 */
package unnamed;

/**
 * Whether the app is active (in the foreground), as last set, and since when; {@link #refresh} drops the
 * active state once the app has gone to the background.
 */
public class ForegroundState {

    public boolean active;
    private long changedAt;

    public void onActive() {
        changedAt = System.currentTimeMillis();
    }

    public void onInactive() {
        changedAt = System.currentTimeMillis();
    }

    /**
     * Clears the flag and stamps the time only when the flag is set and AppUtils2 reports that the
     * app is not in the foreground.
     */
    public void refresh() {
        if (active && !AppUtils2.isAppForeground(AppManager.getApplication())) {
            active = false;
            onInactive();
        }
    }
}
