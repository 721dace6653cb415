/*
 * Loads one Kuaishou native ad through the KsAdSDK load manager and hands the result to the
 * bidding machinery inherited from KsBiddingAd. prepareLoad defers requestNativeAd through
 * runWhenReady, and the SDK then answers through an anonymous listener. On an error or an empty
 * result the listener marks loading finished and reports a failure. On success it stores the first
 * ad in ksNativeAd, applies that ad's media extra info, wraps it as the presenter and tells the
 * listener. The static helpers read or write ksNativeAd and the inherited adListener, adPresenter
 * and codeId on a given loader, and getAdInfo relies on a successful load having set ksNativeAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手原生广告加载器
 */
public class KsNativeAdLoader extends KsBiddingAd {

    /**
     * 快手广告实例
     */
    private KsNativeAd ksNativeAd;

    /**
     * 构造函数
     *
     * @param context        上下文
     * @param parentAdapter  父适配器
     * @param positionConfig 位置配置
     * @param adListener     广告监听器
     * @param session        会话
     * @param thirdPartyId   第三方ID
     */
    public KsNativeAdLoader(Context context,
                            AdBaseController parentAdapter,
                            PositionConfigBean.PositionConfigItem positionConfig,
                            AdListener2 adListener,
                            AdCallback3 session,
                            String thirdPartyId) {
        // Passes every argument unchanged to the base class; ksNativeAd stays null until
        // onNativeAdLoad receives a usable ad.
        super(context, parentAdapter, positionConfig, adListener, session, thirdPartyId);
    }

