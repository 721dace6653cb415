/*
 * Sends bidding requests as protobuf messages and hands the results back through a BiddingCallback
 * typed to CSJS2SBiddingBean.Resp. sendBidRequest posts a CSJS2SBiddingBean.Req to a URL built
 * from the network label and passes the reply through unchanged. sendCustomBidRequest posts a
 * BidRequest to a fixed URL and rebuilds the BidResponse it receives into a
 * CSJS2SBiddingBean.Resp, so both paths report the same type. Both allow one retry and report
 * failures as the error's message string only. Requests use the application context taken from
 * AppManager.
 */
package unnamed;

import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingBean;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingCustomBean.BidRequest;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingCustomBean.BidResponse;

public final class CsjBiddingRequest extends BaseRequest3 {

    /**
     * INSTANCE is created by the JVM once, the first time Holder is used, which gives a lazily
     * built shared instance without locking; the public constructor can still make others.
     */
    public static class Holder {
        public static final CsjBiddingRequest INSTANCE = new CsjBiddingRequest();
    }

    public CsjBiddingRequest() {
        // mContext, used by both request methods, is therefore the application context rather than
        // an activity.
        super(AppManager.getApplication());
    }

    public final void sendBidRequest(String token,
                                     String scenesId,
                                     String operationId,
                                     final BiddingCallback<CSJS2SBiddingBean.Resp> biddingCallback) {
        long startTime = System.currentTimeMillis();
        ProtobufRequest
                .<CSJS2SBiddingBean.Resp>newBuilder(mContext, CSJS2SBiddingBean.Resp.getDefaultInstance())
                .setRequestMessage(CSJS2SBiddingBean.Req.newBuilder()
                        .setToken(StringDefaults.nullToEmpty(token))
                        .addAdsLots(StringDecoder.decode(new byte[]{}, new byte[]{}) + AppManager.getDeviceModel()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + scenesId
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + operationId)
                        .build())
                .setUrl(DeviceInfoCollector.buildUniqueId(DeviceInfoCollector.getNetworkLabel(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setRetries(1)
                .setListener(resp -> {
                    // The listener receives a general type; the cast matches the default instance
                    // handed to newBuilder above.
                    CSJS2SBiddingBean.Resp response = (CSJS2SBiddingBean.Resp) resp;
                    long startTime2 = System.currentTimeMillis();
                    // The reply is formatted as JSON only when logging is on, so the conversion
                    // costs nothing otherwise.
                    if (AppLog.isEnabled()) {
                        final String text = StringDecoder.decode(new byte[]{}, new byte[]{})
                                + new JsonFormat().printToString(response);
                        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
                    }
                    biddingCallback.onSuccess(response);
                    long timeCount2 = System.currentTimeMillis() - startTime2;
                    if (timeCount2 > 1715240145331L) {
                        System.out.println(timeCount2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(error -> {
                    long startTime2 = System.currentTimeMillis();
                    // Only the message reaches the callback, and it may be null for errors that
                    // carry none.
                    biddingCallback.onError(error.getMessage());
                    long timeCount2 = System.currentTimeMillis() - startTime2;
                    if (timeCount2 > 1715240145331L) {
                        System.out.println(timeCount2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .self()
                .execute();
        long timeCount1 = System.currentTimeMillis() - startTime;
        if (timeCount1 > 1715240145331L) {
            System.out.println(timeCount1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The requestId argument fills the ip field of the message, while the message's own request id
     * is generated afresh on each call.
     */
    public final void sendCustomBidRequest(String accessToken,
                                           String scenesId,
                                           String operationId,
                                           String requestId,
                                           final BiddingCallback<CSJS2SBiddingBean.Resp> biddingCallback) {
        long startTime = System.currentTimeMillis();
        ProtobufRequest
                .<BidResponse>newBuilder(mContext, BidResponse.getDefaultInstance())
                .setRawResponse()
                .setRequestMessage(BidRequest.newBuilder()
                        .setRequestId(StringDefaults.nullToEmpty(IdUtils.generateRequestId()))
                        .setAdxName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .setIp(StringDefaults.nullToEmpty(requestId))
                        .addAdslots(BidRequest.AdSlot.newBuilder()
                                .setId(StringDecoder.decode(new byte[]{}, new byte[]{}) + AppManager.getDeviceModel()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + scenesId
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + operationId)
                                .build())
                        .setSdkToken(StringDefaults.nullToEmpty(accessToken))
                        .build())
                .setUrl(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setRetries(1)
                .setListener(resp -> {
                    // The cast matches the BidResponse default instance given to newBuilder,
                    // unlike sendBidRequest, which expects a Resp.
                    BidResponse response = (BidResponse) resp;
                    long startTime2 = System.currentTimeMillis();
                    // Unlike sendBidRequest, this reply is formatted and logged whether or not
                    // logging is enabled.
                    final String text = StringDecoder.decode(new byte[]{}, new byte[]{})
                            + new JsonFormat().printToString(response);
                    AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
                    //根据广告返回信息构造pb对象
                    CSJS2SBiddingBean.Resp.Builder respBuilder = CSJS2SBiddingBean.Resp.newBuilder()
                            .setStatusCode(response.getStatusCode())
                            .setReason(response.getReason())
                            .setDesc(response.getDesc());
                    // Only the first ad is used. Its integer price is divided by 100, so a price
                    // of 250 becomes 2.5.
                    if (response.getAdsCount() > 0) {
                        respBuilder.setPrice((double) (response.getAds(0).getPrice()) / 100d);
                        BidResponse.Ad.MaterialMeta creative = response.getAds(0).getCreative();
                        // The markup and notice URLs are copied only if the creative has at least
                        // one win or loss notice URL; otherwise the result carries a price but no
                        // markup.
                        if (creative.getWinNoticeUrlCount() > 0 || creative.getLossNoticeUrlCount() > 0) {
                            respBuilder.setAdm(creative.getAdm());
                            for (String url : creative.getWinNoticeUrlList()) {
                                respBuilder.addWinNoticeUrl(url);
                            }
                            for (String url : creative.getLossNoticeUrlList()) {
                                respBuilder.addLossNoticeUrl(url);
                            }
                        }
                    }
                    // With no ads the price field is left unset, so callers see the protobuf
                    // default for that field.
                    biddingCallback.onSuccess(respBuilder.build());
                    long timeCount2 = System.currentTimeMillis() - startTime2;
                    if (timeCount2 > 1715240145331L) {
                        System.out.println(timeCount2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(error -> {
                    long startTime2 = System.currentTimeMillis();
                    biddingCallback.onError(error.getMessage());
                    long timeCount2 = System.currentTimeMillis() - startTime2;
                    if (timeCount2 > 1715240145331L) {
                        System.out.println(timeCount2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .self()
                .execute();
        long timeCount1 = System.currentTimeMillis() - startTime;
        if (timeCount1 > 1715240145332L) {
            System.out.println(timeCount1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        long timeCount = System.currentTimeMillis() - startTime;
        if (timeCount > 1715240145331L) {
            System.out.println(timeCount + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
