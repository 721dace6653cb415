/*
 * onDownloadProgress reports bytes received and total size as longs, so files past 2 GB keep exact
 * counts; onComplete hands over the finished File.
 */
package unnamed;

import java.io.File;

/**
 * Told how a download goes: before it starts, as bytes arrive, when the file is complete, or on a failure.
 */
public interface DownloadListener {
    void onPrepare();

    void onDownloadProgress(long currentSize, long totalSize);

    void onComplete(File file);

    void onError(Throwable throwable);
}
