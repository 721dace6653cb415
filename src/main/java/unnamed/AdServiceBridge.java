/*
 * Answers the ad-source callbacks by forwarding each one to the TokenManager singleton. Readiness
 * and the ad id come from its stored token, and the cache lifetime comes from its remaining
 * seconds. Both load calls pass the redemption code, the slot id where given, and the caller's
 * callback to its timestamp sync. No state is kept here. Every method times its work with the wall
 * clock and prints the elapsed milliseconds with a decoded suffix when they exceed a fixed
 * threshold.
 */
package unnamed;

public class AdServiceBridge extends ApplicationHolder implements AdCallbackSource {

    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        boolean result = TokenManager.getInstance().hasToken();
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1715240145821L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public long getCacheTtl() {
        long startTime = System.currentTimeMillis();
        // Returned as-is, so the TTL is the seconds count TokenManager reports, with no unit
        // conversion.
        long remainingSeconds = TokenManager.getInstance().getRemainingSeconds();
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1715240145821L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return remainingSeconds;
    }

    @Override
    public void loadAd(String redemptionCode, AdCallbackSource.LoadCallback callback) {
        long startTime = System.currentTimeMillis();
        // The result reaches the caller only through the forwarded callback; this method returns
        // as soon as syncTimestamp returns.
        TokenManager.getInstance().syncTimestamp(redemptionCode, callback);
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1715240145821L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadAdForSlot(String redemptionCode, String slotId, AdCallbackSource.LoadCallback callback) {
        long startTime = System.currentTimeMillis();
        // Same as loadAd, but the slot id is passed along so the sync is tied to that slot.
        TokenManager.getInstance().syncTimestampForSlot(redemptionCode, slotId, callback);
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1715240145821L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getAdId() {
        long startTime = System.currentTimeMillis();
        String token = TokenManager.getInstance().getToken();
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1715240145821L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }
}
