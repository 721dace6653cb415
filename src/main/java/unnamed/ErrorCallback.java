/*
 * A single callback receives the failure as one ApiError2 value.
 */
package unnamed;

/**
 * Told why a billing request failed (code and message).
 */
public interface ErrorCallback {

    void onError(ApiError2 error);
}