    /**
     * Builds the request from the inherited buildScene() and registers the callback; the result
     * arrives asynchronously, so this method returns before either callback runs.
     */
    private void requestNativeAd() {
        long startTime = System.currentTimeMillis();
        // 加载原生广告
        KsAdSDK.getLoadManager().loadNativeAd(buildScene().build(),
                new KsLoadManager.NativeAdListener() {
                    @Override
                    public void onError(final int errorCode, final String message) {
                        long startTime = System.currentTimeMillis();
                        AppLog.info(getCodeId(KsNativeAdLoader.this),
                                StringCipher.decode(new byte[]{}, new byte[]{}));
                        // Loading is marked finished before the failure is reported, so the base
                        // class sees the request as ended when it receives the failure.
                        finishLoading(KsNativeAdLoader.this);
                        // 加载失败错误
                        failWithMessage(KsNativeAdLoader.this,
                                errorCode + StringCipher.decode(new byte[]{}, new byte[]{}) + message);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145443L) {
                            System.out.println(elapsed
                                    + StringCipher.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onNativeAdLoad(@Nullable List<KsNativeAd> adList) {
                        long startTime = System.currentTimeMillis();
                        // A null list, an empty list and a null first element are all treated as
                        // an empty result; only the first ad is ever used, and any further ads in
                        // the list are ignored.
                        if (adList == null || adList.isEmpty() || adList.get(0) == null) {
                            finishEmptyLoad(KsNativeAdLoader.this);
                            // 上报空结果
                            reportFailure(KsNativeAdLoader.this,
                                    StringCipher.decode(new byte[]{}, new byte[]{}));
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1715240145443L) {
                                System.out.println(elapsed
                                        + StringCipher.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        // The ad must be stored first, because the next steps read it back through
                        // getKsNativeAd.
                        setKsNativeAd(KsNativeAdLoader.this, adList.get(0));
                        KsNativeAdLoader loader = KsNativeAdLoader.this;
                        // 应用服务器扩展信息
                        loader.applyServerExtras(getKsNativeAd(loader).getMediaExtraInfo());
                        // The wrapper gets the ad together with the current adListener and becomes
                        // the inherited adPresenter.
                        setAdResponse(KsNativeAdLoader.this,
                                new KuaishouNativeAdWrapper(getKsNativeAd(KsNativeAdLoader.this),
                                        getWrapperListener(KsNativeAdLoader.this)));
                        // onAdLoaded is called only when a listener is set; both helpers used here
                        // read the same adListener field.
                        if (getAdListener(KsNativeAdLoader.this) != null) {
                            getAdListenerForCallback(KsNativeAdLoader.this).onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145443L) {
                            System.out.println(elapsed
                                    + StringCipher.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145444L) {
            System.out.println(elapsed
                    + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Returns the stored ad, which is null until a successful load has run.
     */
    public static KsNativeAd getKsNativeAd(KsNativeAdLoader loader) {
        long startTime = System.currentTimeMillis();
        KsNativeAd ksNativeAd = loader.ksNativeAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145444L) {
            System.out.println(elapsed
                    + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return ksNativeAd;
    }

    /**
     * Reports a failure through notifyLoadFailed; onError uses this helper, while the empty-result
     * path uses reportFailure, which does the same call.
     */
    public static void failWithMessage(KsNativeAdLoader loader, String message) {
        long startTime = System.currentTimeMillis();
        loader.notifyLoadFailed(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145444L) {
            System.out.println(elapsed
                    + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the inherited adListener, which may be null; getAdListenerForCallback and
     * getWrapperListener read the same field.
     */
    public static AdListener2 getAdListener(KsNativeAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 adListener = loader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145444L) {
            System.out.println(elapsed
                    + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Stores the ad and returns the same value; the load callback ignores the return value.
     */
    public static KsNativeAd setKsNativeAd(KsNativeAdLoader loader, KsNativeAd ksNativeAd) {
        long startTime = System.currentTimeMillis();
        loader.ksNativeAd = ksNativeAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145444L) {
            System.out.println(elapsed
                    + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return ksNativeAd;
    }

    /**
     * Replaces the inherited adPresenter with the given wrapper and returns it.
     */
    public static AdData2 setAdResponse(KsNativeAdLoader loader, AdData2 presenter) {
        long startTime = System.currentTimeMillis();
        loader.adPresenter = presenter;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145444L) {
            System.out.println(elapsed
                    + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return presenter;
    }

    /**
     * Same call as failWithMessage and used for the empty-result case.
     */
    public static void reportFailure(KsNativeAdLoader loader, String message) {
        long startTime = System.currentTimeMillis();
        loader.notifyLoadFailed(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145444L) {
            System.out.println(elapsed
                    + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the same adListener field as getAdListener.
     */
    public static AdListener2 getAdListenerForCallback(KsNativeAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 adListener = loader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145444L) {
            System.out.println(elapsed
                    + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Returns the same adListener field; its result is the listener handed to the native ad
     * wrapper.
     */
    public static AdListener2 getWrapperListener(KsNativeAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 adListener = loader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145444L) {
            System.out.println(elapsed
                    + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Ends the load through markLoadFinished; finishEmptyLoad makes the identical call for the
     * empty-result path.
     */
    public static void finishLoading(KsNativeAdLoader loader) {
        long startTime = System.currentTimeMillis();
        loader.markLoadFinished();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145444L) {
            System.out.println(elapsed
                    + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void finishEmptyLoad(KsNativeAdLoader loader) {
        long startTime = System.currentTimeMillis();
        loader.markLoadFinished();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145444L) {
            System.out.println(elapsed
                    + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the inherited codeId, which onError uses as the log tag.
     */
    public static String getCodeId(KsNativeAdLoader loader) {
        long startTime = System.currentTimeMillis();
        String id = loader.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145444L) {
            System.out.println(elapsed
                    + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }


    @Override
    public Object getAdInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // 通过反射读取广告对象内部的广告信息
        Field field = ksNativeAd.getClass()
                .getDeclaredField(StringCipher.decode(new byte[]{}, new byte[]{}));
        // The field is not public, so access checks must be turned off before get can read it.
        field.setAccessible(true);
        AdInfo adInfo = (AdInfo) field.get(ksNativeAd);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145444L) {
            System.out.println(elapsed
                    + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    @Override
    public void prepareLoad() {
        long startTime = System.currentTimeMillis();
        // The request is not sent here; the method reference is handed to the inherited
        // runWhenReady, which decides when requestNativeAd runs.
        runWhenReady(this::requestNativeAd);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145444L) {
            System.out.println(elapsed
                    + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isAvailable() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145444L) {
            System.out.println(elapsed
                    + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void bindActivity(Activity activity) {
        long startTime = System.currentTimeMillis();
        handleShow();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145444L) {
            System.out.println(elapsed
                    + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }
}
