/*
 * Both outcomes share one method, so an implementation branches on success.
 */
package unnamed;

/**
 * Told whether a request succeeded, with the error message when it did not.
 */
public interface ResultCallback5 {

    void onResult(boolean success, String message);
}
