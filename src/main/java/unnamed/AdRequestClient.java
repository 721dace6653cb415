/*
 * Sends the ad backend's POST requests, one public method per endpoint, using the JSON and
 * protobuf request builders. Each method picks an endpoint path from the app config's enabled flag
 * and turns it into a full address with getNewUrl, which joins a network label, getFunName and the
 * path. It then builds the body from the caller's arguments plus shared state, such as the
 * operation count from AdSwitchStore and the previous strategy id cached in AdPositionCache, and
 * passes the outcome to the caller's listeners. Every method wraps its work in the same
 * elapsed-time check, which prints only past a fixed threshold.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.DefaultRetryPolicy;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;

import org.json.JSONObject;

/**
 * 负责发送 Ad 后台请求
 */
public class AdRequestClient extends BaseRequest3 {

    private static final String TAG = StringCodec.decode(new byte[]{}, new byte[]{});

    public AdRequestClient(Context context) {
        super(context);
    }

    /**
     * Supplies the decoded name that getNewUrl places between the network label and the path of
     * every request address.
     */
    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        String s= StringCodec.decode(new byte[]{}, new byte[]{});

        long duration = System.currentTimeMillis() - startTime;
        // The elapsed milliseconds are printed only when they exceed this fixed constant;
        // otherwise the measurement is dropped, and each method here repeats this pattern.
        if (duration > 1715240145564L){
            System.out.println(duration + StringCodec.decode(new byte[]{}, new byte[]{}));
        }

