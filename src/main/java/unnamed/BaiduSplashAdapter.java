/*
 * Adapts a splash ad from the ad SDK to the bidding loader base class. requestAd builds request
 * parameters sized to the screen in dp, creates the SplashAd with a listener and starts the load.
 * The SDK's callbacks report back through the shared adListener: the eCPM is recorded once the ad
 * caches, and a failure goes to loadNext. showAd displays the loaded ad in an activity. The
 * present callback and reportBiddingFail tell the SDK whether its bid won or lost. requestAd must
 * run before showAd, because showAd uses splashAd without a null check.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

public class BaiduSplashAdapter extends EcpmAdLoader {
    /**
     * Null until requestAd runs and replaced on each later call, which is why destroyAd and
     * reportBiddingFail check it before use.
     */
    private SplashAd splashAd;

    public BaiduSplashAdapter(Context context, AdBaseController adBaseController, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener2,
            AdCallback3 adSession, String str) {
        super(context, adBaseController, positionConfigItem, adListener2, adSession, str);
    }

    @Override 
    public void destroyAd() {
        // The base cleanup runs first, then the SDK object is released. The local copy keeps the
        // null check and the destroy call on the same reference.
        super.destroyAd();
        SplashAd splashAd = this.splashAd;
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    @Override 
    public boolean isAvailable() {
        // Adds nothing to the base check, so availability is decided entirely by the parent
        // loader.
        return super.isAvailable();
    }

    @Override 
    public AdSourceType getSourceType() {
        // Fixed to SPLASH whatever the placement configuration says.
        return AdSourceType.SPLASH;
    }

    @Override 
    public void requestAd() {
        // Height and width come from the configuration in dp, not pixels. For example, a 1080 by
        // 2340 pixel screen at density 3 gives roughly 360 wide by 780 high. Three extra key and
        // value pairs are then added before the builder is built.
        RequestParameters.Builder build = buildRequestParameters().setHeight(context.getResources().getConfiguration().screenHeightDp).setWidth(context.getResources().getConfiguration().screenWidthDp).addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})).addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})).addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The SDK object gets the application context rather than the loader's own context. The
        // listener reaches adapter state through the static accessors at the end of the class.
        SplashAd splashAd = new SplashAd(context.getApplicationContext(), this.placementId, build.build(), new SplashInteractionListener() { 
            // onADLoaded and onAdCacheFailed are empty, so load success is reported only from
            // onAdCacheSuccess.
            @Override 
            public void onADLoaded() {
            }

            @Override 
            public void onAdCacheFailed() {
            }

            @Override 
            public void onAdCacheSuccess() {
                AppLog.info(BaiduSplashAdapter.getCacheTag(BaiduSplashAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The eCPM is recorded only while isStatusOk holds. The SDK's ECPM level string
                // goes through parsePrice and is boxed into a Double for updateEcpm.
                if (BaiduSplashAdapter.this.isStatusOk()) {
                    BaiduSplashAdapter baiduSplashAdapter = BaiduSplashAdapter.this;
                    baiduSplashAdapter.updateEcpm(Double.valueOf(baiduSplashAdapter.parsePrice(BaiduSplashAdapter.getSplashAd(baiduSplashAdapter).getECPMLevel())));
                }
                // Checks one accessor and calls another, but both return the same adListener
                // field, so onAdLoaded fires only when a listener is set.
                if (BaiduSplashAdapter.getLoadCallback(BaiduSplashAdapter.this) != null) {
                    BaiduSplashAdapter.getLoadListener(BaiduSplashAdapter.this).onAdLoaded();
                }
            }

            @Override 
            public void onAdClick() {
                AppLog.info(BaiduSplashAdapter.getClickTag(BaiduSplashAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (BaiduSplashAdapter.getClickListener(BaiduSplashAdapter.this) != null) {
                    BaiduSplashAdapter.getClickCallback(BaiduSplashAdapter.this).onAdClicked();
                }
            }

            @Override 
            public void onAdDismissed() {
                AppLog.info(BaiduSplashAdapter.getDismissTag(BaiduSplashAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (BaiduSplashAdapter.getDismissListener(BaiduSplashAdapter.this) != null) {
                    BaiduSplashAdapter.getCloseListener(BaiduSplashAdapter.this).onAdClosed();
                }
            }

            @Override
            public void onAdFailed(String str) {
                AppLog.error(BaiduSplashAdapter.getFailTag(BaiduSplashAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                // The reason is stored before handleFailure calls loadNext, so it is already set
                // when the loader moves on.
                BaiduSplashAdapter.setFailReason(BaiduSplashAdapter.this, str);
                BaiduSplashAdapter.handleFailure(BaiduSplashAdapter.this);
            }

            @Override 
            public void onAdPresent() {
                AppLog.info(BaiduSplashAdapter.getShowTag(BaiduSplashAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (BaiduSplashAdapter.getPresentListener(BaiduSplashAdapter.this) != null) {
                    BaiduSplashAdapter.getShowListener(BaiduSplashAdapter.this).onAdShow();
                }
                // On display, the ad's own ECPM level is logged with the channel and placement,
                // then passed to biddingSuccess. The win is therefore reported at the ad's own
                // price.
                if (BaiduSplashAdapter.getSplashAd(BaiduSplashAdapter.this) != null) {
                    AppLog.debugChunked(BaiduSplashAdapter.getEcpmTag(BaiduSplashAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduSplashAdapter.this.getAdSource().channel + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduSplashAdapter.getPlacementId(BaiduSplashAdapter.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduSplashAdapter.getSplashAd(BaiduSplashAdapter.this).getECPMLevel());
                    BaiduSplashAdapter.getSplashAd(BaiduSplashAdapter.this).biddingSuccess(BaiduSplashAdapter.getSplashAd(BaiduSplashAdapter.this).getECPMLevel());
                }
            }

            @Override 
            public void onLpClosed() {
                AppLog.info(BaiduSplashAdapter.getLandingTag(BaiduSplashAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        // Assigned before setAppSid and load, so callbacks that fire during loading find the ad
        // through getSplashAd.
        this.splashAd = splashAd;
        // The app id is taken from the global app config before the load starts.
        splashAd.setAppSid(AppManager.getAppConfig().getAccountCount());
        this.splashAd.load();
    }

    @Override 
    public void showAd(Activity activity) {
        // A null activity fails the show through notifyShowFailed instead of reaching the SDK.
        if (activity == null) {
            AppLog.error(this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            notifyShowFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Relies on requestAd having created splashAd, because it is not checked here.
        this.splashAd.show(activity);
    }

    // Reads the SDK's inner ad object through two reflected fields.
    @Override 
    public Object createSdkInstance() throws Throwable {
        // The first reflected field is read from splashAd, and the second from that result. A
        // failure in either lookup propagates to the caller, as the throws clause allows.
        return ReflectUtils.reflect((Object) ReflectUtils.reflect(this.splashAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override 
    public void reportBiddingFail(AdLoader adLoader) {
        // The base report always runs, but the SDK is told only when splashAd was created.
        // describePrice supplies the price, and buildReportMap builds the details from the loader
        // passed in.
        super.reportBiddingFail(adLoader);
        if (this.splashAd != null) {
            String describePrice = describePrice();
            HashMap<String, Object> buildReportMap = buildReportMap(adLoader);
            AppLog.debugChunked(this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().channel + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + describePrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + buildReportMap.toString());
            this.splashAd.biddingFail(describePrice, buildReportMap);
        }
    }

    /**
     * These static accessors let the anonymous listener reach fields and methods. Several
     * differently named ones return the same field, tag or adListener, so their names do not
     * change what they read.
     */
    public static String getCacheTag(BaiduSplashAdapter baiduSplashAdapter) {
        return baiduSplashAdapter.tag;
    }

    public static AdListener2 getClickCallback(BaiduSplashAdapter baiduSplashAdapter) {
        return baiduSplashAdapter.adListener;
    }

    public static AdListener2 getClickListener(BaiduSplashAdapter baiduSplashAdapter) {
        return baiduSplashAdapter.adListener;
    }

    public static String getClickTag(BaiduSplashAdapter baiduSplashAdapter) {
        return baiduSplashAdapter.tag;
    }

    public static AdListener2 getCloseListener(BaiduSplashAdapter baiduSplashAdapter) {
        return baiduSplashAdapter.adListener;
    }

    public static String getDismissTag(BaiduSplashAdapter baiduSplashAdapter) {
        return baiduSplashAdapter.tag;
    }

    public static AdListener2 getDismissListener(BaiduSplashAdapter baiduSplashAdapter) {
        return baiduSplashAdapter.adListener;
    }

    public static String getEcpmTag(BaiduSplashAdapter baiduSplashAdapter) {
        return baiduSplashAdapter.tag;
    }

    public static String getFailTag(BaiduSplashAdapter baiduSplashAdapter) {
        return baiduSplashAdapter.tag;
    }

    public static String getLandingTag(BaiduSplashAdapter baiduSplashAdapter) {
        return baiduSplashAdapter.tag;
    }

    public static AdListener2 getLoadCallback(BaiduSplashAdapter baiduSplashAdapter) {
        return baiduSplashAdapter.adListener;
    }

    public static AdListener2 getLoadListener(BaiduSplashAdapter baiduSplashAdapter) {
        return baiduSplashAdapter.adListener;
    }

    public static String getPlacementId(BaiduSplashAdapter baiduSplashAdapter) {
        return baiduSplashAdapter.placementId;
    }

    public static AdListener2 getPresentListener(BaiduSplashAdapter baiduSplashAdapter) {
        return baiduSplashAdapter.adListener;
    }

    public static AdListener2 getShowListener(BaiduSplashAdapter baiduSplashAdapter) {
        return baiduSplashAdapter.adListener;
    }

    public static String getShowTag(BaiduSplashAdapter baiduSplashAdapter) {
        return baiduSplashAdapter.tag;
    }

    public static SplashAd getSplashAd(BaiduSplashAdapter baiduSplashAdapter) {
        return baiduSplashAdapter.splashAd;
    }

    /**
     * A failed load hands control to loadNext so the loader can move past this source.
     */
    public static void handleFailure(BaiduSplashAdapter baiduSplashAdapter) {
        baiduSplashAdapter.loadNext();
    }

    public static void setFailReason(BaiduSplashAdapter baiduSplashAdapter, String str) {
        baiduSplashAdapter.recordFailReason(str);
    }

    /**
     * Same effect as updateEcpm, which the cache-success path calls directly.
     */
    public static void setPrice(BaiduSplashAdapter baiduSplashAdapter, Double d) {
        baiduSplashAdapter.updateEcpm(d);
    }

}
