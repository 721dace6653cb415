package unnamed;

/**
 * Told how an Alipay payment ended; {@link #onFailure} is the name the Alipay module reports under.
 */
public interface PayCallback2 extends PayCallback3 {

    default void onFailure(int code, String msg) {
        onError(code, msg);
    }
}
