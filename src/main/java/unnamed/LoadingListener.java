/*
 * Loading and error states are set separately, each as an integer state.
 */
package unnamed;

/**
 * Shows the loading and error states of a content view.
 */
public interface LoadingListener {
    void changeLoading(int state);

    void changeError(int state);
}
