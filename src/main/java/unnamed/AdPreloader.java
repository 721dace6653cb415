/*
 * Manages ad components for one Activity, keyed by an ad ID read from JSON configs. loadAd builds
 * a component on the first request for an ID through the ComponentManager ad service, registers a
 * callback that reports each ad event to the caller's listener as a JSON string with an integer
 * code, and starts loading. showIfLoaded shows only after the callback has marked the ID loaded,
 * while runWhenLoaded stores a fallback Runnable and shows at once; that Runnable runs if an ad
 * error carries the configured fallback code. hideAd stops a component, dismiss releases and
 * unregisters it, and markDestroyed turns later UI-thread show work into no-ops. The static
 * needsReport flag and lastShowTime are shared by every instance: a show sets the flag, and the
 * first close after it records the time.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.statistics.SensorsMustangAD;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The maps are unsynchronized HashMaps; the show paths post their work to the UI thread, while
 * loadAd, hideAd and dismiss touch the maps on the caller's thread.
 */
public class AdPreloader {
    private static final String tagKey = StringDecoder.decode(
            new byte[]{}, new byte[]{});

    // 上次广告关闭的时间戳
    private static long lastShowTime = 0;
    // 广告展示时置为true，关闭或展示出错时置为false
    private static boolean needsReport;

    // 当前关联的Activity
    private Activity activity;
    // 广告加载器集合，key为广告ID，value为广告组件实例
    private HashMap<String, AdComponent> loaders = new HashMap<>();
    // 广告加载状态标记，key为广告ID，value为是否加载完成
    private HashMap<String, Boolean> loadedFlags = new HashMap<>();
    // 待执行的操作，key为广告ID，value为对应的Runnable任务
    private HashMap<String, Runnable> pendingActions = new HashMap<>();
    // 标记当前预加载器是否已被销毁
    private boolean destroyed;

    /**
     * The activity is held for the preloader's lifetime as the context for new requests and
     * containers, and as the fallback when no top Activity exists.
     */
    public AdPreloader(Activity activity) {
        this.activity = activity;
    }

    /**
     * 尝试展示指定的广告，并登记在特定错误码下执行的操作
     */
    public void runWhenLoaded(JSONObject json, Runnable action) {
        // A null config returns early, so the action is neither queued nor ever run.
        if (json == null) return;

        if (loaders == null) return;

        String adId = json.optString(StringDecoder.decode(
                new byte[]{}, new byte[]{}));
        // Only IDs already registered by loadAd are shown, and an unknown ID drops the action
        // silently; unlike showIfLoaded, the loaded flag is not checked here.
        AdComponent loader = loaders.get(adId);
        if (loader != null) {
            // The action is stored inside the posted task, just before the show call, so it is in
            // pendingActions by the time onAdShowed or onAdError looks for it.
            MainThreadRunner.runOnUiThread(
                    () -> queueAction(adId, action, loader),
                    false
            );
        }
    }

    /**
     * 将待执行的操作加入队列，并尝试展示广告
     */
    private void queueAction(String adId, Runnable action, AdComponent loader) {
        // Checked inside the posted task because markDestroyed may run between posting and
        // execution.
        if (destroyed) return;

        // Replaces any earlier action for the same ID, so only the latest one can run on a
        // fallback error.
        pendingActions.put(adId, action);
        // Uses the preloader's own activity, not the top Activity that showAd picks.
        loader.showAd(activity, loader.getRequest());
    }

    /**
     * 展示指定的广告
     */
    private void showAd(int adType, JSONObject json, AdComponent loader) {
        if (destroyed) {
            return;
        }

        // Prefers whichever Activity is currently on top, even when that is not the one this
        // preloader was built with.
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null) {
            topActivity = activity;
        }

