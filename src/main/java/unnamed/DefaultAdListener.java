/*
 * All three callbacks have empty bodies, so results, policy passes and dialog states reported to
 * it are dropped without effect.
 */
package unnamed;

/**
 * The SDK configuration's listener when the host wants no start-up callbacks.
 */
public class DefaultAdListener implements AdListener3 {

    @Override
    public void onResult(boolean success, String account) {
    }

    @Override
    public void onPolicyPassed() {
    }

    @Override
    public void onDialogState(int state) {
    }
}
