/*
 * Runs a server-to-server bidding round for a KsAdSDK placement and reports its outcome.
 * startBidding checks readiness and asks the SDK load manager for a bid request token. It sends
 * that token, with positionId and requestBody, to KuaiShouBidSource. On success the first bid is
 * rewritten with its ecpm, printed as JSON into bidResponse and recorded through setBidInfo; every
 * failure goes through dispatchAsync to reportFailure on the main thread. buildScene later hands
 * bidResponse back to the SDK, and notifyWin and notifyLose fill placeholders in the win and loss
 * notice URLs and request them through NetRequest.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adsource.kuaishousource.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Left abstract; the bidding state its methods share is bidResponse plus inherited fields such as
 * winToken, lossToken, lowerPrice, winPrice, skipBid and requestBody.
 */
public abstract class KsBiddingAd extends BiddingAdLoader {
    private static final int MODE_EMPTY = 1;
    private static final int MODE_NON_EMPTY = 2;
    /**
     * JSON of the settled bid response, written by the success callback in startBidding and read
     * by buildScene; while it is null or empty, buildScene attaches no bid response to the scene.
     */
    public String bidResponse;

    public KsBiddingAd(Context context, AdBaseController adBaseController, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adLoadListener, AdCallback3 adSession, String positionId) {
        super(context, adBaseController, positionConfigItem, adLoadListener, adSession, positionId);
    }

