/*
 * Downloads strategy files over HTTP with OkHttp into an AdStrategyCache, keyed by a string. load
 * hands back an already cached file at once, or else starts a download and reports the saved path
 * to its callback. fetch is a background refresh that deletes the cached file and downloads it
 * again, at most once per key in each five-minute window. Both share pendingKeys so one key never
 * has two downloads running, and downloadFile streams the response body into the cache file on
 * OkHttp's callback thread.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

/**
 * 广告策略拉取类
 */
public class StrategyClient {

    // 节流窗口
    public static final int throttleWindowMillis = 5 * 60 * 1000;

    private final AdStrategyCache cache; // 记录缓存文件

    // 记录正在下载的文件临时列表
    private final Set<String> pendingKeys;

    // 上一次拉取策略时间
    private final Map<String, Long> lastRequestTimes;

    public StrategyClient(AdStrategyCache cache) {
        this.cache = cache;
        // pendingKeys is synchronized because download callbacks remove keys from OkHttp threads;
        // lastRequestTimes is read and written only in fetch.
        this.pendingKeys = Collections.synchronizedSet(new HashSet<>());
        this.lastRequestTimes = new HashMap<>();
    }


    public void load(String key, String url, BiddingCallback<String> callback) {
        File file = this.cache.getExistingFile(key);
        // A cache hit calls the callback right away on the calling thread, with no request made.
        if (file != null) {
            String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            msg = msg + key + StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.debugChunked(tag, msg);
            callback.onSuccess(file.getAbsolutePath());
            return;
        }

        // A second call while the key is downloading returns without ever calling its callback.
        if (pendingKeys.contains(key)) {
            String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            msg = msg + key + StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.debugChunked(tag, msg);
            return; // 避免极端情况被连续多次调用产生多个线程下载
        }
        pendingKeys.add(key);

        downloadFile(key, url, new BiddingCallback<String>() {
            @Override
            public void onSuccess(String path) {
                // The key is cleared before the caller is told, so the caller may call load again
                // from inside its callback.
                pendingKeys.remove(key);
                if (callback != null) {
                    callback.onSuccess(path);
                }
            }

            @Override
            public void onError(String message) {
                pendingKeys.remove(key);
                if (callback != null) {
                    callback.onError(message);
                }
            }
        });
    }

    public void fetch(String key, String url) {
        //  检查是否已经在下载中
        if (pendingKeys.contains(key)) {
            return;
        }

        // 检查是否在间隔窗口
        long lastTime = lastRequestTimes.get(key) != null ? lastRequestTimes.get(key) : 0;
        long currentTime = System.currentTimeMillis();
        // Example: last time 1,000,000 ms and now 1,240,000 ms give a gap of 240,000, below
        // 300,000, so the call is skipped; at 1,300,000 ms it goes ahead.
        if (currentTime - lastTime < throttleWindowMillis) {
            return;
        }

        // The time is saved before the download starts, so a failed download still blocks retries
        // for the whole window.
        lastRequestTimes.put(key, currentTime);
        pendingKeys.add(key);

        File file = this.cache.getExistingFile(key);
        if (file != null) {
            // Once the old file is deleted and the key is pending, load calls during the refresh
            // return without a callback.
            this.cache.deleteFile(file);
        }

        downloadFile(key, url, new BiddingCallback<String>() {
            @Override
            public void onSuccess(String path) {
                pendingKeys.remove(key);
            }

            @Override
            public void onError(String message) {
                pendingKeys.remove(key);
            }
        });
    }

    private void downloadFile(String key, String url, BiddingCallback<String> callback) {
        OkHttpClient client = OkHttpHolder.getClient();

        Request request = new Request.Builder()
                .url(url)
                .build();

        // enqueue returns at once; both outcomes arrive later on an OkHttp worker thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onError(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BufferedSink sink = null;
                boolean success = false;
                String errMsg = null;
                File file = StrategyClient.this.cache.getCacheFile(key);

                String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
				String msg = Thread.currentThread().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + file.getAbsolutePath();
				AppLog.debugChunked(tag, msg);

                try {
                    // success is set only after the whole body is written and the sink closed, so
                    // any exception leaves it false and keeps the message for the error callback.
                    sink = Okio.buffer(Okio.sink(file));
                    sink.writeAll(response.body().source());

                    sink.close();
                    success = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    errMsg = e.getMessage();
                } finally {
                   if (sink != null) sink.close();
                }

                if (callback != null) {
                    if (success) {
                        callback.onSuccess(file.getAbsolutePath());
                    } else {
                        // The error message is a decoded prefix followed by the exception text.
                        callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                    }
                }
            }
        });
    }
}
