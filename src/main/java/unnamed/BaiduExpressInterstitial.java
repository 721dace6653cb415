/*
 * Wraps the Baidu ExpressInterstitialAd SDK object as an interstitial ad loader built on
 * EcpmAdLoader. loadAd creates the SDK ad, attaches a listener whose callbacks pass SDK events to
 * the inherited listener, report failures and ECPM, and release the loader, then starts the
 * request. showAd displays the ad only once the SDK says it is ready, and reportBiddingFail hands
 * the SDK a price string and a report map after a lost bid. The expressAd field is shared by
 * loading, showing, reflection and bidding, so loadAd has to run before the other methods can
 * reach an SDK object. Each method except the constructor times its own body with the wall clock
 * and prints the elapsed milliseconds with a decoded message only when they exceed a fixed
 * constant.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * Relies on fields inherited from EcpmAdLoader (context, codeId, tag, listener) and on its
 * reporting and release methods. The public static helpers at the end give the anonymous SDK
 * listener one-line access to those members through the outer instance.
 */
public class BaiduExpressInterstitial extends EcpmAdLoader {

    /**
     * Null until loadAd runs, and replaced by a fresh SDK object on every loadAd call. showAd and
     * reportBiddingFail check it for null before use.
     */
    private ExpressInterstitialAd expressAd;

    /**
     * Passes every argument unchanged to EcpmAdLoader; no SDK object is made until loadAd.
     */
    public BaiduExpressInterstitial(Context context, AdBaseController baseController, PositionConfigBean.PositionConfigItem positionConfig,
                                    AdListener2 adListener, AdCallback3 adSession, String codeId) {
        super(context, baseController, positionConfig, adListener, adSession, codeId);
    }