    /**
     * Success listener for the win notice request sent by notifyWin; it writes a debug log and
     * does not read the response body str.
     */
    private void logEvent(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.debugChunked(this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        // Every method repeats this timing pattern: the elapsed milliseconds are printed only when
        // they exceed this fixed constant.
        if (currentTimeMillis2 > 1715240145438L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static entry the anonymous bidding callback uses to reach the private dispatchAsync, so its
     * failures take the same main-thread path as the others.
     */
    public static void dispatchFailure(KsBiddingAd ksBiddingAd, String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        ksBiddingAd.dispatchAsync(str, str2);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145438L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Final failure handler, run through dispatchAsync. With skipBid set it does nothing.
     * Otherwise it calls beforeRequest, reports the code and message joined by a decoded separator
     * through handleFailure, then sends the loss notice through notifyLose. For example, code 510
     * with message m becomes the single string "510" + separator + m.
     */
    private void reportFailure(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.skipBid) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715240145438L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        beforeRequest();
        handleFailure(str + StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
        notifyLose();
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1715240145438L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the scene from buildScene and asks the SDK load manager for a bid request token. It
     * returns null when the SDK has no load manager, and startBidding treats that the same as an
     * empty token.
     */
    private String requestBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        if (KsAdSDK.getLoadManager() == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715240145438L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        String bidRequestToken = KsAdSDK.getLoadManager().getBidRequestToken(buildScene().build());
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1715240145438L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidRequestToken;
    }

    /**
     * Error listener for the win notice request. It only logs, so a failed win notice leaves the
     * ad state as it was.
     */
    private void onRequestError(VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.debugChunked(this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145438L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success listener for the loss notice request sent by notifyLose; it only logs.
     */
    private void onResponseBody(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.debugChunked(this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145438L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error listener for the loss notice request. It only logs and does not retry.
     */
    private void onBidError(VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.debugChunked(this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145438L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts reportFailure to the main thread through ThreadUtils2, so handleFailure and notifyLose
     * run there whichever thread raised the failure; str is the code and str2 the message.
     */
    private void dispatchAsync(final String str, final String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadUtils2.runOnMainThreadImmediate(new Runnable() {
            public void run() {
                KsBiddingAd.this.reportFailure(str, str2);
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145438L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge from the bidding callback to setBidInfo. str is the bid response JSON, d is
     * the ecpm divided by 100, str2 is the filled win notice URL and str3 is the loss notice URL
     * as received.
     */
    public static void reportBidResult(KsBiddingAd ksBiddingAd, String str, Double d, String str2, String str3) {
        long currentTimeMillis = System.currentTimeMillis();
        ksBiddingAd.setBidInfo(str, d, str2, str3);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145438L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the loss notice only when a lossToken URL template is set. The channel of
     * runnerUpLoader, or an empty string when there is none, sets the flag i: 1 when it equals one
     * decoded name, otherwise 2. Only for 2 is a source label picked from three decoded names,
     * with a decoded default. The placeholders are then replaced with lowerPrice, i and the label,
     * and the URL is requested with listeners that only log.
     */
    @Override
    public void notifyLose() {
        String str;
        long currentTimeMillis = System.currentTimeMillis();
        if (this.lossToken != null) {
            AdLoader adLoader = this.runnerUpLoader;
            if (adLoader != null) {
                str = adLoader.getAdSource().channel;
            } else {
                str = "";
            }
            // the loss notice reports whether the winning source is a known one
            int i = str.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 1 : 2;
            String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (i == 2) {
                char c = 65535;
                // Switch-on-string form: the hash code picks a candidate and equals confirms it. A
                // hash collision with another channel therefore leaves c at 65535, which selects
                // the default label.
                int hashCode = str.hashCode();
                if (hashCode != 67034) {
                    if (hashCode != 70423) {
                        if (hashCode == 93498907 && str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            c = 2;
                        }
                    } else if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        c = 1;
                    }
                } else if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    c = 0;
                }
                decode = c != 0 ? c != 1 ? c != 2 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            // Chained replacements; each replace swaps every occurrence of its placeholder, and a
            // placeholder absent from lossToken leaves the URL unchanged for that value.
            String replace = this.lossToken.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(this.lowerPrice)).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(i)).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), decode);
            AppLog.debugChunked(this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.lossToken);
            AppLog.debugChunked(this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + replace);
            // Fire and forget: the request goes through NetRequest with the application context,
            // and neither listener changes any state.
            NetRequest.createBuilder(AppManager.getApplication()).setUrl(replace).setListener(obj -> onResponseBody(obj)).setErrorListener(volleyError -> onBidError(volleyError)).self().execute();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145438L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs runnable only when the SDK has a load manager. Otherwise it reports a decoded failure
     * message through beforeRequest and handleFailure, and runnable never runs.
     */
    public void runWhenReady(Runnable runnable) {
        long currentTimeMillis = System.currentTimeMillis();
        if (KsAdSDK.getLoadManager() == null) {
            beforeRequest();
            handleFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            runnable.run();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145438L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Availability is decided entirely by checkReady.
     */
    @Override
    public boolean isAvailable() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean checkReady = checkReady();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145438L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return checkReady;
    }

    /**
     * Builds a scene for positionId, which must parse as a long or Long.parseLong throws
     * NumberFormatException. The price token and reward token go into the reward callback extra
     * data under decoded keys. The bid response is attached only once bidResponse is non-empty, so
     * a scene built before a bid settles, as in requestBidToken, carries none.
     */
    public KsScene.Builder buildScene() {
        long currentTimeMillis = System.currentTimeMillis();
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(this.positionId));
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getPriceToken());
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getRewardToken());
        builder.rewardCallbackExtraData(hashMap);
        if (!TextUtils.isEmpty(this.bidResponse)) {
            builder.setBidResponse(this.bidResponse);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145438L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Returns true unconditionally.
     */
    @Override
    public boolean isBiddingEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145438L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Runs the bid round when checkReady passes; otherwise it goes straight to prepareLoad without
     * any bid request.
     */
    @Override
    public void startBidding() {
        long currentTimeMillis = System.currentTimeMillis();
        if (checkReady()) {
            String requestBidToken = requestBidToken();
            // A missing or empty token ends the round with code 504 on the main-thread failure
            // path, before any network call is made.
            if (TextUtils.isEmpty(requestBidToken)) {
                final String valueOf = String.valueOf(504);
                final String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
                dispatchAsync(valueOf, decode);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1715240145438L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                return;
            }
            // requestBody is inherited and passed as it is. The callback's failures go through
            // dispatchFailure so that reportFailure runs on the main thread.
            KuaiShouBidSource.getInstance().requestBid(requestBidToken, this.positionId, this.requestBody, new BiddingCallback() {
                @Override
                public void onError(String str) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Errors reported by the bid source map to code 510, carrying the source's
                    // message.
                    KsBiddingAd.dispatchFailure(KsBiddingAd.this, String.valueOf(510), str);
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1715240145438L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSuccess(Object obj) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // obj is cast to Resp before onResponse sees it; any other type throws
                    // ClassCastException here.
                    onResponse((KuaiShouS2SBiddingBean.Resp) obj);
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1715240145438L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Accepts the bid only when result is 1 and the bid list is non-empty, and uses
                // only the first bid. Any other reply, or an exception while rebuilding or
                // printing the response, falls through to dispatchFailure with the result code and
                // error message.
                public void onResponse(KuaiShouS2SBiddingBean.Resp resp) {
                    String str;
                    long currentTimeMillis = System.currentTimeMillis();
                    KuaiShouS2SBiddingBean.KsOriginResponse ksOriginResponse = resp.getKsOriginResponse();
                    String valueOf2 = String.valueOf(ksOriginResponse.getResult());
                    String errorMsg = ksOriginResponse.getErrorMsg();
                    List<KuaiShouS2SBiddingBean.AdBids> adBidsList = ksOriginResponse.getAdBidsList();
                    if (ksOriginResponse.getResult() == 1 && !adBidsList.isEmpty()) {
                        KuaiShouS2SBiddingBean.AdBids adBids = adBidsList.get(0);
                        if (!TextUtils.isEmpty(String.valueOf(adBids.getBidEcpm()))) {
                            String winNoticeUrl = adBids.getWinNoticeUrl();
                            long ecpm = adBids.getEcpm();
                            if (!TextUtils.isEmpty(winNoticeUrl)) {
                                // The decoded placeholder in the win notice URL is filled with the
                                // bid's ecpm; for example, ecpm 1250 puts "1250" in its place.
                                winNoticeUrl = winNoticeUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(ecpm));
                            }
                            try {
                                // rewrite the first bid with the settled price before handing it to the SDK
                                KuaiShouS2SBiddingBean.KsOriginResponse build2 = ksOriginResponse.toBuilder().setAdBids(0, ksOriginResponse.getAdBids(0).toBuilder().setBidEcpm(ecpm).setWinNoticeUrl(winNoticeUrl).build()).build();
                                // JsonFormat prints the rebuilt protobuf as JSON. The same string
                                // is stored for buildScene and passed to setBidInfo.
                                KsBiddingAd.this.bidResponse = new JsonFormat().printToString(build2);
                                // The price is ecpm divided by 100.0, so ecpm 1250 gives 12.5.
                                KsBiddingAd.reportBidResult(KsBiddingAd.this, KsBiddingAd.this.bidResponse, Double.valueOf(adBids.getEcpm() / 100.0d), winNoticeUrl, adBids.getLossNoticeUrl());
                                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                                if (currentTimeMillis2 > 1715240145438L) {
                                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    return;
                                }
                                return;
                            } catch (Exception unused) {
                                // A failure while rebuilding or printing the response is reported
                                // as code 512 with a decoded message instead of propagating.
                                valueOf2 = String.valueOf(512);
                                errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                        }
                    }
                    String str2 = valueOf2;
                    String str3 = errorMsg;
                    // An empty code falls back to 512 and an empty error message to a decoded
                    // default, so reportFailure always receives both parts.
                    if (TextUtils.isEmpty(valueOf2)) {
                        str = String.valueOf(512);
                    } else {
                        str = str2;
                    }
                    String str4 = TextUtils.isEmpty(str3) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : str3;
                    // For example, result 0 with message m reports code "0" and m; result 1 with
                    // an empty bid list reports "1" with the message as received.
                    KsBiddingAd.dispatchFailure(KsBiddingAd.this, str, str4);
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis3 > 1715240145438L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            // When the loader is not ready, no bid is requested and control passes to prepareLoad.
            prepareLoad();
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1715240145438L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies app details from the loaded AdInfo into AdReportHelper. A failure fetching or casting
     * getAdInfo is logged and treated as no info. With a non-empty appName it sets name,
     * corporation and package; otherwise it sets productName as the name and does not touch
     * corporation or package. The description is set in both cases.
     */
    @Override
    public void applyAdInfo() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            AdInfo adInfo;
            try {
                adInfo = (AdInfo) getAdInfo();
            } catch (Throwable th) {
                th.printStackTrace();
                AppLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                adInfo = null;
            }
            if (adInfo != null) {
                AdInfo.AdBaseInfo adBaseInfo = adInfo.adBaseInfo;
                if (adBaseInfo != null) {
                    if (!TextUtils.isEmpty(adBaseInfo.appName)) {
                        AdReportHelper.setAppName(adInfo.adBaseInfo.appName);
                        AdReportHelper.setCorporation(adInfo.adBaseInfo.corporationName);
                        AdReportHelper.setAppPackage(adInfo.adBaseInfo.appPackageName);
                    } else {
                        AdReportHelper.setAppName(adInfo.adBaseInfo.productName);
                    }
                    AdReportHelper.setDescription(adInfo.adBaseInfo.adDescription);
                }
            }
        } finally {
            // Because this runs in finally, the timing print happens on every exit, including a
            // throw from an AdReportHelper call.
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715240145438L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Passes one decoded key from the server extras map to AdReportHelper as a string. A null map
     * or a missing value makes no call.
     */
    public void applyServerExtras(Map<String, Object> map) {
        long currentTimeMillis = System.currentTimeMillis();
        if (map != null) {
            Object obj = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (obj != null) {
                AdReportHelper.setServerExtra(obj.toString());
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145438L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the win notice only when winToken is set. The template's two decoded placeholders are
     * filled with getSettlePrice and winPrice, the settle price and the filled URL are logged, and
     * the URL is requested with listeners that only log.
     */
    @Override
    public void notifyWin() {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.winToken != null) {
            AppLog.debugChunked(this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + getSettlePrice());
            String replace = this.winToken.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(getSettlePrice())).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(this.winPrice));
            AppLog.debugChunked(this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + replace);
            NetRequest.createBuilder(AppManager.getApplication()).setUrl(replace).setListener(obj -> logEvent(obj)).setErrorListener(volleyError -> onRequestError(volleyError)).self().execute();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240145438L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
