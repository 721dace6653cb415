/*
 * Configures the process-wide ImageLoader singleton and supplies shared display options.
 * initImageLoader sets a disk cache whose file names build on a hash of the URL. When the URL's
 * last path segment has an extension, that segment is added to the name. The downloader it sets
 * turns read failures into a null stream. It then calls FileUtils4.ensureNamedFile on the same
 * cache path. getImageOptions hands out one options instance that caches in memory and on disk.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

public class ImageLoaderHelper {
    /**
     * One shared instance; every caller of getImageOptions receives this same object.
     */
    private static final DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();

    /**
     * True only when both permissions are granted for the application context, since ContextCompat
     * returns 0 (PERMISSION_GRANTED) for a granted one. The && skips the second check when the
     * first fails.
     */
    private static boolean checkPermissions() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = ContextCompat.checkSelfPermission(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) == 0 && ContextCompat.checkSelfPermission(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) == 0;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240146137L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Call before displaying images through ImageLoader, since this supplies the disk cache and
     * downloader the singleton uses.
     */
    public static void initImageLoader(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        StorageConstants.StoragePaths storagePaths = null;
        // UnlimitedDiskCache gets no reserve directory (null) and no size limit, and uses the
        // naming rule below.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context).diskCache(new UnlimitedDiskCache(new File(storagePaths.cachePath), null, new HashCodeFileNameGenerator() {
            @Override
            public String generate(String url) {
                String str;
                long currentTimeMillis2 = System.currentTimeMillis();
                if (url == null || TextUtils.isEmpty(url)) {
                    str = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    String lastPathSegment = Uri.parse(url).getLastPathSegment();
                    if (lastPathSegment != null) {
                        String extension = FileUtils4.getExtension(lastPathSegment);
                        // A result equal to the whole segment is treated as having no extension.
                        if (extension != null && !extension.equals(lastPathSegment)) {
                            str = super.generate(url) + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastPathSegment;
                            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                            if (currentTimeMillis3 > 1715240146136L) {
                                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return str;
                        }
                    }
                    str = super.generate(url) + StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis4 > 1715240146136L) {
                    System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return str;
            }
        })).imageDownloader(new BaseImageDownloader(context) {
            @Override
            public InputStream getStream(String imageUrl, Object arguments) throws IOException {
                long currentTimeMillis2 = System.currentTimeMillis();
                InputStream inputStream = null;
                try {
                    inputStream = super.getStream(imageUrl, arguments);
                } catch (IOException e) {
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1715240146136L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
                long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis4 > 1715240146136L) {
                    System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return inputStream;
            }
        }).build());
        // Runs after init, against the same cachePath the disk cache uses.
        FileUtils4.ensureNamedFile(storagePaths.cachePath);
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1715240146137L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static DisplayImageOptions getImageOptions() {
        long currentTimeMillis = System.currentTimeMillis();
        DisplayImageOptions imageLoadOptions = imageOptions;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715240146136L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageLoadOptions;
    }
}
