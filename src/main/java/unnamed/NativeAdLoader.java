/*
 * Loads one native ad from the ad SDK for a bidding slot, records its price and extras, wraps it
 * for display, and reports load, error and bid outcomes. prepareLoad builds the SDK request, using
 * a bid token when one is set. Its anonymous listener fills nativeAd, adDisplay and ready, then
 * notifies the inherited listener. sendBidUrl, sendWinNotice, resumeAd and destroyAd all act on
 * that same nativeAd and skip it while it is still null. The static helpers let the anonymous
 * classes read and write the inherited fields. Every method prints its elapsed milliseconds only
 * above a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class NativeAdLoader extends RewardVideoBidSource {

    /**
     * Holds the single ad kept from the last successful load, taken from the first list entry in
     * onADLoaded. It stays null until then, and the bidding, resume and destroy paths all read it.
     */
    private NativeUnifiedADData nativeAd;

    public NativeAdLoader(Context paramContext, AdBaseController paramAdBaseController, PositionConfigBean.PositionConfigItem paramPositionConfigItem, AdListener2 paramAdListener2, AdCallback3 paramAdSession, String paramString) {
        // Every argument goes to RewardVideoBidSource unchanged. This class adds no state beyond
        // nativeAd.
        super(paramContext, paramAdBaseController, paramPositionConfigItem, paramAdListener2, paramAdSession, paramString);
    }

    // Walks the SDK's internal objects through reflection down to the ad's raw JSON.
    public JSONObject reflectJsonObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Each step reads a field whose name is decoded at runtime. A null nativeAd, or a null
        // intermediate value, throws NullPointerException at its getClass call. Exceptions from
        // getFieldValue are not caught here.
        Object nativeResponse = ReflectionUtils.getFieldValue(nativeAd, nativeAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object nativeUniRes = ReflectionUtils.getFieldValue(nativeResponse, nativeResponse.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is looked up on the superclass of nativeUniRes, not on its own class. The
        // value is then cast to JSONObject, so a non-null value of any other type throws
        // ClassCastException.
        JSONObject rawAdJson = (JSONObject) ReflectionUtils.getFieldValue(nativeUniRes, nativeUniRes.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145485L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rawAdJson;
    }

    /**
     * Exposes the inherited listener to the anonymous SDK listener. getAdListenerRef and
     * getAdSlotInfo return the very same field.
     */
    public static AdListener2 getAdListener(NativeAdLoader paramNativeAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = paramNativeAdLoader.listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145485L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 getAdListenerRef(NativeAdLoader paramNativeAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener2 = paramNativeAdLoader.listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145485L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener2;
    }

    /**
     * Returns the same listener field as getAdListener. onADLoaded passes it as the final
     * NativeAdWrapper argument.
     */
    public static AdListener2 getAdSlotInfo(NativeAdLoader paramNativeAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener2 = paramNativeAdLoader.listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145485L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener2;
    }

    public static String getLogTag(NativeAdLoader paramNativeAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String paramNativeAdLoaderstr = paramNativeAdLoader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145485L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return paramNativeAdLoaderstr;
    }

    /**
     * Returns videoType, the same field getVideoType reads. onADLoaded treats 1 as muted playback
     * and any other nonzero value as unmuted.
     */
    public static int getMutedFlag(NativeAdLoader paramNativeAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        int videoInfo = paramNativeAdLoader.videoType;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145485L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return videoInfo;
    }

    /**
     * Hands the message to the inherited notifyError. onNoAD calls this last, after logging the
     * error and calling loadAd.
     */
    public static void forwardError(NativeAdLoader paramNativeAdLoader, String paramString) {
        long currentTimeMillis = System.currentTimeMillis();
        paramNativeAdLoader.notifyError(paramString);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145485L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the current nativeAd, which is null before the first successful load.
     */
    public static NativeUnifiedADData getNativeAd(NativeAdLoader paramNativeAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        NativeUnifiedADData nativeAdData = paramNativeAdLoader.nativeAd;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145485L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeAdData;
    }

    public static String getPlacementId(NativeAdLoader paramNativeAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String paramNativeAdLoaderstr = paramNativeAdLoader.placementId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145485L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return paramNativeAdLoaderstr;
    }

    public static String getSourceId(NativeAdLoader paramNativeAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String paramNativeAdLoaderstr = paramNativeAdLoader.sourceId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145485L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return paramNativeAdLoaderstr;
    }

    public static int getVideoType(NativeAdLoader paramNativeAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        int videoInfo = paramNativeAdLoader.videoType;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145485L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return videoInfo;
    }

    /**
     * Only calls the inherited loadAd. onNoAD uses this one, while reloadAdAfterEmpty does the
     * same for a null or empty ad list.
     */
    public static void reloadAd(NativeAdLoader paramNativeAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        paramNativeAdLoader.loadAd();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145485L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reloadAdAfterEmpty(NativeAdLoader paramNativeAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        paramNativeAdLoader.loadAd();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145485L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Assigns adDisplay and returns the same value, like an assignment expression. setNativeAd and
     * setReady follow the same pattern for their fields.
     */
    public static AdData2 setAdDisplay(NativeAdLoader paramNativeAdLoader, AdData2 paramAdPresenter) {
        long currentTimeMillis = System.currentTimeMillis();
        paramNativeAdLoader.adDisplay = paramAdPresenter;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145485L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return paramAdPresenter;
    }

    public static NativeUnifiedADData setNativeAd(NativeAdLoader paramNativeAdLoader, NativeUnifiedADData paramNativeUnifiedADData) {
        long currentTimeMillis = System.currentTimeMillis();
        paramNativeAdLoader.nativeAd = paramNativeUnifiedADData;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145485L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return paramNativeUnifiedADData;
    }

    public static boolean setReady(NativeAdLoader paramNativeAdLoader, boolean paramBoolean) {
        long currentTimeMillis = System.currentTimeMillis();
        paramNativeAdLoader.ready = paramBoolean;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145485L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return paramBoolean;
    }

    /**
     * Delegates to reflectJsonObject, so it can throw the same null-pointer and cast failures.
     */
    @Override
    public Object getAdJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject jSONObject = reflectJsonObject();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145485L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }

    /**
     * Reports a lost auction to the SDK. paramInt goes as the first argument of
     * sendLossNotification, a fixed 1 as the second, and paramString as the third, after a chunked
     * debug log of vendor, placement and both values. With no ad loaded, nothing is logged or
     * sent.
     */
    @Override
    public void sendBidUrl(String paramString, int paramInt) {
        long currentTimeMillis = System.currentTimeMillis();
        if (nativeAd != null) {
            AppLog.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getController().getVendorName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + paramString + StringDecoder.decode(new byte[]{}, new byte[]{}) + paramInt);
            nativeAd.sendLossNotification(paramInt, 1, paramString);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145485L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the inherited winPrice through the IBidding view of nativeAd. Nothing is sent while no
     * ad is loaded.
     */
    @Override
    public void sendWinNotice() {
        long currentTimeMillis = System.currentTimeMillis();
        IBidding nativeAd = this.nativeAd;
        if (nativeAd != null) {
            nativeAd.sendWinNotification(winPrice);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145485L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the SDK listener first, then creates the request and asks for exactly one ad. Results
     * come back through onADLoaded or onNoAD.
     */
    @Override
    public void prepareLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        NativeADUnifiedListener nativeADUnifiedListener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> paramAnonymous2List) {
                long currentTimeMillis = System.currentTimeMillis();
                // A null or empty list counts as no fill. It triggers a fresh loadAd without
                // calling the listener or notifyError.
                if ((paramAnonymous2List == null) || (paramAnonymous2List.isEmpty())) {
                    NativeAdLoader.reloadAdAfterEmpty(NativeAdLoader.this);
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1715240145485L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    // Only the first entry is kept, because loadData asks for a single ad.
                    NativeAdLoader.setNativeAd(NativeAdLoader.this, paramAnonymous2List.get(0));
                    NativeAdLoader loader = NativeAdLoader.this;
                    // The ad's eCPM and eCPM level become the bid price before any wrapper is
                    // built. Bidding code therefore already sees the price by the time onAdLoaded
                    // fires.
                    loader.setBidPrice(NativeAdLoader.getNativeAd(loader).getECPM(), NativeAdLoader.getNativeAd(NativeAdLoader.this).getECPMLevel());
                    NativeAdLoader loader2 = NativeAdLoader.this;
                    // SDK extra info goes to the inherited handleExtras before the display wrapper
                    // exists.
                    loader2.handleExtras(NativeAdLoader.getNativeAd(loader2).getExtraInfo());
                    VideoOption videoOption = null;
                    // A videoType of 0 leaves videoOption null, so the wrapper gets no video
                    // settings. Otherwise, 1 builds muted options and, for example, 2 builds
                    // unmuted ones, both for autoplay and for the detail page.
                    if (NativeAdLoader.getVideoType(NativeAdLoader.this) != 0) {
                        boolean findvideoOption = NativeAdLoader.getMutedFlag(NativeAdLoader.this) == 1;
                        videoOption = new VideoOption.Builder().setAutoPlayMuted(findvideoOption).setDetailPageMuted(findvideoOption).build();
                    }
                    // The wrapper receives the ad, the video options, sourceId, the controller's
                    // vendor name, placementId and the listener. ready is set only after adDisplay
                    // exists, so anything reacting to ready finds a wrapper in place.
                    NativeAdLoader.setAdDisplay(NativeAdLoader.this, new NativeAdWrapper(NativeAdLoader.getNativeAd(NativeAdLoader.this), videoOption, NativeAdLoader.getSourceId(NativeAdLoader.this), NativeAdLoader.this.getController().getVendorName(), NativeAdLoader.getPlacementId(NativeAdLoader.this), NativeAdLoader.getAdSlotInfo(NativeAdLoader.this)));
                    NativeAdLoader.setReady(NativeAdLoader.this, true);
                    // The listener is null-checked through one accessor and called through
                    // another, and both read the same field.
                    if (NativeAdLoader.getAdListenerRef(NativeAdLoader.this) != null) {
                        NativeAdLoader.getAdListener(NativeAdLoader.this).onAdLoaded();
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1715240145485L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }

            @Override
            public void onNoAD(AdError paramAnonymous2AdError) {
                long currentTimeMillis = System.currentTimeMillis();
                // On no fill, the bid outcome is reported first with an empty string, 0 and 3. The
                // SDK error code and message are logged after that.
                NativeAdLoader.this.requestBidUrl("", 0, 3);
                String paramAnonymous2AdErrorstr = NativeAdLoader.getLogTag(NativeAdLoader.this);
                StringBuilder stringBuilder = new StringBuilder();
                AppLog.error(paramAnonymous2AdErrorstr, stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(paramAnonymous2AdError.getErrorCode()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(paramAnonymous2AdError.getErrorMsg()).toString());
                // loadAd is called before the error reaches notifyError. The forwarded text joins
                // the code and message with a decoded separator.
                NativeAdLoader.reloadAd(NativeAdLoader.this);
                NativeAdLoader loader = NativeAdLoader.this;
                StringBuilder stringBuilder2 = new StringBuilder();
                NativeAdLoader.forwardError(loader, stringBuilder2.append(paramAnonymous2AdError.getErrorCode()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(paramAnonymous2AdError.getErrorMsg()).toString());
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1715240145485L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // TextUtils.isEmpty treats null and empty alike. Either of those picks the plain
        // constructor, while any other token picks the bidding constructor that takes bidToken.
        NativeUnifiedAD nativeUnifiedAD = TextUtils.isEmpty(bidToken) ? new NativeUnifiedAD(context, placementId, nativeADUnifiedListener) : new NativeUnifiedAD(context, placementId, nativeADUnifiedListener, bidToken);
        nativeUnifiedAD.loadData(1);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145485L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns true, whether or not an ad has loaded. Readiness is tracked separately in
     * ready.
     */
    @Override
    public boolean isAvailable() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145485L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Always returns true, with no check of any activity.
     */
    @Override
    public boolean hasActivity() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145485L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * When a display wrapper exists, this installs a CompositeAdListener over the current
     * listener, with null as its second argument. displayAd is then called even when adDisplay is
     * null.
     */
    @Override
    public void showAd(Activity paramActivity) {
        long currentTimeMillis = System.currentTimeMillis();
        AdData2 presenter = adDisplay;
        if (presenter != null) {
            presenter.setListener(new CompositeAdListener(listener, null) {
                @Override
                public void onAdShow() {
                    long currentTimeMillis = System.currentTimeMillis();
                    super.onAdShow();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1715240145485L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        displayAd(paramActivity);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145485L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The base destroyAd runs first, then the SDK ad is destroyed. The nativeAd reference is left
     * set afterwards.
     */
    @Override
    public void destroyAd() {
        long currentTimeMillis = System.currentTimeMillis();
        super.destroyAd();
        NativeUnifiedADData nativeAd = this.nativeAd;
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145485L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The base resumeAd runs first, then the SDK ad resumes when one is loaded.
     */
    @Override
    public void resumeAd() {
        long currentTimeMillis = System.currentTimeMillis();
        super.resumeAd();
        NativeUnifiedADData nativeAd = this.nativeAd;
        if (nativeAd != null) {
            nativeAd.resume();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145485L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
