/*
 * The reason is a plain int whose values the dispatcher chooses.
 */
package unnamed;

/**
 * Told by the stat dispatcher that cached stats wait, so that a flush gets scheduled.
 */
public interface StatusCallback {
    void scheduleFlush(int reason);
}
