/*
 * Requests native feed ads from the Baidu SDK for one placement and adapts the first returned
 * response into a displayable ad object for the shared ad pipeline. loadAd starts the request, and
 * the anonymous FeedAdListener routes each outcome: empty or failed loads go to reportFailure then
 * finishAfterFailure, while a successful load stores the response, reports its ECPM, picks a
 * wrapper by style type and notifies the listener. onActivityCreated later binds the chosen
 * wrapper to the activity and sends a bidding-success notice when the ad is shown.
 * reportBiddingResult sends a bidding-fail notice for this response. Static helpers take the
 * loader as an argument and read or write its inherited fields for the anonymous classes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * 百度信息流广告加载器
 */
public class BaiduNativeFeedLoader extends EcpmAdLoader {

    /**
     * One SDK manager per loader, created in the constructor for this loader's placement and
     * reused by every loadAd call.
     */
    private BaiduNativeManager nativeManager;
    /**
     * First response of the latest non-empty load, null until one arrives and replaced on each
     * later success; onAdShow, createSdkInstance and reportBiddingResult all read it.
     */
    private NativeResponse nativeResponse;

    /**
     * Hands every argument to the superclass, which holds the shared context, listener and slot
     * state used later through the static helpers.
     */
    public BaiduNativeFeedLoader(Context context,
                                 AdBaseController controller,
                                 PositionConfigBean.PositionConfigItem positionConfigItem,
                                 AdListener2 listener,
                                 AdCallback3 session,
                                 String sdkSlotId) {
        super(context, controller, positionConfigItem, listener, session, sdkSlotId);
        // placementId is the inherited field, read here only after super(...) has returned, so the
        // manager is bound to whatever value the superclass holds at that moment.
        nativeManager = new BaiduNativeManager(context, placementId);
    }

