/*
 * Wraps a full-screen video ad from the Ks ad SDK as a bidding ad source: prepareLoad hands
 * requestFullScreenAd to runWhenReady, the SDK's asynchronous load callbacks store the first
 * returned ad and its eCPM, and showAd later plays that stored ad in an Activity. Load success,
 * failure and playback events are forwarded to the one inherited listener field, and each is
 * logged under the inherited logTag. The anonymous callbacks reach the outer instance only through
 * the public static accessors at the end of the class, each of which reads or writes a single
 * inherited field or calls a single inherited method. The fullScreenAd field is shared state: the
 * load callback writes it, and showAd and getAdInfo read it, so those two depend on a load having
 * succeeded first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * A subclass of KsBiddingAd that fills in loading, availability, type and display for one
 * full-screen video placement, while state such as listener, logTag, soundMode and the eCPM stays
 * in the parent.
 */
public class FullScreenVideoAdSource extends KsBiddingAd {

    /**
     * 快手广告SDK的全屏视频广告对象。
     */
    private KsFullScreenVideoAd fullScreenAd;

    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * 构造方法。
     */
    public FullScreenVideoAdSource(Context context,
                                   AdBaseController controller,
                                   PositionConfigBean.PositionConfigItem positionConfig,
                                   AdListener2 callback,
                                   AdCallback3 adSession,
                                   String positionId) {
        // All six arguments go straight to KsBiddingAd, and this class adds no setup of its own,
        // so fullScreenAd stays null until a load succeeds.
        super(context, controller, positionConfig, callback, adSession, positionId);
    }

