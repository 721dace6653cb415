package unnamed;

/**
 * Listener that an ad request's session data (AdCallback3) holds and hands on.
 */
public interface SessionListener {
}
