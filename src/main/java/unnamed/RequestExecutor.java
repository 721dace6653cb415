/*
 * Coordinates ad strategy requests through one shared instance. Network calls go through
 * StrategyFetcher, and each response becomes a Report whose sections are saved to or completed by
 * the shared AdStrategyCache before the caller's listener runs. File downloads go through
 * StrategyClient, which is built over the same cache. The first auto-strategy request drives a
 * three-value state: callbacks registered while it is idle are queued and released together with
 * true or false when the response or error arrives, and later registrations are answered at once
 * from the stored state.
 */
package unnamed;

import com.android.volley.Response;
import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 请求执行器
 */
public class RequestExecutor {
    /**
     * Values of state; only IDLE means the first auto-strategy request has not finished yet.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_SUCCESS = 1;
    public static final int STATE_ERROR = 2;

    /**
     * Result passed to queued callbacks when the strategy request fails.
     */
    public static final boolean DEFAULT_FLAG = false;
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Download helper built in the constructor over the same cache, so downloaded strategy files
     * and parsed strategies share one store.
     */
    private final StrategyClient loader;

    /**
     * Field initializers run before the constructor body, so the application from AppManager must
     * already be available when the singleton is first created.
     */
    private final StrategyFetcher fetcher = new StrategyFetcher(AppManager.getApplication());
    /**
     * Guarded by synchronizing on the list itself; every read or write of it in this class happens
     * inside such a block.
     */
    private final List<ResultCallback4<Boolean>> pendingCallbacks = new ArrayList<>(); // 等待回调列表

    /**
     * Moves from IDLE to SUCCESS or ERROR; a later success overwrites ERROR, but an error never
     * moves the state away from SUCCESS.
     */
    private int state = STATE_IDLE; //用于追踪首次自动策略请求状态
    private final AdStrategyCache cache;

    /**
     * The cache receives this executor through setLoader before the loader is built over that
     * cache, so both links exist once construction ends.
     */
    public RequestExecutor() {
        // 获取AdStrategyCache的单例实例
        this.cache = AdStrategyCache.getInstance();

        // 将当前的RequestExecutor实例设置到cache中
        this.cache.setLoader(this);

        // 使用cache初始化loader字段
        this.loader = new StrategyClient(this.cache);
    }

    /**
     * 使用静态内部类实现单例模式
     */
    public static final class InstanceHolder {
        /**
         * Created when InstanceHolder is first used; the JVM runs class initialization once and
         * under a lock, so every caller gets the same instance without explicit synchronization.
         */
        private static final RequestExecutor INSTANCE = new RequestExecutor();

        private InstanceHolder() {}

        public static RequestExecutor getInstance() {
            long start = System.currentTimeMillis();
            RequestExecutor executor = INSTANCE;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715240145559L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return executor;
        }
    }

    /**
     * 获取单例实例
     */
    public static RequestExecutor getInstance() {
        long start = System.currentTimeMillis();
        RequestExecutor instance = InstanceHolder.getInstance();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return instance;
    }
    /**
     * Static accessor for the cache so the anonymous callback in downloadAndStore can reach it
     * through RequestExecutor.this.
     */
    public static AdStrategyCache getCache(RequestExecutor executor) {
        long startTime = System.currentTimeMillis();
        AdStrategyCache cache = executor.cache;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715240145559L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return cache;
    }

