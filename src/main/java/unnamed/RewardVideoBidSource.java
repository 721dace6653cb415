/*
 * Runs one reward-video ad source through either server-side or client-side bidding. When mode is
 * 5 and biddingMode is 1, requestBid asks GdtBidSource for a server-to-server bid. The first bid
 * of the first seat is stored through setBidInfo. A missing bid or an error is turned into a code
 * and message on the main thread, which finishes bidding and reports a loss. Otherwise the stored
 * token and price are cleared and startLoad runs directly. notifyWin and notifyLose fill
 * placeholders in the stored winToken and lossToken URL templates and fire HTTP requests whose
 * results are only logged. Subclasses supply sendBidUrl and sendWinNotice, which onBidWin and
 * onBidLose use only for client-side bidding.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.adsource.gdtsource.bidding.pb.GDTS2SBiddingBean;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class RewardVideoBidSource extends BiddingAdLoader {

    /**
     * Held weakly so this loader does not keep an Activity alive; getActivity re-resolves it
     * whenever the reference is missing or cleared.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Read once per instance at construction; the value 1 is what isServerBidding, requestBid,
     * notifyWin and requestBidUrl treat as server bidding, so a config change later does not
     * affect an existing loader.
     */
    public final int biddingMode = AdConfigManager.getInstance().getBidType();
    /**
     * Placeholder substrings searched for in the win and loss URL templates; requestBidUrl
     * replaces this one with the winner or reason argument.
     */
    private static final String urlToken = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Placeholder in the loss URL template that requestBidUrl replaces with the numeric status
     * argument.
     */
    private static final String statusToken = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Placeholder for the price; both notifyWin and requestBidUrl replace it, using an empty
     * string when the price is 0.
     */
    private static final String indexToken = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Named values for the literals the methods below compare against: mode 5 matches
     * MODE_BIDDING, price -1 in setBidPrice matches NO_PRICE, and the status 4 sent on bid failure
     * matches STATE_FAILED.
     */
    public interface AdStatus {
        int MODE_BIDDING = 5;
        int STATE_LOADING = 2;
        int STATE_LOADED = 3;
        int STATE_FAILED = 4;
        int ENABLED = 1;
        int NO_PRICE = -1;
    }

    public RewardVideoBidSource(Context context, AdBaseController baseController, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 rendererSet, AdCallback3 rendererCallback, String bidSource) {
        super(context, baseController, positionConfigItem, rendererSet, rendererCallback, bidSource);
        // Resolves and caches the activity while the construction context is at hand, so later
        // hasActivity calls usually hit the cached reference.
        getActivity();
    }

    /**
     * Error listener for the loss-report request sent by requestBidUrl; it only logs, so a failed
     * report is not retried.
     */
    private void onRequestError(VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        AppLog.debugChunked(LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145483L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success listener for the win-notice request sent by notifyWin; the response body is not
     * parsed.
     */
    private void onTokenSuccess(String responseBody) {
        long startTime = System.currentTimeMillis();
        AppLog.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145483L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridges called by the anonymous BiddingCallback in requestBid, each forwarding to the
     * given instance's inherited method.
     */
    public static void notifyBidFinished(RewardVideoBidSource rewardVideoBidSource) {
        long startTime = System.currentTimeMillis();
        rewardVideoBidSource.finishBidding();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145483L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void sendBidToken(RewardVideoBidSource rewardVideoBidSource, String token) {
        long startTime = System.currentTimeMillis();
        rewardVideoBidSource.setToken(token);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145483L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success path of the server bid: setBidInfo receives the bid token, the price already divided
     * by 100, and the bid's win and loss notice URLs.
     */
    public static void reportBidWin(RewardVideoBidSource rewardVideoBidSource, String token, Double price, String winUrl, String lossUrl) {
        long startTime = System.currentTimeMillis();
        rewardVideoBidSource.setBidInfo(token, price, winUrl, lossUrl);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145483L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error listener for the win-notice request; logs only, with no retry and no change of state.
     */
    private void onTokenError(VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        AppLog.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145483L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void notifyLose() {
        long startTime = System.currentTimeMillis();
        // Looks up the winning bidder id from the BidTracker singleton, maps it to a code through
        // BidderCodes and reports it with status 1; requestBidUrl sends nothing unless a loss
        // template exists and server bidding is active.
        requestBidUrl(BidderCodes.fromWinner(BidTracker.getInstance().getWinnerId()), reportPrice, 1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145483L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean hasActivity() {
        long startTime = System.currentTimeMillis();
        // Delegates to getActivity, so checking availability can also resolve and cache a new
        // activity as a side effect.
        boolean available = getActivity() != null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145483L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return available;
    }

    public Activity getActivity() {
        long startTime = System.currentTimeMillis();
        WeakReference<Activity> weakReference = this.activityRef;
        // Fast path: a reference that exists and has not been cleared is returned without touching
        // ActivityUtils.
        if (weakReference != null && weakReference.get() != null) {
            Activity activity = this.activityRef.get();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145483L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return activity;
        }
        // Fallback order is the activity behind the stored context, then the top activity; if both
        // are null a weak reference to null is cached, and the next call tries to resolve again
        // because get() returns null.
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
        activityRef = new WeakReference<>(activity);
        Activity result = activityRef.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145483L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Sends the loss report in server bidding only. For price 150, status 1, the price placeholder
     * becomes "150" and the status placeholder "1"; price 0 empties the price placeholder. The
     * filled string is written back into lossToken, so a later call finds no placeholders left and
     * sends the same URL again.
     */
    public void requestBidUrl(String url, int price, int status) {
        long startTime = System.currentTimeMillis();
        if (lossToken != null && mode == 5 && biddingMode == 1) {
            lossToken = lossToken.replace(indexToken, price == 0 ? "" : String.valueOf(price))
                    .replace(urlToken, url)
                    .replace(statusToken, String.valueOf(status));
            AppLog.debugChunked(LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + lossToken);
            // The request runs asynchronously; the result only reaches the two logging listeners
            // and never changes the bid state.
            NetRequest.createBuilder(AppManager.getApplication()).setUrl(lossToken).setListener(this::onRequestSuccess).setErrorListener(this::onRequestError).self().execute();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145483L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Chooses the price source by case. In server bidding the arguments are ignored and the
     * bidPrice stored by setBidInfo is applied if present. In other mode-5 bidding the integer is
     * divided by 100 (250 gives 2.5) unless it is -1. Outside mode 5 the text is parsed, and
     * unparseable text leaves the price unchanged.
     */
    public void setBidPrice(int price, String priceText) {
        long startTime = System.currentTimeMillis();
        if (mode == 5) {
            if (biddingMode == 1) {
                Double d2 = this.bidPrice;
                if (d2 != null) {
                    applyPrice(d2);
                }
            } else if (price != -1) {
                applyPrice(Double.valueOf(price / 100.0d));
            }
        } else {
            try {
                applyPrice(Double.valueOf(priceText));
            } catch (Exception ignored) {
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145483L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns a TextViewWrapper around the given request instead of the request itself.
     */
    public AdRequest2 wrapAdRequest(AdRequest2 adRequest2) {
        long startTime = System.currentTimeMillis();
        TextViewWrapper wrapper = new TextViewWrapper(adRequest2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145483L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return wrapper;
    }

    @Override
    public AdHolder wrapAdResponse(AdHolder adView2) {
        long startTime = System.currentTimeMillis();
        // Returns an AdViewWrapper around the given holder rather than the holder itself.
        AdViewWrapper wrapper = new AdViewWrapper(adView2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145483L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return wrapper;
    }

    /**
     * Success listener for the loss report sent from requestBidUrl; logs only.
     */
    private void onRequestSuccess(String responseBody) {
        long startTime = System.currentTimeMillis();
        AppLog.debugChunked(LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145483L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // The source type comes from AdSourceResolver, based on this instance.
        AdSourceType type = AdSourceResolver.resolveSourceType(this);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145483L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public boolean isServerBidding() {
        long startTime = System.currentTimeMillis();
        // True only for biddingMode 1; onBidWin and onBidLose send client-side notices only when
        // this is false.
        boolean serverBidding = biddingMode == 1;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145483L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return serverBidding;
    }

    @Override
    public boolean isAvailable2() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145483L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always reports availability, regardless of activity or bid state.
        return true;
    }

    @Override
    public void notifyWin() {
        long startTime = System.currentTimeMillis();
        // Server-bidding win notice: only the price placeholder is filled, with winPrice or an
        // empty string when it is 0, and the result is written back into winToken before the
        // request is sent.
        if (winToken != null && mode == 5 && biddingMode == 1) {
            winToken = winToken.replace(indexToken, winPrice == 0 ? "" : String.valueOf(winPrice));
            NetRequest.createBuilder(AppManager.getApplication()).setUrl(winToken).setListener(this::onTokenSuccess).setErrorListener(this::onTokenError).self().execute();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145483L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getBidToken() {
        long startTime = System.currentTimeMillis();
        // The cast means getController() must return a GdtPlatform here, or a ClassCastException
        // is thrown; the stored app id is passed as the first argument to the bid request.
        String token = ((GdtPlatform) getController()).getStoredAppId();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145483L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    @Override
    public void requestBid() {
        long startTime = System.currentTimeMillis();
        // Server-to-server path: a bid request is sent instead of loading; the else branch loads
        // directly.
        if (mode == 5 && biddingMode == 1) {
            // The buyer id is fetched from the SDK with an empty parameter map; an empty result
            // means no bid can be made, so bidding finishes at once with a fixed failure token and
            // no load starts.
            String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());
            if (TextUtils.isEmpty(buyerId)) {
                setToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                finishBidding();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145483L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // The callback may run off the main thread, so both onSuccess and onError re-post
            // their work through ThreadUtils2 before touching loader state.
            GdtBidSource.getInstance().bid(getBidToken(), positionId, buyerId, bidParams, new BiddingCallback() {
                // Only the first seat and its first bid are read; an empty seat list or bid list
                // falls through to the failure report below.
                private void handleResponse(GDTS2SBiddingBean.Resp resp) {
                    long startTime = System.currentTimeMillis();
                    String token = resp.getToken();
                    List<GDTS2SBiddingBean.SeatBid> seatbidList = resp.getSeatbidList();
                    if (!seatbidList.isEmpty()) {
                        List<GDTS2SBiddingBean.Bid> bidList = seatbidList.get(0).getBidList();
                        if (!bidList.isEmpty()) {
                            GDTS2SBiddingBean.Bid bid = bidList.get(0);
                            if (String.valueOf(bid.getPrice()) != null) {
                                try {
                                    // For a bid price of 1234 this gives 12.34; the return skips
                                    // the failure report, while an exception thrown here or in
                                    // reportBidWin is swallowed and falls through to it.
                                    Double price = bid.getPrice() / 100.0;
                                    RewardVideoBidSource.reportBidWin(RewardVideoBidSource.this, token, price, bid.getNurl(), bid.getLurl());
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1715240145482L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return;
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    }
                    // no usable bid: report failure with the no-bid reason
                    String code = String.valueOf(512);
                    // The default code 512 is kept unless the response carries a no-bid reason,
                    // which then becomes the code. A reason that matches one of the known values
                    // adds its suffix to the message; any other reason keeps the base message.
                    String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    if (!TextUtils.isEmpty(resp.getNbr())) {
                        code = resp.getNbr();
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                            message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                            message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                            message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                            message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                            message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                            message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                            message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                            message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                            message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                            message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                            message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                    }
                    // Both failure sources, a missing bid here and a transport error in onError,
                    // end in the same main-thread handling.
                    postFailure(code, message);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1715240145482L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                private void postFailure(String code, String message) {
                    long startTime = System.currentTimeMillis();
                    // runOnMainThreadImmediate is used so the failure is handled on the main
                    // thread before loader state changes.
                    ThreadUtils2.runOnMainThreadImmediate(() -> handleFailure(code, message));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1715240145482L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Order of steps: bidding is finished, the failure token is stored as code, a
                // separator, then the message, and a loss report is attempted with an empty URL,
                // an empty price and status 4.
                private void handleFailure(String code, String message) {
                    long startTime = System.currentTimeMillis();
                    RewardVideoBidSource.notifyBidFinished(RewardVideoBidSource.this);
                    RewardVideoBidSource.sendBidToken(RewardVideoBidSource.this,
                            code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                    RewardVideoBidSource.this.requestBidUrl("", 0, 4);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1715240145482L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onError(String message) {
                    long startTime = System.currentTimeMillis();
                    // Code 510 keeps callback errors apart from the 512 default and server no-bid
                    // reasons in the failure token.
                    postFailure(String.valueOf(510), message);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1715240145482L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                public void postResponse(GDTS2SBiddingBean.Resp resp) {
                    long startTime = System.currentTimeMillis();
                    ThreadUtils2.runOnMainThreadImmediate(() -> handleResponse(resp));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1715240145482L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSuccess(Object o) {
                    long startTime = System.currentTimeMillis();
                    // The result is cast to the bidding response type; any other object type would
                    // throw ClassCastException here.
                    postResponse((GDTS2SBiddingBean.Resp) o);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1715240145482L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            // Clears values left by an earlier server bid so setBidPrice and the load do not reuse
            // a stale token or price.
            serverBidToken = null;
            bidPrice = null;
            startLoad();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145483L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Maps audioMode to the volume argument. 0 gives null, so the constructor without a volume
     * flag is used; 1 gives false; any other value gives true. With a server token but no volume
     * choice, true is passed, because that constructor needs the flag.
     */
    public RewardVideoAD createRewardVideoAD(Context context, String posId, RewardVideoADListener rewardVideoADListener, String serverToken) {
        long startTime = System.currentTimeMillis();
        Boolean volumeOn;
        int mode = this.audioMode;
        if (mode == 0) {
            volumeOn = null;
        } else {
            volumeOn = !(mode == 1);
        }
        RewardVideoAD rewardVideoAD = !TextUtils.isEmpty(serverToken) ? volumeOn != null ? new RewardVideoAD(context, posId, rewardVideoADListener, volumeOn.booleanValue(), serverToken) : new RewardVideoAD(context, posId, rewardVideoADListener, true, serverToken) : volumeOn != null ? new RewardVideoAD(context, posId, rewardVideoADListener, volumeOn.booleanValue()) : new RewardVideoAD(context, posId, rewardVideoADListener);
        // Server-side verification options come from getUserId and getCustomData, and are set on
        // every ad built here.
        rewardVideoAD.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder().setUserId(getUserId()).setCustomData(getCustomData()).build());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145483L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rewardVideoAD;
    }

    public void notifyListenerEvent(int code, String message) {
        long startTime = System.currentTimeMillis();
        // A null listener makes this a no-op. An AdEventListener receives the code and message in
        // a PageInfo, while any other listener only gets onAdShowFailed and loses both values.
        AdListener2 adListener2 = listener;
        if (adListener2 != null) {
            if (adListener2 instanceof AdEventListener) {
                ((AdEventListener) adListener2).onEvent(new PageInfo(code, message));
            } else {
                adListener2.onAdShowFailed();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145483L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void collectAdInfo() {
        long startTime = System.currentTimeMillis();
        JSONObject info = null;
        try {
            // The bid info must be a JSONObject; another type throws ClassCastException, which the
            // Throwable handler below catches.
            JSONObject adData = (JSONObject) getBidInfo();
            if (adData != null) {
                // Three top-level fields are copied with null defaults, so a missing key stores
                // null rather than failing.
                info = new JSONObject();
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        adData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        adData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        adData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                // The nested object is parsed from a string field, falling back to a default
                // string when that field is absent; malformed text throws and skips the two fields
                // below.
                JSONObject jSONObject = new JSONObject(adData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})));
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
            // The collected info is logged only in debug mode.
            if (AppManager.isDebugMode()) {
                AppLog.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                        + (info != null ? info.toString() : StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        } catch (Throwable e2) {
            // Any failure is logged, but collection does not stop the caller; the finally block
            // still runs.
            e2.printStackTrace();
            AppLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            // Runs even after an exception, so a partly filled info object still updates
            // productRecord; keys never reached read back as null.
            if (info != null) {
                productRecord.setId(info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                productRecord.setHeading(info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                productRecord.setOutraged(info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                productRecord.setHost(info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                productRecord.setHelps(info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145483L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only a String value under the expected key updates productRecord; a null map, a missing key
     * or a non-String value changes nothing.
     */
    public void updateBidToken(Map<String, Object> map) {
        long startTime = System.currentTimeMillis();
        if (map != null) {
            Object obj = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (obj instanceof String) {
                productRecord.setBidToken((String) obj);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145483L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onBidWin(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // The superclass bookkeeping runs first. The client-side win notice follows only when
        // bidding is enabled and not server-side, because server bidding reports wins through
        // notifyWin instead.
        super.onBidWin(adLoader);
        if (isEnabledBid() && !isServerBidding()) {
            sendWinNotice();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145483L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onBidLose(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // The loss reason depends on whether the winner's source name equals one fixed name, and
        // is sent with reportPrice. Server bidding skips this and reports through notifyLose.
        super.onBidLose(adLoader);
        if (isEnabledBid() && !isServerBidding()) {
            sendBidUrl(adLoader.getSourceInfo().getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{}), reportPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145483L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Client-side loss report, given a reason string and the price as sent by onBidLose.
     */
    public abstract void sendBidUrl(String reason, int price);

    /**
     * Client-side win notice, called from onBidWin after the superclass has recorded the win.
     */
    public abstract void sendWinNotice();
}
