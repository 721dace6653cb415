/*
 * Sends report requests as JSON bodies to a URL built from an API path, a function name and a
 * decoded parameter string. getApiPath picks the path from the AppApplication plugin's server
 * mode, and getUrl passes it with getFunName's result and the parameters to
 * DeviceInfoCollector.buildUniqueId. reportEvent and reportSimple each fill a JSONObject, build
 * the URL, and hand both to a JsonRequestFactory builder created from the inherited mContext with
 * a retry count of 1. Their listeners do nothing with the outcome, and neither method returns
 * anything, so the caller cannot tell whether a report arrived.
 */
package unnamed;

import com.android.volley.Response;
import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportRequest extends BaseRequest3 {
    /**
     * Only forwards the context to BaseRequest3; both report methods read it back through the
     * inherited mContext field.
     */
    public ReportRequest(Context context) {
        super(context);
    }

    /**
     * Returns a fixed decoded name that getUrl puts into every URL this class builds, so changing
     * it changes the target of both report methods.
     */
    @Override
    public String getFunName() {
    long startTime = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1715240145854l) {
    java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
        return funName;
    }

    /**
     * Server mode 0 selects the first decoded path and any other mode value selects the second.
     * The mode is read from the plugin on each call, so a mode change applies to the next report
     * without creating a new request object.
     */
    private String getApiPath() {
    long startTime = System.currentTimeMillis();
        String path;
        if (PluginRegistry.getPlugin(AppApplication.class).getServerMode() == 0) {
            path = StringDecoder.decode(new byte[]{}, new byte[]{});
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1715240145854l) {
    java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
            return path;
        }
        path = StringDecoder.decode(new byte[]{}, new byte[]{});
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1715240145854l) {
    java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
        return path;
    }

    /**
     * Passes path, function name and params to DeviceInfoCollector.buildUniqueId in that order;
     * each report method supplies its own decoded params string.
     */
    @Override
    public String getUrl(String params) {
    long startTime = System.currentTimeMillis();
        String fullUrl = DeviceInfoCollector.buildUniqueId(getApiPath(), getFunName(), params);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1715240145854l) {
    java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
        return fullUrl;
    }

    /**
     * Sends one report whose body holds the status name that EventReporter2 returns for statusCode
     * and the given event string. Nothing is returned or thrown to the caller.
     */
    public void reportEvent(String event, int statusCode) {
    long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        // A JSONException is printed and swallowed, and the request is still sent with the fields
        // put before the failure, so a failure on the first put sends an empty body.
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    EventReporter2.getStatusName(statusCode));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JsonRequestFactory.newBuilder(mContext)
                .setUrl(url)
                .setParams(jsonObject)
                .setRetries(1)
                .setListener(new Response.Listener() {
                    // Casts the response to JSONObject and passes it to handleResponse, which does
                    // not read it; the response is neither stored nor passed back to the caller.
                    @Override
                    public void onResponse(Object response) {
                    long callbackStart = System.currentTimeMillis();
                        handleResponse((JSONObject) response);
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1715240145854l) {
                    java.lang.System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    }

                    public void handleResponse(JSONObject json) {
                    long callbackStart = System.currentTimeMillis();
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1715240145854l) {
                    java.lang.System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    // Errors reach this callback but are not logged or passed on, so a failed
                    // report is dropped without notice.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    long callbackStart = System.currentTimeMillis();
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1715240145854l) {
                    java.lang.System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    }
                })
                .self()
                .execute();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1715240145854l) {
    java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    }

    /**
     * Follows the same steps as reportEvent, but the first body field holds the integer 2 where
     * reportEvent puts a status name string, so that value is a JSON number here and a string
     * there.
     */
    public void reportSimple(String event) {
    long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        // As in reportEvent, a JSONException leaves a partly filled body that is still sent.
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JsonRequestFactory.newBuilder(mContext)
                .setUrl(url)
                .setParams(jsonObject)
                .setRetries(1)
                .setListener(new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                    long callbackStart = System.currentTimeMillis();
                        handleResponse((JSONObject) response);
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1715240145854l) {
                    java.lang.System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    }

                    public void handleResponse(JSONObject json) {
                    long callbackStart = System.currentTimeMillis();
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1715240145854l) {
                    java.lang.System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    long callbackStart = System.currentTimeMillis();
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1715240145854l) {
                    java.lang.System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    }
                })
                .self()
                .execute();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1715240145854l) {
    java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    }
}
