/*
 * Measures and clears the app's cache. getCacheSize walks a directory under the application cache
 * dir with getDirSize and turns the byte total into a two-decimal string with formatSize.
 * clearAppCache deletes that same directory tree through deleteFile. The Glide helpers clear
 * Glide's disk and memory caches: the disk clear is moved off the main thread, and the memory
 * clear runs only on it. No state is kept between calls, and each method takes the Application it
 * needs.
 */
package unnamed;

import android.app.Application;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

public class CacheManager {
    /**
     * Sums file lengths recursively. listFiles returns null for a non-directory or unreadable
     * path, which adds nothing, so a missing directory yields 0. An exception is printed and the
     * sum collected so far is returned.
     */
    private long getDirSize(File dir) throws Exception {
        long size = 0;
        try {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        size += getDirSize(file);
                    } else {
                        size += file.length();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Works depth-first, deleting children before the parent so that the parent is empty when its
     * own turn comes. It returns false only when an exception escapes, such as listFiles returning
     * null for an unreadable directory. The results of File.delete are not checked.
     */
    private boolean deleteFile(String filePath, boolean deleteThisPath) {
        boolean flag;
        try {
            File file = new File(filePath);
            if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (File subFile : files) {
                    String absolutePath = subFile.getAbsolutePath();
                    deleteFile(absolutePath,true);
                }
            }
            if (deleteThisPath) {
                if (!file.isDirectory()) {
                    file.delete();
                } else{
                    // Only remove directories that have been emptied
                    if (file.listFiles().length == 0){
                        file.delete();
                    }
                }
            }
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }
    // Scales the byte count by 1024 per unit and rounds to two decimals
    private static String formatSize(double size) {
        // Example: 1536.0 gives kiloByte 1.5 and megaByte below 1, so the result is "1.50" plus
        // its decrypted suffix. 500.0 stays below one kilobyte and is returned unscaled as "500.0"
        // plus its suffix.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Double.toString keeps the short decimal form, so HALF_UP rounding works on the
            // printed digits rather than on the full binary expansion.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() +  StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        }
        // In this last branch the BigDecimal is built straight from the double, so rounding works
        // on its exact binary value.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() +  StringDecryptor.decrypt(new byte[]{}, new byte[]{});
    }
    public String getCacheSize(Application app) {
        try {
            // The path is the cache dir string with two decrypted segments appended. clearAppCache
            // builds the same path, so both must change together.
            long cacheSize = getDirSize(new File(app.getCacheDir()
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{})
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{})));
            return formatSize(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getDirSize catches its own errors, so this fallback string is returned only for
        // exceptions raised outside it.
        return StringDecryptor.decrypt(new byte[]{}, new byte[]{});
    }
    public boolean clearDiskCache2(Application app) {
        try {
            // A return of true means the clear was started. On the main thread the work runs on a
            // new thread, and an exception there is not caught by this try.
            if(Looper.myLooper() == Looper.getMainLooper()) {
                // Glide forbids clearing the disk cache on the main thread
                Thread diskCacheClearThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(app).clearDiskCache();
                    }
                });
                diskCacheClearThread.start();
            } else {
                Glide.get(app).clearDiskCache();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    public boolean clearMemoryCache(Application app) {
        // Off the main thread nothing is cleared and false is returned.
        if(Looper.myLooper() == Looper.getMainLooper()) {
            try {
                Glide.get(app).clearMemory();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
    public boolean clearAppCache(Application app) {
        String filePath = app.getCacheDir()
                + StringDecryptor.decrypt(new byte[]{}, new byte[]{})
                + StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        // Passing true also removes the directory itself once its contents are gone.
        return deleteFile(filePath,true);
    }
}
