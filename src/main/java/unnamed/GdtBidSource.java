/*
 * Builds a bid request for a server-to-server ad auction from the app identity, screen size,
 * network type and device identifiers, and sends it asynchronously. `bid` is the single public
 * entry point. It sends either a protobuf `GDTS2SBiddingBean.Req` through `ProtobufRequest`, or a
 * Fastjson-serialized `BidRequest` through a Volley `JsonObjectRequest`. Both paths hand the
 * caller a `GDTS2SBiddingBean.Resp` or an error message through the supplied `BiddingCallback`.
 * The field layout (imp, tagid, bidfloorcur, connectiontype, seatbid, nurl, lurl) follows OpenRTB.
 * The one shared instance is created lazily through a holder class.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.adsource.gdtsource.bidding.pb.GDTS2SBiddingBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 * 广点通三方竞价
 * 
 */
public final class GdtBidSource extends BaseRequest3 {

    /**
     * Holder idiom: the JVM initializes this class, and so builds `INSTANCE`, only on first
     * access, and class initialization runs once even under concurrent calls.
     */
    public static class SingletonHolder {
        /**
         * Built once, so the application context `AppContext2.getApplication()` returns at that
         * first access is the one `BaseRequest3` keeps for the life of the process.
         */
        private static final GdtBidSource INSTANCE = new GdtBidSource();

        private SingletonHolder() {
        }

        public static GdtBidSource getInstance() {
            // Times the call and prints the elapsed milliseconds only when they exceed the fixed
            // threshold; the returned value never depends on this check, and the same pattern
            // recurs in every method below.
            long currentTimeMillis = System.currentTimeMillis();
            GdtBidSource gdtBidSource = INSTANCE;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715240145477L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return gdtBidSource;
        }
    }

    /**
     * Private, so `getInstance` is the only way to obtain an instance.
     */
    private GdtBidSource() {
        super(AppContext2.getApplication());
    }

