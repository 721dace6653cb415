/*
 * Runs server-to-server bidding for an ad source built on the openadsdk AdSlot and TTAdNative API,
 * and turns the bid result into slot settings and win or loss notices. loadBidAd sends the
 * subclass's bid token with appId and codeId through the shared CsjBiddingRequest instance. The
 * response is handled on the main thread: a success with non-empty markup hands markup, price and
 * the JSON-encoded win and loss URL lists to setBidInfo, and anything else goes through
 * postBidFailure to dispatchBidFailure. startLoad writes the win price into adMarkup before the
 * base load, and buildAdSlot later attaches that markup with withBid. notifyWin, notifyLose and
 * pingUrls fire one HTTP request per URL in winToken or lossToken.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class AbstractCsjBiddingAd extends BiddingAdLoader {
    /**
     * Ad markup from the bid response, set in handleResponse from getAdm. startLoad calls replace
     * on it whenever force mode is off, so it must be non-null by then, and buildAdSlot passes it
     * to withBid only when it is non-empty.
     */
    public String adMarkup;
    /**
     * When true, buildAdSlot calls supportRenderControl on the slot builder; nothing in this class
     * sets it.
     */
    public boolean renderControlEnabled;

    public AbstractCsjBiddingAd(@NonNull Context context, @NonNull AdBaseController adController,
                                @NonNull PositionConfigBean.PositionConfigItem positionBean,
                                @NonNull AdListener2 adListener, @Nullable AdCallback3 adCallback, String biddingTag) {
        super(context, adController, positionBean, adListener, adCallback, biddingTag);
    }

    /**
     * Success listener for the win notice requests sent by notifyWin; the response body is ignored
     * and only a log line is written.
     */
    private void onPingSuccess(@Nullable String bodyString) {
        final long splitStart = System.currentTimeMillis();
        AppLog.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        final long splitEnd = System.currentTimeMillis();
        final long splitCost = splitEnd - splitStart;
        if (splitCost > 1715240145310L) {
            System.out.println(splitCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reached only through postBidFailure, so it runs on the main thread. With reportDisabled set
     * it returns at once; otherwise it resets state, logs the code joined to the message, and
     * calls notifyLose, which still sends loss notices only when lossToken is set and the request
     * is valid.
     */
    private void dispatchBidFailure(@NonNull String code, @NonNull String msg) {
        final long splitStart = System.currentTimeMillis();
        if (reportDisabled) {
            final long splitEnd = System.currentTimeMillis();
            final long splitCost = splitEnd - splitStart;
            if (splitCost > 1715240145310L) {
                System.out.println(splitCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        resetState();
        logBidEvent(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
        notifyLose();
        final long splitEnd = System.currentTimeMillis();
        final long splitCost = splitEnd - splitStart;
        if (splitCost > 1715240145310L) {
            System.out.println(splitCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success listener for the requests sent by pingUrls; it only logs.
     */
    private void onPingResponse(@Nullable String bodyString) {
        final long splitStart = System.currentTimeMillis();
        AppLog.debugChunked(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        final long splitEnd = System.currentTimeMillis();
        final long splitCost = splitEnd - splitStart;
        if (splitCost > 1715240145310L) {
            System.out.println(splitCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error listener for the loss notice requests sent by notifyLose; the error is not inspected
     * or retried.
     */
    private void onPingError(@Nullable VolleyError error) {
        final long splitStart = System.currentTimeMillis();
        AppLog.debugChunked(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        final long splitEnd = System.currentTimeMillis();
        final long splitCost = splitEnd - splitStart;
        if (splitCost > 1715240145310L) {
            System.out.println(splitCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error listener for the requests sent by pingUrls; it only logs.
     */
    private void onBidUrlError(@Nullable VolleyError error) {
        final long splitStart = System.currentTimeMillis();
        AppLog.debugChunked(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        final long splitEnd = System.currentTimeMillis();
        final long splitCost = splitEnd - splitStart;
        if (splitCost > 1715240145310L) {
            System.out.println(splitCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error listener for the win notice requests sent by notifyWin; it only logs.
     */
    private void onTrackingError(@Nullable VolleyError error) {
        final long splitStart = System.currentTimeMillis();
        AppLog.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        final long splitEnd = System.currentTimeMillis();
        final long splitCost = splitEnd - splitStart;
        if (splitCost > 1715240145310L) {
            System.out.println(splitCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static entry used by the bid callback in loadBidAd. It forwards the markup, the parsed price
     * and the win and loss URL lists, each already serialized as a JSON array string, to
     * setBidInfo on the given loader.
     */
    public static void notifyBidResult(@NonNull AbstractCsjBiddingAd csjBiddingAd, @NonNull String adm, @NonNull Double price,
                                       @NonNull String wins, @NonNull String losses) {
        final long splitStart = System.currentTimeMillis();
        csjBiddingAd.setBidInfo(adm, price, wins, losses);
        final long splitEnd = System.currentTimeMillis();
        final long splitCost = splitEnd - splitStart;
        if (splitCost > 1715240145310L) {
            System.out.println(splitCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success listener for the loss notice requests sent by notifyLose; it only logs.
     */
    private void onBidUrlSuccess(@Nullable String url) {
        final long splitStart = System.currentTimeMillis();
        AppLog.debugChunked(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        final long splitEnd = System.currentTimeMillis();
        final long splitCost = splitEnd - splitStart;
        if (splitCost > 1715240145310L) {
            System.out.println(splitCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void startLoad() {
        final long splitStart = System.currentTimeMillis();
        // winPrice is divided by 1000 and then by 100, so a winPrice of 250000 gives a bidPrice of
        // 2.5.
        double bidPrice = winPrice / 1000.0 / 100.0;
        // In force mode the markup is left untouched and only logged. Otherwise a fixed marker
        // inside adMarkup is replaced by the text of bidPrice, for example "2.5".
        if (!AdConfigManager.getInstance().isForceEnabled()) {
            adMarkup = adMarkup.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(bidPrice));
            AppLog.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getBidTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getBidSource() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidPrice + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AppLog.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getBidTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getBidSource() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The markup is rewritten before the base load starts, so a slot built afterwards through
        // buildAdSlot carries the substituted price.
        super.startLoad();
        final long splitEnd = System.currentTimeMillis();
        final long splitCost = splitEnd - splitStart;
        if (splitCost > 1715240145310L) {
            System.out.println(splitCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void notifyLose() {
        final long splitStart = System.currentTimeMillis();
        // Loss notices go out only when a lossToken exists and isRequestValid holds; otherwise the
        // method sends nothing.
        if (lossToken != null && isRequestValid()) {
            // adnCode stays empty when there is no runner-up loader or its vendor name matches
            // none of the five compared names, and the empty text is then substituted into each
            // URL.
            String adnCode = "";
            if (runnerUpLoader != null) {
                // map the runner-up loader's vendor to the code substituted into each url
                String supplierCode = runnerUpLoader.getAdapter().getVendorName();
                if (supplierCode.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adnCode = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (supplierCode.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adnCode = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (supplierCode.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adnCode = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (supplierCode.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adnCode = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (supplierCode.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adnCode = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
            // lossToken holds a JSON array of URL strings, the format produced in handleResponse;
            // a null parse result sends nothing.
            List<String> tokens = JSON.parseArray(lossToken, String.class);
            if (tokens != null) {
                for (String token : tokens) {
                    // Each URL gets three substitutions in turn: one marker is replaced by a fixed
                    // string, a second by the text of lowerPrice, and a third by adnCode.
                    String url = token.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    url = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(lowerPrice));
                    url = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), adnCode);
                    AppLog.debugChunked(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + lowerPrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + adnCode);
                    // Each request is fire-and-forget: results reach only the logging listeners,
                    // and a failed notice is not retried.
                    NetRequest.createBuilder(AppContext2.getApplication())
                            .setUrl(url).setListener(this::onBidUrlSuccess)
                            .setErrorListener(this::onPingError).self().execute();
                }
            }
        }
        final long splitEnd = System.currentTimeMillis();
        final long splitCost = splitEnd - splitStart;
        if (splitCost > 1715240145311L) {
            System.out.println(splitCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * When preload is enabled, sets primeRit and adloadSeq on the builder; otherwise the builder
     * is left as it is and only codeId is logged. buildAdSlot calls this before applying render
     * control and the bid markup.
     */
    public void configureSlotBuilder(@NonNull AdSlot.Builder slotBuilder) {
        final long splitStart = System.currentTimeMillis();
        if (AdConfigManager.getInstance().isPreloadEnabled()) {
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + primeRit + StringDecoder.decode(new byte[]{}, new byte[]{}) + adloadSeq);
            slotBuilder.setPrimeRit(primeRit).setAdloadSeq(adloadSeq);
        } else {
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        final long splitEnd = System.currentTimeMillis();
        final long splitCost = splitEnd - splitStart;
        if (splitCost > 1715240145310L) {
            System.out.println(splitCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a request for one ad in orientation 1. Its sizes come from the app screen: pixels for
     * the image size and dp, via px2dp, for the express view. For example, a 1080x2340 px screen
     * at density 3 gives an express size of 360x780 dp. configureSlotBuilder runs next, then
     * render control and the bid markup are added. For splash ads, the sizes are finally replaced
     * by the container's own size when it is known.
     */
    @NonNull
    public AdSlot buildAdSlot() {
        final long splitStart = System.currentTimeMillis();
        final int screenWidth = ScreenUtils.getAppScreenWidth();
        final int screenHeight = ScreenUtils.getAppScreenHeight();
        final AdSlot.Builder slotBuilder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight))
                .setUserID(getUserId())
                .setMediaExtra(buildMediaExtra())
                .setOrientation(1);
        configureSlotBuilder(slotBuilder);
        if (renderControlEnabled) {
            slotBuilder.supportRenderControl();
        }
        // Bid markup is attached only when present, so a slot built before a successful bid
        // response carries no bid.
        if (!TextUtils.isEmpty(adMarkup)) {
            slotBuilder.withBid(adMarkup);
        }
        // When the source is not splash, or there is no callback or container, the screen-based
        // sizes set above stay in place.
        if (getSourceType() == AdSourceType.SPLASH && callback != null) {
            final ViewGroup container = callback.getContainer();
            if (container != null) {
                int cw = container.getWidth();
                int ch = container.getHeight();
                // A view that has not been laid out yet reports a width and height of 0, so the
                // screen size is kept in that case, which is the same value the builder already
                // holds.
                if (cw > 0 && ch > 0) {
                    slotBuilder.setImageAcceptedSize(cw, ch);
                    slotBuilder.setExpressViewAcceptedSize(SizeUtils.px2dp(cw), SizeUtils.px2dp(ch));
                } else {
                    slotBuilder.setImageAcceptedSize(screenWidth, screenHeight);
                    slotBuilder.setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight));
                }
            }
        }
        AdSlot splitSlot = slotBuilder.build();
        final long splitEnd = System.currentTimeMillis();
        final long splitCost = splitEnd - splitStart;
        if (splitCost > 1715240145310L) {
            System.out.println(splitCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return splitSlot;
    }

    /**
     * Reads two fixed keys from the map and logs both values. Each value is reported only when it
     * is a String; a null map does nothing, and missing or non-string values are only logged.
     */
    public void applyExtras(@Nullable Map<String, Object> extras) {
        final long splitStart = System.currentTimeMillis();
        if (extras != null) {
            Object firstObj = extras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object secondObj = extras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.debugChunked(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + firstObj);
            AppLog.debugChunked(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + secondObj);
            if (firstObj instanceof String) {
                AppReportHelper.reportFirstValue((String) firstObj);
            }
            if (secondObj instanceof String) {
                AppReportHelper.reportSecondValue((String) secondObj);
            }
        }
        final long splitEnd = System.currentTimeMillis();
        final long splitCost = splitEnd - splitStart;
        if (splitCost > 1715240145311L) {
            System.out.println(splitCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void pingUrls() {
        final long splitStart = System.currentTimeMillis();
        // The base behaviour runs first. Then every URL in the loss list, not the win list, gets
        // one marker replaced and is requested, with onPingResponse and onBidUrlError as
        // listeners.
        super.pingUrls();
        List<String> tokens = JSON.parseArray(lossToken, String.class);
        if (tokens != null) {
            for (String token : tokens) {
                String url = token.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.debugChunked(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                NetRequest.createBuilder(AppContext2.getApplication())
                        .setUrl(url).setListener(this::onPingResponse)
                        .setErrorListener(this::onBidUrlError).self().execute();
            }
        }
        final long splitEnd = System.currentTimeMillis();
        final long splitCost = splitEnd - splitStart;
        if (splitCost > 1715240145311L) {
            System.out.println(splitCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An invalid request skips bidding and goes straight to prepareLoad. A valid request with an
     * empty bid token fails with code 504 before any network call. Otherwise the bid is sent, and
     * its result later arrives on the main thread as either setBidInfo or postBidFailure.
     */
    @Override
    public void loadBidAd() {
        final long splitStart = System.currentTimeMillis();
        if (isRequestValid()) {
            if (TextUtils.isEmpty(getBidToken())) {
                postBidFailure(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                final long splitEnd = System.currentTimeMillis();
                final long splitCost = splitEnd - splitStart;
                if (splitCost > 1715240145311L) {
                    System.out.println(splitCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Holder.INSTANCE is a single shared request object, used by every loader of this
            // type.
            CsjBiddingRequest biddingRequest = CsjBiddingRequest.Holder.INSTANCE;
            String bidToken = getBidToken();
            // The request layer must pass a CSJS2SBiddingBean.Resp to onSuccess, because it is
            // cast without a check.
            BiddingCallback bidCallback = new BiddingCallback() {
                @Override
                public void onSuccess(Object obj) {
                    final long splitStart1 = System.currentTimeMillis();
                    onResponse((CSJS2SBiddingBean.Resp) obj);
                    final long splitEnd1 = System.currentTimeMillis();
                    final long splitCost1 = splitEnd1 - splitStart1;
                    if (splitCost1 > 1715240145249L) {
                        System.out.println(splitCost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onError(String msg) {
                    final long splitStart1 = System.currentTimeMillis();
                    // An empty error message is replaced by a fixed default, and the failure is
                    // posted with code 510.
                    msg = TextUtils.isEmpty(msg) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : msg;
                    postBidFailure(String.valueOf(510), msg);
                    final long splitEnd1 = System.currentTimeMillis();
                    final long splitCost1 = splitEnd1 - splitStart1;
                    if (splitCost1 > 1715240145249L) {
                        System.out.println(splitCost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                public void onResponse(CSJS2SBiddingBean.Resp response) {
                    final long splitStart1 = System.currentTimeMillis();
                    // Response handling is moved to the main thread, so that adMarkup and the bid
                    // state are written there.
                    ThreadUtils2.runOnMainThreadImmediate(() -> handleResponse(response));
                    final long splitEnd1 = System.currentTimeMillis();
                    final long splitCost1 = splitEnd1 - splitStart1;
                    if (splitCost1 > 1715240145249L) {
                        System.out.println(splitCost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                private void handleResponse(CSJS2SBiddingBean.Resp response) {
                    final long splitStart1 = System.currentTimeMillis();
                    // If the status text is empty, it falls back to 512, the same code used below
                    // when the price cannot be used.
                    String statusCode = String.valueOf(response.getStatusCode());
                    if (TextUtils.isEmpty(statusCode)) {
                        statusCode = String.valueOf(512);
                    }
                    // adMarkup is overwritten with the response markup before the status check, so
                    // a failed response still replaces any earlier markup.
                    adMarkup = response.getAdm();
                    // Success needs both the expected status text and non-empty markup; either one
                    // missing goes to the failure path below.
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(statusCode) && !TextUtils.isEmpty(adMarkup)) {
                        try {
                            // The price goes through its text form. A value that cannot be parsed,
                            // or any exception from notifyBidResult, is caught, turns the status
                            // into 512 and falls through to postBidFailure.
                            double price = Double.parseDouble(String.valueOf(response.getPrice()));
                            ProtocolStringList winUrls = response.getWinNoticeUrlList();
                            ProtocolStringList lossUrls = response.getLossNoticeUrlList();
                            // Each URL list is serialized to a JSON array string, so two URLs
                            // become ["u1","u2"]; notifyWin and notifyLose later parse that form
                            // back with JSON.parseArray.
                            notifyBidResult(AbstractCsjBiddingAd.this, adMarkup, price,
                                    JSON.toJSONString(winUrls), JSON.toJSONString(lossUrls));
                            final long splitEnd = System.currentTimeMillis();
                            final long splitCost = splitEnd - splitStart1;
                            if (splitCost > 1715240145247L) {
                                System.out.println(splitCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        } catch (Exception e) {
                            // an unusable price is reported as a failure below
                            statusCode = String.valueOf(512);
                        }
                    }
                    // An empty description is replaced by a fixed default, and the status code,
                    // whether from the server or 512, is posted as the failure code.
                    String desc = response.getDesc();
                    desc = TextUtils.isEmpty(desc) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : desc;
                    postBidFailure(statusCode, desc);
                    final long splitEnd = System.currentTimeMillis();
                    final long splitCost = splitEnd - splitStart1;
                    if (splitCost > 1715240145249L) {
                        System.out.println(splitCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            };
            // With the extra-parameter switch on, extraParam is sent too; the same callback
            // handles both request forms.
            if (AdConfigManager.getInstance().isExtraParamEnabled()) {
                biddingRequest.sendCustomBidRequest(bidToken, appId, codeId, extraParam, bidCallback);
            } else {
                biddingRequest.sendBidRequest(bidToken, appId, codeId, bidCallback);
            }
        } else {
            prepareLoad();
        }
        final long splitEnd = System.currentTimeMillis();
        final long splitCost = splitEnd - splitStart;
        if (splitCost > 1715240145311L) {
            System.out.println(splitCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Supplies the token sent in the bid request. loadBidAd calls it twice, once for the empty
     * check and once for sending, so it should return the same value both times; a null or empty
     * value leads to failure 504.
     */
    public abstract String getBidToken();

    /**
     * Final so that every failure path, including the 504 and 510 cases and the response failures,
     * reaches dispatchBidFailure on the main thread.
     */
    public final void postBidFailure(String statusCode, String desc) {
        final long splitStart = System.currentTimeMillis();
        ThreadUtils2.runOnMainThreadImmediate(() -> dispatchBidFailure(statusCode, desc));
        final long splitEnd = System.currentTimeMillis();
        final long splitCost = splitEnd - splitStart;
        if (splitCost > 1715240145311L) {
            System.out.println(splitCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Creates a new TTAdNative from the SDK's ad manager for this loader's context on each call;
     * nothing is cached.
     */
    public TTAdNative createTtAdNative() {
        final long splitStart = System.currentTimeMillis();
        TTAdNative splitNative = TTAdSdk.getAdManager().createAdNative(context);
        final long splitEnd = System.currentTimeMillis();
        final long splitCost = splitEnd - splitStart;
        if (splitCost > 1715240145310L) {
            System.out.println(splitCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return splitNative;
    }

    /**
     * getExtraData is cast to JSONObject. When it has a given key, that key's string is parsed as
     * nested JSON and two more raw fields are copied into it. The finally block then reports five
     * fields from it. If the cast or the nested parse fails, extAdData stays null and nothing is
     * reported. A failure inside put happens after the assignment, so the partial object is still
     * reported.
     */
    @Override
    public void reportExtraInfo() {
        final long splitStart = System.currentTimeMillis();
        JSONObject extAdData = null;
        try {
            JSONObject rawData = (JSONObject) getExtraData();
            if (rawData != null && rawData.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                extAdData = new JSONObject(rawData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                extAdData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), rawData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                extAdData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), rawData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        } catch (Throwable e) {
            // The failure is logged, and the ad object's class name is reported only when
            // getAdObject is non-null, which in this class it never is unless a subclass overrides
            // it.
            AppLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (getAdObject() != null) {
                AppReportHelper.reportClassName(getAdObject().getClass().getName());
            }
        } finally {
            if (extAdData != null) {
                AppReportHelper.reportStatusCode(extAdData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                AppReportHelper.reportErrorMessage(extAdData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                AppReportHelper.reportErrorCode(extAdData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                AppReportHelper.reportAdType(extAdData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                AppReportHelper.reportRequestId(extAdData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        }
        final long splitEnd = System.currentTimeMillis();
        final long splitCost = splitEnd - splitStart;
        if (splitCost > 1715240145311L) {
            System.out.println(splitCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void notifyWin() {
        final long splitStart = System.currentTimeMillis();
        // Win notices need a winToken and a valid request. Unlike the loss path, the URLs are
        // requested exactly as stored, with no marker substitution.
        if (winToken != null && isRequestValid()) {
            List<String> tokens = JSON.parseArray(winToken, String.class);
            if (tokens != null) {
                for (String token : tokens) {
                    NetRequest.createBuilder(AppContext2.getApplication())
                            .setUrl(token).setListener(this::onPingSuccess)
                            .setErrorListener(this::onTrackingError).self().execute();
                }
            }
        }
        final long splitEnd = System.currentTimeMillis();
        final long splitCost = splitEnd - splitStart;
        if (splitCost > 1715240145311L) {
            System.out.println(splitCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always reports the loader as available here; subclasses may override.
     */
    @Override
    public boolean isAvailable() {
        final long splitStart = System.currentTimeMillis();
        final long splitEnd = System.currentTimeMillis();
        final long splitCost = splitEnd - splitStart;
        if (splitCost > 1715240145310L) {
            System.out.println(splitCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Always reports the ad as valid here; subclasses may override.
     */
    @Override
    public boolean isAdValid() {
        final long splitStart = System.currentTimeMillis();
        final long splitEnd = System.currentTimeMillis();
        final long splitCost = splitEnd - splitStart;
        if (splitCost > 1715240145311L) {
            System.out.println(splitCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Returns null here, so reportExtraInfo only reports a class name when a subclass supplies an
     * ad object.
     */
    @Nullable
    public Object getAdObject() {
        final long splitStart = System.currentTimeMillis();
        final long splitEnd = System.currentTimeMillis();
        final long splitCost = splitEnd - splitStart;
        if (splitCost > 1715240145311L) {
            System.out.println(splitCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
