/*
 * Posts device-information reports and single events to a URL built from the channel name,
 * getFunName and a path. uploadDeviceInfo assembles a JSON body of install time, user agents,
 * optional location, two secure-setting flags, VPN state, SIM readiness and the current URL,
 * starts a UrlLoader load, then asks BlackBoxManager for a token. Only in that token callback does
 * sendReport add the token and the collected URLs and post the body. After posting,
 * updateConfigTime saves the install time in LocalStore and fires an EventReporter7 event when it
 * changed; reportEvent posts a single event directly and mirrors it to EventReporter7.
 */
package unnamed;

import com.android.volley.Response;
import android.content.Context;
import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatsReporter extends BaseRequest3 {
    /**
     * Must be declared before lastConfigTime, whose initializer reads from it; with the order
     * swapped it would still be null there.
     */
    private LocalStore store = new LocalStore(AppContext2.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * In-memory copy of the stored value, compared in updateConfigTime so the save and event
     * happen only on a change.
     */
    private long lastConfigTime = store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));

    public StatsReporter(Context context) { super(context); }

    /**
     * Runs inside the token callback; urls holds whatever the UrlLoader callback has added by
     * then, since nothing here waits for the load to finish.
     */
    private void sendReport(JSONObject body, Set<String> urls, String url, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener, long installTime, String token) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // An empty or null token is left out of the body rather than sent blank.
            if (!TextUtils.isEmpty(token)) {
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            }
            JSONArray array = new JSONArray();
            int i = 0;
            // Copies the set into the array in HashSet iteration order, which is unspecified.
            for (final String entry : urls) {
                array.put(i, entry);
                i++;
            }
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), array);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (AppContext2.isDebugMode()) {
            AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + body.toString());
        }
        JsonRequestFactory.newBuilder(mContext).setUrl(url).setParams(body).setListener(responseListener).setErrorListener(errorListener).setMethod(1).self().execute();
        // Called right after the request is started, not from its listeners, so the stored time
        // updates whatever the response is.
        updateConfigTime(installTime);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145792L) {
            System.out.println((elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    private void updateConfigTime(long time) {
        long currentTimeMillis = System.currentTimeMillis();
        // Example: with 500 stored, a call with 900 saves 900 and reports once; a second call with
        // 900 does nothing.
        if (time != lastConfigTime) {
            lastConfigTime = time;
            store.saveLong(StringDecoder.decode(new byte[]{}, new byte[]{}), lastConfigTime);
            JSONObject data = new JSONObject();
            try {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppContext2.getDeviceModel());
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DateFormatUtils.formatTime(lastConfigTime, null));
                EventReporter7.getInstance().reportWithData(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145792L) {
            System.out.println((elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public String getFunName() {
        long currentTimeMillis = System.currentTimeMillis();
        String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145792L) {
            System.out.println((elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return decode;
    }

    @Override
    public String getUrl(String path) {
        long currentTimeMillis = System.currentTimeMillis();
        // The full URL depends on the channel name, getFunName and the path passed in by each
        // caller.
        String buildUniqueId = DeviceInfoCollector.buildUniqueId(DeviceInfoCollector.getChannelName(), getFunName(), path);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145792L) {
            System.out.println((elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return buildUniqueId;
    }

    public void uploadDeviceInfo(Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        final String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            final JSONObject body = new JSONObject();
            // Kept final so the token callback can pass the same value to sendReport, which stores
            // it through updateConfigTime.
            final long firstInstallTime = DeviceInfo.getFirstInstallTime(mContext);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), firstInstallTime);
            String userAgent = DeviceInfo.getUserAgent();
            String systemUserAgent = DeviceInfo.getSystemUserAgent();
            if (!TextUtils.isEmpty(userAgent)) {
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), URLEncoder.encode(userAgent));
            }
            if (!TextUtils.isEmpty(systemUserAgent)) {
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), URLEncoder.encode(systemUserAgent));
            }
            // Location is added only when signing is enabled and getLocation returns a non-null
            // array, whose first two entries are read.
            if (AppContext2.getAppConfig().isSignEnabled()) {
                final double[] location = DeviceInfo.getLocation(mContext);
                if (location != null) {
                    body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), location[0]);
                    body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), location[1]);
                }
            }
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.isSecureSettingEnabledA(mContext));
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.isSecureSettingEnabledB(mContext));
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkStateUtil.isVpnActive());
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.isSimCardReady());
            String currentUrl = UrlLoader.getInstance().getCurrentUrl();
            // The current URL is sent as a one-element array, and only when non-empty.
            if (!TextUtils.isEmpty(currentUrl)) {
                JSONArray urlArray = new JSONArray();
                urlArray.put(currentUrl);
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), urlArray);
            }
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            final Set<String> urls = new HashSet<>();
            // The callback ignores its list argument and copies the loader's full URL set into
            // urls.
            UrlLoader.getInstance().load(mContext, list -> {
                long startTime = System.currentTimeMillis();
                urls.addAll(UrlLoader.getInstance().getUrls());
                long loadElapsed = System.currentTimeMillis() - startTime;
                if (loadElapsed > 1715240145792L) {
                    System.out.println((loadElapsed + StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            });
            // Sending happens only inside this callback, so without a token callback no report is
            // posted.
            BlackBoxManager.requestToken(token -> {
                StatsReporter.this.sendReport(body, urls, url, responseListener, errorListener, firstInstallTime, token);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145792L) {
            System.out.println((elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    public void reportEvent(String event) {
        long currentTimeMillis = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject body = new JSONObject();
            // Events are posted without listeners, so success and failure are not observed here.
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            // Logged on every call, unlike sendReport, which logs only in debug mode.
            AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + event);
            JsonRequestFactory.newBuilder(mContext).setUrl(url).setParams(body).setMethod(1).self().execute();
            JSONObject eventData = new JSONObject();
            try {
                eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppContext2.getDeviceModel());
                eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
                // A JSON failure here is caught separately and does not affect the post already
                // started above.
                EventReporter7.getInstance().reportWithData(StringDecoder.decode(new byte[]{}, new byte[]{}), eventData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145792L) {
            System.out.println((elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }
}
