/*
 * Fetches a resource over HTTP on an executor thread, reading the body in 8192-byte chunks without
 * keeping the bytes. It stops early on cancellation or at a size cap. schedule queues the task
 * once, cancel sets a flag that run and download check, and run clears both flags when done so the
 * task can be reused.
 */
package unnamed;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask implements Runnable {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + DownloadTask.class.getSimpleName();

    public String resourceKey;

    public int taskId;

    private OkHttpClient httpClient;

    private boolean cancelRequested, scheduled;

    /**
     * Shared by every instance and only ever added to, so a key whose download threw once is
     * skipped by all later runs.
     */
    private static final List<String> failedUrls = new ArrayList<>();

    public CacheStorage urlResolver;

    private void download() {
        if (failedUrls.contains(resourceKey)) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + resourceKey;
            return;
        }

        String message2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + taskId;
        // urlResolver must be set before the task runs.
        String url = urlResolver.getUrl(resourceKey);
        Request request = new Request.Builder().url(url).build();
        Call call = getHttpClient().newCall(request);
        // try-with-resources closes the response whether the loop ends, breaks or throws.
        try (Response response = call.execute()) {
            ResponseBody body = response.body();
            if (body != null) {
                InputStream stream = body.byteStream();
                int count;
                int downloadedCount = -1;
                byte[] buffer = new byte[8192];
                final int maxDownloadSize = 3 * 1024 * 1024;
                while ((count = stream.read(buffer)) != (-1)) {
                    downloadedCount += count;
                    // Checked only after each read returns, so a cancel or the cap of 3 * 1024 *
                    // 1024 = 3,145,728 takes effect at the next chunk boundary.
                    if (cancelRequested || (downloadedCount >= maxDownloadSize)) {
                        if (cancelRequested) {
                            String message3 = StringDecoder.decode(new byte[]{}, new byte[]{}) + taskId + StringDecoder.decode(new byte[]{}, new byte[]{}) + downloadedCount + StringDecoder.decode(new byte[]{}, new byte[]{});
                        } else {
                            String message4 = StringDecoder.decode(new byte[]{}, new byte[]{}) + taskId + StringDecoder.decode(new byte[]{}, new byte[]{}) + downloadedCount + StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            String message4 = StringDecoder.decode(new byte[]{}, new byte[]{}) + taskId + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage();
            String message5 = StringDecoder.decode(new byte[]{}, new byte[]{}) + resourceKey;
            // Any exception, such as a connect timeout or a mid-stream read error, records the
            // key.
            failedUrls.add(resourceKey);
        } finally {
            String message5 = StringDecoder.decode(new byte[]{}, new byte[]{}) + taskId;
        }
    }

    /**
     * Built on first use and reused by later runs of this instance.
     */
    private OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).retryOnConnectionFailure(true).build();
        }

        return httpClient;
    }

    /**
     * Ignores repeat calls until run resets the flag, so the task is never queued twice.
     */
    public void schedule(ExecutorService executorService) {
        if (scheduled) {
            return;
        }

        scheduled = true;
        executorService.submit(this);
    }

    public void cancel() {
        if (scheduled) {
            // Only a scheduled task can be cancelled
            cancelRequested = true;
        }
    }

    @Override
    public void run() {
        if (!cancelRequested) {
            download();
        }

        // Once scheduled is false, a later cancel has no effect.
        scheduled = false;
        cancelRequested = false;
    }
}
