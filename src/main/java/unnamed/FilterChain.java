/*
 * Decides whether an event should be skipped, using a name list from the registered AppApplication
 * plugin and fields of the event's JSON params. When this filter does not skip the event, it
 * defers to the next filter. Three specific event names each get their own rule. Every other name
 * is skipped whenever it is in the list.
 */
package unnamed;

import java.util.List;

import org.json.JSONObject;

public class FilterChain implements EventFilter {
    private final EventFilter next;

    public FilterChain(EventFilter next) {
        this.next = next;
    }

    @Override
    public boolean shouldSkip(String eventName, JSONObject params) {
        long f = System.currentTimeMillis();
        // The plugin is used without a null check, and params is read directly, so both must be
        // non-null.
        AppApplication app = PluginRegistry.getPlugin(AppApplication.class);
        List<String> list = app.getFilterList();

        boolean zeroWithoutFlag = false;
        // optInt yields 0 for a missing or non-numeric field, so an absent field counts as zero
        // here.
        int intValue = params.optInt(StringDecoder.decode(new byte[]{},new byte[]{}));
        if (intValue == 0) {
            if (!params.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                zeroWithoutFlag = true;
            }
        }
        // 在过滤表中
        final boolean inList = list != null && list.size() > 0 && list.contains(eventName);
        // A missing field reads as 0, which is not 200, so a listed event without that field
        // qualifies.
        final boolean inListNot200 = inList && params.optInt(StringDecoder.decode(new byte[]{},new byte[]{})) != 200;

        final String firstType = StringDecoder.decode(new byte[]{},new byte[]{});
        final String secondType = StringDecoder.decode(new byte[]{},new byte[]{});
        final String thirdType = StringDecoder.decode(new byte[]{},new byte[]{});

        final boolean isFirstType = firstType.equals(eventName);
        final boolean isSecondType = secondType.equals(eventName);
        final boolean isThirdType = thirdType.equals(eventName);

        // When a special-type rule does not match, control falls through to the next filter
        // instead of the plain list check. For example, a second-type event that is in the list
        // but has a non-zero field is not skipped here.
        if (!isFirstType && !isSecondType && !isThirdType) {
            // 其他事件只要在过滤表中就跳过
            if (inList) {
                long cost = System.currentTimeMillis() - f;
                if (cost > 1715240145363L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return true;
            }
        } else if (isSecondType && zeroWithoutFlag) {
            long cost = System.currentTimeMillis() - f;
            if (cost > 1715240145363L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return true;
        } else if (isThirdType && inListNot200) {
            long cost = System.currentTimeMillis() - f;
            if (cost > 1715240145363L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return true;
        } else if (isFirstType && inList) {  // 在过滤表中
            long cost = System.currentTimeMillis() - f;
            if (cost > 1715240145363L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return true;
        }
        // With no next filter, the event is kept.
        boolean ret = next != null && next.shouldSkip(eventName, params);
        long cost = System.currentTimeMillis() - f;
        if (cost > 1715240145363L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return ret;
    }
}
