/*
 * create builds the CacheStorage lazily under the class lock, in a video-cache folder inside the
 * application's cache folder, and hands out that same instance afterwards.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * The app's one video cache ({@link CacheStorage}, a local proxy that keeps played and preloaded videos in the
 * app's cache folder), and dropping what it keeps of one video, e.g. after the player failed on it.
 */
public class CacheStorageFactory {
    private static CacheStorage storage;

    public static synchronized CacheStorage create(Context context) {
        if (storage == null) {
            storage = new CacheStorage(new File(context.getApplicationContext().getCacheDir(), "video-cache"));
        }
        return storage;
    }

    /**
     * This goes through create, so it starts the proxy if none exists yet. Both deletions ignore
     * their results, so a video with nothing cached is handled without error.
     */
    public static void deleteCache(Context context, String rawUrl) {
        CacheStorage cache = create(context);
        cache.getCompletedFile(rawUrl).delete();
        cache.getPartialFile(rawUrl).delete();
    }
}
