/*
 * setEnabled returns whether storing worked, so callers can tell a failed write.
 */
package unnamed;

/**
 * A stored on/off setting ({@link SettingsStore}): read it, and store a new state (true when stored).
 */
public interface SettingsApi {

    boolean isEnabled();

    boolean setEnabled(boolean enabled);
}
