/*
 * Delivers bidding results or errors to a callback by posting the call through ThreadUtils2 onto
 * the main thread, and does nothing when the callback is null.
 */
package unnamed;

public class CallbackDispatcher {
    public static <T> void notifySuccess(BiddingCallback<T> callback, T result) {
        if (callback != null) {
            // The anonymous Runnable captures the callback and result, so onSuccess receives the
            // reference that was passed in at call time.
            ThreadUtils2.runOnMainThreadImmediate(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(result);
                }
            });
        }
    }

    public static void notifyFailure(BiddingCallback callback, String error) {
        if (callback != null) {
            ThreadUtils2.runOnMainThreadImmediate(new Runnable() {
                @Override
                public void run() {
                    callback.onError(error);
                }
            });
        }
    }
}
