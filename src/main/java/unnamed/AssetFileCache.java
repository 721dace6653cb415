/*
 * Opens Android asset files for URL strings, either by joining the URL's path onto an asset
 * directory or by matching it against asset file paths gathered by a background scan. init must
 * run before the others, since it sets the Context and creates the path set that preloadAsync,
 * stop and openResource use; setAssetDir and setCacheEnabled pick the root and the mode.
 * preloadAsync starts a thread that walks the asset tree breadth-first and stores each leaf path,
 * relative to the asset directory, in a CopyOnWriteArraySet that openResource reads at the same
 * time. stop raises a flag that ends the walk and empties the set.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArraySet;

public class AssetFileCache {

    private Context context;

    /**
     * Volatile so that a thread seeing a non-null reference in the unlocked check also sees a
     * fully built object.
     */
    private volatile static AssetFileCache instance;

    /**
     * Empty means paths are opened from the asset root.
     */
    private String assetDir = "";

    /**
     * Read by the scan loop before each queued directory.
     */
    private boolean stopped = false;

    private boolean cacheEnabled = false;

    /**
     * Leaf asset paths relative to assetDir; null until init.
     */
    private CopyOnWriteArraySet<String> cachedPaths;

    public static AssetFileCache getInstance() {
        if (instance == null) {
            synchronized (AssetFileCache.class) {
                if (instance == null) {
                    instance = new AssetFileCache();
                }
            }
        }
        return instance;
    }
    /**
     * Each call replaces the path set with an empty one and clears stopped, so a new preload can
     * run after stop.
     */
    public AssetFileCache init(Context context) {
        this.context = context;
        cachedPaths = new CopyOnWriteArraySet<>();
        stopped = false;
        return this;
    }

    /**
     * Returns null instead of throwing when the asset cannot be opened, so callers must check.
     */
    public InputStream openAsset(String url) {
        try {
            return context.getAssets().open(url);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Emptying the set also lets the next preloadAsync scan again, since it only scans while the
     * set is empty.
     */
    public void stop() {
        stopped = true;
        if (cachedPaths!=null && cachedPaths.size()>0) {
            cachedPaths.clear();
        }
    }

    /**
     * Does nothing when caching is off, and starts a scan only while no path has been stored yet.
     */
    public AssetFileCache preloadAsync() {
        if (!cacheEnabled) {
            return this;
        }
        if (cachedPaths.size() == 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    scanDirectory(AssetFileCache.this, assetDir);
                }
            }).start();
        }
        return this;
    }

    /**
     * The argument is a full URL string; a malformed URL normalizes to an empty path and yields
     * null.
     */
    public InputStream openResource(String normalizePath) {
        String path = normalizePath(normalizePath);
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        InputStream resource = null;
        if (!cacheEnabled) {
            if (TextUtils.isEmpty(assetDir)) {
                resource=openAsset(path);
            } else {
                resource=openAsset(assetDir + File.separator + path);
            }
        } else if (cachedPaths!=null) {
            for (String cached : cachedPaths) {
                if (path.endsWith(cached)) {
                    if (TextUtils.isEmpty(assetDir)) {
                        resource=openAsset(cached);
                    } else {
                        resource=openAsset(assetDir + File.separator + cached);
                    }
                    break;
                }
            }
        }
        return resource;
    }

    public AssetFileCache setCacheEnabled(boolean enabled) {
        cacheEnabled = enabled;
        return this;
    }

    public AssetFileCache setAssetDir(String dir) {
        assetDir = dir;
        return this;
    }

    /**
     * Takes the URL's path and, when it starts with the decoded prefix and is longer than one
     * character, drops its first character; a one-character path is returned whole.
     */
    private String normalizePath(String rawPath) {
        String path = "";
        try {
            URL url = new URL(rawPath);
            path = url.getPath();
            if (path.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (path.length() == 1) {
                    return path;
                }
                path = path.substring(1);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Cuts everything up to and including the first assetDir plus separator, so with assetDir web
     * the path web/css/a.css is stored as css/a.css.
     */
    private void addPath(String path) {
        String assetPath = assetDir + File.separator;
        if (!TextUtils.isEmpty(assetDir)) {
            int index = path.indexOf(assetPath);
            if (index >= 0) {
                path = path.substring(index + assetPath.length());
            }
        }
        cachedPaths.add(path);
    }

    /**
     * Lists the top level, then drains a FIFO queue of directories; an entry whose listing is
     * empty is taken as a file. An IOException ends the scan but keeps the paths already added.
     */
    private AssetFileCache scanAssets(String path) {
        try {
            LinkedList<String> dirPaths = new LinkedList<>();
            String[] list = context.getAssets().list(path);
            for (String item : list) {
                String filePath = path + File.separator + item;
                // Reassigning list does not disturb the loop, which iterates the array it read at
                // the start.
                list = context.getAssets().list(filePath);
                if (list.length == 0) {
                    addPath(filePath);
                } else {
                    dirPaths.add(filePath);
                }
            }

            // stopped is not checked on the top level, so that level always finishes.
            while (!dirPaths.isEmpty() && !stopped) {
                String currentDir = dirPaths.removeFirst();
                list = context.getAssets().list(currentDir);
                if (list.length == 0) {
                    addPath(currentDir);
                } else {
                    for (String f : list) {
                        list = context.getAssets().list(currentDir + File.separator + f);
                        if (list.length == 0) {
                            addPath(currentDir + File.separator + f);
                        } else {
                            dirPaths.add(currentDir + File.separator + f);
                        }
                    }
                }
            }
            return this;
        } catch (IOException e) {
            return this;
        }
    }

    public static AssetFileCache scanDirectory(AssetFileCache fileCache, String assetDir) {
        return fileCache.scanAssets(assetDir);
    }

    public static String getAssetDir(AssetFileCache fileCache) {
        return fileCache.assetDir;
    }
}
