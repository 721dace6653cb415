/*
 * Eager singleton holding at most one callback: setCallback replaces any earlier one, and
 * getCallback returns null until one is set.
 */
package unnamed;

/**
 * Keeps the callback of the WeChat payment under way until WeChat answers.
 */
public final class PayManager {

    private static final PayManager INSTANCE = new PayManager();

    private PayCallback callback;

    private PayManager() {
    }

    public static PayManager getInstance() {
        return INSTANCE;
    }

    public PayCallback getCallback() {
        return callback;
    }

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }
}
