/*
 * Loads a CSJ splash ad for one position, shows it in the session container and forwards its
 * lifecycle to the adapter's listener. prepareLoad builds a slot through buildAdSlot3 and requests
 * the ad. Only render success stores it in splashAd and attaches the show, click and close
 * handlers, while either failure resets state and reports the error. showAd therefore has an
 * effect only after that callback. With useIcon set, showAd also wires click-eye shrinking through
 * ClickEyeListener and the shared SplashAdAnimator singleton, whose animating flag decides whether
 * closing releases it. getBidToken reuses the same slot, and getMediaExtra pulls a JSON object out
 * of splashAd by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;

import org.json.JSONObject;

public class CsjSplashAdapter extends AbstractCsjBiddingAd {

    /**
     * Read once from the position config in the constructor. It selects the slot-building path,
     * the click-eye setup in showAd, and the release and tip logic on close.
     */
    public final boolean useIcon;
    /**
     * Null until onSplashRenderSuccess assigns it. showAd, getAdObject and getMediaExtra all read
     * it.
     */
    public CSJSplashAd splashAd;
    /**
     * Set only by showAd when useIcon is on and the splash view exists. While it is null,
     * showSkipTip stays silent in icon mode.
     */
    public SplashAdAnimator clickEyeManager;
    /**
     * Created together with clickEyeManager in showAd and registered on the ad as its click-eye
     * listener.
     */
    public ClickEyeListener clickEyeListener;

    public CsjSplashAdapter(
            Context context,
            AdBaseController controller,
            PositionConfigBean.PositionConfigItem config,
            AdListener2 listener,
            AdCallback3 session,
            String codeId
    ) {
        super(context, controller, config, listener, session, codeId);
        this.useIcon = config.isUseIcon();
    }

    /**
     * Starts an asynchronous load. The result arrives only through the listener below, so nothing
     * is stored when this method returns.
     */
    @Override
    public void prepareLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot3();
        TTAdNative adNative = createTtAdNative();

        // The third argument is the load timeout in milliseconds, so the SDK reports a failure if
        // no result comes within 5000 ms.
        adNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            // Load success alone keeps nothing. The ad is taken and reported as loaded only in
            // onSplashRenderSuccess.
            @Override
            public void onSplashLoadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                // The elapsed time is compared with a fixed bound and printed only when it exceeds
                // it. The same check closes every method in this class.
                if (l > 1715240145327L) {
                    System.out.println(l + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Handled the same way as a render failure: state is reset before the error is
            // reported, and no ad is kept.
            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                long currentTimeMillis = System.currentTimeMillis();
                // 重置加载状态
                resetState();

                // 报告加载错误信息
                reportError(csjAdError.getCode() + StringCipher.decode(new byte[]{}, new byte[]{})
                        + csjAdError.getMsg());

                // 日志记录加载失败的信息
                AppLog.info(posId, StringCipher.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1715240145327L) {
                    System.out.println(l + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
            }

            // This is the only path that stores an ad. splashAd is set before applyExtras and
            // onAdLoaded, so a listener that calls showAd or getAdObject from onAdLoaded already
            // sees it.
            @Override
            public void onSplashRenderSuccess(final CSJSplashAd ad) {
                long currentTimeMillis1 = System.currentTimeMillis();
                // 日志记录渲染成功信息
                AppLog.info(posId, StringCipher.decode(new byte[]{}, new byte[]{}));

                // 将 ad 赋值给 splashAd，代表成功渲染广告
                splashAd = ad;

                // 处理广告的额外信息
                applyExtras(ad.getMediaExtraInfo());

                // 如果监听器不为空，则调用其加载完成回调
                if (listener != null) {
                    listener.onAdLoaded();
                }

                // 如果广告类型是下载类型，则设置下载监听器
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new AppDownloadTracker());
                }

                // 设置广告的交互监听器
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // 记录广告展示日志
                        AppLog.info(posId, StringCipher.decode(new byte[]{}, new byte[]{}));

                        // 如果监听器不为空，则调用其广告展示回调
                        if (listener != null) {
                            listener.onAdShow();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1715240145300L) {
                            System.out.println(l + StringCipher.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // 记录广告关闭日志
                        AppLog.info(posId, StringCipher.decode(new byte[]{}, new byte[]{}) + i);

                        // 显示跳过提示
                        showSkipTip();

                        // 广告关闭类型的处理
                        switch (i) {
                            case 1:
                                AppLog.info(posId, StringCipher.decode(new byte[]{}, new byte[]{}));
                                if (listener != null) {
                                    listener.onAdClosed();
                                }
                                break;
                            case 2:
                            case 4:
                                AppLog.info(posId, StringCipher.decode(new byte[]{}, new byte[]{}));
                                if (listener != null) {
                                    listener.onVideoFinish();
                                    listener.onAdClosed();
                                }
                                break;
                            case 3:
                                AppLog.info(posId, StringCipher.decode(new byte[]{}, new byte[]{}));
                                if (listener != null) {
                                    listener.onAdClosed();
                                }
                                break;
                            default:
                                if (listener != null) {
                                    listener.onAdClosed();
                                }
                                break;
                        }

                        // 获取 SplashAdAnimator 和 useIcon 的状态
                        SplashAdAnimator splashAdAnimator = SplashAdAnimator.getInstance();
                        boolean animating = splashAdAnimator.animating;
                        if (useIcon && !animating) {
                            // 释放资源
                            SplashAdAnimator.getInstance().release();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1715240145300L) {
                            System.out.println(l + StringCipher.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // 记录广告点击日志
                        AppLog.info(posId, StringCipher.decode(new byte[]{}, new byte[]{}));

                        // 如果监听器不为空，则调用其广告点击回调
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1715240145300L) {
                            System.out.println(l + StringCipher.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long l1 = System.currentTimeMillis() - currentTimeMillis1;
                if (l1 > 1715240145327L) {
                    System.out.println(l1 + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                long currentTimeMillis = System.currentTimeMillis();
                resetState();
                reportError(csjAdError.getCode() + StringCipher.decode(new byte[]{}, new byte[]{})
                        + csjAdError.getMsg());
                AppLog.info(posId, StringCipher.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1715240145327L) {
                    System.out.println(l + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, 5000);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145326L) {
            System.out.println(l + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通过反射读取广告对象内部的 JSON 信息
     */
    @Override
    public Object getMediaExtra() throws Throwable {
        // Works in three reflective steps: it reads a field of splashAd, reads a field of that
        // object, then calls a no-argument method on the result and casts it to JSONObject. If a
        // member is missing, ReflectUtils throws, and the exception propagates through the throws
        // clause. It is meant to be called after render success.
        long currentTimeMillis = System.currentTimeMillis();
        // 读取 splashAd 的一个内部字段
        Object outerObject = ReflectUtils.reflect(splashAd)
                .field(StringCipher.decode(new byte[]{}, new byte[]{}))
                .get();

        // 再读取该对象的一个内部字段
        Object innerObject = ReflectUtils.reflect(outerObject)
                .field(StringCipher.decode(new byte[]{}, new byte[]{}))
                .get();

        // 调用该对象的方法取得 JSON 对象
        JSONObject jsonObject = ReflectUtils.reflect(innerObject)
                .method(StringCipher.decode(new byte[]{}, new byte[]{}))
                .get();

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145326L) {
            System.out.println(l + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Always reports SPLASH, regardless of useIcon or the loaded ad.
        AdSourceType type = AdSourceType.SPLASH;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145326L) {
            System.out.println(l + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * Icon mode builds its own slot; otherwise the base class buildAdSlot is used. The requested
     * image size starts at 1080x1920 and is replaced by the container size once both sides are
     * positive, or by the app screen size otherwise. With no container, 1080x1920 stays. Example:
     * a 1080x0 container before layout gives the screen size.
     */
    public final AdSlot buildAdSlot3() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot slot;
        if (useIcon) {
            AdSlot.Builder template = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setImageAcceptedSize(1080, 1920);
            ViewGroup container = session.getContainer();
            if (container != null) {
                int width = container.getWidth();
                int height = container.getHeight();
                if (width > 0 && height > 0) {
                    template.setImageAcceptedSize(width, height);
                } else {
                    template.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
            // A non-empty bid markup turns the request into a bidding load, while null or empty
            // markup leaves a plain request.
            if (!TextUtils.isEmpty(adMarkup)) {
                template.withBid(adMarkup);
            }
            // Called after the size and bid are set, so the builder it receives already carries
            // them.
            configureSlotBuilder(template);
            slot = template.build();
        } else {
            slot = buildAdSlot();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145326L) {
            System.out.println(l + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    @Override
    public String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        // The token is built from the same slot as a real load, so icon mode and the container
        // size affect it too.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot3(), true, 3);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145326L) {
            System.out.println(l + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * Does nothing unless a rendered ad, a session and a container all exist, so a call before
     * onSplashRenderSuccess is silently ignored.
     */
    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (splashAd != null && session != null && session.getContainer() != null) {
            splashAd.showSplashView(session.getContainer());
            // In icon mode the click-eye state is prepared right after the view is attached.
            // Without a splash view nothing is set, and clickEyeManager keeps its previous value.
            if (useIcon) {
                AppLog.warn(posId, StringCipher.decode(new byte[]{}, new byte[]{}));
                View splashView = splashAd.getSplashView();
                if (splashView != null) {
                    // supportClickEye comes from session.isActive() and later decides whether the
                    // shrink animation runs.
                    clickEyeListener = new ClickEyeListener(activity, splashAd, session.getContainer(), splashView, session.isActive());
                    splashAd.setSplashClickEyeListener(clickEyeListener);
                    clickEyeManager = SplashAdAnimator.getInstance();
                    View decorView = activity.getWindow().getDecorView();
                    // The ad is held through a soft reference that may clear, so the size checks
                    // below read it through adRef before using the SDK size.
                    clickEyeManager.adRef = new SoftReference<>(splashAd);
                    clickEyeManager.adView = splashView;
                    // Writes the splash view's on-screen position into the animator's location
                    // array, taken after showSplashView has attached the view.
                    splashView.getLocationOnScreen(clickEyeManager.location);
                    // The window decor size, not the display metrics used below, is stored as the
                    // screen size.
                    clickEyeManager.screenWidth = decorView.getWidth();
                    clickEyeManager.screenHeight = decorView.getHeight();
                    Context appContext = AppManager.getContext();
                    // The shorter side of the display, used only by the default size.
                    int min = Math.min(appContext.getApplicationContext().getResources().getDisplayMetrics().heightPixels,
                            appContext.getApplicationContext().getResources().getDisplayMetrics().widthPixels);
                    SoftReference<CSJSplashAd> splashAdRef = clickEyeManager.adRef;
                    // The SDK's click-eye size in dp is preferred, with element 0 as width and
                    // element 1 as height, each converted to pixels.
                    if (splashAdRef != null && splashAdRef.get() != null
                            && clickEyeManager.adRef.get().getSplashClickEyeSizeToDp() != null) {
                        clickEyeManager.targetWidth = DensityUtils.dpToPx(clickEyeManager.adRef.get().getSplashClickEyeSizeToDp()[0]);
                        clickEyeManager.targetHeight = DensityUtils.dpToPx(clickEyeManager.adRef.get().getSplashClickEyeSizeToDp()[1]);
                    } else {
                        // 默认取屏幕短边的 30% 作为宽度，高度按 16:9 计算
                        clickEyeManager.targetWidth = Math.round(min * 0.3F);
                        // Example: a short side of 1080 gives a width of round(324.0) = 324 and a
                        // height of round(324 * 16 / 9.0) = 576.
                        clickEyeManager.targetHeight = Math.round(clickEyeManager.targetWidth * 16 / 9.0F);
                    }
                }
            } else {
                AppLog.info(posId, StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145326L) {
            System.out.println(l + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object getAdObject() {
        long currentTimeMillis = System.currentTimeMillis();
        // Null before render success.
        CSJSplashAd ad = this.splashAd;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145326L) {
            System.out.println(l + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * In icon mode it logs the animator state and, in debug mode, shows a toast only while no
     * animation runs. With useIcon set but no clickEyeManager, as when showAd never prepared it,
     * nothing is logged. Without useIcon only a debug line is written.
     */
    private void showSkipTip() {
        long currentTimeMillis = System.currentTimeMillis();
        if (useIcon && clickEyeManager != null) {
            boolean animating = clickEyeManager.animating;
            String tip = StringCipher.decode(new byte[]{}, new byte[]{}) + animating;
            AppLog.warn(null, tip);
            if (AppManager.isDebugMode()) {
                if (!animating) {
                    Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (!useIcon) {
            AppLog.debugChunked(null, StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145325L) {
            System.out.println(l + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Receives click-eye events for one shown ad. It is built in showAd with the activity, ad,
     * container and splash view that are needed to start the shrink animation.
     */
    public static class ClickEyeListener implements CSJSplashAd.SplashClickEyeListener {
        public boolean supportClickEye = false;
        /**
         * A soft reference lets the activity be reclaimed, and the ready callback checks it before
         * animating.
         */
        public SoftReference<Activity> activityRef;
        public CSJSplashAd splashAd;
        public ViewGroup container;
        public View splashView;

        public ClickEyeListener(Activity activity, CSJSplashAd splashAd, ViewGroup container, View splashView, boolean supportClickEye) {
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.container = container;
            this.splashView = splashView;
            this.supportClickEye = supportClickEye;
        }

        /**
         * animating is set to true before the guard, so it stays true even when the animation is
         * skipped. onSplashAdClose then leaves the release to onSplashClickEyeClose.
         */
        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd ad) {
            long currentTimeMillis = System.currentTimeMillis();
            AppLog.debugChunked(StringCipher.decode(new byte[]{}, new byte[]{}),
                    StringCipher.decode(new byte[]{}, new byte[]{}));
            SplashAdAnimator animator = SplashAdAnimator.getInstance();
            animator.animating = true;
            if (activityRef.get() != null && splashAd != null && container != null && supportClickEye) {
                // SplashEyeCallback receives this listener and the ad passed in by the SDK, not
                // the stored splashAd.
                SplashAdAnimator.getInstance().animateIntoContainer(splashView, container, new SplashEyeCallback(this, ad));
            }
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1715240145334L) {
                System.out.println(l + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Only logs. Clicks on the small window are not forwarded to the adapter's listener.
         */
        @Override
        public void onSplashClickEyeClick() {
            long currentTimeMillis = System.currentTimeMillis();
            AppLog.debugChunked(StringCipher.decode(new byte[]{}, new byte[]{}),
                    StringCipher.decode(new byte[]{}, new byte[]{}));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1715240145334L) {
                System.out.println(l + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Releases the animator whatever its animating flag, pairing with onSplashAdClose, which
         * releases it only when no animation is running.
         */
        @Override
        public void onSplashClickEyeClose() {
            long currentTimeMillis = System.currentTimeMillis();
            AppLog.debugChunked(StringCipher.decode(new byte[]{}, new byte[]{}),
                    StringCipher.decode(new byte[]{}, new byte[]{}));
            SplashAdAnimator animator = SplashAdAnimator.getInstance();
            boolean animating = animator.animating;
            animator.release();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1715240145334L) {
                System.out.println(l + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
