/*
 * Two separate outcomes: a UserInfo2 on success, a message text on error.
 */
package unnamed;

/**
 * Receives the signed-in user's session, or why it could not be had.
 */
public interface SessionCallback {

    void onSuccess(UserInfo2 user);

    void onError(String message);
}
