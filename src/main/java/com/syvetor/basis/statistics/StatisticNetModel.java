/*
 * Singleton that posts a count to the statistics address. The address and body come from
 * DeviceInfoBuilder, the body is wrapped with a header and queued as a CachedJsonRequest, and the
 * outcome goes to the caller's listeners.
 */
package com.syvetor.basis.statistics;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppHelper;
import unnamed.CachedJsonRequest;
import unnamed.DebugConfig;
import unnamed.DeviceInfoBuilder;
import unnamed.ReportCounter;
import unnamed.RequestQueue2;
import unnamed.StringDecoder;

/**
 * Statistics requests to the app's server.
 */
public class StatisticNetModel {

    private static StatisticNetModel instance;

    /**
     * synchronized stops two threads from each creating an instance on first use.
     */
    public static synchronized StatisticNetModel getInstance() {
        if (instance == null) {
            instance = new StatisticNetModel();
        }
        return instance;
    }

    /**
     * Reports a count to the server's counter address ({@link ReportCounter#reportUrl}).
     */
    public void report(int count, Response.Listener<JSONObject> success, Response.ErrorListener error)
            throws JSONException {
        // The stored identity, chosen by the debug flag, is the prefix of the address, and the
        // counter path is appended to it.
        String requestUrl = DeviceInfoBuilder.getStoredIdentity(DebugConfig.isDebug()) + ReportCounter.reportUrl;
        JSONObject body = DeviceInfoBuilder.buildDeviceInfoEnvelope(AppHelper.getApplication());
        // The count joins the device envelope under a key decoded by StringDecoder; a
        // JSONException from put reaches the caller, and then nothing is queued.
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
        CachedJsonRequest req = new CachedJsonRequest(
                requestUrl,
                DeviceInfoBuilder.wrapWithHeader(body, DebugConfig.isDebug()),
                success, error);
        RequestQueue2.add(req);
    }
}
