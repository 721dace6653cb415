/*
 * Holds four values fixed in the constructor. toString prints adId/ecpm, for example a1/2.5.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/**
 * A cached ad that can still be shown, with its ecpm and the reward value it carries. Ordered by ecpm, highest
 * first (then by ad id), so a sorted set starts with the most valuable one.
 */
public class ValidCache implements Comparable<ValidCache> {
    private final String adId;
    private final double ecpm;
    private final double cacheValue;
    private final double amount;

    public ValidCache(String adId, double ecpm, double cacheValue, double amount) {
        this.adId = adId;
        this.ecpm = ecpm;
        this.cacheValue = cacheValue;
        this.amount = amount;
    }

    public String getAdId() {
        return adId;
    }

    public double getEcpm() {
        return ecpm;
    }

    public double getCacheValue() {
        return cacheValue;
    }

    public double getAmount() {
        return amount;
    }

    @Override
    public int compareTo(ValidCache other) {
        // The arguments are reversed so that a higher ecpm sorts first. For example, 3.0 against
        // 1.5 gives a negative result, so 3.0 comes earlier. Double.compare also orders NaN and
        // -0.0 consistently.
        int byEcpm = Double.compare(other.ecpm, ecpm);
        if (byEcpm != 0) {
            return byEcpm;
        }
        // A null id counts as an empty string. So two entries with equal ecpm and null or empty
        // ids compare as 0, and a sorted set keeps only one of them.
        String a = adId == null ? "" : adId;
        String b = other.adId == null ? "" : other.adId;
        return a.compareTo(b);
    }

    @Override
    public String toString() {
        return adId + "/" + ecpm;
    }
}
