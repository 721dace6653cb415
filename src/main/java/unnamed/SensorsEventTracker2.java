/*
 * Sends analytics events through SensorsDataAPI. Each public method starts from
 * buildBaseProperties, which reads the cached user info from DataCenter. It then adds an integer
 * code and a string under fixed keys and passes the object to track4, which records it under one
 * event name. The codes are 1 for trackPlayEvent, 2 for trackPageEvent, 3 for trackSearchEntry and
 * 4 for trackSearchResult.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsEventTracker2 {

    /**
     * Adds up to three user fields, each only when its source object is non-null. With no cached
     * user info the result is an empty JSONObject, and the event is still sent without these
     * fields.
     */
    private static JSONObject buildBaseProperties() throws JSONException {
        JSONObject properties = new JSONObject();
        UserInfo3 userInfo = DataCenter.Companion.getInstance().loadCachedIndex();
        if (userInfo != null) {
            int ticketCount = userInfo.currMovieTicket;
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ticketCount);
            UserInfo3.BalanceInfo balanceInfo = userInfo.balanceInfo;
            if (balanceInfo != null) {
                double coinBalance = balanceInfo.balance;
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), coinBalance);
            }
            if (userInfo.userStatisticalData != null) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.userStatisticalData.totalViewEpisode);
            }
        }
        return properties;
    }

    public static void trackSearchResult(String searchKeywords, String searchSource, int searchResultNum) {
        try {
            JSONObject properties = buildBaseProperties();
            // If any put throws JSONException, the catch below swallows it and track4 is never
            // reached, so no event is sent.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // org.json's put removes a key when given a null value, so a null searchKeywords or
            // searchSource leaves that property out.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), searchKeywords);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), searchSource);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), searchResultNum);
            track4(properties);
        } catch (JSONException e) {
        }
    }

    public static void trackPlayEvent() {
        try {
            JSONObject properties = buildBaseProperties();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            track4(properties);
        } catch (JSONException e) {
        }
    }

    private static void track4(final JSONObject properties) {
        // Every event goes out under this same event name; only the properties differ, such as the
        // integer code each caller sets.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        // JsonUtils.formatJson runs only when AppContext.isDebug() returns true, so its formatting
        // cost is not paid otherwise.
        if (AppContext.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String debugLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString());
        }
    }

    public static void trackSearchEntry(String searchKeywords, String searchSource) {
        try {
            JSONObject properties = buildBaseProperties();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), searchKeywords);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), searchSource);
            track4(properties);
        } catch (JSONException e) {
        }
    }

    public static void trackPageEvent() {
        try {
            JSONObject properties = buildBaseProperties();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            track4(properties);
        } catch (JSONException e) {
        }
    }
}
