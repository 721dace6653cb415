package unnamed;

/**
 * Told how a payment ended.
 */
public interface PayCallback3 {

    void onError(int code, String msg);

    void onSuccess();
}
