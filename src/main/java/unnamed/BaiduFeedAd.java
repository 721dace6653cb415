/*
 * Loads one Baidu native feed ad for a configured placement, reports its price for bidding and
 * shows it through a native presenter. loadAd sends a request through the BaiduNativeManager built
 * in the constructor, and the answer arrives later in the listener callbacks. A non-empty result
 * stores the first NativeResponse, reports its parsed ECPM when the status is ok, builds a
 * BaiduNativeAd2 presenter and then tells the listener the ad loaded. An empty result, a failure
 * and a no-ad answer each record an error and then call callFallbackLoad. showAd, onBiddingLost
 * and createSdkInstance all read the response stored by a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAd extends EcpmAdLoader {

    /**
     * Built once per loader, so every loadAd call on this instance goes through the same manager
     * and placement.
     */
    private final BaiduNativeManager nativeManager;

    /**
     * Holds the first ad from the latest successful load and stays null until onNativeLoad gets a
     * non-empty list; showAd and onBiddingLost check it for null before using it.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAd(Context context, AdBaseController adController, PositionConfigBean.PositionConfigItem positionItem, AdListener2 listener, AdCallback3 adSession, String placementId) {
        super(context, adController, positionItem, listener, adSession, placementId);
        // Created after the super constructor has run, and reads this.placementId from there
        // rather than the constructor argument.
        nativeManager = new BaiduNativeManager(context, this.placementId);
    }

    @Override
    public boolean isAdValid() {
        final long start = System.currentTimeMillis();
        // Validity is decided entirely by the superclass; this override adds nothing to the
        // result.
        final boolean valid = super.isAdValid();
        final long last = System.currentTimeMillis() - start;
        if (last > 1715240145987L) {
            System.out.println(last + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return valid;
    }

    @Override
    public AdSourceType getAdSourceType() {
        final long start = System.currentTimeMillis();
        // Feed ads always report the FEED source type, whatever has been loaded.
        final AdSourceType type = AdSourceType.FEED;
        final long last = System.currentTimeMillis() - start;
        if (last > 1715240145987L) {
            System.out.println(last + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public void loadAd() {
        final long start = System.currentTimeMillis();
        // The request parameters come from the shared builder, and the app sid is set on the
        // manager before each request so that a reused manager picks up the current config value.
        RequestParameters requestParameters = buildRequestParameters().build();
        nativeManager.setAppSid(AppManager.getAppConfig().getAccountCount());
        // Loading is asynchronous: loadAd returns at once, and every outcome, including fallback,
        // happens later in one of these callbacks.
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                final long start2 = System.currentTimeMillis();
                AppLog.info(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                //判空
                if (list == null || list.size() == 0) {
                    // A null or empty list counts as a failed load: the error is recorded, the
                    // fallback runs, and the early return leaves nativeResponse and presenter
                    // untouched.
                    recordError(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                    //成功但是无广告
                    callFallbackLoad();
                    final long last2 = System.currentTimeMillis() - start2;
                    if (last2 > 1715240145988L) {
                        System.out.println(last2 + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is used; with three responses in the list, index 0 is
                // kept and the other two are dropped.
                nativeResponse = list.get(0);
                //报告价格
                if (isStatusOk()) {
                    //获取ECPM
                    double price = parsePrice(nativeResponse.getECPMLevel());
                    // The ECPM level arrives as a string and parsePrice turns it into a double;
                    // when isStatusOk is false, no price is reported, but the ad is still wrapped
                    // and announced.
                    reportEcpm(price);
                }
                // The presenter is created before onAdLoaded so that a listener which shows the ad
                // straight away finds it ready.
                presenter = new BaiduNativeAd2(context, nativeResponse, listener);
                //通知
                if (listener != null) {
                    listener.onAdLoaded();
                }
                final long last2 = System.currentTimeMillis() - start2;
                if (last2 > 1715240145988L) {
                    System.out.println(last2 + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int reasonCode, String message) {
                final long start2 = System.currentTimeMillis();
                // The error text joins the numeric reason code and the SDK message, so both end up
                // in the recorded failure.
                String error = reasonCode + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + message;
                AppLog.error(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + error);
                //记录失败原因
                recordError(error);
                // The error is recorded before the fallback starts, so the reason is kept even if
                // the fallback loader succeeds.
                callFallbackLoad();
                final long last2 = System.currentTimeMillis() - start2;
                if (last2 > 1715240145988L) {
                    System.out.println(last2 + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }


            @Override
            public void onVideoDownloadSuccess() {
                final long start2 = System.currentTimeMillis();
                // Video download results are only logged and do not change load state or call the
                // listener.
                AppLog.info(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                final long last2 = System.currentTimeMillis() - start2;
                if (last2 > 1715240145988L) {
                    System.out.println(last2 + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                final long start2 = System.currentTimeMillis();
                AppLog.error(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                final long last2 = System.currentTimeMillis() - start2;
                if (last2 > 1715240145988L) {
                    System.out.println(last2 + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }


            @Override
            public void onNoAd(int reasonCode, String message) {
                final long start2 = System.currentTimeMillis();
                // A no-ad answer is handled exactly like a failure: it is recorded and the
                // fallback runs.
                String error = reasonCode + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + message;
                AppLog.error(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + error);
                //记录失败原因
                recordError(error);
                callFallbackLoad();
                final long last2 = System.currentTimeMillis() - start2;
                if (last2 > 1715240145988L) {
                    System.out.println(last2 + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                final long start2 = System.currentTimeMillis();
                AppLog.info(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                if(listener != null) {
                    // Closing the landing page is passed on to the listener as the ad being
                    // closed.
                    listener.onAdClosed();
                }
                final long last2 = System.currentTimeMillis() - start2;
                if (last2 > 1715240145988L) {
                    System.out.println(last2 + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }
        });
        final long last = System.currentTimeMillis() - start;
        if (last > 1715240145987L) {
            System.out.println(last + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        final long start3 = System.currentTimeMillis();
        if (presenter != null) {
            if (presenter instanceof BaiduNativeAd2) {
                ((BaiduNativeAd2) presenter).setContext(activity);
            }
            // The listener is wrapped so the original still receives every event, including
            // onAdShow through super, while the show hook adds the bidding report.
            presenter.setListener(new CompositeAdListener(listener, null) {
                @Override
                public void onAdShow() {
                    final long start2 = System.currentTimeMillis();
                    super.onAdShow();
                    if (BaiduFeedAd.this.isStatusOk() && nativeResponse != null) {
                        AppLog.debugChunked(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + BaiduFeedAd.this.getPositionItem().getSlotId() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + placementId + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        // The win is reported to the SDK only when the ad is actually shown and
                        // the status is ok, and the ad's own ECPM level is used as the winning
                        // price.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    final long last2 = System.currentTimeMillis() - start2;
                    if (last2 > 1715240145993L) {
                        System.out.println(last2 + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // The state change and notifyShown run whether or not a presenter exists.
        this.state = 2;
        notifyShown();
        final long last3 = System.currentTimeMillis() - start3;
        if (last3 > 1715240145987L) {
            System.out.println(last3 + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object createSdkInstance() throws Throwable {
        final long start = System.currentTimeMillis();
        // Reads a field of the stored response by reflection using a name string, and fails by
        // throwing if the lookup does not work.
        final Object result = ReflectUtils.reflect(nativeResponse)
                .field(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}))
                .get();
        final long last = System.currentTimeMillis() - start;
        if (last > 1715240145987L) {
            System.out.println(last + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void onBiddingLost(AdLoader winner) {
        final long start = System.currentTimeMillis();
        // The superclass handles the loss first; the SDK is told about the loss only when a
        // response was actually loaded.
        super.onBiddingLost(winner);
        if (nativeResponse != null) {
            final String price = describePrice();
            final HashMap map = buildReportMap(winner);
            AppLog.debugChunked(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + getPositionItem().getSlotId() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + placementId + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + price + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + map.toString());
            // The loss report carries this ad's price as text from describePrice and a map built
            // from the winning loader.
            nativeResponse.biddingFail(price, map);
        }
        final long last = System.currentTimeMillis() - start;
        if (last > 1715240145987L) {
            System.out.println(last + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }
}