    /**
     * Returns as soon as the request is handed to the fetcher, so the timing here measures only
     * that handoff. The outcome arrives later through handleStrategyResponse or handleError, which
     * are the only places that advance state and release queued callbacks.
     */
    public void requestStrategy(BiddingCallback<Report> callback) {
        long start  = System.currentTimeMillis();
        // 发起策略请求
        fetcher.requestStrategy(
                response -> handleStrategyResponse(callback, response),// 成功回调
                error -> handleError(callback, error) // 错误回调
        );
        long end  = System.currentTimeMillis();
        long elapsed  = end - start ;
        if (elapsed  > 1715240145559L) {
            System.out.println(elapsed  + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * Unlike requestStrategy, errors reach errorListener directly, and neither path touches state
     * or the pending callbacks.
     */
    public void requestJson(Response.Listener<Report> callback, Response.ErrorListener errorListener) {
        long start  = System.currentTimeMillis();
        // 发起策略请求
        fetcher.requestJson(
                response -> handleJsonResponse(callback, response),// 成功回调
                errorListener // 错误回调
        );
        long end  = System.currentTimeMillis();
        long elapsed  = end - start ;
        if (elapsed  > 1715240145559L) {
            System.out.println(elapsed  + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * Like requestJson, this leaves state untouched; on success handleStrategyFile calls the
     * listener only from the cache's completion callback.
     */
    public void request(Response.Listener<Report> callback, Response.ErrorListener errorListener) {
        long start  = System.currentTimeMillis();
        // 发起策略请求
        fetcher.requestStrategyFile(
                response->handleStrategyFile(callback,response),// 成功回调
                errorListener // 错误回调
        );
        long end  = System.currentTimeMillis();
        long elapsed  = end - start ;
        if (elapsed  > 1715240145559L) {
            System.out.println(elapsed  + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * 下载文件
     * @param downloadUrl    下载地址
     * @param targetFileName 目标文件名称
     * @param callback
     */
    public void fetchStrategy(String downloadUrl, String targetFileName, BiddingCallback<String> callback) {
        // The caller's callback goes straight to StrategyClient.load; unlike downloadAndStore,
        // this method adds no cache step of its own.
        long start  = System.currentTimeMillis();
        loader.load(downloadUrl, targetFileName, callback);
        long end  = System.currentTimeMillis();
        long elapsed  = end - start ;
        if (elapsed  > 1715240145559L) {
            System.out.println(elapsed  + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    public void refetchStrategy(String url, String targetFileName) {
        long start  = System.currentTimeMillis();
        // No callback is supplied, so the caller cannot learn whether this fetch succeeded.
        loader.fetch(url, targetFileName);
        long end  = System.currentTimeMillis();
        long elapsed  = end - start ;
        if (elapsed  > 1715240145559L) {
            System.out.println(elapsed  + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * 文件下载后缓存
     * @param url            下载地址
     * @param targetFileName 目标文件名称
     */
    public void downloadAndStore(String url, String targetFileName) {
        // Same download as fetchStrategy, but a success is recorded in the cache, while a failed
        // download is dropped with no action beyond the timing.
        long start  = System.currentTimeMillis();
        loader.load(url, targetFileName, new BiddingCallback<String>() {
            @Override
            public void onError(String errorMsg) {
                long start  = System.currentTimeMillis();
                long end  = System.currentTimeMillis();
                long elapsed  = end - start ;
                if (elapsed  > 1715240145558L) {
                    System.out.println(elapsed  + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
            }

            @Override
            public void onSuccess(String filePath) {
                long start  = System.currentTimeMillis();
                storeDownloaded(filePath);
                long end  = System.currentTimeMillis();
                long elapsed  = end - start ;
                if (elapsed  > 1715240145558L) {
                    System.out.println(elapsed  + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
            }

            public void storeDownloaded(String filePath) {
                long start  = System.currentTimeMillis();
                // Stores the url and targetFileName captured from the enclosing call, not the
                // filePath reported by the loader.
                getCache(RequestExecutor.this).storeStrategyFile(url, targetFileName);
                long end  = System.currentTimeMillis();
                long elapsed  = end - start ;
                if (elapsed  > 1715240145558L) {
                    System.out.println(elapsed  + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
            }
        });
        long end  = System.currentTimeMillis();
        long elapsed  = end - start ;
        if (elapsed  > 1715240145559L) {
            System.out.println(elapsed  + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * 处理策略文件
     *
     * @param callback
     * @param response
     */
    private void handleStrategyFile(Response.Listener callback, AdAutoStrategyFileProto.AdAutoStrategyFileResponse response) {
        // Secondary sections are saved to the cache one by one right away, while primary sections
        // go through cache.loadStrategies, and the listener runs only when that load calls back.
        // The final primary list holds the secondary sections first and then the loaded ones:
        // secondary [A, B] with loaded [C] becomes primary [A, B, C].
        long start  = System.currentTimeMillis();
        Report report = AutoStrategyParser.parseResponse(response);
        ArrayList<Report.Section> sectionList = new ArrayList<>();
        List<Report.Section> secondarySections = report.getSecondarySections();
        sectionList.addAll(secondarySections);
        for (Report.Section section : secondarySections) {
            cache.saveStrategy(section);
        }
        cache.loadStrategies(report.getPrimarySections(), sections -> {
                long innerStart  = System.currentTimeMillis();
                sectionList.addAll(sections);
                report.setPrimarySections(sectionList);
                // A null listener is allowed; the sections are still saved and merged, and only
                // the notification is skipped.
                if (callback != null) {
                    callback.onResponse(report);
                }
                long innerEnd  = System.currentTimeMillis();
                long innerElapsed  = innerEnd - innerStart ;
                if (innerElapsed  > 1715240145559L) {
                    System.out.println(innerElapsed  + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
        });
        long end  = System.currentTimeMillis();
        long elapsed  = end - start ;
        if (elapsed  > 1715240145559L) {
            System.out.println(elapsed  + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * 处理JSON响应
     * @param callback
     * @param response
     */
    private void handleJsonResponse(Response.Listener callback, JSONObject response) {
        // The report's primary list is set to sectionList before it is filled, so sections added
        // later, including those returned by parseStrategies, appear in the same report without
        // another setter call. One array of the response is mapped straight to Section objects
        // with fastjson; another array goes to the cache, and its results are appended after the
        // first group.
        long start  = System.currentTimeMillis();
        Report report = new Report();
        ArrayList<Report.Section> sectionList = new ArrayList<>();
        report.setPrimarySections(sectionList);
        List<Report.Section> secondarySections = JSON.parseArray(response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})).toString(), Report.Section.class);
        sectionList.addAll(secondarySections);

        JSONArray jsonArray = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));

        cache.parseStrategies(jsonArray, sections -> {
                long innerStart  = System.currentTimeMillis();
                sectionList.addAll(sections);
                if (callback != null) {
                    callback.onResponse(report);
                }
                long innerEnd  = System.currentTimeMillis();
                long innerElapsed  = innerEnd - innerStart ;
                if (innerElapsed  > 1715240145559L) {
                    System.out.println(innerElapsed  + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
        });
        long end  = System.currentTimeMillis();
        long elapsed  = end - start ;
        if (elapsed  > 1715240145559L) {
            System.out.println(elapsed  + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * 处理拉取策略
     *
     * @param callback
     * @param response
     */
    private void handleStrategyResponse(BiddingCallback<Report> callback, AdAutoStrategyProto.AdAutoStrategyResponse response) {
        // State becomes SUCCESS before the caller's callback and the queued callbacks run, so
        // anything they check through isReady or addPending already sees the finished state.
        long start  = System.currentTimeMillis();
        // 标记状态为拉取策略成功
        state = STATE_SUCCESS;
        // 解析拉取策略响应
        callback.onSuccess(AutoStrategyParser2.parseResponse(response));

        dispatchPending(true);
        long end  = System.currentTimeMillis();
        long elapsed  = end - start ;
        if (elapsed  > 1715240145559L) {
            System.out.println(elapsed  + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    // 检查是否已完成首次自动处理
    public boolean isReady() {
        // True after either outcome, so a ready executor may still have failed; addPending tells
        // the two cases apart.
        long start  = System.currentTimeMillis();
        boolean ret = state != STATE_IDLE;
        long end  = System.currentTimeMillis();
        long elapsed  = end - start ;
        if (elapsed  > 1715240145559L) {
            System.out.println(elapsed  + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return ret;
    }

    /**
     * The caller hears about the error first; the state then becomes ERROR only if no success was
     * recorded earlier, and queued callbacks are released with false.
     */
    private void handleError(BiddingCallback<Report> callback, VolleyError error) {
        long start  = System.currentTimeMillis();
        callback.onError(error.getMessage());
        if (state == STATE_IDLE) {
            state = STATE_ERROR;
        }
        dispatchPending(DEFAULT_FLAG);
        long end  = System.currentTimeMillis();
        long elapsed  = end - start ;
        if (elapsed  > 1715240145559L) {
            System.out.println(elapsed  + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * 分发完成的请求回调
     *
     * @param result
     */
    private void dispatchPending(final boolean result) {
        // Each queued callback is posted through ThreadUtils2 with the same result, and the list
        // is then cleared, so a callback queued once is notified at most once per dispatch. The
        // whole loop holds the lock, so queueing in addPending and removal in removePending wait
        // until the dispatch finishes.
        long start  = System.currentTimeMillis();
        synchronized (pendingCallbacks) {
            // The warning is logged only when there is something to release.
            if (pendingCallbacks.size() > 0) {
                AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // 遍历回调列表
            for (final ResultCallback4<Boolean> callback : pendingCallbacks) {
                // 在主线程中运行回调
                ThreadUtils2.runOnMainThreadImmediate(new Runnable() {
                    @Override
                    public void run() {
                        long start  = System.currentTimeMillis();
                        callback.onResult(result);
                        long end  = System.currentTimeMillis();
                        long elapsed  = end - start ;
                        if (elapsed  > 1715240145559L) {
                            System.out.println(elapsed  + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        }
                    }
                });
            }
            pendingCallbacks.clear();
        }
        long end  = System.currentTimeMillis();
        long elapsed  = end - start ;
        if (elapsed  > 1715240145559L) {
            System.out.println(elapsed  + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * 添加等待回调的注册
     *
     * @param callback
     */
    public void addPending(ResultCallback4<Boolean> callback) {
        long start  = System.currentTimeMillis();
        // While the first request is outstanding the callback is queued for dispatchPending;
        // afterwards it is answered at once on the calling thread, with true for SUCCESS and false
        // for ERROR. Example: after a failure, a newly added callback gets onResult(false)
        // immediately.
        if (state == STATE_IDLE) {
            synchronized (pendingCallbacks) {
                AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.pendingCallbacks.add(callback);
            }
        } else {
            callback.onResult(state == STATE_SUCCESS);
        }
        long end  = System.currentTimeMillis();
        long elapsed  = end - start ;
        if (elapsed  > 1715240145559L) {
            System.out.println(elapsed  + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * 移除等待回调的注册
     *
     * @param callback
     */
    public void removePending(ResultCallback4<Boolean> callback) {
        long start  = System.currentTimeMillis();
        synchronized (pendingCallbacks) {
            // Removing a callback that was never added, or was already dispatched, has no effect,
            // since the list is cleared after each dispatch.
            this.pendingCallbacks.remove(callback);
        }
        long end  = System.currentTimeMillis();
        long elapsed  = end - start ;
        if (elapsed  > 1715240145559L) {
            System.out.println(elapsed  + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }


    /** Registers a callback for the first strategy result ({@link #addPending}). */
    public void execute(ResultCallback4<Boolean> callback) {
        addPending(callback);
    }

    /** Drops a registered callback ({@link #removePending}). */
    public void enqueue(ResultCallback4<Boolean> callback) {
        removePending(callback);
    }
}
