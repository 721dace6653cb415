/*
 * Maps cache entries to files in a subdirectory of the external cache directory, or of the
 * internal cache directory when external storage is unavailable. Both getters create that
 * subdirectory, removing a plain file that occupies its path. Each returns a file named by a fixed
 * prefix plus the entry key.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * 类DiskCacheFile.java的实现描述：缓存文件位于外部缓存目录（不可用时为内部缓存目录）下
 */
public class DiskCacheFile extends CacheStorage2 {
    private File getCacheDir() {
        Context context = AppContextHolder.getContext();
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        cacheDir = new File(cacheDir, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return cacheDir;
    }
    @Override
    public File getResourceFile(CacheEntry cacheEntry) {
        File file = getCacheDir();
        // A regular file at the directory path would make mkdirs fail, so it is deleted first.
        if (file.isFile()) {
            FileUtils3.deleteFile(getCacheDir().getAbsolutePath());
        }
        file.mkdirs();
        return new File(file, StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheEntry.getKey());
    }

    @Override
    public File getTempFile(CacheEntry cacheEntry) {
        File file = getCacheDir();
        if (file.isFile()) {
            FileUtils3.deleteFile(getCacheDir().getAbsolutePath());
        }
        file.mkdirs();
        return new File(file, StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheEntry.getKey());
    }
}
