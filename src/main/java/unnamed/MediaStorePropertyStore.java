/*
 * One instance, created lazily with double-checked locking, caches the Properties. get and put
 * share its lock, so reading the file and writing it back never interleave. The first call reads
 * the file that MediaStoreHelper finds, or starts empty when there is none.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Key-value properties kept in a file of the shared Downloads collection (through {@link MediaStoreHelper}),
 * so they outlive a reinstall; read once, then served from memory and written back on each change.
 */
public class MediaStorePropertyStore {

    private static final String FILE_NAME = "app_properties";
    private static final String FOLDER = "Download";
    private static final String EXTENSION = "properties";
    private static final String MIME_TYPE = "text/plain";

    private static volatile MediaStorePropertyStore instance;

    private Properties properties;

    private MediaStorePropertyStore() {
    }

    public static MediaStorePropertyStore getInstance() {
        if (instance == null) {
            synchronized (MediaStorePropertyStore.class) {
                if (instance == null) {
                    instance = new MediaStorePropertyStore();
                }
            }
        }
        return instance;
    }

    public synchronized String get(String key, String defaultValue) {
        return load().getProperty(key, defaultValue);
    }

    public synchronized void put(String key, String value) {
        // Null is mapped before setProperty because Properties cannot hold null values.
        load().setProperty(key, value == null ? "" : value);
        save();
    }

    private Properties load() {
        if (properties == null) {
            Properties loaded = new Properties();
            try {
                Uri uri = MediaStoreHelper.findDownloadUri(FILE_NAME);
                if (uri != null) {
                    ContentResolver resolver = AppHelper.getApplication().getContentResolver();
                    try (InputStream in = resolver.openInputStream(uri)) {
                        if (in != null) {
                            loaded.load(in);
                        }
                    }
                }
                // The result is cached only when the read succeeds; after an error the loaded copy
                // is still returned, but the next call reads the file again.
                properties = loaded;
            } catch (Exception e) {
                AppLog.warn(null, String.valueOf(e));
            }
            return loaded;
        }
        return properties;
    }

    private void save() {
        // Unset only when the last read failed; in that case save writes nothing.
        if (properties == null) {
            return;
        }
        try {
            // Finds the file, or creates it as plain text in the Download folder, before writing.
            Uri uri = MediaStoreHelper.getOrCreateDownload(FILE_NAME, FOLDER, EXTENSION, MIME_TYPE);
            if (uri != null) {
                ContentResolver resolver = AppHelper.getApplication().getContentResolver();
                // Mode "wt" truncates, so the file holds exactly the current properties, with no
                // leftover bytes from longer earlier contents.
                try (OutputStream out = resolver.openOutputStream(uri, "wt")) {
                    if (out != null) {
                        properties.store(out, null);
                    }
                }
            }
        } catch (Exception e) {
            AppLog.warn(null, String.valueOf(e));
        }
    }
}
