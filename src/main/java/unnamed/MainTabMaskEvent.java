/*
 * All four values are final and fixed by the constructor, so a receiver sees exactly what the
 * sender posted.
 */
package unnamed;

/**
 * Asks the main screen to show or hide the mask over its tabs, in a colour, over a duration, for a page.
 */
public class MainTabMaskEvent {
    public final boolean show;
    public final String color;
    public final long duration;
    public final String path;

    public MainTabMaskEvent(boolean show, String color, long duration, String path) {
        this.show = show;
        this.color = color;
        this.duration = duration;
        this.path = path;
    }
}
