/*
 * Start-up callback: onResult reports the account query, onDialogState each dialog change, and
 * onPolicyPassed the completed consent.
 */
package unnamed;

/**
 * The host's listener for the start-up checks: the device account query's result, and the privacy
 * dialog's state (0 shown, 1 agreed, 2 refused) until the policy is passed.
 */
public interface AdListener3 {

    void onResult(boolean success, String account);

    void onPolicyPassed();

    void onDialogState(int state);
}
