/*
 * Formatting helpers for display. They turn a time string into a relative age, check that an ad
 * response carries full app details, and shorten large counts into units of 10,000. The text
 * pieces around the numbers come from lil11lll.li1llI1ll.
 */
package unnamed;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.NativeResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DisplayUtils {

    private static final long SECONDS_PER_MINUTE = 60L;
    private static final long SECONDS_PER_HOUR = SECONDS_PER_MINUTE * 60;
    private static final long SECONDS_PER_DAY = SECONDS_PER_HOUR * 24;
    private static final long SECONDS_PER_MONTH = SECONDS_PER_DAY * 30;
    private static final long SECONDS_PER_YEAR = SECONDS_PER_DAY * 365;

    /**
     * Returns the input unchanged when it cannot be parsed, parses to null, or lies in the future.
     */
    public static String formatRelativeTime(String time) {

        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), Locale.US);
            Date date = simpleDateFormat.parse(time);
            long thatTime;
            if (date == null) {
                return time;
            } else {
                thatTime = date.getTime();
            }
            long nowTime = System.currentTimeMillis();
            if (nowTime < thatTime) {
                return time;
            }
            // The gap is in whole seconds, and each branch divides by the unit it just passed:
            // 7,200 s fails the minute check and gives 7,200 / 3,600 = 2 in the hour branch.
            long gap = (nowTime - thatTime) / 1000;
            if (gap < SECONDS_PER_MINUTE) {
                return lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
            }
            if (gap < SECONDS_PER_HOUR) {
                return (int) (gap / SECONDS_PER_MINUTE) + lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
            }
            if (gap < SECONDS_PER_DAY) {
                return (int) (gap / SECONDS_PER_HOUR) + lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
            }
            if (gap < SECONDS_PER_MONTH) {
                return (int) (gap / SECONDS_PER_DAY) + lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
            }
            // Months count 30 days but a year counts 365, so a 364-day gap (31,449,600 s) still
            // lands here as 31,449,600 / 2,592,000 = 12.
            if (gap < SECONDS_PER_YEAR) {
                return (int) (gap / SECONDS_PER_MONTH) + lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
            }
            return (int) (gap / SECONDS_PER_YEAR) + lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
        } catch (Throwable e) {
            return time;
        }
    }

    /**
     * Accepts a response only if its action type is 2 and version, publisher, permission link and
     * privacy link are all non-empty; TextUtils.isEmpty treats null as empty.
     */
    public static boolean isValidAppAd(NativeResponse response) {
        return response.getAdActionType() == 2 && !TextUtils.isEmpty(response.getAppVersion()) && !TextUtils.isEmpty(response.getPublisher()) && !TextUtils.isEmpty(response.getAppPermissionLink()) && !TextUtils.isEmpty(response.getAppPrivacyLink());
    }

    /**
     * Negative counts print as 0 and counts under 10,000 print in full. Larger counts print the
     * whole ten-thousands, then the thousands digit of any remainder: 12,345 gives 1, separator,
     * 2, then the suffix. A count of 10,500 gives 1, separator, 0, because 500 / 1000 = 0.
     */
    public static String formatCount(int count) {
        StringBuilder builder = new StringBuilder(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        if (count < 0) {
            builder.append(0);
        } else if (count < 10000) {
            builder.append(count);
        } else {
            builder.append(count / 10000);
            if (count % 10000 > 0) {
                builder.append(lil11lll.li1llI1ll(new byte[]{}, new byte[]{})).append(count % 10000 / 1000);
            }
            builder.append(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return builder.toString();
    }
}
