/*
 * Obtains a device identifier (OAID) and caches it through one shared instance, keeping the ID and
 * two status flags in a SharedPrefsHelper store. requestId is the entry point. A cached ID goes
 * straight to onIdAcquired, a persisted fallbackNeeded flag ends the call with state 4, and
 * otherwise fetchDeviceId asks AnmsIdFetcher or MiitHelper for the ID, with the static
 * lastRequestTime keeping only one such request open. Results of these non-forced fetches go
 * through reportResult, which sends its analytics event only while the stored reported flag is
 * false, and successes continue to onIdAcquired. initOnce runs a separate forced fetch that only
 * refreshes the stored ID. Most methods time themselves and print the elapsed time when it exceeds
 * LOG_SLOW_THRESHOLD_MS.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talratra.guang.base.utils.MiitHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备 ID 管理器
 * 
 * 负责管理和获取设备唯一标识（OAID）。
 * 使用单例模式确保全局唯一实例。
 */
public class DeviceIdManager {

    /** 耗时日志阈值（毫秒） */
    private static final long LOG_SLOW_THRESHOLD_MS = 1715240145769L;

    /** 单例实例 */
    private static volatile DeviceIdManager instance;

    /** 设备 ID */
    private String clientId;
    
    /** 标记是否已初始化过 */
    private boolean initialized = false;
    
    /** 标记是否已上报过设备 ID 获取结果 */
    private boolean reported;
    
    /** 标记上次获取失败（500）且当时网络可用，之后不再请求设备 ID */
    private boolean fallbackNeeded;
    
    /** 存储管理器，用于持久化存储设备信息 */
    private SharedPrefsHelper store;
    
    /** 进行中请求的开始时间（elapsedRealtime），-1 表示没有进行中的请求 */
    public static long lastRequestTime = -1L;

    /**
     * 构造函数，从本地存储读取已保存的状态
     * @param context 应用上下文
     */
    public DeviceIdManager(Context context) {
        // The store is created first because the three reads below all come from it.
        this.store = new SharedPrefsHelper(context, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
                ));

