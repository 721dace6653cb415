package unnamed;

import android.app.Activity;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * An update download: fetches the request's file on a background thread and reports to the listener that the
 * subclass makes for it. The update's callbacks stay with the task.
 */
public abstract class BaseDownloadTask {
    public UpdateCallbacks callbacks;

    public abstract DownloadListener createListener(DownloadRequest request, Activity activity);

    public void start(DownloadRequest request, Activity activity) {
        DownloadListener listener = createListener(request, activity);
        listener.onPrepare();
        ThreadUtils2.runInBackground(() -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(request.url).build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new java.io.IOException(String.valueOf(response.code()));
                }
                long total = body.contentLength();
                long current = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(request.file)) {
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                        current += count;
                        listener.onDownloadProgress(current, total);
                    }
                }
                listener.onComplete(request.file);
            } catch (Exception e) {
                listener.onError(e);
            }
        });
    }
}
