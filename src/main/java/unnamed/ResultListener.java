/*
 * Has four abstract methods, so it cannot be a lambda; an implementation supplies a handler for
 * each step.
 */
package unnamed;

/**
 * Told how a task goes: its progress, then success (with a result) or failure, and when it is over.
 */
public interface ResultListener {

    void onProgress(int progress);

    void onSuccess(String result);

    void onFailed(String message);

    void onComplete();
}
