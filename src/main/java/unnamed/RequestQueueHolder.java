/*
 * Builds and caches Volley request queues that send through an OkHttpStack wrapping a default
 * OkHttpClient, cache responses in a folder under the app cache directory, and deliver results on
 * AsyncTask's serial executor. Each synchronized getter builds its queue once and returns that
 * same instance afterwards; createRequestQueue makes and starts a new queue on every call.
 */
package unnamed;

import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.ExecutorDelivery;
import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.RequestQueue;

import java.io.File;

import okhttp3.OkHttpClient;

public class RequestQueueHolder {
    private static RequestQueue applicationQueue;
    private static RequestQueue defaultQueue;
    private static RequestQueue contextQueue;

    private RequestQueueHolder() {
    }

    /**
     * Uses min(4, processors minus one) threads: 8 cores give 4, 2 cores give 1. The queue is kept
     * in contextQueue.
     */
    public static synchronized RequestQueue getApplicationRequestQueue() {
        int cpuCount = Runtime.getRuntime().availableProcessors();
        if (contextQueue == null) {
            cpuCount -= 1;
            Application application = AppHelper.getApplication();
            int threads = Math.min(4, cpuCount);
            contextQueue = createRequestQueue(application, threads);
        }
        return contextQueue;
    }

    /**
     * Uses max(6, processors minus one) threads, so at least 6: 8 cores give 7. Only the first
     * call's context is used; later calls return the cached queue whatever context is passed.
     */
    public static synchronized RequestQueue getContextRequestQueue(Context context) {
        int cpuCount = Runtime.getRuntime().availableProcessors();
        if (applicationQueue == null) {
            cpuCount -= 1;
            int threads = Math.max(6, cpuCount);
            applicationQueue = createRequestQueue(context, threads);
        }
        return applicationQueue;
    }

    public static RequestQueue createRequestQueue(Context context, int threadCount) {
        File cacheDir;
        String cacheFolder = StringDecoder.decode(new byte[]{}, new byte[]{});
        cacheDir = new File(context.getCacheDir(), cacheFolder);
        DiskBasedCache diskCache = new DiskBasedCache(cacheDir);
        OkHttpClient httpClientBuilder = new OkHttpClient.Builder().build();
        OkHttpStack stack = new OkHttpStack(httpClientBuilder);
        BasicNetwork network = new BasicNetwork(stack);
        // threadCount sets how many network dispatcher threads run; the serial executor runs
        // delivery callbacks one at a time off the main thread.
        RequestQueue queue = new RequestQueue(diskCache, network, threadCount,
                new ExecutorDelivery(AsyncTask.SERIAL_EXECUTOR));
        // start launches the cache and network dispatchers, so callers get a queue that already
        // accepts requests.
        queue.start();
        return queue;
    }
}
