/*
 * Limits one ad format by counting errors and the reports that follow them, per slot and
 * placement. onError marks a slot/placement key as pending, and onReport moves a pending key into
 * a timestamp queue. reportPolicy adds the queued timestamps still inside the window to the
 * pending keys and answers 6 once that sum reaches maxCount. The three callbacks do nothing until
 * configure sets both limits above zero, and each compares the format argument to its own constant
 * from StringDecoder before acting.
 */
package unnamed;

import android.os.SystemClock;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class RequestRateLimiter implements ReportListener {

    private int windowSeconds = 0;
    private int maxCount = 0;

    /**
     * Keys from buildKey for errors not yet followed by a report; because this is a set, repeated
     * errors for one slot and placement count once.
     */
    private Set pendingKeys = new HashSet<>();
    /**
     * elapsedRealtime values appended in call order, so the oldest is always at the head, which
     * lets evictExpired stop at the first entry still inside the window.
     */
    private LinkedList<Long> timestamps = new LinkedList<>();

    private boolean active = false;

    /**
     * Joins the slot and placement ids around a fixed separator so that onError and onReport
     * address the same pending entry.
     */
    private String buildKey(String slotId, String placementId) {
        return slotId + StringDecoder.decode(new byte[]{'f', 'f', '}', '}'}, new byte[]{')', 10, 8, -111}) + placementId;
    }

    // 移除超出时间窗口的时间戳
    private void evictExpired() {

        // Example: with windowSeconds 60 and the clock at 70000 ms, an entry at 10000 is 60000 ms
        // old and is dropped, while an entry at 10001 stops the loop.
        for (Long first = timestamps.peekFirst(); first != null; first = timestamps.peekFirst()) {
            if (SystemClock.elapsedRealtime() - first >= windowSeconds * 1000) {
                timestamps.poll();
            } else {
                break;
            }
        }
    }
    @Override
    public void onReport(String slotId, String placementId, String format, int activationCount, String activationDuration) {
        if (!active) return;
        if (!StringDecoder.decode(new byte[]{'o', '~', 21, ']', '\\', '\b', 8, '\''}, new byte[]{-16, '\b', 'e', -71, 103, 12, -115, -82}).equals(format)) return;
        // Only a report whose key was pending is timed, so a report with no earlier error leaves
        // the queue unchanged, and each error yields at most one timestamp.
        if (pendingKeys.remove(buildKey(slotId, placementId))) {
            timestamps.offer(SystemClock.elapsedRealtime());
        }
    }

    /**
     * Setting either limit to zero or below turns the limiter off; queued timestamps and pending
     * keys are kept across calls, and the chosen values are logged through PageRouter.
     */
    public void configure(int windowSeconds, int maxCount) {
        this.windowSeconds = windowSeconds;
        this.maxCount = maxCount;
        this.active = windowSeconds > 0 && maxCount > 0;
        PageRouter.getInstance().logEvent(StringDecoder.decode(new byte[]{'\t', 'g', 'e', 'i', 'R', '|', 'I', 'u', 'u', 'u', 'J', 's', 124}, new byte[]{'e', 29, 14, 29, '?', 17, '+', 25}), new StringBuilder().append(StringDecoder.decode(new byte[]{'\n', 127, 12}, new byte[]{'n', 'U', -27, -108, 62, -51})).append(windowSeconds).append(StringDecoder.decode(new byte[]{'\\', -55, 'F'}, new byte[]{57, -87, '#', 67, 55, -6, 'Q', 72})).append(maxCount).append(StringDecoder.decode(new byte[]{'d', 'V', 'R', '.', '`', 'w', 'C', 'h', '\b', 30}, new byte[]{7, '7', '=', 'O', 21, 2, '.', 16})).append(this.active ? StringDecoder.decode(new byte[]{-48, -114, -80, -43, -89, -100}, new byte[]{-12, -107, -75, -113, -28, 76}) : StringDecoder.decode(new byte[]{-48, -73, -125, -39, -96, -98}, new byte[]{121, 8, 'S', 51, 112, 'j', 'H', -2})).append(StringDecoder.decode(new byte[]{123, -118, 118, -60, 'Z', -47, -122, -71, -69, '|', 0, '~', 'f', -86, 'C', -110, -42, 13, '7', -37, ',', 'o', 25, -117, -64, 40, 75, -118, -128}, new byte[]{29, -25, 29, -73, 42, -96, -14, -50})).toString());
    }

    @Override
    public void onError(String slotId, String placementId, String format) {
        if (!active) return;
        if (!StringDecoder.decode(new byte[]{'J', ',', 'W', '+', 19, '\f', ',', '|'}, new byte[]{80, 'E', '@', 19, 96, 'q', '(', 31}).equals(format)) return;
        pendingKeys.add(buildKey(slotId, placementId));
    }

    // 窗口内次数达到上限时返回 6，否则返回 0
    @Override
    public int reportPolicy(String slotId, String format, String placementId, boolean hasSdk, boolean currentBlocked) {
        if (!active) return 0;
        if (!StringDecoder.decode(new byte[]{'6', 'j', ')', 'd', '\n', 11, 'n', '5'}, new byte[]{71, 12, 'H', 3, 104, 'p', '\r', 'Y'}).equals(format)) return 0;
        // Unlike onReport, this method takes format before placementId; when hasSdk is true the
        // request is never limited and the window is not pruned.
        if (hasSdk) return 0;
        evictExpired();
        // Pending keys count against the limit before their report arrives. Example: maxCount 3
        // with two timestamps in the window and one pending key gives a total of 3, so 6 is
        // returned.
        int total = timestamps.size() + pendingKeys.size();
        StringBuffer message = new StringBuffer(StringDecoder.decode(new byte[]{'4', 127, 'T', '6', '+', 21, 'j', -80, '8', -49, -77, -93, -2, 2, 94, -116, '>', 98, '3', 121, ']', Byte.MIN_VALUE, 30, -20, 12, -47, 119, -4, -13, 4, -31}, new byte[]{-8, -72, '6', '4', -92, 'u', -116, -57}));
        message.append(slotId);
        message.append(StringDecoder.decode(new byte[]{'Q', 'N', -8, ')', '-', 'i', ':'}, new byte[]{31, 76, -4, 74, 36, 76, 84, 76}));
        message.append(timestamps.size());
        message.append(StringDecoder.decode(new byte[]{'0', 127, 'K', 'i', 's', '}'}, new byte[]{8, 60, 42, 38, 30, 25, -7, -42}));
        message.append(StringDecoder.decode(new byte[]{8, -64, 'V', -84, -37, '0', -20, 'e', '.', 's', -17, -57, 'L', 11, -73, Byte.MAX_VALUE, 'x', -109, 10, -41, -24, 117, Byte.MIN_VALUE, 'l', 118, -45, 'S', -45, 117, -24, 8, '0', 17, 24, '4', 25, -43, 1, -113, Byte.MIN_VALUE, 87, 84, 8, -95, 68, 'U', 8, '+', 5, '<', ',', -2, -40, -55, 'L', -63}, new byte[]{9, '5', -71, -14, 'y', 13, 31, '\f'}));
        message.append(pendingKeys.size());
        message.append(StringDecoder.decode(new byte[]{0, -24, -78, -15, -39, -18, -113, -51, 'X', -47, -21, -15, 102, '>', '<', -18, -26, 63, 't', -9, 17, 12, -27, -111, 118, -13, -126, Byte.MAX_VALUE, -86, 50, -73, -76, -107}, new byte[]{110, -37, '/', -32, 54, -74, -102, -3}));
        // Both outcomes log the same counts under different event names, so the log records each
        // decision.
        if (total >= maxCount) {
            message.append(StringDecoder.decode(new byte[]{-46, ',', -91, 127, '\t', 'e', -81, 8, 't', -50, '2', -12, 'G', -62, 'm', 25, 95, '!', 17, -21, ':', 0, 62, 14, -65, 120, -111, 0, 118, 92, 'E', -107, 8, ']', -10, -7, '{', Byte.MIN_VALUE, 1, 0}, new byte[]{13, -17, -127, -56, -1, 69, 53, -52}));
            PageRouter.getInstance().logEvent(StringDecoder.decode(new byte[]{'=', '\f', '%', 127, 'q', 'u', 9, ',', 7, 'G', '&', '4', 'w', 'h', -120, 121, -90, ']', 29, -36, '\r', 24, 9, 15, -82, '.', 104, 0}, new byte[]{16, -97, -84, -106, '\b', 24, -23, -86}), message.toString());
            return 6;
        }
        PageRouter.getInstance().logEvent(StringDecoder.decode(new byte[]{-45, -113, 30, 23, '=', -84, 'X', 4, -98, 70, -80, 41, -7, -17, -44, -49, 99, 13, -63, 84, ';', -7, 5, 78, 73, -71, -38, -103, 47, '1', -16, 107}, new byte[]{-66, -43, 117, 98, 'T', -37, -6, -64}), message.toString());
        return 0;
    }
}
