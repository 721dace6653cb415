/*
 * Single method that registers a listener for the view's loading state.
 */
package unnamed;

/**
 * A content view that reports its loading state.
 */
public interface AdViewProvider {
    void setLoading(LoadingListener loadingListener);
}
