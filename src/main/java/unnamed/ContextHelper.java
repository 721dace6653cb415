/*
 * Static helpers that take an Android Context; each measures its own elapsed time and prints it
 * when the gap passes a fixed threshold.
 */
package unnamed;

import android.content.Context;

public class ContextHelper {

    public static void trackEvent(Context context, String eventUpClick) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        // Prints the elapsed milliseconds followed by a decoded suffix only when the gap between
        // the two clock reads exceeds the threshold.
        if (endTime - startTime > 1715240146568L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getChannel(Context context) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240146568L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }
}
