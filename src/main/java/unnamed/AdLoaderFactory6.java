/*
 * Picks an ad loader for one ad source. It reads the vendor name from the controller and the ad
 * type from the position config, and rejects any vendor other than the one name it accepts. It
 * then maps the ad type through a switch to a loader class built with all six arguments passed
 * through unchanged. A null controller or strategy becomes an empty vendor name or an ad type of
 * -1 rather than an exception. Every path logs through AppLog under a tag built from mCurrLoader,
 * and the result is null when the vendor is rejected or the type has no case.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 按广告类型创建对应的广告加载器，只处理一个指定的广告源。
 */
public class AdLoaderFactory6 implements AdLoaderFactory {

    /**
     * Builds a new loader on each call or returns null, so callers must handle null; the elapsed
     * time since start is printed only when it exceeds the fixed threshold.
     */
    @Override
    public AdLoader createLoader(@NonNull Context context,
                                   @Nullable AdBaseController adBaseController,
                                   @Nullable PositionConfigBean.PositionConfigItem adStrategy,
                                   @Nullable AdListener2 adPositionInteractListener,
                                   @Nullable AdCallback3 adSession,
                                   @NonNull String mCurrLoader) {
        long start = System.currentTimeMillis();
        // Defaults to empty when no controller is given, so a missing controller does not throw
        // here.
        String adVendorName1 = "";
        if (adBaseController != null) {
           adVendorName1 = adBaseController.getVendorName();
        }
        // Stands for "no strategy"; no case in the switch below matches -1, so a null strategy
        // always ends in a null loader.
        int adType = -1;
        if (adStrategy != null) {
            adType = adStrategy.getAdType();
        }
        // Log tag is mCurrLoader wrapped in two decoded pieces; every later log call in this
        // method reuses it.
        String mCurrLoader2 =  StringDecoder.decode(new byte[]{}, new byte[]{}) + mCurrLoader + StringDecoder.decode(new byte[]{}, new byte[]{});
        // Logs the vendor and ad type before any decision is made.
        AppLog.info(mCurrLoader2 , StringDecoder.decode(new byte[]{}, new byte[]{}) + adVendorName1  + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType );
        // Declared as AbstractCsjBiddingAd, so every class built in the switch must be assignable
        // to it; it is returned as an AdLoader.
        AbstractCsjBiddingAd adLoader = null;

        // Case-insensitive gate: a vendor name that does not match the accepted one is rejected
        // before any loader is built.
        if (!adVendorName1.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            AppLog.error(mCurrLoader2 , StringDecoder.decode(new byte[]{}, new byte[]{}) + adVendorName1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            if (endTime - start > 1715240145267L) {
                System.out.println((endTime - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Null here means this factory does not serve that vendor.
            return null;
        }
        // Reads the same two values again from the same arguments, with the same defaults of empty
        // and -1.
        String sourceType = "";
        int adStrategyAdType = -1;
        if (adBaseController != null){
            sourceType = adBaseController.getVendorName();
        }
        if (adStrategy != null){
            adStrategyAdType= adStrategy.getAdType();
        }
        // 按广告类型选择加载器
        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Each case passes the six arguments unchanged; types 15 and 27 both build
            // AdLoaderImpl, and 21 and 23 both build KsAdLoader, so those pairs load the same way.
            switch (adStrategyAdType) {
                case 1:
                    adLoader = new PangleNativeAdLoader(context, adBaseController, adStrategy, adPositionInteractListener, adSession, mCurrLoader);
                    break;
                case 2:
                    adLoader = new RewardVideoAdLoader(context, adBaseController, adStrategy, adPositionInteractListener, adSession, mCurrLoader);
                    break;
                case 4:
                    adLoader = new TTFeedAdSource(context, adBaseController, adStrategy, adPositionInteractListener, adSession, mCurrLoader);
                    break;
                case 5:
                    adLoader = new TtFullVideoAd(context, adBaseController, adStrategy, adPositionInteractListener, adSession, mCurrLoader);
                    break;
                case 6:
                    adLoader = new ExpressInteractionAd(context, adBaseController, adStrategy, adPositionInteractListener, adSession, mCurrLoader);
                    break;
                case 7:
                    adLoader = new CsjSplashAdapter(context, adBaseController, adStrategy, adPositionInteractListener, adSession, mCurrLoader);
                    break;
                case 8:
                    adLoader = new TtNativeExpressAdapter(context, adBaseController, adStrategy, adPositionInteractListener, adSession, mCurrLoader);
                    break;
                case 12:
                    adLoader = new FullScreenVideoAd2(context, adBaseController, adStrategy, adPositionInteractListener, adSession, mCurrLoader);
                    break;
                case 15:
                    adLoader = new AdLoaderImpl(context, adBaseController, adStrategy, adPositionInteractListener, adSession, mCurrLoader);
                    break;
                case 16:
                    adLoader = new TTDrawFeedLoader(context, adBaseController, adStrategy, adPositionInteractListener, adSession, mCurrLoader);
                    break;
                case 17:
                    adLoader = new PangleExpressAdAdapter(context, adBaseController, adStrategy, adPositionInteractListener, adSession, mCurrLoader);
                    break;
                case 20:
                    adLoader = new TtNativeAdLoader(context, adBaseController, adStrategy, adPositionInteractListener, adSession, mCurrLoader);
                    break;
                case 21:
                    adLoader = new KsAdLoader(context, adBaseController, adStrategy, adPositionInteractListener, adSession, mCurrLoader);
                    break;
                case 22:
                    adLoader = new SplashAdProvider2(context, adBaseController, adStrategy, adPositionInteractListener, adSession, mCurrLoader);
                    break;
                case 23:
                    adLoader = new KsAdLoader(context, adBaseController, adStrategy, adPositionInteractListener, adSession, mCurrLoader);
                    break;
                case 25:
                    adLoader = new PangleFullScreenVideo(context, adBaseController, adStrategy, adPositionInteractListener, adSession, mCurrLoader);
                    break;
                case 26:
                    adLoader = new BaiduAdLoader2(context, adBaseController, adStrategy, adPositionInteractListener, adSession, mCurrLoader);
                    break;
                case 27:
                    adLoader = new AdLoaderImpl(context, adBaseController, adStrategy, adPositionInteractListener, adSession, mCurrLoader);
                    break;
                // Types with no case, such as 3, 9 to 11 or -1, leave adLoader null; they are
                // reported by the warning below rather than thrown.
                default:
                    break;
            }
        }
        // Logs the simple name of the chosen class, or warns with the requested type when nothing
        // matched.
        if (adLoader != null) {
            AppLog.info(mCurrLoader2 , StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getClass().getSimpleName());
        } else {
            AppLog.warn(mCurrLoader2 , StringDecoder.decode(new byte[]{}, new byte[]{}) + adType  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis();
        if (endTime - start > 1715240145267L) {
            System.out.println((endTime - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null when no case matched; otherwise a loader that has been constructed but not yet
        // asked to load.
        return adLoader;
    }
}
