package unnamed;

/**
 * The view that hosts a page with injected bridge objects; bridge objects hand page requests to it.
 */
public interface InjectJsContainer {
}