        // Restores an ID saved by onIdAcquired or by a forced fetch; when it is empty, requestId
        // goes on to fetch instead of using it.
        this.clientId = this.store.getString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
                ));

        // A stored true makes reportResult skip its analytics event across process restarts, not
        // just in this process; false on first run.
        this.reported = this.store.getBooleanWithDefault(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
                ), false);

        // Restores the flag that reportResult sets after a 500 result with the network up; when it
        // is true and no ID is cached, requestId stops before fetching.
        this.fallbackNeeded = this.store.getBooleanWithDefault(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
                ), false);

    }

    /**
     * 获取设备 ID 管理器单例实例
     * 使用双重检查锁定模式确保线程安全
     * 
     * @param context 应用上下文
     * @return 设备 ID 管理器实例
     */
    public static DeviceIdManager getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        // Reading the volatile field once into a local lets the fast path return without taking
        // the lock once the instance exists.
        DeviceIdManager manager = instance;
        if (manager == null) {
            try {
                synchronized (DeviceIdManager.class) {
                    // The second check under the lock stops two threads that both saw null from
                    // creating two instances; only the first caller's context is used.
                    if (instance == null) {
                        instance = new DeviceIdManager(context);
                    }
                    manager = instance;
                }
            } catch (Throwable e) {
                // A failing constructor is timed and logged like a normal call before the error
                // propagates.
                long failedElapsed = System.currentTimeMillis() - startTime;
                if (failedElapsed > LOG_SLOW_THRESHOLD_MS) {
                    System.out.println(failedElapsed + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                            ));
                }
                // rethrow throws the original Throwable unchanged; the throw keyword only tells
                // the compiler this branch ends here.
                throw rethrow(e);
            }
        }

        // Covers the whole call, including any lock wait and construction on the first call.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > LOG_SLOW_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{}, 
                    new byte[]{}
                    ));
        }

        return manager;
    }

    /**
     * 初始化获取设备 ID 流程
     * 只会执行一次，避免重复初始化
     * 
     * @param context 应用上下文
     */
    private void initOnce(Context context) {
        long startTime = System.currentTimeMillis();
        // The flag is set before the fetch so a repeated call cannot start a second forced fetch;
        // it is per instance and not persisted, so each new instance gets one forced fetch.
        if (!this.initialized) {
            this.initialized = true;
            // With forceRequest true, success only stores the ID and failure is silent, so this
            // refresh never reports, dispatches no state, runs no callback and leaves
            // lastRequestTime alone.
            this.fetchDeviceId(context, true, null);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > LOG_SLOW_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 报告设备 ID 获取结果
     * 只上报一次统计信息并更新本地状态
     * 
     * @param context 应用上下文
     * @param code 状态码（200 表示成功）
     * @param message 设备 ID（成功时）
     */
    private void reportResult(Context context, int code, String message) {
        long startTime = System.currentTimeMillis();
        // Time since requestId stamped lastRequestTime, e.g. stamped at 10000 ms and now 10450 ms
        // gives 450; only non-forced fetches call this method, and requestId stamps before
        // starting them.
        long requestDuration = SystemClock.elapsedRealtime() - lastRequestTime;
        AppLog.warn(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
                ), StringDecoder.decode(
                new byte[]{},
                new byte[]{}
                ) + requestDuration + StringDecoder.decode(
                new byte[]{}, 
                new byte[]{}) + code + StringDecoder.decode(
                new byte[]{}, 
                new byte[]{}) + message);
        // Cleared before the reported check, so requestId can start a new fetch even when no event
        // is sent.
        lastRequestTime = -1L;
        // Once reported is true, later results are only logged; this also means the fallback check
        // at the end is reached only together with the first report.
        if (this.reported) {
            long logTime2 = System.currentTimeMillis() - startTime;
            if (logTime2 > LOG_SLOW_THRESHOLD_MS) {
                System.out.println(logTime2 + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        // Payload: request duration, a success flag, and either a failure reason or, on success,
        // the ID itself.
        JSONObject data = new JSONObject();

        try {
            data.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), requestDuration);
            // 200 is the only value treated as success; the fetchers pass their own codes on
            // failure.
            data.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                    ), code == 200);
            if (code != 200) {
                String reason = StringDecoder.decode(
                        new byte[]{},
                        new byte[]{});
                // Codes not listed keep the default reason decoded above; 1008611 is the code
                // fetchDeviceId passes for the manufacturer match.
                switch (code) {
                    case 500:
                        reason = StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                                
                        );
                        break;
                    case 1008611:
                        reason = StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                                );
                        break;
                    case 1008612:
                        reason = StringDecoder.decode(
                                new byte[]{},
                                new byte[]{});
                        break;
                    case 1008613:
                        reason = StringDecoder.decode(
                                new byte[]{},
                                new byte[]{});
                        break;
                    case 1008615:
                        reason = StringDecoder.decode(
                                new byte[]{},
                                new byte[]{});
                        break;
                }

                data.put(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                        ), reason);
            } else {
                data.put(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                        ), message);
            }
        } catch (JSONException e) {
            // A JSONException is only printed; the event below is still sent with the keys added
            // before it.
            e.printStackTrace();
        }

        EventReporter7.getInstance().reportWithData(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), data);
        // Written to both the store and the field, so the one-time report holds across restarts.
        this.store.saveBoolean(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), true);
        this.reported = true;

        // Only a 500 while the network is connected sets fallbackNeeded, so a 500 while offline
        // leaves later requestId calls free to fetch again; nothing in this class clears the flag
        // once saved.
        if (code == 500 && DeviceInfo.isNetworkConnected(context)) {
            this.fallbackNeeded = true;
            this.store.saveBoolean(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), true);
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > LOG_SLOW_THRESHOLD_MS) {
            System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Gets the SharedPreferences store.
     *
     * @return SharedPrefsHelper instance
     */
    public static SharedPrefsHelper getStore(DeviceIdManager manager) {
        long startTime = System.currentTimeMillis();
        // Static accessor the anonymous callbacks in fetchDeviceId use to reach the private store.
        SharedPrefsHelper store = manager.store;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > LOG_SLOW_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{}, 
                    new byte[]{}));
        }

        return store;
    }

    /**
     * Sets the client ID.
     *
     * @param id Client ID to set
     * @return The client ID that was set
     */
    public static String setClientId(DeviceIdManager manager, String id) {
        long startTime = System.currentTimeMillis();
        // Only the field changes; callers that want the ID to survive a restart save it to the
        // store themselves, as the forced-fetch callbacks do.
        manager.clientId = id;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > LOG_SLOW_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{}, 
                    new byte[]{}));
        }

        return id;
    }

    /**
     * Retrieves the device ID.
     *
     * @param context Application context
     * @param forceRequest If true, only updates and stores the ID without reporting the result
     * @param callback Optional callback to execute when ID is ready
     */
    private void fetchDeviceId(Context context, boolean forceRequest, Runnable callback) {
        long startTime = System.currentTimeMillis();
        // The config decides which fetcher runs: a non-empty getFallbackOrDefault value selects
        // AnmsIdFetcher, otherwise the manufacturer check and MiitHelper path runs.
        SdkConfig2 appConfig = AppContext2.getAppConfig();
        // isOaidDisabled returns false, so only a null config or an empty getFallbackOrDefault
        // value sends control to the else branch.
        if (!this.isOaidDisabled() && appConfig != null &&
                !TextUtils.isEmpty(appConfig.getFallbackOrDefault())) {
            AnmsIdFetcher militaryHelper = new AnmsIdFetcher(new AnmsIdFetcher.Callback2() {
                /**
                 * Handles failure during ID retrieval.
                 *
                 * @param code Error code
                 */
                @Override
                public void onFailure(int code) {
                    long onFailureStart = System.currentTimeMillis();

                    // Non-forced failures report the code and dispatch state 4, the same state
                    // requestId uses when fallbackNeeded is set; the callback is not run on
                    // failure.
                    if (!forceRequest) {
                        DeviceIdManager.reportOuter(DeviceIdManager.this, context, code, "");
                        SessionManager.getInstance().dispatchStateChange(4);
                    }

                    long onFailureTime = System.currentTimeMillis() - onFailureStart;
                    if (onFailureTime > 1715240145768L) {
                        System.out.println(onFailureTime + StringDecoder.decode(
                                new byte[]{}, 
                                new byte[]{}));
                    }
                }

                /**
                 * Handles successful ID retrieval.
                 *
                 * @param oaid Retrieved device ID
                 */
                @Override
                public void onSuccess(@NonNull String oaid) {
                    long onSuccessStart = System.currentTimeMillis();
                    // Forced path: passes the ID to storeSecret, the field and the store, with no
                    // report or state change, so a later requestId finds it cached.
                    if (forceRequest) {
                        AppContext2.storeSecret(oaid);
                        DeviceIdManager.setClientId(DeviceIdManager.this, oaid);
                        DeviceIdManager.getStore(DeviceIdManager.this).saveString(StringDecoder.decode(
                                new byte[]{},  
                                new byte[]{}), oaid);
                    } else {
                        // Reporting first clears lastRequestTime; onIdAcquired then runs the
                        // callback, saves the ID and dispatches state 3. clientId is not set here,
                        // so in the same process a later requestId fetches again unless a forced
                        // fetch has filled it.
                        DeviceIdManager.reportOuter(DeviceIdManager.this, context, 200, oaid);
                        DeviceIdManager.onIdReady(DeviceIdManager.this, oaid, callback);
                    }

                    long onSuccessTime = System.currentTimeMillis() - onSuccessStart;
                    if (onSuccessTime > 1715240145768L) {
                        System.out.println(onSuccessTime + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                    }
                }
            });
            // Starts the request with the config value; the result arrives through the callback
            // above.
            militaryHelper.initialize(context, appConfig.getFallbackOrDefault());

        } else {
            String manufacturer = Build.MANUFACTURER;
            // A null manufacturer is replaced with a decoded default, and trimming keeps
            // surrounding spaces from defeating the comparison.
            String normalizedManufacturer = manufacturer == null ? StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}) : manufacturer.trim();
            // Case-insensitive match against two decoded names; a match skips the fetch entirely.
            boolean isSpecialDevice = StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}).equalsIgnoreCase(normalizedManufacturer) || 
                    StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}).equalsIgnoreCase(normalizedManufacturer);
            
            if (isSpecialDevice) {
                // A non-forced request reports code 1008611 and dispatches state 4 right away,
                // without running the callback; a forced one just returns.
                if (!forceRequest) {
                    reportResult(context, 1008611, "");
                    SessionManager.getInstance().dispatchStateChange(4);
                }
                long specialTime = System.currentTimeMillis() - startTime;
                if (specialTime > LOG_SLOW_THRESHOLD_MS) {
                    System.out.println(specialTime + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
                return;
            }

            // Same callback rules as the AnmsIdFetcher branch: forced results only store the ID,
            // non-forced ones report and then go on to onIdAcquired or state 4.
            MiitHelper miitHelper = new MiitHelper(new MiitHelper.Callback() {
                /**
                 * Handles failure during ID retrieval.
                 *
                 * @param code Error code
                 */
                @Override
                public void onFailure(int code) {
                    long failStart = System.currentTimeMillis();
                    if (!forceRequest) {
                        DeviceIdManager.reportOuter(DeviceIdManager.this, context, code, "");
                        SessionManager.getInstance().dispatchStateChange(4);
                    }
                    long failTime = System.currentTimeMillis() - failStart;
                    if (failTime > LOG_SLOW_THRESHOLD_MS) {
                        System.out.println(failTime + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                    }
                }

                /**
                 * Handles successful ID retrieval.
                 *
                 * @param oaid Retrieved device ID
                 */
                @Override
                public void onSuccess(@NonNull String oaid) {
                    long successStart = System.currentTimeMillis();
                    if (forceRequest) {
                        AppContext2.storeSecret(oaid);
                        DeviceIdManager.setClientId(DeviceIdManager.this, oaid);
                        DeviceIdManager.getStore(DeviceIdManager.this).saveString(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}), oaid);
                    } else {
                        DeviceIdManager.reportOuter(DeviceIdManager.this, context, 200, oaid);
                        DeviceIdManager.onIdReady(DeviceIdManager.this, oaid, callback);
                    }
                    long successTime = System.currentTimeMillis() - successStart;
                    if (successTime > LOG_SLOW_THRESHOLD_MS) {
                        System.out.println(successTime + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                    }
                }
            });
            miitHelper.requestOaid(context);
        }
        // Measures setup until the fetcher call returns, plus any callback work that ran before it
        // returned.
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > LOG_SLOW_THRESHOLD_MS) {
            System.out.println(endTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * T is inferred as an unchecked type at the call site, so a checked Throwable passes through
     * without being wrapped or declared by getInstance.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast is unchecked and erased, so it cannot fail at runtime; the method always throws
        // and never returns.
        throw (T) thrown;
    }

    /**
     * Static bridge the callbacks use to call the private reportResult, with slow-call timing
     * around it.
     */
    public static void reportOuter(DeviceIdManager manager, Context context, int code, String id) 
    {
        long startTime = System.currentTimeMillis();
        manager.reportResult(context, code, id);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > LOG_SLOW_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(
                new byte[]{}, 
                new byte[]{}));
        }
    }

    /**
     * Static bridge the non-forced success callbacks use to reach the private onIdAcquired.
     */
    public static void onIdReady(DeviceIdManager manager, String id, Runnable runnable)
    {
        long startTime = System.currentTimeMillis();
        manager.onIdAcquired(id, runnable);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > LOG_SLOW_THRESHOLD_MS)
        {
            System.out.println(
                elapsed + StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        }
    }

    /**
     * 请求设备 ID：已有 ID 时直接使用，否则在没有进行中的请求时发起获取
     *
     * @param context 应用上下文
     * @param runnable 获取到 ID 后执行的回调，可为空
     */
    public void requestId(Context context, Runnable runnable) 
    {
        long startTime = System.currentTimeMillis();
        // A cached ID is used immediately; no request starts and lastRequestTime is left as it is.
        if (!TextUtils.isEmpty(this.clientId)) 
        {
            AppLog.warn(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}) + this.clientId);
            // The callback runs before initOnce, so the caller gets the cached ID first.
            this.onIdAcquired(this.clientId, runnable);
            // Then one forced fetch per instance refreshes the stored ID for later without
            // reporting.
            this.initOnce(context);
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > LOG_SLOW_THRESHOLD_MS) {
                System.out.println(endTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        // Set after an earlier 500 with the network up: callers get state 4 instead of a fetch,
        // and the runnable is not run.
        if (this.fallbackNeeded) {
            AppLog.warn(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), StringDecoder.decode(
                    new byte[]{}, 
                    new byte[]{}));
            SessionManager.getInstance().dispatchStateChange(4);
            // A forced fetch is still tried once per instance; if it succeeds, clientId is set and
            // later calls take the cached-ID branch.
            this.initOnce(context);
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > LOG_SLOW_THRESHOLD_MS) {
                System.out.println(endTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        // A non-forced fetch is already open, so this call returns and its runnable is dropped,
        // not queued; only the first caller's callback can run.
        if (lastRequestTime != -1L) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > LOG_SLOW_THRESHOLD_MS) {
                System.out.println(endTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        // Stamped before the fetch so reportResult can compute the duration and other callers see
        // the request as open; reportResult resets it to -1.
        lastRequestTime = SystemClock.elapsedRealtime();
        this.fetchDeviceId(context, false, runnable);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > LOG_SLOW_THRESHOLD_MS) {
            System.out.println(endTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    private void onIdAcquired(String id, Runnable runnable) 
    {
        long startTime = System.currentTimeMillis();
        // The ID is handed to AppContext2.storeSecret before the callback runs.
        AppContext2.storeSecret(id);
        if (runnable != null) {
            runnable.run();
        }

        // Saved after the callback, so a callback that throws stops both the save and the state 3
        // dispatch.
        this.store.saveString(StringDecoder.decode(
            new byte[]{},
            new byte[]{}), id);

        // State 3 follows success; the failure paths in this class dispatch 4.
        SessionManager.getInstance().dispatchStateChange(3);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > LOG_SLOW_THRESHOLD_MS) {
            System.out.println(endTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    private boolean isOaidDisabled() 
    {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > LOG_SLOW_THRESHOLD_MS) {
            System.out.println(endTime + StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        }
        // Always false, so fetchDeviceId picks AnmsIdFetcher whenever the config value is
        // non-empty.
        return false;
    }

}
