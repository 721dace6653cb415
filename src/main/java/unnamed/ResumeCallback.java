/*
 * One abstract method, so a lambda can serve as the pending jump's action.
 */
package unnamed;

/**
 * Run when the app comes back to the front after a pending jump (the main business service keeps one
 * while its launch jump is under way).
 */
public interface ResumeCallback {

    void onResume();
}
