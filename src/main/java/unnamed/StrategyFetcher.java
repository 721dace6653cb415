/*
 * Builds and sends network requests for ad strategy data: two Protobuf requests and one JSON
 * request, each using method code 1. Every URL comes from getNewUrl, which combines getHost,
 * getFunName and a path chosen by the boolean flag of getStrategyUrlPath or getStrategyFilePath.
 * getHost picks between two hosts according to the application plugin's server mode. Each request
 * method only fires its request and returns; responses and errors reach the caller through the
 * Volley listeners it passes in.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.DefaultRetryPolicy;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import org.json.JSONObject;

public class StrategyFetcher extends BaseRequest3 {

    /**
     * Only the true branch is used in this class, by requestStrategy.
     */
    private String getStrategyUrlPath(boolean primary) {
        long start = System.currentTimeMillis();
        String result;
        if (primary) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * requestStrategyFile uses the true branch and requestJson the false branch, so these two
     * requests go to different paths.
     */
    private String getStrategyFilePath(boolean primary) {
        long start = System.currentTimeMillis();
        String result;
        if (primary) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public StrategyFetcher(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        long start = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The server mode is read on every call, so a change takes effect on the next URL built. Mode
     * 0 selects one host and any other value selects the other.
     */
    @Override
    public String getHost() {
        long start = System.currentTimeMillis();
        String result;
        if (PluginRegistry.getPlugin(AppApplication.class).getServerMode() == 0) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getNewUrl(String path) {
        long start = System.currentTimeMillis();
        // The host, the function name and the path are passed to buildUniqueId in that order to
        // form the full URL.
        String url = DeviceInfoCollector.buildUniqueId(this.getHost(), this.getFunName(), path);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    public void requestStrategyFile(Response.Listener<AdAutoStrategyFileProto.AdAutoStrategyFileResponse> listener, Response.ErrorListener errorListener) {
        long start = System.currentTimeMillis();
        String urlPath = this.getNewUrl(this.getStrategyFilePath(true));
        // The request message is built without setting any fields, and the response's default
        // instance gives the builder the message type to expect back.
        AdAutoStrategyFileProto.AdAutoStrategyFileRequest.Builder builder = AdAutoStrategyFileProto.AdAutoStrategyFileRequest.newBuilder();
        ((ProtobufRequest) ProtobufRequest.newBuilder(
                AppManager.getApplication(),
                AdAutoStrategyFileProto.AdAutoStrategyFileResponse.getDefaultInstance()
        )
                .setRequestMessage(builder.build())
                .setUrl(urlPath)
                .setMethod(1)
                .setListener(listener)
                .setErrorListener(errorListener)
                .self())
                .execute();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void requestJson(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long start = System.currentTimeMillis();
        String urlPath = this.getNewUrl(this.getStrategyFilePath(false));
        // An empty JSON object is sent as the body, and caching is turned off for this request.
        JSONObject requestBody = new JSONObject();
        JsonRequestFactory.newBuilder(AppManager.getApplication())
                .setUrl(urlPath)
                .setParams(requestBody)
                .setListener(listener)
                .setShouldCache(false)
                .setErrorListener(errorListener)
                .setMethod(1)
                .setHeaderProvider(new DefaultRetryPolicy(30000, 3, 1.0F))
                .self()
                .execute();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void requestStrategy(Response.Listener<AdAutoStrategyProto.AdAutoStrategyResponse> listener, Response.ErrorListener errorListener) {
        long start = System.currentTimeMillis();
        // Same flow as requestStrategyFile, but it uses the primary strategy URL path and the
        // AdAutoStrategy request and response types.
        String urlPath = this.getNewUrl(this.getStrategyUrlPath(true));
        AdAutoStrategyProto.AdAutoStrategyRequest.Builder builder = AdAutoStrategyProto.AdAutoStrategyRequest.newBuilder();
        ((ProtobufRequest) ProtobufRequest.newBuilder(
                AppManager.getApplication(),
                AdAutoStrategyProto.AdAutoStrategyResponse.getDefaultInstance()
        )
                .setRequestMessage(builder.build())
                .setUrl(urlPath)
                .setMethod(1)
                .setListener(listener)
                .setErrorListener(errorListener)
                .self())
                .execute();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
