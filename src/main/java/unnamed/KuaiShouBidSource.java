/*
 * Fetches server-to-server bidding data for a Kuaishou ad position and hands it to a
 * BiddingCallback, with requestBid choosing one of two request paths on every call. When
 * AdConfigManager reports enabled, requestKsBid posts a JSON body through a Volley
 * JsonObjectRequest on a shared queue and copies the JSON reply field by field into a
 * KuaiShouS2SBiddingBean.Resp. Otherwise requestBidViaProto sends a protobuf Req and receives a
 * Resp directly. Callers reach the class through getInstance, which returns one shared object held
 * by InstanceHolder, and getFunName and getHost supply values to the BaseRequest3 base class.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.adsource.kuaishousource.bidding.pb.KuaiShouS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The public constructor passes AppManager's context to BaseRequest3; inside this file the only
 * instance is the one InstanceHolder creates.
 */
public class KuaiShouBidSource extends BaseRequest3 {
    public KuaiShouBidSource() {
        super(AppManager.getContext());
    }

    @Override
    public String getFunName() {
        long currentTimeMillis = System.currentTimeMillis();
        // The name comes from StringDecoder and is returned unchanged to BaseRequest3; the timing
        // check around it does not affect the result.
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long jCurrentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis2 > 1715240145450L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    @Override
    public String getHost() {
        long currentTimeMillis = System.currentTimeMillis();
        // The host is not a constant: it is whatever network label DeviceInfoCollector reports at
        // the moment BaseRequest3 asks for it.
        String networkLabel = DeviceInfoCollector.getNetworkLabel();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis2 > 1715240145450L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return networkLabel;
    }

    /**
     * 发送获取快手联盟广告竞价信息请求
     *
     * @param posId         快手渠道id
     * @param callback_call 获取竞价信息回调
     */
    private void requestKsBid(String sceneId, String posId, String extraTag, String redisToken, BiddingCallback<KuaiShouS2SBiddingBean.Resp> callback_call) {
        // tag is the request URL given to the JsonObjectRequest below, and it is also logged with
        // the request, the reply and any error.
        long currentTimeMillis = System.currentTimeMillis();
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            // Request body: extraTag, redisToken and sceneId go under three top-level keys, and a
            // one-element array holds an object pairing posId with the constant 1.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraTag);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), redisToken);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneId);
            JSONArray jSONArray = new JSONArray();
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), posId);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            // put(0, ...) places the single position object at index 0, so each call asks for
            // exactly one position.
            jSONArray.put(0, jSONObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jSONArray);
            AppLog.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());
            AppLog.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Method 1 is Volley's Request.Method.POST, so jsonObject is sent as the POST payload
            // to tag; both listeners run later, after this method has returned.
            JsonObjectRequest baseJsonRequest = new JsonObjectRequest(1, tag, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    AppLog.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
                    AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
                    AppLog.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        // Missing numeric fields default to -1 and missing strings to the empty
                        // string, so an empty reply {} still builds a KsOriginResponse with result
                        // -1 and llsid -1 instead of throwing.
                        long jOptLong = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
                        String strOptString = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                        long jOptLong2 = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
                        KuaiShouS2SBiddingBean.KsOriginResponse.Builder extra = KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder().setResult(jOptLong).setErrorMsg(strOptString).setLlsid(jOptLong2).setEgid(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setCookie(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setImpAdInfo(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setExtra(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                        JSONArray jSONArrayOptJSONArray = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A missing or empty ad array leaves the builder with no AdBids, and array
                        // entries that are not JSON objects are skipped one by one, so the bid
                        // list may be shorter than the array.
                        if (jSONArrayOptJSONArray != null && jSONArrayOptJSONArray.length() > 0) {
                            for (int i = 0; i < jSONArrayOptJSONArray.length(); i++) {
                                JSONObject jSONObjectOptJSONObject = jSONArrayOptJSONArray.optJSONObject(i);
                                if (jSONObjectOptJSONObject != null) {
                                    // For each bid a missing creative id becomes -1, while missing
                                    // ecpm and bid ecpm become 0, so an absent price reads as a
                                    // zero bid rather than a negative one.
                                    extra.addAdBids(KuaiShouS2SBiddingBean.AdBids.newBuilder().setCreativeId(jSONObjectOptJSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L)).setEcpm(jSONObjectOptJSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L)).setBidEcpm(jSONObjectOptJSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L)).setWinNoticeUrl(jSONObjectOptJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setLossNoticeUrl(jSONObjectOptJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).build());
                                }
                            }
                        }
                        // The request id is the llsid turned into text, so a reply without llsid
                        // yields the request id "-1".
                        callback_call.onSuccess(KuaiShouS2SBiddingBean.Resp.newBuilder().setRequestId("" + jOptLong2).setKsOriginResponse(extra.build()).build());
                    } catch (Exception e) {
                        // The try also covers onSuccess, so an exception thrown while reading the
                        // reply or inside onSuccess itself reaches onError with the exception's
                        // message, which may be null.
                        callback_call.onError(e.getMessage());
                    }
                    long jCurrentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (jCurrentTimeMillis3 > 1715240145450L) {
                        System.out.println(jCurrentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    // Starts from a decoded default message and switches to the VolleyError
                    // message only when an error object is present; that message may itself be
                    // null.
                    String error2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                    if (error != null) {
                        error2 = error.getMessage();
                    }
                    AppLog.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
                    AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error2);
                    AppLog.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    callback_call.onError(error2);
                    long jCurrentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (jCurrentTimeMillis3 > 1715240145450L) {
                        System.out.println(jCurrentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // Enqueuing only schedules the request; the reply or the error arrives later through
            // the listeners above.
            QueueFactory.getCacheQueue(AppManager.getContext()).add(baseJsonRequest);
        } catch (Exception e) {
            // Covers failures while building the body or enqueuing, such as a JSONException from
            // put; in that case no request is sent and the callback gets only this error.
            callback_call.onError(e.getMessage());
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis2 > 1715240145450L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates to InstanceHolder, so every caller gets the same object.
     */
    public static KuaiShouBidSource getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        KuaiShouBidSource kuaiShouBidSourceInstance = InstanceHolder.getInstance();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis2 > 1715240145450L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return kuaiShouBidSourceInstance;
    }

    public static class InstanceHolder {
        /**
         * Created when the holder class is initialized, which the JVM does once and thread-safely
         * on first use, so the instance is built lazily and never twice.
         */
        private static final KuaiShouBidSource instance = new KuaiShouBidSource();

        private InstanceHolder() {
        }

        public static KuaiShouBidSource getInstance() {
            long currentTimeMillis = System.currentTimeMillis();
            KuaiShouBidSource kuaiShouBidSource = instance;
            long jCurrentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (jCurrentTimeMillis2 > 1715240145449L) {
                System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return kuaiShouBidSource;
        }
    }

    /**
     * 组装Proto请求参数并请求数据
     */
    private void requestBidViaProto(String sceneId, String posId, BiddingCallback<KuaiShouS2SBiddingBean.Resp> callback_call) {
        // Builds a Req whose sdk token is sceneId (null becomes empty through StringDefaults) with
        // one AdImpInfo for posId, and sends it with method 1; redisToken and the extra tag are
        // not sent on this path, and Long.parseLong throws NumberFormatException for a non-numeric
        // posId, which is not caught here and reaches requestBid's caller.
        long currentTimeMillis = System.currentTimeMillis();
        ((ProtobufRequest) ProtobufRequest.newBuilder(mContext, KuaiShouS2SBiddingBean.Resp.getDefaultInstance())
                .setRequestMessage(KuaiShouS2SBiddingBean.Req.newBuilder().setSdkToken(StringDefaults.nullToEmpty(sceneId)).addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder().setPosId(Long.parseLong(posId)).build()).build())
                .setUrl(DeviceInfoCollector.buildUniqueId(DeviceInfoCollector.getNetworkLabel(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setMethod(1)
                .setListener(data -> {
                    // The JSON text of the reply is produced only when AppLog is enabled; the cast
                    // to Resp holds because the request was built with Resp's default instance as
                    // the reply type.
                    long currentTimeMillis2 = System.currentTimeMillis();
                    if (AppLog.isEnabled()) {
                        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + new JsonFormat().printToString((KuaiShouS2SBiddingBean.Resp) data));
                    }
                    callback_call.onSuccess((KuaiShouS2SBiddingBean.Resp) data);
                    long jCurrentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (jCurrentTimeMillis3 > 1715240145450L) {
                        System.out.println(jCurrentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(error -> {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    callback_call.onError(error.getMessage());
                    long jCurrentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (jCurrentTimeMillis3 > 1715240145450L) {
                        System.out.println(jCurrentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .self()).execute();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis2 > 1715240145450L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 请求KuaiShouS2SBiddingBean.Resp
     */
    public final void requestBid(final String sceneId, final String posId, final String redisToken, final BiddingCallback<KuaiShouS2SBiddingBean.Resp> callback_call) {
        long currentTimeMillis = System.currentTimeMillis();
        // The flag is read on every call, so changing AdConfigManager between calls switches
        // paths: enabled uses the JSON path with its extra tag and redisToken, disabled uses the
        // protobuf path, which ignores redisToken.
        if (AdConfigManager.getInstance().isEnabled()) {
            requestKsBid(sceneId, posId, AdConfigManager.getInstance().getExtraTag(), redisToken, callback_call);
        } else {
            requestBidViaProto(sceneId, posId, callback_call);
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis2 > 1715240145450L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
