/*
 * Sends report and device-information requests to a URL built from the channel name, this class's
 * function name and a per-call id. reportEvent and reportEventWithParam put the event id, and for
 * the latter also the tag, into a JSON body and send it through the inherited requestBuilder with
 * sendUnsigned, logging the outcome; reportEventWithParam also forwards that outcome to
 * AdReporter. postDeviceInfo gathers user agents, install time, two settings flags, VPN state and,
 * under conditions, SIM state and the current URL, then sends them through JsonRequestFactory with
 * the caller's listeners. Exceptions raised while building or sending a body are printed and
 * swallowed.
 */
package unnamed;

import com.android.volley.Response;
import android.content.Context;
import android.text.TextUtils;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportClient2 extends BaseRequest3 {


    public ReportClient2(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        long currentTimeMillis = System.currentTimeMillis();
        // The decoded name becomes the middle part that getUrl passes to buildUniqueId, so it
        // shapes the URL of every request this class sends.
        String stringBuilder = StringDecoder.decode(new byte[]{}, new byte[]{});
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145793L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stringBuilder;
    }

    @Override
    public String getUrl(String adId) {
        long currentTimeMillis = System.currentTimeMillis();
        // Combines the channel name, getFunName() and the caller's id through
        // DeviceInfoCollector.buildUniqueId; the result is used unchanged as the request URL.
        String url = DeviceInfoCollector.buildUniqueId(DeviceInfoCollector.getChannelName(), getFunName(), adId);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145793L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    public void reportEventWithParam(int eventId, String tag) {
        long currentTimeMillis = System.currentTimeMillis();
        final String adId = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The URL is built before the try block, so an exception from getUrl reaches the caller
        // instead of being printed and swallowed like the ones below.
        String url = getUrl(adId);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tag);
            // The request uses method 1, which matches Volley's Request.Method.POST; both
            // listeners capture eventId and tag from this call and run when the request completes.
            requestBuilder()
                    .setUrl(url)
                    .setParams(jsonObject)
                    .setSuccessListener(response -> {
                        long lambdaStart = System.currentTimeMillis();
                        AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + eventId + StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The last argument records the outcome, true here and false in the error
                        // listener, while the third argument is false in both cases.
                        AdReporter.reportErrorEvent(eventId, tag, false, true);
                        long lambdaStart1 = System.currentTimeMillis() - lambdaStart;
                        if (lambdaStart1 > 1715240145793L) {
                            System.out.println(lambdaStart1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    })
                    .setErrorListener(error -> {
                        long lambdaStart = System.currentTimeMillis();
                        AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                        AdReporter.reportErrorEvent(eventId, tag, false, false);
                        long lambdaStart1 = System.currentTimeMillis() - lambdaStart;
                        if (lambdaStart1 > 1715240145793L) {
                            System.out.println(lambdaStart1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    })
                    .setMethod(1)
                    .build()
                    .sendUnsigned();
        } catch (Exception e) {
            // Any failure while building the JSON body or dispatching the request is printed and
            // dropped, so the caller is not told about it.
            e.printStackTrace();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145793L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportEvent(int eventId) {
        long currentTimeMillis = System.currentTimeMillis();
        final String adId = StringDecoder.decode(new byte[]{}, new byte[]{});
        String url = getUrl(adId);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventId);
            // Same POST flow as reportEventWithParam but with only the event id in the body; both
            // outcomes are just logged and nothing is forwarded to AdReporter.
            requestBuilder()
                    .setUrl(url)
                    .setParams(jsonObject)
                    .setSuccessListener(response -> {
                        long lambdaStart = System.currentTimeMillis();
                        AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long lambdaStart1 = System.currentTimeMillis() - lambdaStart;
                        if (lambdaStart1 > 1715240145793L) {
                            System.out.println(lambdaStart1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    })
                    .setErrorListener(error -> {
                        long lambdaStart = System.currentTimeMillis();
                        AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                        long lambdaStart1 = System.currentTimeMillis() - lambdaStart;
                        if (lambdaStart1 > 1715240145793L) {
                            System.out.println(lambdaStart1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    })
                    .setMethod(1)
                    .build()
                    .sendUnsigned();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145793L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postDeviceInfo(Response.Listener<JSONObject> successCallback, Response.ErrorListener errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        String postDeviceInfoId = StringDecoder.decode(new byte[]{}, new byte[]{});
        String url = getUrl(postDeviceInfoId);
        try {
            JSONObject jsonObject = new JSONObject();
            String userAgent = DeviceInfo.getUserAgent();
            String systemUserAgent = DeviceInfo.getSystemUserAgent();
            // Each user agent is added only when non-empty and is form-encoded by URLEncoder
            // first, so for example a space inside it is sent as a plus sign.
            if (!TextUtils.isEmpty(userAgent)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), URLEncoder.encode(userAgent));
            }
            if (!TextUtils.isEmpty(systemUserAgent)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), URLEncoder.encode(systemUserAgent));
            }
            // Holds the long returned by DeviceInfo.getFirstInstallTime for the context passed to
            // the constructor.
            long deviceStorageSpace = DeviceInfo.getFirstInstallTime(mContext);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceStorageSpace);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.isSecureSettingEnabledA(mContext));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.isSecureSettingEnabledB(mContext));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkStateUtil.isVpnActive());
            // SIM readiness is added only when checkVersionRange() returns false; when it returns
            // true the key is left out of the body entirely rather than sent as false.
            if (!EnvironmentChecker.CheckHelper.checkVersionRange()) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.isSimCardReady());
            }
            // The current URL is attached only when isAllowed() is false and UrlLoader reports a
            // non-empty URL, and it is wrapped as a one-element JSON array.
            if (!EnvironmentChecker.CheckHelper.isAllowed()) {
                String currentUrl = UrlLoader.getInstance().getCurrentUrl();
                if (!TextUtils.isEmpty(currentUrl)) {
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(currentUrl);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonArray);
                }
            }
            // The complete body is logged before sending, so every value put above also appears in
            // the debug log.
            AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject);
            // Unlike the event reports, this goes through JsonRequestFactory instead of
            // requestBuilder() and passes the caller's own listeners, so all response handling
            // belongs to the caller; method 1 is again POST.
            JsonRequestFactory
                    .newBuilder(mContext)
                    .setUrl(url)
                    .setParams(jsonObject)
                    .setListener(successCallback)
                    .setErrorListener(errorCallback)
                    .setMethod(1)
                    .self()
                    .execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145793L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
