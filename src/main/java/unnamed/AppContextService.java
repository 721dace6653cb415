package unnamed;

/**
 * The content base module: hands the application context to the content modules.
 */
public interface AppContextService extends AppBootstrap {
}
