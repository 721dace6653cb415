/*
 * Loads and shows a CSJ (Pangle) interstitial express ad for one configured position, including
 * bidding support. prepareLoad builds an AdSlot, requests one ad, then renders it. The owner's
 * AdListener2 hears onAdLoaded only after render succeeds; a load error, an empty result and a
 * render failure all end in notifyLoadFailed. getBidToken builds its slot the same way as
 * prepareLoad. showAd displays the loaded ad, and destroy releases it. The static accessors let
 * the anonymous callback classes read adListener and logTag and trigger the failure path.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 插全屏广告实现
 */
@Deprecated
public class ExpressInteractionAd extends AbstractCsjBiddingAd {

    /**
     * The single ad taken from the load result; null before a successful load and again after
     * destroy, and showAd does nothing while it is null.
     */
    public TTNativeExpressAd expressAd;
    /**
     * Created during load and kept so showAd can attach the same callbacks again just before
     * showing.
     */
    public TTNativeExpressAd.AdInteractionListener interactionListener;
    /**
     * Copied from the position config at construction; buildAdSlot5 uses it to pick the express
     * view height.
     */
    public int adStyle;

    public ExpressInteractionAd(Context context, AdBaseController controller, PositionConfigBean.PositionConfigItem bean,
                                AdListener2 listener, AdCallback3 session, String logTag) {
        super(context, controller, bean, listener, session, logTag);
        this.adStyle = bean.getAdStyle();
    }

    // 供回调内部类访问父类成员的静态方法
    public static AdListener2 getShowListener(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145339L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getClickListener(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145339L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Like the other log-tag accessors, this returns the shared logTag, so all ad callbacks log
     * under one tag.
     */
    public static String getClickLogTag(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145339L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getRenderListener(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145339L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getErrorLogTag(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145339L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Stores the text that describes the failure; onError sets it before calling onLoadFailed, so
     * the message is in place when failure is reported.
     */
    public static void setErrorMessage(ExpressInteractionAd ad, String message) {
        long startTime = System.currentTimeMillis();
        ad.setLoadFailedMessage(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145339L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    public static String getShowLogTag(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145339L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getCloseListener(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145339L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getClickCheckListener(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145339L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getShowCallback(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145339L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Like onRenderFailed and onNoAdLoaded, this calls notifyLoadFailed, so the owner sees the
     * same failure signal whether the request errored, returned no ad or failed to render.
     */
    public static void onLoadFailed(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        ad.notifyLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145339L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 getLoadListener(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145339L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static void onRenderFailed(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        ad.notifyLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145339L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    public static void onNoAdLoaded(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        ad.notifyLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145339L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    public static String getDismissLogTag(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145339L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getRenderLogTag(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145339L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getCloseCheckListener(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145339L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Builds the request slot shared by prepareLoad and getBidToken, so the bid token and the
     * actual load use the same code id, sizes and bid markup. It asks for exactly one ad with deep
     * links enabled.
     */
    public final AdSlot buildAdSlot5() {
        long startTime = System.currentTimeMillis();
        AdSlot.Builder build = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1);

        // Width is always 350; the height depends on adStyle. For example, 52 gives 350x350, 53
        // gives 350x525 and 54 gives 350x232; any other style leaves the height at 0.
        int onlyShowSize = adStyle;
        int expressViewHeight = 0;
        int expressViewWidth = 350;
        if (onlyShowSize == 52) {
            expressViewHeight = 350;
        } else if (onlyShowSize == 53) {
            expressViewHeight = 525;
        } else if (onlyShowSize == 54) {
            expressViewHeight = 232;
        }

        build.setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(640, 320);

        // 如果有竞价信息，则透传给CSJ
        if (!TextUtils.isEmpty(adMarkup)) {
            build.withBid(adMarkup);
        }

        // Runs after all fields above are set, so settings made in configureSlotBuilder can
        // override them before build.
        configureSlotBuilder(build);

        AdSlot adSlot = build.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145339L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override
    public Object getBiddingExtra() throws Throwable {
        long startTime = System.currentTimeMillis();
        Field field = expressAd.getClass().getDeclaredField(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object fieldValue = field.get(expressAd);
        Method extraMethod = fieldValue.getClass().getDeclaredMethod(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        JSONObject result = (JSONObject) extraMethod.invoke(fieldValue);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145339L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();

        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145339L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getBidToken() {
        long startTime = System.currentTimeMillis();
        String bidToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot5(), true, 2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145339L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return bidToken;
    }

    @Override
    public void prepareLoad() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot5();
        createTtAdNative().loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                AppLog.error(getErrorLogTag(ExpressInteractionAd.this),
                        lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + code
                                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + message);
                setErrorMessage(ExpressInteractionAd.this,
                        code + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + message);
                onLoadFailed(ExpressInteractionAd.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145304L) {
                    System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long startTime = System.currentTimeMillis();
                // A null or empty list counts as a failed load, not as success with zero ads.
                if (list == null || list.size() == 0) {
                    onNoAdLoaded(ExpressInteractionAd.this);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1715240145304L) {
                        System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // The slot asked for one ad, so only the first entry is used and any extra entries
                // are ignored.
                expressAd = list.get(0);
                // Passes the ad's media extra info to applyExtras before rendering, so that data
                // is recorded before any success callback.
                applyExtras(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AppDownloadTracker());
                interactionListener = new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        long startTime = System.currentTimeMillis();
                        AppLog.info(getDismissLogTag(ExpressInteractionAd.this),
                                lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                        if (getCloseCheckListener(ExpressInteractionAd.this) != null) {
                            getCloseListener(ExpressInteractionAd.this).onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145312L) {
                            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long startTime = System.currentTimeMillis();
                        AppLog.info(getShowLogTag(ExpressInteractionAd.this),
                                lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                        if (getShowListener(ExpressInteractionAd.this) != null) {
                            getShowCallback(ExpressInteractionAd.this).onAdShow();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145312L) {
                            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        long startTime = System.currentTimeMillis();
                        AppLog.info(getClickLogTag(ExpressInteractionAd.this),
                                lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                        if (getClickCheckListener(ExpressInteractionAd.this) != null) {
                            getClickListener(ExpressInteractionAd.this).onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145312L) {
                            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        long startTime = System.currentTimeMillis();
                        AppLog.error(getRenderLogTag(ExpressInteractionAd.this),
                                lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + msg);
                        onRenderFailed(ExpressInteractionAd.this);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145312L) {
                            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        long startTime = System.currentTimeMillis();
                        if (getRenderListener(ExpressInteractionAd.this) != null) {
                            getLoadListener(ExpressInteractionAd.this).onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145312L) {
                            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                expressAd.setExpressInteractionListener(interactionListener);
                // Rendering is asynchronous, and its result comes back through onRenderSuccess or
                // onRenderFail on interactionListener.
                expressAd.render();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145304L) {
                    System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145339L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (expressAd != null) {
            if (activity != null) {
                expressAd.setDownloadListener(new AppDownloadTracker());
                expressAd.setExpressInteractionListener(interactionListener);
                expressAd.showInteractionExpressAd(activity);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145339L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }
}
