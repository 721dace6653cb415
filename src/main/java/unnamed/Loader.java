/*
 * onError is the only event that carries data: a numeric code and a message.
 */
package unnamed;

/**
 * Told of the player events of a content video page ({@link Sensor}); {@link PlayerEventAdapter} does nothing on each.
 */
public interface Loader {

    void onPrepared();

    void onCompletion();

    void onError(int code, String message);

    void onPageClose();

    void onPause();

    void onPlay();
}