    /**
     * Delegates to the holder, so callers always receive the same object.
     */
    public static GdtBidSource getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        GdtBidSource instance = SingletonHolder.getInstance();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145477L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    // 按配置选择 JSON 或 Protobuf 方式发起竞价请求
    public void bid(String str, String str2, String str3, String str4, BiddingCallback<GDTS2SBiddingBean.Resp> biddingCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        // The arguments map as follows: `str` becomes the app id, `str2` the impression tag id,
        // and `str3` the buyer id in the request ext; `str4` is sent as the device IP only on the
        // JSON path, and the protobuf path drops it.
        if (AdConfigManager.getInstance().isEnabled()) {
            this.requestBidJson(str, str2, str3, str4, biddingCallback);
        } else {
            this.requestBidProto(str, str2, str3, biddingCallback);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145477L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Assembles the protobuf request and queues it; the method returns before any response, and
     * the callback fires later from the listeners.
     */
    private void requestBidProto(String str, String str2, String str3, BiddingCallback<GDTS2SBiddingBean.Resp> biddingCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        // Network codes: ethernet gives 1, Wi-Fi 2, 2G 4, 3G 5, 4G 6; any other type, such as none
        // or unknown, leaves the default 0 (for example, a Wi-Fi connection sends 2).
        int i = 0;
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            i = 1;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            i = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            i = 4;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            i = 5;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            i = 6;
        }
        // Every string is wrapped in `nullToEmpty` because protobuf-java setters throw
        // `NullPointerException` on null, and a missing package name, IMEI or OAID would otherwise
        // abort the request. The video size uses the app screen, while the device height uses the
        // full screen height.
        GDTS2SBiddingBean.Req build = GDTS2SBiddingBean.Req.newBuilder()
                .setExt(GDTS2SBiddingBean.Ext.newBuilder().setBuyerId(StringDefaults.nullToEmpty(str3)).build())
                .setApp(GDTS2SBiddingBean.App.newBuilder()
                        .setId(StringDefaults.nullToEmpty(str))
                        .setBundle(StringDefaults.nullToEmpty(AppUtils.getAppPackageName()))
                        .setName(StringDefaults.nullToEmpty(AppUtils.getAppName()))
                        .build())
                .addImp(GDTS2SBiddingBean.Imp.newBuilder()
                        .setBidfloorcur(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .setTagid(StringDefaults.nullToEmpty(str2))
                        .setVideo(GDTS2SBiddingBean.Video.newBuilder()
                                .setH(ScreenUtils.getAppScreenHeight())
                                .setW(ScreenUtils.getAppScreenWidth())
                                .build())
                        .build())
                .setDevice(GDTS2SBiddingBean.Device.newBuilder()
                        .setUa(StringDefaults.nullToEmpty(DeviceInfo.getUserAgent()))
                        .setH(ScreenUtils.getScreenHeight())
                        .setW(ScreenUtils.getAppScreenWidth())
                        .setConnectiontype(i)
                        .setIfa(StringDefaults.nullToEmpty(DeviceInfo.getImei(AppContext2.getApplication())))
                        .setMake(StringDefaults.nullToEmpty(Build.MANUFACTURER))
                        .setModel(StringDefaults.nullToEmpty(Build.MODEL))
                        .setOsv(StringDefaults.nullToEmpty(Build.VERSION.RELEASE))
                        .setOs(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .setDevicetype(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .setLanguage(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .setGeo(GDTS2SBiddingBean.Geo.newBuilder().setCountry(StringDecoder.decode(new byte[]{}, new byte[]{})).build())
                        .setExt(GDTS2SBiddingBean.DeviceExt.newBuilder()
                                .setOaid(StringDefaults.nullToEmpty(AppContext2.getPreferences().getOaid()))
                                .setAndroidId(StringDefaults.nullToEmpty(DeviceInfoCollector.getDeviceIdOrFallback(AppContext2.getApplication())))
                                .build())
                        .build())
                .build();
        ((ProtobufRequest) ProtobufRequest.newBuilder(mContext, GDTS2SBiddingBean.Resp.getDefaultInstance())
                .setRequestMessage(build)
                .setUrl(DeviceInfoCollector.buildUniqueId(DeviceInfoCollector.getNetworkLabel(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setMethod(1)
                .setListener(response -> {
                    // The listener receives the parsed message typed as the default instance given
                    // to the builder, so this cast matches the response type.
                    GDTS2SBiddingBean.Resp resp = (GDTS2SBiddingBean.Resp) response;
                    long startTime = System.currentTimeMillis();
                    // Serializing the response to JSON text is comparatively costly, so it only
                    // happens when logging is enabled.
                    if (AppLog.isEnabled()) {
                        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + new JsonFormat().printToString(resp));
                    }
                    // Hands the protobuf response to the caller unchanged; this path does no field
                    // mapping.
                    biddingCallback.onSuccess(resp);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1715240145477L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(volleyError -> {
                    long startTime = System.currentTimeMillis();
                    // Passes Volley's error message as it stands, which can be null when the error
                    // carries none.
                    biddingCallback.onError(volleyError.getMessage());
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1715240145477L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .self()).execute();
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1715240145477L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same request contents as the protobuf path, but held in a plain `BidRequest` object. Null
     * values are not replaced: Fastjson omits null fields by default, so absent data disappears
     * from the JSON rather than being sent as an empty string. The response is then rebuilt field
     * by field into a `Resp`, so both paths give the caller one type.
     */
    private void requestBidJson(String str, String str2, String str3, String str4, BiddingCallback<GDTS2SBiddingBean.Resp> biddingCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        BidRequest bidRequest = new BidRequest();
        // The request and the impression each get their own generated id from separate calls.
        bidRequest.id = IdUtils.generateRequestId();
        BidRequest.Impression impression = new BidRequest.Impression();
        impression.id = IdUtils.generateRequestId();
        impression.bidFloorCurrency = StringDecoder.decode(new byte[]{}, new byte[]{});
        BidRequest.Impression.Video video = new BidRequest.Impression.Video();
        video.height = ScreenUtils.getAppScreenHeight();
        video.width = ScreenUtils.getAppScreenWidth();
        impression.video = video;
        impression.tagId = str2;
        // Exactly one impression is sent per request.
        List<BidRequest.Impression> arrayList = new ArrayList<>();
        arrayList.add(impression);
        bidRequest.impressions = arrayList;
        BidRequest.App app = new BidRequest.App();
        app.id = str;
        app.bundle = AppUtils.getAppPackageName();
        app.name = AppUtils.getAppName();
        bidRequest.app = app;
        BidRequest.Device device = new BidRequest.Device();
        device.userAgent = DeviceInfo.getUserAgent();
        device.height = ScreenUtils.getScreenHeight();
        device.width = ScreenUtils.getAppScreenWidth();
        // Same mapping as the protobuf path, with the fallback 0 written explicitly.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 1;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 4;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 5;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 6;
        } else {
            device.connectionType = 0;
        }
        String deviceInfo = DeviceInfo.getImei(AppContext2.getApplication());
        device.ifa = deviceInfo;
        // The hashed identifier is derived from the same IMEI value as `ifa`, so both fields
        // describe one device.
        device.didMd5 = FileHashUtil.stringHash(deviceInfo);
        device.ip = str4;
        BidRequest.Device.Geo geo = new BidRequest.Device.Geo();
        geo.country = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.geo = geo;
        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.os = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.osVersion = Build.VERSION.RELEASE;
        device.deviceType = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.language = StringDecoder.decode(new byte[]{}, new byte[]{});
        BidRequest.Device.DeviceExt deviceExt = new BidRequest.Device.DeviceExt();
        deviceExt.oaid = AppContext2.getPreferences().getOaid();
        deviceExt.androidId = DeviceInfoCollector.getDeviceIdOrFallback(AppContext2.getApplication());
        device.ext = deviceExt;
        bidRequest.device = device;
        BidRequest.BidRequestExt bidRequestExt = new BidRequest.BidRequestExt();
        bidRequestExt.buyerId = str3;
        bidRequest.ext = bidRequestExt;
        // This value is the POST target URL passed to the Volley request below, and it is also
        // what the request and response logs report.
        String networkLabel = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            // Converts the Fastjson string into an `org.json` object, because Volley's
            // `JsonObjectRequest` takes an `org.json.JSONObject` body; a `JSONException` here
            // falls to the outer catch.
            JSONObject jSONObject = new JSONObject(JSON.toJSONString(bidRequest));
            AppLog.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + networkLabel);
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jSONObject.toString());
            AppLog.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Method 1 is Volley's POST; the request goes on the queue from `QueueFactory`, and
            // `add` returns immediately.
            QueueFactory.getCacheQueue(AppContext2.getApplication()).add(new com.android.volley.toolbox.JsonObjectRequest(1, networkLabel, jSONObject, response -> {
                long startTime = System.currentTimeMillis();
                AppLog.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + networkLabel);
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
                AppLog.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    // Top-level fields are read with `optString` and an empty default, so missing
                    // keys yield empty strings, which the protobuf setters accept.
                    GDTS2SBiddingBean.Resp.Builder ext = GDTS2SBiddingBean.Resp.newBuilder()
                            .setId(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                            .setBidid(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                            .setCur(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                            .setToken(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                            .setNbr(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                    // A missing or empty seat array leaves the response with no seats but still
                    // reports success.
                    JSONArray optJSONArray = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (optJSONArray != null && optJSONArray.length() > 0) {
                        for (int i = 0; i < optJSONArray.length(); i++) {
                            JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                            if (optJSONObject != null) {
                                // Entries that are not JSON objects are skipped; a seat whose bid
                                // array is missing or empty is still added, with no bids.
                                GDTS2SBiddingBean.SeatBid.Builder seat = GDTS2SBiddingBean.SeatBid.newBuilder()
                                        .setSeat(optJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                JSONArray optJSONArray2 = optJSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (optJSONArray2 != null && optJSONArray2.length() > 0) {
                                    for (int i2 = 0; i2 < optJSONArray2.length(); i2++) {
                                        JSONObject optJSONObject2 = optJSONArray2.optJSONObject(i2);
                                        if (optJSONObject2 != null) {
                                            // The price is parsed with `Double.parseDouble`:
                                            // "12.5" becomes 12.5, but a non-numeric string throws
                                            // `NumberFormatException`, and the catch below turns
                                            // the whole response into an error. Missing h or w
                                            // fall back to the request's device height or width;
                                            // for example, a bid without h on a 2340-pixel-tall
                                            // screen gets 2340.
                                            seat.addBid(GDTS2SBiddingBean.Bid.newBuilder()
                                                    .setPrice(Double.parseDouble(optJSONObject2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))))
                                                    .setLurl(optJSONObject2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                    .setNurl(optJSONObject2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                    .setId(optJSONObject2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                    .setImpid(optJSONObject2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                    .setCid(optJSONObject2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                    .setCrid(optJSONObject2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                    .setBundle(optJSONObject2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                    .setH(optJSONObject2.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), bidRequest.device.height))
                                                    .setW(optJSONObject2.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), bidRequest.device.width))
                                                    .build());
                                        }
                                    }
                                }
                                // Seats are appended in the order they appear in the array.
                                ext.addSeatbid(seat.build());
                            }
                        }
                    }
                    // Called inside the try, so an exception thrown by `onSuccess` itself is also
                    // caught and followed by an `onError` call.
                    biddingCallback.onSuccess(ext.build());
                } catch (Exception e) {
                    // Any failure while mapping discards the partial response and reports only the
                    // exception message.
                    biddingCallback.onError(e.getMessage());
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145477L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, volleyError -> {
                long startTime = System.currentTimeMillis();
                // Starts from a decoded default so a null error still yields a message; a non-null
                // error replaces it with `getMessage()`, which may itself be null.
                String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (volleyError != null) {
                    message = volleyError.getMessage();
                }
                AppLog.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + networkLabel);
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                AppLog.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Reported after logging the URL and message, so the log and the callback describe
                // the same failure.
                biddingCallback.onError(message);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145477L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }));
        } catch (Exception e) {
            // Failures before queuing, such as JSON conversion, call `onError` synchronously, so
            // the caller can receive it before `bid` returns.
            biddingCallback.onError(e.getMessage());
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145477L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Overrides the `BaseRequest3` hook and always returns null.
     */
    @Override
    public String getFunName() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145477L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
