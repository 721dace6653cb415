/*
 * Wraps one GlobalConfigRequest, built from the application context, and offers two ways to obtain
 * an AdStrategyConfig2 through a BiddingCallback. fetchRaw passes the data source's ready-made
 * success value straight to onSuccess. fetchParsed takes a raw response, turns it into a string
 * and parses it with fastjson. In both, a failure reaches the caller as the error's message only.
 * Each call returns once the request is handed to the data source, and results arrive later
 * through the callback.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;

/**
 * 配置信息获取类（单例）
 */
public class ApiClient3 {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to every thread that reads it.
     */
    private static volatile ApiClient3 instance;
    private final GlobalConfigRequest dataSource;
    private static final String EMPTY_VALUE = "";

    private ApiClient3(Context context) {
        // Only the application context is kept, so the long-lived singleton holds no reference to
        // a short-lived context such as an Activity.
        Context applicationContext = context.getApplicationContext();
        dataSource = new GlobalConfigRequest(applicationContext);
    }

    public static ApiClient3 getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each building one. The context passed on later calls is
        // ignored.
        if (instance == null) {
            synchronized (ApiClient3.class) {
                if (instance == null) {
                    instance = new ApiClient3(context);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145562L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        ;
        return instance;
    }

    public void fetchRaw(BiddingCallback<AdStrategyConfig2> onSuccess) {
        long startTime = System.currentTimeMillis();
        // Errors are reduced to getMessage(), so the callback never sees the exception type or
        // cause.
        dataSource.fetchGlobalConfig(onSuccess::onSuccess, error -> {
            long callbackStart= System.currentTimeMillis();
            onSuccess.onError(error.getMessage());
            long callbackElapsed= System.currentTimeMillis()-callbackStart;
            if (callbackElapsed>1715240145562L) System.out.println(callbackElapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));;
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145562L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        ;
    }

    public void fetchParsed(final BiddingCallback<AdStrategyConfig2> onResult) {
        long startTime = System.currentTimeMillis();
        dataSource.fetchConfigJson(
                response -> {
                    long callbackStart = System.currentTimeMillis();
                    // Nothing here catches exceptions, so a parse failure or a throw inside
                    // onSuccess propagates out of this listener and does not reach onError.
                    onResult.onSuccess(JSON.parseObject(response.toString(), AdStrategyConfig2.class));
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1715240145562L) System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                },
                error -> {
                    long callbackStart = System.currentTimeMillis();
                    onResult.onError(error.getMessage());
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1715240145562L) System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        );
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145562L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        ;
    }
}
