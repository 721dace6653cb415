/*
 * Pairs a ProductRecord with the time it was wrapped and with its category string, which is
 * exposed as the ad id. This lets callers judge an entry's age through getCreatedAt. create is the
 * only way to build one, because the constructor is private.
 */
package unnamed;

import android.text.TextUtils;

public class TimedAdEntry {

    /**
     * Wall-clock milliseconds taken once in create and never updated.
     */
    private final long createdAt;
    private final String adId;
    public final ProductRecord adInfo;

    private TimedAdEntry(ProductRecord adInfo, long createdAt) {
        this.createdAt = createdAt;
        // The category is read once here, so if adInfo's category changes later, adId still holds
        // the old value.
        this.adId = adInfo.getCategory();
        this.adInfo = adInfo;
    }

    /**
     * Returns null for a null record, or for a record whose category is null or empty. Callers
     * must check for null before use.
     */
    public static TimedAdEntry create(ProductRecord adInfo) {
        long startTime = System.currentTimeMillis();
        if (adInfo == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145665L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (TextUtils.isEmpty(adInfo.getCategory())) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145665L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // The timestamp is taken only after validation passes, so it marks when the entry was
        // built.
        TimedAdEntry entry = new TimedAdEntry(adInfo, System.currentTimeMillis());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145665L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return entry;
    }

    public long getCreatedAt() {
        long startTime = System.currentTimeMillis();
        long result = createdAt;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145665L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getAdId() {
        long startTime = System.currentTimeMillis();
        String result = adId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145665L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
