/*
 * Each outcome has two names whose defaults call each other, so an implementation must override at
 * least one per outcome. If neither is overridden, a call recurses until a StackOverflowError.
 */
package unnamed;

/**
 * Receives the user's app configuration from the server (or the cache), or why it could not be had.
 * Implementations answer under one of the two names of each outcome.
 */
public interface ConfigCallback {

    default void onSuccess(AppConfig config) {
        onConfigLoaded(config);
    }

    default void onConfigLoaded(AppConfig config) {
        onSuccess(config);
    }

    default void onError(String message) {
        onFailed(message);
    }

    default void onFailed(String message) {
        onError(message);
    }
}
