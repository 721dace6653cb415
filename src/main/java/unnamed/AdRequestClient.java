package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;

import org.json.JSONObject;

/**
 * 负责发送 Ad 后台请求
 */
public class AdRequestClient extends ApiRequest4 {

    private static final String TAG = StringCodec.decode(new byte[]{}, new byte[]{});

    public AdRequestClient(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        String s= StringCodec.decode(new byte[]{}, new byte[]{});

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715240145564L){
            System.out.println(duration + StringCodec.decode(new byte[]{}, new byte[]{}));
        }

        return s;
    }

    @Override
    public String getNewUrl(String path) {

        long startTime = System.currentTimeMillis();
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
                            RequestCallbacks.SuccessCallback<JSONObject> onSuccess, RequestCallbacks.ErrorListener onError) {
        long startTime = System.currentTimeMillis();
        // 接口地址
        String requestUrl;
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
                params.put(StringCodec.decode(new byte[]{}, new byte[]{}), AdPositionCache.getStgId(adPlatform));
            } else {
                AppLog.debugChunked(StringCodec.decode(new byte[]{}, new byte[]{}) + adPlatform,
                        StringCodec.decode(new byte[]{}, new byte[]{}) + adPlatform + StringCodec.decode(new byte[]{}, new byte[]{}));
            }

            AdVersionRegistry.VersionInfo adxAdInfo=AdVersionRegistry.loadAdInfo(StringCodec.decode(new byte[]{}, new byte[]{}));
            if(adxAdInfo!=null){
                if(adxAdInfo.targetCode>=220) {
                    params.put(StringCodec.decode(new byte[]{}, new byte[]{}), true);
                }
            }

            ((JsonRequestFactory) JsonRequestFactory.newBuilder(AppManager.getApplication())
                    .url(requestUrl)
                    .body(params)
                    .successListener(onSuccess)
                    .errorListener(onError)
                    .method(Request.Method.POST)
                    .retryPolicy(new RequestRetryPolicy(15000, 3, 1f))
                    .build()).send();
        } catch (Exception e) {
            onError.onError(new VolleyError(e));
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
    public void requestAdConfig(Settings2 param,
                                RequestCallbacks.SuccessCallback<PositionConfigBean> onResponse,
                                RequestCallbacks.ErrorListener errorListener) {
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
                .setPosition(ProtoStringUtil.nullToEmpty(param.getName()))
                .setSessionId(ProtoStringUtil.nullToEmpty(param.getTitle()))
                .setRealtimeBid(true)
                .setNetworkType(ProtoStringUtil.nullToEmpty(NetworkTypeHelper.getNetworkTypeName(AppManager.getApplication())))
                .setOperationCount((int) AdSwitchStore.getInstance().getCount())
                .setRealTimeBidType(param.getKind());
        // 上个策略id
        if (AdPositionCache.isIdRecorded(param.getName())){
            build.setPreStgId(ProtoStringUtil.nullToEmpty(AdPositionCache.getStgId(param.getName())));
        } else {
            AppLog.debugChunked(StringCodec.decode(new byte[]{}, new byte[]{}) + param.getName(),
                    StringCodec.decode(new byte[]{}, new byte[]{}) + param.getName() + StringCodec.decode(new byte[]{}, new byte[]{}));
        }

        AdVersionRegistry.VersionInfo adInfo=AdVersionRegistry.loadAdInfo(StringCodec.decode(new byte[]{}, new byte[]{}));
        if(adInfo!=null){
            if (adInfo.targetCode >= 220) {
                build.setBidSupport(true);
            }
        }

        if (param.getCount() > 0){
            build.setStgType(param.getCount());
        }
        if (param.getCachePrice() != null){
            build.setCachePrice(param.getCachePrice());
        }

        if (param.getScores() != null){
            build.putAllMaxBidEcpmMap(param.getScores());
        }

        int timeout = 0;
        AdRetryPolicy retryPolicy = null;
        // 满足条件时使用自定义超时的重试策略
        if (ConfigCacheManager.getInstance().isAdAvailable(param.getName())){
            AdStrategyConfig2 config = AdPositionCache.loadAdConfig();
            if (config != null){
                timeout = config.mode;
            } else {
                timeout = 5000;
            }
            retryPolicy = new AdRetryPolicy(timeout, 0, 1f);
        }

        ((ProtobufRequest) ProtobufRequest.newBuilder(AppManager.getApplication(), AdConfigProto.AdConfigResp.getDefaultInstance())
                .message(build.build())
                .url(requestUrl)
                .method(Request.Method.POST)
                .retryPolicy(retryPolicy)
                .successListener( resp -> {
                    long startTime1 = System.currentTimeMillis();
                    if (onResponse != null) {
                        onResponse.onSuccess(AdConfigConverter.convertPositionConfig(resp));
                    }
                    long duration1 = System.currentTimeMillis() - startTime1;
                    if (duration1 > 1715240145564L){
                        System.out.println(duration1 + StringCodec.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .errorListener(errorListener)
                .build()).send();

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
    public void requestPlainConfig(RequestCallbacks.SuccessCallback<JSONObject> onSuccess, RequestCallbacks.ErrorListener errorListener) {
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
        ((JsonRequestFactory) JsonRequestFactory.newBuilder(AppManager.getApplication())
                .url(requestUrl)
                .body(reqParam)
                .successListener(onSuccess)
                .errorListener(errorListener)
                .method(Request.Method.POST)
                .retryPolicy(new RequestRetryPolicy(15000, 3, 1f))
                .build()).send();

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
    public void requestInitConfig(RequestCallbacks.SuccessCallback<JSONObject> onSuccess, RequestCallbacks.ErrorListener errorListener) {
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
        ((JsonRequestFactory) JsonRequestFactory.newBuilder(AppManager.getApplication())
                .url(requestUrl)
                .body(reqParam)
                .successListener(onSuccess)
                .errorListener(errorListener)
                .method(Request.Method.POST)
                .retryPolicy(new RequestRetryPolicy(15000, 3, 1f))
                .build()).send();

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
    public void reportOperationCount(RequestCallbacks.SuccessCallback<JSONObject> onSuccess, RequestCallbacks.ErrorListener errorListener) {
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
            params.put(StringCodec.decode(new byte[]{}, new byte[]{}), AdSwitchStore.getInstance().getCount());
            ((JsonRequestFactory) JsonRequestFactory.newBuilder(AppManager.getApplication())
                    .url(requestUrl)
                    .body(params)
                    .successListener(onSuccess)
                    .errorListener(errorListener)
                    .method(Request.Method.POST)
                    .retryPolicy(new RequestRetryPolicy(15000, 3, 1f))
                    .build()).send();
        } catch (Exception e) {
            errorListener.onError(new VolleyError(e));
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715240145564L){
            System.out.println(duration + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

}