    /**
     * Adds no rule of its own: the result is exactly the superclass verdict.
     */
    @Override
    public boolean isAdValid() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean valid = super.isAdValid();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145997L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return valid;
    }

    /**
     * Always reports this loader as a feed source, whatever was loaded.
     */
    @Override
    public AdSourceType getSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145997L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * Starts one asynchronous feed request; the result comes back later through the anonymous
     * listener, not as a return value, so callers must not expect displayAd or nativeResponse to
     * be set when this method returns.
     */
    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // Request parameters come from the superclass builder, so any targeting options are shared
        // with other loaders of this base type.
        RequestParameters params = buildRequestParameters().build();
        // The app sid is set again before every request, so a change in the app config takes
        // effect on the next load.
        nativeManager.setAppSid(AppManager.getAppConfig().getAccountCount());
        // Exactly one of onNativeLoad, onNoAd or onNativeFail ends a request; the video and
        // landing-page callbacks only log.
        nativeManager.loadFeedAd(params, new BaiduNativeManager.FeedAdListener() {
            // A successful callback still has to handle an empty list: it counts as a failure and
            // takes the same reportFailure then finishAfterFailure path as a no-ad error.
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.info(getLogTagThird(BaiduNativeFeedLoader.this),
                        StringDecryptor.decrypt(new byte[]{}, new byte[]{}));

                // A null list and a zero-length list are treated the same, and the early return
                // leaves nativeResponse and displayAd untouched from any earlier load.
                if (list == null || list.size() == 0) {
                    reportEmptyLoad(BaiduNativeFeedLoader.this,
                            StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                    finishAfterEmptyLoad(BaiduNativeFeedLoader.this);
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1715240145989L) {
                        System.out.println(elapsed
                                + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // Only the first response is kept; any further entries in the list are ignored.
                setNativeResponse(BaiduNativeFeedLoader.this, list.get(0));
                // The price is reported only when the inherited status check passes; otherwise the
                // load still goes on to build a display ad without an ECPM report.
                if (isStatusOk()) {
                    // getECPMLevel returns a string from the SDK and parsePrice turns it into a
                    // double, which is boxed when it is passed to the static reportEcpm helper.
                    double price = parsePrice(getNativeResponse(BaiduNativeFeedLoader.this).getECPMLevel());
                    reportEcpm(BaiduNativeFeedLoader.this, price);
                }

                // Style type 37 chooses the wrapper that holds a context and has its video
                // preloaded; every other style gets the plain wrapper with no context.
                if (getNativeResponse(BaiduNativeFeedLoader.this).getStyleType() == 37) {
                    AppLog.info(getLogTagAlt(BaiduNativeFeedLoader.this),
                            StringDecryptor.decrypt(new byte[]{}, new byte[]{}));

                    assignDisplayAd(BaiduNativeFeedLoader.this,
                            new BaiduNativeAd4(getContext(BaiduNativeFeedLoader.this),
                                    getNativeResponse(BaiduNativeFeedLoader.this),
                                    fetchListener(BaiduNativeFeedLoader.this)));
                    // The cast assumes that responses with this style are XAdNativeResponse
                    // instances; if one is not, a ClassCastException stops the callback before
                    // onAdLoaded is reached.
                    XAdNativeResponse xAdNativeResponse = (XAdNativeResponse) getNativeResponse(BaiduNativeFeedLoader.this);
                    xAdNativeResponse.preloadVideoMaterial();
                } else {
                    AppLog.info(getLogTagFifth(BaiduNativeFeedLoader.this),
                            StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                    setDisplayAd(BaiduNativeFeedLoader.this,
                            new BaiduNativeAd3(getNativeResponse(BaiduNativeFeedLoader.this),
                                    readListener(BaiduNativeFeedLoader.this)));
                }

                // peekListener and getListener both read the same adListener field, so the null
                // check guards the call that follows it.
                AdListener2 first = peekListener(BaiduNativeFeedLoader.this);
                if (first != null) {
                    getListener(BaiduNativeFeedLoader.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715240145989L) {
                    System.out.println(elapsed
                            + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            // Builds one error text as the code, a separator and the SDK message, then logs it,
            // reports it and finishes in that order, the same as onNativeFail.
            @Override
            public void onNoAd(int code, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                // String concatenation turns a null message into the text "null" rather than
                // throwing.
                String error = code + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + message;
                AppLog.error(getLogTagSecond(BaiduNativeFeedLoader.this),
                        StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + error);
                reportNoAd(BaiduNativeFeedLoader.this, error);
                finishAfterNoAd(BaiduNativeFeedLoader.this);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715240145989L) {
                    System.out.println(elapsed
                            + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            // The video download outcome is logged only; neither result changes load state or the
            // listener.
            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.info(getLogTagEighth(BaiduNativeFeedLoader.this),
                        StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715240145989L) {
                    System.out.println(elapsed
                            + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.info(getLogTagSixth(BaiduNativeFeedLoader.this),
                        StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715240145989L) {
                    System.out.println(elapsed
                            + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            // Closing the landing page is logged only.
            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.info(getLogTag(BaiduNativeFeedLoader.this),
                        StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715240145989L) {
                    System.out.println(elapsed
                            + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            // Mirrors onNoAd with a different log tag and helper pair; both helper pairs end up in
            // reportFailure and finishAfterFailure.
            @Override
            public void onNativeFail(int code, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                String error = code + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + message;
                AppLog.error(getLogTagFourth(BaiduNativeFeedLoader.this),
                        StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + error);
                reportNativeFailure(BaiduNativeFeedLoader.this, error);
                finishAfterNativeFailure(BaiduNativeFeedLoader.this);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715240145989L) {
                    System.out.println(elapsed
                            + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145997L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Binds the loaded ad to the new activity and then marks the load complete; when no ad was
     * stored, the listener wrapping is skipped but the state change and dispatch still run.
     */
    @Override
    public void onActivityCreated(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (displayAd != null) {
            // Only the context-holding wrapper is rebound, so it draws with the activity instead
            // of the context given at load time.
            if (displayAd instanceof BaiduNativeAd4) {
                ((BaiduNativeAd4) displayAd).setContext(activity);
            }

            // Wraps the current adListener so the shown event still reaches the original listener
            // through super.onAdShow before the bidding notice is sent.
            displayAd.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShow() {
                    long currentTimeMillis = System.currentTimeMillis();
                    super.onAdShow();

                    // Requires a stored response, since a wrapper can outlive a failed later load
                    // that did not replace it.
                    if (BaiduNativeFeedLoader.this.isStatusOk()
                            && BaiduNativeFeedLoader.getNativeResponse(BaiduNativeFeedLoader.this) != null) {
                        AppLog.debugChunked(BaiduNativeFeedLoader.getLogTagSeventh(BaiduNativeFeedLoader.this),
                                StringDecryptor.decrypt(new byte[]{}, new byte[]{})
                                        + BaiduNativeFeedLoader.this.getPresenter().getSlotId()
                                        + StringDecryptor.decrypt(new byte[]{}, new byte[]{})
                                        + BaiduNativeFeedLoader.getPlacementId(BaiduNativeFeedLoader.this)
                                        + StringDecryptor.decrypt(new byte[]{}, new byte[]{})
                                        + BaiduNativeFeedLoader.getNativeResponse(BaiduNativeFeedLoader.this).getECPMLevel());
                        // On show, the response's own ECPM level is sent back as the winning
                        // price.
                        BaiduNativeFeedLoader.getNativeResponse(BaiduNativeFeedLoader.this)
                                .biddingSuccess(BaiduNativeFeedLoader.getNativeResponse(BaiduNativeFeedLoader.this).getECPMLevel());
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1715240145999L) {
                        System.out.println(elapsed
                                + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        // The state is set before dispatchLoaded so anything reacting to the dispatch already sees
        // state 2.
        loadState = 2;
        dispatchLoaded();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145997L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads a named field from the stored SDK response by reflection and returns it as the
     * underlying SDK object, so it is only meaningful after a successful load has set
     * nativeResponse; a missing field surfaces as a Throwable to the caller.
     */
    @Override
    public Object createSdkInstance() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        Object instance = ReflectUtils.reflect(nativeResponse)
                .field(StringDecryptor.decrypt(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145997L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Runs the shared superclass reporting first, then tells the SDK that this response lost to
     * the given loader.
     */
    @Override
    public void reportBiddingResult(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        super.reportBiddingResult(loader);

        // Before any successful load there is no response, so nothing is sent to the SDK beyond
        // what the superclass reported.
        if (nativeResponse != null) {
            // describePrice and buildReportMap come from the superclass; the map is built from the
            // competing loader passed in.
            String price = describePrice();
            HashMap map = buildReportMap(loader);
            AppLog.debugChunked(logTag, StringDecryptor.decrypt(new byte[]{}, new byte[]{})
                    + getPresenter().getSlotId()
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + placementId
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + price
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + map.toString());
            // The same price string and map that were logged are passed to biddingFail, so the log
            // matches what the SDK received.
            nativeResponse.biddingFail(price, map);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145997L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the inherited listener as it is, with no copy and no null check; callers such as
     * onNativeLoad must check for null themselves.
     */
    public static AdListener2 getListener(BaiduNativeFeedLoader obj) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = obj.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145997L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Reads the same field as getListener; onNativeLoad uses it only for the null check before
     * notifying.
     */
    public static AdListener2 peekListener(BaiduNativeFeedLoader obj) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = obj.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145997L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Gives the anonymous onAdShow listener access to the inherited placement id for its log line.
     */
    public static String getPlacementId(BaiduNativeFeedLoader obj) {
        long currentTimeMillis = System.currentTimeMillis();
        String placementId = obj.placementId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145997L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return placementId;
    }

    /**
     * Forwards a no-ad error text to the superclass failure report; it has to run before
     * finishAfterNoAd so the failure is recorded before the load is finished.
     */
    public static void reportNoAd(BaiduNativeFeedLoader obj, String error) {
        long currentTimeMillis = System.currentTimeMillis();
        obj.reportFailure(error);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145997L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Ends a load that failed with a no-ad error; used only after reportNoAd.
     */
    public static void finishAfterNoAd(BaiduNativeFeedLoader obj) {
        long currentTimeMillis = System.currentTimeMillis();
        obj.finishAfterFailure();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145997L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the inherited log tag; this and the other tag getters all read the same field.
     */
    public static String getLogTagSecond(BaiduNativeFeedLoader obj) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = obj.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145997L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Reports an empty response list the same way as a no-ad error, through reportFailure.
     */
    public static void reportEmptyLoad(BaiduNativeFeedLoader obj, String error) {
        long currentTimeMillis = System.currentTimeMillis();
        obj.reportFailure(error);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145997L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Finishes a load whose response list was null or empty; it must follow reportEmptyLoad.
     */
    public static void finishAfterEmptyLoad(BaiduNativeFeedLoader obj) {
        long currentTimeMillis = System.currentTimeMillis();
        obj.finishAfterFailure();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145997L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Supplies the tag for the log line written when a load callback first arrives.
     */
    public static String getLogTagThird(BaiduNativeFeedLoader obj) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = obj.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145997L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Supplies the load-time context to the style-37 wrapper; onActivityCreated later replaces it
     * with the activity.
     */
    public static Context getContext(BaiduNativeFeedLoader obj) {
        long currentTimeMillis = System.currentTimeMillis();
        Context context = obj.context;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145997L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    /**
     * Returns the stored response, which is null until onNativeLoad has run with a non-empty list.
     */
    public static NativeResponse getNativeResponse(BaiduNativeFeedLoader obj) {
        long currentTimeMillis = System.currentTimeMillis();
        NativeResponse response = obj.nativeResponse;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145997L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return response;
    }

    /**
     * Stores the plain wrapper as the loader's display ad and returns the same object, so
     * onActivityCreated sees it.
     */
    public static AdData2 setDisplayAd(BaiduNativeFeedLoader obj, AdData2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        obj.displayAd = ad;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145997L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * Behaves the same as setDisplayAd; onNativeLoad uses it for the style-37 wrapper.
     */
    public static AdData2 assignDisplayAd(BaiduNativeFeedLoader obj, AdData2 ad) {
        long currentTimeMillis = System.currentTimeMillis();
        obj.displayAd = ad;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145997L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * Supplies the tag for the style-37 branch log.
     */
    public static String getLogTagAlt(BaiduNativeFeedLoader obj) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = obj.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145997L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Passes the current listener to the style-37 wrapper at construction; a listener set later
     * through onActivityCreated wraps this same field.
     */
    public static AdListener2 fetchListener(BaiduNativeFeedLoader obj) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = obj.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145997L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Forwards an onNativeFail error text to the superclass failure report.
     */
    public static void reportNativeFailure(BaiduNativeFeedLoader obj, String error) {
        long currentTimeMillis = System.currentTimeMillis();
        obj.reportFailure(error);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145997L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Finishes a load after onNativeFail; it must follow reportNativeFailure.
     */
    public static void finishAfterNativeFailure(BaiduNativeFeedLoader obj) {
        long currentTimeMillis = System.currentTimeMillis();
        obj.finishAfterFailure();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145997L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Supplies the tag for the onNativeFail error log.
     */
    public static String getLogTagFourth(BaiduNativeFeedLoader obj) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = obj.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145997L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Supplies the tag for the log of the plain-wrapper branch.
     */
    public static String getLogTagFifth(BaiduNativeFeedLoader obj) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = obj.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145997L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Replaces the stored response and returns it; onNativeLoad calls this before any read of the
     * response, so the ECPM report and the wrapper both use the new one.
     */
    public static NativeResponse setNativeResponse(BaiduNativeFeedLoader obj, NativeResponse response) {
        long currentTimeMillis = System.currentTimeMillis();
        obj.nativeResponse = response;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145997L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return response;
    }

    /**
     * Forwards the parsed price to the inherited reportEcpm; onNativeLoad calls it only when
     * isStatusOk passes.
     */
    public static void reportEcpm(BaiduNativeFeedLoader obj, Double price) {
        long currentTimeMillis = System.currentTimeMillis();
        obj.reportEcpm(price);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145997L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the current listener to the plain wrapper at construction.
     */
    public static AdListener2 readListener(BaiduNativeFeedLoader obj) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = obj.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145997L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Supplies the tag for the landing-page-closed log.
     */
    public static String getLogTag(BaiduNativeFeedLoader obj) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = obj.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145997L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Supplies the tag for the video-download-failed log.
     */
    public static String getLogTagSixth(BaiduNativeFeedLoader obj) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = obj.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145997L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Supplies the tag for the bidding-success log written in onAdShow.
     */
    public static String getLogTagSeventh(BaiduNativeFeedLoader obj) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = obj.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145997L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Supplies the tag for the video-download-success log.
     */
    public static String getLogTagEighth(BaiduNativeFeedLoader obj) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = obj.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145997L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return tag;
    }
}
