package unnamed;

/**
 * Listener of a scene module's events.
 */
public interface SceneListener {
}