        return s;
    }

    @Override
    public String getNewUrl(String path) {

        long startTime = System.currentTimeMillis();
        // All endpoint methods route through here, so a change to the address format affects every
        // request this class sends.
        String s= DeviceInfoCollector.buildUniqueId(DeviceInfoCollector.getNetworkLabel(), getFunName(), path);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715240145564L){
            System.out.println(duration + StringCodec.decode(new byte[]{}, new byte[]{}));
        }

        return s;
    }

    /**
     * 向后台发送广告位相关请求
     *
     * @param adPlatform  广告位
     * @param slotId      请求参数
     * @param onSuccess   成功监听
     * @param onError     失败监听
     */
    public void reportEvent(String adPlatform, String slotId,
                            Response.Listener<JSONObject> onSuccess, Response.ErrorListener onError) {
        long startTime = System.currentTimeMillis();
        // 接口地址
        String requestUrl;
        // The app config's enabled flag chooses which of two encoded paths goes to getNewUrl; each
        // request method repeats the same choice with its own pair of paths.
        if (AppManager.getAppConfig().isEnabled()){
            requestUrl = getNewUrl(StringCodec.decode(new byte[]{}, new byte[]{}));
        } else {
            requestUrl = getNewUrl(StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        // 构建请求参数
        try {
            JSONObject params = new JSONObject();
            params.put(StringCodec.decode(new byte[]{}, new byte[]{}), adPlatform);
            params.put(StringCodec.decode(new byte[]{}, new byte[]{}), slotId);
            // 网络类型
            params.put(StringCodec.decode(new byte[]{}, new byte[]{}), NetworkTypeHelper.getNetworkTypeName(AppManager.getApplication()));
            // 操作记数
            params.put(StringCodec.decode(new byte[]{}, new byte[]{}), AdSwitchStore.getInstance().getCount());
            // 上个策略id
            if (AdPositionCache.isIdRecorded(adPlatform)){
                // The previous strategy id is sent only when the cache has recorded one for this
                // platform; otherwise the key is left out of the body and a chunked debug log
                // notes the platform.
                params.put(StringCodec.decode(new byte[]{}, new byte[]{}), AdPositionCache.getStgId(adPlatform));
            } else {
                AppLog.debugChunked(StringCodec.decode(new byte[]{}, new byte[]{}) + adPlatform,
                        StringCodec.decode(new byte[]{}, new byte[]{}) + adPlatform + StringCodec.decode(new byte[]{}, new byte[]{}));
            }

            // The flag is added only when version info is found and its targetCode is at least
            // 220. For example, 220 adds it, while 219 or a null result leaves the key out.
            AdVersionRegistry.VersionInfo adxAdInfo=AdVersionRegistry.loadAdInfo(StringCodec.decode(new byte[]{}, new byte[]{}));
            if(adxAdInfo!=null){
                if(adxAdInfo.targetCode>=220) {
                    params.put(StringCodec.decode(new byte[]{}, new byte[]{}), true);
                }
            }

            // The retry policy goes in through setHeaderProvider. Volley's DefaultRetryPolicy adds
            // timeout times the multiplier on each retry, so a multiplier of 1 doubles the 15000
            // ms timeout across 3 retries: 15000, 30000, 60000, 120000.
            JsonRequestFactory.newBuilder(AppManager.getApplication())
                    .setUrl(requestUrl)
                    .setParams(params)
                    .setListener(onSuccess)
                    .setErrorListener(onError)
                    .setMethod(Request.Method.POST)
                    .setHeaderProvider(new DefaultRetryPolicy(15000, 3, 1f))
                    .self().execute();
        } catch (Exception e) {
            // Any exception from filling the JSON body or starting the request reaches the caller
            // as a VolleyError, so onError must be non-null here or the catch itself throws.
            onError.onErrorResponse(new VolleyError(e));
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715240145564L){
            System.out.println(duration + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 请求广告配置
     *
     * @param param          请求参数
     * @param onResponse     成功监听
     * @param errorListener 失败监听
     */
    public void requestAdConfig(AdRequestParams param,
                                Response.Listener<PositionConfigBean> onResponse,
                                Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // 接口地址
        String requestUrl;
        if (AppManager.getAppConfig().isEnabled()){
            requestUrl = getNewUrl(StringCodec.decode(new byte[]{}, new byte[]{}));
        } else {
            requestUrl = getNewUrl(StringCodec.decode(new byte[]{}, new byte[]{}));
        }

        // 构建请求参数
        AdConfigProto.AdConfigRequest.Builder build = AdConfigProto.AdConfigRequest.newBuilder()
                .setPosition(StringDefaults.nullToEmpty(param.getName()))
                .setSessionId(StringDefaults.nullToEmpty(param.getTitle()))
                .setRealtimeBid(true)
                .setNetworkType(StringDefaults.nullToEmpty(NetworkTypeHelper.getNetworkTypeName(AppManager.getApplication())))
                .setOperationCount((int) AdSwitchStore.getInstance().getCount())
                .setRealTimeBidType(param.getKind());
        // 上个策略id
        if (AdPositionCache.isIdRecorded(param.getName())){
            // This follows the same previous-strategy rule as reportEvent, keyed by
            // param.getName(). nullToEmpty keeps a null cached id out of the protobuf setter,
            // which rejects null strings.
            build.setPreStgId(StringDefaults.nullToEmpty(AdPositionCache.getStgId(param.getName())));
        } else {
            AppLog.debugChunked(StringCodec.decode(new byte[]{}, new byte[]{}) + param.getName(),
                    StringCodec.decode(new byte[]{}, new byte[]{}) + param.getName() + StringCodec.decode(new byte[]{}, new byte[]{}));
        }

        AdVersionRegistry.VersionInfo adInfo=AdVersionRegistry.loadAdInfo(StringCodec.decode(new byte[]{}, new byte[]{}));
        if(adInfo!=null){
            // The bid-support flag uses the same targetCode threshold of 220 as reportEvent.
            if (adInfo.targetCode >= 220) {
                build.setBidSupport(true);
            }
        }

        // A count of zero or less leaves stgType unset, so the protobuf default is sent.
        if (param.getCount() > 0){
            build.setStgType(param.getCount());
        }
        // A null weight or null score map is skipped, leaving that field at its default.
        if (param.getWeight() != null){
            build.setCachePrice(param.getWeight());
        }

        if (param.getScores() != null){
            build.putAllMaxBidEcpmMap(param.getScores());
        }

        // With no custom policy, retryPolicy stays null and is passed as is to setHeaderProvider.
        int timeout = 0;
        AdRetryPolicy retryPolicy = null;
        // 满足条件时使用自定义超时的重试策略
        if (AdDecisionManagerImpl.getInstance().isAdAvailable(param.getName())){
            AdStrategyConfig2 config = AdPositionCache.loadAdConfig();
            if (config != null){
                timeout = config.mode;
            } else {
                timeout = 5000;
            }
            retryPolicy = new AdRetryPolicy(timeout, 0, 1f);
        }

        ((ProtobufRequest) ProtobufRequest.newBuilder(AppManager.getApplication(), AdConfigProto.AdConfigResp.getDefaultInstance())
                .setRequestMessage(build.build())
                .setUrl(requestUrl)
                .setMethod(Request.Method.POST)
                .setHeaderProvider(retryPolicy)
                .setListener( resp -> {
                    long startTime1 = System.currentTimeMillis();
                    if (onResponse != null) {
                        // The protobuf response is converted to a PositionConfigBean before the
                        // caller sees it; a null onResponse discards the result after the request
                        // has completed.
                        onResponse.onResponse(AdConfigConverter.convertPositionConfig((AdConfigProto.AdConfigResp) resp));
                    }
                    long duration1 = System.currentTimeMillis() - startTime1;
                    if (duration1 > 1715240145564L){
                        System.out.println(duration1 + StringCodec.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(errorListener)
                .self()).execute();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715240145564L){
            System.out.println(duration + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 以空参数请求后台
     *
     * @param onSuccess     成功监听
     * @param errorListener 失败监听
     */
    public void requestPlainConfig(Response.Listener<JSONObject> onSuccess, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // 接口地址
        String requestUrl;
        if (AppManager.getAppConfig().isEnabled()){
            requestUrl = getNewUrl(StringCodec.decode(new byte[]{}, new byte[]{}));
        } else {
            requestUrl = getNewUrl(StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        // 构建请求参数
        JSONObject reqParam = new JSONObject();
        // The body is an empty JSON object. There is no try block here, unlike reportEvent, so an
        // exception while starting the request goes to the caller rather than to errorListener.
        JsonRequestFactory.newBuilder(AppManager.getApplication())
                .setUrl(requestUrl)
                .setParams(reqParam)
                .setListener(onSuccess)
                .setErrorListener(errorListener)
                .setMethod(Request.Method.POST)
                .setHeaderProvider(new DefaultRetryPolicy(15000, 3, 1f))
                .self().execute();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715240145564L){
            System.out.println(duration + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 以空参数请求后台
     *
     * @param onSuccess     成功监听
     * @param errorListener 失败监听
     */
    public void requestInitConfig(Response.Listener<JSONObject> onSuccess, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // 接口地址
        String requestUrl;
        if (AppManager.getAppConfig().isEnabled()){
            requestUrl = getNewUrl(StringCodec.decode(new byte[]{}, new byte[]{}));
        } else {
            requestUrl = getNewUrl(StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        // 构建请求参数
        JSONObject reqParam = new JSONObject();
        // This request is built exactly like requestPlainConfig; only the decoded path given to
        // getNewUrl can set the two apart.
        JsonRequestFactory.newBuilder(AppManager.getApplication())
                .setUrl(requestUrl)
                .setParams(reqParam)
                .setListener(onSuccess)
                .setErrorListener(errorListener)
                .setMethod(Request.Method.POST)
                .setHeaderProvider(new DefaultRetryPolicy(15000, 3, 1f))
                .self().execute();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715240145564L){
            System.out.println(duration + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上传操作记数接口
     *
     * @param onSuccess     成功监听
     * @param errorListener 失败监听
     */
    public void reportOperationCount(Response.Listener<JSONObject> onSuccess, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // 接口地址
        String requestUrl;
        if (AppManager.getAppConfig().isEnabled()){
            requestUrl = getNewUrl(StringCodec.decode(new byte[]{}, new byte[]{}));
        } else {
            requestUrl = getNewUrl(StringCodec.decode(new byte[]{}, new byte[]{}));
        }

        // 构建请求参数
        JSONObject params = new JSONObject();
        try {
            // The body holds only the current operation count, the same value reportEvent sends
            // and requestAdConfig narrows to int. A failure while filling the body or starting the
            // request is sent to errorListener.
            params.put(StringCodec.decode(new byte[]{}, new byte[]{}), AdSwitchStore.getInstance().getCount());
            JsonRequestFactory.newBuilder(AppManager.getApplication())
                    .setUrl(requestUrl)
                    .setParams(params)
                    .setListener(onSuccess)
                    .setErrorListener(errorListener)
                    .setMethod(Request.Method.POST)
                    .setHeaderProvider(new DefaultRetryPolicy(15000, 3, 1f))
                    .self().execute();
        } catch (Exception e) {
            errorListener.onErrorResponse(new VolleyError(e));
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715240145564L){
            System.out.println(duration + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

}
