/*
 * Immutable: the int code is set once in the constructor and read by the receiver.
 */
package unnamed;

/**
 * Asks the main screen to show the agreement dialog or an ad; the code says which.
 */
public class ShowAdEvent {
    public final int code;

    public ShowAdEvent(int code) {
        this.code = code;
    }
}
