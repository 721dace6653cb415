/*
 * Immutable: success is set once, so a late sticky subscriber sees the same outcome.
 */
package unnamed;

/**
 * Posted (sticky) when a reward status refresh ends; success says how it ended.
 */
public class StatusEvent {
    public final boolean success;

    public StatusEvent(boolean success) {
        this.success = success;
    }
}