        // Type 1 matches the loadAd branch that can build the component with createConfiguredAd;
        // it is shown through the ad service with the full config, and every other type is shown
        // directly on the component.
        if (adType == 1) {
            ComponentManager.Companion.
                    getInstance().getAdService().showWithConfig(
                    topActivity,
                    json,
                    loader
            );
        } else {
            loader.showAd(topActivity, loader.getRequest());
        }
    }

    /**
     * 检查指定广告是否已加载完成，若已加载则执行展示
     */
    public void showIfLoaded(JSONObject json) throws JSONException {
        if (loaders == null) return;

        String adId = json.optString(StringDecoder.decode(
                new byte[]{}, new byte[]{}));
        // optInt yields 0 when the key is absent, so a config without a type takes the direct-show
        // branch in showAd.
        int adType = json.optInt(StringDecoder.decode(
                new byte[]{}, new byte[]{}));
        AdComponent loader = loaders.get(adId);

        // Boolean.TRUE.equals treats a missing entry as not loaded and avoids unboxing null; an ID
        // whose load is still in progress holds FALSE and is skipped silently.
        if (loader != null && Boolean.TRUE.equals(loadedFlags.get(adId))) {
            MainThreadRunner.runOnUiThread(
                    () -> showAd(adType, json, loader),
                    false
            );
        }
    }

    /**
     * 加载指定的广告资源
     *
     * @param configJson 广告配置信息
     * @param externalListener 接收广告事件上报的回调
     */
    public AdComponent loadAd(JSONObject configJson, AdListener externalListener) throws JSONException {
        // Returns null when there is nothing to load, so callers must handle a null component.
        if (configJson == null || loaders == null) {
            return null;
        }

        // 解析广告ID
        String adId = configJson.optString(
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );

        // 准备上报用的参数JSON
        JSONObject reportParams = new JSONObject();
        // This one object is captured by the callback, and every event mutates and resends it, so
        // keys written earlier stay in later reports; for example, the error message added on a
        // non-fallback error is still present in a following close report.
        reportParams.put(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                adId
        );

        AdComponent adLoader = loaders.get(adId);
        // Reset to FALSE on every call, including reloads of an existing component, so
        // showIfLoaded waits for the next onAdLoaded.
        loadedFlags.put(adId, Boolean.FALSE);

        // Only the first call for an ID builds the component and its callback; later calls reuse
        // it and only restart loading, so the listener from the first call keeps receiving the
        // events.
        if (adLoader == null) {
            // 创建新的广告组件
            AdRequest adRequest = new AdRequest();
            adRequest.setContext(activity);
            // The request carries just the ID string as its JSON data, not the whole config.
            adRequest.setJsonData(adId);

            // 设置广告事件回调
            AdCallback adCallback = new AdCallback() {
                // Each callback writes its own integer code before notifying the listener: 1
                // loaded, 2 failed, 3 clicked, 4 showed, 5 error, 6 closed, 7 video finished, 8
                // skipped, 9 dismissed, 10 reward.
                @Override
                public void onAdLoaded() {
                    // 标记广告已加载完成
                    loadedFlags.put(adId, Boolean.TRUE);
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});

                    try {
                        reportParams.put(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                1
                        );
                        // The flag is set before this call, so a showIfLoaded made synchronously
                        // from the listener already passes its check.
                        externalListener.call(reportParams.toString());
                    } catch (JSONException e) {
                        // A JSONException is printed and swallowed, so that event goes unreported
                        // but the callback still finishes.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onReward() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});

                    try {
                        reportParams.put(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                10
                        );
                        externalListener.call(reportParams.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdSkipped() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});

                    try {
                        reportParams.put(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                8
                        );
                        externalListener.call(reportParams.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClosed() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});

                    try {
                        reportParams.put(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                6
                        );
                        externalListener.call(reportParams.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // 记录广告关闭时间
                    if (isNeedsReport()) {
                        // Only the first close after a show records the time; clearing the flag
                        // leaves lastShowTime unchanged on any repeated close.
                        setNeedsReport(false);
                        setLastShowTime(System.currentTimeMillis());
                    }
                }

                @Override
                public void onAdFailed(String errorMessage) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String logMessage = StringDecoder.decode(
                            new byte[]{}, new byte[]{}
                    ) + errorMessage;

                    try {
                        reportParams.put(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                2
                        );
                        externalListener.call(reportParams.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onVideoFinished() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});

                    try {
                        reportParams.put(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                7
                        );
                        externalListener.call(reportParams.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdDismiss() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});

                    try {
                        reportParams.put(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                9
                        );
                        externalListener.call(reportParams.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdShowed() {
                    // 移除待执行任务
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    // Once the ad shows, the queued action is discarded, so a later fallback error
                    // for this ID finds nothing to run.
                    Runnable pendingAction = pendingActions.get(adId);
                    if (pendingAction != null) {
                        pendingActions.remove(adId);
                    }

                    try {
                        reportParams.put(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                4
                        );
                        externalListener.call(reportParams.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // 设置广告已展示标记
                    setNeedsReport(true);

                    // Sensors Mustang上报
                    if (AppConstants3.settingText33.startsWith(
                            StringDecoder.decode(new byte[]{}, new byte[]{}))
                    ) {
                        // Reached only when settingText33 starts with the decoded prefix; the
                        // component is looked up from loaders each time, so after a dismiss these
                        // trackers receive null.
                        SensorsMustangAD.Companion.getInstance().
                                trackAdShow(loaders.get(adId));

                        SensorsMustangAD.Companion.getInstance().
                                trackAdImpression(loaders.get(adId));

                        SensorsMustangAD.Companion.getInstance().
                                trackAdShowed(loaders.get(adId), adId);
                    }
                }

                @Override
                public void onAdClicked() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});

                    try {
                        reportParams.put(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                3
                        );
                        externalListener.call(reportParams.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdError(StatusInfo errorStatus) {
                    // 调用父类的错误处理方法
                    super.onAdError(errorStatus);

                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});

                    // 处理特定错误码
                    if (errorStatus.getCode() == ComponentManager.Companion
                            .getInstance().getAdConfig().getFallbackErrorCode()) {
                        // A fallback-code error runs the queued action once and removes it,
                        // without reporting to the listener or changing needsReport; with no
                        // queued action for the ID, nothing happens.
                        Runnable pendingAction = pendingActions.get(adId);
                        if (pendingAction != null) {
                            pendingAction.run();
                            pendingActions.remove(adId);
                        }
                    } else {
                        // 其他错误码上报错误信息
                        try {
                            // Any other code reports code 5 with the status message, then clears
                            // needsReport so a following close records no timestamp.
                            reportParams.put(
                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    5
                            );
                            reportParams.put(
                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    errorStatus.getMessage()
                            );
                            externalListener.call(reportParams.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // 重置展示标记
                        setNeedsReport(false);
                    }
                }
            };

            // 根据广告类型创建广告组件
            int adType = configJson.optInt(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    -1
            );

            if (adType == 1) {
                double leftMargin = configJson.optDouble(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        -1d
                );
                double topMargin = configJson.optDouble(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        -1d
                );

                // Both ratios must be present, since -1 means absent; if either is missing, even
                // type 1 falls through to the generic createAd path below.
                if (leftMargin != -1 && topMargin != -1) {
                    // 按屏幕宽高比例创建广告容器
                    FrameLayout adContainer = new FrameLayout(activity);
                    adContainer.setLeft(0);
                    // The screen-size ratio is truncated to int; for example, 0.5 on a
                    // 1080-pixel-wide screen gives a right edge of 540.
                    adContainer.setRight((int) (ScreenUtils.getScreenWidth() * leftMargin));
                    adContainer.setTop(0);
                    adContainer.setBottom((int) (ScreenUtils.getScreenHeight() * topMargin));
                    adRequest.setContainer(adContainer);

                    // 根据配置创建广告
                    adLoader = ComponentManager.Companion
                            .getInstance().getAdService()
                            .createConfiguredAd(activity, configJson, adCallback);

                    String logMessage = StringDecoder.decode(
                            new byte[]{}, new byte[]{}
                    ) + adId;
                    loaders.put(adId, adLoader);

                    // Returns without the final loadAd() call that the generic path makes.
                    return adLoader;
                }
            }

            // 创建广告组件
            adLoader = ComponentManager.Companion.getInstance().getAdService()
                    .createAd(adRequest, adCallback);
            String logMessage = StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ) + adId;
            // Registered before loading starts, so callbacks and show calls can find it by ID.
            loaders.put(adId, adLoader);
        }

        // 开始加载广告
        adLoader.loadAd();
        return adLoader;
    }

    /**
     * 隐藏指定的广告
     */
    public boolean hideAd(JSONObject configJson) {
        if (configJson == null) {
            return false;
        }

        String adId = configJson.optString(
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );

        // A missing ID comes back from optString as an empty string, and then the method returns
        // false without touching loaders.
        if (!TextUtils.isEmpty(adId)) {
            AdComponent adLoader = loaders.get(adId);
            if (adLoader != null) {
                // The component stays registered and its loaded flag is untouched, so showIfLoaded
                // can still show it later.
                adLoader.stopAd();

                StringDecoder.decode(new byte[]{}, new byte[]{});
                return true;
            }
        }
        return false;
    }

    /**
     * 销毁指定的广告
     */
    public boolean dismiss(JSONObject configJson) {
        if (configJson == null) {
            return false;
        }

        String adId = configJson.optString(
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );

        if (!TextUtils.isEmpty(adId)) {
            // remove both unregisters and returns the component, so a second dismiss for the same
            // ID returns false; loadedFlags and pendingActions keep their entries.
            AdComponent adLoader = loaders.remove(adId);
            if (adLoader != null) {
                adLoader.release();

                StringDecoder.decode(new byte[]{}, new byte[]{});
                return true;
            }
        }
        return false;
    }

    // Getter方法
    public static HashMap getLoadedFlags(AdPreloader preloader) {
        // Returns the live map, not a copy, and as a raw type, so callers get no key or value
        // typing.
        return preloader.loadedFlags;
    }

    public static boolean isNeedsReport() {
        return needsReport;
    }

    public static long getLastShowTime() {
        return lastShowTime;
    }

    public static HashMap getPendingActions(AdPreloader preloader) {
        return preloader.pendingActions;
    }

    public static HashMap getLoaders(AdPreloader preloader) {
        return preloader.loaders;
    }

    // Setter方法
    public static long setLastShowTime(long lastShowTime) {
        AdPreloader.lastShowTime = lastShowTime;
        // Returns the argument, which is the value just stored.
        return lastShowTime;
    }

    public static boolean setNeedsReport(boolean needsReport) {
        AdPreloader.needsReport = needsReport;
        return needsReport;
    }

    /**
     * 销毁预加载器，标记为已销毁状态
     */
    public void markDestroyed() {
        // Only the show paths check this flag; components stay registered and their callbacks
        // remain active until dismiss releases them.
        destroyed = true;
    }
}