    @Override
    public boolean isAdValid() {
        // Elapsed time is endTs minus startTs in milliseconds. For example, a start of 1000 and an
        // end of 1003 give 3, which is printed only if it is larger than the constant; otherwise
        // the result is returned untouched.
        long startTs = System.currentTimeMillis();
        // Validity is decided entirely by EcpmAdLoader; this class adds no check of its own.
        boolean __res = super.isAdValid();
        long endTs = System.currentTimeMillis();
        long costTs = endTs - startTs;
        if (costTs > 1715240145989L) {
            System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return __res;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTs = System.currentTimeMillis();
        // Always INTERACTION, whatever the load state.
        AdSourceType __res = AdSourceType.INTERACTION;
        long endTs = System.currentTimeMillis();
        long costTs = endTs - startTs;
        if (costTs > 1715240145989L) {
            System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return __res;
    }

    @Override
    public void loadAd() {
        long startTs = System.currentTimeMillis();
        // A new SDK ad is built on each call with the inherited context and codeId, so callbacks
        // from an earlier request still point at this loader but expressAd now names the new
        // object.
        expressAd = new ExpressInterstitialAd(context, codeId);
        // The app sid comes from getAccountCount of the app config held by AppManager.
        expressAd.setAppSid(AppManager.getAppConfig().getAccountCount());
        // The listener is attached before the request parameters are set and before load() is
        // called, so the events of this request reach it.
        expressAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onNoAd(int i, String s) {
                // A no-fill ends the request: the SDK code and message go to reportFailure, and
                // the loader is then released.
                long startTs = System.currentTimeMillis();
                AppLog.info(getNoAdTag(BaiduExpressInterstitial.this), StringDecoder.decode(new byte[] {}, new byte[] {}));
                notifyNoAd(BaiduExpressInterstitial.this, i, s);
                releaseAfterNoAd(BaiduExpressInterstitial.this);
                long endTs = System.currentTimeMillis();
                long costTs = endTs - startTs;
                if (costTs > 1715240145991L) {
                    System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onAdClick() {
                long startTs = System.currentTimeMillis();
                AppLog.info(getClickTag(BaiduExpressInterstitial.this), StringDecoder.decode(new byte[] {}, new byte[] {}));
                // Both helpers return the same listener field, so the null check guards the
                // onAdClicked call; when no listener is set, the click is only logged.
                if (null != getClickCheckListener(BaiduExpressInterstitial.this)) {
                    getClickListener(BaiduExpressInterstitial.this).onAdClicked();
                }
                long endTs = System.currentTimeMillis();
                long costTs = endTs - startTs;
                if (costTs > 1715240145991L) {
                    System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onADExposureFailed() {
                long startTs = System.currentTimeMillis();
                // A failed exposure is reported with code -100, the same code showAd uses when the
                // ad is not ready; unlike onNoAd, the loader is not released here.
                reportError(-100,
                        StringDecoder.decode(new byte[] {}, new byte[] {}));
                long endTs = System.currentTimeMillis();
                long costTs = endTs - startTs;
                if (costTs > 1715240145991L) {
                    System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onADLoaded() {
                long startTs = System.currentTimeMillis();
                // Only logs; callers are told about a finished load in onVideoDownloadSuccess
                // instead.
                AppLog.info(getLoadTag(BaiduExpressInterstitial.this), StringDecoder.decode(new byte[] {}, new byte[] {}));
                long endTs = System.currentTimeMillis();
                long costTs = endTs - startTs;
                if (costTs > 1715240145991L) {
                    System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                long startTs = System.currentTimeMillis();
                // The ECPM is taken from the SDK's getECPMLevel through parsePrice and reported
                // only when isStatusOk holds. The primitive double is boxed into the Double that
                // reportEcpm takes.
                if (isStatusOk()) {
                    double ecpm = parsePrice(getExpressAd(BaiduExpressInterstitial.this).getECPMLevel());
                    reportEcpm(BaiduExpressInterstitial.this, ecpm);
                }
                // The loaded callback fires whenever a listener exists, even if the status check
                // above skipped the ECPM report.
                if (getLoadedListener(BaiduExpressInterstitial.this) != null) {
                    AppLog.info(getVideoSuccessTag(BaiduExpressInterstitial.this), StringDecoder.decode(new byte[] {}, new byte[] {}));
                    getLoadedCallback(BaiduExpressInterstitial.this).onAdLoaded();
                }
                long endTs = System.currentTimeMillis();
                long costTs = endTs - startTs;
                if (costTs > 1715240145991L) {
                    System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                long startTs = System.currentTimeMillis();
                // A failed video download is only logged; no failure is reported and nothing is
                // released.
                AppLog.info(getVideoFailTag(BaiduExpressInterstitial.this), StringDecoder.decode(new byte[] {}, new byte[] {}));
                long endTs = System.currentTimeMillis();
                long costTs = endTs - startTs;
                if (costTs > 1715240145991L) {
                    System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onAdCacheFailed() {
                long startTs = System.currentTimeMillis();
                // Cache failure is only logged; load failures are reported through onNoAd and
                // onAdFailed.
                AppLog.info(getCacheFailTag(BaiduExpressInterstitial.this), StringDecoder.decode(new byte[] {}, new byte[] {}));
                long endTs = System.currentTimeMillis();
                long costTs = endTs - startTs;
                if (costTs > 1715240145991L) {
                    System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onAdCacheSuccess() {
                long startTs = System.currentTimeMillis();
                // Cache success is only logged; the loaded callback comes from
                // onVideoDownloadSuccess.
                AppLog.info(getCacheSuccessTag(BaiduExpressInterstitial.this), StringDecoder.decode(new byte[] {}, new byte[] {}));
                long endTs = System.currentTimeMillis();
                long costTs = endTs - startTs;
                if (costTs > 1715240145991L) {
                    System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onAdFailed(int reason, String message) {
                long startTs = System.currentTimeMillis();
                AppLog.info(getErrorTag(BaiduExpressInterstitial.this), StringDecoder.decode(new byte[] {}, new byte[] {}));

                // Same result as onNoAd but through notifyError and releaseResources: the failure
                // is reported with the SDK reason and message, then the loader is released.
                notifyError(BaiduExpressInterstitial.this, reason, message);
                releaseResources(BaiduExpressInterstitial.this);
                long endTs = System.currentTimeMillis();
                long costTs = endTs - startTs;
                if (costTs > 1715240145991L) {
                    System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onLpClosed() {
                long startTs = System.currentTimeMillis();
                // Closing the landing page is only logged; it does not count as closing the ad.
                AppLog.info(getLpClosedTag(BaiduExpressInterstitial.this), StringDecoder.decode(new byte[] {}, new byte[] {}));
                long endTs = System.currentTimeMillis();
                long costTs = endTs - startTs;
                if (costTs > 1715240145991L) {
                    System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onADExposed() {
                long startTs = System.currentTimeMillis();
                AppLog.info(getLogTag(BaiduExpressInterstitial.this), StringDecoder.decode(new byte[] {}, new byte[] {}));

                // The ad's show event reaches the listener only when one is set; the check and the
                // call read the same field through two helpers.
                if (null != getExposureListener(BaiduExpressInterstitial.this)) {
                    getExposedListener(BaiduExpressInterstitial.this).onAdShow();
                }
                long endTs = System.currentTimeMillis();
                long costTs = endTs - startTs;
                if (costTs > 1715240145991L) {
                    System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onAdClose() {
                long startTs = System.currentTimeMillis();
                AppLog.info(getClosingTag(BaiduExpressInterstitial.this), StringDecoder.decode(new byte[] {}, new byte[] {}));
                // onAdClosed is forwarded only when a listener is present.
                if (null != getCloseListener(BaiduExpressInterstitial.this)) {
                    getCloseCallback(BaiduExpressInterstitial.this).onAdClosed();
                }
                long endTs = System.currentTimeMillis();
                long costTs = endTs - startTs;
                if (costTs > 1715240145991L) {
                    System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        });

        // Request parameters come from the inherited buildRequestParameters and are built just
        // before load(), after the listener is in place.
        expressAd.setRequestParameters(buildRequestParameters().build());
        // The outcome of this request arrives through the listener callbacks above, not through a
        // return value.
        expressAd.load();
        long endTs = System.currentTimeMillis();
        long costTs = endTs - startTs;
        if (costTs > 1715240145989L) {
            System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long startTs = System.currentTimeMillis();
        // Shows only when an ad object exists and the SDK reports it ready. A call before loadAd,
        // or before the ad is ready, is reported as error -100 instead of throwing.
        if (null != expressAd && expressAd.isReady()) {
            expressAd.show(activity);
        } else {
            reportError(-100,
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        long endTs = System.currentTimeMillis();
        long costTs = endTs - startTs;
        if (costTs > 1715240145989L) {
            System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    // 通过反射逐层取出 SDK 内部的广告对象
    @Override
    public Object createSdkInstance() throws Throwable {
        // Reads a named field of expressAd, then a named field of the object found there, and
        // returns the second value. A missing field or a null object on the way fails inside
        // ReflectUtils, and any such failure leaves the method through its throws Throwable.
        long startTs = System.currentTimeMillis();
        Object __res = ReflectUtils
                .reflect(
                        (Object) ReflectUtils.reflect(expressAd)
                                .field(StringDecoder.decode(new byte[] {}, new byte[] {}))
                                .get())
                .field(StringDecoder.decode(new byte[] {}, new byte[] {}))
                .get();
        long endTs = System.currentTimeMillis();
        long costTs = endTs - startTs;
        if (costTs > 1715240145989L) {
            System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return __res;
    }

    @Override
    public void reportBiddingFail(AdLoader nextAdLoader) {
        long startTs = System.currentTimeMillis();
        // The base class records the lost bid first; the SDK is told only if an ad object was ever
        // created.
        super.reportBiddingFail(nextAdLoader);
        if (expressAd != null) {
            // describePrice gives the price string and buildReportMap builds a raw HashMap from
            // the winning loader; the same two values are logged and then passed to the SDK.
            String rewardVideoF = describePrice();
            HashMap adQualityMap = buildReportMap(nextAdLoader);
            // The message joins the vendor name, codeId, price string and map contents and is
            // logged in chunks under the loader tag.
            AppLog.debugChunked(tag, StringDecoder.decode(new byte[] {}, new byte[] {}) + getBaseController().getVendorName()
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + codeId
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + rewardVideoF
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + adQualityMap.toString());
            // biddingFail receives exactly the values that were just logged.
            expressAd.biddingFail(rewardVideoF, adQualityMap);
        }
        long endTs = System.currentTimeMillis();
        long costTs = endTs - startTs;
        if (costTs > 1715240145989L) {
            System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Returns the inherited listener; onADExposed calls onAdShow on it after getExposureListener
     * has checked it for null.
     */
    public static AdListener2 getExposedListener(BaiduExpressInterstitial baiduExpressInterstitial) {
        long startTs = System.currentTimeMillis();
        AdListener2 __res =  baiduExpressInterstitial.listener;
        long endTs = System.currentTimeMillis();
        long costTs = endTs - startTs;
        if (costTs > 1715240145989L) {
            System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return __res;
    }

    /**
     * Returns the inherited tag used for logging in onADExposed; every tag helper here returns
     * this same field.
     */
    public static String getLogTag(BaiduExpressInterstitial baiduExpressInterstitial) {
        long startTs = System.currentTimeMillis();
        String __res =  baiduExpressInterstitial.tag;
        long endTs = System.currentTimeMillis();
        long costTs = endTs - startTs;
        if (costTs > 1715240145989L) {
            System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return __res;
    }

    /**
     * Same field as getExposedListener; used only for the null check before onAdShow.
     */
    public static AdListener2 getExposureListener(BaiduExpressInterstitial baiduExpressInterstitial) {
        long startTs = System.currentTimeMillis();
        AdListener2 __res =  baiduExpressInterstitial.listener;
        long endTs = System.currentTimeMillis();
        long costTs = endTs - startTs;
        if (costTs > 1715240145989L) {
            System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return __res;
    }

    /**
     * Forwards the SDK reason and message to reportFailure; behaves the same as notifyNoAd.
     */
    public static void notifyError(BaiduExpressInterstitial baiduExpressInterstitial, int i2, String s) {
        long startTs = System.currentTimeMillis();
         baiduExpressInterstitial.reportFailure(i2,s);
        long endTs = System.currentTimeMillis();
        long costTs = endTs - startTs;
        if (costTs > 1715240145989L) {
            System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Log tag for onAdClose.
     */
    public static String getClosingTag(BaiduExpressInterstitial baiduExpressInterstitial) {
        long startTs = System.currentTimeMillis();
        String __res =  baiduExpressInterstitial.tag;
        long endTs = System.currentTimeMillis();
        long costTs = endTs - startTs;
        if (costTs > 1715240145989L) {
            System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return __res;
    }

    /**
     * Log tag for onAdClick.
     */
    public static String getClickTag(BaiduExpressInterstitial baiduExpressInterstitial) {
        long startTs = System.currentTimeMillis();
        String __res =  baiduExpressInterstitial.tag;
        long endTs = System.currentTimeMillis();
        long costTs = endTs - startTs;
        if (costTs > 1715240145989L) {
            System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return __res;
    }

    public static String getCacheSuccessTag(BaiduExpressInterstitial baiduExpressInterstitial) {
        long startTs = System.currentTimeMillis();
        String __res =  baiduExpressInterstitial.tag;
        long endTs = System.currentTimeMillis();
        long costTs = endTs - startTs;
        if (costTs > 1715240145989L) {
            System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return __res;
    }

    /**
     * Used as the null check before getLoadedCallback in onVideoDownloadSuccess; both return the
     * same listener.
     */
    public static AdListener2 getLoadedListener(BaiduExpressInterstitial baiduExpressInterstitial) {
        long startTs = System.currentTimeMillis();
        AdListener2 __res =  baiduExpressInterstitial.listener;
        long endTs = System.currentTimeMillis();
        long costTs = endTs - startTs;
        if (costTs > 1715240145989L) {
            System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return __res;
    }

    /**
     * Forwards the no-fill code and message to reportFailure, like notifyError.
     */
    public static void notifyNoAd(BaiduExpressInterstitial baiduExpressInterstitial, int i2, String s) {
        long startTs = System.currentTimeMillis();
         baiduExpressInterstitial.reportFailure(i2,s);
        long endTs = System.currentTimeMillis();
        long costTs = endTs - startTs;
        if (costTs > 1715240145989L) {
            System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Null check for the close event; getCloseCallback returns the same listener for the actual
     * call.
     */
    public static AdListener2 getCloseListener(BaiduExpressInterstitial baiduExpressInterstitial) {
        long startTs = System.currentTimeMillis();
        AdListener2 __res =  baiduExpressInterstitial.listener;
        long endTs = System.currentTimeMillis();
        long costTs = endTs - startTs;
        if (costTs > 1715240145989L) {
            System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return __res;
    }

    public static AdListener2 getCloseCallback(BaiduExpressInterstitial baiduExpressInterstitial) {
        long startTs = System.currentTimeMillis();
        AdListener2 __res =  baiduExpressInterstitial.listener;
        long endTs = System.currentTimeMillis();
        long costTs = endTs - startTs;
        if (costTs > 1715240145989L) {
            System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return __res;
    }

    /**
     * Returns the current SDK ad, which is null before the first loadAd and after that is the
     * object from the latest loadAd call.
     */
    public static ExpressInterstitialAd getExpressAd(BaiduExpressInterstitial baiduExpressInterstitial) {
        long startTs = System.currentTimeMillis();
        ExpressInterstitialAd __res =  baiduExpressInterstitial.expressAd;
        long endTs = System.currentTimeMillis();
        long costTs = endTs - startTs;
        if (costTs > 1715240145989L) {
            System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return __res;
    }

    /**
     * Returns the listener that receives onAdClicked once getClickCheckListener has found it
     * non-null.
     */
    public static AdListener2 getClickListener(BaiduExpressInterstitial baiduExpressInterstitial) {
        long startTs = System.currentTimeMillis();
        AdListener2 __res =  baiduExpressInterstitial.listener;
        long endTs = System.currentTimeMillis();
        long costTs = endTs - startTs;
        if (costTs > 1715240145989L) {
            System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return __res;
    }

    /**
     * Calls the inherited release after onAdFailed has reported its failure.
     */
    public static void releaseResources(BaiduExpressInterstitial baiduExpressInterstitial) {
        long startTs = System.currentTimeMillis();
         baiduExpressInterstitial.release();
        long endTs = System.currentTimeMillis();
        long costTs = endTs - startTs;
        if (costTs > 1715240145989L) {
            System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static String getErrorTag(BaiduExpressInterstitial baiduExpressInterstitial) {
        long startTs = System.currentTimeMillis();
        String __res =  baiduExpressInterstitial.tag;
        long endTs = System.currentTimeMillis();
        long costTs = endTs - startTs;
        if (costTs > 1715240145989L) {
            System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return __res;
    }

    /**
     * Calls the inherited release after onNoAd has reported the no-fill.
     */
    public static void releaseAfterNoAd(BaiduExpressInterstitial baiduExpressInterstitial) {
        long startTs = System.currentTimeMillis();
         baiduExpressInterstitial.release();
        long endTs = System.currentTimeMillis();
        long costTs = endTs - startTs;
        if (costTs > 1715240145989L) {
            System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Hands the parsed ECPM to the inherited applyEcpm; onVideoDownloadSuccess calls it only when
     * isStatusOk holds.
     */
    public static void reportEcpm(BaiduExpressInterstitial baiduExpressInterstitial, Double d) {
        long startTs = System.currentTimeMillis();
         baiduExpressInterstitial.applyEcpm(d);
        long endTs = System.currentTimeMillis();
        long costTs = endTs - startTs;
        if (costTs > 1715240145989L) {
            System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Log tag for onLpClosed.
     */
    public static String getLpClosedTag(BaiduExpressInterstitial baiduExpressInterstitial) {
        long startTs = System.currentTimeMillis();
        String __res =  baiduExpressInterstitial.tag;
        long endTs = System.currentTimeMillis();
        long costTs = endTs - startTs;
        if (costTs > 1715240145989L) {
            System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return __res;
    }

    /**
     * Log tag for onAdCacheFailed.
     */
    public static String getCacheFailTag(BaiduExpressInterstitial baiduExpressInterstitial) {
        long startTs = System.currentTimeMillis();
        String __res =  baiduExpressInterstitial.tag;
        long endTs = System.currentTimeMillis();
        long costTs = endTs - startTs;
        if (costTs > 1715240145989L) {
            System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return __res;
    }

    /**
     * Log tag for onNoAd, used before the failure is reported.
     */
    public static String getNoAdTag(BaiduExpressInterstitial baiduExpressInterstitial) {
        long startTs = System.currentTimeMillis();
        String __res =  baiduExpressInterstitial.tag;
        long endTs = System.currentTimeMillis();
        long costTs = endTs - startTs;
        if (costTs > 1715240145989L) {
            System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return __res;
    }

    /**
     * Null check for the click event, paired with getClickListener.
     */
    public static AdListener2 getClickCheckListener(BaiduExpressInterstitial baiduExpressInterstitial) {
        long startTs = System.currentTimeMillis();
        AdListener2 __res =  baiduExpressInterstitial.listener;
        long endTs = System.currentTimeMillis();
        long costTs = endTs - startTs;
        if (costTs > 1715240145989L) {
            System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return __res;
    }

    /**
     * Log tag used in onVideoDownloadSuccess, and only when a listener is present.
     */
    public static String getVideoSuccessTag(BaiduExpressInterstitial baiduExpressInterstitial) {
        long startTs = System.currentTimeMillis();
        String __res =  baiduExpressInterstitial.tag;
        long endTs = System.currentTimeMillis();
        long costTs = endTs - startTs;
        if (costTs > 1715240145989L) {
            System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return __res;
    }

    /**
     * Log tag for onADLoaded.
     */
    public static String getLoadTag(BaiduExpressInterstitial baiduExpressInterstitial) {
        long startTs = System.currentTimeMillis();
        String __res =  baiduExpressInterstitial.tag;
        long endTs = System.currentTimeMillis();
        long costTs = endTs - startTs;
        if (costTs > 1715240145989L) {
            System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return __res;
    }

    /**
     * Log tag for onVideoDownloadFailed.
     */
    public static String getVideoFailTag(BaiduExpressInterstitial baiduExpressInterstitial) {
        long startTs = System.currentTimeMillis();
        String __res =  baiduExpressInterstitial.tag;
        long endTs = System.currentTimeMillis();
        long costTs = endTs - startTs;
        if (costTs > 1715240145989L) {
            System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return __res;
    }

    /**
     * Returns the listener that receives onAdLoaded in onVideoDownloadSuccess after
     * getLoadedListener has checked it.
     */
    public static AdListener2 getLoadedCallback(BaiduExpressInterstitial baiduExpressInterstitial) {
        long startTs = System.currentTimeMillis();
        AdListener2 __res =  baiduExpressInterstitial.listener;
        long endTs = System.currentTimeMillis();
        long costTs = endTs - startTs;
        if (costTs > 1715240145989L) {
            System.out.println(costTs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return __res;
    }

}
