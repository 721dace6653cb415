/*
 * Preloads media by URL ahead of playback, keyed by the raw URL and ordered by list position.
 * preload registers a DownloadTask in pendingTasks and schedules it on a single-thread executor
 * unless scrolling has paused preloading. onScrolled pauses preloading and cancels tasks behind
 * the scroll direction, and onScrollIdle resumes uncached tasks ahead of it. getPath cancels any
 * pending task for its URL before returning the storage path, and isCached judges cache state by
 * file sizes in CacheStorage.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PreloadManager {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + PreloadManager.class.getSimpleName();
    /**
     * volatile is required for the double-checked locking in getInstance to publish a fully built
     * instance.
     */
    private static volatile PreloadManager instance;
    /**
     * 3145728 is 3 × 1024 × 1024, the same partial-file threshold isCached uses as a literal.
     */
    public static final int minCompleteSize = 3145728;
    private final CacheStorage storage;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Insertion-ordered and keyed by raw URL. A second preload for the same URL replaces the map
     * entry without cancelling the earlier task.
     */
    private final LinkedHashMap<String, DownloadTask> pendingTasks = new LinkedHashMap();
    private boolean preloadEnabled = true;

    private PreloadManager(Context context) {
        this.storage = CacheStorageFactory.create(context);
    }

    public static PreloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized(PreloadManager.class) {
                if (instance == null) {
                    // The application context is stored, and only the first caller's context is
                    // ever used.
                    instance = new PreloadManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    // A completed file under 1 KB is treated as broken and removed; a partial file counts once it reaches 3 MB.
    private boolean isCached(String rawUrl) {
        File cached = this.storage.getCompletedFile(rawUrl);
        if (cached != null && cached.exists()) {
            if (cached.length() < 1024L) {
                cached.delete();
                return false;
            }
            return true;
        } else {
            File tmp = this.storage.getPartialFile(rawUrl);
            // For example, a 2 MB partial file returns false and a 3 MB one returns true. The
            // partial file is consulted only when no completed file exists.
            if (tmp.exists() == true && tmp.length() >= 3145728L) {
                return true;
            }
            return false;
        }
    }

    // While scrolling, pause preloading and cancel tasks already passed in the scroll direction.
    public void onScrolled(int position, boolean isReverseScroll) {
        String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + position + StringDecoder.decode(new byte[]{}, new byte[]{}) + isReverseScroll;
        this.preloadEnabled = false;
        // Cancelled tasks stay in pendingTasks, which lets onScrollIdle schedule them again later.
        for(Map.Entry<String, DownloadTask> entry : this.pendingTasks.entrySet()) {
            DownloadTask task = entry.getValue();
            // A forward scroll at position 5 cancels tasks 0 through 5, while a reverse scroll
            // cancels tasks 5 and above.
            if (isReverseScroll ? task.taskId >= position : task.taskId <= position) {
                task.cancel();
            }
        }
    }

    public void cancelAll() {
        Iterator<Map.Entry<String, DownloadTask>> iterator = this.pendingTasks.entrySet().iterator();
        while(iterator.hasNext()) {
            Map.Entry<String, DownloadTask> entry = iterator.next();
            DownloadTask task = entry.getValue();
            task.cancel();
            iterator.remove();
        }
    }

    public String getPath(String rawUrl) {
        // A pending preload is cancelled but left in the map. isCached may delete an undersized
        // completed file before the path is returned.
        DownloadTask existing = this.pendingTasks.get(rawUrl);
        if (existing != null) {
            existing.cancel();
        }
        if (isCached(rawUrl)) {
            return this.storage.getPath(rawUrl);
        }
        return this.storage.getPath(rawUrl);
    }

    // When scrolling stops, resume preloading of uncached tasks ahead in the scroll direction.
    public void onScrollIdle(int position, boolean isReverseScroll) {
        String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + position + StringDecoder.decode(new byte[]{}, new byte[]{}) + isReverseScroll;
        this.preloadEnabled = true;
        for(Map.Entry<String, DownloadTask> entry : this.pendingTasks.entrySet()) {
            DownloadTask task = entry.getValue();
            if (isReverseScroll) {
                // Reverse idle at position 5 schedules uncached tasks below 5, while forward idle
                // schedules those above 5. The task at the position itself is never rescheduled.
                if (task.taskId < position && !this.isCached(task.resourceKey)) {
                    task.schedule(this.executor);
                }
            } else {
                if (task.taskId > position && !this.isCached(task.resourceKey)) {
                    task.schedule(this.executor);
                }
            }
        }
    }

    public void preload(String rawUrl, int position) {
        // Cached URLs get no task at all, and this check can also delete an undersized completed
        // file.
        if (this.isCached(rawUrl)) {
            return;
        }
        DownloadTask task = new DownloadTask();
        task.resourceKey = rawUrl;
        task.taskId = position;
        task.urlResolver = this.storage;
        String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + position;
        // The task is registered even while preloading is paused, so onScrollIdle can start it
        // later.
        this.pendingTasks.put(rawUrl, task);
        if (this.preloadEnabled == true) {
            task.schedule(this.executor);
        }
    }

    public void cancel(String rawUrl) {
        // Unlike getPath, this also removes the entry, so later scroll events ignore the URL.
        DownloadTask existing = this.pendingTasks.get(rawUrl);
        if (existing != null) {
            existing.cancel();
            this.pendingTasks.remove(rawUrl);
        }
    }
}
