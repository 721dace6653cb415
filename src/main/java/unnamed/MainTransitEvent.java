/*
 * The path is final, so a sticky copy read later still names the same tab.
 */
package unnamed;

/**
 * Posted (sticky) to move the main page to the tab named in its route path.
 */
public class MainTransitEvent {
    public final String path;

    public MainTransitEvent(String path) {
        this.path = path;
    }
}
