/*
 * Adds data and error events. onAdLoaded(PageInfo) drops its info and calls the plain onAdLoaded,
 * and onExtraReward does nothing by default.
 */
package unnamed;

/**
 * An {@link AdListener2} that also takes the ad's data and the error details.
 */
public interface AdEventListener extends AdListener2 {

    void onAdDataLoaded(AdData2 adData);

    void onError(PageInfo errorInfo);

    void onEvent(PageInfo errorInfo);

    default void onAdLoaded(PageInfo info) {
        onAdLoaded();
    }

    default void onExtraReward(PageInfo info) {
    }
}
