/*
 * requestFlag hands the request parameters and a Callback2 to the host, and the answer arrives
 * through that callback.
 */
package unnamed;

/**
 * The host's hook that decides a session flag for a server answer (the member/override flag), and
 * answers through {@link Callback2}.
 */
public interface BooleanCallback {

    void requestFlag(RequestConfig2 params, Callback2 callback);

    /** Receives the flag; implementations answer under one of the two names. */
    interface Callback2 {

        /**
         * Each default method forwards to the other, so an implementation must override at least
         * one of them. If neither is overridden, any call recurses until a StackOverflowError.
         */
        default void onFlagChanged(boolean enabledFlag) {
            onResult(enabledFlag);
        }

        default void onResult(boolean enabledFlag) {
            onFlagChanged(enabledFlag);
        }
    }
}
