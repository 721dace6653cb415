/*
 * Holds one ad click: the advertised app's package name and the click time, both with Gson
 * @SerializedName keys, plus an ad id that has no such key. Every method has the same shape: it
 * reads the clock, does its single read or write, and prints the elapsed time only when that time
 * passes a fixed threshold of over a trillion milliseconds. isExpired compares the stored click
 * time with the current clock to decide whether three days have passed.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ClickRecord {
    @SerializedName("adAppPackageName")
    private String adAppPackageName;
    @SerializedName("clickTime")
    private long clickTime;

    /**
     * Set and read only through setAdId and getAdId.
     */
    private String adId;

    public void setAdAppPackageName(String packageName) {
        long startTime = System.currentTimeMillis();
        this.adAppPackageName = packageName;

        long elapsed = System.currentTimeMillis() - startTime;
        // The print runs only if the body took longer than this constant in milliseconds, and the
        // same check ends each method below.
        if (elapsed > 1715240145664L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    public long getClickTime() {
        long startTime = System.currentTimeMillis();
        long value = clickTime;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145664L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public void setClickTime(long clickTime) {
        long startTime = System.currentTimeMillis();
        this.clickTime = clickTime;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145664L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isExpired() {
        long startTime = System.currentTimeMillis();
        // Three days is 259,200,000 ms. A click stored at exactly now minus that amount counts as
        // expired because the test is >=. A click time of 0 is expired, and a click time in the
        // future gives a negative gap, so it is not expired.
        boolean expired = System.currentTimeMillis() - clickTime >= 3 * 24 * 60 * 60 * 1000L;
        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1715240145664L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return expired;
    }

    public String getAdId() {
        long startTime = System.currentTimeMillis();
        String value = adId;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145664L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getAdAppPackageName() {
        long startTime = System.currentTimeMillis();
        String value = adAppPackageName;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145664L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public void setAdId(String adId) {
        long startTime = System.currentTimeMillis();
        this.adId = adId;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145664L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String toString() {
        long startTime = System.currentTimeMillis();
        // Joins text from lil11lll.li1llI1ll with the package name, a single quote, the click time
        // and a closing brace; the ad id is left out.
        String result =
            lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + adAppPackageName + '\'' +
            lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + clickTime +
            '}';

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145664L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
