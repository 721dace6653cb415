/*
 * Wraps the Baidu NativeCPUManager to fetch content items for one channel and report them through
 * a ContentLoadListener. The constructor checks the request config, builds the manager with a
 * listener adapter, and applies page size, timeout and request parameters. loadContent then
 * requests a page and schedules a one-shot retry on the main-thread Handler. Either SDK callback
 * cancels that pending retry, then converts results into BaiduContentInfo items or forwards an
 * error, adjusting the shared page counter so a failed page is asked for again.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 百度联盟 CPU 内容加载管理类
 */
public final class NativeCpuLoader {

    /**
     * Null when the constructor returned early, which loadContent checks before requesting.
     */
    private NativeCPUManager cpuManager;
    /**
     * Main-looper Handler that carries the delayed retry; both result callbacks clear all its
     * messages to cancel it.
     */
    private Handler mainHandler;
    /**
     * Channel id passed to every loadAd call and appended to debug logs; stays 0 if the config was
     * null.
     */
    private int slotId;
    /**
     * Taken from the config's getPageSize(); used as the SDK request timeout and, plus 1000 ms, as
     * the retry delay.
     */
    private int refreshIntervalMillis;
    /**
     * True until the first non-empty result, so the tracking event is sent at most once per
     * loader.
     */
    private boolean loading;
    /**
     * Page number sent to loadAd: raised before each request and lowered on error so the same page
     * is requested next time.
     */
    private int retryCount = 0;

    /**
     * Needs a non-null config with a non-empty source id; otherwise no manager is created and
     * loadContent does nothing.
     */
    public NativeCpuLoader(Context context, ContentRequestConfig builderBase, ContentLoadListener callback) {
        if (builderBase == null) {
            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId);
            return;
        }
        mainHandler = new Handler(Looper.getMainLooper());
        slotId = builderBase.getChannelId();
        String appId = builderBase.getSourceId();
        refreshIntervalMillis = builderBase.getPageSize();
        // An empty app id is reported to the callback synchronously, before the constructor
        // returns, and leaves cpuManager null.
        if (TextUtils.isEmpty(appId)) {
            if (callback != null) {
                callback.onLoadedContentError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            LogUtils.logErrorWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        loading = true;

        CpuAdListenerAdapter nativeCPUManager = new CpuAdListenerAdapter() {

            @Override
            public void onAdError(final String message, final int i) {
                long start = System.currentTimeMillis();
                // Clears the pending retryLoad so an answered request is not sent again.
                mainHandler.removeCallbacksAndMessages(null);
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId);
                LogUtils.logErrorWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);

                if (callback != null) {
                    // Messages containing a specific marker are replaced with a fixed text; any
                    // other message, including null or empty, is passed through unchanged.
                    if (!TextUtils.isEmpty(message) && message.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        callback.onLoadedContentError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        callback.onLoadedContentError(message);
                    }
                }
                // Undoes the increment from loadContent. Example: the first call sends page 1 and
                // leaves retryCount at 1; an error drops it to 0, so the next call sends page 1
                // again.
                retryCount--;
                long end = System.currentTimeMillis();
                if (end - start > 1715240151031L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded(List<IBasicCPUData> list) {
                long start = System.currentTimeMillis();
                mainHandler.removeCallbacksAndMessages(null);
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId);
                // A null or empty list counts as a failure but leaves retryCount and loading
                // unchanged, so the next load asks for the following page.
                if (list == null || list.isEmpty()) {
                    if (callback != null) {
                        callback.onLoadedContentError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    long end = System.currentTimeMillis();
                    if (end - start > 1715240151031L) {
                        System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Each SDK item is wrapped in BaiduContentInfo with the config's content settings,
                // keeping the SDK order.
                final List<ContentInfo2> contentList = new ArrayList<>();
                for (final IBasicCPUData cpuData : list) {
                    final BaiduContentInfo contentInfo = new BaiduContentInfo(cpuData);
                    contentInfo.setContentConfig(builderBase.getContentConfig());
                    contentList.add(contentInfo);
                }
                if (loading) {
                    EventTracker.create(StringDecoder.decode(new byte[]{}, new byte[]{})).setConfig(builderBase.getContentConfig()).send();
                    loading = false;
                }
                if (callback != null) {
                    // The slot id is reported as a string key along with the converted items.
                    callback.onLoadedContent(String.valueOf(slotId), contentList);
                }
                long end = System.currentTimeMillis();
                if (end - start > 1715240151031L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // These two SDK callbacks take no action here.
            @Override
            public void onExitLp() {
                long start = System.currentTimeMillis();
                long end = System.currentTimeMillis();
                if (end - start > 1715240151031L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpCustomEventCallBack(HashMap<String, Object> hashMap, NativeCPUManager.DataPostBackListener dataPostBackListener) {
                long start = System.currentTimeMillis();
                long end = System.currentTimeMillis();
                if (end - start > 1715240151031L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        cpuManager = new NativeCPUManager(context, appId, nativeCPUManager);
        // Page size comes from getListStyle(), while timeout and retry delay both come from
        // getPageSize().
        cpuManager.setPageSize(builderBase.getListStyle());
        cpuManager.setRequestTimeoutMillis(builderBase.getPageSize());
        // Applied once in the constructor, so every request made by loadContent carries these
        // parameters.
        cpuManager.setRequestParameter(builderBase.buildCpuAdRequest());
    }

    public void loadContent() {
        long start = System.currentTimeMillis();
        // Covers both early returns in the constructor; no retry is posted in that case.
        if (cpuManager == null) {
            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId);
            long end = System.currentTimeMillis();
            if (end - start > 1715240151031L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The pre-increment means the first request asks for page 1.
        cpuManager.loadAd(++retryCount, slotId, true);
        // If neither callback arrives within the timeout plus one second, retryLoad sends the same
        // page once and does not reschedule itself; calling loadContent again before an answer
        // stacks further retries until a callback clears them.
        mainHandler.postDelayed(this::retryLoad, refreshIntervalMillis + 1000);
        long end = System.currentTimeMillis();
        if (end - start > 1715240151031L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 未收到回调时重新请求当前页
     */
    private void retryLoad() {
        long start = System.currentTimeMillis();
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId);
        // Reuses retryCount without incrementing, so the retry repeats the page that loadContent
        // requested.
        cpuManager.loadAd(retryCount, slotId, true);
        long end = System.currentTimeMillis();
        if (end - start > 1715240151031L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