    /**
     * 请求加载全屏视频广告。
     * 使用KsLoadManager异步加载全屏视频广告，并通过回调监听器处理广告加载成功和失败的事件。
     * 如果加载失败，重置状态并上报错误信息；如果加载成功，
     * 更新广告源的媒体额外信息和ECPM，并通知监听器广告已加载完成。
     */
    private void requestFullScreenAd() {
        // The SDK call only starts the request and returns at once; every outcome arrives later on
        // the anonymous listener, so nothing after this call may assume fullScreenAd is set. The
        // request parameters come from buildScene().build(), supplied by the parent.
        final long startTime = System.currentTimeMillis();
        // 使用KsLoadManager异步加载全屏视频广告，传入加载器构建的参数
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(buildScene().build(), new KsLoadManager.FullScreenVideoAdListener() {

            // Failure path: the SDK error code and message are logged and joined into one text,
            // and the state is reset before the failure is reported, so whatever handleLoadFailure
            // triggers sees a source that has already been reset.
            @Override
            public void onError(int code, String msg) {
                // 加载失败日志
                final long errTime = System.currentTimeMillis();
                // The log line and the later failure text both carry the raw SDK code and message.
                // For example, code 40003 and message "no fill" appear together in each.
                AppLog.error(getErrorLogTag(FullScreenVideoAdSource.this),
                        lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + code
                                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + msg);
                // 重置状态以响应加载失败
                resetAfterError(FullScreenVideoAdSource.this);
                // 报告加载错误信息
                reportLoadError(FullScreenVideoAdSource.this,
                        code + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + msg);
                final long errElapsed = System.currentTimeMillis() - errTime;
                if (errElapsed > 1715240145441L) {
                    System.out.println(errElapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }

            // Returns no value and touches no state; the ad object is picked up only in
            // onFullScreenVideoAdLoad.
            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> result) {
                // 广告加载结果回调，此处未做具体处理
                final long resultTime = System.currentTimeMillis();
                final long resultElapsed = System.currentTimeMillis() - resultTime;
                if (resultElapsed > 1715240145441L) {
                    System.out.println(resultElapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }

            // Success path: only element 0 of the list is kept and any further ads are ignored. A
            // null list, an empty list or a null first element all take the same route as a
            // failure, so a non-null fullScreenAd after this callback means a usable ad arrived.
            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
                // 加载成功日志
                final long successTime = System.currentTimeMillis();
                // This line is written before the list is inspected, so it also appears when the
                // list later turns out to be empty.
                AppLog.error(getLoadLogTag(FullScreenVideoAdSource.this),
                        lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                // 确保返回广告列表不为空，且第一个广告对象也不为空
                if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                    // 保存加载成功后的KsFullScreenVideoAd实例
                    setFullScreenAd(FullScreenVideoAdSource.this, adList.get(0));
                    // 应用广告源的媒体额外信息
                    applyServerExtras(getFullScreenAd(FullScreenVideoAdSource.this).getMediaExtraInfo());
                    // 更新eCPM信息
                    if (getFullScreenAd(FullScreenVideoAdSource.this).getECPM() > 0) {
                        // eCPM除以100后更新
                        setEcpm(FullScreenVideoAdSource.this,
                                getFullScreenAd(FullScreenVideoAdSource.this).getECPM() / 100.0);
                    }
                    // 通知监听器广告加载完成
                    if (getLoadListener(FullScreenVideoAdSource.this) != null) {
                        // getLoadListener and getLoadListenerRef both return the same listener
                        // field, so the null check guards the very object that receives
                        // onAdLoaded. onAdLoaded fires only after the ad, its media extras and any
                        // positive eCPM are stored, so the listener can read them at once. A
                        // non-positive eCPM leaves the earlier value as it was; for example, an
                        // SDK eCPM of 1500 is stored as 15.0 by the division above.
                        getLoadListenerRef(FullScreenVideoAdSource.this).onAdLoaded();
                    }
                } else {
                    // 加载的广告列表为空或者第一个广告为空，视为加载失败
                    resetAfterEmptyLoad(FullScreenVideoAdSource.this);
                    // An empty result first resets state like the onError path and then reports
                    // through the same handleLoadFailure, so callers cannot tell an empty list
                    // from an SDK error except by the message text.
                    handleEmptyLoad(FullScreenVideoAdSource.this,
                            lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                final long successElapsed = System.currentTimeMillis() - successTime;
                if (successElapsed > 1715240145441L) {
                    System.out.println(successElapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }
        });
        final long totalElapsed = System.currentTimeMillis() - startTime;
        if (totalElapsed > 1715240145441L) {
            System.out.println(totalElapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads a private AdInfo field straight off the runtime class of the stored SDK ad object
     * through reflection. getDeclaredField looks only at that exact class and not its
     * superclasses, so a missing field throws NoSuchFieldException. A null fullScreenAd, meaning
     * no successful load yet, throws NullPointerException at getClass, and a field of another type
     * throws ClassCastException. All of these propagate through the throws Throwable clause to the
     * caller.
     */
    @Override
    public Object getAdInfo() throws Throwable {
        // 使用反射机制读取KsFullScreenVideoAd对象中的AdInfo字段
        final long startTime = System.currentTimeMillis();
        // 获取KsFullScreenVideoAd对象的Class对象
        Class<?> clazz = fullScreenAd.getClass();
        // 根据字段名获取Field对象，用于后续操作
        Field filed = clazz.getDeclaredField(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        // 设置Field对象为可访问模式，以便能够访问私有字段
        filed.setAccessible(true);
        // 获取字段的值，并转换为AdInfo类型
        AdInfo adInfo = (AdInfo) filed.get(fullScreenAd);
        final long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1715240145441L) {
            System.out.println(elapsedTime + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        // 返回获取到的字段的值
        return adInfo;
    }


    /**
     * Starts a load without issuing it directly: the request is wrapped in a lambda handed to
     * runWhenReady, so it runs only when and if that parent method invokes the lambda. Returning
     * from prepareLoad therefore says nothing about whether loading has begun or finished.
     */
    @Override
    public void prepareLoad() {
        final long startTime = System.currentTimeMillis();
        // 开始请求加载全屏视频广告
        runWhenReady(() -> {
            // Every load goes through requestFullScreenAd, which replaces fullScreenAd only on a
            // non-empty result; an empty result or an error leaves the previously stored ad in the
            // field.
            requestFullScreenAd();
        });
        final long diff = System.currentTimeMillis() - startTime;
        if (diff > 1715240145441L) {
            System.out.println(diff + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Reports true in every state, including before any load and after a failed one. The real
     * readiness test lives in showAd, which checks fullScreenAd for null and asks the SDK whether
     * the ad is enabled.
     */
    @Override
    public boolean isAvailable() {
        final long startTime = System.currentTimeMillis();
        // 判断广告是否可用，始终返回true
        boolean ready = true;
        final long diff = System.currentTimeMillis() - startTime;
        if (diff > 1715240145441L) {
            System.out.println(diff + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    /**
     * Returns the same fixed constant on every call, whether or not an ad is loaded.
     */
    @Override
    public AdSourceType getAdSourceType() {
        final long startTime = System.currentTimeMillis();
        // 获取广告源类型，这里返回激励视频
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        final long diff = System.currentTimeMillis() - startTime;
        if (diff > 1715240145441L) {
            System.out.println(diff + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * 展示全屏广告。
     *
     * @param activity 提供广告展示所需的上下文环境，为null时不展示。
     */
    @Override
    public void showAd(Activity activity) {
        // Playback needs three conditions: a stored ad, the SDK reporting it enabled, and a
        // non-null activity. If any one is missing, the method returns without playing, logging or
        // calling any listener. When all hold, a fresh interaction listener is attached before
        // every show, so repeated calls replace the earlier listener on the same ad object.
        final long startTime = System.currentTimeMillis();
        // 检查广告是否可用
        if (fullScreenAd != null && fullScreenAd.isAdEnable()) {
            // 检查activity是否为null
            if (activity != null) {
                // 设置广告交互监听器，处理广告交互事件
                fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    // Each playback callback fetches the listener through a pair of static
                    // accessors that both return the same field, so each null check guards the
                    // exact object then called. A null listener skips only the notification and
                    // not the log line.
                    @Override
                    public void onAdClicked() {
                        final long adClickTime = System.currentTimeMillis();
                        // 记录广告点击日志
                        AppLog.info(getClickLogTag(FullScreenVideoAdSource.this),
                                lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                        // 触发广告点击回调
                        if (getClickListenerRef(FullScreenVideoAdSource.this) != null) {
                            getClickListener(FullScreenVideoAdSource.this).onAdClicked();
                        }
                        final long clickElapsedTime = System.currentTimeMillis() - adClickTime;
                        if (clickElapsedTime > 1715240145441L) {
                            System.out.println(clickElapsedTime + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Closing the ad page sends two notifications to the same listener,
                    // onAdDismissed first and then onAdClosed. Both are skipped together when the
                    // listener is null.
                    @Override
                    public void onPageDismiss() {
                        // 记录页面关闭事件日志
                        final long dismissTime = System.currentTimeMillis();
                        AppLog.info(getDismissLogTag(FullScreenVideoAdSource.this),
                                lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                        // 触发页面关闭与广告关闭回调
                        if (getCloseListenerRef(FullScreenVideoAdSource.this) != null) {
                            // The order here is fixed by the code: a listener sees the dismissal
                            // before the close, and an exception thrown from onAdDismissed
                            // prevents onAdClosed from running.
                            getCloseCallback(FullScreenVideoAdSource.this).onAdDismissed();
                            getCloseListener(FullScreenVideoAdSource.this).onAdClosed();
                        }
                        final long dismissElapsedTime = System.currentTimeMillis() - dismissTime;
                        if (dismissElapsedTime > 1715240145441L) {
                            System.out.println(dismissElapsedTime + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                        }
                    }

                    // A user skip is forwarded as onSkippedVideo after logging. Nothing here
                    // clears fullScreenAd, so the stored ad object stays in the field after a
                    // skip.
                    @Override
                    public void onSkippedVideo() {
                        // 记录跳过视频事件日志
                        final long skipTime = System.currentTimeMillis();
                        AppLog.info(getSkipLogTag(FullScreenVideoAdSource.this),
                                lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                        // 触发跳过视频回调
                        if (getSkipListener(FullScreenVideoAdSource.this) != null) {
                            getSkipCallback(FullScreenVideoAdSource.this).onSkippedVideo();
                        }
                        final long skipElapsedTime = System.currentTimeMillis() - skipTime;
                        if (skipElapsedTime > 1715240145441L) {
                            System.out.println(skipElapsedTime + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                        }
                    }

                    // The end of playback maps to onVideoFinish on the listener. This is separate
                    // from the page dismissal, which arrives through onPageDismiss.
                    @Override
                    public void onVideoPlayEnd() {
                        // 记录视频播放结束事件日志
                        final long playEndTime = System.currentTimeMillis();
                        AppLog.info(getPlayEndLogTag(FullScreenVideoAdSource.this),
                                lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                        // 触发视频播放结束回调
                        if (getVideoEndListenerRef(FullScreenVideoAdSource.this) != null) {
                            getPlayEndListener(FullScreenVideoAdSource.this).onVideoFinish();
                        }
                        final long playEndElapsedTime = System.currentTimeMillis() - playEndTime;
                        if (playEndElapsedTime > 1715240145441L) {
                            System.out.println(playEndElapsedTime + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                        }
                    }

                    // A playback error is only logged, with the SDK code and extra value. No
                    // listener method is called, so listeners learn of the problem only through
                    // whatever later callbacks the SDK still sends.
                    @Override
                    public void onVideoPlayError(int code, int extra) {
                        // 记录视频播放错误日志
                        final long playErrorTime = System.currentTimeMillis();
                        AppLog.info(getPlayErrorTag(FullScreenVideoAdSource.this),
                                lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + code
                                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + extra);
                        final long playErrorElapsedTime = System.currentTimeMillis() - playErrorTime;
                        if (playErrorElapsedTime > 1715240145441L) {
                            System.out.println(playErrorElapsedTime + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                        }
                    }

                    // The listener's onAdShow is tied to the SDK's play-start event, not to the
                    // showFullScreenVideoAd call below, so a show that never starts playing never
                    // reports onAdShow.
                    @Override
                    public void onVideoPlayStart() {
                        // 记录视频播放开始事件日志
                        final long playStartTime = System.currentTimeMillis();
                        AppLog.info(getPlayStartTag(FullScreenVideoAdSource.this),
                                lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                        // 触发视频播放开始回调
                        if (getPlayStartListenerRef(FullScreenVideoAdSource.this) != null) {
                            getPlayStartListener(FullScreenVideoAdSource.this).onAdShow();
                        }
                        final long playStartElapsedTime = System.currentTimeMillis() - playStartTime;
                        if (playStartElapsedTime > 1715240145441L) {
                            System.out.println(playStartElapsedTime + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // 根据声音模式配置视频播放参数：0 不设置，1 静音，其余开启声音
                KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
                // The inherited soundMode is read at show time, so a change between load and show
                // still takes effect. For example, soundMode 0 leaves the builder's default sound
                // setting, 1 passes false, and 2 passes true because 2 != 1. The config is also
                // fixed to portrait through showLandscape(false) before any sound change.
                if (soundMode != 0) {
                    videoPlayConfig.setVideoSoundEnable(soundMode != 1);
                }
                // 展示广告
                fullScreenAd.showFullScreenVideoAd(activity, videoPlayConfig);
            }
        }
        final long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1715240145441L) {
            System.out.println(elapsedTime + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    // 以下静态方法供匿名回调类访问本类的字段与方法

    public static String getClickLogTag(FullScreenVideoAdSource source) {
        // Each static accessor below does one read or write of a field, or one call of a method,
        // on the source passed in, so behaviour for a null source is a NullPointerException at
        // that access. The log-tag accessors, this one included, all return the same inherited
        // logTag, so every log line from this class shares one tag.
        final long startTime = System.currentTimeMillis();
        String tag = source.logTag;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145441L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * getClickListenerRef and getClickListener both return the same inherited listener field, so
     * onAdClicked checks and calls one object.
     */
    public static AdListener2 getClickListenerRef(FullScreenVideoAdSource source) {
        final long startTime = System.currentTimeMillis();
        AdListener2 listener = source.listener;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145441L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getClickListener(FullScreenVideoAdSource source) {
        final long startTime = System.currentTimeMillis();
        AdListener2 listener = source.listener;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145441L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getDismissLogTag(FullScreenVideoAdSource source) {
        final long startTime = System.currentTimeMillis();
        String tag = source.logTag;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145441L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * getCloseListenerRef, getCloseCallback and getCloseListener all return the same listener
     * field. The single null check in onPageDismiss therefore covers both of the calls that follow
     * it.
     */
    public static AdListener2 getCloseListenerRef(FullScreenVideoAdSource source) {
        final long startTime = System.currentTimeMillis();
        AdListener2 listener = source.listener;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145441L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getCloseCallback(FullScreenVideoAdSource source) {
        final long startTime = System.currentTimeMillis();
        AdListener2 listener = source.listener;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145441L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getCloseListener(FullScreenVideoAdSource source) {
        final long startTime = System.currentTimeMillis();
        AdListener2 listener = source.listener;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145441L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getSkipLogTag(FullScreenVideoAdSource source) {
        final long startTime = System.currentTimeMillis();
        String tag = source.logTag;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145441L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * getSkipListener and getSkipCallback read the same listener field, the pair used by
     * onSkippedVideo for its check and its call.
     */
    public static AdListener2 getSkipListener(FullScreenVideoAdSource source) {
        final long startTime = System.currentTimeMillis();
        AdListener2 listener = source.listener;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145441L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getSkipCallback(FullScreenVideoAdSource source) {
        final long startTime = System.currentTimeMillis();
        AdListener2 listener = source.listener;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145441L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getPlayEndLogTag(FullScreenVideoAdSource source) {
        final long startTime = System.currentTimeMillis();
        String tag = source.logTag;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145441L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * getVideoEndListenerRef and getPlayEndListener return the same listener, pairing the check
     * and the onVideoFinish call in onVideoPlayEnd.
     */
    public static AdListener2 getVideoEndListenerRef(FullScreenVideoAdSource source) {
        final long startTime = System.currentTimeMillis();
        AdListener2 listener = source.listener;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145441L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getPlayEndListener(FullScreenVideoAdSource source) {
        final long startTime = System.currentTimeMillis();
        AdListener2 listener = source.listener;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145441L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getPlayErrorTag(FullScreenVideoAdSource source) {
        final long startTime = System.currentTimeMillis();
        String tag = source.logTag;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145441L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getPlayStartTag(FullScreenVideoAdSource source) {
        final long startTime = System.currentTimeMillis();
        String tag = source.logTag;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145441L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * getPlayStartListenerRef and getPlayStartListener read the same listener field, so the
     * onAdShow call is made on the object that passed the null check.
     */
    public static AdListener2 getPlayStartListenerRef(FullScreenVideoAdSource source) {
        final long startTime = System.currentTimeMillis();
        AdListener2 listener = source.listener;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145441L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getPlayStartListener(FullScreenVideoAdSource source) {
        final long startTime = System.currentTimeMillis();
        AdListener2 listener = source.listener;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145441L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * The only writer of fullScreenAd, called from the load callback with a non-null first
     * element. It hands back the value it stored, though the load callback ignores that return.
     */
    public static KsFullScreenVideoAd setFullScreenAd(FullScreenVideoAdSource source, KsFullScreenVideoAd value) {
        final long startTime = System.currentTimeMillis();
        source.fullScreenAd = value;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145441L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Hands the already divided eCPM to the parent's updateEcpm. The double produced in the load
     * callback is autoboxed into this Double parameter, and only positive SDK values reach this
     * method.
     */
    public static void setEcpm(FullScreenVideoAdSource source, Double value) {
        final long startTime = System.currentTimeMillis();
        source.updateEcpm(value);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145441L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Used by the onError path with the text built from the code and message. It shares
     * handleLoadFailure with handleEmptyLoad, so both failure kinds are reported by the same
     * parent method.
     */
    public static void reportLoadError(FullScreenVideoAdSource source, String error) {
        final long startTime = System.currentTimeMillis();
        source.handleLoadFailure(error);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145441L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same listener field as getLoadListenerRef; the load callback uses this one for the null
     * check and the other for the onAdLoaded call.
     */
    public static AdListener2 getLoadListener(FullScreenVideoAdSource source) {
        final long startTime = System.currentTimeMillis();
        AdListener2 listener = source.listener;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145441L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Used only when a load returns no usable ad, passing that path's fixed message text to the
     * same handleLoadFailure as reportLoadError.
     */
    public static void handleEmptyLoad(FullScreenVideoAdSource source, String error) {
        final long startTime = System.currentTimeMillis();
        source.handleLoadFailure(error);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145441L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called first on the onError path. resetAfterEmptyLoad calls the same resetState, so both
     * failure kinds reset identically before they are reported.
     */
    public static void resetAfterError(FullScreenVideoAdSource source) {
        final long startTime = System.currentTimeMillis();
        source.resetState();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145441L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    public static void resetAfterEmptyLoad(FullScreenVideoAdSource source) {
        final long startTime = System.currentTimeMillis();
        source.resetState();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145441L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the listener that receives onAdLoaded once a usable ad has been stored.
     */
    public static AdListener2 getLoadListenerRef(FullScreenVideoAdSource source) {
        final long startTime = System.currentTimeMillis();
        AdListener2 listener = source.listener;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145441L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns whatever the last successful load stored, or null if none has. The load callback
     * calls it right after setFullScreenAd, so there it always returns the new ad.
     */
    public static KsFullScreenVideoAd getFullScreenAd(FullScreenVideoAdSource source) {
        final long startTime = System.currentTimeMillis();
        KsFullScreenVideoAd ad = source.fullScreenAd;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145441L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * Log tag for the load-success line, read from the shared logTag like every other tag
     * accessor.
     */
    public static String getLoadLogTag(FullScreenVideoAdSource source) {
        final long startTime = System.currentTimeMillis();
        String tag = source.logTag;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145441L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Log tag for the load-error line, the same shared logTag that the success and playback lines
     * use.
     */
    public static String getErrorLogTag(FullScreenVideoAdSource source) {
        final long startTime = System.currentTimeMillis();
        String tag = source.logTag;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145441L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return tag;
    }
}
