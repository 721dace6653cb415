/*
 * Declares the token service calls; both redeem methods answer through a LoadCallback, a type that
 * declares no methods of its own.
 */
package unnamed;

/**
 * The ad-free token service: whether a token is held, how long it stays valid, its id, and redeeming a code for it
 * (for all slots or for one).
 */
public interface AdCallbackSource {

    boolean isReady();

    long getCacheTtl();

    void loadAd(String redemptionCode, LoadCallback callback);

    void loadAdForSlot(String redemptionCode, String slotId, LoadCallback callback);

    String getAdId();

    interface LoadCallback {
    }
}
