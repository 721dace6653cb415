/*
 * onLoadedError receives a text message rather than an error code.
 */
package unnamed;

/**
 * Told when a content request fails.
 */
public interface LoadListener {
    void onLoadedError(String msg);
}
