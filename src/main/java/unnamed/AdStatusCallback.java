/*
 * Full lifecycle contract that implementers must supply in every method, so an adapter with empty
 * bodies lets a caller override only the events it needs.
 */
package unnamed;

/**
 * An ad's status as it is requested, loaded, shown and ended (AdListenerAdapter answers each with nothing).
 */
public interface AdStatusCallback {

    void onAdExposed();

    void onAdPreload();

    void onAdRequest();

    void onAdStart();

    void onAdPrepared();

    void onAdResult(Object data);

    void onAdClicked();

    void onAdClosed();

    void onAdFailed(String s);

    void onAdLoaded();

    void onSkippedVideo();
}
