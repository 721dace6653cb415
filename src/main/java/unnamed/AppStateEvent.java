/*
 * Immutable event: the int is final, so subscribers cannot change it after it is posted.
 */
package unnamed;

/**
 * Posted when the app comes to the foreground or goes to the background; the state says which.
 */
public class AppStateEvent {
    public final int state;

    public AppStateEvent(int state) {
        this.state = state;
    }
}
