/*
 * Each default forwards to another name. onResult and onChecked call each other, so an
 * implementation must override one of them, while onDismissed falls through onComplete to an empty
 * onFailed.
 */
package unnamed;

/**
 * Told the user's account state once the server answered: whether the app must stay in the background
 * (blocked or logged out), and when the logout notice has been dismissed. Implementations answer under
 * one of the two names of each step.
 */
public interface AdCallback2 {

    default void onResult(boolean blocked) {
        onChecked(blocked);
    }

    default void onChecked(boolean blocked) {
        onResult(blocked);
    }

    default void onDismissed() {
        onComplete();
    }

    default void onComplete() {
        onFailed();
    }

    default void onFailed() {
    }
}
