/*
 * Implementers need only onError and onSuccess; onFailure forwards to onError unless overridden.
 */
package unnamed;

/**
 * Told how a payment ended; {@link #onFailure} is the name the pay modules report a failure under.
 */
public interface PayCallback3 {

    void onError(int code, String msg);

    void onSuccess();

    default void onFailure(int code, String msg) {
        onError(code, msg);
    }
}
