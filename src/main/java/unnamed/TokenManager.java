/*
 * Lazily built singleton that holds a token and its expiry time. hasToken needs both a non-empty
 * token and seconds left, and the seconds come from comparing the expiry with the device clock.
 */
package unnamed;

import android.text.TextUtils;

/**
 * The ad-free token behind {@link AdServiceBridge}: the token a redeemed code grants and the time it holds until.
 * The redemption server is not part of this app's tree, so a code sent here grants nothing (an entitlement stays
 * unpaid): the token stays unset and no time remains.
 */
public class TokenManager {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile TokenManager instance;

    private String token;
    private long expireTime;

    private TokenManager() {
    }

    public static TokenManager getInstance() {
        if (instance == null) {
            synchronized (TokenManager.class) {
                // The second check inside the lock covers another thread having created the
                // instance while this one waited.
                if (instance == null) {
                    instance = new TokenManager();
                }
            }
        }
        return instance;
    }

    public boolean hasToken() {
        return !TextUtils.isEmpty(token) && getRemainingSeconds() > 0;
    }

    public long getRemainingSeconds() {
        // Whole seconds left, truncated toward zero: 2500 ms left gives 2, and a past expiry is
        // clamped to 0 below.
        long remaining = (expireTime - System.currentTimeMillis()) / 1000;
        return remaining > 0 ? remaining : 0;
    }

    public String getToken() {
        return token;
    }

    public void syncTimestamp(String redemptionCode, AdCallbackSource.LoadCallback callback) {
        // The slot id is passed as null, and it only appears appended to the logged text.
        syncTimestampForSlot(redemptionCode, null, callback);
    }

    public void syncTimestampForSlot(String redemptionCode, String slotId, AdCallbackSource.LoadCallback callback) {
        // Writes one log line that ends in the slot id; token and expireTime are left as they
        // were.
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId);
    }
}
