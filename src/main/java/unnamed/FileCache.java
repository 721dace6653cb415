/*
 * Chooses where CacheStorage2 writes its files: a named subdirectory under the external cache
 * directory, or the internal one when external is unavailable. Resource and temp file names are a
 * decoded prefix plus the entry key. Each lookup also schedules a background sweep of that
 * directory.
 */
package unnamed;

import java.io.File;

public class FileCache extends CacheStorage2 {

    private final String dirName;

    public FileCache(String dirName) {
        this.dirName = dirName;
    }

    public static String makeCacheKey(String keyName) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + keyName;
    }

    /**
     * 删除dirName目录下的非keyName文件。
     * @param keyName 需要保留的文件名
     * @return 缓存文件夹
     */
    private File prepareDir(String keyName) {
        File cacheDir = FileCache.getCacheDir2(dirName);
        // The sweep deletes every regular file whose name differs from keyName, and it runs
        // asynchronously. The directory is returned before deletion finishes. listFiles returns
        // null when the directory does not exist yet, and that case is skipped.
        TaskExecutor.getInstance().execute(() -> {
            File[] files = cacheDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (!file.isDirectory() && !file.getName().equals(keyName)) {
                        file.delete();
                    }
                }
            }
        });
        return cacheDir;
    }

    public static File getCacheDir2(String name) {
        File cacheDir = AppHelper.getApplication().getExternalCacheDir();
        if (cacheDir == null){
            cacheDir = AppHelper.getApplication().getCacheDir();
        }
        // The path is the cache root plus a decoded suffix, with name as the child directory.
        return new File(cacheDir.getAbsolutePath() + StringDecoder.decode(new byte[]{}, new byte[]{}), name);
    }

    public static String makeTempKey(String keyName) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + keyName;
    }

    @Override
    public File getResourceFile(CacheEntry cacheEntry) {
        File dirFile = prepareDir(makeCacheKey(cacheEntry.getKey()));
        // mkdirs creates the directory on first use. Its false result when the directory already
        // exists is ignored.
        dirFile.mkdirs();
        return new File(dirFile, makeCacheKey(cacheEntry.getKey()));
    }

    @Override
    public File getTempFile(CacheEntry cacheEntry) {
        File dirFile = prepareDir(makeTempKey(cacheEntry.getKey()));
        dirFile.mkdirs();
        return new File(dirFile, makeTempKey(cacheEntry.getKey()));
    }
}
