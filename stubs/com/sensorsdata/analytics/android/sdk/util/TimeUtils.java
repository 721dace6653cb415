// Stand-in for the sensors analytics SDK's TimeUtils: formats a date the way its event properties carry
// dates (yyyy-MM-dd HH:mm:ss.SSS).
package com.sensorsdata.analytics.android.sdk.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {
    public static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";

    private TimeUtils() {
    }

    public static String formatDate(Date date, Locale locale) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(DATE_PATTERN, locale != null ? locale : Locale.getDefault()).format(date);
    }
}
